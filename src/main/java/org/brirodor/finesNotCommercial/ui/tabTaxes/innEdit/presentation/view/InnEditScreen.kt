/*
 * Renders the edit form for one taxpayer record in two modes, INN and PASSPORT, drawn from the
 * InnEditState that InnEditScreen collects from InnEditViewModel. Every user gesture goes back as
 * an InnEditAction through viewModel.handleAction, and no composable here changes state itself, so
 * each field shows what the view model last emitted. InnEditScreen builds the toolbar, title,
 * optional mode switch and the shared save and delete controls, then hands the mode-specific
 * fields to InnInputView or PassportInputView. Callers supply the focus requesters for the first
 * field of each mode, while the rest of each keyboard focus chain is created and remembered
 * locally.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material.Icon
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
import org.brirodor.finesNotCommercial.R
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
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextFieldErrorMode
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextField
import org.brirodor.finesNotCommercial.ui.compose.views.NavigationToolbar
import org.brirodor.finesNotCommercial.ui.compose.views.SegmentedControl
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi.InnEditAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi.InnEditMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi.InnEditState
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.viewmodel.InnEditViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.components.TaxListCellHeader
import org.brirodor.finesNotCommercial.ui_core.compose.DefaultButton

/**
 * Screen entry point; it holds no state of its own and recomposes whenever the view model's
 * uiState emits. The two focus requesters are passed straight through so the caller can focus the
 * first field of whichever mode is shown.
 */
@Composable
fun InnEditScreen(
    viewModel: InnEditViewModel,
    innFocusRequester: FocusRequester,
    nameFocusRequester: FocusRequester
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // by-delegate makes every new emission trigger recomposition.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier.fillMaxSize().background(MonkeyColors.backgroundSecondary.themeColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is empty. The close icon sends BackPressed and the text action sends
        // SavePressed, the same action the green button below sends, so both save paths go through
        // one handler.
        NavigationToolbar(
            title = "",
            config = AppNavigationToolbarStyles.default().copy(
                backgroundColor = MonkeyColors.gray200.themeColor()
            ),
            backButtonStyle = AppNavigationToolbarBackButtonStyles.defaultIcon().copy(
                image = painterResource(R.drawable.ic_close_grey)
            ),
            actionButtonStyle = AppNavigationToolbarBackButtonStyles.defaultText().copy(
                text = stringResource(R.string.inn_edit_toolbar_action),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            ),
            onBackClick = { viewModel.handleAction(InnEditAction.BackPressed) },
            onActionClick = { viewModel.handleAction(InnEditAction.SavePressed) }
        )

        // weight(1f) gives the scrolling body all the height left under the toolbar. imePadding
        // inside the scrolled column keeps the lower fields reachable while the keyboard is open.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(horizontal = 16.dp)
                .background(MonkeyColors.backgroundSecondary.themeColor()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(20.dp))

            AppText(stringResource(R.string.inn_edit_title),
                color = MonkeyColors.grayPrimary.themeColor(),
                fontConfig = FontConfigs.h2.bold(),
            )

            // Only PASSPORT mode shows anything here: with a non-empty INN it shows a header cell,
            // and with an empty INN it shows a warning instead. INN mode skips both branches and
            // goes straight to the spacing below.
            if (state.mode == InnEditMode.PASSPORT && state.inn.isNotEmpty()) {
                Spacer(modifier = Modifier.height(5.dp))
                // The condition checks state.inn but the displayed number is read from
                // viewModel.inn?.innNumber. That gives null when viewModel.inn is null, even
                // though state.inn is non-empty.
                TaxListCellHeader(
                    passportTaxName = null,
                    taxPayerId = viewModel.inn?.innNumber,
                    icon = painterResource(R.drawable.ic_inn)
                )
            } else if (state.mode == InnEditMode.PASSPORT) {
                Spacer(modifier = Modifier.height(5.dp))
                AppText(stringResource(R.string.inn_edit_passport_warning),
                    color = MonkeyColors.orange100.themeColor(),
                    fontConfig = FontConfigs.caption,
                )
            }

            // When the flag is false the switch is hidden, and the mode stays whatever state.mode
            // already holds.
            if (state.isModeSelectionAvailable) {
                Spacer(modifier = Modifier.height(25.dp))
                // The order of this list must match the index mapping below: position 0 is INN and
                // position 1 is PASSPORT.
                val options = listOf(stringResource(R.string.tax_form_tab_inn), stringResource(R.string.tax_form_tab_passport))

                // The control's callback value is forwarded unchanged into InnEditModeChanged. The
                // displayed selection only moves once the view model emits a state with the new
                // mode.
                SegmentedControl(
                    config = AppSegmentedControlStyles.default(),
                    items = options,
                    selectedIndex = if (state.mode == InnEditMode.INN) 0 else 1
                ) { viewModel.handleAction(InnEditAction.InnEditModeChanged(it)) }
            }

            Spacer(modifier = Modifier.height(25.dp))

            // Only one input group is composed at a time. Switching modes removes the other group
            // from composition, along with its locally remembered focus requesters.
            when (state.mode) {
                InnEditMode.INN -> InnInputView(
                    state = state,
                    innFocusRequester = innFocusRequester,
                    onAction = { viewModel.handleAction(it) },
                    onHintClick = { viewModel.handleAction(InnEditAction.InnHintPressed) }
                )
                InnEditMode.PASSPORT -> PassportInputView(
                    state = state,
                    nameFocusRequester = nameFocusRequester,
                    onAction = { viewModel.handleAction(it) }
                )
            }

            Spacer(modifier = Modifier.height(40.dp))

            // The spinner comes from state.isLoading. This button sends the same SavePressed
            // action as the toolbar action.
            DefaultButton(
                title = stringResource(R.string.inn_edit_button),
                isLoading = state.isLoading,
                config = AppDefaultButtonStyles.defaultGreen()
            ) { viewModel.handleAction(InnEditAction.SavePressed) }

            Spacer(modifier = Modifier.height(10.dp))

            // The clickable is on the full-width 58dp box, so the whole row, not just the icon and
            // label, is the tap target for DeletePressed.
            Box(
                modifier = Modifier.fillMaxWidth().height(58.dp).clickable {
                    viewModel.handleAction(InnEditAction.DeletePressed)
                },
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // contentDescription is null because the text beside it already labels the
                    // action.
                    Icon(painter = painterResource(
                        R.drawable.ic_delete_can),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp).padding(bottom = 4.dp),
                        tint = MonkeyColors.gray600.themeColor()
                    )

                    AppText(
                        text = stringResource(R.string.inn_edit_delete),
                        fontConfig = FontConfigs.footnote,
                        color = MonkeyColors.gray600.themeColor()
                    )
                }
            }
        }
    }
}

