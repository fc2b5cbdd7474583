/*
 * An ad listener whose failure callback does nothing, so load errors pass silently.
 */
package alrotra.flash.urdu.keyboard.activity

import com.google.android.gms.ads.AdListener

class AdFailedListener : AdListener() {

    override fun onAdFailedToLoad(errorCode: Int) {
        // Load failures are ignored.
    }
}
