/*
 * Puts the connectivity shadow into a no-network state, starts TutorialActivity with a video
 * address in VIDEO_ID, and checks that it shows the no-internet message instead of the player and
 * that Close finishes it.
 */
package com.example.commoncodelibrary.activities

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import com.valrevio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class TutorialActivityTest {
    /** Offline, the video waits behind the no-internet message; Close ends the screen. */
    @Test
    fun offlineShowsNoInternetAndCloseFinishes() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ConnectivityManager::class.java)
        // Empty NetworkCapabilities on the active network report no transport and no internet
        // capability; this is set before the activity is built, so the state is already in place
        // while it is created.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val intent = Intent(app, TutorialActivity::class.java).putExtra("VIDEO_ID", "https://www.vendor.example/tutorial.mp4")
        val screen = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.no_internet), screen.binding.messageText.text)
        assertEquals(View.VISIBLE, screen.binding.messageText.visibility)
        // While offline the player view is GONE, not merely invisible.
        assertEquals(View.GONE, screen.binding.playerView.visibility)
        screen.binding.closeButton.performClick()
        assertTrue(screen.isFinishing)
    }
}
