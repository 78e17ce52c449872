/*
 * Rating banner state: status defaults to VISIBLE, and no feedback is sending.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.models

data class RateBannerUiModel(
    val rateType: RateBannerStatus = RateBannerStatus.VISIBLE,
    val isSendingFeedback: Boolean = false,
)
