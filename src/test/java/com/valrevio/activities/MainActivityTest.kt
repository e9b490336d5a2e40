/*
 * Exercises the main screen under Robolectric: drawer navigation, the back button, the drawer
 * header for an unpaid user, the camera-permission flow, and restarts after a locale change or a
 * failed security-provider install. start returns the controller so tests can pause and resume the
 * same activity later. select and back act as a user would and then run the main looper, so
 * fragment transactions and posted work finish before anything is checked.
 * DialogHelper.dismissDialog runs after every test, so a dialog it keeps is not carried into the
 * next test.
 */
package com.valrevio.activities

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.fragment.app.DialogFragment
import app.camera.CameraFragment
import app.promo.MoreAppsFragment
import app.promo.ShareAppFragment
import app.util.PermissionHelper
import com.valrevio.R
import dialogs.DialogHelper
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import promo.AboutFragment
import promo.FeedbackFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    /**
     * The fragment currently in the main container is what the tests treat as the shown page.
     */
    private fun MainActivity.page() = supportFragmentManager.findFragmentById(R.id.flMainView)
    /**
     * The title is read from the app bar binding, not from the activity's own title.
     */
    private fun MainActivity.title() = binding.appBar.tvTitle.text.toString()

    private fun MainActivity.select(id: Int) {
        // performIdentifierAction runs the drawer item's handler as a tap would, without the
        // drawer having to be opened.
        binding.navView.menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        // idleFor moves the paused main clock on by one second, so work delayed for up to a second
        // after the back press also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @After
    fun closeDialogs() = DialogHelper.dismissDialog()

    @Test
    fun eachDrawerItemShowsItsPageAndTitle() {
        val main = start().get()
        // The camera page is the home page shown right after start.
        assertTrue(main.page() is CameraFragment)
        assertEquals(main.getString(R.string.take_photo_of_text_or_qr_code), main.title())
        // Each drawer id maps to the fragment class and title string it must show.
        val pages = mapOf(
            R.id.nav_share to (ShareAppFragment::class.java to R.string.share_this_app),
            R.id.nav_moreApp to (MoreAppsFragment::class.java to R.string.more_apps),
            R.id.nav_aboutUs to (AboutFragment::class.java to R.string.about_us),
            R.id.nav_feedback to (FeedbackFragment::class.java to R.string.feedback)
        )
        // Items are picked one after another without going home in between, so each check also
        // covers switching from another page.
        for ((id, page) in pages) {
            main.select(id)
            assertEquals(page.first, main.page()!!.javaClass)
            assertEquals(main.getString(page.second), main.title())
        }
        // The feedback page carries the unpaid user's subscription label and addresses its mail.
        val details = main.findViewById<TextView>(R.id.tvFeedbackDetails).text.toString()
        assertEquals("Version 3.0 (53) · Free", details)
        // Sending feedback starts a mailto intent, checked below through its data string.
        main.findViewById<View>(R.id.btnSendFeedback).performClick()
        assertEquals("mailto:feedback@vendor.example", shadowOf(main).nextStartedActivity.dataString)

        // The premium item leaves the main screen: it starts the upgrade screen and finishes this
        // activity.
        main.select(R.id.nav_premium_feature)
        assertEquals(UpgradeScreen::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun backClosesDrawerAsksToExitOnHomeAndReturnsHomeElsewhere() {
        val main = start().get()
        // Opened without animation, so the drawer is fully open at once.
        main.binding.drawerLayout.openDrawer(GravityCompat.START, false)
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        main.back()
        main.binding.drawerLayout.computeScroll() // the frame that ends the slide
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        // Closing the drawer uses up the back press, so no exit dialog is created.
        assertNull(main.exitDialogProperty)

        // With the drawer closed and the home page showing, back asks before leaving instead of
        // finishing.
        main.back()
        assertTrue(main.exitDialogProperty!!.isShowing)
        // Dismissed so it does not stay over the steps that follow.
        main.exitDialogProperty!!.dismiss()

        main.select(R.id.nav_aboutUs)
        // On any other page back returns to the camera page and its title, and the activity keeps
        // running.
        main.back()
        assertTrue(main.page() is CameraFragment)
        assertEquals(main.getString(R.string.take_photo_of_text_or_qr_code), main.title())
        assertFalse(main.isFinishing)
    }

    @Test
    fun headerAndPremiumItemForAnUnpaidUser() {
        val main = start().get()
        // Header view 0 is the navigation header inflated into the drawer.
        val header = main.binding.navView.getHeaderView(0)
        assertEquals(main.getString(R.string.app_name), header.findViewById<TextView>(R.id.tvAppName).text.toString())
        // The header shows only the version name, without the build number the feedback page adds.
        assertEquals("Version 3.0", header.findViewById<TextView>(R.id.tvVersionNum).text.toString())
        // The premium item stays visible because nothing marks the user as paid.
        assertTrue(main.binding.navView.menu.findItem(R.id.nav_premium_feature).isVisible)
    }

    @Test
    fun deniedPermissionGivesTheSettingsDialogOnTheNextStart() {
        val main = start().get()
        // Starting the activity asks for the camera permission straight away.
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).lastRequestedPermission.requestedPermissions[0])
        // An interrupted request (empty results) is a cancellation: nothing is reported.
        val heard = mutableListOf<String>()
        // The helper is called directly with empty arrays, so only its handling of empty results
        // is tested; each callback records which branch ran.
        PermissionHelper.onRequestPermissionsResult(main, 1001, arrayOf(), intArrayOf(), object : PermissionHelper.PermissionResultListener {
            override fun onAllPermissionsGranted() { heard += "granted" }
            override fun onPermissionDenied(permission: String?) { heard += "denied" }
            override fun onPermissionRationaleNeeded(permission: String?) { heard += "rationale" }
        })
        assertTrue(heard.isEmpty())
        // shouldShowRequestPermissionRationale is left false, so the denial leads to the settings
        // dialog rather than the rationale dialog.
        main.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        val settings = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(settings.isShowing)
        // Its button opens the app's page in the system settings.
        shadowOf(main).clearNextStartedActivities()
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        // The package URI tells the settings app which app's page to open.
        assertEquals("package:com.valrevio", opened.dataString)

        // Counting the dialogs shown so far lets the check below look only at dialogs opened by
        // the second start.
        val before = ShadowDialog.getShownDialogs().size
        val next = start().get()
        // The second start remembers the earlier denial: it requests nothing and shows a dialog
        // whose message ends with the steps text instead.
        assertNull(shadowOf(next).lastRequestedPermission)
        val steps = next.getString(R.string.steps_to_allow_camera_permission)
        // Without Play services the security-provider install shows its own dialog as well.
        assertTrue(ShadowDialog.getShownDialogs().drop(before).any { it.findViewById<TextView>(android.R.id.message)?.text?.endsWith(steps) == true })
    }

    @Test
    fun rationaleDialogAsksAgain() {
        val main = start().get()
        // Telling the package manager a rationale should be shown sends the denial down the
        // rationale branch.
        shadowOf(main.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        main.onRequestPermissionsResult(1001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        // The last request is kept so the check can tell whether the dialog's button made a new
        // one.
        val first = shadowOf(main).lastRequestedPermission
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // assertNotSame compares identity, so a new request object shows the permission was asked
        // for again.
        assertNotSame(first, shadowOf(main).lastRequestedPermission)
    }

    @Test
    fun aLanguageChangeWhileAwayRestartsTheScreen() {
        // The default locale is shared by the whole JVM, so it is saved here and restored in
        // finally to leave other tests unaffected.
        val before = Locale.getDefault()
        val controller = start()
        try {
            controller.pause()
            // Picks a locale that always differs from the current one, so the resume sees a
            // change.
            Locale.setDefault(if (before == Locale.FRANCE) Locale.GERMANY else Locale.FRANCE)
            controller.resume()
            val main = controller.get()
            // The screen restarts by launching a new MainActivity and finishing this one.
            assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
            assertTrue(main.isFinishing)
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun aFailedSecurityProviderInstallIsRetriedOnTheNextResume() {
        val controller = start()
        val main = controller.get()
        // Each check first drains the main looper, so a dialog fragment committed from a callback
        // is attached before it is looked up by its tag.
        fun playServicesDialog(): DialogFragment? {
            shadowOf(Looper.getMainLooper()).idle()
            return main.supportFragmentManager.findFragmentByTag("GooglePlayServicesErrorDialog") as DialogFragment?
        }
        fun await(): DialogFragment {
            // Up to 1200 tries with 25 ms pauses, about 30 seconds, returning the dialog as soon
            // as it appears.
            repeat(1200) { playServicesDialog()?.let { return it }; Thread.sleep(25) }
            throw AssertionError("no Play services dialog")
        }
        // No Play services here: the install fails and Play services' own dialog offers the fix.
        await().dismiss()
        // After dismissal no dialog is left under that tag, so the later find proves a new install
        // attempt was made.
        assertNull(playServicesDialog())
        // A pause followed by a resume is what triggers the retry.
        controller.pause().resume()
        await()
    }
}
