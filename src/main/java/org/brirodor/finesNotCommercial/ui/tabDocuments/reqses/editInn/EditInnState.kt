/*
 * Immutable state for editing a tax number record, holding the loaded TaxCheck, the edited inn and
 * name text, busy flags, validation errors and a list of events, plus the Action types sent in.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editInn

import org.brirodor.finesNotCommercial.data.network.model.TaxCheck

data class EditInnState(
    val taxReqs: TaxCheck? = null,
    val inn: String = "",
    val name: String = "",
    val isLoading: Boolean = true,
    val isDeleting: Boolean = false,
    val isSaving: Boolean = false,
    val fieldsError: List<FieldError> = emptyList(),
    val events: List<Event> = emptyList()
) {
    /**
     * fieldsError can hold any mix of these inn errors, or none when empty.
     */
    sealed class FieldError {

        object InnIncorrectError : FieldError()
        object InnIncorrectFormatError : FieldError()
        object InnEmptyError : FieldError()
    }

    sealed class Event {

        data class ShowErrorDeleteUnknown(val message: String) : Event()
        data class ShowDeleteAlert(val tax: TaxCheck) : Event()
        object ShowInnDeleted : Event()
        object ShowInnSaved : Event()
        data class ShowErrorSaveUnknown(val message: String) : Event()
        object ShowErrorSaveFailed : Event()
        object MoveBack : Event()
    }

    sealed class Action {

        object OnClickBack : Action()
        object OnClickDelete : Action()
        object OnConfirmDeleting : Action()
        data class OnChangedInn(val inn: String) : Action()
        data class OnChangedName(val name: String) : Action()
        object OnClickSave : Action()
    }
}
