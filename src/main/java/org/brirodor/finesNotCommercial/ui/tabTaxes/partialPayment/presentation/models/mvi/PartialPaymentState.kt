/*
 * Immutable snapshot of the partial-payment screen. As a data class, it is updated through copy,
 * and every field has a default so the empty state needs no arguments.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.models.mvi

import androidx.annotation.StringRes
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionType

/**
 * hintTextRes defaults to 0, which Android never assigns as a resource id, so check it before
 * resolving. A null selectedSuggestion means none is chosen.
 */
data class PartialPaymentState(
    val totalAmount: Float = 0f,
    val currentAmount: Float = 0f,
    val remainingAmount: Float = 0f,
    val selectedSuggestion: SuggestionType? = null,
    val suggestions: List<SuggestionModel> = emptyList(),
    @StringRes val hintTextRes: Int = 0,
    val isValidAmount: Boolean = false,
    val validationError: String? = null,
    val minimumAmount: Float = 0f,
    val isLoading: Boolean = false,
    val canProceed: Boolean = false
)
