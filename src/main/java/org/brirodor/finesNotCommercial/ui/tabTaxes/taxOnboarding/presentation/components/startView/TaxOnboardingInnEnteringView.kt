/*
 * Renders the INN entry step of tax onboarding: a label, a numeric text field and a check button,
 * separated by fixed spacers. It displays only what TaxOnboardingState holds and turns each user
 * input into a TaxOnboardingAction for the view model. The shown field value therefore changes
 * only after the view model publishes a new state with an updated inn.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.components.startView

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.AppDefaultButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppTextFieldStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextField
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.viewmodel.TaxOnboardingViewModel
import org.brirodor.finesNotCommercial.ui_core.compose.DefaultButton

/**
 * Emits its children directly with no container of its own, so the caller's layout decides how
 * they are arranged.
 */
@Composable
fun TaxOnboardingInnEnteringView(
    state: TaxOnboardingState,
    viewModel: TaxOnboardingViewModel
) {
    // remember keeps one FocusRequester across recompositions, so the focusRequester modifier
    // stays bound to the same instance.
    val requester = remember { FocusRequester() }
    Spacer(modifier = Modifier.height(22.dp))

    AppText(
        text = stringResource(R.string.tax_onboarding_inn_label),
        color = themeColor(MonkeyColors.grayPrimary),
        fontConfig = FontConfigs.secondary.medium()
    )

    Spacer(modifier = Modifier.height(8.dp))

    // A null innValidationError shows no error; otherwise it is a string resource id that is
    // resolved here. The config cuts the text to 12 characters, and onValueChange keeps only
    // digits, so typing "77-01 2" sends InnChanged("77012").
    FloatingLabelTextField(
        value = state.inn,
        label = stringResource(R.string.tax_onboarding_inn_placeholder),
        error = state.innValidationError
            ?.let { stringResource(id = it) },
        modifier = Modifier.focusRequester(requester),
        config = AppTextFieldStyles.default().copy(
            keyboardType = KeyboardType.Number,
            // an INN has at most 12 digits
            textFilter = { filtered ->
                filtered.take(12)
            },
            hintIcon = painterResource(R.drawable.ic_question_hint)
        ),
        onValueChange = { inn ->
            viewModel.handleAction(TaxOnboardingAction.InnChanged(inn.filter { it.isDigit() }))
        },
        onHintClick = {
            viewModel.handleAction(TaxOnboardingAction.InnHintPressed)
        }
    )

    Spacer(modifier = Modifier.height(20.dp))

    // The check itself is handled by the view model on CheckTaxesPressed; the button only mirrors
    // state.isLoading.
    DefaultButton(
        title = stringResource(R.string.check_nalogi),
        isLoading = state.isLoading,
        config = AppDefaultButtonStyles.defaultGreen(),
        onClick = {
            viewModel.handleAction(TaxOnboardingAction.CheckTaxesPressed)
        }
    )
}
