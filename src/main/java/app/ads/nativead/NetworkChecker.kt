/*
 * Reports connectivity by asking the ConnectivityManager for every network and answering true at
 * the first one in the CONNECTED state. isOnline recomputes this on each read.
 */
package app.ads.nativead

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

class NetworkChecker(private val context: Activity) {

    val isOnline: Boolean
        get() = hasActiveConnection()

    private fun hasActiveConnection(): Boolean {
        val cm = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // A null network list counts as offline, and an empty list falls through the loop to
        // false.
        val nwInfo = cm
            .allNetworkInfo ?: return false
        for (info in nwInfo)
            if (info.state == NetworkInfo.State.CONNECTED)
                return true
        return false
    }

}
