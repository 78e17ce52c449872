/*
 * Renders a Compose form for adding a tax identifier, either as an INN with a full name or as
 * passport details. InnAddScreen collects the view model's uiState and draws a toolbar, a two-item
 * mode switch, the input form for the current mode and a submit button. Every user event becomes
 * an InnAddAction passed to viewModel.handleAction, and the fields change only when a new state
 * arrives through uiState. The two private form composables read field values and nullable
 * validation error resource ids from InnAddState. On each keyboard IME action they move focus to
 * the next field in a fixed chain.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brirodor.finesNotCommercial.R as AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.compose.styles.AppDefaultButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppNavigationToolbarBackButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppNavigationToolbarStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppSegmentedControlStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppTextFieldStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.textfieldvisual.DateVisualTransformation
import org.brirodor.finesNotCommercial.ui.compose.textfieldvisual.PassportVisualTransformation
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextField
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextFieldErrorMode
import org.brirodor.finesNotCommercial.ui.compose.views.NavigationToolbar
import org.brirodor.finesNotCommercial.ui.compose.views.SegmentedControl
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi.InnAddState
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.viewmodel.InnAddViewModel
import org.brirodor.finesNotCommercial.ui_core.compose.DefaultButton

/**
 * The two focus requesters come from the caller, who owns them: innFocusRequester is attached to
 * the INN field and nameFocusRequester to the passport form's name field, so the caller can focus
 * the first field of either mode.
 */
@Composable
fun InnAddScreen(
    viewModel: InnAddViewModel,
    innFocusRequester: FocusRequester,
    nameFocusRequester: FocusRequester
) {
    // Collection follows the lifecycle, so state updates are gathered only while the lifecycle is
    // at least STARTED, and each new InnAddState recomposes the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = themeColor(MonkeyColors.backgroundSecondary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is left empty. The text action button and the green button at the bottom both
        // send AddButtonPressed, so both lead to the same submit handling, while the close icon
        // sends BackPressed.
        NavigationToolbar(
            title = "",
            config = AppNavigationToolbarStyles.default()
                .copy(
                    addDivider = true,
                    dividerColor = themeColor(MonkeyColors.gray200)
                ),
            backButtonStyle = AppNavigationToolbarBackButtonStyles.defaultIcon()
                .copy(image = painterResource(AppResources.drawable.ic_close_grey)),
            actionButtonStyle = AppNavigationToolbarBackButtonStyles.defaultText()
                .copy(
                    text = stringResource(AppResources.string.inn_add_toolbar_action),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                ),
            onBackClick = { viewModel.handleAction(InnAddAction.BackPressed) },
            onActionClick = { viewModel.handleAction(InnAddAction.AddButtonPressed) }
        )
        // weight(1f) gives this column the height left under the toolbar, which bounds the scroll
        // area. Because imePadding comes after verticalScroll, the keyboard inset is added to the
        // scrolled content, so the lower fields can still scroll up above the keyboard.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(horizontal = 16.dp)
                .background(color = themeColor(MonkeyColors.backgroundSecondary)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            AppText(
                text = stringResource(AppResources.string.inn_add_title),
                color = themeColor(MonkeyColors.grayPrimary),
                fontConfig = FontConfigs.h2.bold()
            )
            Spacer(modifier = Modifier.height(25.dp))
            val txtInn = stringResource(AppResources.string.tax_form_tab_inn)
            val txtPassport = stringResource(AppResources.string.tax_form_tab_passport)
            // The selected index is derived only from the mode: INN gives 0 and any other mode
            // gives 1. The tapped index is sent unchanged in InnAddModeChanged, so the order of
            // items here must stay INN first and passport second to match that mapping.
            SegmentedControl(
                items = listOf(
                    txtInn,
                    txtPassport
                ),
                selectedIndex = if (state.mode == InnAddMode.INN) 0 else 1,
                config = AppSegmentedControlStyles.default(),
                onSelected = { viewModel.handleAction(InnAddAction.InnAddModeChanged(index = it)) }
            )
            Spacer(modifier = Modifier.height(25.dp))
            // The when covers both modes without an else branch. Only the form for the current
            // mode is composed, so switching mode drops the other form and its remembered focus
            // requesters.
            when (state.mode) {
                InnAddMode.PASSPROT -> {
                    PassportInputView(
                        state = state,
                        requester = nameFocusRequester,
                        onAction = viewModel::handleAction
                    )
                }
                InnAddMode.INN -> {
                    InnInputView(
                        state = state,
                        requester = innFocusRequester,
                        onAction = viewModel::handleAction,
                        onHintClick = {
                            viewModel.handleAction(InnAddAction.InnHintPressed)
                        }
                    )
                }
            }
            Spacer(modifier = Modifier.height(40.dp))
            // The loading indicator comes from state.isLoading, which this screen only reads and
            // never sets.
            DefaultButton(
                title = stringResource(AppResources.string.inn_add_button),
                isLoading = state.isLoading,
                onClick = { viewModel.handleAction(InnAddAction.AddButtonPressed) },
                config = AppDefaultButtonStyles.defaultGreen()
            )
        }
    }

}

