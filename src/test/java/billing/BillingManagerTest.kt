/*
 * Starts MainActivity under Robolectric, where no billing service answers, and checks that its
 * billing connection ends disconnected and leaves every purchase state off.
 */
package billing

import android.os.Looper
import app.gallery.ImageUtils
import com.android.billingclient.api.BillingClient
import com.valrevio.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    /** With no store the main screen's connect ends unconnected: no flag set, no restart asked. */
    @Test
    fun noStoreLeavesTheAppUnpaid() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // getBillingClient must be non-null after setup; once the looper has drained, the failed
        // connect leaves it DISCONNECTED.
        assertEquals(BillingClient.ConnectionState.DISCONNECTED, main.getBillingClient()!!.connectionState)
        // The premium, ad-free and paused-purchase flags must all be false; the combined check
        // fails if any one is set.
        assertFalse(ImageUtils.isPremium(main) || ImageUtils.isAdFree(main) || ImageUtils.isPurchasePaused(main))
        assertFalse(BillingManager.isRestartRequired())
    }
}
