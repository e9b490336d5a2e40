/*
 * Shows one app's name, title and icon and lets the user share a text message about it through the
 * system chooser. newInstance packs the values into the fragment arguments, and onCreateView
 * unpacks them into fields, fills the views and attaches a click listener. The listener drops
 * repeated taps before starting the share.
 */
package app.promo

import databinding.ShareAppBinding

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

class ShareAppFragment : Fragment() {

    private lateinit var binding: ShareAppBinding
    /**
     * Time of the last accepted click in elapsedRealtime milliseconds. The starting value of 0
     * lets the first tap through whenever the device has been up longer than two seconds.
     */
    private var lastClickTime: Long = 0
    private var name = ""
    private var title = ""
    private var iconRes = 0
    private var subject = ""
    private var shareMessage = ""

    companion object {
        fun newInstance(
            name: String,
            title: String,
            icon: Int,
            subject: String,
            shareMsg: String
        ): ShareAppFragment =
            ShareAppFragment().apply {
                val args = Bundle()
                args.putString("name", name)
                args.putString("title", title)
                args.putInt("icon", icon)
                args.putString("subject", subject)
                args.putString("sharemsg", shareMsg)
                arguments = args
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ShareAppBinding.inflate(layoutInflater, container, false)

        // A missing string key becomes the text "null" through toString, and a missing icon key
        // reads as 0.
        name         = requireArguments().getString("name").toString()
        title        = requireArguments().getString("title").toString()
        iconRes      = requireArguments().getInt("icon")
        subject      = requireArguments().getString("subject").toString()
        shareMessage = requireArguments().getString("sharemsg").toString()

        populateViews()
        setupListeners()

        return binding.root
    }

    private fun populateViews() = with(binding) {
        appName.text = name
        appTitle.text = title
        appIcon.setImageResource(iconRes)
    }

    private fun setupListeners() = with(binding) {
        btnShareApp.setOnClickListener {
            if (isRapidClick()) return@setOnClickListener
            startShareIntent()
        }
    }

    private fun startShareIntent() {
        // ACTION_SEND with type text/plain carries the message in EXTRA_TEXT. The chooser with a
        // null title lets the user pick the target app.
        Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, shareMessage)
            type = "text/plain"
        }.also { intent ->
            startActivity(Intent.createChooser(intent, null))
        }
    }

    // Ignores clicks that come within two seconds of the last accepted one
    private fun isRapidClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // For example, with the last accepted tap at 10000 ms, a tap at 11500 gives 1500 < 2000
        // and is ignored without moving lastClickTime. A tap at 12100 gives 2100, so it passes and
        // becomes the new reference.
        return if (now - lastClickTime < 2_000L) true else {
            lastClickTime = SystemClock.elapsedRealtime()
            false
        }
    }
}
