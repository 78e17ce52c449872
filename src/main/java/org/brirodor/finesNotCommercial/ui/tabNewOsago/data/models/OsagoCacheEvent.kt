/*
 * Events carried by OsagoCache's event stream; RefreshRequested is the only one.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models

sealed class OsagoCacheEvent {
    data object RefreshRequested : OsagoCacheEvent()
}
