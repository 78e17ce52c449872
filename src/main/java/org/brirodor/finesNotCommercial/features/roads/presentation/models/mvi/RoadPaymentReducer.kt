package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

import java.math.BigDecimal

object RoadPaymentReducer {
    
    fun getInitialState(): RoadPaymentState {
        return RoadPaymentState()
    }
    
    fun RoadPaymentState.updateLoading(isLoading: Boolean): RoadPaymentState {
        return copy(showLoading = isLoading)
    }
    
    fun RoadPaymentState.updateProcessingPayment(isProcessing: Boolean): RoadPaymentState {
        return copy(showProcessingPayment = isProcessing)
    }
    
    fun RoadPaymentState.updateError(message: String?): RoadPaymentState {
        return copy(errorMessage = message)
    }
    
    /**
     * Also resets fieldStatus, so fields lose their VALID or ERROR marks.
     */
    fun RoadPaymentState.clearErrors(): RoadPaymentState {
        return copy(
            errorMessage = null,
            fieldErrors = emptyMap(),
            fieldStatus = emptyMap()
        )
    }
    
    /**
     * Recomputes selectedAmount against the existing selectedChargeIds, so selection survives a
     * reload; ids missing from the new list stay selected but add nothing. Example: selected {1,
     * 3}, new charges 1→100 and 2→50 give total 150, selected 100.
     */
    fun RoadPaymentState.updateCharges(
        charges: List<RoadChargeItem>
    ): RoadPaymentState {
        return copy(
            charges = charges,
            totalAmount = charges.sumOf { it.amount },
            selectedAmount = charges.filter { selectedChargeIds.contains(it.id) }
                .sumOf { it.amount }
        )
    }
    
    /**
     * The sum is rebuilt from the full charge list rather than adjusted by one amount, so it
     * always matches the id set. An id not in charges still toggles but changes no amount.
     */
    fun RoadPaymentState.toggleChargeSelection(
        chargeId: Long
    ): RoadPaymentState {
        val newSelectedIds = if (selectedChargeIds.contains(chargeId)) {
            selectedChargeIds - chargeId
        } else {
            selectedChargeIds + chargeId
        }
        
        val selectedAmount = charges
            .filter { newSelectedIds.contains(it.id) }
            .sumOf { it.amount }
        
        return copy(
            selectedChargeIds = newSelectedIds,
            selectedAmount = selectedAmount
        )
    }
    
    /**
     * Replaces the set, so selected ids absent from charges are dropped.
     */
    fun RoadPaymentState.selectAllCharges(): RoadPaymentState {
        val allIds = charges.map { it.id }.toSet()
        val totalAmount = charges.sumOf { it.amount }
        
        return copy(
            selectedChargeIds = allIds,
            selectedAmount = totalAmount
        )
    }
    
    fun RoadPaymentState.deselectAllCharges(): RoadPaymentState {
        return copy(
            selectedChargeIds = emptySet(),
            selectedAmount = BigDecimal.ZERO
        )
    }
    
    /**
     * Drops only the FIO message; its fieldStatus is left as it was until validation runs again.
     */
    fun RoadPaymentState.updatePayerFio(fio: String): RoadPaymentState {
        return copy(
            payerFio = fio,
            fieldErrors = fieldErrors - PaymentField.FIO
        )
    }
    
    fun RoadPaymentState.updatePayerEmail(email: String): RoadPaymentState {
        return copy(
            payerEmail = email,
            fieldErrors = fieldErrors - PaymentField.EMAIL
        )
    }
    
    /**
     * A null error removes the message and marks the field VALID; a status is always written
     * either way.
     */
    fun RoadPaymentState.updateFieldError(
        field: PaymentField,
        error: String?
    ): RoadPaymentState {
        val newFieldErrors = if (error != null) {
            fieldErrors + (field to error)
        } else {
            fieldErrors - field
        }
        
        val newFieldStatus = fieldStatus + (field to if (error != null) FieldStatus.ERROR else FieldStatus.VALID)
        
        return copy(
            fieldErrors = newFieldErrors,
            fieldStatus = newFieldStatus
        )
    }
    
    fun RoadPaymentState.updateFieldStatus(
        field: PaymentField,
        status: FieldStatus
    ): RoadPaymentState {
        return copy(
            fieldStatus = fieldStatus + (field to status)
        )
    }
    
    fun RoadPaymentState.updateTermsAccepted(accepted: Boolean): RoadPaymentState {
        return copy(
            termsAccepted = accepted
        )
    }
    
    fun RoadPaymentState.setUiEvent(event: UiEvent): RoadPaymentState {
        return copy(uiEvent = event)
    }
    
    fun RoadPaymentState.clearUiEvent(): RoadPaymentState {
        return copy(uiEvent = null)
    }

    fun RoadPaymentState.toggleListExpanded(): RoadPaymentState {
        val newState = copy(isListExpanded = !isListExpanded)
        println("DEBUG: Reducer toggleListExpanded - old: ${isListExpanded}, new: ${newState.isListExpanded}")
        return newState
    }

    fun RoadPaymentState.toggleSaveCard(): RoadPaymentState {
        return copy(isSaveCardChecked = !isSaveCardChecked)
    }
}
