/*
 * Loads the user's request list into a state flow and refreshes stored receipts, both on the IO
 * dispatcher. loadNewReqses fetches with the current access token and replaces the state's data;
 * on failure it sets errorMessage and keeps the previous data. loadReceipts stores the fetched
 * receipts, clears a preferences flag, and returns its job so callers can wait.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.reqs

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.data.database.entities.ReceiptData
import org.brirodor.finesNotCommercial.data.network.APIService
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Reqs
import org.brirodor.finesNotCommercial.data.repository.FineRepository
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class ReqsViewModel(
    val service: APIService,

    val fineRepository: FineRepository = BaseApplicationContext.app.fineRepository
) : ViewModel() {

    data class ReqsState(
        val errorMessage: String = "",

        val data: List<Reqs> = emptyList(),
    )

    val state = MutableStateFlow(ReqsState())

    /**
     * Suspends on the repository and returns only the count of outstanding entries for the id,
     * e.g. three entries give 3.
     */
    suspend fun loadCountFines(reqsId: String) = fineRepository.getOutstanding(reqsId).size

    fun loadNewReqses() {
        val handlerNewReqses = CoroutineExceptionHandler { _, throwable ->
            Log.e("Load receipts", "", throwable)
            // Falls back to an empty string when the exception has no localized message.
            state.update { it.copy(errorMessage = throwable.localizedMessage ?: "") }
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
        viewModelScope.launch(handlerNewReqses + Dispatchers.IO) {
            val data = service.getUserReqsList(access_token = BaseApplicationContext.userData.access_token)

            state.update {
                it.copy(
                    data = data
                )
            }

        }
    }

    /** The returned job ends once the receipts are stored (or the load has failed). */
    fun loadReceipts(): Job {
        val handlerReceipts = CoroutineExceptionHandler { _, throwable ->
            Log.e("Load receipts", "", throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
        return viewModelScope.launch(handlerReceipts + Dispatchers.IO) {
            // A null data field becomes an empty list, so no null reaches clearAndAdd.
            val data = Services.shtrafyService.getReceipts().data ?: emptyList()
            ReceiptData.clearAndAdd(data)
            // This runs only after clearAndAdd returns, so any exception before it leaves the flag
            // unchanged.
            BaseApplicationContext.preferences.setSaveBooleanField("NEED_LOAD_RECEIPTS", false)
        }
    }

}
