/*
 * Saves the edits made on the auto edit screen and reports the outcome through the view model's
 * mutable state. The method first compares the edits with the stored auto and may queue a MoveBack
 * event. It then validates the number and license; any error is stored and the method stops before
 * loading starts. On success it sets isLoading, saves through saveAutoUseCase and checks the STS
 * of the resulting reqs id. It maps that status to an stsError, clears loading after a one-second
 * delay, and appends navigation events. It ends by sending analytics with the status from before
 * the save.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.reqs.ImportStatus
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.extention.getNum
import org.brirodor.finesNotCommercial.extention.getRegion
import org.brirodor.finesNotCommercial.extention.getStsStatus
import org.brirodor.finesNotCommercial.extention.getStsStatusString
import org.brirodor.finesNotCommercial.extention.latinToCyrillic
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.ui.tabFines.fines.reqs.ReqsViewModel

internal class SaveAutoResultCoroutine(
    private val model: EditAutoViewModel,
) {
    suspend operator fun invoke() {
        // This snapshot is taken once, at the start. The later steps read model.state.value
        // instead.
        val current = model._mutableState.value
        // A name that only repeats the number and region counts as no name
        val autoName = if (current.auto?.name == "${current.auto?.autoNumber} ${current.auto?.region}") {
            ""
        } else {
            current.auto?.name.orEmpty()
        }
        // The stored number and region are joined with one space, to match the single number field
        // on the screen. With a null auto, this string is "null null".
        val autoNumber = "${current.auto?.autoNumber} ${current.auto?.region}"
        val autoLicense = current.auto?.registrationFull.orEmpty()
        // This is true only when the name, number (trimmed) and license (all spaces removed) equal
        // the stored values after latin letters become Cyrillic. The stored auto must also be
        // neither imported nor declined, have no expiry date and not be in a not-found error.
        val isMovingBack = autoName == current.name &&
                autoNumber == latinToCyrillic(current.number.trim()) &&
                autoLicense == latinToCyrillic(current.license.replace(" ", "")) &&
                current.auto?.imported != ImportStatus.IMPORTED.type &&
                current.auto?.imported != ImportStatus.DECLINED.type &&
                current.auto?.expiredDate == null &&
                (current.auto?.isNotFoundError()?.not() ?: false)

        if (isMovingBack) {
            model._mutableState.update { currentState ->
                currentState.copy(
                    events = currentState.events + EditAutoState.Event.MoveBack
                )
            }
        }

        // Both fields are checked before reporting, so a number error and a license error can be
        // shown together.
        val errors = mutableListOf<EditAutoState.FieldError>()
        when (model.validateAutoNumberUseCase(model.state.value.number)) {
            FieldStatus.FIELD_EMPTY -> errors.add(EditAutoState.FieldError.NumberEmptyError)
            FieldStatus.FIELD_INVALID -> errors.add(EditAutoState.FieldError.NumberIncorrectError)
            FieldStatus.FIELD_VALID -> Unit
        }
        when (model.validateLicenseUseCase(model.state.value.license)) {
            FieldStatus.FIELD_EMPTY -> errors.add(EditAutoState.FieldError.LicenseEmptyError)
            FieldStatus.FIELD_INVALID -> errors.add(EditAutoState.FieldError.LicenseIncorrectError)
            FieldStatus.FIELD_VALID -> Unit
        }
        // The method returns here before isLoading is set, so a validation failure never shows the
        // loader.
        if (errors.isNotEmpty()) {
            model._mutableState.update {
                it.copy(fieldErrors = errors)
            }
            return
        }

        model._mutableState.update {
            it.copy(isLoading = true)
        }

        // The reqs id and STS status are captured before saving. The id is compared afterwards,
        // and the status goes to analytics.
        val oldReqsId = model.state.value.auto?.reqsId
        val oldStsStatus = model.state.value.auto?.getStsStatusString()
        // The stored auto must be non-null, because the !! throws otherwise. The number field is
        // split into its number and region parts before they are passed to the use case.
        val isTransportReqs =
            model.saveAutoUseCase(
                model.state.value.auto!!,
                model.state.value.number.getNum(),
                model.state.value.number.getRegion(),
                model.state.value.license,
                model.state.value.name,
                false
            )
        val newReqsId = isTransportReqs.reqsId
        // If the save returns a different reqs id than before, a new transport record was made.
        val isTransportNewReqs = newReqsId != oldReqsId


        val reqsStatus = newReqsId!!.let { reqsId ->
            model.checkStsUseCase(reqsId)
        }
        FineData.updateReqs(null, ReqsViewModel.ReqsState())
        // If the check returns no auto, the status defaults to Valid, so no STS error is shown.
        val stsStatus = reqsStatus?.getStsStatus() ?: StsStatus.Valid
        // Declined, Valid and NotChecked all map to NoneError. An Expired status with date -1L
        // becomes ExpiredWithoutDateError; any other date is carried inside ExpiredError.
        val stsError = when (stsStatus) {
            is StsStatus.Declined -> EditAutoState.StsError.NoneError
            is StsStatus.Expired -> if (stsStatus.date == -1L) EditAutoState.StsError.ExpiredWithoutDateError else EditAutoState.StsError.ExpiredError(
                stsStatus.date
            )

            StsStatus.Imported -> EditAutoState.StsError.ImportError
            StsStatus.NotFound -> EditAutoState.StsError.NotFoundError
            StsStatus.Confirmed -> EditAutoState.StsError.ConfirmedError
            StsStatus.Valid -> EditAutoState.StsError.NoneError
            StsStatus.NotChecked -> EditAutoState.StsError.NoneError
            is StsStatus.Imported -> EditAutoState.StsError.NoneError
        }
        // The loader stays on screen for at least one extra second after the check.
        delay(1000)

        model._mutableState.update {
            it.copy(isLoading = false)
        }

        // Leave the screen unless a new auto was saved with an STS problem other than expiry
        val moveBack =
            (
                    (!isTransportNewReqs) ||
                            (stsError == EditAutoState.StsError.NoneError || stsError == EditAutoState.StsError.ConfirmedError || stsError is EditAutoState.StsError.ExpiredError)
                    )
        // The auto is replaced by the checked result, which may be null. Example: a new reqs id
        // with NotFoundError makes moveBack false, so no events are added and the screen stays to
        // show stsError.
        model._mutableState.update {
            it.copy(
                auto = reqsStatus,
                isLoading = false,
                stsError = stsError,
                events = it.events.plus(
                    when {
                        moveBack -> {
                            listOf(
                                EditAutoState.Event.MoveBack,
                                EditAutoState.Event.ShowAutoSaved
                            )
                        }

                        else -> emptyList()
                    }
                )
            )
        }
        // The status reported is the one from before the save.
        model.sendAutoSavedAnalytics(
            isNewReqsId = (isTransportNewReqs),
            stsStatus = oldStsStatus
        )
    }
}
