/*
 * One preset payment option, with its amount, display title, icon and tier.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models

data class SuggestionModel(
    val amount: Float,
    val title: String,
    val icon: SuggestionIcon,
    val type: SuggestionType
)
