/*
 * Polls the alarm manager for active OSAGO alarms in an endless loop and publishes each result
 * into Compose state. It clears the loading flag after every attempt, whether or not the attempt
 * succeeded.
 */
package org.brirodor.finesNotCommercial.debug

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Цикл загрузки отложенных пушей: обновляет список каждые 5 секунд.
 */
internal suspend fun loadScheduledPushes(
    alarmManager: AlarmVisualizationManager,
    allScheduledPushes: MutableState<List<AlarmVisualizationManager.AlarmInfo>>,
    isLoading: MutableState<Boolean>
) {
    while (true) {
            try {
                allScheduledPushes.value = alarmManager.getAllActiveOsagoAlarms()
                isLoading.value = false
            } catch (e: Exception) {
                Log.e("OSAGO_DEBUG_PANEL", "Error loading scheduled pushes", e)
                isLoading.value = false
            }
        // This call sits outside the try, so cancelling the coroutine while it waits here ends the
        // loop.
        delay(5000)
    }
}
