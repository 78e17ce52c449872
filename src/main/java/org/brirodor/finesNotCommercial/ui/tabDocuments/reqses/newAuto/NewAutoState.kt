/*
 * Holds the immutable state of a screen for entering a vehicle number, a license and a name, along
 * with sealed types for the user inputs it accepts, the one-off events it emits and the field
 * errors it reports.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto

data class NewAutoState(
    val number: String = "",
    val license: String = "",
    val isNumberCompleted: Boolean = false,
    val isLicenseCompleted: Boolean = false,
    val name: String = "",

    val isAdding: Boolean = false,

    val fieldsError: List<FieldError> = emptyList(),

    val events: List<Event> = emptyList(),
) {

    /**
     * Three inputs carry the edited text, and the rest are parameterless singletons.
     */
    sealed class Action {
        data class OnChangedNumber(val number: String) : Action()
        data class OnChangedLicense(val license: String) : Action()
        data class OnChangedName(val name: String) : Action()

        object OnClickNumberHint : Action()
        object OnClickLicenseHint : Action()
        object OnClickAdd : Action()
        object OnClickBack : Action()
    }

    /**
     * Events are stored as a list in the state, so several can be pending at once.
     */
    sealed class Event {
        // навигация
        data class MoveToFines(val reqsId: String) : Event()
        object MoveToOsago : Event()
        object MoveBack : Event()

        // сообщения
        object ShowNumberHint : Event()
        object ShowLicenseHint : Event()
        object ShowAutoAdded : Event()
        data class ShowErrorAddUnknown(val message: String) : Event()
        data class ShowLicenseHasAlreadyError(val license: String) : Event()
    }

    /**
     * Field errors hold no payload, so an entry only names which check failed on which field.
     */
    sealed class FieldError {
        object NumberEmptyError : FieldError()
        object NumberIncorrectError : FieldError()
        object LicenseEmptyError : FieldError()
        object LicenseHasAlreadyError : FieldError()
        object LicenseIncorrectError : FieldError()

    }
}
