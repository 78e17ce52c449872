/*
 * Renders the payment success screen: a header, a collapsible summary of the paid entries, the
 * per-payment list, and then follow-up sections built from CompletePaymentState.
 * PaymentSuccessScreen owns the expand flag and hands it as a MutableState to PaymentSummaryCard.
 * The card's arrow button flips that flag, and AnimatedVisibility reads it to show or hide
 * AnimatedPayments. Taps and dismissals on follow-up tabs leave the screen only as
 * CompletePaymentAction values passed to onAction, while the phone input is hidden by local state
 * alone. PaymentDetailCard draws one payment and reports receipt taps through its own callback,
 * and two previews render the screen in light and dark mode.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.getFontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.DocumentsExpiredTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.OsagoTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.RoadDebtTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.TaxDebtTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.TollRoadsTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.UnpaidFinesTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentAction
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentState

/**
 * Builds the whole screen from state and the payments list. The caller must pass state; onAction
 * defaults to a no-op, and payments defaults to three sample entries, so with the defaults the
 * summary reports a count of 3. Nothing here writes to state: user input either flips locally
 * remembered flags or is forwarded through onAction for whoever owns state to handle.
 */
@Composable
fun PaymentSuccessScreen(
    modifier: Modifier = Modifier.fillMaxSize(),
    state: CompletePaymentState,
    onAction: (CompletePaymentAction) -> Unit = {},
    payments: List<PaymentInfo> = listOf(
        PaymentInfo("1", "05 апреля 2025", "562,50 руб.", "750 руб.", "P081PH 77", "18810566241231236143", "123456"),
        PaymentInfo("2", "05 апреля 2025", "562,50 руб.", "750 руб.", "P081PH 77", "18810566241231236143", "123457"),
        PaymentInfo("3", "05 апреля 2025", "562,50 руб.", "750 руб.", "P081PH 77", "18810566241231236143", "123458")
    )
) {
    // Starts expanded, so the detail list is visible on first composition. Plain remember with no
    // keys keeps the value across recompositions but not across configuration changes or after
    // leaving composition. PaymentSummaryCard toggles this same object, and the AnimatedVisibility
    // below reads it.
    val isExpanded = remember { mutableStateOf(true) }
    // Keyed on shouldShowPhoneInput, so the local value is rebuilt whenever that flag changes.
    // Trace: flag true gives visible true. A tap on the input's action sets visible to false, and
    // it stays hidden while the flag stays true. If the flag later goes false and then back to
    // true, remember rebuilds with true and the input is shown again.
    val phoneInputVisible = remember(key1 = state.phoneInputConditions.shouldShowPhoneInput) {
        mutableStateOf(state.phoneInputConditions.shouldShowPhoneInput)
    }
    val isBlockVisible = remember { mutableStateOf(true) }

    // Uses the dialog background color, which the lower section reuses so the area below the
    // divider matches the scaffold.
    Scaffold(
        modifier = modifier,
        backgroundColor = themeColor(color = MonkeyColors.backgroundDialog)
    ) { paddingValues ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Top block on the fineInfo background: header, summary card, the collapsible payment
            // list and a trailing spacer, all centered horizontally.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color =
                            themeColor(
                                color = MonkeyColors.fineInfo
                            )
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The 25.dp vertical padding separates the header from the top edge and from the
                // summary card below it.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 25.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    PaymentSuccessHeader()
                }

                // paymentCount follows the size of the payments list, while totalAmount is a
                // literal and does not change with the list. isExpanded is passed as the
                // MutableState itself so that the card can write to it.
                PaymentSummaryCard(
                    paymentCount = payments.size,
                    totalAmount = "4800 руб.",
                    isExpanded = isExpanded,
                    modifier = Modifier.padding(horizontal = 10.dp)
                )

                // Shows or hides the payment details when isExpanded changes. The list expands
                // from the top and shrinks toward it over 300 ms each way, so it unrolls just
                // below the summary card. After the exit animation ends, the hidden content leaves
                // composition.
                AnimatedVisibility(
                    visible = isExpanded.value,
                    enter = expandVertically(animationSpec = tween(300), expandFrom = Alignment.Top),
                    exit = shrinkVertically(animationSpec = tween(300), shrinkTowards = Alignment.Top)
                ) {

                    // onAction is handed on as is; this screen adds no handling of its own for the
                    // payment list.
                    AnimatedPayments(payments = payments, onAction = onAction)
                }

                // This spacer sits outside AnimatedVisibility, so the 25.dp gap under the summary
                // card remains when the list is collapsed.
                Spacer(Modifier.height(25.dp))
            }

            // A full-width spacer 1.dp high, filled with the card border color, acts as the
            // divider between the success block and the follow-up sections.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(
                        color = themeColor(color = MonkeyColors.borderCard)
                    )
            )

            // Lower block on the dialog background. Its children appear in a fixed order: tabs,
            // phone input, feedback, bottom widget. Each has its own condition, so any of them may
            // be absent.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = themeColor(color = MonkeyColors.backgroundDialog)
                        ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Skipping the wrapper when there are no tabs also drops its 37.dp bottom padding,
                // so an empty tab list leaves no gap.
                if(state.tabs.isNotEmpty()){
                    Column(
                        modifier =
                            Modifier
                                .padding(
                                    bottom =
                                    37.dp
                                ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Tabs are drawn in list order, one section per tab, chosen by the tab's
                        // runtime type. Every branch sends TabClicked with the tab's id on tap.
                        // Only OsagoTab, TollRoadsTab, DocumentsExpiredTab and TaxDebtTab get an
                        // onDismiss that sends TabDismissed; the RoadDebtTab and UnpaidFinesTab
                        // sections are given no dismiss callback here.
                        state.tabs.forEach { tab ->
                            when (tab) {
                                is OsagoTab -> OsagoSection(
                                    status = tab.status,
                                    onClick = { onAction(CompletePaymentAction.TabClicked(tab.id)) },
                                    onDismiss = {
                                        onAction(
                                            CompletePaymentAction.TabDismissed(
                                                tab.id
                                            )
                                        )
                                    }
                                )

                                is TollRoadsTab -> TollRoadsSection(
                                    debtAmount = tab.debtAmount,
                                    onClick = { onAction(CompletePaymentAction.TabClicked(tab.id)) },
                                    onDismiss = {
                                        onAction(
                                            CompletePaymentAction.TabDismissed(
                                                tab.id
                                            )
                                        )
                                    }
                                )

                                is RoadDebtTab -> RoadDebtSection(
                                    debtAmount = tab.debtAmount,
                                    onClick = { onAction(CompletePaymentAction.TabClicked(tab.id)) }
                                )

                                is UnpaidFinesTab -> UnpaidFinesSection(
                                    finesCount = tab.finesCount,
                                    totalAmount = tab.totalAmount,
                                    onClick = { onAction(CompletePaymentAction.TabClicked(tab.id)) }
                                )

                                is DocumentsExpiredTab -> DocumentsExpiredSection(
                                    onClick = { onAction(CompletePaymentAction.TabClicked(tab.id)) },
                                    onDismiss = {
                                        onAction(
                                            CompletePaymentAction.TabDismissed(
                                                tab.id
                                            )
                                        )
                                    }
                                )

                                is TaxDebtTab -> TaxDebtSection(
                                    onClick = { onAction(CompletePaymentAction.TabClicked(tab.id)) },
                                    onDismiss = {
                                        onAction(
                                            CompletePaymentAction.TabDismissed(
                                                tab.id
                                            )
                                        )
                                    }
                                )
                            }
                        }
                    }
                }

                // Both conditions are required. The state flag decides whether the input belongs
                // on the screen at all, and the local flag records that the user closed it.
                if (state.phoneInputConditions.shouldShowPhoneInput && phoneInputVisible.value) {
                    // Closing only flips local state and sends no CompletePaymentAction, so the
                    // owner of state is not told that the input was hidden.
                    PhoneNumberInput(onClick = { phoneInputVisible.value = false })
                }

                // The feedback section receives the whole state and the action callback rather
                // than selected fields.
                if (state.shouldShowFeedback)
                    FeedbackSection(onAction = onAction, completePaymentState = state)

                // Drawn last, after feedback, when shouldShowBottomWidget is set.
                if (state.shouldShowBottomWidget)
                    PaymentSuccessBottom()

            }
        }
    }
}

