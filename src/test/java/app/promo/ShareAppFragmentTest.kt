/*
 * Builds ShareAppFragment from a name, a label, an icon, a subject and a message, shows it, and
 * checks that the share button sends the message through the system chooser as a plain-text
 * ACTION_SEND.
 */
package app.promo

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valrevio.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareAppFragmentTest {
    /** The share button sends the message as plain text through a chooser. */
    @Test
    fun shareSendsTheMessage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // Only the first argument, shown in appName, and the last, sent as EXTRA_TEXT, are
        // asserted here.
        val fragment = ShareAppFragment.newInstance("Valrevio", "Share it", R.drawable.splash_screen_icon, "Subject", "Try this app")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals("Valrevio", activity.findViewById<TextView>(R.id.appName).text)
        // Past the two-second guard against repeated taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity.findViewById<TextView>(R.id.btnShareApp).performClick()
        // The started intent is only the chooser wrapper; the real send intent sits inside it
        // under EXTRA_INTENT, so its action, type and text are read from that inner intent.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Try this app", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
