/*
 * Opens the page at the URL passed under PARAM_URL in a WebView with JavaScript on. initArguments
 * reads that URL, and the order id under PARAM_ORDER_ID, before initView loads the page.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.brirodor.finesNotCommercial.R;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class ConfirmFragment extends BaseSubFragment {

	public final static String PARAM_URL = "PARAM_URL";
	public final static String PARAM_ORDER_ID = "PARAM_ORDER_ID";
	private String url;
	private String orderId;

	@Override
	protected int getViewId() {
		return R.layout.fragment_html;
	}

	@Override
	protected void initArguments() {
		super.initArguments();
		url = getArguments().getString(PARAM_URL);
		orderId = getArguments().getString(PARAM_ORDER_ID);
	}

	@Override
	protected void initView(View view) {
		super.initView(view);

		WebView webView = aq.id(R.id.webView).getWebView();
		webView.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to a browser.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
		webView.loadUrl(url);
	}
}
