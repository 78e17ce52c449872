/*
 * Loading states: idle, loading, or an error whose message may be null.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models

sealed class OsagoLoadingState {
    object Idle : OsagoLoadingState()
    object Loading : OsagoLoadingState()
    data class Error(val message: String?) : OsagoLoadingState()
}
