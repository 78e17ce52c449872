/*
 * Shows the rating banner by reading rateType from the state's rateBannerUiModel and picking which
 * feedback content to draw. Each content gets onAction to pass the user's choices back, and the
 * negative one also gets the whole banner model.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.view.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.RateBannerStatus
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentAction
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentState

@Composable
fun FeedbackSection(
    modifier: Modifier = Modifier,
    onAction: (CompletePaymentAction) -> Unit,
    completePaymentState: CompletePaymentState
) {
    // Read once and used both for visibility and for the branch below, so the two always agree
    // within one composition.
    val rateType = completePaymentState.rateBannerUiModel.rateType
    // Fades the banner in or out when rateType changes to or from DISMISS; any other status keeps
    // it shown.
    AnimatedVisibility(
        visible = rateType != RateBannerStatus.DISMISS,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Adds 16dp horizontal padding, 16dp at the top and 24dp at the bottom after the caller's
        // modifier.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            when (rateType) {
                RateBannerStatus.VISIBLE -> InitialFeedbackContent(onAction)
                RateBannerStatus.POSITIVE -> PositiveFeedbackContent(onAction)
                RateBannerStatus.NEGATIVE -> NegativeFeedbackContent(
                    onAction,
                    completePaymentState.rateBannerUiModel
                )

                RateBannerStatus.SENDING -> TODO()
                // Reached while the fade-out still composes the content after dismissal, so the
                // box stays empty as it fades.
                RateBannerStatus.DISMISS -> {}
            }
        }
    }
}
