/*
 * Runs the upgrade screen, which offers monthly and yearly subscription buttons above a feature
 * fragment and starts purchases through BillingManager. The billing client is built only when a
 * network becomes available or a purchase attempt finds it not ready, and each build hands this
 * screen to BillingManager. BillingManager then reads the client, products and activity back
 * through the BillingListener getters, and reports prices, products and availability flags through
 * the other overrides. Taps go through a one-second throttle, then an internet check, then a
 * readiness check, with up to two rebuild retries. Every exit path runs through finishWithResult.
 */
package com.valrevio.activities

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.example.commoncodelibrary.model.PremiumFeatureIntroPojo
import com.example.commoncodelibrary.model.SubscriptionPojo
import com.valrevio.App
import com.valrevio.R
import app.databinding.ActivityUpgradeScreenBinding
import dialogs.DialogHelper
import listeners.BillingListener
import app.gallery.AppStore
import app.promo.FeatureCounter
import app.util.NetworkChecker
import utils.PlayServicesUtils
import app.util.SecurePreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpgradeScreen: AppCompatActivity(), BillingListener {
    private lateinit var binding: ActivityUpgradeScreenBinding
    private lateinit var upgradeCView: FeatureCounter

    /**
     * This list starts empty, so purchase cannot launch a flow until setProductList supplies a
     * non-empty list.
     */
    private var productList: List<Any?> = mutableListOf()
    /**
     * These prices fill the buttons in bindPriceLabels until onPricesLoaded overwrites the text.
     */
    private val yearlyPrice = "$29.99"
    private val monthlyPrice = "$2.99"

    /**
     * The throttle and the billing rebuild paths both write this value, so a rebuild also blocks
     * taps for the next clickDelay.
     */
    private var lastClickTime = 0L
    private val clickDelay = 1000L // 1 second

    private lateinit var billingClient: BillingClient
    private lateinit var storeData: SecurePreferences

    private var retryCount = 0

    private lateinit var networkRequest: NetworkRequest
    /**
     * Android calls onAvailable off the main thread, so the reconnect is posted to the UI thread.
     * Registering in onResume also reports networks that already match, which is how the client is
     * normally first built.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // Run reconnect logic on the main thread
            runOnUiThread {
                reconnectIfNeeded()
            }
        }
    }


    companion object {

        /**
         * This value lives in the companion, so it outlasts any single screen and must be set
         * before launch. The default 0 makes finishWithResult fall through to opening
         * MainActivity.
         */
        private var entryPoint = 0
        fun setEntryPoint(point:Int) { entryPoint = point }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpgradeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // storeData must be set before any BillingListener mark call can write to it.
        storeData = (getApplication() as App).securePrefs!!
        // Clearing the flag here lets restartApplication act once per opening of this screen.
        AppStore.setUpgradeHandled(false)
        bindPriceLabels()
        setupUpgradeFragment()
        bindClickListeners()
        // networkRequest is lateinit and is first read in onResume, which always runs after
        // onCreate.
        setupNetworkRequest()
        // System back is routed through finishWithResult, so it steps back through fragment pages
        // before it leaves the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithResult()
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        DialogHelper.dismissDialog()
        if (this::billingClient.isInitialized)
            billingClient.endConnection()
    }

    override fun onPause() {
        super.onPause()
        // This call pairs with the registration in onResume. Unregistering a callback that was
        // never registered throws, and the pairing prevents that.
        getConnectivityManager().unregisterNetworkCallback(networkCallback)
    }


    override fun onResume() {
        super.onResume()
        getConnectivityManager().registerNetworkCallback(networkRequest, networkCallback)
    }

    private fun reconnectIfNeeded() {
        if (!::billingClient.isInitialized || !billingClient.isReady) {
            // Stamping the time makes taps throttled for a second while the new client connects.
            lastClickTime = SystemClock.elapsedRealtime()

            setupBillingClient()
        }
    }

    /**
     * builds the billing client and hands this screen to the billing manager
     */
    private fun setupBillingClient() {
        // A client built before is replaced, so its connection is ended first.
        if (this::billingClient.isInitialized) billingClient.endConnection()
        billingClient = BillingClient.newBuilder(this)
            .setListener(BillingManager.getPurchasesUpdatedListener())
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .enablePrepaidPlans()
                    .build()
            )
            .build()

        BillingManager.connect(this@UpgradeScreen)
    }

    private fun getConnectivityManager(): ConnectivityManager =
        getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

    private fun setupUpgradeFragment() {
        val subscriptions = createSubscriptions()
        val premiumFeatures = createPremiumFeatures()
        // The fragment is kept so that finishWithResult and restartApplication can query and step
        // its pages.
        upgradeCView = FeatureCounter.newInstance(subscriptions, premiumFeatures, 0)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.cView, upgradeCView)
            .commit()

    }

    /**
     * The second value is "free" for the first three rows and "premium" for the last two.
     */
    private fun createPremiumFeatures(): ArrayList<PremiumFeatureIntroPojo> = arrayListOf(
        PremiumFeatureIntroPojo(getString(R.string.capture_text_with_your_camera), "free", "premium"),
        PremiumFeatureIntroPojo(getString(R.string.qr_code_reader), "free", "premium"),
        PremiumFeatureIntroPojo(getString(R.string.enhance_captured_image), "free", "premium"),
        PremiumFeatureIntroPojo(getString(R.string.translate_text), "premium", "premium"),
        PremiumFeatureIntroPojo(getString(R.string.no_ads), "premium", "premium")
    )

    private fun createSubscriptions(): ArrayList<SubscriptionPojo> = arrayListOf(
        SubscriptionPojo(R.drawable.ic_translate_text, "", "", true),
        SubscriptionPojo(R.drawable.ic_capture_text,
            getString(R.string.capture_text_with_your_camera), 
            getString(R.string.capture_text_with_your_camera_sub_title),
            false),
        SubscriptionPojo(R.drawable.ic_qr_code,
            getString(R.string.qr_code_reader),
            getString(R.string.qr_code_reader_sub_title),
            false),
        SubscriptionPojo(R.drawable.ic_image_enhancer,
            getString(R.string.enhance_captured_image),
            getString(R.string.enhance_captured_image_sub_title),
            false),
        SubscriptionPojo(R.drawable.ic_translate_text,
            getString(R.string.translate_text),
            getString(R.string.translate_text_sub_title),
            true),
        SubscriptionPojo(R.drawable.ic_no_ads,
            getString(R.string.no_ads),
            getString(R.string.no_ads_sub_title),
            true)
    )

    private fun bindPriceLabels() {
        binding.monthlyButton.text = String.format(getString(R.string.month), monthlyPrice)
        binding.yearlyButton.text = String.format(getString(R.string.year), yearlyPrice)
        // The back button goes through the dispatcher, so it takes the same finishWithResult path
        // as system back.
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

    }

    private fun bindClickListeners() {
        binding.monthlyButton.setOnClickListener {
            if (!isThrottled()) purchase(BillingManager.getMonthlyIndex())

        }
        binding.yearlyButton.setOnClickListener {
            if (!isThrottled()) purchase(BillingManager.getYearlyIndex())
        }
    }

    /**
     * prevent rapid duplicate payment calls
     */
    private fun isThrottled(): Boolean {
        val currentTime = SystemClock.elapsedRealtime()
        // For example, a first tap at 5000 ms passes against 0 and stores 5000. A tap at 5600 is
        // blocked because 600 is less than 1000, and the stored time stays 5000, so a tap at 6000
        // passes.
        return if (currentTime - lastClickTime < clickDelay) {
            true
        } else {
            lastClickTime = currentTime
            false
        }
    }

    /**
     * checks to see if the client is available
     * if not retries it
     */
    private fun purchase(item: Int) {
        val hasInternet = NetworkChecker.isOnline(this)

        if (!hasInternet) {
            // The dialog's callback reruns the whole check, including the internet test.
            DialogHelper.showNoInternetDialog(this) {
                purchase(item)
            }
        } else {
            // A ready client alone is not enough, because the product list must also have arrived.
            if (isBillingReady() && productList.isNotEmpty()) {
                BillingManager.launchPurchase(item)
            } else {
                handlePurchaseAttempt(item)
            }
        }
    }

    /**
     * rebuilds the billing client and retries; after two retries shows an error dialog
     */
    private fun handlePurchaseAttempt(item: Int) {
        // The retry calls purchase again once the rebuilt client has had the throttle's second to
        // connect (or not at all once the screen is gone), and the retries end because each pass
        // raises the count. At most two rebuilds happen, and the third failing attempt shows a
        // dialog and starts the count again for the next tap.
        retryCount++
        if (retryCount > 2) {
            retryCount = 0
            // The final error dialog depends on whether Play services is available on the device.
            if (PlayServicesUtils.isAvailable(this))
                DialogHelper.showPurchaseErrorDialog(this)
            else
                DialogHelper.showPlayServicesErrorDialog(this)
        } else {
            lastClickTime = SystemClock.elapsedRealtime()
            setupBillingClient()
            lifecycleScope.launch {
                delay(clickDelay)
                purchase(item)
            }

        }
    }

    /**
     * checks to see if the client is available
     */
    private fun isBillingReady(): Boolean =
        this::billingClient.isInitialized && billingClient.isReady

    override fun getAnnualSkuId(): String = "premium_annual"

    override fun getMonthlySkuId(): String = "premium_monthly"

    override fun getAdFreeSkuId(): String = "adfree"

    override fun getLifetimeSkuId(): String = "lifetime"

    override fun onBillingEmpty() {}

    override fun onBillingReady() {}

    /**
     * The prices arrive through the listener callback and are posted to the UI thread.
     * onBillingReady is empty in this class, so calling it has no effect here.
     */
    override fun onPricesLoaded(monthly: String, yearly: String) {
        runOnUiThread {
            binding.monthlyButton.text = monthly
            binding.yearlyButton.text = yearly
            onBillingReady()
        }
    }

    /**
     * Both this getter and the next two return null while finishing, so BillingManager stops using
     * this screen once it is closing. This one also returns null before any client is built.
     */
    override fun getBillingClient(): BillingClient? =
        if (isFinishing) null else if (this::billingClient.isInitialized) billingClient else null


    override fun getProducts(): List<Any?>? = if (isFinishing) null else productList


    override fun getActivity(): Activity? = if (isFinishing) null else this

    override fun setProductList(newProductList: List<Any?>) { this.productList = newProductList }

    override fun markMonthlyAvailable() {
        // These flags are only ever set to true here and are never cleared.
        storeData.putBoolean("is_premium_monthly_available", true)
    }


    override fun markAnnualAvailable() {
        storeData.putBoolean("is_premium_annually_available", true)
    }

    override fun markAdFreeAvailable() {
        storeData.putBoolean("is_ad_free_available", true)
    }

    override fun restartApplication() {
        AppStore.apply {
            // The guard stops repeated success callbacks from setting the result or finishing more
            // than once.
            if (!isUpgradeHandled()) {
                setUpgradeHandled(true)
                // One page step is taken first, then the OK result is set with the success extra
                // before finishWithResult decides the exit.
                if (upgradeCView.getCurrentPage() != 0) upgradeCView.showPreviousPage()
                setResult(Activity.RESULT_OK, Intent().putExtra("isSuccessfullySubscribed", true))
                Log.d("UpgradeScreen", "restartApplication: ")
                finishWithResult()
            }
        }
    }

    fun finishWithResult() {
        // A fragment that is past its first page consumes the exit as a single step back.
        if (upgradeCView.getCurrentPage() != 0) {
            upgradeCView.showPreviousPage()
        } else {
            AppStore.apply {
                // The order of the branches sets priority: return-to-main first, then crop, then
                // entry point 1, and MainActivity otherwise. Each AppStore flag is cleared before
                // it is acted on, so it applies only once.
                when {
                    isReturnToMain() -> {
                        setReturnToMain(false)
                        finish()
                    }

                    isOpenCrop() -> {
                        setOpenCrop(false)
                        Intent(this@UpgradeScreen, CropImageActivity::class.java).apply {
                            // SINGLE_TOP reuses CropImageActivity if it is already on top instead
                            // of stacking a new one.
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        }.also {
                            startActivity(it)
                            finish()
                        }
                    }
                    entryPoint == 1 -> finish()
                    else -> {
                        startActivity(Intent(this@UpgradeScreen, MainActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }

    private fun setupNetworkRequest() {
        // Only networks that offer internet trigger the reconnect callback.
        networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
    }

}
