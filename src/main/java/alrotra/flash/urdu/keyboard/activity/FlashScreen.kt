/*
 * Shows a flashlight button and an add-widget button, both of which need the camera permission.
 * onClick records which button was tapped, then either acts at once or asks for the permission.
 * When the permission is granted, onRequestPermissionsResult finishes the action for the recorded
 * button; when it is denied, it explains the denial and may ask again. The button image is drawn
 * by FlashIconDrawable into one reused bitmap, which is redrawn whenever the on or off state
 * changes. The tapped button id is kept across recreation, so a grant after rotation still reaches
 * the right action.
 */
package alrotra.flash.urdu.keyboard.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdLoader
import com.google.android.material.snackbar.Snackbar

import app.resource.config.AdConfig
import app.ads.nativead.NativeAdLoader

import mellario.flash.light.FlashIconDrawable
import mellario.flash.light.FlashlightService
import mellario.flash.light.InstallerActivity

import alrotra.flash.urdu.keyboard.R

class FlashScreen : AppCompatActivity(), View.OnClickListener {
    /**
     * Tracks whether this screen last started or stopped FlashlightService. It is not put in the
     * instance state, so a recreated screen starts at false.
     */
    private var flashOn = false
    lateinit var adsManager: NativeAdLoader

    lateinit var btnAddWidget: TextView
    lateinit var btnActionFlash: ImageView
    private lateinit var flashBitmap: Bitmap
    private lateinit var canvas: Canvas
    private lateinit var flashDrawable: FlashIconDrawable

    /**
     * The view passed to onClick, which serves as the anchor for the permission snackbars.
     */
    private lateinit var clickedView: View
    /**
     * Id of the last tapped button, or 0 before any tap. onRequestPermissionsResult uses it to
     * choose which action to run.
     */
    private var lastClickedId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_screen)
        btnAddWidget = findViewById(R.id.btnAddWidget);
        btnActionFlash = findViewById(R.id.btnActionFlash);
        btnAddWidget.setOnClickListener(this)
        btnActionFlash.setOnClickListener(this)
        // A screen made again while the permission prompt is open, as on rotation, keeps the tap.
        lastClickedId = savedInstanceState?.getInt(LAST_CLICKED_ID) ?: 0
        // clickedView is restored only when a tap was recorded, because findViewById needs a real
        // id.
        if (lastClickedId != 0) clickedView = findViewById(lastClickedId)
        // Must run before renderFlashBitmap, which draws into the bitmap, canvas and drawable
        // created here.
        setupFlashDrawable();
        // The icon starts in its off state.
        btnActionFlash.setImageBitmap(renderFlashBitmap(false))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(LAST_CLICKED_ID, lastClickedId)
    }

    override fun onResume() {
        // While both ad flags are on, a new loader is created on every resume, using the main
        // native ad unit id from resources.
        if (AdConfig.adsEnabled && AdConfig.nativeAdsEnabled) {
            adsManager = NativeAdLoader()
            val builder = AdLoader.Builder(
                this, resources.getString(R.string.main_native_id)
            )
            adsManager.loadNativeAd(this, builder)
        }
        super.onResume()
    }

    override fun onClick(v: View) {
        clickedView = v
        lastClickedId = v.id
        // Both buttons check the camera permission first. Without it, the request is made and the
        // action waits for onRequestPermissionsResult.
        when (v.id) {
            R.id.btnAddWidget -> {
                if (!hasCameraPermission())
                    requestCameraPermission()
                else
                    openInstaller()
            }
            R.id.btnActionFlash -> {
                if (!hasCameraPermission()) {
                    requestCameraPermission()
                } else {
                    toggleFlashlight()
                }
            }
        }
    }

    fun setupFlashDrawable() {
        // The icon's side length comes from the dimension resource, truncated to whole pixels. The
        // bitmap and the drawable bounds share that size.
        val iconSize = (resources.getDimension(R.dimen._64sdp)).toInt()
        flashBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
        canvas = Canvas(flashBitmap)
        flashDrawable = FlashIconDrawable()
        flashDrawable.setBounds(0, 0, iconSize, iconSize)

    }

    private fun toggleFlashlight() {
        val intent = Intent(applicationContext, FlashlightService::class.java)
        // Switches between stopping and starting FlashlightService. From Android O on it is
        // started as a foreground service, and before that as a plain service; the icon is then
        // redrawn for the new state.
        if (flashOn) {
            stopService(intent)
            flashOn = false
        } else {
            flashOn = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        }
        btnActionFlash.setImageBitmap(renderFlashBitmap(flashOn))
    }

    private fun openInstaller() {
        startActivity(
            Intent(
                applicationContext,
                InstallerActivity::class.java
            )
        )
    }

    private fun hasCameraPermission() = ContextCompat.checkSelfPermission(
        applicationContext,
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED

    private fun requestCameraPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(Manifest.permission.CAMERA),
            CAMERA_REQUEST_CODE
        )
    }

    private fun renderFlashBitmap(on: Boolean): Bitmap? {
        // Clears the shared bitmap, sets the drawable's state and draws it. The same bitmap object
        // is returned each time, and setImageBitmap makes the image view show the newest drawing.
        flashBitmap.eraseColor(Color.TRANSPARENT)
        flashDrawable.setFlashOn(on)
        flashDrawable.draw(canvas)
        return flashBitmap
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // An empty result array is ignored.
        if (requestCode == CAMERA_REQUEST_CODE && grantResults.size > 0) {
            val permissionAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            if (permissionAccepted) {
                // Any recorded id other than the widget button, including the flash button, leads
                // to toggling the flashlight.
                if (lastClickedId == R.id.btnAddWidget) {
                    openInstaller()
                } else {
                    toggleFlashlight()
                }
                Snackbar.make(
                    clickedView, "Permission Granted.",
                    Snackbar.LENGTH_LONG
                )
                    .show()
            } else {
                Snackbar.make(
                    clickedView,
                    "Permission Denied, You cannot access Flash light",
                    Snackbar.LENGTH_LONG
                )
                    .show()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When the system says a rationale should be shown, a dialog explains why the
                    // permission is needed. Its OK button requests the permission again with the
                    // same code, so the result comes back to this method.
                    if (shouldShowRequestPermissionRationale(
                            Manifest.permission.CAMERA
                        )
                    ) {
                        showPermissionDialog(
                            "You need to allow access to the camera permission"
                        ) { dialog, which ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(
                                    arrayOf(
                                        Manifest.permission.CAMERA
                                    ), CAMERA_REQUEST_CODE
                                )
                            }
                        }
                        return
                    }
                }
            }
        }
    }

    private fun showPermissionDialog(message: String, optionsListener: DialogInterface.OnClickListener) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton("OK", optionsListener)
        // Cancel has no listener, so it only closes the dialog.
        builder.setNegativeButton("Cancel", null)
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    companion object {
        fun getCameraRequestCode() = CAMERA_REQUEST_CODE
        /**
         * Request code that ties a permission result back to requestCameraPermission.
         */
        private const val CAMERA_REQUEST_CODE = 200
        /**
         * Bundle key under which lastClickedId is saved in the instance state.
         */
        private const val LAST_CLICKED_ID = "lastClickedId"
    }
}
