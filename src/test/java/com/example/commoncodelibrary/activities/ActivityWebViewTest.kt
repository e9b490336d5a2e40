/*
 * Launches ActivityWebView with a link and a title in the "links" and "title" extras, then checks
 * that the WebView loads that link, that the title is shown, and that both the back button and
 * system Back finish the screen.
 */
package com.example.commoncodelibrary.activities

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityWebViewTest {
    /**
     * Both launches share this intent, so the two checks see identical extras.
     */
    private val intent = Intent(RuntimeEnvironment.getApplication(), ActivityWebView::class.java)
        .putExtra("links", "https://www.vendor.example/page").putExtra("title", "The page")

    /** The link is loaded under its title; the back button and system Back close the screen. */
    @Test
    fun loadsLinkWithTitleAndBackCloses() {
        val page = Robolectric.buildActivity(ActivityWebView::class.java, intent).setup().get()
        // The WebView shadow records the URL passed to loadUrl, so no network is needed.
        assertEquals("https://www.vendor.example/page", shadowOf(page.binding.webView).lastLoadedUrl)
        assertEquals("The page", page.binding.titleText.text)
        page.binding.backButton.performClick()
        assertTrue(page.isFinishing)

        // A second instance is needed because the first is already finishing; the dispatcher call
        // runs the same path as a system Back press.
        val other = Robolectric.buildActivity(ActivityWebView::class.java, intent).setup().get()
        other.onBackPressedDispatcher.onBackPressed()
        assertTrue(other.isFinishing)
    }
}
