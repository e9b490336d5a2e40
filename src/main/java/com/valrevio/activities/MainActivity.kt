/*
 * Hosts the app's main screen, a drawer shell that swaps fragments into flMainView with a camera
 * fragment as home, and keeps a banner ad strip, billing flags, camera permission and the security
 * provider in step with it. onCreate sets things up in a fixed order: stored preferences, the
 * update check and provider install, the billing client, ads with the home fragment and back
 * handler, the drawer toggle, and then the camera permission check. Drawer picks and back presses
 * switch the toolbar between a hamburger on home and a back arrow elsewhere. onResume refreshes
 * the premium-dependent views and ads, and relaunches the activity when billing or the locale asks
 * for it.
 */
package com.valrevio.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import billing.BillingManager
import app.camera.CameraFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.google.android.material.navigation.NavigationView
import com.valrevio.App
import com.valrevio.R
import app.gallery.BannerAdController
import app.gallery.ImageUtils
import app.databinding.ActivityMainBinding
import dialogs.ConfirmDialog
import dialogs.DialogHelper
import dialogs.OkDialogListener
import helpers.SettingsHelper
import promo.AboutFragment
import promo.FeedbackFragment
import app.promo.MoreAppsFragment
import app.promo.ShareAppFragment
import listeners.BillingListener
import util.ActivityHelper
import app.util.AppUpdateHelper
import app.util.PermissionHelper
import app.util.SecurePreferences
import app.util.ScreenSizeChecker
import java.util.Locale

