/*
 * Lets the user choose a landscape keyboard background image through a crop screen, previews the
 * cropped picture, and on apply stores its path and theme flags in the default SharedPreferences.
 * onCreateView reads the stored path and image flag to decide between showing the saved preview
 * with the change/apply bar or only the choose card. onActivityResult handles two request codes: a
 * picked image is copied into a cache temp file, and a crop result fills croppedPath and shows the
 * preview. preferences, tempFile and the views are set in onCreateView, so the click and result
 * handlers rely on it having run first.
 */
package app.flags.online

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.inputmethod.keyboard.CropActivity

class LandscapeBackgroundFragment : Fragment(), OnClickListener {
    
    
    lateinit var chooseImageCard: CardView
    lateinit var changeImageCard: CardView
    lateinit var applyImageCard: CardView
    lateinit var bottomLayout: ConstraintLayout
    private lateinit var tempFile: File
    /**
     * Stays null until a crop result arrives; applyImageToKeyboard then falls back to
     * savedBackgroundPath.
     */
    private var croppedPath: String? = null
    lateinit var applyText:TextView
    private lateinit var preferences: SharedPreferences
    private lateinit var preferencesEditor: SharedPreferences.Editor
    /**
     * Read in onCreateView with an empty-string default, so an absent key yields "" rather than
     * null.
     */
    private var savedBackgroundPath: String? = null
    private var useImageBackground = false
    private lateinit var backgroundView: ImageView
    /**
     * Starts the crop screen under requestCrop, so its result is handled by the crop branch of
     * onActivityResult; the ORIENTATION extra of 1 is passed as is.
     */
    private fun launchCropActivity() {

        val intent = Intent(requireActivity(), CropActivity::class.java)
        intent.putExtra("ORIENTATION", 1)
        startActivityForResult(intent, requestCrop)
    }

    private fun showToast(message: String) {
        Toast.makeText(
            requireActivity(),
            "" + message, Toast.LENGTH_LONG
        )
            .show()
    }

    /**
     * Stores croppedPath; if no crop result has come back yet, the saved path is kept under
     * "background_landscape".
     */
    private fun applyImageToKeyboard() {

        // A fresh editor is taken on each apply, so edits from earlier calls are not carried over.
        preferencesEditor = preferences.edit()
        /*
        * setting the selected image as the background image
        * */
        preferencesEditor.putString("background_landscape", croppedPath ?: savedBackgroundPath)
        // Turns the image background on and clears the two other theme flags, so only the image
        // theme stays selected; key text is set to white.
        preferencesEditor.putBoolean("keyboard_background_imageb", true)
        preferencesEditor.putBoolean("keyboard_thame_basic", false)
        preferencesEditor.putBoolean("keyboard_theme_other", false)
        preferencesEditor.putString("key_text_color", "#FFFFFF")
        // commit writes synchronously, so the values are stored before the toast and label update
        // below.
        preferencesEditor.commit()
        showToast("Picture set to keyboard successfully")
        // onActivityResult resets this label to "Apply" whenever a new crop comes back, so it
        // shows whether the previewed image is the stored one.
        applyText.text="Applied"
    }

    companion object {

        /**
         * Name of the temp file that onCreateView places under the activity cache directory.
         */
        private const val photoFileName = "photo_landscape.jpg"
        fun getPhotoFileName(): String {
            return photoFileName
        }

        private const val requestPickImage = 1
        private const val requestCrop = 2
        /**
         * Copies in chunks of up to 1024 bytes and writes only bytesRead each pass, so a 2500-byte
         * stream is written as 1024, 1024 and 452 bytes. Neither stream is closed here; the caller
         * closes them.
         */
        fun copyStream(input: InputStream, output: OutputStream) {
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while (input.read(buffer).also {
                    bytesRead = it
                } != -1) {
                output.write(buffer, 0, bytesRead)
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == requestPickImage) {
            try {
                val contentResolver = requireActivity().contentResolver
                // A missing result Intent, URI or stream throws at the !! operators; the exception
                // is caught below and only logged.
                val inputStream = contentResolver.openInputStream(data?.data!!)
                val fileOutputStream = FileOutputStream(tempFile)
                copyStream(inputStream!!, fileOutputStream)
                inputStream.close()
                fileOutputStream.close()
            } catch (e: Exception) {
                Log.e(ContentValues.TAG, "Error while creating temp file", e)
            }
        }else if (requestCode == requestCrop && data != null) {
            // The extra holds a file path; decodeFile returns null for a missing or unreadable
            // file, and setImageBitmap(null) then leaves the preview empty.
            croppedPath = data.getStringExtra("CROPPED_FILE")
            // Swaps the choose card for the change/apply bar, the same layout used when a saved
            // image exists.
            chooseImageCard.visibility = View.GONE
            bottomLayout.visibility=View.VISIBLE
            applyText.text="Apply"
            val bitmap=BitmapFactory.decodeFile(croppedPath)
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
    ): View? {
        // Inflate the layout for this fragment
        val rootView: View = inflater.inflate(
            R.layout.tab_landscape, container, false
        )
        backgroundView=rootView.findViewById(R.id.backgroundView)
        /*
        * assigning id's
        * */
        chooseImageCard = rootView.findViewById(R.id.btnApps2)
        changeImageCard = rootView.findViewById(R.id.change_img)
        applyImageCard = rootView.findViewById(R.id.apply_img)
        bottomLayout = rootView.findViewById(R.id.appChngLayout)
        applyText=rootView.findViewById(R.id.tvApply)

        /*
        * getting instance of SharedPreferences
        * */
        preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())

        /*
        * getting previous state (if selected) of background image
        * */
        savedBackgroundPath = preferences.getString("background_landscape", "");
        useImageBackground = preferences.getBoolean("keyboard_background_imageb",false)
        /*
        * checking if the user has selected any image before
        * */
        if (useImageBackground && savedBackgroundPath != "") {
                // Reached only when the image flag is set and a non-empty path was stored;
                // otherwise the else branch shows just the choose card.
                val bitmap=BitmapFactory.decodeFile(savedBackgroundPath)
                backgroundView.setImageBitmap(bitmap)
                chooseImageCard.visibility = View.GONE
               bottomLayout.visibility=View.VISIBLE
                applyText.text="Applied"
        } else {
            bottomLayout.visibility=View.GONE
            chooseImageCard.visibility = View.VISIBLE
        }


        // Must be assigned before any pick result arrives, since onActivityResult writes the
        // copied image into this file.
        tempFile = File("${requireActivity().cacheDir.path}/$photoFileName")
        /*
        * creating onClick listeners
        * */

        chooseImageCard.setOnClickListener(this)
        changeImageCard.setOnClickListener(this)
        applyImageCard.setOnClickListener(this)
        return rootView
    }


    override fun onStart() {
        super.onStart()
    }




    /*
    * this function call onClick of view items
    * */
    override fun onClick(view: View) {

        // The choose card and the change card both open the crop screen; only the apply card
        // writes to preferences.
        when (view.id) {

            R .id.change_img -> {
                launchCropActivity()
            }

            R.id.btnApps2 -> {
                launchCropActivity()
            }

            R.id.apply_img -> {
                applyImageToKeyboard()

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()


    }


}
