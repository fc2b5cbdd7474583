/*
 * Application subclass that starts the Mobile Ads SDK with the app ID string resource and installs
 * multidex at process start. Its companion object has two helpers that switch the DashbordActivity
 * component on or off through PackageManager. The setting stays in effect until one of the helpers
 * changes it again.
 */
package alrotra.flash.urdu.keyboard.extras

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.ads.MobileAds
import alrotra.flash.urdu.keyboard.R
import alrotra.flash.urdu.keyboard.activity.DashbordActivity

class KeyboardApp : androidx.multidex.MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this, resources.getString(R.string.AdmobAppId))
        androidx.multidex.MultiDex.install(applicationContext)
    }

    companion object {
        /**
         * DONT_KILL_APP lets the running process survive the component state change, so this is
         * safe to call from live app code.
         */
        fun enableDashboardActivity(applicationContext: Context) {
            val pm = applicationContext.packageManager
            val componentName =
                ComponentName(applicationContext, DashbordActivity::class.java)
            pm.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        }

        /**
         * Mirror of enableDashboardActivity. Once the component is disabled, the activity cannot
         * be started until it is enabled again.
         */
        fun disableDashboardActivity(applicationContext: Context) {
            val pm = applicationContext.packageManager
            val componentName =
                ComponentName(applicationContext, DashbordActivity::class.java)
            pm.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }
}
