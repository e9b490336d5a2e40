/*
 * Holds application-wide state: a secure preferences store opened in onCreate, one shared ad
 * request, and an HTTP client built on first use.
 */
package com.valrevio

import android.app.Application
import io.sentry.android.core.performance.AppStartMetrics
import app.util.SecurePreferences
import okhttp3.OkHttpClient
import com.google.android.gms.ads.AdRequest

class App : Application() {
    var securePrefs: SecurePreferences? = null
        private set

    /** The one ad request every banner loads. */
    val adRequest: AdRequest = AdRequest.Builder().build()

    /**
     * Created by the first getClient call, then reused.
     */
    private var client: OkHttpClient? = null

    fun getClient(): OkHttpClient {
        if (client == null) {
            client = OkHttpClient.Builder().build()
        }
        return client!!
    }

    override fun onCreate() {
        // The Sentry start marks bracket super.onCreate and the preferences setup, so both count
        // toward measured app start.
        AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        securePrefs = SecurePreferences(
            applicationContext,
            "sharedPrefsVE",
            "Magnifier"
        )
        AppStartMetrics.onApplicationPostCreate(this)
    }
}
