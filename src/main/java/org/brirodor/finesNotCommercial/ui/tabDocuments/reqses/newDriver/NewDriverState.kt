package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver

/**
 * Immutable form state; the defaults describe an empty form with no errors, no pending events and
 * no add in progress.
 */
data class NewDriverState(
    val license: String = "",
    val isLicenseCompleted: Boolean = false,
    val name: String = "",
    val isAdding: Boolean = false,
    val fieldsError: List<FieldError> = emptyList(),
    val events: List<Event> = emptyList()
) {

    /**
     * Ошибки полей
     */
    sealed class FieldError {
        object LicenseIncorrectError : FieldError() // Неправильный номер ву
        object LicenseHasAlreadyError : FieldError() // Такой номер ву уже добавлен
        object LicenseEmptyError : FieldError() // Поле водительского удостоверения пусто
    }

    /**
     * Events are kept in the state as a list, so several can be pending at once, separately from
     * fieldsError.
     */
    sealed class Event {
        object MoveBack : Event()
        data class MoveToFines(val reqsId: String) : Event()
        data class ShowErrorAddUnknown(val message: String) : Event()
        /**
         * Показать подсказку о том что такое номер водительского удостоверения
         */
        object ShowLicenseHint : Event()
        /**
         * Показать ошибку о том, что такой номер водительского удостоверения уже добавлен
         */
        data class ShowLicenseHasAlreadyError(val license: String) : Event()
        /**
         * Показать сообщение об успешном добавлении водителя
         */
        object ShowDriverAdded : Event()
    }

    sealed class Action {
        object OnClickLicenseHint : Action()
        object OnClickBack : Action()
        data class OnChangedLicense(val license: String) : Action()
        data class OnChangedName(val name: String) : Action()
        object OnClickAdd : Action()
    }

}
