/*
 * Hosts MoreAppsFragment in a plain AppCompatActivity and checks the promotion list it builds:
 * seven rows, a coloured section header on the first card of each section, and card taps that
 * start a tutorial, a store page or an in-app web page. The tall screen qualifier makes the window
 * big enough for every row up to index 4 to be laid out, so findViewHolderForAdapterPosition does
 * not return null for the cards the test touches.
 */
package app.promo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.commoncodelibrary.activities.ActivityWebView
import com.example.commoncodelibrary.activities.TutorialActivity
import com.valrevio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class MoreAppsFragmentTest {
    /** The list MainActivity opens: coloured section headers; cards open a store page, a web page or a tutorial. */
    @Test
    fun cardsWithHeadersOpenStoreWebAndTutorial() {
        // The app theme is set before setup() so that inflating AppCompat views during creation
        // has an AppCompat theme to use.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // commitNow attaches the fragment synchronously, and idling the main looper afterwards
        // lets the RecyclerView finish its layout before rows are looked up.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MoreAppsFragment.newInstance("com.valrevio")).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Headers are checked at positions 0 and 3 and shown hidden at 1, so the list opens one
        // section at 0 and another at 3.
        assertEquals(7, list.adapter!!.itemCount)
        fun card(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun text(i: Int, id: Int) = card(i).findViewById<TextView>(id)
        // nextStartedActivity pops the recorded intent queue, so each call returns the intent
        // started since the previous call.
        fun opened() = shadowOf(activity).nextStartedActivity

        assertEquals(activity.getString(R.string.packageAppsHeader), text(0, R.id.txtMainTitle).text)
        assertEquals(Color.parseColor("#a5c63a"), (text(0, R.id.txtMainTitle).background as ColorDrawable).color)
        // Later cards in a section hide their header with GONE, so it takes no space.
        assertEquals(View.GONE, text(1, R.id.txtMainTitle).visibility)
        assertEquals(activity.getString(R.string.otherAppsHeader), text(3, R.id.txtMainTitle).text)
        assertEquals(Color.parseColor("#f25124"), (text(3, R.id.txtMainTitle).background as ColorDrawable).color)
        assertEquals(activity.getString(R.string.callForHelpName), text(0, R.id.txtName).text)
        // Card 4 has no tutorial, so its tutorial button is removed from the layout.
        assertEquals(View.GONE, card(4).findViewById<View>(R.id.btnTutorial).visibility)

        card(0).findViewById<View>(R.id.btnTutorial).performClick()
        var next = opened()
        assertEquals(TutorialActivity::class.java.name, next.component!!.className)
        assertEquals("https://www.deskshare.com/tutorials/cfh/CallForHelp.mp4", next.getStringExtra("VIDEO_ID"))

        card(0).findViewById<View>(R.id.cardApp).performClick()
        assertEquals(Uri.parse("market://details?id=com.call_for_help"), opened().data)

        // Card 3 opens ActivityWebView instead of the store, passing the page under "links" and
        // its name under "title", the same extras ActivityWebViewTest gives that screen.
        card(3).findViewById<View>(R.id.cardApp).performClick()
        next = opened()
        assertEquals(ActivityWebView::class.java.name, next.component!!.className)
        assertEquals(activity.getString(R.string.msrRequirement), next.getStringExtra("links"))
        assertEquals(activity.getString(R.string.msrName), next.getStringExtra("title"))
    }
}
