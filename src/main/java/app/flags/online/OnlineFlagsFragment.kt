/*
 * Shows a two-column grid of flag images listed by a server and saves a chosen image as a PNG in a
 * local folder. Selecting the page runs FetchFlagListTask, which reads the JSON "dir" array at
 * baseUrl, skips names already saved under path, and gives the rest to FlagsAdapter, which loads
 * each image from baseUrl plus its name. A download click stores itemPosition, asks for the
 * storage permission below Android 10 when it is missing, then startDownload runs DownloadFlagTask
 * for that item. On success the item leaves mFlaglist and the grid refreshes. onCreateView must
 * run before a fetch, because it sets path and mFlaglist.
 */
package app.flags.online

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.nativead.NetworkChecker
import app.resource.model.FlagItem
import com.squareup.picasso.Picasso
import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.extras.FragmentInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.apache.http.HttpResponse
import org.apache.http.HttpStatus
import org.apache.http.client.methods.HttpGet
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.util.EntityUtils
import org.json.JSONException
import org.json.JSONObject

class OnlineFlagsFragment : Fragment(), FragmentInterface {


    var recyclerView: RecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Stays -1 until a download button is clicked. startDownload indexes mFlaglist with it.
     */
    private var itemPosition = -1
    /**
     * Read from the default shared preferences on every access, with a fallback when the key is
     * absent. A changed setting therefore applies to the next fetch, thumbnail or download, since
     * all three build their URLs from this value.
     */
    val baseUrl: String get() = PreferenceManager.getDefaultSharedPreferences(activity).getString("flags_base_url", "http://203.0.113.10/urdukeyboard/allFlags/")!!
    lateinit var mFlaglist: ArrayList<FlagItem>
    /**
     * This is the folder the fetch checks for saved files. DownloadFlagTask rebuilds the same
     * folder with the same storage test.
     */
    lateinit var path: File


