/*
 * Shows one web page in an embedded WebView, using the URL from the "links" extra and the heading
 * from the "title" extra of the launching intent. onCreate wires the back handling and labels
 * first, then configures the WebView, and only then starts the load. While a page loads, the
 * WebViewClient shows a progress bar; once the page finishes, it hides the bar and shows the
 * WebView. Both the back gesture and the back button close the activity.
 */
package com.example.commoncodelibrary.activities

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityWebViewBinding

class ActivityWebView : AppCompatActivity() {

    lateinit var binding: ActivityWebViewBinding

    /**
     * Enabled from construction, so system back always finishes the activity and never steps back
     * through the WebView's page history.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        supportActionBar?.hide()

        setupViews()
        // Runs before loadLinkFromIntent so JavaScript, DOM storage and both clients are in place
        // before the first request, letting that first page drive the progress bar.
        configureWebView()
        loadLinkFromIntent()
    }

    private fun configureWebView() {
        val webView = binding.webView
        with(webView.settings) {
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        webView.webChromeClient = createChromeClient()
        webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        webView.webViewClient = createWebViewClient()
    }

    private fun createChromeClient(): ChromeClient = ChromeClient()

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
                // Showing the WebView here means it becomes visible only after a page has finished
                // loading, never during the load itself.
                binding.webView.visibility = View.VISIBLE
                super.onPageFinished(view, url)
            }
        }
    }

    private fun loadLinkFromIntent() {
        // With no extras or no "links" string, nothing is loaded and the views stay as the layout
        // defines them.
        intent.extras?.getString("links")?.let { binding.webView.loadUrl(it) }
    }

    private fun setupViews() {
        binding.backButton.setOnClickListener { finish() }
        intent.extras?.getString("title")?.let { binding.titleText.text = it }
    }

    /**
     * Each override hands straight to WebChromeClient, so JavaScript alert, confirm and prompt
     * keep the base class behaviour.
     */
    class ChromeClient : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            return super.onJsAlert(view, url, message, result)
        }

        override fun onJsConfirm(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            return super.onJsConfirm(view, url, message, result)
        }

        override fun onJsPrompt(
            view: WebView,
            url: String,
            message: String,
            defaultValue: String,
            result: JsPromptResult
        ): Boolean {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }
    }
}
