/*
 * Shows the payment success screen inside a Scaffold in Compose previews, once in night mode and
 * once in day mode. Each preview passes a default CompletePaymentState and hand-built PaymentInfo
 * rows. The two previews differ in more than theme. The dark one shows one payment with 16 dp
 * padding. The light one shows two payments and no modifier, so the list layout can be checked
 * too.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.preview

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentState
import org.brirodor.finesNotCommercial.ui.payment.presentation.view.component.PaymentInfo
import org.brirodor.finesNotCommercial.ui.payment.presentation.view.component.PaymentSuccessScreen

/**
 * Setting uiMode to night makes the tooling render this preview with the dark configuration, even
 * though the function is private.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PaymentSuccessDarkPreview() {
    Scaffold { padding ->
        PaymentSuccessScreen(
            modifier = Modifier.padding(16.dp),
            state = CompletePaymentState(),
            payments = listOf(
                PaymentInfo(
                    id = "1",
                    date = "05 апреля 2025",
                    amount = "562,50 руб.",
                    originalAmount = "750 руб.",
                    vehicleNumber = "P081PH 77",
                    uin = "18810566241231236143",
                )
            )
        )
    }
}

/**
 * The second row in this preview checks how PaymentSuccessScreen stacks several entries. Amounts
 * and dates are already formatted strings, so no formatting logic runs here.
 */
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_NO)
@Composable
private fun PaymentSuccessLightPreview() {
    Scaffold { padding ->
        PaymentSuccessScreen(
            state = CompletePaymentState(),
            payments = listOf(
                PaymentInfo(
                    id = "1",
                    date = "05 апреля 2025",
                    amount = "562,50 руб.",
                    originalAmount = "750 руб.",
                    vehicleNumber = "P081PH 77",
                    uin = "18810566241231236143",
                ),
                PaymentInfo(
                    id = "2",
                    date = "05 апреля 2025",
                    amount = "750 руб.",
                    originalAmount = "1000 руб.",
                    vehicleNumber = "P081PH 77",
                    uin = "18810566241231200934",
                )
            )
        )
    }
}
