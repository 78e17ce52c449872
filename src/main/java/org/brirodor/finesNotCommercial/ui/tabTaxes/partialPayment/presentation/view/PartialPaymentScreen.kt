/*
 * Renders a screen for entering a partial payment amount against a total, driven by a view model
 * through actions, state and one-off events. PartialPaymentScreen collects the view model's state,
 * sends LoadInitialData once and then listens for events that call the navigation callbacks. While
 * the state is loading it shows only a spinner; otherwise PartialPaymentContent lays out the
 * total, the amount field, the remaining-amount line, suggestion cards, an optional hint and the
 * proceed button, and it turns user input back into actions. AmountInputField keeps its own text,
 * reformats it on each edit and reports the raw digit string upward.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.extention.removeAllWhitespace
import org.brirodor.finesNotCommercial.extention.toFormatString
import org.brirodor.finesNotCommercial.ui.compose.styles.AppTextFieldStyles
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextField
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.models.mvi.PartialPaymentAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.models.mvi.PartialPaymentEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.models.mvi.PartialPaymentState
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.viewmodel.PartialPaymentViewModel
import org.brirodor.finesNotCommercial.ui_core.customView.ActionBarView
import org.brirodor.finesNotCommercial.utils.Helper

@Composable
fun PartialPaymentScreen(
    viewModel: PartialPaymentViewModel,
    onNavigateBack: () -> Unit = {},
    onNavigateToPayment: (Float) -> Unit = {}
) {
    // The state is collected with lifecycle awareness, so collection pauses while the lifecycle is
    // below STARTED, and each new state recomposes the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, this effect runs once per entry into composition, so LoadInitialData is sent
    // again if the screen leaves and re-enters. The action is sent before collection starts. The
    // collect call then suspends for as long as the effect lives and is cancelled when the screen
    // leaves composition.
    LaunchedEffect(Unit) {
        viewModel.handleAction(PartialPaymentAction.LoadInitialData)
        viewModel.events.collect { event ->
            when (event) {
                is PartialPaymentEvent.NavigateToPayment -> {
                    onNavigateToPayment(event.amount)
                }
                is PartialPaymentEvent.NavigateBack -> {
                    onNavigateBack()
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.background_main)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Панель навигации
        AndroidView(
            factory = { context ->
                ActionBarView(context).apply {
                    // The factory runs only when the view is created, so the back listener keeps
                    // the onNavigateBack passed at that moment. It navigates directly instead of
                    // going through the view model's NavigateBack event.
                    setBackIcon(R.drawable.ic_back_arrow)
                    setOnBackClickListener {
                        onNavigateBack()
                    }
                }
            },
            modifier = Modifier.fillMaxWidth()
        )

        // While loading, the spinner replaces all content below the action bar, so the field and
        // button are not composed at all.
        if (state.isLoading) {
            // Показываем загрузку
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Основной контент
            PartialPaymentContent(
                state = state,
                onAmountChanged = { amount ->
                    viewModel.handleAction(PartialPaymentAction.AmountChanged(amount))
                },
                onSuggestionSelected = { suggestion ->
                    viewModel.handleAction(PartialPaymentAction.SuggestionSelected(suggestion.type))
                },
                onProceed = {
                    viewModel.handleAction(PartialPaymentAction.ProceedToPayment)
                }
            )
        }
    }
}

/**
 * Stateless body: every value comes from PartialPaymentState, and every user input leaves through
 * the three callbacks.
 */