/**
 * Summary row for the paid entries. isExpanded is a MutableState owned by the caller. This card
 * reads it to pick the arrow icon and writes it from the button, so the caller's
 * AnimatedVisibility reacts to the same toggle.
 */
@Composable
fun PaymentSummaryCard(
    paymentCount: Int,
    totalAmount: String,
    isExpanded: MutableState<Boolean>,
    modifier: Modifier = Modifier
) {
    // A flat card (elevation 0) with 6.dp rounded corners and a 1.dp border in the card border
    // color.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor =
            themeColor(
                color =
                    MonkeyColors.newPriceColor
            ),
        border =
            BorderStroke(
                width = 1.dp,
                color =
                    themeColor(
                        color =
                            MonkeyColors.borderCard
                    )
            ),
        elevation = 0.dp
    ) {
        // SpaceBetween together with the weighted column keeps the toggle button pinned to the end
        // of the row.
        Row(
            modifier =
                Modifier
                    .padding(10.dp)
                    .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the 24.dp button, so long
            // text wraps instead of pushing the button off the card.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(vertical = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // paymentCount is inserted into the sentence unchanged; with the default list it
                // reads 3.
                Text(
                    text = "Оплачено $paymentCount проезда",
                    color =
                        themeColor(
                            color =
                                MonkeyColors.titleText
                        ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = getFontFamily()
                )

                Spacer(Modifier.height(6.dp))

                // Label and amount share a vertically centered row, so the 17.sp amount lines up
                // with the 13.sp label.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "На общую сумму",
                        color =
                            themeColor(
                                color =
                                    MonkeyColors.titleText
                            ),
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = getFontFamily()
                    )

                    Spacer(Modifier.width(6.dp))

                    // The amount uses the buttonNewPrice color and is larger and bolder than the
                    // label beside it.
                    Text(
                        text = totalAmount,
                        color =
                            themeColor(
                                color =
                                    MonkeyColors.buttonNewPrice
                            ),
                        fontSize = 17.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = getFontFamily()
                    )
                }
            }

            // Flips the shared flag, so taps alternate between true and false. From the default
            // expanded state, the first tap collapses the list.
            IconButton(
                onClick = { isExpanded.value = !isExpanded.value },
                modifier = Modifier.size(24.dp)
            ) {
                // Both the icon and its content description follow the flag. While expanded it
                // shows the up arrow with the collapse label; while collapsed, the down arrow with
                // the expand label. Screen readers therefore announce the action that a tap will
                // perform.
                Icon(
                    painter =
                        painterResource(
                            id =
                                if (isExpanded.value) {
                                    R.drawable.ic_arrow_up
                                } else {
                                    R.drawable.ic_arrow_down
                                }
                        ),
                    contentDescription =
                        if (isExpanded.value) {
                            "Свернуть"
                        } else {
                            "Развернуть"
                        },
                    modifier = Modifier.size(24.dp),
                    tint =
                        themeColor(
                            color =
                                MonkeyColors.titleText
                        )
                )
            }
        }
    }
}

