/*
 * Renders a label, two text fields bound to state.name and state.lastname, and a check button.
 * There is no container of its own here, so the parent composable sets how these pieces are laid
 * out. Each keystroke goes to the view model as NameChanged or LastnameChanged, and each field
 * shows only what the state holds. Validation errors arrive in the state as string resource ids
 * and are turned into text here. Two remembered focus requesters let the first field's keyboard
 * action move focus to the second field.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.components.startView

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.AppDefaultButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppTextFieldStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextFieldErrorMode
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextField
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.viewmodel.TaxOnboardingViewModel
import org.brirodor.finesNotCommercial.ui_core.compose.DefaultButton

@Composable
fun TaxOnboardingFioEnteringView(
    state: TaxOnboardingState,
    viewModel: TaxOnboardingViewModel
) {
    // remember keeps one requester per field across recompositions, so the callback on the first
    // field targets the same instance that is attached to the last-name field's modifier.
    val nameFocusRequester = remember { FocusRequester() }
    val lastnameFocusRequester = remember { FocusRequester() }

    Spacer(Modifier.height(22.dp))

    AppText(
        text = stringResource(R.string.tax_onboarding_fio_label),
        fontConfig = FontConfigs.secondary.medium(),
        color = themeColor(MonkeyColors.grayPrimary),
    )

    Spacer(Modifier.height(8.dp))

    // This is a controlled field: the text shown comes from state.name, so typed characters appear
    // only once the view model has written them back into the state.
    FloatingLabelTextField(
        value = state.name,
        onValueChange = { newValue ->
            viewModel.handleAction(
                TaxOnboardingAction.NameChanged(newValue)
            )
        },
        label = stringResource(R.string.tax_form_name_label),
        modifier = Modifier
            .focusRequester(
                focusRequester = nameFocusRequester,
            ),
        error = state.nameValidationError?.let {
            stringResource(it)
        },
        config = AppTextFieldStyles.default()
            .copy(
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER,
            ),
        onImeAction = {
            lastnameFocusRequester.requestFocus()
        }
    )

    Spacer(Modifier.height(15.dp))

    // This field sets no onImeAction, so its keyboard action does not press the check button.
    FloatingLabelTextField(
        value = state.lastname,
        onValueChange = { newValue ->
            viewModel.handleAction(
                TaxOnboardingAction.LastnameChanged(newValue)
            )
        },
        label = stringResource(R.string.tax_form_lastname_label),
        error = state.lastnameValidationError?.let {
            stringResource(it)
        },
        modifier = Modifier
            .focusRequester(
                focusRequester = lastnameFocusRequester,
            ),
        config = AppTextFieldStyles.default()
            .copy(
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER,
            ),
    )

    Spacer(Modifier.height(24.dp))

    // isLoading from the state drives the button's loading display. The click sends
    // CheckTaxesPressed with no field values, because the values already reached the view model
    // through the change actions.
    DefaultButton(
        title = stringResource(R.string.check_nalogi),
        isLoading = state.isLoading,
        config = AppDefaultButtonStyles.defaultGreen(),
        onClick = {
            viewModel.handleAction(
                TaxOnboardingAction.CheckTaxesPressed
            )
        }
    )
}
