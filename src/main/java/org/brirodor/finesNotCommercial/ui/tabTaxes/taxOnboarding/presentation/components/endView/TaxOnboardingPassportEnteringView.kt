/*
 * Renders the passport step of the tax onboarding flow as a scrolling form with passport number,
 * birthdate and an optional email field, followed by a continue button. Every value shown comes
 * from the immutable state, and every edit or button press is sent to the view model's
 * handleAction as a TaxOnboardingAction. Three focus requesters chain the fields so that the
 * keyboard action moves from passport to birthdate and then to email. The email field and its
 * focus target exist only while the state's shouldShowEmail flag is true.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.components.endView

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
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
import org.brirodor.finesNotCommercial.ui.compose.textfieldvisual.DateVisualTransformation
import org.brirodor.finesNotCommercial.ui.compose.textfieldvisual.PassportVisualTransformation
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextField
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextFieldErrorMode
import org.brirodor.finesNotCommercial.ui.compose.views.TextFieldConfig
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.models.mvi.TaxOnboardingState
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.presentation.viewmodel.TaxOnboardingViewModel
import org.brirodor.finesNotCommercial.ui_core.compose.DefaultButton

/**
 * Экран ввода паспортных данных (паспорт, дата рождения, email).
 */
@Composable
fun TaxOnboardingPassportEnteringView(
    state: TaxOnboardingState,
    viewModel: TaxOnboardingViewModel,
) {
    // Each requester is remembered so that the same instance stays attached to its field's
    // modifier across recompositions.
    val passportRequester = remember { FocusRequester() }
    val birthdateRequester = remember { FocusRequester() }
    val emailRequester = remember { FocusRequester() }

    // Keyed on Unit, so it runs once when the view enters composition. Because the effect runs
    // after that composition is applied, the passport field's requester is already attached when
    // focus is requested.
    LaunchedEffect(Unit) {
        passportRequester.requestFocus()
    }

    // Scroll comes before imePadding so the padded content can scroll above the keyboard. In the
    // passport field below, the text filter keeps at most 10 characters, and the keyboard action
    // moves focus to the birthdate field.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Поле паспорта
        FloatingLabelTextField(
            value = state.passport,
            onValueChange = remember(viewModel) {
                { text -> viewModel.handleAction(TaxOnboardingAction.PassportChanged(text)) }
            },
            label = stringResource(R.string.tax_form_passport_label),
            modifier = Modifier.focusRequester(passportRequester),
            error = state.passportValidationError?.let { stringResource(it) },
            config = AppTextFieldStyles.default().copy(
                keyboardType = KeyboardType.Number,
                visualTransformation = PassportVisualTransformation(),
                textFilter = remember { { raw -> raw.take(10) } },
                errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER,
            ),
            onImeAction = remember { { birthdateRequester.requestFocus() } },
        )

        // Иконка замка
        Spacer(modifier = Modifier.height(10.dp))
        // Row holding a lock icon and a short note, both tinted gray700 from the theme.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Sized 18 by 18 dp, with the theme colour applied through a tint filter rather than
            // baked into the drawable.
            Image(
                painter = painterResource(R.drawable.ic_lock),
                contentDescription = "lock",
                modifier = Modifier.size(18.dp, 18.dp),
                colorFilter = ColorFilter.tint(themeColor(MonkeyColors.gray700) ),
            )
            Spacer(modifier = Modifier.width(7.dp))
            // Weight 1f gives the note the width left after the icon and spacer, so long text
            // wraps inside the row.
            AppText(
                stringResource(R.string.tax_form_data_safe),
                modifier = Modifier.weight(1f),
                color = themeColor(MonkeyColors.gray700),
                fontConfig = FontConfigs.footnote.bold(),
            )
        }

        Spacer(modifier = Modifier.height(25.dp))

        // Поле даты рождения
        FloatingLabelTextField(
            value = state.birthdate.filter { char -> char.isDigit() },
            onValueChange = remember(viewModel) {
                { newText ->
                    val formatted = buildString {
                        // The field works on bare digits: the shown value strips the dots from
                        // state.birthdate, and the filter caps input at 8 characters. This loop
                        // puts the dots back before the value is stored.
                        newText.forEachIndexed { index, char ->
                            append(char)
                            // A dot follows the 2nd and 4th characters. For example, "12051990"
                            // becomes "12.05.1990", "120" becomes "12.0", and "12" becomes "12."
                            // with a trailing dot that the digit filter hides again on display.
                            if ((index == 1 || index == 3)) append('.')
                        }
                    }
                    // The view model receives the dotted form, while the field only ever shows
                    // digits.
                    viewModel.handleAction(TaxOnboardingAction.BirthdateChanged(formatted))
                }
            },
            label = stringResource(R.string.tax_form_birthdate_label),
            modifier = Modifier.focusRequester(birthdateRequester),
            error = state.birthdateValidationError?.let { stringResource(it) },
            config = AppTextFieldStyles.default().copy(
                keyboardType = KeyboardType.Number,
                visualTransformation = DateVisualTransformation(),
                textFilter = remember { { raw -> raw.take(8) } },
                errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER,
            ),
            onImeAction = remember(state) { {
                // Если email поле видимо, фокусируемся на нём
                if (state.shouldShowEmail)
                    // The lambda is remembered with state as its key, so it is rebuilt on each new
                    // state and reads the current flag. When email is hidden, the keyboard action
                    // does nothing, because emailRequester is attached only while the email field
                    // is composed.
                    emailRequester.requestFocus()
            } },
        )

        // While this is false, the email field and its spacer leave the layout entirely, and no
        // error text is shown for them.
        if (state.shouldShowEmail) {
            // The email field uses the email keyboard and has no text filter or visual
            // transformation, so the view model receives the text exactly as typed.
            Spacer(modifier = Modifier.height(25.dp))

            // Поле email
            FloatingLabelTextField(
                value = state.email,
                onValueChange = remember(viewModel) {
                    { newText -> viewModel.handleAction(TaxOnboardingAction.EmailChanged(newText)) }
                },
                label = stringResource(R.string.tax_form_email_label),
                modifier = Modifier.focusRequester(emailRequester),
                error = state.emailValidationError?.let { stringResource(it) },
                config = AppTextFieldStyles.default().copy(
                    keyboardType = KeyboardType.Email,
                    errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER,
                ),
            )
        }

        // Fixed gap before the button. The button shows its loading state from state.isLoading and
        // sends ContinuePressed through a lambda remembered per view model.
        Spacer(modifier = Modifier.height(40.dp))

        // Кнопка продолжить
        DefaultButton(
            title = stringResource(R.string.continue_nalogi),
            isLoading = state.isLoading,
            config = AppDefaultButtonStyles.defaultGreen(),
            onClick = remember(viewModel) { { viewModel.handleAction(TaxOnboardingAction.ContinuePressed) } },
        )
    }
}
