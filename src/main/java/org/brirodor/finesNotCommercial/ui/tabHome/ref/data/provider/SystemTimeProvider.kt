package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider

import java.util.Calendar

/**
 * Системный провайдер времени
 * Использует системное время устройства
 */
object SystemTimeProvider : TimeProvider {
    /**
     * Calendar.timeInMillis counts milliseconds since the epoch in UTC, so the device time zone
     * does not change it.
     */
    override fun currentTimeMillis(): Long {
        return Calendar.getInstance().timeInMillis
    }
}
