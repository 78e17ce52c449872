/*
 * Holds one pop-up block's type and its optional background image value.
 */
package io.jaldafen.android.data.network.wss_responses

data class BlockPopUpNet(val type: String, val backgroundImage: String?)