/**
 * INN-mode fields: an INN field with a help icon, then a full-name field and its hint. Each edit
 * is sent as its own action, and validation messages come from state as string resource ids.
 */
@Composable
private fun InnInputView(
    state: InnEditState,
    innFocusRequester: FocusRequester,
    onAction: (InnEditAction) -> Unit,
    onHintClick: () -> Unit,
) {
    // remember keeps the same requester across recompositions. The INN field's IME action can then
    // always reach the name field composed below it.
    val fioFocusRequester = remember { FocusRequester() }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ИНН поле
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // textFilter keeps only the first 12 characters, so pasting 15 digits leaves 12. A
            // non-null innValidationError is a resource id resolved to text, and null shows no
            // error.
            FloatingLabelTextField(
                value = state.inn,
                onValueChange = { onAction(InnEditAction.InnChanged(it)) },
                label = stringResource(R.string.tax_form_inn_label),
                modifier = Modifier.focusRequester(innFocusRequester).weight(1f),
                error = state.innValidationError?.let { stringResource(it) },
                config = AppTextFieldStyles.default().copy(keyboardType = KeyboardType.Number, textFilter = { it.take(12) }, errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER),
                onImeAction = { fioFocusRequester.requestFocus() }
            )
            
            Spacer(modifier = Modifier.width(10.dp))
            // Tapping the icon calls onHintClick, which the screen turns into InnHintPressed. The
            // 40dp size includes the 11dp top padding that lines it up with the field.
            Image(
                painter = painterResource(R.drawable.ic_help_inn),
                contentDescription = "innHint",
                modifier = Modifier.size(40.dp).padding(top = 11.dp).clickable { onHintClick() }
            )
        }

        Spacer(modifier = Modifier.height(15.dp))

        // This field has no onImeAction, so the keyboard focus chain ends here.
        FloatingLabelTextField(
            value = state.fio,
            onValueChange = { onAction(InnEditAction.FioChanged(it)) },
            label = stringResource(R.string.tax_form_fio_label),
            modifier = Modifier.focusRequester(fioFocusRequester),
            error = state.fioValidationError?.let { stringResource(it) },
            config = AppTextFieldStyles.default().copy(keyboardType = KeyboardType.Text, capitalization = KeyboardCapitalization.Words, errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER)
        )

        Spacer(modifier = Modifier.height(5.dp))

        AppText(stringResource(R.string.tax_form_fio_hint),
            color = MonkeyColors.gray700.themeColor(),
            fontConfig = FontConfigs.footnote,
        )
    }
}

/**
 * PASSPORT-mode fields in the order name, last name, passport, birthdate. The IME action on each
 * field moves focus to the next one, and the chain stops at the birthdate field.
 */
