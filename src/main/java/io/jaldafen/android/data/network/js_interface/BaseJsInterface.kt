/*
 * Lets subclasses tell the page loaded in CarrotWebView that a named method finished, by running
 * window.webView.methodComplete with the method name.
 */
package io.jaldafen.android.data.network.js_interface

import io.jaldafen.android.presentation.mvp.web_view.CarrotWebView

open class BaseJsInterface(private val webView: CarrotWebView) {

    fun methodComplete(methodName: String) {
        webView.executeJsInWebView("javascript:window.webView.methodComplete({method : \"$methodName\"})")
    }
}
