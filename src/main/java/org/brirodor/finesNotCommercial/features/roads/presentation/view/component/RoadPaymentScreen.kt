/*
 * Renders the road-toll payment screen in Compose. RoadPaymentScreen collects the view model's
 * state with lifecycle awareness and passes each snapshot, plus the model's onAction handler, into
 * RoadPaymentContent. RoadPaymentContent keeps no screen state of its own. Every interaction
 * (expanding the list, picking charges, editing payer fields, paying, opening terms, saving the
 * card) becomes a RoadPaymentAction sent back to the view model, so the UI only changes when a new
 * state arrives. PaymentTermsText builds the consent sentence with clickable link words, and the
 * preview renders the content with no charges and a no-op handler.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.PaymentField
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadPaymentAction
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadPaymentState
import org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel.RoadPaymentViewModel

@Composable
private fun PaymentTermsText(
    onNavigateToTerms: () -> Unit
) {
    // The sentence alternates plain spans and link spans. Each link word sits between
    // pushStringAnnotation and pop, so its tag covers only that word's character range. Without
    // the pop, the tag would stay open and the plain text that follows would also carry it.
    val annotatedString = buildAnnotatedString {
        // Первая часть текста
        withStyle(style = SpanStyle(color = themeColor(MonkeyColors.noticeText))) {
            append("Нажимая «Оплатить через СБП» или «Оплатить картой», вы даете ")
        }

        // "согласие" - ссылка с аннотацией
        pushStringAnnotation(tag = "consent", annotation = "consent")
        withStyle(
            style = SpanStyle(
                color = themeColor(MonkeyColors.actionButtonGreen),
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("согласие")
        }
        pop()

        // Вторая часть текста
        withStyle(style = SpanStyle(color = themeColor(MonkeyColors.noticeText))) {
            append(" на обработку персональных данных на условиях ")
        }

        // "политики" - ссылка с аннотацией
        pushStringAnnotation(tag = "policy", annotation = "policy")
        withStyle(
            style = SpanStyle(
                color = themeColor(MonkeyColors.actionButtonGreen),
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("политики")
        }
        pop()

        // Третья часть текста
        withStyle(style = SpanStyle(color = themeColor(MonkeyColors.noticeText))) {
            append(" и принимаете ")
        }

        // "оферту" - ссылка с аннотацией
        pushStringAnnotation(tag = "offer", annotation = "offer")
        withStyle(
            style = SpanStyle(
                color = themeColor(MonkeyColors.actionButtonGreen),
                textDecoration = TextDecoration.Underline
            )
        ) {
            append("оферту.")
        }
        pop()
    }

    // A tap looks up annotations at the tapped character offset, so taps on plain text find none
    // and do nothing. All three tags call the same onNavigateToTerms callback, and the tag value
    // is never read. For example, a tap inside "политики" finds the "policy" annotation and has
    // the same effect as a tap on "согласие".
    ClickableText(
        text = annotatedString,
        modifier = Modifier.fillMaxWidth(),
        style = TextStyle(fontSize = 14.sp, lineHeight = 19.sp),
        onClick = { offset ->
            annotatedString.getStringAnnotations(start = offset, end = offset)
                .firstOrNull()?.let { onNavigateToTerms() }
        }
    )
}

/**
 * Reads everything from state and reports every change through onAction, so it can be previewed or
 * tested with a hand-built state and any handler.
 */