@Composable
fun PassportInputView(
    state: InnEditState,
    nameFocusRequester: FocusRequester,
    onAction: (InnEditAction) -> Unit
) {
    // These three requesters are remembered per composition of this view. Only the first field's
    // requester comes from the caller.
    val lastnameFocusRequester = remember { FocusRequester() }
    val passportFocusRequester = remember { FocusRequester() }
    val birthdateFocusRequester = remember { FocusRequester() }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        FloatingLabelTextField(
            value = state.name,
            onValueChange = { onAction(InnEditAction.NameChanged(it)) },
            label = stringResource(R.string.tax_form_name_label),
            modifier = Modifier.focusRequester(nameFocusRequester),
            error = state.nameValidationError?.let { stringResource(it) },
            config = AppTextFieldStyles.default().copy(keyboardType = KeyboardType.Text, capitalization = KeyboardCapitalization.Words, errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER),
            onImeAction = { lastnameFocusRequester.requestFocus() }
        )

        Spacer(modifier = Modifier.height(15.dp))

        FloatingLabelTextField(
            value = state.lastname,
            onValueChange = { onAction(InnEditAction.LastnameChanged(it)) },
            label = stringResource(R.string.tax_form_lastname_label),
            modifier = Modifier.focusRequester(lastnameFocusRequester),
            error = state.lastnameValidationError?.let { stringResource(it) },
            config = AppTextFieldStyles.default().copy(keyboardType = KeyboardType.Text, capitalization = KeyboardCapitalization.Words, errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER),
            onImeAction = { passportFocusRequester.requestFocus() }
        )

        Spacer(modifier = Modifier.height(15.dp))

        // textFilter caps input at 11 characters. PassportVisualTransformation changes only what
        // is displayed, so state.passport holds the characters as typed.
        FloatingLabelTextField(
            value = state.passport,
            onValueChange = { onAction(InnEditAction.PassportChanged(it)) },
            label = stringResource(R.string.tax_form_passport_label),
            modifier = Modifier.focusRequester(passportFocusRequester),
            error = state.passportValidationError?.let { stringResource(it) },
            config = AppTextFieldStyles.default().copy(keyboardType = KeyboardType.Number, visualTransformation = PassportVisualTransformation(), textFilter = { it.take(11) }, errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER),
            onImeAction = { birthdateFocusRequester.requestFocus() }
        )

        Spacer(modifier = Modifier.height(15.dp))

        // state.birthdate is kept in dotted form, but the field edits digits only, so dots are
        // stripped here. For example, "12.03.1990" becomes "12031990" and "12." becomes "12".
        val birthdateRaw = buildString {
            state.birthdate.forEach {
                if (it.isDigit()) append(it)
            }
        }

        // Together with the strip above, this forms a round trip: the field works on raw digits
        // capped at 8, and the dotted form is rebuilt before it is sent to the view model.
        FloatingLabelTextField(
            value = birthdateRaw,
            onValueChange = {
                val formatted = buildString {
                    // Each character is copied and a dot is added after positions 1 and 3. For
                    // example, "12031990" becomes "12.03.1990" and "120" becomes "12.0".
                    it.forEachIndexed { index, ch ->
                        append(ch)
                        // A dot follows position 1 even when nothing comes after it, so "12" is
                        // sent as "12.". The trailing dot is dropped again by the digit filter
                        // when the field reads the state back.
                        if ((index == 1 || index == 3)) append('.')
                    }
                }

                onAction(InnEditAction.BirthdateChanged(formatted))
            },
            label = stringResource(R.string.tax_form_birthdate_label),
            modifier = Modifier.focusRequester(birthdateFocusRequester),
            error = state.birthdateValidationError?.let { stringResource(it) },
            config = AppTextFieldStyles.default().copy(keyboardType = KeyboardType.Number, visualTransformation = DateVisualTransformation(), textFilter = { it.take(8) }, errorMode = FloatingLabelTextFieldErrorMode.PLACEHOLDER)
        )

        Spacer(modifier = Modifier.height(15.dp))

        // The lock row closes the passport form. weight(1f) on the text lets it wrap within the
        // width left after the icon and spacer.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_lock),
                contentDescription = "lock",
                modifier = Modifier.size(18.dp),
                colorFilter = ColorFilter.tint(MonkeyColors.gray700.themeColor())
            )

            Spacer(modifier = Modifier.width(7.dp))

            AppText(stringResource(R.string.tax_form_data_safe),
                modifier = Modifier.weight(1f),
                color = MonkeyColors.gray700.themeColor(),
                fontConfig = FontConfigs.footnote.bold(),
            )
        }
    }
}
