/*
 * Holds the refresh flag true for three seconds, then resets it to false.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun simulateRefresh(isRefreshing: MutableState<Boolean>) {
    isRefreshing.value = true
    delay(3000)
    isRefreshing.value = false
}
