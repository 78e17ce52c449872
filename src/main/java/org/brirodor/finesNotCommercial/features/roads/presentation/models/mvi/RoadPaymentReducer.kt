/*
 * Builds each new RoadPaymentState from the previous one with data-class copy, so every function
 * is pure and the caller must keep the returned state and pass it to the next call. The charge
 * functions keep selectedAmount in step with selectedChargeIds, and totalAmount in step with the
 * charge list, by summing amounts. Field validation lives in two maps keyed by PaymentField,
 * fieldErrors holding messages and fieldStatus holding a FieldStatus.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

import java.math.BigDecimal

object RoadPaymentReducer {
    
    fun getInitialState(): RoadPaymentState {
        return RoadPaymentState()
    }
    
    fun updateLoading(state: RoadPaymentState, isLoading: Boolean): RoadPaymentState = with(state) {
        return copy(isLoading = isLoading)
    }
    
    fun updateProcessingPayment(state: RoadPaymentState, isProcessing: Boolean): RoadPaymentState = with(state) {
        return copy(isProcessingPayment = isProcessing)
    }
    
    fun updateError(state: RoadPaymentState, message: String?): RoadPaymentState = with(state) {
        return copy(errorMessage = message)
    }
    
    /**
     * Resets both field maps along with the general message, so field statuses go back to unset as
     * well.
     */
    fun clearErrors(state: RoadPaymentState): RoadPaymentState = with(state) {
        return copy(
            errorMessage = null,
            fieldErrors = emptyMap(),
            fieldStatus = emptyMap()
        )
    }
    
    /**
     * Keeps the current selection ids and re-sums selectedAmount against the new list, so a
     * selected id missing from the new list adds nothing. Example: charges id1=100 and id2=50 with
     * {2,3} selected give total 150 and selected 50.
     */
    fun updateCharges(state: RoadPaymentState, charges: List<RoadChargeItem>): RoadPaymentState = with(state) {
        return copy(
            charges = charges,
            totalAmount = charges.sumOf { it.amount },
            selectedAmount = charges.filter { selectedChargeIds.contains(it.id) }
                .sumOf { it.amount }
        )
    }
    
    /**
     * Set semantics make a repeated call undo the previous one; the sum is recomputed from charges
     * rather than adjusted by one amount.
     */
    fun toggleChargeSelection(state: RoadPaymentState, chargeId: Long): RoadPaymentState = with(state) {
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
    
    fun selectAllCharges(state: RoadPaymentState): RoadPaymentState = with(state) {
        val allIds = charges.map { it.id }.toSet()
        val totalAmount = charges.sumOf { it.amount }
        
        return copy(
            selectedChargeIds = allIds,
            selectedAmount = totalAmount
        )
    }
    
    fun deselectAllCharges(state: RoadPaymentState): RoadPaymentState = with(state) {
        return copy(
            selectedChargeIds = emptySet(),
            selectedAmount = BigDecimal.ZERO
        )
    }
    
    /**
     * Editing the name drops its error entry but leaves its fieldStatus unchanged until the next
     * validation.
     */
    fun updatePayerFio(state: RoadPaymentState, fio: String): RoadPaymentState = with(state) {
        return copy(
            payerFio = fio,
            fieldErrors = fieldErrors - PaymentField.FIO
        )
    }
    
    fun updatePayerEmail(state: RoadPaymentState, email: String): RoadPaymentState = with(state) {
        return copy(
            payerEmail = email,
            fieldErrors = fieldErrors - PaymentField.EMAIL
        )
    }
    
    /**
     * A null error removes the message and marks the field VALID; a non-null error stores it and
     * marks ERROR.
     */
    fun updateFieldError(state: RoadPaymentState, field: PaymentField,
        error: String?): RoadPaymentState = with(state) {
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
    
    fun updateFieldStatus(state: RoadPaymentState, field: PaymentField,
        status: FieldStatus): RoadPaymentState = with(state) {
        return copy(
            fieldStatus = fieldStatus + (field to status)
        )
    }
    
    fun updateTermsAccepted(state: RoadPaymentState, accepted: Boolean): RoadPaymentState = with(state) {
        return copy(
            isTermsAccepted = accepted
        )
    }
    
    /**
     * The event stays in state until clearUiEvent sets it back to null.
     */
    fun setUiEvent(state: RoadPaymentState, event: UiEvent): RoadPaymentState = with(state) {
        return copy(uiEvent = event)
    }
    
    fun clearUiEvent(state: RoadPaymentState): RoadPaymentState = with(state) {
        return copy(uiEvent = null)
    }

    /**
     * Flips the flag and prints the old and new values to standard output.
     */
    fun toggleListExpanded(state: RoadPaymentState): RoadPaymentState = with(state) {
        val newState = copy(isListExpanded = !isListExpanded)
        println("DEBUG: Reducer toggleListExpanded - old: ${isListExpanded}, new: ${newState.isListExpanded}")
        return newState
    }

    fun toggleSaveCard(state: RoadPaymentState): RoadPaymentState = with(state) {
        return copy(isSaveCardChecked = !isSaveCardChecked)
    }
}
