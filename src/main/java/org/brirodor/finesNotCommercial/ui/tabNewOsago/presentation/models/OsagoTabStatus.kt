/*
 * Three-valued tab status: error, complete, or none.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models

enum class OsagoTabStatus {
    ERROR,
    COMPLETE,
    NONE
}
