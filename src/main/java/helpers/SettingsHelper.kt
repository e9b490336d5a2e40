package helpers

import android.app.Activity
import android.content.Intent
import android.provider.Settings

object SettingsHelper {
    /** Opens the system's wireless and network settings. */
    fun openInternetSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }
}
