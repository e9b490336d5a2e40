package com.example.commoncodelibrary.activities

import I0.C_2
import I0.E_2
import I0.w_2
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import c1.n_2
import databinding.ActivityTutorialBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import q0.Y0_2
import q0.l0_2
import q0.z0_2
import res.StringRes
import res.StyleRes
import util.NetworkUtils
import app.util.SharedServices

class TutorialActivity : AppCompatActivity() {
    lateinit var binding: ActivityTutorialBinding
    private var player: ExoPlayer? = null
    private var windowIndex: Int = 0
    private var position: Long = 0
    var videoId: String? = null
        private set
    private lateinit var connectivityManager: ConnectivityManager

    @Volatile private var isStarted: Boolean = false
    @Volatile private var isLoading: Boolean = false

    private val playerListener = createPlayerListener()
    private var playWhenReady: Boolean = true
    private val networkCallback = createNetworkCallback()

    private fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                runOnUiThread {
                    binding.messageText.visibility = View.GONE
                    binding.playerView.visibility = View.VISIBLE
                }
                // This runs on a connectivity thread, not the UI thread. isLoading is never reset,
                // so only the first available network loads the player; later ones just restart it
                // when it is not started.
                if (!isLoading) {
                    loadPlayer()
                } else if (!isStarted) {
                    startPlayer()
                }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                pausePlayer()
            }
        }
    }

    private fun setupSystemBars() {
        l0_2.b(window, false)
        val controller = Y0_2(window, binding.playerView)
        controller.a(z0_2.l_2.d())
        controller.d(2)
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate to apply to the inflated views.
        setTheme(StyleRes.AppTheme)
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backCallback)

        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        videoId = intent.getStringExtra("VIDEO_ID")
        binding.closeButton.setOnClickListener {
            finish()
        }

        // When offline at creation, loading is left to the network callback registered in
        // onResume.
        if (NetworkUtils.isOnline(this)) {
            loadPlayer()
        } else {
            binding.messageText.text = resources.getString(StringRes.no_internet)
            binding.messageText.visibility = View.VISIBLE
            binding.playerView.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onPause() {
        super.onPause()
        // Unregistered here and registered again in onResume, so network callbacks only arrive
        // while resumed.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isOnline(this)) {
            startPlayer()
        }
        setupSystemBars()
        registerNetworkCallback()
    }

    private fun registerNetworkCallback() {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    private fun loadPlayer() {
        // Set before the coroutine starts so a network callback arriving meanwhile does not begin
        // a second load.
        isLoading = true
        lifecycleScope.launch(SharedServices.primaryService) {
            val trackSelector = n_2(this@TutorialActivity)
            val parameters = trackSelector.G().q0()
            trackSelector.j0(parameters)

            val videoIdDeferred = async {
                // A null videoId becomes the text "null" here.
                w_2.b(videoId.toString())
            }

            withContext(SharedServices.databaseService) {
                val exoPlayer = ExoPlayer.b_2(this@TutorialActivity)
                    .l(trackSelector)
                    .f()
                exoPlayer.b0(videoIdDeferred.await())
                // A fresh load always passes 0 and 0L, not the saved windowIndex and position.
                exoPlayer.l(0, 0L)
                exoPlayer.j(playerListener)
                exoPlayer.D(playWhenReady)
                exoPlayer.g()
                player = exoPlayer
                binding.playerView.player = player
                isStarted = true
            }
        }
    }

    private fun startPlayer() {
        runOnUiThread {
            if (!isStarted) {
                isStarted = true
                player?.let {
                    it.l(windowIndex, position)
                    it.D(playWhenReady)
                    it.h()
                }
            }
        }
    }

    private fun pausePlayer() {
        // Cleared at once on the calling thread, before the posted player work runs, so a
        // following onAvailable already sees the player as not started.
        isStarted = false
        runOnUiThread {
            player?.let {
                position = it.h0()
                // Forced to false, so the next startPlayer passes false rather than the value held
                // before the pause.
                playWhenReady = false
                it.c()
            }
        }
    }

    private fun releasePlayer() {
        player?.let {
            position = it.h0()
            windowIndex = it.N()
            playWhenReady = it.n()
            it.Y(playerListener)
            it.c()
            it.stop()
            it.f()
        }
        // Cleared so later start or pause calls find no player and do nothing.
        player = null
    }

    private fun createPlayerListener(): E_2.d_2 {
        return object : E_2.d_2 {
            override fun V(i: Int) {
                when (i) {
                    4 -> this@TutorialActivity.finish()
                    3 -> {
                        binding.messageText.visibility = View.GONE
                    }
                }
            }

            override fun Z(error: C_2) {
                super.Z(error)
                binding.messageText.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
                // The message depends on connectivity when the error arrives: no_internet when
                // offline, otherwise playback_error.
                binding.messageText.text = if (!NetworkUtils.isOnline(this@TutorialActivity)) {
                    resources.getString(StringRes.no_internet)
                } else {
                    resources.getString(StringRes.playback_error)
                }
            }
        }
    }
}
