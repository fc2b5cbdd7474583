package alrotra.flash.urdu.keyboard.activity

import com.google.android.gms.ads.AdListener

// Native ad load failures are ignored
class StyleAdListener : AdListener() {
    /**
     * Load errors are dropped, so the list simply keeps only themes.
     */
    override fun onAdFailedToLoad(errorCode: Int) {}
}