/**
 * Acts as its own listener for drawer items, billing, provider install and permission results, so
 * each of those helpers calls back into this instance.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, BillingListener,
    ProviderInstaller.ProviderInstallListener, PermissionHelper.PermissionResultListener {

    /**
     * Inflated in onCreate; any view access before that throws, because this is lateinit.
     */
    lateinit var binding: ActivityMainBinding

    // Set when the security provider install needs to be retried on the next resume
    private var retryProviderInstall = false

    /**
     * Built in initBilling and handed out by getBillingClient only while the activity is not
     * finishing; onDestroy ends the connection and sets it back to null.
     */
    private var billingClient: BillingClient? = null

    /**
     * Created in setupAdsAndBackCallback, which must run before showHomeFragment, showFragment,
     * onResume or refreshAfterBillingSetup use it.
     */
    private lateinit var googleAndLocalAds: BannerAdController

    private var pendingItems = ArrayList<Any>()

    /**
     * Null until setupDrawerToggle runs; setDrawerNavigationMode reaches it only through
     * null-checked calls, so before setup only the lock mode and icon change.
     */
    private var drawerToggle: ActionBarDrawerToggle? = null

    /**
     * Kept so onDestroy can call unregisterListener on the same helper that ran the update check.
     */
    private var commonCodeHelper: AppUpdateHelper? = null

    /**
     * A new dialog is built on each back press on the home screen; its own buttons, onPause,
     * onResume and onDestroy all dismiss it.
     */
    private var exitDialog: ConfirmDialog? = null
    /**
     * Assigned from the App instance in onCreate before any flag below is read or written.
     */
    private lateinit var storeData: SecurePreferences
    /**
     * Registered as a property initializer, so it exists before the activity is STARTED, which
     * registerForActivityResult requires. Its result goes to onRecoveryResult, which sets
     * retryProviderInstall on any code other than RESULT_OK.
     */
    private val recoveryLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { onRecoveryResult(this, it) }

    /**
     * Fills the first drawer header view. Premium here means ImageUtils reports either a premium
     * or a paused purchase, so a paused purchase still shows the premium label. The suffix is the
     * fixed text " 3.0", e.g. the version string followed by " 3.0".
     */
    private fun updateNavHeader() {
        val header: View = binding.navView.getHeaderView(0)
        header.setBackgroundResource(R.color.black)
        val tvAppName = header.findViewById<TextView>(R.id.tvAppName)
        val tvVersion = header.findViewById<TextView>(R.id.tvVersionNum)
        val premium = ImageUtils.isPremium(this) || ImageUtils.isPurchasePaused(this)
        tvAppName.text = resources.getString(R.string.app_name)
        if (premium) {
            tvVersion.text = getString(R.string.premium_version) + " 3.0"
        } else {
            tvVersion.text = getString(R.string.version) + " 3.0"
        }
    }

    /**
     * Uses the same premium-or-paused test as the header, so the upgrade entry is hidden exactly
     * when the header shows the premium label; the !! requires the drawer menu to define
     * nav_premium_feature.
     */
    private fun updatePremiumMenuItem() {
        val menu: Menu = binding.navView.getMenu()
        val premiumItem = menu.findItem(R.id.nav_premium_feature)
        premiumItem!!.isVisible = !ImageUtils.isPremium(this) && !ImageUtils.isPurchasePaused(this)
    }

    /**
     * Set in onCreate and compared with Locale.getDefault in onResume, where any difference
     * triggers a relaunch.
     */
    private var currentLocaleTag: String = ""
    /**
     * Captured once when the activity object is constructed, so onCreate stores the default locale
     * in effect at that moment.
     */
    private var locale: Locale = Locale.getDefault()

    /**
     * Registered at construction like recoveryLauncher; handleUpdateResult finishes the activity
     * for any result code other than OK or CANCELED.
     */
    private val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { handleUpdateResult(this, it) }

    /**
     * Starts the update check with updateLauncher, then requests an asynchronous security provider
     * install whose outcome arrives at onProviderInstalled or onProviderInstallFailed.
     */
    private fun setupCommonCode() {
        val commonCode = AppUpdateHelper()
        commonCode.checkForUpdate(this, updateLauncher, "CommonCode")
        this.commonCodeHelper = commonCode
        ProviderInstaller.installIfNeededAsync(this, this)
    }


    /**
     * The toggle is tied to the toolbar and starts in hamburger mode. A null icon tint lets the
     * drawer icons keep their own drawable colors.
     */
    private fun setupDrawerToggle() {
        drawerToggle = ActionBarDrawerToggle(
            /* activity = */ this,
            /* drawerLayout = */ binding.drawerLayout,
            /* toolbar = */ binding.appBar.toolbar,
            /* openDrawerContentDescRes = */ R.string.navigation_drawer_open,
            /* closeDrawerContentDescRes = */ R.string.navigation_drawer_close
        )

        setDrawerNavigationMode(false)

        binding.navView.setNavigationItemSelectedListener(this)
        binding.navView.itemIconTintList = null
        binding.navView.itemTextColor = null
    }


    // -----------------------------------------
    // SHOW DEFAULT HOME FRAGMENT
    // -----------------------------------------
    private fun showHomeFragment() {
        // replace removes whatever sat in flMainView, so home always starts from a new
        // CameraFragment. Checking item 0 assumes the home entry is the first drawer item.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flMainView, CameraFragment()).commit()
        binding.appBar.appBarLayout.setBackgroundResource(R.color.black)
        binding.appBar.tvTitle.text = getString(R.string.take_photo_of_text_or_qr_code)
        binding.navView.menu.getItem(0).setChecked(true)
        googleAndLocalAds.showAdsIfNeeded()
    }


    // -----------------------------------------
    // ON BACK PRESS
    // -----------------------------------------
    private fun onBackAction() {
        // Back is handled in priority order: an open drawer is closed first; on the camera home
        // screen exit must be confirmed; any other screen returns to home with the hamburger
        // restored.
        ActivityHelper.logBackPress(this)
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if (mainViewFragment is CameraFragment) {
            // Confirming calls finishAffinity, which finishes this activity and those below it in
            // the same task.
            exitDialog = ConfirmDialog(
                this,
                getString(R.string.confirm_exit),
                resources.getString(R.string.are_you_sure_you_want),
                resources.getString(R.string.exit),
                resources.getString(R.string.cancel),
                object : ConfirmDialog.Listener {
                    override fun onPositiveClick() {
                        exitDialog?.dismiss()
                        this@MainActivity.finishAffinity()
                    }

                    override fun onNegativeClick() {
                        exitDialog?.dismiss()
                    }

                }
            )
            // Any exception from show is printed and otherwise ignored, so the app stays on the
            // home screen.
            try {
                exitDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            setDrawerNavigationMode(false)
            showHomeFragment()
        }
    }

    private fun clearAppData() {
        try {
            val appPackageName = packageName
            Runtime.getRuntime().exec("pm clear $appPackageName")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * true is for secondary screens: the drawer is locked closed and the toolbar shows a back
     * arrow whose click goes through onNavigationBackClick to the back dispatcher. false unlocks
     * the drawer, restores the indicator, removes that click listener and sets the hamburger icon
     * explicitly.
     */
    private fun setDrawerNavigationMode(enable: Boolean) {
        if (enable) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawerToggle?.isDrawerIndicatorEnabled = false
            supportActionBar?.apply {
                setHomeAsUpIndicator(R.drawable.ic_back)
                setDisplayHomeAsUpEnabled(true)
            }
            drawerToggle?.setToolbarNavigationClickListener { view: View? ->
                onNavigationBackClick(
                    this,
                    view
                )
            }
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            drawerToggle?.apply {
                this.isDrawerIndicatorEnabled = true
                this.setToolbarNavigationClickListener(null)
            }
            binding.appBar.toolbar.setNavigationIcon(R.drawable.ic_hamburger)
        }
    }


    // -----------------------------------------
    // GET MAIN VIEW FRAGMENT
    // -----------------------------------------
    private val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.flMainView)

    /**
     * Looks the fragment up at call time, so it reflects whatever replace has last been executed
     * in flMainView.
     */
    private val mainViewFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.flMainView)


    /**
     * Both getters return null once the activity is finishing, so BillingListener callers get
     * neither a client nor this activity during teardown.
     */
    override fun getBillingClient(): BillingClient? =
        if (!this.isFinishing) billingClient else null

    override fun getActivity(): Activity? = if (!this.isFinishing) this else null

    /**
     * These three flags are only set true here and set false together in clearPremiumFlags.
     * buildSubscriptionLabel reads the monthly and annual ones.
     */
    override fun markAdFreeAvailable() {
        storeData.putBoolean("is_ad_free_available", true)
    }

    override fun markMonthlyAvailable() {
        storeData.putBoolean("is_premium_monthly_available", true)
    }

    override fun markAnnualAvailable() {
        storeData.putBoolean("is_premium_annually_available", true)
    }

    override fun clearPremiumFlags() {
        storeData.putBoolean("is_premium_monthly_available", false)
        storeData.putBoolean("is_premium_annually_available", false)
        storeData.putBoolean("is_ad_free_available", false)
    }

    /**
     * Fixed product identifiers given to the billing side through the BillingListener interface.
     */
    override fun getMonthlySkuId() = "premium_monthly"
    override fun getAnnualSkuId() = "premium_annual"
    override fun getAdFreeSkuId() = "adfree"
    override fun getLifetimeSkuId() = "lifetime"


    private fun onRecoveryDone() {

    }

    /**
     * A user-resolvable error shows the Play services error dialog, whose resolution result comes
     * back through recoveryLauncher; any other error goes to onRecoveryDone. In both cases
     * retryProviderInstall is set, so the next onPostResume requests the install again.
     */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        val googleApi = GoogleApiAvailability.getInstance()
        if (googleApi.isUserResolvableError(errorCode)) {
            googleApi.showErrorDialogFragment(
                this,
                errorCode,
                recoveryLauncher
            ) { onRecoveryDialogDismissed(this, it) }
        } else onRecoveryDone()
        retryProviderInstall = true
    }

    override fun onProviderInstalled() {}

    /**
     * The refresh touches views, so it is posted to the UI thread.
     */
    override fun onBillingConnected() {
        runOnUiThread { refreshAfterBillingSetup(this) }
    }

    override fun onBillingNoop() {}


    // -----------------------------------------
    // MENU ITEM SELECTOR
    // -----------------------------------------
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var version: String
        val subscriptionStatus: String
        // Every branch, including nav_premium_feature which finishes this activity, reaches the
        // drawer close and returns true, which marks the item as selected. nav_home only resets
        // the title and app bar color; it does not replace the fragment in flMainView.
        when (item.getItemId()) {
            R.id.nav_home -> {
                binding.appBar.appBarLayout.setBackgroundResource(R.color.black)
                binding.appBar.tvTitle.text = getString(R.string.take_photo_of_text_or_qr_code)
            }

            R.id.nav_premium_feature -> {
                // The entry point is recorded on UpgradeScreen before it starts; this activity
                // then finishes, so coming back creates a new MainActivity.
                UpgradeScreen.setEntryPoint(0)
                startActivity(Intent(this, UpgradeScreen::class.java))
                this.finish()
            }

            R.id.nav_share -> {
                setDrawerNavigationMode(true)
                binding.appBar.appBarLayout.setBackgroundResource(R.color.white)
                binding.appBar.tvTitle.setText(getString(R.string.share_this_app))
                // The share text depends on whether ScreenSizeChecker reports a tablet screen.
                if (ScreenSizeChecker.isTabletScreen(this)) {
                    version = getString(R.string.share_this_app_tablet_content)
                } else {
                    version = getString(R.string.share_this_app_mobile_content)
                }
                googleAndLocalAds.showAdsIfNeeded()
                val fragment = ShareAppFragment.newInstance(
                    getString(R.string.app_name),
                    version,
                    R.drawable.splash_screen_icon,
                    getString(R.string.app_name),
                    getString(R.string.share_this_app_message)
                )
                showFragment(fragment)
            }

            R.id.nav_moreApp -> {
                setDrawerNavigationMode(true)
                // This branch leaves the app bar background as the previous screen set it.
                showFragment(MoreAppsFragment.newInstance("com.valrevio"))
                binding.appBar.tvTitle.setText(getString(R.string.more_apps))
            }

            R.id.nav_aboutUs -> {
                setDrawerNavigationMode(true)
                binding.appBar.appBarLayout.setBackgroundResource(R.color.white)
                binding.appBar.tvTitle.setText(getString(R.string.about_us))

                // Same premium-or-paused rule and fixed " 3.0" suffix as updateNavHeader.
                if (ImageUtils.isPremium(this) || ImageUtils
                        .isPurchasePaused(this)
                ) {
                    version = getString(R.string.premium_version) + " 3.0"
                } else {
                    version = getString(R.string.version) + " 3.0"
                }
                googleAndLocalAds.showAdsIfNeeded()
                val fragment = AboutFragment.newInstance(
                    getString(R.string.app_name),
                    version, R.drawable.splash_screen_icon
                )
                showFragment(fragment)
            }

            R.id.nav_feedback -> {
                setDrawerNavigationMode(true)
                binding.appBar.tvTitle.setText(getString(R.string.feedback))
                subscriptionStatus = buildSubscriptionLabel()
                val marketUri = getString(R.string.market_uri)

                // The version passed here is the same fixed "3.0"; subscriptionStatus comes from
                // buildSubscriptionLabel.
                val feedBackFragment = FeedbackFragment.newInstance(
                    53,
                    "3.0",
                    262,
                    subscriptionStatus,
                    marketUri
                )
                showFragment(feedBackFragment)
            }
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    // -----------------------------------------
    // SHOW ANY FRAGMENT
    // -----------------------------------------
    private fun showFragment(fragment: Fragment) {
        // Ads are hidden for the more-apps and feedback screens and shown otherwise; onResume
        // applies the same rule to the current fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flMainView, fragment).commit()
        if (fragment is MoreAppsFragment ||
            fragment is FeedbackFragment
        ) googleAndLocalAds.hideAds()
        else googleAndLocalAds.showAdsIfNeeded()
    }


    /**
     * Joins the active plans with single spaces and pads the result. Ad free plus monthly gives
     * "Ad Free" then "Ad Free Monthly", returned as " Ad Free Monthly ". Only annual gives "
     * Annually ". Nothing active gives the unpadded "Free". The ad-free part comes from
     * ImageUtils.isAdFree, not the is_ad_free_available flag.
     */
    private fun buildSubscriptionLabel(): String {
        var status = ""
        if (ImageUtils.isAdFree(this)) status += "Ad Free"
        if (storeData.getBoolean("is_premium_monthly_available", false)) {
            if (status.isNotEmpty()) status = "$status "
            status += "Monthly"
        }
        if (storeData.getBoolean("is_premium_annually_available", false)) {
            if (status.isNotEmpty()) status = "$status "
            status += "Annually"
        }
        if (status.isNotEmpty()) status = " $status "
        return status.ifEmpty { "Free" }
    }

    /**
     * PermissionHelper reports the outcome through the three PermissionResultListener methods
     * below.
     */
    fun requestCameraPermission() {
        PermissionHelper.requestMissingPermissions(
            this,
            arrayOf<String>(Manifest.permission.CAMERA),
            this
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // super runs first so the framework handling still happens; the helper then turns the
        // result into one of the listener calls.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    /**
     * The dialog text always refers to the camera. Storing isCameraPermissionDenied makes
     * checkCameraPermission offer the settings dialog on later launches instead of requesting
     * again.
     */
    override fun onPermissionDenied(permission: String) {
        DialogHelper.showPermissionSettingsDialog(
            this@MainActivity,
            getString(R.string.camera_permission_required),
            getString(R.string.needs_camera_permission_to_capture_photos),
            getString(R.string.steps_to_allow_camera_permission),
            getString(R.string.go_to_settings),
            getString(R.string.cancel)
        ) { onCameraSettingsDialogClick(this@MainActivity) }
        storeData.putBoolean("isCameraPermissionDenied", true)
    }

    override fun onPermissionRationaleNeeded(permission: String) {
        // The positive button asks again through requestCameraPermission; no text is given for a
        // negative button, and its callback does nothing.
        DialogHelper.showPermissionDialog(
            this@MainActivity,
            getString(R.string.camera_permission_required),
            getString(R.string.needs_camera_permission_to_capture_photos),
            null,
            getString(R.string.dialog_auth_ok),
            object : OkDialogListener {
                override fun onNegativeClick() {
                }

                override fun onPositiveClick() {
                    requestCameraPermission()
                }
            })
    }

    override fun onAllPermissionsGranted() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Forces the light theme app-wide whatever the system night setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // The !! requires App to have created securePrefs before any activity starts.
        storeData = (application as App).securePrefs!!
        // Stores the locale captured at construction and reads it back into currentLocaleTag for
        // the onResume comparison.
        storeData.putString("LocaleLanguage", locale.toString())
        currentLocaleTag = (storeData.getString("LocaleLanguage", "")).toString()
        // Order matters: storeData must be set before billing or permission code uses it, and
        // setupAdsAndBackCallback must set the action bar and create googleAndLocalAds before any
        // fragment is shown.
        setupCommonCode()
        initBilling()
        setupAdsAndBackCallback()
        setupDrawerToggle()
        checkCameraPermission()
    }

    private fun checkCameraPermission() {
        // Only a missing permission that was denied before shows the settings dialog and returns.
        // In every other case, including when the permission is already granted,
        // requestCameraPermission runs.
        if (!isCameraPermissionGranted(this)) {
            if (storeData.getBoolean("isCameraPermissionDenied", false)) {
                DialogHelper.showPermissionSettingsDialog(
                    this,
                    getString(R.string.camera_permission_required),
                    getString(R.string.needs_camera_permission_to_capture_photos),
                    getString(R.string.steps_to_allow_camera_permission),
                    getString(R.string.go_to_settings),
                    getString(R.string.cancel)
                ) { onCameraSettingsClick(this@MainActivity) }
                return
            }
        }
        requestCameraPermission()
    }

    private fun isCameraPermissionGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onDestroy() {
        // Releases the ad view, update listener, exit dialog and billing connection; with
        // billingClient null, getBillingClient returns null afterwards.
        super.onDestroy()
        binding.adView.destroy()
        commonCodeHelper?.unregisterListener()
        exitDialog?.dismiss()
        exitDialog = null
        billingClient?.endConnection()
        billingClient = null
    }

    private fun setupAdsAndBackCallback() {
        val layoutParams: ConstraintLayout.LayoutParams =
            binding.llAds.layoutParams as ConstraintLayout.LayoutParams
        // LayoutParams.height is in pixels. The ad container takes the value
        // ImageUtils.getAdHeight returns.
        layoutParams.height = ImageUtils.getAdHeight(this)
        setSupportActionBar(binding.appBar.toolbar)
        googleAndLocalAds = BannerAdController(this, binding.adView, binding.imgAd, binding.llAds)
        googleAndLocalAds.showAdsIfNeeded()
        showHomeFragment()
        // The callback follows this activity's lifecycle and stays enabled, so every system back
        // goes to onBackAction instead of the default finish.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressed(this@MainActivity)
                }
            })
    }

    override fun onPause() {
        // Dismisses the shared and exit dialogs and pauses the ad view until onResume resumes it.
        super.onPause()
        DialogHelper.dismissDialog()
        binding.adView.pause()
        exitDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the relaunch, so the new instance does not restart again; the
        // rest of this method still runs on the finishing instance.
        if (BillingManager.isRestartRequired()) {
            BillingManager.setRestartRequired(false)
            this@MainActivity.finish()
            startActivity(Intent(this, MainActivity::class.java))
        }
        binding.adView.resume()
        updateNavHeader()
        updatePremiumMenuItem()
        // Same ad rule as showFragment, applied to whatever fragment survived the pause.
        if (currentFragment is MoreAppsFragment || currentFragment is FeedbackFragment) googleAndLocalAds.hideAds()
        else googleAndLocalAds.showAdsIfNeeded()
        exitDialog?.dismiss()
        // Example: created under en_US and resumed under fr_FR, so fr_FR is stored and a new
        // MainActivity replaces this one.
        if (currentLocaleTag != Locale.getDefault().toString()) {
            currentLocaleTag = Locale.getDefault().toString()
            storeData.putString("LocaleLanguage", currentLocaleTag)
            startActivity(Intent(this@MainActivity, MainActivity::class.java))
            this@MainActivity.finish()
        }
    }

   override fun onPostResume() {
       super.onPostResume()
       // The retry runs after resume, and the flag is cleared each time, so only a new failure or
       // a non-OK recovery result sets it again.
       if(retryProviderInstall) ProviderInstaller.installIfNeededAsync(this, this)
       retryProviderInstall = false
   }

    // -----------------------------------------
    // BILLING
    // -----------------------------------------
    private fun initBilling() {
        // Allows pending purchases for one-time products and prepaid plans. The client is built
        // before BillingManager.connect is called.
        val pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build()
        // Purchase updates go to BillingManager's listener, not to this activity; connect receives
        // this activity as the BillingListener and gets the client through getBillingClient.
        billingClient = BillingClient.newBuilder(this).setListener(BillingManager.getPurchasesUpdatedListener())
            .enablePendingPurchases(pendingPurchasesParams).build()
        BillingManager.connect(this)
    }


    /**
     * Null before the first back press on the home screen and after onDestroy.
     */
    val exitDialogProperty: ConfirmDialog?
        get() = exitDialog

    companion object {
        /**
         * Only OK and CANCELED keep the activity open; any other result code finishes it.
         */
        private fun handleUpdateResult(activity: MainActivity, result: ActivityResult) {
            val resultCode = result.resultCode
            if (resultCode == Activity.RESULT_OK) {
                Log.v("MyActivity", "Update flow completed!")
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.v("MyActivity", "User cancelled Update flow!")
            } else {
                activity.finish()
            }
        }
        /**
         * The dialog argument is not used; dismissal only calls onRecoveryDone.
         */
        private fun onRecoveryDialogDismissed(activity: MainActivity, dialog: DialogInterface?) {
            activity.onRecoveryDone()
        }
        /**
         * Both settings callbacks open this app's system settings page, where the user can grant
         * the camera permission.
         */
        private fun onCameraSettingsDialogClick(mainActivity: MainActivity) {
            SettingsHelper.openAppSettings(mainActivity)
        }
        private fun onCameraSettingsClick(mainActivity: MainActivity) {
            SettingsHelper.openAppSettings(mainActivity)
        }
        /**
         * Hides the up arrow, then dispatches back, which reaches onBackAction and returns to
         * home. The !! relies on setupAdsAndBackCallback having set the action bar.
         */
        private fun onNavigationBackClick(
            activity: MainActivity,
            view: View?
        ) {
            activity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            activity.onBackPressedDispatcher.onBackPressed()
        }
        /**
         * Re-runs the premium-dependent refresh that onResume does, once billing is connected.
         */
        private fun refreshAfterBillingSetup(mainActivity: MainActivity) {
            mainActivity.updateNavHeader()
            mainActivity.updatePremiumMenuItem()
            mainActivity.googleAndLocalAds.showAdsIfNeeded()
        }
        /**
         * Any result other than OK sets the retry flag for the next onPostResume.
         */
        private fun onRecoveryResult(activity: MainActivity, result: ActivityResult) {
            if (result.resultCode != Activity.RESULT_OK) {
                activity.retryProviderInstall = true
            }
        }
        /**
         * Called by the back callback registered in setupAdsAndBackCallback.
         */
        private fun handleBackPressed(
            mainActivity: MainActivity,
        ) {
            mainActivity.onBackAction()
        }
    }
}
