/*
 * Two onboarding steps, declared in order START then END.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi

enum class TaxOnboardingStage {
    START,
    END,
}
