/*
 * Supplies parts of the payment success screen as top-level composable lambdas: the receipt button
 * content, the paid status label and two preview builders that render PaymentSuccessScreen with
 * sample data. The button and label lambdas only draw fixed content, so clicks and placement are
 * left to the slot that receives them.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentState

/**
 * The RowScope receiver lets this fill a Row-based content slot such as a Material Button's. The 8
 * dp spacer separates the icon, which has a null description, from the bold green label.
 */
internal val paymentSuccessReceiptButtonContent: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(AppResources.drawable.ic_download_receipt),
        contentDescription = null,
    )
    Spacer(Modifier.width(8.dp))
    Text(
        text = "Квитанция",
        color = themeColor(MonkeyColors.actionButtonGreen),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
    )
}

/**
 * The 9 dp horizontal and 3 dp vertical padding sit inside the text, so any background the caller
 * draws behind it extends that far past the glyphs.
 */
internal val paymentSuccessPaidStatusText: @Composable () -> Unit = {
    Text(
        text = "Оплачено",
        modifier = Modifier.padding(horizontal = 9.dp, vertical = 3.dp),
        color = themeColor(MonkeyColors.counterTabAll),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
    )
}

/**
 * Renders the screen with a default CompletePaymentState and two positional PaymentInfo entries
 * that differ in id, in both amount strings and in the last identifier.
 */
internal val paymentSuccessPreview: @Composable (PaddingValues) -> Unit = { padding ->
    PaymentSuccessScreen(
        state = CompletePaymentState(),
        payments =
            listOf(
                PaymentInfo("1", "05 апреля 2025", "562,50 руб.", "750 руб.", "P081PH 77", "18810566241231236143"),
                PaymentInfo("2", "05 апреля 2025", "750 руб.", "1000 руб.", "P081PH 77", "18810566241231200934"),
            ),
    )
}

/**
 * Builds the same state and payment list as paymentSuccessPreview.
 */
internal val paymentSuccessPreviewWithPadding: @Composable (PaddingValues) -> Unit = { padding ->
    PaymentSuccessScreen(
        state = CompletePaymentState(),
        payments =
            listOf(
                PaymentInfo("1", "05 апреля 2025", "562,50 руб.", "750 руб.", "P081PH 77", "18810566241231236143"),
                PaymentInfo("2", "05 апреля 2025", "750 руб.", "1000 руб.", "P081PH 77", "18810566241231200934"),
            ),
    )
}
