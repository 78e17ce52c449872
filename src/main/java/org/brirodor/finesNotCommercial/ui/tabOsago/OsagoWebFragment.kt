/*
 * Shows a vehicle-adding web page in a WebView, opened with the stored email and a car number
 * split into its letter part and trailing code. A UTM string from the arguments is appended to the
 * start URL and to every link followed, unless the URL already contains "utm_". The WebView
 * history is saved in instance state and restored on recreation. Back presses step through that
 * history before falling back to the base fragment's handling.
 */
package org.brirodor.finesNotCommercial.ui.tabOsago

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import org.brirodor.finesNotCommercial.databinding.FragmentOsagoWebBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class OsagoWebFragment : BaseFragment<FragmentOsagoWebBinding>() {
	private lateinit var backPressedCallback: OnBackPressedCallback
	private var webViewState: Bundle? = null
	/**
	 * Null once the view is gone, so onSaveInstanceState can run after the view is destroyed
	 * without touching binding.
	 */
	private val mutableBinding: FragmentOsagoWebBinding? get() = view?.let { binding }

	private val autoNumber: String?
		get() = arguments?.getString(AUTO_NUMBER)

	private val utm: String?
		get() = arguments?.getString(UTM_PARAM)

	companion object {
		private const val AUTO_NUMBER = "AUTO_NUMBER"
		private const val UTM_PARAM = "UTM_PARAM"

		// The UTM string is stored only when given and is later appended verbatim, so it must
		// already be in query form, such as utm_source=x.
		fun newInstance(autoNumber: String, utm: String? = null): OsagoWebFragment {
			return OsagoWebFragment().apply {
				arguments = Bundle().apply {
					putString(AUTO_NUMBER, autoNumber)
					utm?.let { putString(UTM_PARAM, it) }
				}
			}
		}
	}

	private fun initBackPressed() {
		// Goes back in web history while there is any. Otherwise it disables itself before
		// delegating, so later presses skip it until onResume enables it again.
		backPressedCallback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				if (binding.fullWebView.canGoBack()) {
					binding.fullWebView.goBack()
				} else {
					isEnabled = false
					handleOnBackPressed(requireActivity())
				}
			}
		}
		requireActivity().onBackPressedDispatcher.addCallback(
			viewLifecycleOwner,
			backPressedCallback
		)
	}

	/**
	 * Example: with a utm of utm_source=x, a URL containing ? gets &utm_source=x and a URL with no
	 * ? gets ?utm_source=x. A URL that already contains utm_ is left unchanged.
	 */
	private fun processUrl(startUrl: String): String {
		val baseUrl = startUrl.toString()
		val utm = utm
		Log.d("OsagoWebFragment", "Base URL: $baseUrl")
		Log.d("OsagoWebFragment", "UTM: $utm")
		if (utm != null && !baseUrl.contains("utm_")) {
			val separator = if (baseUrl.contains("?")) "&" else "?"
			return "$baseUrl$separator$utm"
		}
		return baseUrl
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun initView() {
		BaseApplicationContext.setCurrentFragment(OsagoWebFragment::class.simpleName)

		binding.fullWebView.settings.apply {
			javaScriptEnabled = true
			domStorageEnabled = true
			cacheMode = WebSettings.LOAD_DEFAULT
		}

		binding.actionBar.visibility = View.VISIBLE
		binding.actionBar.setOnBackClickListener { handleOnBackPressed(requireActivity()) }
		val state = BaseApplicationContext.lastEmail
		val number = autoNumber.orEmpty()
		// Example: A123BC77 has its last letter at index 5, which gives A123BC and 77. With no
		// letters the index is -1, so the first part is empty and the code is the whole number.
		val lastItemOfText = number.indexOfLast { it.isLetter() }
		val firstPart = number.subSequence(startIndex = 0, endIndex = lastItemOfText + 1).toString()
		val secondPart =
			number.subSequence(startIndex = lastItemOfText + 1, endIndex = number.length).toString()
		val startUrl =
			"https://partner-portal.example/app/addNewVehicle?email=${Uri.encode(state)}&number=${
				Uri.encode(firstPart)
			}&code=$secondPart"

		val processedUrl = processUrl(startUrl)
		binding.fullWebView.webViewClient = object : WebViewClient() {
			// Cancels every navigation and reloads it through loadUrl after applying the same UTM
			// rule as processUrl; a request without a URL loads nothing.
			override fun shouldOverrideUrlLoading(
				view: WebView?,
				request: WebResourceRequest?
			): Boolean {
				Log.d("onGetInsurancePolicyClick", "BUiLD WEBCLIENT")


				request?.url?.let { uri ->
					val url = uri.toString()
					val baseUrl = url
					val utm = utm
					Log.d("OsagoWebFragment", "Base URL: $baseUrl")
					Log.d("OsagoWebFragment", "UTM: $utm")
					val finalUrl = if (utm != null && !baseUrl.contains("utm_")) {
						val separator = if (baseUrl.contains("?")) "&" else "?"
						"$baseUrl$separator$utm"
					} else {
						baseUrl
					}
					Log.d("OsagoWebFragment", "Final URL: $finalUrl")

					view?.loadUrl(finalUrl)
				}
				return true
			}
		}
		val savedState = webViewState
		// webViewState is only filled by onViewStateRestored, and when present the WebView's saved
		// history is restored instead of loading the start URL.
		if (savedState != null) {
			binding.fullWebView.restoreState(savedState)
		} else {
			binding.fullWebView.loadUrl(processedUrl)
			Log.d("test_test", "load url = $processedUrl")
		}

		initBackPressed()
	}

	/**
	 * Disabled while paused so that back presses are not intercepted when the fragment is not in
	 * front.
	 */
	override fun onPause() {
		super.onPause()
		binding.fullWebView.onPause()
		backPressedCallback.isEnabled = false
	}

	override fun onResume() {
		super.onResume()
		binding.fullWebView.onResume()
		backPressedCallback.isEnabled = true
	}

	/**
	 * This key must match the one read in onViewStateRestored.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		mutableBinding?.fullWebView?.let { webView ->
			val bundle = Bundle()
			webView.saveState(bundle)
			outState.putBundle("webViewState", bundle)
		}
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		savedInstanceState?.let { state ->
			webViewState = state.getBundle("webViewState")
		}
	}
}
