/*
 * Contract for saving and reading a per-plate request timestamp.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.local

interface LocalDataSource {
    fun getOsagoApiRequest(licensePlate: String): Long
    fun setOsagoApiRequest(licensePlate: String)
}
