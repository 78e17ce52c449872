/*
 * Realtime connection details: host strings keyed by an integer, plus a list of channel names.
 */
package io.jaldafen.android.lib.network.responses.connect

import androidx.annotation.Keep

@Keep
data class RealtimeService (
    val hosts: Map<Int, String>,
    val channels: List<String>,
)
