/*
 * Picks which of the two screen variants is shown; the state defaults to DEBT.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi

enum class TaxMoreInfoMode {
    PENI,
    DEBT
}