@Composable
fun RoadPaymentContent(
    state: RoadPaymentState,
    onAction: (RoadPaymentAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scroll state is remembered, so the scroll position survives recompositions caused by new
    // states.
    val scrollState = rememberScrollState()

    Scaffold(
        modifier = modifier.fillMaxSize(),
        backgroundColor = themeColor(MonkeyColors.backgroundColor)
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Security badges come first, with a small top inset above them.
            SecurityBadgesSection(
                modifier = Modifier.padding(top = 8.dp)
            )

            Spacer(modifier = Modifier.height(8.dp))
            // The section caption uses the same 15dp horizontal inset as the payment column
            // further down, so their left edges line up.
            Text(
                text = "ПРОЕЗДЫ К ОПЛАТЕ",
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 8.dp),
                color = themeColor(MonkeyColors.noticeText),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
            // Сворачиваемый список начислений
            CollapsibleChargeList(
                charges = state.charges,
                selectedChargeIds = state.selectedChargeIds,
                expanded = state.isListExpanded,
                onToggleExpanded = { onAction(RoadPaymentAction.ToggleListExpanded) },
                onToggleChargeSelection = { chargeId ->
                    onAction(RoadPaymentAction.ToggleChargeSelection(chargeId))
                },
                onSelectAll = { onAction(RoadPaymentAction.SelectAllCharges) },
                onDeselectAll = { onAction(RoadPaymentAction.DeselectAllCharges) }
            )

            // Field errors below are looked up in state.fieldErrors by PaymentField key. A field
            // with no entry in the map yields null.
            Spacer(modifier = Modifier.height(8.dp))

            // Информация о плательщике
            PayerInfoSection(
                payerFio = state.payerFio,
                payerEmail = state.payerEmail,
                onFioChange = { onAction(RoadPaymentAction.UpdatePayerFio(it)) },
                onEmailChange = { onAction(RoadPaymentAction.UpdatePayerEmail(it)) },
                fioError = state.fieldErrors[PaymentField.FIO],
                emailError = state.fieldErrors[PaymentField.EMAIL]
            )

            // Кнопки оплаты
            Spacer(modifier = Modifier.height(24.dp))

            // This nested column adds the 15dp horizontal inset for the buttons, the terms text
            // and the save-card row, leaving the sections above at full width.
            Column(
                modifier = Modifier.padding(horizontal = 15.dp)
            ) {
                // SBP and card payment report through separate actions. The processing flag is
                // read straight from state.isProcessingPayment on each recomposition.
                PaymentButtons(
                    onPayWithSbp = { onAction(RoadPaymentAction.PayWithSbp) },
                    onPayWithCard = { onAction(RoadPaymentAction.PayWithCard) },
                    isEnabled = true,
                    isProcessing = state.isProcessingPayment
                )

                Spacer(modifier = Modifier.height(16.dp))
                // Текст согласия с условиями оплаты
                PaymentTermsText(
                    onNavigateToTerms = { onAction(RoadPaymentAction.NavigateToTerms) }
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Сохранить карту
                val interactionSource = remember { MutableInteractionSource() }
                // The whole row is clickable and sends ToggleSaveCard, so a tap on the icon or
                // label toggles the option just like the checkbox. The interaction source is
                // remembered, so the ripple keeps its pressed state across recompositions.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(),
                            onClick = { onAction(RoadPaymentAction.ToggleSaveCard) }
                        )
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The lock icon is decorative. A null contentDescription makes accessibility
                    // services skip it.
                    Icon(
                        painter = painterResource(R.drawable.ic_lock),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = themeColor(MonkeyColors.noticeText)
                    )
                    Spacer(modifier = Modifier.width(8.dp))

                    // weight(1f) makes the label take all leftover width, which pushes the
                    // checkbox to the end of the row.
                    Text(
                        text = "Сохранить карту для быстрой оплаты",
                        modifier = Modifier.weight(1f),
                        color = themeColor(MonkeyColors.noticeText),
                        fontSize = 14.sp
                    )
                    // onCheckedChange ignores the boolean it receives and sends the same toggle as
                    // the row. The displayed check therefore changes only when the view model
                    // flips state.isSaveCardChecked.
                    Checkbox(
                        checked = state.isSaveCardChecked,
                        onCheckedChange = { onAction(RoadPaymentAction.ToggleSaveCard) },
                        modifier = Modifier.size(24.dp),
                        colors = CheckboxDefaults.colors(
                            checkedColor = themeColor(MonkeyColors.actionButtonGreen),
                            uncheckedColor = themeColor(MonkeyColors.checkboxStroke),
                            checkmarkColor = themeColor(MonkeyColors.cardDefaultSolid)
                        )
                    )
                }
            }

            // Bottom spacing keeps the last row clear of the screen edge when scrolled to the end.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Connects the view model to the stateless content. Callers supply the view model; this function
 * does not create one.
 */
@Composable
fun RoadPaymentScreen(
    viewModel: RoadPaymentViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle collects uiState only while the lifecycle is at least STARTED.
    // Each emission recomposes the content with state.value.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // A bound method reference, so every action from the content goes straight to the view model's
    // onAction.
    val onAction = viewModel::onAction

    RoadPaymentContent(
        state = state.value,
        onAction = onAction,
        modifier = modifier
    )
}

/**
 * Preview only. It needs no view model, because RoadPaymentContent takes plain state and a
 * callback.
 */
@Preview
@Composable
private fun RoadPaymentScreenPreview() {
    // MonkeyTheme wraps the content so themeColor lookups resolve in the preview.
    MonkeyTheme() {
        // The state lists no charges and leaves every other field at its default. The no-op
        // onAction means taps in the preview change nothing.
        RoadPaymentContent(
            modifier = Modifier.fillMaxSize(),
            state = RoadPaymentState(
                charges = emptyList()
            ),
            onAction = {}
        )
    }
}
