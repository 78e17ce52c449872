/*
 * Maps each SuggestionType to the string resources for its hint and its card title. The when
 * expressions have no else branch, so each mapping must list every type.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.view

import androidx.annotation.StringRes
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models.SuggestionType

@StringRes
fun SuggestionType.getHintRes() = when (this) {
    SuggestionType.MIN -> R.string.taxes_partial_payment_hint_min
    // HALF reuses the medium hint, while its title below has its own string.
    SuggestionType.HALF -> R.string.taxes_partial_payment_hint_medium
    SuggestionType.MEDIUM -> R.string.taxes_partial_payment_hint_medium
    SuggestionType.MAX -> R.string.taxes_partial_payment_hint_max
}

@StringRes
fun SuggestionType.getTitleRes() = when (this) {
    SuggestionType.MIN -> R.string.taxes_partial_payment_suggestion_min
    SuggestionType.HALF -> R.string.taxes_partial_payment_suggestion_half
    SuggestionType.MEDIUM -> R.string.taxes_partial_payment_suggestion_medium
    SuggestionType.MAX -> R.string.taxes_partial_payment_suggestion_max
}
