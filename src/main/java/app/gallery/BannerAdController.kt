/*
 * Decides whether the banner slot is shown, then requests an AdView load whose listener handles
 * both outcomes. On failure it hides the banner, fills the slot with a randomly picked house image
 * ad and schedules another load 55 seconds later. ImageUtils' ad-free and premium checks gate all
 * of this, and loadBannerAd stops requesting once a load has succeeded. The retry handler and
 * runnable are shared by the failure path, onAdLoaded and cancelRefresh, so a success or a cancel
 * drops the pending retry.
 */
package app.gallery

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.example.commoncodelibrary.model.WindowsAds
import com.example.commoncodelibrary.utils.AdImageView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.valrevio.App
import com.valrevio.R
import com.valrevio.activities.UpgradeScreen
import app.util.AdsRepository
import app.util.LinkOpener
import app.util.NetworkChecker
import java.security.SecureRandom

/**
 * Controls banner ad loading, refresh and the fallback to house ads.
 */
class BannerAdController(
    private val context: Context,
    private val adView: AdView,
    private val imgAds: AdImageView,
    private val llAds: LinearLayout
) {

    /**
     * Shared by every instance; an ad entry with this id opens the upgrade screen on click instead
     * of a store link.
     */
    companion object {
        private var ADS_UPGRADE = 0
    }

    /**
     * Written only by the listener; once true, loadBannerAd returns without issuing another
     * request.
     */
    private var adLoaded = false
    /**
     * Pool that showAndroidAd draws from at random.
     */
    private var adsList = AdsRepository.buildAdList(ADS_UPGRADE, arrayListOf(0, 1, 3))
    private var refreshHandler: Handler? = null
    private var refreshRunnable: Runnable? = null
    /**
     * Rebuilt on every showWindowsAd call, so this initial value is replaced before it is read.
     */
    private var windowsAds: MutableList<WindowsAds> = AdsRepository.buildWindowsAdsCatalog()

    fun showAdsIfNeeded() {
        if (!ImageUtils.isAdFree(context) && !ImageUtils.isPremium(context)) {
            llAds.visibility = View.VISIBLE
            imgAds.visibility = View.GONE
            adView.visibility = View.VISIBLE
            loadBannerAd(llAds)
        } else {
            llAds.visibility = View.GONE
        }
    }

    fun hideAds() {
        llAds.visibility = View.GONE
    }

    fun cancelRefresh() {
        // Does nothing until a failure has created the handler, because the safe call skips
        // evaluating the runnable argument.
        refreshHandler?.removeCallbacks(refreshRunnable!!)
    }

    fun loadBannerAd(llAds: LinearLayout) {
        if (!adLoaded) {
            try {
                // The request object comes from the App instance; any exception here, including a
                // failed cast, is only printed.
                adView.loadAd((context.applicationContext as App).adRequest)
                adView.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        // On failure the banner is hidden, kept for the retry, and a house ad takes
                        // its place: a store ad when online, a catalog ad when offline.
                        adLoaded = false
                        adView.visibility = View.GONE
                        if (NetworkChecker.isOnline(context)) {
                            showAndroidAd()
                        } else {
                            showWindowsAd()
                        }
                        // Drops any earlier pending retry before a new handler replaces the old
                        // one, so one reload stays queued at a time.
                        cancelRefresh()
                        // Bound to the looper of the thread delivering the callback, so the retry
                        // runs on that same thread.
                        refreshHandler = Handler(Looper.myLooper()!!)
                        refreshRunnable = Runnable { loadBannerAd(llAds) }
                        // 55000 ms is 55 seconds; the retry reuses the llAds captured by this
                        // call.
                        refreshHandler!!.postDelayed(refreshRunnable!!, 55000L)
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Log.d("Ads ", "onAdLoaded: ")
                        adView.visibility = View.VISIBLE
                        imgAds.visibility = View.GONE
                        // Ends the retry loop; the guard skips removal when no failure has ever
                        // scheduled one.
                        if (refreshHandler != null) {
                            refreshHandler!!.removeCallbacks(refreshRunnable!!)
                        }
                        adLoaded = true
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showAndroidAd() {
        imgAds.visibility = View.VISIBLE
        // Uniform pick; an empty pool makes nextInt throw.
        val i = SecureRandom().nextInt(adsList.size)
        val ad = adsList[i]

        imgAds.setImageResource(ad.bannerImageId)

        imgAds.setOnClickListener {
            // The click reads the entry at the captured index, the same one whose image is shown.
            if (adsList[i].id == ADS_UPGRADE) {
                UpgradeScreen.setEntryPoint(1)
                context.startActivity(Intent(context, UpgradeScreen::class.java))
            } else {
                try {
                    // The market URI is tried first and the Play Store URI only when no activity
                    // handles it; NEW_TASK lets a non-activity context start it.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(ad.marketUri))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (anf: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(ad.playStoreUri))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }
    }

    fun showWindowsAd() {
        windowsAds = AdsRepository.buildWindowsAdsCatalog()
        // Picked after the rebuild, so the index always fits the list just built.
        val index = SecureRandom().nextInt(windowsAds.size)
        imgAds.visibility = View.VISIBLE
        imgAds.setImageResource(windowsAds[index].bannerImageId)

        imgAds.setOnClickListener {
            // Ids 1 to 4 each open a link, three of them built from the R.string.lang value; any
            // other id makes the click do nothing.
            when (windowsAds[index].id) {
                1 -> {
                    LinkOpener.open(context,
                        "https://www.vendor.example/lang/" + context.getString(R.string.lang) + "/video-surveillance-software.aspx")
                }
                2 -> {
                    LinkOpener.open(context,
                        "https://www.vendor.example/lang/" + context.getString(R.string.lang) + "/ftp-client.aspx")
                }
                3 -> {
                    LinkOpener.open(context, context.getString(R.string.msrp_market_uri))
                }
                4 -> {
                    LinkOpener.open(context,
                        "https://www.vendor.example/lang/" + context.getString(R.string.lang) + "/team-task-management.aspx")
                }
            }
        }
    }
}
