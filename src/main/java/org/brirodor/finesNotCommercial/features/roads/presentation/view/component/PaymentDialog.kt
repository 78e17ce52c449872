/*
 * Shows a modal payment dialog whose body and buttons depend only on the status field of a
 * PaymentStatusUiModel. PaymentDialog draws a card with a fixed heading, picks one content block
 * for the current status (method list, confirmation, progress, success, error or cancelled), and
 * then adds the button row from PaymentDialogButtons. The dialog keeps no state of its own. Every
 * user action goes out through onConfirmPayment, onCancelPayment or onSelectPaymentMethod, and the
 * next screen appears only when the caller passes back a changed PaymentStatusUiModel. The set of
 * locked statuses (PROCESSING, CREATING_ORDER) is written out twice, in the dismiss handler and in
 * the Cancel button's enabled check, so both lists must change together.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentMethodUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentStatusUiModel

/**
 * Entry point for the dialog. It recomposes from scratch whenever the caller supplies a new
 * paymentStatus, so any transition, such as NONE to CONFIRMING to PROCESSING to SUCCESS, is driven
 * entirely by the caller.
 */
@Composable
fun PaymentDialog(
    paymentStatus: PaymentStatusUiModel,
    onConfirmPayment: () -> Unit,
    onCancelPayment: () -> Unit,
    onSelectPaymentMethod: (PaymentMethodUiModel) -> Unit
) {
    // Dismissing by back press or an outside tap calls onCancelPayment, except in PROCESSING and
    // CREATING_ORDER, where the Cancel button below is disabled too.
    Dialog(onDismissRequest = {
        if (paymentStatus.status !in listOf(PaymentStatus.PROCESSING, PaymentStatus.CREATING_ORDER)) {
            onCancelPayment()
        }
    }) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = themeColor(MonkeyColors.buttonWhiteBackground)
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "Оплата дорожных сборов",
                    color = themeColor(MonkeyColors.buttonNewPrice),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Any status without its own branch falls to the else branch and shows method
                // selection. NONE is one such status, as PaymentDialogButtons shows, and a newly
                // added PaymentStatus value would land there too.
                when (paymentStatus.status) {
                    PaymentStatus.CREATING_ORDER -> {
                        PaymentProcessingContent(
                            title = "Создание заказа...",
                            subtitle = "Подготавливаем платеж"
                        )
                    }
                    PaymentStatus.PROCESSING -> {
                        PaymentProcessingContent(
                            title = "Обработка платежа...",
                            subtitle = "Не закрывайте приложение"
                        )
                    }
                    // The three values are passed through as they are, even when null.
                    // PaymentConfirmation then leaves out each line whose value is missing.
                    PaymentStatus.CONFIRMING -> {
                        PaymentConfirmation(
                            totalAmount = paymentStatus.totalAmount,
                            paymentMethod = paymentStatus.selectedPaymentMethod,
                            orderId = paymentStatus.orderId
                        )
                    }
                    PaymentStatus.SUCCESS -> {
                        PaymentSuccessContent(
                            amount = paymentStatus.totalAmount
                        )
                    }
                    // A null errorMessage is replaced by a generic error text, so
                    // PaymentErrorContent always receives a non-null string.
                    PaymentStatus.ERROR -> {
                        PaymentErrorContent(
                            error = paymentStatus.errorMessage ?: "Произошла ошибка"
                        )
                    }
                    PaymentStatus.CANCELLED -> {
                        PaymentCancelledContent()
                    }
                    else -> {
                        PaymentMethodSelection(
                            paymentMethods = paymentStatus.availablePaymentMethods,
                            selectedMethod = paymentStatus.selectedPaymentMethod,
                            totalAmount = paymentStatus.totalAmount,
                            onSelectPaymentMethod = onSelectPaymentMethod
                        )
                    }
                }

                Spacer(modifier = Modifier.height(24.dp))

                // The button row is drawn under every status. Which buttons appear, and whether
                // they can be pressed, is decided inside PaymentDialogButtons.
                PaymentDialogButtons(
                    paymentStatus = paymentStatus,
                    onConfirmPayment = onConfirmPayment,
                    onCancelPayment = onCancelPayment
                )
            }
        }
    }
}

/**
 * Lists the payment methods for the NONE state and any other unmatched state. The amount header
 * and its spacer appear only when totalAmount is not null, so the list moves up 16dp plus the text
 * height when there is no amount.
 */
