/*
 * Opens system settings screens from an activity: the wireless settings, or this app's own details
 * page.
 */
package helpers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object SettingsHelper {
    /** Opens the system's wireless and network settings. */
    fun openInternetSettings(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    /** Opens this app's page in the system settings, where its permissions are allowed. */
    fun openAppSettings(activity: Activity) {
        // The package: URI built from the activity's package name selects which app's page opens.
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }
}
