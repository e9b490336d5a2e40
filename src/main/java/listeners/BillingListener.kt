/*
 * The calls a billing component makes into a screen. The screen supplies its client, activity and
 * product ids, records which products are available, and is told how loading went through the
 * callbacks below.
 */
package listeners

import android.app.Activity
import com.android.billingclient.api.BillingClient

/**
 * How billing.BillingManager calls back into a screen. The main screen and the upgrade screen each
 * use a part; the members only one of them needs do nothing by default.
 */
interface BillingListener {
    /** The screen's client, or null once the screen is finishing. */
    fun getBillingClient(): BillingClient?
    fun getActivity(): Activity?

    fun getMonthlySkuId(): String
    fun getAnnualSkuId(): String
    fun getAdFreeSkuId(): String
    fun getLifetimeSkuId(): String

    /**
     * These three and the getters above have no body, so every implementer must provide them.
     */
    fun markMonthlyAvailable()
    fun markAnnualAvailable()
    fun markAdFreeAvailable()
    fun clearPremiumFlags() {}

    /** The purchases were read. */
    fun onBillingConnected() {}
    /** The purchases were read and none is owned. */
    fun onBillingNoop() {}
    /** The store has none of the products. */
    fun onBillingEmpty() {}
    fun onBillingReady() {}
    /** The two subscription prices, as the buttons show them. */
    fun onPricesLoaded(monthly: String, yearly: String) {}
    /**
     * Returns null unless overridden, and by default setProductList ignores its argument.
     */
    fun getProducts(): List<Any?>? = null
    fun setProductList(newProductList: List<Any?>) {}
    /** A purchase went through. */
    fun restartApplication() {}
}
