/*
 * Immutable data holding the input fields, mode, loading flag, proceed flag and per-field
 * validation errors for adding by INN.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi

/**
 * With every default, InnAddState() is in INN mode with blank fields, no loading, canProceed false
 * and every validation error null.
 */
data class InnAddState(
    val mode: InnAddMode = InnAddMode.INN,
    val inn: String = "",
    val fio: String = "",
    val name: String = "",
    val lastname: String = "",
    val passport: String = "",
    val birthdate: String = "",
    val isLoading: Boolean = false,
    val canProceed: Boolean = false,
    val innValidationError: Int? = null,
    val fioValidationError: Int? = null,
    val nameValidationError: Int? = null,
    val lastnameValidationError: Int? = null,
    val passportValidationError: Int? = null,
    val birthdateValidationError: Int? = null,
)