/**
 * The INN form takes the caller's requester for the INN field and owns a requester for the
 * full-name field. Hint taps go through onHintClick, and every other event goes through onAction.
 */
@Composable
private fun InnInputView(
    state: InnAddState,
    requester: FocusRequester,
    onAction: (InnAddAction) -> Unit,
    onHintClick: () -> Unit
) {
    // The remembered requester stays the same object across recompositions, so the INN field's IME
    // action can still reach the full-name field it is attached to.
    val fioFocusRequester = remember { FocusRequester() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The error text is resolved from a resource id only when one is present, and null
            // shows no error. textFilter keeps at most the first 12 characters, so pasting 15
            // digits leaves 12. weight(1f) lets the field fill the row beside the hint icon.
            FloatingLabelTextField(
                value = state.inn,
                error = state.innValidationError?.let { stringResource(it) },
                onValueChange = { onAction(InnAddAction.InnChanged(value = it)) },
                label = stringResource(AppResources.string.tax_form_inn_label),
                modifier = Modifier
                    .focusRequester(focusRequester = requester)
                    .weight(1f),
                config = AppTextFieldStyles.default().copy(
                    keyboardType = KeyboardType.Number,
                    textFilter = { it.take(12) },
                    errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER
                ),
                onImeAction = {
                    fioFocusRequester.requestFocus()
                }
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Padding is applied after size, so the box stays 40 by 40 dp but the image and the
            // clickable area take only its lower 29 dp (40 minus the 11 dp top padding).
            Image(
                painter = painterResource(id = AppResources.drawable.ic_help_inn),
                contentDescription = "innHint",
                modifier = Modifier
                    .size(40.dp)
                    .padding(
                        top = 11.dp
                    )
                    .clickable {
                        onHintClick()
                    }
            )
        }
        Spacer(modifier = Modifier.height(15.dp))
        // The full-name field is last in this form's focus chain, so it has no onImeAction.
        FloatingLabelTextField(
            value = state.fio,
            error = state.fioValidationError?.let { stringResource(it) },
            onValueChange = { onAction(InnAddAction.FioChanged(value = it)) },
            label = stringResource(AppResources.string.tax_form_fio_label),
            modifier = Modifier.focusRequester(focusRequester = fioFocusRequester),
            config = AppTextFieldStyles.default().copy(
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER
            )
        )
        Spacer(modifier = Modifier.height(5.dp))
        AppText(
            text = stringResource(AppResources.string.tax_form_fio_hint),
            color = themeColor(MonkeyColors.gray700),
            fontConfig = FontConfigs.footnote
        )
    }
}

/**
 * The passport form moves focus from name to last name, then passport, then birthdate. The
 * caller's requester sits on the first field, and the other three requesters belong to this
 * composable.
 */
