/*
 * Immutable screen state for editing one saved record of type ReqsData: the loaded record, three
 * editable text fields, progress flags, validation results, a status from the sts check and
 * pending one-shot events. Nested sealed classes list the field errors, the sts check outcomes,
 * the user actions a handler receives and the events it can emit.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto

import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

/**
 * isLoading defaults to true, so a fresh state reports loading while auto is still null.
 */
data class EditAutoState(
    val auto: ReqsData? = null,
    val number: String = "",
    val license: String = "",
    val name: String = "",
    val isLoading: Boolean = true,
    val isDeleting: Boolean = false,
    val isSaving: Boolean = false,
    val fieldsError: List<FieldError> = listOf(),
    val stsError: StsError = StsError.NoneError,
    val needShowStsError: Boolean = false,
    val events: List<Event> = listOf(),
) {
    /**
     * fieldsError is a list, so number and license errors can be present together, for example
     * NumberEmptyError alongside LicenseIncorrectError.
     */
    sealed class FieldError {
        object NumberEmptyError : FieldError()

        object NumberIncorrectError : FieldError()

        object LicenseEmptyError : FieldError()

        object LicenseIncorrectError : FieldError()
    }

    /**
     * NoneError is the default value of stsError and stands for no sts problem.
     */
    sealed class StsError {
        object NoneError : StsError()

        object ConfirmedError : StsError()

        object NotFoundError : StsError()

        object ImportError : StsError()

        data class ExpiredError(
            val date: Long,
        ) : StsError()

        /**
         * Same expiry case as ExpiredError, used when no date value is at hand.
         */
        object ExpiredWithoutDateError : StsError()
    }

    sealed class Action {
        object OnClickBack : Action()

        object OnClickSave : Action()

        data class OnChangedNumber(
            val number: String,
        ) : Action()

        data class OnChangedLicense(
            val license: String,
        ) : Action()

        data class OnChangedName(
            val name: String,
        ) : Action()

        object OnClickAppeal : Action()

        object OnClickDelete : Action()

        /**
         * Deleting takes two actions: OnClickDelete first, then this confirmation.
         */
        object OnConfirmDeleting : Action()
    }

    /**
     * events is a list, so several events can be pending in one state.
     */
    sealed class Event {
        object MoveBack : Event()

        object MoveToOnboarding : Event()

        object ShowAutoSaved : Event()

        object ShowAutoDeleted : Event()

        object ShowErrorSaveFailed : Event()

        data class ShowErrorSaveUnknown(
            val message: String,
        ) : Event()

        object ShowErrorDeleteFailed : Event()

        data class ShowErrorDeleteUnknown(
            val message: String,
        ) : Event()

        data class ShowDeleteAlert(
            val auto: ReqsData,
        ) : Event()

        data class AppealStsError(
            val sts: String,
            val uid: String,
        ) : Event()
    }
}
