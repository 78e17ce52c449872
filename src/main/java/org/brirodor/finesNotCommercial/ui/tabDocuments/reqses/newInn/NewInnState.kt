/*
 * Holds the state of a form for an inn, an email and a name as an immutable value, whose defaults
 * describe an empty form with no errors. Action subclasses name the edits and clicks that can
 * arrive, while FieldError and Event values are kept in lists on the state.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn

data class NewInnState(
    val inn: String = "",
    val isInnCompleted: Boolean = false,
    val email: String = "",
    val isEmailCompleted: Boolean = false,
    val needShowEmail: Boolean = false,
    val name: String = "",
    val isAdding: Boolean = false,
    val fieldsError: List<FieldError> = emptyList(),
    val events: List<Event> = emptyList(),
) {
    sealed class Event {
        object MoveToCheckByPassport : Event()
        object MoveToTaxes : Event()
        object ShowInnHint : Event()
        object ShowInnAdded : Event()
        /**
         * This is the only event that carries data, the text to show.
         */
        data class ShowErrorAddUnknown(val message: String) : Event()
        object MoveBack : Event()
    }

    sealed class FieldError {
        object InnEmptyError : FieldError()
        object InnIncorrectError : FieldError()
        object InnIncorrectFormatError : FieldError()
        object EmailEmptyError : FieldError()
        object EmailIncorrectError : FieldError()
    }

    sealed class Action {
        data class OnChangedInn(val inn: String) : Action()
        data class OnChangedEmail(val email: String) : Action()
        data class OnChangedName(val name: String) : Action()

        object OnClickCheckByPassport : Action()
        object OnClickAdd : Action()
        object OnClickInnHint : Action()
        object OnClickBack : Action()
    }
}
