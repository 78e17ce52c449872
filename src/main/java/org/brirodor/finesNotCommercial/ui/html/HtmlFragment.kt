/*
 * Shows either a remote page or an HTML string under an action bar title. The factory methods put
 * one of the link or the text in the arguments, and initView picks its branch by whether a link is
 * present. The progress overlay covers the page until it is ready.
 */
package org.brirodor.finesNotCommercial.ui.html

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import org.brirodor.finesNotCommercial.databinding.FragmentHtmlBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment

/** A page under a title: a link loaded in the web view, or an HTML text shown as is. */
class HtmlFragment : BaseFragment<FragmentHtmlBinding>() {

    override fun initView() {
        val args = requireArguments()
        // A missing title shows as empty.
        binding.actionBar.setTitle(args.getString(PARAM_TITLE) ?: "")
        binding.actionBar.setOnBackClickListener { handleOnBackPressed(activity) }
        // Hides the progress once any page finishes loading.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                binding.fullProgress.visibility = View.GONE
            }
        }
        val link = args.getString(PARAM_LINK)
        if (link != null) {
            // JavaScript is turned on only for loaded links, not for inline HTML.
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.loadUrl(link)
        } else {
            // Inline HTML has nothing to wait for, so the progress is hidden at once. A missing
            // text loads an empty page.
            binding.fullProgress.visibility = View.GONE
            binding.webView.loadDataWithBaseURL(null, args.getString(PARAM_TEXT) ?: "", "text/html", "utf-8", null)
        }
    }

    companion object {
        private const val PARAM_TITLE = "PARAM_TITLE"
        private const val PARAM_LINK = "PARAM_LINK"
        private const val PARAM_TEXT = "PARAM_TEXT"

        @JvmStatic
        fun newInstanceWithLink(title: String?, link: String) = HtmlFragment().apply {
            arguments = Bundle().apply { putString(PARAM_TITLE, title); putString(PARAM_LINK, link) }
        }

        @JvmStatic
        fun newInstanceWithText(title: String?, text: String?) = HtmlFragment().apply {
            arguments = Bundle().apply { putString(PARAM_TITLE, title); putString(PARAM_TEXT, text) }
        }
    }
}
