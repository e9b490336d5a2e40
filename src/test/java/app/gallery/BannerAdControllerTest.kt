/*
 * Runs a BannerAdController with a real AdView, an AdImageView and a layout inside a themed
 * activity, and checks which house banner lands in the image view. online sets or clears the
 * internet capability of the active network. shown waits for a drawable, checks the badge and
 * visibilities, and identifies the banner by its bottom-right pixel. click returns the activity
 * that the tap starts. The banners map pairs each banner resource with the URI its click must
 * open.
 */
package app.gallery

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.example.commoncodelibrary.utils.AdImageView
import com.google.android.gms.ads.AdView
import com.valrevio.R
import com.valrevio.activities.UpgradeScreen
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/** An unpaid user's banner: the stand-in AdView never fills, so a house ad with its "Ad" badge shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BannerAdControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The theme is set before setup so it is in force when the activity is created.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
    private val adView = AdView(activity)
    private val imgAd = AdImageView(activity, null)
    private val controller = BannerAdController(activity, adView, imgAd, LinearLayout(activity))

    private fun online(on: Boolean) {
        // Only the active network's capabilities change, and INTERNET is added only when on is
        // true.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (on) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * The bottom-right pixel lies away from the badge at the top-left, so it still matches the
     * source drawable.
     */
    private fun corner(bitmap: Bitmap) = bitmap.getPixel(bitmap.width - 1, bitmap.height - 1)

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Returns quietly on timeout, and the caller's following assertions then fail.
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Waits for the banner, checks its badge and tells which banner (by colour) it is. */
    private fun shown(): Int {
        waitFor { imgAd.drawable != null }
        val bitmap = (imgAd.drawable as BitmapDrawable).bitmap
        assertEquals(app.getColor(R.color.accentColor), bitmap.getPixel(1, 1))
        assertEquals(View.VISIBLE, imgAd.visibility)
        assertEquals(View.GONE, adView.visibility)
        // single throws unless exactly one candidate's corner matches, so every banner needs a
        // distinct corner colour.
        return banners.keys.single { corner(BitmapFactory.decodeResource(app.resources, it)) == corner(bitmap) }
    }

    private fun click(): Intent {
        imgAd.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    private val vendor = "https://www.vendor.example/lang/en/"
    private val banners = mapOf(
        R.drawable.medical_reminder to "market://details?id=com.medical_reminder",
        R.drawable.senior_safety to "market://details?id=com.senior_safety_phone",
        R.drawable.call_for_help to "market://details?id=com.call_for_help",
        R.drawable.premium to "",
        R.drawable.smp to vendor + "video-surveillance-software.aspx",
        R.drawable.afm to vendor + "ftp-client.aspx",
        R.drawable.msrp to app.getString(R.string.msrp_market_uri))

    /** Online: store-list ads; a click opens the ad's store page, or the upgrade screen for Premium. */
    @Test
    fun onlineShowsStoreAdsAndOpensThem() {
        online(true)
        controller.showAdsIfNeeded()
        shown()
        repeat(40) {
            // Clearing first makes shown wait for the new banner instead of reading the previous
            // one.
            imgAd.setImageDrawable(null)
            controller.showAndroidAd()
            val id = shown()
            assertTrue(id in setOf(R.drawable.medical_reminder, R.drawable.senior_safety, R.drawable.call_for_help, R.drawable.premium))
            val next = click()
            // Premium's click opens UpgradeScreen; the others must carry their store URI as intent
            // data.
            if (id == R.drawable.premium) assertEquals(UpgradeScreen::class.java.name, next.component?.className)
            else assertEquals(Uri.parse(banners[id]), next.data)
        }
    }

    /** Offline: catalog ads opening their pages; the retry comes 55 s after the last load, replacing the earlier one. */
    @Test
    fun offlineShowsCatalogAdsAndRetriesOnce() {
        online(false)
        controller.showAdsIfNeeded()
        val id = shown()
        assertTrue(id in setOf(R.drawable.smp, R.drawable.afm, R.drawable.msrp))
        assertEquals(Uri.parse(banners[id]), click().data)

        // Idles 30 s, then loads again, so the retry must now count from this second load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        imgAd.setImageDrawable(null)
        controller.showAdsIfNeeded()
        shown()
        val listener = shadowOf(imgAd).onClickListener
        // 54 s after the second load is 84 s after the first, past the first load's 55 s. An
        // unchanged click listener shows that no reload happened, so the earlier retry was
        // dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(54))
        assertSame(listener, shadowOf(imgAd).onClickListener)
        imgAd.setImageDrawable(null)
        // One more second reaches 55 s after the second load, and the retry shows a banner again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shown()
    }

    /** A resource that is no bitmap is set as a plain image view sets it, and id 0 clears the image. */
    @Test
    fun aResourceThatIsNoBitmapIsSetWithoutTheBadge() {
        imgAd.setImageResource(R.drawable.ic_free_feature)
        waitFor { imgAd.drawable != null }
        // A GradientDrawable is set as it is, with no badge drawn on it.
        assertTrue(imgAd.drawable is GradientDrawable)
        imgAd.setImageResource(0)
        waitFor { imgAd.drawable == null }
        assertNull(imgAd.drawable)
    }
}
