/*
 * Five named states with no data or logic of their own.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.models

enum class RateBannerStatus { VISIBLE, POSITIVE, NEGATIVE, SENDING, DISMISS }
