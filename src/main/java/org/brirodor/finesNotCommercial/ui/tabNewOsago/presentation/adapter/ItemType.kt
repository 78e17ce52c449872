/*
 * Row kinds, one per DataItem subtype.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter

enum class ItemType {
    HEADER,
    OSAGO_LOADING,
    OSAGO_DATA,
    OSAGO_GET_POLICY
}
