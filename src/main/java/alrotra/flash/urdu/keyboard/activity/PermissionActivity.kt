/*
 * Shows a transparent full-screen activity that asks for RECORD_AUDIO when it is missing and
 * closes once the answer is in. onCreate checks with hasAudioPermission and, if needed, starts the
 * system request. onRequestPermissionsResult finishes on a denial and, on a grant, rechecks and
 * finishes only if that check passes.
 */
package alrotra.flash.urdu.keyboard.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import alrotra.flash.urdu.keyboard.R

class PermissionActivity : AppCompatActivity() {

    /**
     * Tags the request so onRequestPermissionsResult can pick out its own reply; results with
     * other codes are ignored.
     */
    private val requestCode: Int = 2620
    private var permissionState: Int = 0

    /**
     * Returns true only when permissionState equals PERMISSION_GRANTED (its initial 0, never
     * reassigned here) and the system reports RECORD_AUDIO granted; it never returns null, so the
     * !! callers hold.
     */
    fun hasAudioPermission(): Boolean? {
        val permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }

    fun requestAudioPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            requestCode
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audiopermission)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawableResource(R.color.trans)
        if (!hasAudioPermission()!!) {
            requestAudioPermission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            this.requestCode -> {
                // An empty result array counts as a denial.
                var grantResult = if(grantResults.isNotEmpty()) {
                    grantResults[0]

                } else {
                    PackageManager.PERMISSION_DENIED
                }
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    if (!this.hasAudioPermission()!!) {
                        // When the recheck still fails after a grant, the activity stays open and
                        // only shows this message.
                        Toast.makeText(this, "This app need permission for speach to text conversation", Toast.LENGTH_SHORT).show()
                    } else
                        finish()
                } else
                    finish()
            }
        }
    }

}
