/*
 * Robolectric tests that drive UpgradeScreen through its views: the placeholder prices, the
 * FeatureCounter fragment's feature table and page strip, where Back leads, and the buy buttons
 * both offline and with no store. Each test builds a fresh screen with open(). click() idles the
 * main looper after a tap, so posted work and dialogs have run before the asserts. connects()
 * counts the BillingClient's unavailable-service log lines as connection attempts, which is why
 * open() turns on logging for that tag. The AppStore flags and UpgradeScreen's entry point are
 * static state that the tests set themselves.
 */
package com.valrevio.activities

import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.util.Log
import android.view.View
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.adapters.NumberListAdapter
import app.adapters.PremiumFeatureAdapter
import app.gallery.AppStore
import app.promo.FeatureCounter
import com.valrevio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpgradeScreenTest {
    /**
     * Without NET_CAPABILITY_INTERNET the capabilities are empty, and the screen takes that as
     * offline; with it, a buy tap goes on to the billing client.
     */
    private fun online(on: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Opens the screen a second after boot, past the tap throttle, with the billing client's log kept. */
    private fun open(): UpgradeScreen {
        ShadowLog.setLoggable("BillingClient", Log.VERBOSE)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return Robolectric.buildActivity(UpgradeScreen::class.java).setup().get()
    }
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(screen: UpgradeScreen, id: Int) { screen.findViewById<View>(id).performClick(); idle() }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun message() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
    /**
     * ShadowLog starts empty in each test, so this is the number of attempts made in that test so
     * far: 1, then 2, then 4 in noStoreRebuildsTwiceThenPlayServicesError.
     */
    private fun connects() = ShadowLog.getLogs().count { it.msg.contains("Billing service unavailable") }
    private fun pages(screen: UpgradeScreen) = screen.supportFragmentManager.findFragmentById(R.id.cView) as FeatureCounter
    /**
     * The strip is found by position, as the first child of the fragment root's first child, so a
     * change to that nesting makes the cast fail.
     */
    private fun strip(pages: FeatureCounter) = (pages.requireView() as ViewGroup).getChildAt(0).let { (it as ViewGroup).getChildAt(0) as RecyclerView }

    /** Placeholder prices; a table row and a page number open feature pages; Back steps down to page 0, then to MainActivity. */
    @Test
    fun pagesThenBackToMain() {
        val screen = open()
        assertEquals(screen.getString(R.string.month, "$2.99"), screen.findViewById<TextView>(R.id.btn_upgrade_monthly).text)
        assertEquals(screen.getString(R.string.year, "$29.99"), screen.findViewById<TextView>(R.id.btn_upgrade_yearly).text)
        val pages = pages(screen)
        val list = pages.requireView().findViewById<RecyclerView>(R.id.upgradelist)
        // The outer list's first item holds the feature table, and tapping its row 3 opens page 4,
        // titled with the translate text.
        list.getChildAt(0).findViewById<RecyclerView>(R.id.upgradelist).getChildAt(3).performClick()
        idle()
        assertEquals(4, pages.getCurrentPage())
        assertEquals(screen.getString(R.string.translate_text), pages.requireView().findViewById<TextView>(R.id.txtTitle).text)
        strip(pages).getChildAt(1).performClick()
        idle()
        assertEquals(2, pages.getCurrentPage())
        click(screen, R.id.btn_back)
        click(screen, R.id.btn_back)
        assertEquals(0, pages.getCurrentPage())
        assertNull(shadowOf(screen).nextStartedActivity)
        click(screen, R.id.btn_back)
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    /** A row bound again shows its own marks: a free feature the free icon, an unselected number the plain look. */
    @Test
    fun reboundRowsShowTheirOwnMarks() {
        val pages = pages(open())
        val table = pages.requireView().findViewById<RecyclerView>(R.id.upgradelist).getChildAt(0).findViewById<RecyclerView>(R.id.upgradelist)
        // Position 0's item, a free feature, is bound into row 3's holder as a recycled view would
        // be, so imgFree must then hold the free icon, a GradientDrawable.
        val translateRow = table.findViewHolderForAdapterPosition(3)!!
        (table.adapter as PremiumFeatureAdapter).onBindViewHolder(translateRow, 0)
        assertTrue(translateRow.itemView.findViewById<ImageView>(R.id.imgFree).drawable is GradientDrawable)

        // Selecting page 2 marks strip item 1, and binding position 0 into that holder must undo
        // the mark, giving the plain text colour asserted below and no background.
        pages.onItemClick(2)
        idle()
        val selected = strip(pages).findViewHolderForAdapterPosition(1)!!
        (strip(pages).adapter as NumberListAdapter).onBindViewHolder(selected, 0)
        assertEquals(0xFF757575.toInt(), selected.itemView.findViewById<TextView>(R.id.txtNumber).currentTextColor)
        assertNull(selected.itemView.background)
    }

    /** The crop flag reopens the crop screen; the return flag and entry point 1 go back to the caller. */
    @Test
    fun leavesAsTheHandBackFlagsSay() {
        AppStore.setOpenCrop(true)
        val crop = open()
        click(crop, R.id.btn_back)
        assertEquals(CropImageActivity::class.java.name, shadowOf(crop).nextStartedActivity.component!!.className)
        // With the return flag also set, Back starts nothing and only finishes; the banner screen,
        // opened with entry point 1 as well, does the same.
        AppStore.setReturnToMain(true)
        val caller = open()
        click(caller, R.id.btn_back)
        // The entry point is static on UpgradeScreen, so the finally block puts it back to 0 for
        // the tests that open the screen after this one.
        UpgradeScreen.setEntryPoint(1)
        try {
            val banner = open()
            click(banner, R.id.btn_back)
            for (screen in listOf(caller, banner)) {
                assertNull(shadowOf(screen).nextStartedActivity)
                assertTrue(screen.isFinishing)
            }
        } finally {
            UpgradeScreen.setEntryPoint(0)
        }
    }

    /** Offline, a buy tap shows the no-internet dialog, and its Retry tries the purchase again. */
    @Test
    fun offlineBuyOffersRetry() {
        val screen = open()
        online(false)
        // Offline, the tap stops at the no-internet dialog, and connects() stays 0, so the billing
        // client is never reached.
        click(screen, R.id.btn_upgrade_yearly)
        val first = dialog()
        assertEquals(screen.getString(R.string.no_internet_connection), message())
        // Retry, the positive button, repeats the purchase; since the device is still offline, it
        // brings up a new dialog with the same message.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNotSame(first, dialog())
        assertEquals(screen.getString(R.string.no_internet_connection), message())
        assertEquals(0, connects())
    }

    /**
     * With no store the client is rebuilt twice, a second apart, then Play services' error shows; a
     * tap within a second is ignored, and a later tap tries afresh.
     */
    @Test
    fun noStoreRebuildsTwiceThenPlayServicesError() {
        val screen = open()
        online(true)
        click(screen, R.id.btn_upgrade_monthly)
        // This tap falls within a second of the first and is ignored, so one attempt is logged and
        // no dialog shows yet.
        click(screen, R.id.btn_upgrade_yearly)
        assertEquals(1, connects())
        assertNull(ShadowDialog.getLatestDialog())
        // Two seconds let the rebuild run a second later as the second attempt, after which the
        // error dialog opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2, connects())
        val error = dialog()
        assertEquals(screen.getString(R.string.play_services_error), message())
        // One more second takes the next tap past the throttle, and it starts a fresh pair of
        // attempts, taking the count from 2 to 4 and opening a new error dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(screen, R.id.btn_upgrade_yearly)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotSame(error, dialog())
        assertEquals(4, connects())
    }
}
