/*
 * Builds a Retrofit client with a Gson converter and main-thread callbacks, then creates service
 * implementations from it.
 */
package com.valrevio.remote

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// Builds the dictionary service; its base URL is the setting dictionary.base.url
class WordSingleton private constructor() {

    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("dictionary.base.url", "https://api.dictionaryapi.dev/")!!)
        .addConverterFactory(GsonConverterFactory.create())
        // Callbacks come on the main thread, as on Android
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build()

    fun <T> createService(service: Class<T>): T = retrofit.create(service)

    companion object {
        // Each call builds a new client; nothing is cached.
        fun getInstance(): WordSingleton = WordSingleton()
    }
}