@Composable
private fun PassportInputView(
    state: InnAddState,
    requester: FocusRequester,
    onAction: (InnAddAction) -> Unit,
) {
    // All three requesters are remembered so they survive recomposition, and each is attached to
    // exactly one field below.
    val lastNameFocusRequester = remember { FocusRequester() }
    val passportFocusRequester = remember { FocusRequester() }
    val birthdateFocusRequester = remember { FocusRequester() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FloatingLabelTextField(
            value = state.name,
            error = state.nameValidationError?.let { stringResource(it) },
            onValueChange = { onAction(InnAddAction.NameChanged(value = it)) },
            label = stringResource(AppResources.string.tax_form_name_label),
            modifier = Modifier.focusRequester(focusRequester = requester),
            config = AppTextFieldStyles.default().copy(
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER
            ),
            onImeAction = {
                lastNameFocusRequester.requestFocus()
            }
        )
        Spacer(modifier = Modifier.height(15.dp))
        FloatingLabelTextField(
            value = state.lastname,
            error = state.lastnameValidationError?.let { stringResource(it) },
            onValueChange = { onAction(InnAddAction.LastnameChanged(value = it)) },
            label = stringResource(AppResources.string.tax_form_lastname_label),
            modifier = Modifier.focusRequester(focusRequester = lastNameFocusRequester),
            config = AppTextFieldStyles.default().copy(
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER
            ),
            onImeAction = {
                passportFocusRequester.requestFocus()
            }
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The passport value stays limited to 10 characters by textFilter.
        // PassportVisualTransformation changes only how those characters are drawn, so
        // state.passport holds the unformatted input.
        FloatingLabelTextField(
            value = state.passport,
            error = state.passportValidationError?.let { stringResource(it) },
            onValueChange = { onAction(InnAddAction.PassportChanged(value = it)) },
            label = stringResource(AppResources.string.tax_form_passport_label),
            modifier = Modifier.focusRequester(focusRequester = passportFocusRequester),
            config = AppTextFieldStyles.default().copy(
                keyboardType = KeyboardType.Number,
                visualTransformation = PassportVisualTransformation(),
                textFilter = { it.take(10) },
                errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER
            ),
            onImeAction = {
                birthdateFocusRequester.requestFocus()
            }
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The state keeps the birthdate with dots, but the field is given only its digits, so the
        // user edits up to 8 raw digits while DateVisualTransformation draws the formatted date.
        // The dots are removed here and put back in onValueChange, which keeps that round trip
        // stable.
        FloatingLabelTextField(
            value = state.birthdate
                .filter { it.isDigit() },
            error = state.birthdateValidationError?.let { stringResource(it) },
            onValueChange = { newValue ->
                onAction(
                    InnAddAction.BirthdateChanged(
                        // Puts the dots back after the day and month digits
                        value = buildString {
                            // A dot follows the characters at index 1 and 3. For example
                            // "01021990" becomes "01.02.1990", a partial "010" becomes "01.0", and
                            // an empty input stays empty.
                            newValue.forEachIndexed { index, c ->
                                append(c)
                                if (index == 1 || index == 3) append('.')
                            }
                        }
                    )
                )
            },
            label = stringResource(AppResources.string.tax_form_birthdate_label),
            modifier = Modifier.focusRequester(focusRequester = birthdateFocusRequester),
            config = AppTextFieldStyles.default().copy(
                keyboardType = KeyboardType.Number,
                visualTransformation = DateVisualTransformation(),
                textFilter = { it.take(8) },
                errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER
            )
        )
        Spacer(modifier = Modifier.height(15.dp))
        // The note text takes weight(1f), so it wraps in the width left after the 18 dp lock icon
        // and the 7 dp gap instead of pushing past the row's edge.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(id = AppResources.drawable.ic_lock),
                contentDescription = "lock",
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(
                    color = themeColor(MonkeyColors.gray700)
                )
            )
            Spacer(modifier = Modifier.width(7.dp))
            AppText(
                text = stringResource(AppResources.string.tax_form_data_safe),
                color = themeColor(MonkeyColors.gray700),
                fontConfig = FontConfigs.footnote.bold(),
                modifier = Modifier.weight(1f)
            )
        }

    }
}
