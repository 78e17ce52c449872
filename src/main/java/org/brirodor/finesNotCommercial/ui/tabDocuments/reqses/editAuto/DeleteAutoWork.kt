/*
 * Deletes the current auto, sends analytics, then picks the next screen. isDeleting is set for the
 * duration of the work, and ShowAutoDeleted is queued before either MoveBack or MoveToOnboarding.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

private suspend fun EditAutoViewModel.deleteAutoWork(onlyFromLocal: Boolean) {
    _mutableState.update { currentState -> currentState.copy(isDeleting = true) }
    withContext(ioDispatcher) {
        deleteReqsUseCase(
            reqsId = state.value.auto?.reqsId,
            onlyFromLocal = onlyFromLocal
        )
    }


    // let runs even when imported is null, which gives the label valid. IMPORTED is sent as
    // imported and CONFIRMED as confirmed.
    state.value.auto?.imported.let { importedType ->
        analyticsService.send(
            "mydocuments",
            "auto_delete",
            if (importedType == "IMPORTED" || importedType == "CONFIRMED") state.value.auto?.imported?.lowercase() else "valid"
        )
    }
    sendDeletedAnalytics(state.value.auto)

    val hasRedirection = withContext(ioDispatcher) { hasReqsUseCase() }
    val userData = withContext(ioDispatcher) { getUserUseCase() }

    // The user counts as valid only when both access_token and email are non-blank.
    val hasValidUser = !(userData.access_token.isNullOrBlank() || userData.email.isNullOrBlank())

    // Goes back if hasReqsUseCase returned true or the user is valid. For example, false with a
    // blank email leads to onboarding.
    _mutableState.update { old ->
        old.copy(
            isDeleting = false,
            events = old.events + EditAutoState.Event.ShowAutoDeleted +
                    if (hasRedirection || hasValidUser) {
                        EditAutoState.Event.MoveBack
                    } else {
                        EditAutoState.Event.MoveToOnboarding
                    }
        )
    }
}
