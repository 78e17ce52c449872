/*
 * Selects which identifier the onboarding works with, INN or passport.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi

enum class TaxOnboardingMode {
    INN,
    PASSPORT,
}
