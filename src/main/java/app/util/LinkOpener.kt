/*
 * Opens a URL through a view intent.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object LinkOpener {
    /** Opens a web page or a market: link in the app that handles it. */
    fun open(context: Context, url: String) {
        // startActivity throws ActivityNotFoundException when no app handles the link.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
