/*
 * Reads and writes the token through the shared BaseApplicationContext field, so every instance
 * sees one value.
 */
package org.brirodor.finesNotCommercial.data.repository

import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/** This device's push token. */
class DeviceRepository {
    fun getDeviceToken(): String? = BaseApplicationContext.deviceToken

    fun setDeviceToken(token: String?) {
        BaseApplicationContext.deviceToken = token
    }
}
