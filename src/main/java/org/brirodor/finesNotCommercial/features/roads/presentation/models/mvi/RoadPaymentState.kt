/*
 * Immutable screen state for paying road charges, holding the charges, the selection, payer
 * details and consents, amounts, loading flags, errors and a pending UI event.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

import java.math.BigDecimal

/**
 * The defaults form an empty start state with the list expanded and zero amounts; both amounts are
 * stored fields, so any change to the selection must also update selectedAmount.
 */
data class RoadPaymentState(
    val charges: List<RoadChargeItem> = emptyList(),
    val selectedChargeIds: Set<Long> = emptySet(),
    val isListExpanded: Boolean = true,
    
    // Данные плательщика
    val payerFio: String = "",
    val payerEmail: String = "",
    val isTermsAccepted: Boolean = false,
    val isSaveCardChecked: Boolean = false,
    
    val totalAmount: BigDecimal = BigDecimal.ZERO,
    val selectedAmount: BigDecimal = BigDecimal.ZERO,
    
    val isLoading: Boolean = false,
    val isProcessingPayment: Boolean = false,
    
    val errorMessage: String? = null,
    val fieldErrors: Map<PaymentField, String> = emptyMap(),
    val fieldStatus: Map<PaymentField, FieldStatus> = emptyMap(),
    
    val uiEvent: UiEvent? = null
)
