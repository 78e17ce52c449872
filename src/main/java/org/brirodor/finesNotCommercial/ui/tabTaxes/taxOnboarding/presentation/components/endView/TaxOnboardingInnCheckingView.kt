/*
 * Builds the final onboarding step, where the result of a tax-debt check sits above a name form,
 * an optional email form and a continue button. Everything shown is read from TaxOnboardingState,
 * and every edit or tap goes back as a TaxOnboardingAction through viewModel.handleAction, so the
 * view keeps no form data of its own. Two remembered focus requesters connect the fields: the name
 * field takes focus once when the view first appears, and its keyboard action moves focus to the
 * email field only while that field is shown. A private helper draws the status banner for each
 * check state.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.components.endView

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.R as AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.AppDefaultButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppTextFieldStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextField
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextFieldErrorMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingCheckState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.viewmodel.TaxOnboardingViewModel
import org.brirodor.finesNotCommercial.ui_core.compose.DefaultButton

/**
 * The fields are controlled: typing sends a change action, and the text changes on screen only
 * after the view model puts the new value into innName or email and the screen recomposes with
 * that state.
 */
@Composable
fun TaxOnboardingInnCheckingView(
    state: TaxOnboardingState,
    viewModel: TaxOnboardingViewModel
) {
    // Wrapped in remember so the same requester survives recomposition; a new instance each pass
    // would lose its link to the field's focusRequester modifier.
    val fioFocusRequester = remember { FocusRequester() }
    val emailFocusRequester = remember { FocusRequester() }
    
    // Keyed on Unit, so it runs once when the view enters composition and not on each state
    // change. It runs after composition, by which point the requester is attached to the name
    // field.
    LaunchedEffect(Unit) {
        fioFocusRequester.requestFocus()
    }

    // The vertical scroll keeps every field and the button reachable when the keyboard insets
    // added by imePadding shrink the visible space.
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The banner text depends only on innCheckState, so it updates as the check moves from
        // CHECKING to a result while the user fills in the form.
        InnCheckingView(state.innCheckState)
        
        Spacer(Modifier.height(20.dp))
        
        // ФИО поле - всегда показываем
        FloatingLabelTextField(
            value = state.innName,
            onValueChange = { viewModel.handleAction(TaxOnboardingAction.InnNameChanged(it)) },
            label = stringResource(AppResources.string.tax_form_fio_label),
            modifier = Modifier.focusRequester(fioFocusRequester),
            error = state.fioValidationError?.let { stringResource(it) },
            config = AppTextFieldStyles.default().copy(
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER
            ),
            onImeAction = {
                if (state.shouldShowEmail) {
                    emailFocusRequester.requestFocus()
                }
            }
        )

        Spacer(Modifier.height(5.dp))

        AppText(
            stringResource(AppResources.string.tax_form_fio_hint),
            fontConfig = FontConfigs.footnote,
            color = MonkeyColors.gray700.themeColor()
        )

        // Поле Email - показываем только если флаг true
        if (state.shouldShowEmail) {
            // This spacer sits inside the condition, so the gap before the email field disappears
            // together with the field.
            Spacer(Modifier.height(25.dp))

            // No onImeAction is given here, so the keyboard action on the email field does not
            // move focus anywhere.
            FloatingLabelTextField(
                value = state.email,
                onValueChange = { viewModel.handleAction(TaxOnboardingAction.EmailChanged(it)) },
                label = stringResource(AppResources.string.tax_form_email_label),
                modifier = Modifier.focusRequester(emailFocusRequester),
                error = state.emailValidationError?.let { stringResource(it) },
                config = AppTextFieldStyles.default().copy(
                    keyboardType = KeyboardType.Email,
                    errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER
                )
            )
        }

        Spacer(Modifier.height(40.dp))
        // The button does not check the fields itself. It only sends ContinuePressed, and any
        // errors come back through fioValidationError and emailValidationError in the next state.
        // While state.isLoading is true, the button shows its loading look.
        DefaultButton(
            title = stringResource(AppResources.string.continue_nalogi),
            isLoading = state.isLoading,
            config = AppDefaultButtonStyles.defaultGreen(),
            onClick = { viewModel.handleAction(TaxOnboardingAction.ContinuePressed) }
        )
    }
}

/**
 * Draws a fixed-height (44dp) rounded gray banner and centers one icon-and-text row for each check
 * state.
 */
@Composable
private fun InnCheckingView(state: TaxOnboardingCheckState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(MonkeyColors.gray200.themeColor()),
        contentAlignment = Alignment.Center
    ) {
        when (state) {
            TaxOnboardingCheckState.CHECKING -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Rows are top-aligned, so the 1dp top padding nudges the spinner down to sit
                    // level with the subtitle text.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(18.dp)
                            .padding(top = 1.dp),
                        color = MonkeyColors.gray800.themeColor(),
                        strokeWidth = 1.5.dp
                    )
                    AppText(
                        "Проверяем задолженности",
                        color = MonkeyColors.gray800.themeColor(),
                        fontConfig = FontConfigs.subtitle
                    )
                }
            }
            // NO_DEBTS and HAS_DEBTS use the same completed-check icon, and only the label tells
            // the two results apart.
            TaxOnboardingCheckState.NO_DEBTS -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The 4dp top padding inside the 18dp box shrinks the icon and shifts it down,
                    // which lines it up with the text under top alignment.
                    Image(
                        modifier = Modifier
                            .size(18.dp)
                            .padding(top = 4.dp),
                        painter = painterResource(AppResources.drawable.ic_tax_check_completed),
                        contentDescription = ""
                    )
                    AppText(
                        "Проверка завершена",
                        color = MonkeyColors.gray800.themeColor(),
                        fontConfig = FontConfigs.subtitle
                    )
                }
            }
            // Shown when debts were found. Its layout is the same as NO_DEBTS, so style changes to
            // one branch have to be repeated in the other.
            TaxOnboardingCheckState.HAS_DEBTS -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        modifier = Modifier
                            .size(18.dp)
                            .padding(top = 4.dp),
                        painter = painterResource(AppResources.drawable.ic_tax_check_completed),
                        contentDescription = ""
                    )
                    AppText(
                        "Найдены задолженности",
                        color = MonkeyColors.gray800.themeColor(),
                        fontConfig = FontConfigs.subtitle
                    )
                }
            }
        }
    }
}
