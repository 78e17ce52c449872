/*
 * Lists four change kinds: CHANGE, ADD, REMOVE and TOTAL.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi

enum class InnChangeType {

    CHANGE,
    ADD,
    REMOVE,
    TOTAL

}
