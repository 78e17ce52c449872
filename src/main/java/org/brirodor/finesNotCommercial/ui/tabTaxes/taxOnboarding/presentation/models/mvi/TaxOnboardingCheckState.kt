/*
 * Status of a debt check: running, debts found, or none found.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi

enum class TaxOnboardingCheckState {
    CHECKING,
    HAS_DEBTS,
    NO_DEBTS,
}
