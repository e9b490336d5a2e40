/*
 * Reads the capabilities of the active network from ConnectivityManager.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The app's one network check. */
object NetworkChecker {
    /** True when the active network offers internet access. */
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities known for it, counts as offline.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        // This capability marks a network that is meant to reach the internet, not one that has
        // been validated as reaching it.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
