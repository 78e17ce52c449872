/*
 * Renders the last onboarding step: a toolbar whose back button sends BackPressed to the view
 * model, then one of two forms chosen by the state's mode. Both forms get the same state and view
 * model, so user input goes back through handleAction and the screen redraws from the state the
 * view model emits next.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.components.endView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.brirodor.finesNotCommercial.ui.compose.styles.AppNavigationToolbarBackButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppNavigationToolbarStyles
import org.brirodor.finesNotCommercial.ui.compose.views.NavigationToolbar
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.viewmodel.TaxOnboardingViewModel

@Composable
fun TaxOnboardingEndView(
    state: TaxOnboardingState,
    viewModel: TaxOnboardingViewModel
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The toolbar sits above either form, so back handling stays the same in both modes.
        NavigationToolbar(
            title = "И последний шаг...",
            config = AppNavigationToolbarStyles.default().copy(
            ),
            backButtonStyle = AppNavigationToolbarBackButtonStyles.defaultIcon(),
            onBackClick = {
                viewModel.handleAction(TaxOnboardingAction.BackPressed)
            },
        )

        // Only INN and PASSPORT are handled. Which form follows the toolbar changes whenever a new
        // state arrives with a different mode.
        when (state.taxOnboardingMode) {
            TaxOnboardingMode.INN -> {
                TaxOnboardingInnCheckingView(
                    state = state,
                    viewModel = viewModel
                )
            }
            TaxOnboardingMode.PASSPORT -> {
                TaxOnboardingPassportEnteringView(
                    state = state,
                    viewModel = viewModel
                )
            }
        }
    }
}
