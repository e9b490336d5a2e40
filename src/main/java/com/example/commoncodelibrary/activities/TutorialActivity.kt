/*
 * Plays the video whose URI comes from the "VIDEO_ID" extra in an ExoPlayer limited to SD
 * resolution, and keeps playback in step with the lifecycle and with network changes. onCreate
 * builds the player if the device is online, otherwise it shows a no-internet message. onResume
 * starts playback, hides the system bars and registers a callback for validated internet; onPause
 * unregisters it and pauses; onDestroy releases the player. The isLoading and isStarted flags are
 * shared between the network callback thread and the main thread, so neither path loads twice or
 * restarts a running player. Pausing saves the position so a later start can seek back to it.
 */
package com.example.commoncodelibrary.activities

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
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
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import databinding.ActivityTutorialBinding
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.valrevio.R
import app.util.NetworkChecker
import app.util.SharedServices

class TutorialActivity : AppCompatActivity() {
    lateinit var binding: ActivityTutorialBinding
    private var player: ExoPlayer? = null
    /**
     * Resume point: pausePlayer and releasePlayer save it, and startPlayer seeks to it.
     */
    private var windowIndex: Int = 0
    private var position: Long = 0
    var videoId: String? = null
        private set
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Volatile because the network callback reads these flags on its own thread while the main
     * thread and loadPlayer write them. isLoading is never reset once a load begins.
     */
    @Volatile private var isStarted: Boolean = false
    @Volatile private var isLoading: Boolean = false

    private val playerListener = createPlayerListener()
    /**
     * Starts as true, so the first prepare plays at once. pausePlayer sets it to false.
     */
    private var playWhenReady: Boolean = true
    private val networkCallback = createNetworkCallback()

    private fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            /**
             * Registering in onResume makes this fire at once if a matching network already
             * exists. If onResume has already started the player, isStarted is true and nothing
             * happens. If the activity began offline, no load has happened yet, so this performs
             * the first load.
             */
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                runOnUiThread {
                    binding.messageText.visibility = View.GONE
                    binding.playerView.visibility = View.VISIBLE
                }
                if (!isLoading) {
                    loadPlayer()
                } else if (!isStarted) {
                    startPlayer()
                }
            }

            /**
             * Losing the network pauses playback and saves the position, which lets the next
             * onAvailable resume from the same point.
             */
            override fun onLost(network: Network) {
                super.onLost(network)
                pausePlayer()
            }
        }
    }

    private fun setupSystemBars() {
        // Draws the player under the system bars and hides them; a swipe shows them briefly. This
        // runs on every resume.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, binding.playerView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies to the views inflated below.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backCallback)

        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        videoId = intent.getStringExtra("VIDEO_ID")
        binding.closeButton.setOnClickListener {
            finish()
        }

        // When offline, no player is created here; the network callback registered in onResume
        // loads it once a validated network appears.
        if (NetworkChecker.isOnline(this)) {
            loadPlayer()
        } else {
            binding.messageText.text = resources.getString(R.string.no_internet)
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
        // Paired with registerNetworkCallback in onResume so only one registration of the same
        // callback exists at a time.
        connectivityManager.unregisterNetworkCallback(networkCallback)
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        if (NetworkChecker.isOnline(this)) {
            // On the first resume, loadPlayer may still be running and player may be null. This
            // then only sets isStarted; the freshly prepared player starts on its own because
            // playWhenReady is true.
            startPlayer()
        }
        setupSystemBars()
        registerNetworkCallback()
    }

    private fun registerNetworkCallback() {
        // Asks for both INTERNET and VALIDATED, so onAvailable fires only for networks that have
        // actually reached the internet.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    private fun loadPlayer() {
        // Set before the coroutine launches, so an onAvailable arriving during the load starts no
        // second one.
        isLoading = true
        lifecycleScope.launch(SharedServices.getIoDispatcher()) {
            val trackSelector = DefaultTrackSelector(this@TutorialActivity)
            // Caps video tracks at SD size whatever the network allows.
            trackSelector.setParameters(trackSelector.buildUponParameters().setMaxVideoSizeSd())

            val mediaItemDeferred = async {
                MediaItem.fromUri(videoId.toString())
            }

            // The player is built, attached to the view and stored on the main thread, the same
            // thread that startPlayer, pausePlayer and releasePlayer use.
            withContext(SharedServices.getMainDispatcher()) {
                val exoPlayer = ExoPlayer.Builder(this@TutorialActivity)
                    .setTrackSelector(trackSelector)
                    .build()
                exoPlayer.setMediaItem(mediaItemDeferred.await())
                // A fresh load always begins at item 0, time 0; a saved position is applied only
                // by startPlayer.
                exoPlayer.seekTo(0, 0L)
                exoPlayer.addListener(playerListener)
                exoPlayer.playWhenReady = playWhenReady
                exoPlayer.prepare()
                player = exoPlayer
                binding.playerView.player = player
                // Marks playback as running, so a following startPlayer or onAvailable does not
                // seek or restart it.
                isStarted = true
            }
        }
    }

    private fun startPlayer() {
        // Dispatched to the UI thread because it is called both from onResume and from the network
        // callback thread.
        runOnUiThread {
            if (!isStarted) {
                isStarted = true
                player?.let {
                    it.seekTo(windowIndex, position)
                    it.playWhenReady = playWhenReady
                    it.play()
                }
            }
        }
    }

    private fun pausePlayer() {
        // Cleared at once rather than inside the posted block, so an onAvailable right after a
        // loss sees false and restarts. For example, losing the network at 42 s stores 42000, and
        // the next startPlayer seeks to windowIndex, 42000.
        isStarted = false
        runOnUiThread {
            player?.let {
                position = it.currentPosition
                playWhenReady = false
                it.pause()
            }
        }
    }

    private fun releasePlayer() {
        // Saves position, item index and playWhenReady, then removes the listener before releasing
        // so no state callback reaches a finishing activity. The field is nulled so later pause
        // and start calls do nothing.
        player?.let {
            position = it.currentPosition
            windowIndex = it.currentMediaItemIndex
            playWhenReady = it.playWhenReady
            it.removeListener(playerListener)
            it.pause()
            it.stop()
            it.release()
        }
        player = null
    }

    private fun createPlayerListener(): Player.Listener {
        return object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    // When playback reaches the end, the activity closes; reaching READY hides any
                    // earlier message.
                    Player.STATE_ENDED -> this@TutorialActivity.finish()
                    Player.STATE_READY -> {
                        binding.messageText.visibility = View.GONE
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                binding.messageText.visibility = View.VISIBLE
                binding.playerView.visibility = View.GONE
                // Connectivity is checked at the moment of the error, so the same failure reads as
                // no-internet when offline and as a playback error otherwise.
                binding.messageText.text = if (!NetworkChecker.isOnline(this@TutorialActivity)) {
                    resources.getString(R.string.no_internet)
                } else {
                    resources.getString(R.string.playback_error)
                }
            }
        }
    }
}
