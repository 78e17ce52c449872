/*
 * Immutable state for editing a driver record: the loaded ReqsData, the editable license and name
 * text, loading, deleting and saving flags, license validation errors and pending one-off events,
 * with nested Action types for the inputs that change it.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editDriver

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

/**
 * With the defaults, driver is null and isLoading is true, so a freshly built state starts loading
 * with nothing to edit.
 */
data class EditDriverState(
    val driver: ReqsData? = null,
    val license: String = "",
    val name: String = "",
    val isLoading: Boolean = true,
    val isDeleting: Boolean = false,
    val isSaving: Boolean = false,
    val fieldsError: List<FieldError> = listOf(),
    val events: List<Event> = listOf()
) {
    /**
     * Events sit in a list, so several can be pending at once; ShowDeleteAlert and the Unknown
     * errors carry their data with them.
     */
    sealed class Event {
        object MoveToOnboarding: Event()
        data class ShowDeleteAlert(val driver: ReqsData): Event()
        object ShowDriverDeleted: Event()
        object ShowErrorDeleteFailed: Event()
        data class ShowErrorDeleteUnknown(val message: String): Event()
        object ShowDriverSaved: Event()
        object ShowErrorSaveFailed: Event()
        data class ShowErrorSaveUnknown(val message: String): Event()
        object MoveBack: Event()
    }

    sealed class FieldError {
        object LicenseEmptyError: FieldError()
        object LicenseIncorrectError: FieldError()
    }

    sealed class Action {
        data class OnChangedLicense(val license: String): Action()
        data class OnChangedName(val name: String): Action()
        object OnClickSave: Action()
        object OnClickDelete: Action()
        object OnConfirmDeleting: Action()
        object OnClickBack: Action()
    }
}
