/*
 * Drives Google Play Billing through whichever screen last called connect, holding that screen
 * weakly. After a successful setup it loads the product details and the owned purchases. Purchases
 * from either that query or the purchase listener become the screen's premium flags and are
 * acknowledged when new. launchPurchase reads the product list that the screen stored from
 * loadProducts.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.valrevio.R
import listeners.BillingListener
import java.lang.ref.WeakReference

/**
 * The app's billing controller, for the main screen and the upgrade screen. It connects the
 * screen's client, loads the four products, reads the purchases into the screen's flags and
 * launches a purchase. Without a store the client never connects and nothing is marked.
 */
object BillingManager {
    /**
     * Held weakly so a finished screen can be collected; every use reads it again and does nothing
     * once it is gone.
     */
    private var screen: WeakReference<BillingListener>? = null
    private var restartRequired = false

    /** Set after a purchase went through; the main screen restarts on its next resume. */
    fun isRestartRequired() = restartRequired
    fun setRestartRequired(value: Boolean) { restartRequired = value }

    // The product list holds monthly, annual, ad-free and lifetime in this order (null if missing).
    fun getMonthlyIndex() = 0
    fun getYearlyIndex() = 1

    /**
     * Only a successful update that carries purchases is read; a cancelled flow or a purchase
     * still pending sets no flag and restarts nothing.
     */
    fun getPurchasesUpdatedListener() = PurchasesUpdatedListener { result, purchases ->
        val listener = screen?.get()
        if (listener != null && result.responseCode == BillingResponseCode.OK && purchases != null &&
            readPurchases(listener, purchases)) {
            restartRequired = true
            listener.restartApplication()
        }
    }

    fun connect(listener: BillingListener) {
        screen = WeakReference(listener)
        val client = listener.getBillingClient() ?: return
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // A failed setup loads nothing, leaving the product list and the flags as they
                // were.
                if (result.responseCode != BillingResponseCode.OK) return
                loadProducts(listener, client)
                loadPurchases(listener, client)
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    fun launchPurchase(index: Int) {
        val listener = screen?.get() ?: return
        // A missing product is stored as null, and an index past the end gives null too, so in
        // either case nothing is launched.
        val product = listener.getProducts()?.getOrNull(index) as? ProductDetails ?: return
        val activity = listener.getActivity() ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        // A subscription needs an offer token, taken from its first offer; one-time products have
        // no subscription offers, so no token is set for them.
        product.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        listener.getBillingClient()?.launchBillingFlow(activity,
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build())
    }

    private fun loadProducts(listener: BillingListener, client: BillingClient) {
        // The order matters: the first two ids are queried as subscriptions and the last two as
        // one-time products, and the indices 0 and 1 rely on it.
        val ids = listOf(listener.getMonthlySkuId(), listener.getAnnualSkuId(),
            listener.getAdFreeSkuId(), listener.getLifetimeSkuId())
        queryProducts(client, ProductType.SUBS, ids.take(2)) { subs ->
            queryProducts(client, ProductType.INAPP, ids.drop(2)) { inApp ->
                val found = subs + inApp
                // Each slot keeps its id's position: if only the annual and lifetime products come
                // back, the list is [null, annual, null, lifetime].
                val products = ids.map { id -> found.firstOrNull { it.productId == id } }
                listener.setProductList(if (found.isEmpty()) emptyList() else products)
                if (found.isEmpty()) listener.onBillingEmpty()
                val monthly = products[0]?.let(::price)
                val yearly = products[1]?.let(::price)
                val activity = listener.getActivity()
                if (monthly != null && yearly != null && activity != null)
                    listener.onPricesLoaded(activity.getString(R.string.month, monthly),
                        activity.getString(R.string.year, yearly))
            }
        }
    }

    private fun queryProducts(client: BillingClient, type: String, ids: List<String>,
                              then: (List<ProductDetails>) -> Unit) {
        val products = ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build()
        }
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, list ->
            then(if (result.responseCode == BillingResponseCode.OK) list else emptyList())
        }
    }

    /** A subscription's recurring price (its base plan's last phase), or a one-time price. */
    private fun price(product: ProductDetails): String? =
        product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
            ?: product.oneTimePurchaseOfferDetails?.formattedPrice

    private fun loadPurchases(listener: BillingListener, client: BillingClient) {
        // The one-time query starts only after the subscription query answers, so both lists are
        // at hand together.
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()) { subsResult, subs ->
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build()) { inAppResult, inApp ->
                if (subsResult.responseCode == BillingResponseCode.OK && inAppResult.responseCode == BillingResponseCode.OK) {
                    listener.clearPremiumFlags()
                    val all = subs + inApp
                    if (!readPurchases(listener, all)) listener.onBillingNoop()
                    listener.onBillingConnected()
                }
            }
        }
    }

    /** Marks what the purchases own and acknowledges new ones; true if any is owned. */
    private fun readPurchases(listener: BillingListener, purchases: List<Purchase>): Boolean {
        var owned = false
        // Pending purchases are skipped entirely: they set no flag, count as not owned and are not
        // acknowledged.
        for (purchase in purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
            owned = true
            // A purchase can list several product ids; an id matching none of the four sets no
            // flag, yet the purchase still counts as owned.
            for (id in purchase.products) when (id) {
                listener.getMonthlySkuId() -> listener.markMonthlyAvailable()
                // Lifetime is premium for good, held under the annual flag.
                listener.getAnnualSkuId(), listener.getLifetimeSkuId() -> listener.markAnnualAvailable()
                listener.getAdFreeSkuId() -> listener.markAdFreeAvailable()
            }
            // The acknowledgement's result is ignored; one that fails is sent again the next time
            // purchases are read, since the purchase is still unacknowledged then.
            if (!purchase.isAcknowledged) listener.getBillingClient()?.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) {}
        }
        return owned
    }
}
