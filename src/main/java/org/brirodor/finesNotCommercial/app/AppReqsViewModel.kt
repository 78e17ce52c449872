package org.brirodor.finesNotCommercial.app

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.reqs.ImportStatus
import org.brirodor.finesNotCommercial.domain.useCase.CheckAllStsUseCase
import org.brirodor.finesNotCommercial.domain.useCase.LoadAndCheckReqsesUseCase
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class AppReqsViewModel (
    val loadAndCheckReqsesUseCase: LoadAndCheckReqsesUseCase = LoadAndCheckReqsesUseCase(),
    val checkAllStsUseCase: CheckAllStsUseCase = CheckAllStsUseCase(),
) : ViewModel() {

    data class ReqsState(
        val list: List<ReqsData> = emptyList(),
        // Counts updateLast calls. ReqsData equals by reqsId alone, so without the count a changed
        // import status would leave the state equal to the old one and it would not be emitted.
        val updates: Int = 0
    )

    private val _reqsState = MutableStateFlow(ReqsState())
    val reqsState: StateFlow<ReqsState> = _reqsState.asStateFlow()

    fun init(data: List<ReqsData>) {
        Log.i("test_test", "data is ${data.map { it.id }}")
        _reqsState.update {
            it.copy(list = data)
        }
    }

    fun updateData() {
        // Runs off the main thread. Any failure is only logged by the handler, and the state keeps
        // its previous list.
        viewModelScope.launch(Dispatchers.IO+CoroutineExceptionHandler{_, exception -> Log.i("start_load", "error = ${exception.message}")}) {
            loadAndCheckReqsesUseCase.invoke()
            checkAllStsUseCase.invoke()
            // This is read only after both use cases have finished, because they run one after
            // another in this coroutine.
            val list = checkAllStsUseCase.getAllReqs()
            BaseApplicationContext.app.fineReqsesEventService.onAdded()
            BaseApplicationContext.app.archiveReqsesEventService.onAdded()
            _reqsState.update {
                it.copy(list = list)
            }
        }
    }

    fun updateLast(import: ImportStatus){
        Log.i("test_test", "viewmodel updatelast")
        _reqsState.update {
            // toMutableList copies the list but not its elements, so the last ReqsData is changed
            // in place and the previous state's list sees it too. The updates count still makes the
            // new state differ, so it is emitted. An empty list is returned unchanged.
            val listCopy = it.list.toMutableList()
            val lastIndex = listCopy.size - 1
            if (lastIndex>=0) {
                val last = listCopy[lastIndex]
                last.imported = import.type
                listCopy[lastIndex] = last
            }
            it.copy(list = listCopy, updates = it.updates + 1)
        }
    }
}
