/*
 * Actions a pop-up presenter handles: closing, reporting size when ready, user properties,
 * input-bar offset, event tracking and links. Two of them may throw UnsupportedEncodingException.
 */
package io.jaldafen.android.data.network.js_interface.pop_up

import java.io.UnsupportedEncodingException

interface IJSPopUpPresenter {
    fun close()
    fun popUpIsReady(width: Int, height: Int)
    @Throws(UnsupportedEncodingException::class)
    fun setUserProperty(props: String)
    fun setTopOffsetCurrentInputBar(topOffset: Int)
    @Throws(UnsupportedEncodingException::class)
    fun trackEvent(eventName: String)
    fun openLink(url: String)
}