/**
 * Card for a single payment. onReceiptClick receives orderProductId and then uin, and defaults to
 * a no-op, so a caller that omits it gets a receipt button that does nothing.
 */
@Composable
fun PaymentDetailCard(
    payment: PaymentInfo,
    onReceiptClick: (String, String) -> Unit =
        { _, _ ->

        }
) {
    // The card fills the width minus 15.dp on each side and adds 8.dp below, which spaces
    // consecutive cards in a list. Its 0.5.dp border is thinner than the summary card's.
    Card(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .padding(bottom = 8.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor =
            themeColor(
                color =
                    MonkeyColors.cardDefaultSolid
            ),
        border =
            BorderStroke(
                width = 0.5.dp,
                color =
                    themeColor(
                        color =
                            MonkeyColors.borderCard
                    )
            ),
        elevation = 0.dp
    ) {
        // The Box lets the badge Card below overlay the top end corner of the content column
        // instead of taking a row of its own.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // First line: the date, a 16.dp gap, then a car icon followed by the vehicle
                // number.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The date and the vehicle number use gray tones; the number centers itself
                    // vertically in the row through its own align modifier.
                    Text(
                        text = payment.date,
                        color =
                            themeColor(
                                color =
                                    MonkeyColors.grayTextCard
                            ),
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = getFontFamily()
                    )

                    Spacer(Modifier.width(16.dp))

                    // The 2.dp bottom padding inside the 18.dp size shrinks the drawn icon and
                    // lifts it slightly relative to the text.
                    Icon(
                        painter = painterResource(R.drawable.ic_car_clear),
                        contentDescription = "Госномер",
                        modifier = Modifier.size(18.dp).padding(bottom = 2.dp),
                        tint =
                            themeColor(
                                color =
                                    MonkeyColors.grayTextCard
                            )
                    )

                    Spacer(Modifier.width(4.dp))

                    Text(
                        text = payment.vehicleNumber,
                        modifier =
                            Modifier
                                .align(Alignment.CenterVertically),
                        color =
                            themeColor(
                                color =
                                    MonkeyColors.gray999999
                            ),
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = getFontFamily(),
                        textAlign = TextAlign.Center
                    )
                }

                Spacer(Modifier.height(6.dp))

                // UIN row: a bordered label box followed by the payment's uin, both in the notice
                // color.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The border is applied before the padding, so the outline encloses the padded
                    // label. The top padding is 2.dp larger than the bottom.
                    Box(
                        modifier =
                            Modifier
                                .border(
                                    width = 1.dp,
                                    color =
                                        themeColor(
                                            color =
                                                MonkeyColors.noticeText
                                        ),
                                    shape = RoundedCornerShape(4.dp)
                                ).padding(start = 6.dp, end = 6.dp, top = 4.dp, bottom = 2.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = "УИН",
                            color =
                                themeColor(
                                    color =
                                        MonkeyColors.noticeText
                                ),
                            fontSize = 10.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = getFontFamily()
                        )
                    }

                    Spacer(Modifier.width(4.dp))

                    Text(
                        text = payment.uin,
                        color =
                            themeColor(
                                color =
                                    MonkeyColors.noticeText
                            ),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = getFontFamily()
                    )
                }

                Spacer(Modifier.height(8.dp))

                // The route is a fixed string with an explicit line break, so every payment shows
                // the same two lines. lineHeight 16.sp keeps those lines close together.
                Text(
                    text = "Проезд по трассе М12\nс. Ситне-Щелконово — г. Каменск Шахтинский",
                    color =
                        themeColor(
                            color =
                                MonkeyColors.titleText
                        ),
                    fontSize = 13.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = getFontFamily(),
                    lineHeight = 16.sp
                )

                Spacer(Modifier.height(14.dp))

                // Recipient block: a gray caption above the recipient name. The name is fixed text
                // and does not come from payment.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Получатель",
                        color =
                            themeColor(
                                color =
                                    MonkeyColors.grayTextCard
                            ),
                        fontSize = 13.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = getFontFamily()
                    )

                    Spacer(Modifier.height(4.dp))

                    Text(
                        text = "ГКУ «Администратор московского парковочного пространства»",
                        color =
                            themeColor(
                                color =
                                    MonkeyColors.titleText
                            ),
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = getFontFamily()
                    )
                }

                // Bottom row: the amounts sit on the start side, and SpaceBetween pushes the
                // receipt button, when present, to the end.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(0.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.padding(0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The amount is drawn at 17.sp bold, the largest text on the card.
                        Text(
                            text = payment.amount,
                            modifier =
                                Modifier
                                    .align(Alignment.CenterVertically),
                            color =
                                themeColor(
                                    color =
                                        MonkeyColors.titleText
                                ),
                            fontSize = 17.sp,
                            fontWeight = FontWeight(700),
                            fontFamily = getFontFamily()
                        )

                        // The 8.dp gap is placed even when originalAmount is null, which then
                        // leaves trailing space after the amount.
                        Spacer(Modifier.width(8.dp))

                        // originalAmount is optional. When it is null nothing is drawn; otherwise
                        // it is struck through with default text styling, since no color, size or
                        // font is given.
                        payment.originalAmount?.let {
                            Text(
                                text = it,
                                textDecoration = TextDecoration.LineThrough
                            )
                        }
                    }

                    // The receipt button exists only for payments with an orderProductId; without
                    // one, the row shows only the amounts.
                    if (payment.orderProductId != null) {

                        // The click lambda is remembered with onReceiptClick and payment as keys.
                        // The same instance is reused across recompositions and rebuilt only when
                        // either key is no longer equal to its previous value.
                        val onClick =
                            remember(key1 = onReceiptClick, key2 = payment) {
                                {
                                    // Inside this null-checked branch, payment.orderProductId is
                                    // passed as a non-null value, together with the uin.
                                    onReceiptClick(payment.orderProductId, payment.uin)
                                }
                            }

                        // Outlined button with a 0.5.dp green border and the card's own background
                        // color, so it shows as an outline on the card.
                        OutlinedButton(
                            onClick = onClick,
                            modifier = Modifier,
                            shape = RoundedCornerShape(8.dp),
                            border =
                                BorderStroke(
                                    width = 0.5.dp,
                                    color =
                                        themeColor(
                                            color =
                                                MonkeyColors.actionButtonGreen
                                        )
                                ),
                            colors =
                                ButtonDefaults.outlinedButtonColors(
                                    backgroundColor =
                                        themeColor(
                                            color =
                                                MonkeyColors.cardDefaultSolid
                                        )
                                )
                        ) {
                            Row(
                                modifier = Modifier.padding(0.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The label text and the receipt icon share the button's green,
                                // matching its border.
                                Text(
                                    text = "Чек",
                                    modifier =
                                        Modifier
                                            .align(Alignment.CenterVertically),
                                    color =
                                        themeColor(
                                            color =
                                                MonkeyColors.actionButtonGreen
                                        ),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = getFontFamily()
                                )

                                Spacer(Modifier.width(3.dp))

                                // contentDescription is null because the "Чек" text beside the
                                // icon already labels the button.
                                Icon(
                                    painter = painterResource(R.drawable.ic_receipt),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint =
                                        themeColor(
                                            color =
                                                MonkeyColors.actionButtonGreen
                                        )
                                )
                            }
                        }
                    }
                }
            }

            // A badge aligned to the top end of the Box, overlapping the content. Its shape rounds
            // the top end by 5.dp so it sits inside the card's 6.dp corner. It rounds the bottom
            // start by 10.dp, and the other two corners stay square.
            Card(
                modifier = Modifier.align(Alignment.TopEnd),
                shape =
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 5.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 10.dp
                    ),
                backgroundColor =
                    themeColor(
                        color =
                            MonkeyColors.actionButtonGreen
                    ),
                elevation = 0.dp
            ) {
                // The badge text is a fixed string, not read from payment, so every card shows the
                // same label.
                Text(
                    text = "#123455",
                    modifier =
                        Modifier
                            .padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp),
                    color =
                        themeColor(
                            color =
                                MonkeyColors.backgroundDialog
                        ),
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = getFontFamily()
                )
            }
        }
    }
}

