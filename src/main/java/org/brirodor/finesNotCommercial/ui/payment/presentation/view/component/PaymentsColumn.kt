/*
 * Renders paid items as a column with one PaymentDetailCard per PaymentInfo, in list order. A
 * receipt click on a card becomes CompletePaymentAction.DownloadReceipt, carrying the
 * orderProductId and uin the card reports, and goes to onAction. AnimatedPayments builds the
 * column and invokes it in one call.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentAction

internal class PaymentsColumn(
    private val payments: List<PaymentInfo>,
    private val onAction: (CompletePaymentAction) -> Unit,
) {
    /**
     * Declared as an extension on AnimatedVisibilityScope, so it can only be called where that
     * scope is the receiver.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Applied before the cards, so it separates the first card from whatever is above the
            // column.
            Spacer(modifier = Modifier.height(12.dp))
            // An empty list still leaves the spacer, so the column is 12 dp tall with no cards.
            payments.forEach { payment ->
                PaymentDetailCard(
                    payment = payment,
                    onReceiptClick = { orderProductId, uin ->
                        onAction(CompletePaymentAction.DownloadReceipt(orderProductId, uin))
                    }
                )
            }
        }
    }
}

/** The list of paid items under the summary card, shown inside its AnimatedVisibility. */
@Composable
internal fun AnimatedVisibilityScope.AnimatedPayments(payments: List<PaymentInfo>, onAction: (CompletePaymentAction) -> Unit) =
    with(PaymentsColumn(payments, onAction)) { invoke() }
