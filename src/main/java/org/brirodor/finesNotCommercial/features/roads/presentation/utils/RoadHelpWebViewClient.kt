/*
 * Sends navigations out of the help WebView to external activities and relays page start and
 * finish events to the supplied callbacks. Both shouldOverrideUrlLoading overloads funnel into
 * handleUrl, whose Boolean tells the WebView whether the navigation was consumed.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Custom WebViewClient для обработки специальных ссылок в HTML контенте справки
 */
class RoadHelpWebViewClient(
    private val context: Context,
    private val onPageStarted: () -> Unit = {},
    private val onPageFinished: () -> Unit = {}
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A missing request or URL returns false, letting the WebView load it normally.
        val url = request?.url?.toString() ?: return false
        return handleUrl(url)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url == null) return false
        return handleUrl(url)
    }

    // Returns true once startActivity succeeds, so the WebView does not load the URL itself; tel:
    // opens the dialer, mailto: a send intent, and anything else an ACTION_VIEW intent.
    private fun handleUrl(url: String): Boolean {
        return try {
            when {
                url.startsWith("tel:") -> {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    context.startActivity(intent)
                    true
                }

                url.startsWith("mailto:") -> {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    context.startActivity(intent)
                    true
                }

                url.startsWith("http://") || url.startsWith("https://") -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                    true
                }

                else -> {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                    true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If no activity can take the intent or the start fails, false lets the WebView try
            // the URL itself.
            false
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageFinished.invoke()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        onPageStarted.invoke()
    }
}