    override fun onPageSelected() {
        // An AsyncTask instance can execute only once, so each page selection creates a new task.
        FetchFlagListTask().execute(baseUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.tab_flags_online, container, false)
        // Uses the external storage root when it is mounted, otherwise the app's private files
        // folder.
        path = File(if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())
            Environment.getExternalStorageDirectory() else activity!!.filesDir, ".keyboardThemes")
        mFlaglist = ArrayList()
        layoutManager = GridLayoutManager(activity, 2)
        recyclerView = root.findViewById(R.id.list_theme)
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.layoutManager = layoutManager
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("StaticFieldLeak")
    inner class FetchFlagListTask : android.os.AsyncTask<String, Void, Boolean>() {
        lateinit var dialog: ProgressDialog
        // Filled on the worker thread; the fragment takes it only in onPostExecute.
        private val fetched = ArrayList<FlagItem>()

        override fun onPreExecute() {
            super.onPreExecute()
            dialog = ProgressDialog(activity)
            dialog!!.setMessage("Loading...")
            dialog!!.show()
            // The back key cannot dismiss the dialog while the list loads.
            dialog!!.setCancelable(false)
        }

        override fun doInBackground(vararg urls: String): Boolean? {
            // urls[0] is baseUrl. The reply must be a JSON object whose "dir" array holds objects
            // with a "file" string.
            val request = HttpGet(urls[0])
            val client = DefaultHttpClient()
            val response: HttpResponse
            try {
                response = client.execute(request)
                val statusLine = response.statusLine
                val statusCode = statusLine.statusCode
                if (statusCode == HttpStatus.SC_OK) {
                    val responseData = EntityUtils.toString(response.entity)
                    // Example: {"dir":[{"file":"pk.png"}]} yields one FlagItem titled pk.png,
                    // unless pk.png already exists in path.
                    val jsonObject = JSONObject(responseData)
                    val jsonArray = jsonObject.getJSONArray("dir")
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        val entry = jsonArray.getJSONObject(i)
                        val model = FlagItem()
                        // Entries already saved in the download folder are left out of the grid;
                        // every other entry becomes a FlagItem holding only the file name.
                        if (!File(path, entry.getString("file")).exists()) {
                            model.title = entry.getString("file")
                            fetched.add(model)
                        }
                    }
                    // Returns true even when every entry was skipped, which leaves an empty grid
                    // and shows no toast.
                    return true
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Reached on a status other than 200 or after a caught IO or JSON error. The caller
            // then shows the error toast.
            return false
        }


        /**
         * The list is rebuilt on each fetch, so selecting the tab again shows each entry once.
         */
        override fun onPostExecute(result: Boolean?) {
            dialog!!.cancel()
            // On failure the previous mFlaglist is kept and attached again.
            if (result == true) mFlaglist = fetched
            // The adapter is set to the rebuilt list, so the grid always shows mFlaglist.
            if (recyclerView != null) {
                recyclerView!!.adapter = FlagsAdapter(mFlaglist)
            }

            if (result == false)
                Toast.makeText(activity, "Unable to fetch data from server", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * The adapter keeps the list it was given. DownloadFlagTask removes items from mFlaglist, the
     * same object, so notifyDataSetChanged shows the removal.
     */
    inner class FlagsAdapter(private val list: ArrayList<FlagItem>) :
            RecyclerView.Adapter<FlagViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlagViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.on_line_recycle_items, parent, false
            )
            return FlagViewHolder(view)
        }

        override fun onBindViewHolder(holder: FlagViewHolder, position: Int) {
            Picasso
                    .get()
                    .load("$baseUrl${list[position].title}")
                    .fit().placeholder(R.drawable.ic_loading)
                    .into(holder.imageView)
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    inner class FlagViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val imageView: ImageView = v.findViewById(R.id.imageView)
        private val downloadButton: ImageView = v.findViewById(R.id.downloadImage)

        init {
            downloadButton.setOnClickListener {
                // The clicked position is stored on the fragment because startDownload, also run
                // from the permission callbacks, reads itemPosition later instead of receiving it.
                itemPosition = adapterPosition
                // Redraws the whole grid after the click.
                recyclerView!!.adapter!!.notifyDataSetChanged()
                // Before Android 10 the write to the storage root needs the storage permission;
                // from 10 on that permission opens nothing more.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity!!,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The answer arrives in onRequestPermissionsResult under this code.
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_PERMISSION_REQUEST)
                } else {
                    startDownload()
                }
            }
        }


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    // The task keeps the clicked flag itself, so a second click while it runs changes neither the
    // saved file's name nor the row it removes.
    @SuppressLint("StaticFieldLeak")
    private inner class DownloadFlagTask(private val flag: FlagItem) : android.os.AsyncTask<String, Void, Bitmap>() {
        lateinit var mProgressDialog: ProgressDialog

        override fun onPreExecute() {
            super.onPreExecute()
            mProgressDialog = ProgressDialog(activity)
            mProgressDialog!!.setMessage("Downloading...")
            mProgressDialog!!.setIndeterminate(false)
            mProgressDialog!!.setCanceledOnTouchOutside(false)
            mProgressDialog!!.show()
        }

        /**
         * decodeStream gives null for data it cannot decode, and use closes the stream either way.
         */
        override fun doInBackground(vararg urls: String): Bitmap? {
            val imageUrl = urls[0]
            var bitmap: Bitmap? = null
            try {
                val url = java.net.URL(imageUrl)
                bitmap = url.openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return bitmap
        }

        override fun onPostExecute(result: Bitmap?) {
            mProgressDialog.dismiss()
            // A failed download keeps the item in the list and writes no file.
            if (result == null) {
                Toast.makeText(activity, "Unable to download image", Toast.LENGTH_LONG).show()
                return
            }
            // flag is the instance taken from mFlaglist, so remove finds it by that same object.
            mFlaglist.remove(flag)
            recyclerView!!.adapter!!.notifyDataSetChanged()

            // Repeats the storage choice made in onCreateView, so the file lands where the fetch
            // looks.
            val path = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState())
                Environment.getExternalStorageDirectory()
            else
                activity!!.filesDir

            // The dot prefix marks the folder as hidden on most file browsers; this is the folder
            // that the list fetch checks.
            val myDir = File("${path.absolutePath}/.keyboardThemes")
            // Creates the folder, including any missing parents. An existing folder is left as it
            // is.
            myDir.mkdirs()
            val file = File(myDir, flag.title)
            // A name outside the folder is dropped here with no file and no toast. The item has
            // already left the grid.
            if (!isInsideDir(myDir, file)) {
                return
            }
            try {
                val fOut = FileOutputStream(file)
                // PNG is lossless, so the quality argument of 100 does not change the output.
                result.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.flush()
                fOut.close()
                Toast.makeText(activity,"Image downloded successsfully",Toast.LENGTH_LONG).show()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(activity, "Unable to download image", Toast.LENGTH_LONG).show()
            }

        }

        /**
         * Example: with dir /sdcard/.keyboardThemes, the name "../a.png" resolves to /sdcard/a.png
         * and fails. The appended separator also rejects a sibling such as ".keyboardThemesX". An
         * IOException counts as outside.
         */
        private fun isInsideDir(dir: File, file: File): Boolean {
            return try {
                file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
            } catch (e: IOException) {
                false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the request with code 200 returns, the download starts only if the permission is
        // now granted.
        if (requestCode == SETTINGS_REQUEST) {
            if (ContextCompat.checkSelfPermission(activity!!,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) === PackageManager.PERMISSION_GRANTED) {
                startDownload()
            }
        }
    }

    companion object {
        /**
         * These codes tell the permission callback and the activity result apart.
         */
        private val STORAGE_PERMISSION_REQUEST = 100
        private val SETTINGS_REQUEST = 200
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            // grantResults can be empty if the request was interrupted. Index 0 is the only
            // permission asked for.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload()
            } else {
                Toast.makeText(activity, "You Denied Permission To Access Storage..", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Precondition: itemPosition must be a valid index in mFlaglist, as set by the latest download
     * click.
     */
    fun startDownload() {
        if (NetworkChecker(activity!!).isOnline) {
            // The task is given the item itself, and the same URL the thumbnail used.
            DownloadFlagTask(mFlaglist[itemPosition]).execute(baseUrl+mFlaglist[itemPosition].title)
        } else {
            Toast.makeText(activity, "No internet, please connect!!!", Toast.LENGTH_LONG).show()
        }

    }


}
