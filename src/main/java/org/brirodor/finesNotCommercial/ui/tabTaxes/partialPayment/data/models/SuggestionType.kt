/*
 * Tier of a suggested payment, listed from smallest share to the full amount.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models

enum class SuggestionType {
    MIN, MEDIUM, HALF, MAX
}