/**
 * Centered success header: icon, title, a notice line, and below it an address line that is fixed
 * text.
 */
@Composable
fun PaymentSuccessHeader() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SuccessIcon()

        Spacer(Modifier.height(16.dp))

        // The title uses 19.sp bold, the largest text size used by these composables.
        Text(
            text = "Оплата успешно завершена!",
            color =
                themeColor(
                    color =
                        MonkeyColors.titleText
                ),
            fontSize = 19.sp,
            fontWeight = FontWeight(700),
            fontFamily = getFontFamily(),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(8.dp))

        Text(
            text = "Квитанция отправлена на адрес",
            color =
                themeColor(
                    color =
                        MonkeyColors.noticeText
                ),
            fontSize = 13.sp,
            fontWeight = FontWeight(400),
            fontFamily = getFontFamily(),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(4.dp))

        // The address line is fixed text, set in bold and placed 4.dp below the notice.
        Text(
            text = "user@mail.example",
            color =
                themeColor(
                    color =
                        MonkeyColors.titleText
                ),
            fontSize = 13.sp,
            fontWeight = FontWeight(700),
            fontFamily = getFontFamily(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Light-mode preview that wraps the screen in a Scaffold with feedback and the bottom widget
 * enabled. Every other CompletePaymentState field takes its default, and payments falls back to
 * the three default entries.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Composable
private fun PaymentSuccessLightPreview() {
    Scaffold {
        PaymentSuccessScreen(
            state =
                CompletePaymentState(
                    shouldShowFeedback = true,
                    shouldShowBottomWidget = true
                )
        )
    }
}

/**
 * Draws the checkmark image at 60.dp, centered in a 60.dp box, so the box adds no extra space. The
 * image has no content description.
 */
@Composable
fun SuccessIcon() {
    Box(
        modifier = Modifier.size(60.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.checkmark_receipt),
            contentDescription = null,
            modifier = Modifier.size(60.dp)
        )
    }
}

/**
 * Closing farewell block, shown by PaymentSuccessScreen when shouldShowBottomWidget is set.
 */
@Composable
fun PaymentSuccessBottom() {
    // The two padding calls add up: 56.dp on each side narrows the text so it wraps, plus 30.dp
    // above and 48.dp below the block.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 56.dp)
                .padding(top = 30.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is drawn at a fixed 158 by 80 dp, whatever the screen width.
        Image(
            painter = painterResource(R.drawable.ic_car_receipt),
            contentDescription = null,
            modifier = Modifier
                .height(80.dp)
                .width(158.dp)
        )

        Spacer(Modifier.height(12.dp))

        // A 16.sp bold greeting above a 14.sp regular line, both in the notice color.
        Text(
            text = "Доброго пути!",
            color =
                themeColor(
                    color =
                        MonkeyColors.noticeText
                ),
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            fontFamily = getFontFamily(),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(4.dp))

        // lineHeight 19.sp sets the line spacing when this centered text wraps inside the narrowed
        // column.
        Text(
            text = "Желаем хороших дорог и меньше нарушений",
            color =
                themeColor(
                    color =
                        MonkeyColors.noticeText
                ),
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = getFontFamily(),
            textAlign = TextAlign.Center,
            lineHeight = 19.sp
        )
    }
}

/**
 * Dark-mode twin of the light preview with the same state, so the two previews differ only in
 * uiMode.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PaymentSuccessDarkPreview() {
    Scaffold {
        PaymentSuccessScreen(
            state =
                CompletePaymentState(
                    shouldShowFeedback = true,
                    shouldShowBottomWidget = true
                )
        )
    }
}