@Composable
private fun PaymentMethodSelection(
    paymentMethods: List<PaymentMethodUiModel>,
    selectedMethod: PaymentMethodUiModel?,
    totalAmount: String?,
    onSelectPaymentMethod: (PaymentMethodUiModel) -> Unit
) {
    Column {
        if (totalAmount != null) {
            Text(
                text = "К оплате: $totalAmount",
                color = themeColor(MonkeyColors.buttonNewPrice),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(16.dp))
        }

        Text(
            text = "Выберите способ оплаты:",
            color = themeColor(MonkeyColors.buttonNewPrice),
            fontSize = 16.sp
        )

        Spacer(modifier = Modifier.height(12.dp))

        // With an empty list only the two header texts are drawn, as in the preview. Each item,
        // including the last, is followed by an 8dp spacer, which adds to the 24dp gap above the
        // buttons.
        for (method in paymentMethods) {
            PaymentMethodItem(
                method = method,
                isSelected = method.id == selectedMethod?.id,
                onClick = { onSelectPaymentMethod(method) }
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * One full-width outlined button per method. Only the container colour shows selection: light
 * orange when selected and transparent otherwise, while the text colour stays the same in both
 * cases.
 */
@Composable
private fun PaymentMethodItem(
    method: PaymentMethodUiModel,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = if (isSelected) themeColor(MonkeyColors.lightOrange) else Color.Transparent
        )
    ) {
        Text(
            text = method.name,
            color = themeColor(MonkeyColors.buttonNewPrice)
        )
    }
}

/**
 * Summary for the CONFIRMING state. Each of the three lines is drawn only when its value is not
 * null, and each spacer sits inside its own if block, so a missing line leaves no extra gap. For
 * example, totalAmount and method set but orderId null gives two lines with a trailing 8dp spacer.
 */
@Composable
private fun PaymentConfirmation(
    totalAmount: String?,
    paymentMethod: PaymentMethodUiModel?,
    orderId: Int?
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "Подтверждение оплаты",
            color = themeColor(MonkeyColors.buttonNewPrice),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(16.dp))

        if (totalAmount != null) {
            Text(
                text = "Сумма: $totalAmount",
                color = themeColor(MonkeyColors.buttonNewPrice),
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        if (paymentMethod != null) {
            Text(
                text = "Способ оплаты: ${paymentMethod.name}",
                color = themeColor(MonkeyColors.buttonNewPrice),
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        if (orderId != null) {
            // orderId is an Int and goes into the string template unformatted, so 1234 appears as
            // "1234".
            Text(
                text = "Номер заказа: $orderId",
                color = themeColor(MonkeyColors.noticeText),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Shared by CREATING_ORDER and PROCESSING, which differ only in their title and subtitle. The
 * CircularProgressIndicator gets no progress value, so it spins indefinitely until the status
 * changes.
 */
@Composable
private fun PaymentProcessingContent(
    title: String,
    subtitle: String
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(
            color = themeColor(MonkeyColors.buttonNewPrice)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = title,
            color = themeColor(MonkeyColors.buttonNewPrice),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = subtitle,
            color = themeColor(MonkeyColors.noticeText),
            fontSize = 14.sp
        )
    }
}

/**
 * Terminal success view. The amount line and its 8dp spacer are both inside the null check, so a
 * null amount leaves only the icon and the heading.
 */
@Composable
private fun PaymentSuccessContent(
    amount: String?
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "✅",
            fontSize = 48.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = "Оплата успешно завершена",
            color = themeColor(MonkeyColors.buttonNewPrice),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        if (amount != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Оплачено: $amount",
                color = themeColor(MonkeyColors.noticeText),
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Terminal error view. The message is always shown, because the caller has already replaced a null
 * errorMessage with a fallback.
 */
@Composable
private fun PaymentErrorContent(
    error: String
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "❌",
            fontSize = 48.sp
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = "Ошибка оплаты",
            color = themeColor(MonkeyColors.buttonNewPrice),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = error,
            color = themeColor(MonkeyColors.noticeText),
            fontSize = 14.sp
        )
    }
}

/**
 * Terminal cancelled view. Unlike the success and error views, it shows only a heading, with no
 * icon or detail line.
 */
@Composable
private fun PaymentCancelledContent() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "Оплата отменена",
            color = themeColor(MonkeyColors.buttonNewPrice),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun PaymentDialogButtons(
    paymentStatus: PaymentStatusUiModel,
    onConfirmPayment: () -> Unit,
    onCancelPayment: () -> Unit
) {
    // Both buttons have weight 1f and a 12dp gap between them, so they split the width evenly.
    // When the confirm button is left out, the Cancel button alone takes the full width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        OutlinedButton(
            onClick = onCancelPayment,
            modifier = Modifier.weight(1f),
            enabled = paymentStatus.status !in listOf(
                PaymentStatus.PROCESSING,
                PaymentStatus.CREATING_ORDER
            )
        ) {
            Text(
                text = when (paymentStatus.status) {
                    // After a terminal status the same button and the same onCancelPayment
                    // callback act as a close button. Only the label changes.
                    PaymentStatus.SUCCESS, PaymentStatus.ERROR, PaymentStatus.CANCELLED -> "Закрыть"
                    else -> "Отмена"
                },
                color = themeColor(MonkeyColors.buttonNewPrice)
            )
        }

        // The confirm button exists only in NONE and CONFIRMING. In every other status the row
        // holds just the Cancel or Close button.
        if (paymentStatus.status in listOf(PaymentStatus.NONE, PaymentStatus.CONFIRMING)) {
            Button(
                onClick = onConfirmPayment,
                modifier = Modifier.weight(1f),
                enabled = paymentStatus.selectedPaymentMethod != null,
                colors = ButtonDefaults.buttonColors(
                    containerColor = themeColor(MonkeyColors.buttonNewPrice)
                )
            ) {
                Text(
                    text = when (paymentStatus.status) {
                        PaymentStatus.CONFIRMING -> "Подтвердить"
                        else -> "Оплатить"
                    },
                    color = Color.White
                )
            }
        }
    }
}



@Preview
@Composable
private fun PaymentDialogPreview () {
    MonkeyTheme {
        // NONE with an empty method list and no amount: only the choose-method prompt is shown,
        // and the pay button stays disabled because nothing is selected.
        PaymentDialog(
            paymentStatus = PaymentStatusUiModel(
                status = PaymentStatus.NONE,
                availablePaymentMethods = emptyList(),
                selectedPaymentMethod = null,
                totalAmount = null,
                orderId = null,
                errorMessage = null
            ),
            onConfirmPayment = {},
            onCancelPayment = {},
            onSelectPaymentMethod = {}
        )
    }
}
