/*
 * Keeps one epoch-millisecond timestamp per license plate in SharedPreferences: setOsagoApiRequest
 * writes the current time and getOsagoApiRequest reads it back. Both methods normalize the plate
 * the same way, dropping all whitespace and lowercasing, so "A 123 BC" and "a123bc" share one key.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.local

import android.content.SharedPreferences

import androidx.core.content.edit

import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class LocalDataSourceImpl(
    private val sharedPreferences: SharedPreferences
): LocalDataSource {
    override fun getOsagoApiRequest(licensePlate: String): Long {
        val whitespaceRegex = "\\s+".toRegex()

        val cleanLicensePlate = licensePlate.replace(whitespaceRegex, "")
            .lowercase()
        // A plate that was never recorded yields 0L.
        return BaseApplicationContext.sharedPreferences.getLong(KEY_PREFIX_OSAGO_UPDATE + cleanLicensePlate, 0L)
    }

    override fun setOsagoApiRequest(licensePlate: String) {
        val whitespaceRegex = "\\s+".toRegex()

        val cleanLicensePlate = licensePlate.replace(whitespaceRegex, "")
            .lowercase()
        // This is wall-clock time, so changing the device clock shifts the stored values.
        val timestamp = System.currentTimeMillis()
        sharedPreferences.edit { putLong(KEY_PREFIX_OSAGO_UPDATE + cleanLicensePlate, timestamp) }
    }
    private companion object {
        @Deprecated("use OsagoEntity")
        const val KEY_PREFIX_OSAGO_UPDATE = "osago_api_request_"
    }
}
