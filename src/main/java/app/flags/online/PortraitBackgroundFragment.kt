/*
 * Lets the user crop an image and set it as the keyboard's portrait background, keeping the choice
 * in default shared preferences. onCreateView binds the views and reads the saved path and image
 * flag, then either previews the saved image with the button marked "Applied" or shows the
 * chooser. Choose and change clicks start CropActivity for a result. onActivityResult takes the
 * cropped file path, previews it and relabels the button "Apply". Apply writes the path and theme
 * flags, commits them, and gives the host activity a result carrying the cache file path.
 */
package app.flags.online

import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.CropActivity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class PortraitBackgroundFragment : Fragment(), View.OnClickListener {
    lateinit var backgroundView: ImageView
    lateinit var chooseImage: TextView
    lateinit var chooseImageCard: CardView
    lateinit var changeImage: CardView
    lateinit var applyImage: CardView
    lateinit var applyText: TextView
    lateinit var layoutBottom: ConstraintLayout
    /**
     * Cache-dir file built in onCreateView; it is the copy target for picked images and the path
     * sent back by applyPortrait, so onCreateView must run first.
     */
    private var portraitFile: File? = null
    /**
     * Null until a crop result arrives; until then applyPortrait falls back to savedPath.
     */
    private var croppedPath: String? = null
    private var preferences: SharedPreferences? = null
    private var preferencesEditor: SharedPreferences.Editor? = null
    /**
     * Read once in onCreateView, defaulting to "" when no path is stored.
     */
    private var savedPath: String? = null
    private var hasSavedBackground = false
    private fun launchCropper() {
        val intent = Intent(
            activity,
            CropActivity::class.java
        )
        intent.putExtra("ORIENTATION", 0)
        // The crop result comes back to onActivityResult under REQUEST_CROP_IMAGE.
        startActivityForResult(
            intent,
            REQUEST_CROP_IMAGE
        )
    }

    private fun showToast(message: String) {
        Toast.makeText(activity, "" + message, Toast.LENGTH_LONG).show()
    }

    /**
     * Stores the newly cropped path, or keeps the saved path when nothing new was cropped, with the
     * image flag set to true.
     */
    private fun applyPortrait() {
        preferencesEditor = preferences!!.edit()
        preferencesEditor!!.putString("background_portrait", croppedPath ?: savedPath)
        preferencesEditor!!.putBoolean("keyboard_background_imageb", true)
        preferencesEditor!!.putBoolean("keyboard_thame_basic", false)
        preferencesEditor!!.putBoolean("keyboard_theme_other", false)
        preferencesEditor!!.putString("key_text_color", "#FFFFFF")
        // commit writes synchronously, so the values are stored before the toast and the result
        // are produced.
        preferencesEditor!!.commit()
        showToast("Picture set to keyboard successfully")
        val intent = Intent()
        // The result carries the cache file path, not the cropped path just saved.
        intent.putExtra("PATH_PORTRAIT", portraitFile!!.path)
        activity!!.setResult(2, intent)
        applyText.text = "Applied"
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Copies the picked content URI into portraitFile; a null intent, a null URI or an I/O
        // failure throws inside the try and is only logged.
        if (requestCode == REQUEST_PICK_IMAGE) {
            try {
                val inputStream =
                    activity!!.contentResolver.openInputStream(
                        data!!.data!!
                    )
                val out = FileOutputStream(portraitFile!!)
                copyStream(inputStream!!, out)
                inputStream.close()
                out.close()
            } catch (e: Exception) {
                Log.e(TAG, "Error while creating temp file", e)
            }
        }
        // resultCode is not checked, so any crop result that carries an intent is treated as a new
        // image.
        if (requestCode == REQUEST_CROP_IMAGE && data != null) {
            croppedPath = data.getStringExtra("CROPPED_FILE")
            chooseImageCard.visibility = View.GONE
            layoutBottom.visibility = View.VISIBLE
            applyText.text = "Apply"
            // If the file can't be decoded, decodeFile returns null and the preview is cleared.
            val bitmap = BitmapFactory.decodeFile(croppedPath)
            backgroundView.setImageBitmap(bitmap)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.tab_portrait, container, false)
        backgroundView = view.findViewById(R.id.backgroundView)
        chooseImage = view.findViewById(R.id.chooseImagePortrait)
        changeImage = view.findViewById(R.id.change)
        applyImage = view.findViewById(R.id.apply)
        layoutBottom = view.findViewById(R.id.applybuttons)
        chooseImageCard = view.findViewById(R.id.btnApps)
        applyText = view.findViewById(R.id.apllying)
        preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        savedPath = preferences!!.getString("background_portrait", "")
        hasSavedBackground = preferences!!.getBoolean("keyboard_background_imageb", false)
        // Both are required: if the flag is true but no path is stored, or a path is stored but
        // the flag is false, the chooser is shown instead.
        if (hasSavedBackground && savedPath != "") {
            val bitmap = BitmapFactory.decodeFile(savedPath)
            backgroundView.setImageBitmap(bitmap)
            chooseImageCard.visibility = View.GONE
            layoutBottom.visibility = View.VISIBLE
            applyText.text = "Applied"
        } else {
            layoutBottom.visibility = View.GONE
            // Only the chooser text is made visible; chooseImageCard keeps whatever visibility the
            // layout gives it.
            chooseImage.visibility = View.VISIBLE
        }
        // The file name is fixed, so each copy overwrites the previous file.
        portraitFile = File(activity!!.cacheDir.path + "/" + portraitFileName)
        chooseImage.setOnClickListener(this)
        changeImage.setOnClickListener(this)
        applyImage.setOnClickListener(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Choose and change take the same path, so a second crop replaces croppedPath before apply.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.apply -> applyPortrait()
            R.id.change, R.id.chooseImagePortrait -> launchCropper()
        }
    }


    private var cache: HashMap<Any, Any>? = null
    override fun onDestroy() {
        super.onDestroy()
        clearCache()
    }

    /**
     * Called from onDestroy; it empties the map only if one exists.
     */
    fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    companion object {
        private const val PORTRAIT_FILE_NAME = "photo_portrait.jpg"
        private const val REQUEST_PICK_IMAGE = 1
        private const val REQUEST_CROP_IMAGE = 2
        val portraitFileName: String
            get() = PORTRAIT_FILE_NAME

        /**
         * Copies in 1024-byte chunks until read returns -1, so 2500 bytes are written as 1024,
         * 1024 and 452. Neither stream is flushed or closed, so the caller owns both.
         */
        fun copyStream(input: InputStream, output: OutputStream) {
            var bytesRead: Int
            val buffer = ByteArray(1024)
            bytesRead = input.read(buffer)
            while (bytesRead != -1) {
                output.write(buffer, 0, bytesRead)
                bytesRead = input.read(buffer)
            }
        }
    }
}
