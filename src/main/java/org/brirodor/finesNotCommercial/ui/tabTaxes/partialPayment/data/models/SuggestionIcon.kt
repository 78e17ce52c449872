/*
 * Icon levels for suggestions; within one list, larger amounts get higher-numbered icons.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.data.models

enum class SuggestionIcon{
    COINS_1, COINS_2, COINS_3, COINS_4
}