@Composable
private fun PartialPaymentContent(
    state: PartialPaymentState,
    onAmountChanged: (String) -> Unit,
    onSuggestionSelected: (SuggestionModel) -> Unit,
    onProceed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Used only to drop focus from the amount field before a suggestion action is forwarded.
    val focusManager = LocalFocusManager.current

    // The scroll modifier comes before background and padding, so the whole padded, coloured
    // column scrolls as one block.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(MonkeyColors.backgroundDialog.themeColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Заголовок
        Text(
            text = stringResource(R.string.taxes_partial_payment_title),
            color = MonkeyColors.grayPrimary.themeColor(),
            fontSize = TextStyles.titleFontSize,
            fontWeight = FontWeight.Bold,
        )

        Spacer(modifier = Modifier.height(5.dp))

        // Общая сумма
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.taxes_partial_payment_total) + " ",
                color = MonkeyColors.gray999999.themeColor(),
                fontSize = TextStyles.caption,
                fontWeight = FontWeight.Normal,
            )
            // The label above ends with a space and this text starts with one, so the two are
            // separated by two spaces.
            Text(
                text = " ${Helper.sumText(state.totalAmount)}",
                color = MonkeyColors.grayPrimary.themeColor(),
                fontSize = TextStyles.caption,
                fontWeight = FontWeight.Medium,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Поле ввода суммы с валидацией
        AmountInputField(
            amount = state.currentAmount,
            error = state.validationError,
            onValueChange = onAmountChanged
        )

        Spacer(modifier = Modifier.height(8.dp))

        // There are three cases. If the remaining amount is exactly 0f and there is no error, the
        // "full" message shows. If there is no error otherwise, the label and remaining sum show.
        // If there is an error, nothing shows here, because the error is passed to the amount
        // field instead. The float is compared with 0f exactly.
        if (state.remainingAmount == 0f && state.validationError == null) {
            Text(
                text = stringResource(R.string.taxes_partial_payment_remaining_full),
                color = MonkeyColors.gray700.themeColor(),
                fontSize = TextStyles.subtitleFontSize,
                fontWeight = FontWeight.Normal
            )
        } else if (state.validationError == null) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.taxes_partial_payment_remaining),
                    color = MonkeyColors.gray700.themeColor(),
                    fontSize = TextStyles.subtitleFontSize,
                    fontWeight = FontWeight.Normal
                )
                Text(
                    text = " ${Helper.sumText(state.remainingAmount)}",
                    color = MonkeyColors.gray700.themeColor(),
                    fontSize = TextStyles.subtitleFontSize,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Spacer(modifier = Modifier.height(20.dp))

        // Подсказки
        if (state.suggestions.isNotEmpty()) {
            // The wrapper clears focus first, then passes the chosen suggestion up; the screen
            // forwards only its type to the view model.
            SuggestionCards(
                suggestions = state.suggestions,
                type = state.selectedSuggestion,
                onSuggestionSelected = { suggestion ->
                    focusManager.clearFocus()
                    onSuggestionSelected(suggestion)
                }
            )

            Spacer(modifier = Modifier.height(16.dp))
        }

        // Дополнительный текст подсказки
        if (state.hintTextRes != 0) {
            // A resource ID of 0 is never valid in Android, so 0 in hintTextRes means no hint, and
            // the guard keeps stringResource from receiving it.
            Text(
                text = stringResource(state.hintTextRes),
                modifier = Modifier.padding(vertical = 8.dp),
                color = MonkeyColors.noticeText.themeColor(),
                fontSize = TextStyles.secondary,
                fontWeight = FontWeight.Medium,
            )

            Spacer(modifier = Modifier.height(20.dp))
        }

        // Кнопка продолжить
        Button(
            onClick = onProceed,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            enabled = state.canProceed,
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MonkeyColors.actionButtonGreen.themeColor(),
                disabledContainerColor = MonkeyColors.actionButtonGreenDisable.themeColor()
            )
        ) {
            proceedButtonContent()
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Holds the displayed text locally but treats amount from state as the source. The view model gets
 * raw digits and sends back a Float that rebuilds the text.
 */
@Composable
private fun AmountInputField(
    amount: Float,
    error: String?,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    onFocusLost: () -> Unit = {},
    onDone: () -> Unit = {}
) {
    // Keyed on amount, so each new currentAmount from state discards the local text and rebuilds
    // it with the cursor at the end. After an edit is reported upward and the view model changes
    // the amount, the field is rebuilt from that value.
    var textFieldValue by remember(amount) {
        // An amount of zero or below shows an empty field rather than a formatted zero, so the
        // floating label stays in its empty position.
        val initText = if (amount <= 0f) "" else amount.toFormatString()
        mutableStateOf(
            TextFieldValue(
                text = initText,
                selection = TextRange(initText.length) // курсор в самый конец
            )
        )
    }
    // The config asks for a numeric keyboard and declares a filter that keeps only digit
    // characters.
    val config = AppTextFieldStyles.default().copy(
        keyboardType = KeyboardType.Number,
        textFilter = { it.filter(Char::isDigit) }
    )

    // On each edit, whitespace is stripped and the rest is parsed as a Float and reformatted. The
    // cursor is forced to the end, so a digit typed mid-text still leaves the cursor at the end.
    // For example, "12 345" becomes raw "12345", which is shown as 12345f formatted and sent
    // upward unparsed as "12345". An empty edit clears the field and sends "".
    FloatingLabelTextField(
        value = textFieldValue,
        onValueChange = { newValue ->
            val raw = newValue.text.removeAllWhitespace()
            val formatted = if (raw.isEmpty()) "" else raw.toFloat().toFormatString()
            textFieldValue = TextFieldValue(
                text = formatted,
                selection = TextRange(formatted.length)
            )
            onValueChange(raw)
        },
        label = stringResource(R.string.taxes_partial_payment_amount_label),
        modifier = modifier,
        error = error,
        config = config.copy(keyboardActions = KeyboardActions(onDone = { onDone() })),
        onBlur = {
            if (textFieldValue.text.contains(",")) {
                // On blur, everything from the first comma onward is dropped, so "150,50" becomes
                // "150". Only the local text changes here; onValueChange is not called, so the
                // view model's amount is untouched.
                textFieldValue = textFieldValue.copy(text = textFieldValue.text.substringBefore(","))
            }
            onFocusLost.invoke()
        }
    )
}
