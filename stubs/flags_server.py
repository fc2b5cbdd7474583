# Stand-in for the online flags server (OnlineFlagsFragment's baseUrl): serves one folder of images on 127.0.0.1.
"""Usage: python3 stubs/flags_server.py PORT FOLDER

GET BASE answers {"dir":[{"file":"<name>"},...]}, one entry per image file in FOLDER, sorted;
GET BASE + name answers that file's bytes; any other path answers 404. BASE is the app's path.
"""
import json
import mimetypes
import os
import sys
from http.server import HTTPServer, BaseHTTPRequestHandler
from urllib.parse import unquote, urlsplit

BASE = "/urdukeyboard/allFlags/"
IMAGE_EXTENSIONS = (".png", ".jpg", ".jpeg", ".gif", ".webp", ".bmp")


def image_names(folder):
    return sorted(name for name in os.listdir(folder)
                  if name.lower().endswith(IMAGE_EXTENSIONS)
                  and os.path.isfile(os.path.join(folder, name)))


def make_handler(folder):
    class FlagsHandler(BaseHTTPRequestHandler):
        def do_GET(self):
            path = unquote(urlsplit(self.path).path)
            if path == BASE:
                body = json.dumps({"dir": [{"file": name} for name in image_names(folder)]}).encode("utf-8")
                self.answer(200, "application/json", body)
                return
            name = path[len(BASE):] if path.startswith(BASE) else None
            # Only names the listing holds are served, so no other file can be reached.
            if name and name in image_names(folder):
                with open(os.path.join(folder, name), "rb") as f:
                    body = f.read()
                self.answer(200, mimetypes.guess_type(name)[0] or "application/octet-stream", body)
                return
            self.answer(404, "text/plain", b"Not found")

        def answer(self, status, content_type, body):
            self.send_response(status)
            self.send_header("Content-Type", content_type)
            self.send_header("Content-Length", str(len(body)))
            self.end_headers()
            self.wfile.write(body)

    return FlagsHandler


def main():
    if len(sys.argv) != 3:
        sys.exit(__doc__)
    folder = sys.argv[2]
    server = HTTPServer(("127.0.0.1", int(sys.argv[1])), make_handler(folder))
    print("serving %s on http://127.0.0.1:%d%s" % (folder, server.server_address[1], BASE), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
