/*
 * Holds the state of a form for entering an INN or personal details: the chosen mode, the entered
 * text fields, loading and proceed flags, and one nullable Int error slot per field.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi

/**
 * The defaults describe a blank form in INN mode with mode selection off, nothing loading and
 * proceeding not allowed. Only isModeSelectionAvailable is a var, so it can be changed in place,
 * while every other field changes only through copy().
 */
data class InnEditState(
    val mode: InnEditMode = InnEditMode.INN,
    var isModeSelectionAvailable: Boolean = false,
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
    val birthdateValidationError: Int? = null
)
