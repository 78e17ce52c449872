/*
 * Shows one of two onboarding views, chosen by the stage in the view model's UI state. It
 * recomposes whenever that state changes.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.components.endView.TaxOnboardingEndView
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.components.startView.TaxOnboardingStartView
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingStage
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.viewmodel.TaxOnboardingViewModel

@Composable
fun TaxOnboardingScreen(viewModel: TaxOnboardingViewModel) {
    // Collection pauses while the lifecycle is below STARTED, so state changes that arrive in the
    // background are picked up on return.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The when is exhaustive over the stage enum, so adding a stage fails to compile until it is
    // given a view here.
    when (state.taxOnboardingStage) {
        TaxOnboardingStage.START -> TaxOnboardingStartView(state, viewModel)
        TaxOnboardingStage.END -> TaxOnboardingEndView(state, viewModel)
    }
}
