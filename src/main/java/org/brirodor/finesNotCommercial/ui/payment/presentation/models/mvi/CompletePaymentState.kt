/*
 * Immutable screen state bundling the payments, banner and tab data, phone input rules, and
 * visibility flags that the Compose UI renders together.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi

import androidx.compose.runtime.Stable
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.CompletePaymentTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.PhoneInputConditions
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.RateBannerUiModel
import org.brirodor.finesNotCommercial.ui.payment.presentation.view.component.PaymentInfo

@Stable
data class CompletePaymentState(
    val payments: List<PaymentInfo> = listOf(),
    val rateBannerUiModel: RateBannerUiModel = RateBannerUiModel(),
    val showFeedbackSentToast: Boolean = false,
    val tabs: List<CompletePaymentTab> = emptyList(),
    val phoneInputConditions: PhoneInputConditions = PhoneInputConditions(),
    val shouldShowFeedback: Boolean = false,
    val shouldShowBottomWidget: Boolean = false
)
