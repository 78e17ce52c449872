/*
 * Drives the toll-road tab: it turns stored and freshly checked road charges into per-vehicle
 * lists and tab badges, and runs the payment, detail and error screens through one
 * MutableStateFlow of RoadTabState. Every state change goes through updateState with a
 * RoadTabReducer function. allLoadedCharges keeps the full unfiltered list, and the selected tab's
 * slice is cut from it, where tab id -1 means all vehicles. Charges arrive from loadAuto, from the
 * repository's roadChargesFlow, and from syncRoadCharges, which starts server checks, polls their
 * task ids and merges finished passes. The UI sends RoadTabAction values to onAction and must
 * acknowledge one-shot navigation flags through the two ...Handled methods.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.extention.removeAfterSpace
import org.brirodor.finesNotCommercial.extention.removeAllWhitespace
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.extention.stsStatus
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.CheckPassesAsyncInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.CreatePaymentOrderInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.GetAllAutoInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.GetPaidChargesInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.GetPassesAsyncStatusInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.GetUnpaidChargesInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.SyncRoadChargesInteractor
import org.brirodor.finesNotCommercial.features.roads.domain.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadChargeRepository
import org.brirodor.finesNotCommercial.features.roads.domain.repository.RoadPassResult
import org.brirodor.finesNotCommercial.features.roads.presentation.mappers.PaymentUiMapper
import org.brirodor.finesNotCommercial.features.roads.presentation.mappers.RoadChargeUiMapper
import org.brirodor.finesNotCommercial.features.roads.presentation.mappers.TabItemMapper
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentMethodUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.PaymentStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeDetailUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.SyncStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.SyncStatusUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.TabItemEntity
import org.brirodor.finesNotCommercial.features.roads.presentation.models.VehicleStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabAction
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabReducer
import org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi.RoadTabState
import org.brirodor.finesNotCommercial.features.roads.presentation.utils.ClipboardHelper
import org.brirodor.finesNotCommercial.features.roads.presentation.utils.NetworkErrorHelper
import org.brirodor.finesNotCommercial.ui.tabNewOsago.core.launch
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService

/**
 * ViewModel для таба "Платные дороги" с использованием MVI паттерна
 */
class TabRoadViewModel(
    
    private val getAllAutoInteractor: GetAllAutoInteractor,
    private val clipboardHelper: ClipboardHelper,
    
    // Интеракторы
    private val getUnpaidChargesInteractor: GetUnpaidChargesInteractor,
    private val getPaidChargesInteractor: GetPaidChargesInteractor,
    private val syncRoadChargesInteractor: SyncRoadChargesInteractor,
    private val createPaymentOrderInteractor: CreatePaymentOrderInteractor,
    
    // Async passes интеракторы
    private val checkPassesAsyncInteractor: CheckPassesAsyncInteractor,
    private val getPassesAsyncStatusInteractor: GetPassesAsyncStatusInteractor,
    
    // Репозитории
    private val reqsRepository: ReqsRepository,
    private val roadChargeRepository: RoadChargeRepository
) : ViewModel() {

    // Listener для отслеживания изменений в базе данных фоном
    private var reqsDataListener: EventService.LoadListener<Long, FineData>? = null

    // Sync job for cancellation
    private var syncJob: Job? = null

    // MVI State Management
    private val mutableUiState by lazy { MutableStateFlow(RoadTabReducer.getInitialState()) }
    /**
     * uiState is the read-only view the UI collects. Both flow properties are lazy, so the initial
     * reducer state is created on first read.
     */
    val uiState: StateFlow<RoadTabState> by lazy { mutableUiState.asStateFlow() }

    // Private state for all loaded charges
    private var allLoadedCharges: List<RoadChargeUiModel> = emptyList()

    /**
     * The stored vehicle of the selected tab (null for the general tab), opened by the document
     * check card.
     */
    val reqsData: ReqsData?
        @JvmName("reqsDataOfSelectedTab") get() = uiState.value.autoTabs.find { it.isSelected }?.let { tab -> ReqsData.getAll().find { it.id == tab.id } }


    /**
     * Start-up order: loadAuto fills the tabs and the charge list, then both observers attach. The
     * first server sync starts 500 ms later in its own coroutine, and syncRoadCharges(null) checks
     * every real vehicle.
     */
    init {
        loadAuto()
        
        // Подписываемся на изменения RoadCharges
        observeRoadCharges()
        
        // Подписываемся на изменения ReqsData
        observeReqsDataChanges()

        // Небольшая задержка перед первой синхронизацией
        launch {
            delay(500)
            syncRoadCharges(null)
        }
    }
    
    /**
     * Подписывается на изменения RoadCharges и обновляет UI
     */
    private fun observeRoadCharges() {
        // Each emission of roadChargesFlow replaces allLoadedCharges wholesale, so charges merged
        // locally by processPassesResults last only until the repository emits again.
        // collectLatest drops an unfinished handling of an older list when a newer one arrives. UI
        // titles come from the tabs present at that moment; see mapDomainToUiModel.
        launch {
            roadChargeRepository.roadChargesFlow.collectLatest { charges ->
                // При изменении списка, пересчитываем статусы и счетчики
                allLoadedCharges = charges.map { mapDomainToUiModel(it) }

                // Tab -1 is the general tab. When no tab is selected the same -1 is used, so the
                // whole list is shown.
                val selectedTabId = uiState.value.autoTabs.find { it.isSelected }?.id ?: -1L
                val filteredCharges = if (selectedTabId == -1L) {
                    allLoadedCharges
                } else {
                    allLoadedCharges.filter { it.reqId == selectedTabId }
                }

                // Badges are recomputed from the full list, not the filtered one, so every tab
                // keeps its own unpaid count whichever tab is open.
                val autoTabs = uiState.value.autoTabs.map { tab ->
                    if (tab.id == -1L) {
                        updateAllTabStatus(tab, allLoadedCharges)
                    } else {
                        updateVehicleTabStatus(tab, allLoadedCharges)
                    }
                }

                // Charges and tabs go into a single updateState call, so collectors never see a
                // new list paired with old badges.
                updateState {
                    RoadTabReducer.updateList(
                        RoadTabReducer.updateRoadCharges(it, filteredCharges),
                        autoTabs
                    )
                }
            }
        }
    }
    
    /**
     * Подписывается на изменения ReqsData и пересчитывает статусы табов
     */
    private fun observeReqsDataChanges() {
        // The listener is kept in a field so that onCleared can unregister the same instance from
        // the app-wide event service. While it is registered, the service holds it and, through
        // it, this ViewModel.
        reqsDataListener = object : EventService.LoadListener<Long, FineData> {
            // Only onAdded reloads the tab list. The other callbacks keep the current tabs and
            // only refresh the document warning and badges through getSelectedTabDocumentInfo.
            override fun onAdded() {
                // Добавлен новый ReqsData - пересчитываем статусы
                loadAuto()
                getSelectedTabDocumentInfo() // Обновляем информацию о документах
            }
            
            // The id is not used to narrow the work; the same full refresh runs for any changed
            // record.
            override fun onChanged(id: Long) {
                // Изменен ReqsData с заданным id - пересчитываем статусы
                getSelectedTabDocumentInfo() // Обновляем информацию о документах
            }
            
            override fun onDeleted(id: Long) {
                // Удален ReqsData с заданным id - пересчитываем статусы
                getSelectedTabDocumentInfo() // Обновляем информацию о документах
            }
            
            override fun onLoaded(id: Long, items: List<FineData>) {
                // Загружены данные - обновляем статусы документов
                getSelectedTabDocumentInfo()
            }
            
            override fun onErrorLoad(id: Long) {
                // Ошибка загрузки - обновляем статусы документов
                getSelectedTabDocumentInfo()
            }
        }
        
        // Registration happens from init and is undone in onCleared. The !! relies on the
        // assignment just above.
        BaseApplicationContext.app.fineReqsesEventService.addOnAllReqsLoadListener(reqsDataListener!!) // Подписываемся на все изменения
    }
    
    /**
     * Загрузка автомобилей для табов
     */
    private fun loadAuto() {
        // Exceptions thrown inside go to handleError with RefreshDetails as the retry action. A
        // failed Result from getAllAutoInteractor does not count as an error, because getOrDefault
        // turns it into an empty tab list.
        launch(
            onError = { error ->
                val action = RoadTabAction.RefreshDetails
                handleError(error, action)
            }
        ) {
            // Загружаем автомобили из интерактора
            val result = getAllAutoInteractor()
            val autosEntity = result.getOrDefault(emptyList())
            
            // The second argument tells the mapper which entry is the general tab (id -1).
            val autos = autosEntity.map { entity ->
                TabItemMapper.toUiModel(entity, entity.id == -1L)
            }

            // Debug logging of the tab count and of each tab's id and title, under the tag
            // TabRoadViewModel.
            Log.d("TabRoadViewModel", "loadAuto - Loaded ${autos.size} autos")
            autos.forEach { auto ->
                Log.d("TabRoadViewModel", "loadAuto - Auto: id=${auto.id}, title=${auto.title}")
            }

            // Badges here come from allLoadedCharges as it stood before this load, because the
            // list is replaced only a few lines below. They are recomputed whenever
            // observeRoadCharges or processPassesResults run.
            val finalAutos = updateVehicleStatuses(autos)


            // Загружаем данные о дорогах сразу после загрузки автомобилей

            val roadChargesEntities = roadChargeRepository.getRoadCharges()

            // mapDomainToUiModel looks titles up in uiState.autoTabs, which still holds the
            // previous tabs at this point. Charges of newly added vehicles therefore get the
            // fallback title, which is swapped further down.
            val allCharges = roadChargesEntities.map { mapDomainToUiModel(it) }

            allLoadedCharges = allCharges
            
            // Определяем выбранный таб
            val currentSelectedId = finalAutos.find { it.isSelected }?.id ?: -1L
            
            // Фильтруем данные для текущего выбранного таба
            val filteredCharges = if (currentSelectedId == -1L) {
                allCharges // Для общего таба показываем все
            } else {
                allCharges.filter { it.reqId == currentSelectedId } // Для конкретного авто фильтруем
            }
            
            // Tabs and the charge slice are stored in one update. The slice is cut for the tab
            // that finalAutos marks as selected.
            updateState {
                RoadTabReducer.updateRoadCharges(
                    RoadTabReducer.updateList(it, finalAutos),
                    filteredCharges
                )
            }
            
            // Получаем информацию о документах для выбранного таба
            getSelectedTabDocumentInfo()
            
            // Обновляем allLoadedCharges с правильными названиями ТС
            if (allLoadedCharges.isNotEmpty()) {
                // Worked case: a charge with reqId 42, mapped before tab 42 existed, carries
                // "А42БВ 42". That title starts with "А42", so once finalAutos contains tab 42 its
                // autoNumber becomes that tab's title. Charges already titled from a tab are left
                // unchanged.
                val updatedCharges = allLoadedCharges.map { charge ->
                    val correspondingTab = finalAutos.find { it.id == charge.reqId }
                    if (correspondingTab != null && charge.autoNumber.startsWith("А${charge.reqId}")) {
                        charge.copy(autoNumber = correspondingTab.title)
                    } else {
                        charge
                    }
                }
                allLoadedCharges = updatedCharges
                
                // Переприменяем фильтрацию с обновленными данными
                val currentSelectedId = uiState.value.autoTabs.find { it.isSelected }?.id ?: -1L
                // The selection is read again from uiState rather than from finalAutos, so a tab
                // picked in the meantime is respected.
                val filteredCharges = if (currentSelectedId == -1L) {
                    updatedCharges
                } else {
                    updatedCharges.filter { it.reqId == currentSelectedId }
                }
                
                updateState { RoadTabReducer.updateRoadCharges(it, filteredCharges) }
            }
        }
    }
    
    /**
     * Обновление статусов всех автомобилей (пересчет оригинальных состояний)
     */
    private fun updateAllVehicleStatuses() {
        // Recomputes status and count for the tabs currently in state from allLoadedCharges,
        // without touching the displayed charge list.
        val updatedTabs = updateVehicleStatuses(uiState.value.autoTabs)
        updateState { RoadTabReducer.updateList(it, updatedTabs) }
    }
    
    /**
     * Универсальная функция получения информации о документах для текущего или выбранного таба
     */
    private fun getSelectedTabDocumentInfo(): DocumentCheckInfo? {
        // The selected vehicle is matched to its ReqsData by plate: the tab title, lowercased and
        // passed through removeAfterSpace, is compared with the lowercased autoNumber. Every call
        // first refreshes all tab badges. With no selected tab, autoId falls back to -1, which
        // clears the document info.
        val currentTabs = uiState.value.autoTabs
        val selectedTab = currentTabs.find { it.isSelected }
        val autoNumber = selectedTab?.title?.lowercase()?.removeAfterSpace() ?: ""
        val autoId = selectedTab?.id ?: -1L
        
        updateAllVehicleStatuses()

        if (autoId != -1L) {
            // Получаем ReqsData для выбранного авто
            val reqsData = ReqsData.getAll().find {
                it.autoNumber?.lowercase() == autoNumber
            }
            val stsStatus = reqsData?.stsStatus

            // Expired is tested by type and Imported by equality. Any other STS status, or no
            // matching ReqsData, yields null and removes the warning.
            val documentInfo = when {
                stsStatus is StsStatus.Expired -> DocumentCheckInfo.Expired
                stsStatus == StsStatus.Imported -> DocumentCheckInfo.Imported
                else -> null
            }

            updateDocumentCheckInfo(documentInfo)

            return documentInfo
        }

        updateDocumentCheckInfo(null)

        return null
    }
    
    /**
     * Обновляет информацию о документах в состоянии
     */
    private fun updateDocumentCheckInfo(documentCheckInfo: DocumentCheckInfo?) {
        // Null means that neither an expired nor an imported STS is to be shown.
        updateState { RoadTabReducer.updateDocumentCheckInfo(it, documentCheckInfo) }
    }

    /**
     * Определяет статус автомобиля для любого таба на основе проверки СТС
     * - WARNING: СТС просрочен или импортирован
     * - NORMAL: иначе
     */
    private fun calculateVehicleStatus(unpaidCharges: List<RoadChargeUiModel>, autoId: Long? = null): VehicleStatus {

        // Если это авто-таб (не общий), проверяем актуальность СТС
        if (autoId != null && autoId != -1L) {
            // The status depends only on the STS of the ReqsData whose lowercased autoNumber
            // matches the tab title cut by removeAfterSpace; Expired or Imported gives WARNING. A
            // null id, the general tab -1, or a vehicle without matching ReqsData all end in
            // NORMAL.
            val autoNumber = uiState.value.autoTabs.find { it.id == autoId }?.title?.lowercase()?.removeAfterSpace() ?: ""

            val reqsData = ReqsData.getAll().find {
                it.autoNumber?.lowercase() == autoNumber
            }
            
            if (reqsData != null) {
                when (reqsData.stsStatus) {
                    is StsStatus.Expired, StsStatus.Imported -> return VehicleStatus.WARNING
                    else -> {}
                }
            }
        }

        return VehicleStatus.NORMAL
    }
    
    /**
     * Обновляет статусы автомобилей на основе их СТС и транзакций
     */
    private fun updateVehicleStatuses(autos: List<TabItemEntity>): List<TabItemEntity> {

        // Routes each tab to the general or the per-vehicle badge rule. With no loaded charges,
        // every tab gets its STS-based status and a null count.
        if (allLoadedCharges.isEmpty()) {
            return autos.map { auto ->
                if (auto.id == -1L) {
                    updateAllTabStatus(auto, emptyList())
                } else {
                    updateVehicleTabStatus(auto, emptyList())
                }
            }
        }

        return autos.map { auto ->
            if (auto.id == -1L) {
                updateAllTabStatus(auto, allLoadedCharges)
            } else {
                updateVehicleTabStatus(auto, allLoadedCharges)
            }
        }
    }
    
    /**
     * Обновляет статус для общего таба
     */
    private fun updateAllTabStatus(allTab: TabItemEntity, allCharges: List<RoadChargeUiModel>): TabItemEntity {
        // The general tab counts unpaid charges across all vehicles, e.g. 3 unpaid out of 5 gives
        // count 3; zero is stored as null rather than 0. Its status is always NORMAL because
        // calculateVehicleStatus skips id -1.
        val unpaidCharges = allCharges.filter { !it.isPaid }
        val status = calculateVehicleStatus(unpaidCharges, allTab.id)
        val count = if (unpaidCharges.isNotEmpty()) unpaidCharges.size else null
        
        return allTab.copy(
            status = status,
            count = count
        )
    }
    
    /**
     * Обновляет статус для конкретного авто-таба
     */
    private fun updateVehicleTabStatus(vehicleTab: TabItemEntity, allCharges: List<RoadChargeUiModel>): TabItemEntity {
        // Фильтруем неоплаченные траты только для этого автомобиля
        val vehicleCharges = allCharges.filter { it.reqId == vehicleTab.id && !it.isPaid }

        // Получаем статус с учетом проверки СТС
        val status = calculateVehicleStatus(vehicleCharges, vehicleTab.id)
        // Only unpaid charges carrying this tab's reqId are counted. As with the general tab, zero
        // is stored as null.
        val count = vehicleCharges.size
        
        // Debug log of each vehicle tab's computed status and count.
        Log.d("TabRoadViewModel", "updateVehicleTabStatus - vehicle: ${vehicleTab.title}, status: $status, count: $count")


        return vehicleTab.copy(
            status = status,
            count = if (count > 0) count else null
        )
    }
    
    /**
     * Загрузка данных о дорогах
     */
    private fun loadRoadCharges() {
        // The loading flag is raised inside the coroutine and lowered in both onError and
        // finallyBlock. The actual work is delegated to loadAllRoadCharges.
        launch(
            onError = { error ->
                updateState { RoadTabReducer.updateLoadingCharges(it, false) }
                handleError(error, RoadTabAction.LoadRoadCharges)
            },
            finallyBlock = {
                // Сбрасываем состояние загрузки после завершения
                updateState { RoadTabReducer.updateLoadingCharges(it, false) }
            }
        )
        {
            // Устанавливаем состояние загрузки
            updateState { RoadTabReducer.updateLoadingCharges(it, true) }
            
            // Загружаем все данные
            loadAllRoadCharges()
        }
    }
    
    /**
     * Загрузка всех данных о платных дорогах
     */
    private fun loadAllRoadCharges() {
        // Both the load and the refresh actions end up here. The work is a full
        // syncRoadCharges(null), and errors record LoadRoadCharges as the retry action.
        launch(
            onError = { error ->
                handleError(error, RoadTabAction.LoadRoadCharges)
            }
        ) {
            // Синхронизируем данные с сервером
            syncRoadCharges(null)
        }
    }

    /**
     * Синхронизация платных дорог
     */
    private fun syncRoadCharges(reqId: Long?) {
        // Отменяем предыдущий job если есть
        syncJob?.cancel()
        
        // Only one sync runs at a time: the previous job is cancelled before the new one is
        // stored. pollTaskStatus suspends inside this job, so cancelling the job also stops
        // polling. The reqId argument only goes into the retry action; every real vehicle is
        // checked.
        syncJob = launch(
            onError = { error ->
                handleError(error, RoadTabAction.SyncRoadCharges(reqId))
                updateState {
                    // A thrown error first records the retry action through handleError. A second
                    // update then replaces the message and sets the sync status to ERROR.
                    RoadTabReducer.updateError(
                        RoadTabReducer.updateSyncStatus(
                            it,
                            SyncStatusUiModel(
                                status = SyncStatus.ERROR,
                                message = "Ошибка синхронизации"
                            )
                        ),
                        "Ошибка синхронизации: ${error.message}"
                    )
                }
            }
        ) {
            updateState {
                RoadTabReducer.updateSyncStatus(it, SyncStatusUiModel(
                    status = SyncStatus.SYNCING,
                    message = "Сбор данных для асинхронной проверки..."
                ))
            }

            // Сбрасываем session token для получения свежего списка ТС
            reqsRepository.resetSessionToken()

            // Получаем список всех ТС
            val allAutos = getAllAutoInteractor().getOrDefault(emptyList())
            // Исключаем общий таб (id = -1)
            val realAutos = allAutos.filter { it.id != -1L }

            // Tab -1 is removed before this check, so a list holding only the general tab ends the
            // sync here with an error message.
            if (realAutos.isEmpty()) {
                updateState { RoadTabReducer.updateError(it, "Нет ТС для проверки") }
                return@launch
            }

            // Для каждого ТС получаем UIN из ReqsData
            val uins = realAutos.map { auto -> auto.id }

            if (uins.isEmpty()) {
                updateState { RoadTabReducer.updateError(it, "Нет UIN для проверки") }
                return@launch
            }

            // totalToSync is the number of vehicle ids sent for checking.
            updateState {
                RoadTabReducer.updateSyncStatus(it, SyncStatusUiModel(
                    status = SyncStatus.SYNCING,
                    message = "Отправка запроса на асинхронную проверку...",
                    totalToSync = uins.size
                ))
            }

            // Запускаем асинхронную проверку и отслеживаем задачи
            checkPassesAsyncInteractor(uins).fold(
                onSuccess = { responses ->
                    val validResponse = responses.firstOrNull { it.taskId != null }
                    val checkCount = responses.size

                    if (validResponse != null) {
                        // Worked case: 5 responses, 3 of which carry a taskId, give taskIds of
                        // size 3 and checkFinished 2. Responses without a task id count as already
                        // finished, so progress starts at 2 of 5.
                        val taskIds = responses.mapNotNull { it.taskId }
                        val checkFinished = checkCount - taskIds.size

                        updateState {
                            RoadTabReducer.updateSyncStatus(it, SyncStatusUiModel(
                                status = SyncStatus.SYNCING,
                                message = "Проверка ${taskIds.size} ТС...",
                                syncProgress = checkFinished,
                                totalToSync = checkCount
                            ))
                        }

                        // pollTaskStatus suspends here, so this coroutine, and with it syncJob,
                        // stays active until polling ends.
                        pollTaskStatus(taskIds, checkCount, checkFinished)
                    } else {
                        // When no response carries a task id, nothing is polled and only an error
                        // is shown.
                        updateState { RoadTabReducer.updateError(it, "Нет задач для отслеживания") }
                    }
                },
                onFailure = { error ->
                    updateState {
                        // This path passes no lastAction to the reducer, unlike handleError.
                        RoadTabReducer.updateError(it, "Ошибка запуска асинхронной проверки: ${error.message}")
                    }
                }
            )
        }
    }

    // ========== NAVIGATION ACTIONS ==========
    
    /**
     * Открытие детальной информации о дороге
     */
    private fun openRoadChargeDetail(roadCharge: RoadChargeUiModel) {
        // The detail screen is built from the list item plus the stored charge. Date and amount
        // come from the repository record when it is found; otherwise the current time and 500.00
        // are used. The registration text is looked up by reqId. Setting currentDetail opens the
        // detail, and navigateBack clears it.
        launch(
            onError = { error ->
                handleError(error, RoadTabAction.OpenRoadChargeDetail(roadCharge))
            }
        ) {
            val charge = roadChargeRepository.getRoadChargeById(roadCharge.id)
            val detail = RoadChargeUiMapper.mapToRoadChargeDetailUiModel(
                reqsId = roadCharge.reqId?.toString(),
                id = roadCharge.id,
                title = roadCharge.title,
                date = charge?.date ?: LocalDateTime.now(),
                amount = charge?.amount ?: BigDecimal(MOCK_DETAIL_AMOUNT),
                autoNumber = roadCharge.autoNumber,
                registration = reqsRepository.getReqsById(roadCharge.reqId)?.registrationFull,
                uin = roadCharge.uin,
                locationName = roadCharge.title,
                recipientName = "ГКУ «Администратор московского парковочного пространства»",
                isPaid = roadCharge.isPaid
            )
            updateState { RoadTabReducer.updateCurrentDetail(it, detail) }
        }
    }
    
    /**
     * Навигация обратно в список
     */
    private fun navigateBack() {
        // Clearing currentDetail returns the UI to the list.
        updateState { RoadTabReducer.updateCurrentDetail(it, null) }
    }

    
    /**
     * Выбор дороги для оплаты
     */
    private fun selectRoadChargeForPayment(roadChargeId: Long) {
        // The selection is a set, so selecting an id twice keeps one entry, and unselecting an
        // absent id changes nothing. The current set is read before updateState, not taken from
        // the lambda's argument.
        val currentSelectedIds = uiState.value.selectedRoadChargeIds
        updateState { RoadTabReducer.updateSelectedCharges(it, currentSelectedIds + roadChargeId) }
    }
    
    /**
     * Отмена выбора дороги для оплаты
     */
    private fun unselectRoadChargeForPayment(roadChargeId: Long) {
        val currentSelectedIds = uiState.value.selectedRoadChargeIds
        updateState { RoadTabReducer.updateSelectedCharges(it, currentSelectedIds - roadChargeId) }
    }
    
    /**
     * Очистка выбранных дорог
     */
    private fun clearSelectedRoadCharges() {
        // Empties the selection used later by confirmPayment.
        updateState { RoadTabReducer.updateSelectedCharges(it, emptySet()) }
    }
    
    /**
     * Старт платежного процесса
     */
    private fun startPaymentFlow(selectedChargeIds: List<Long>) {
        // paymentStatus goes to CREATING_ORDER, with the dialog opened in the same update. After
        // ORDER_CREATION_DELAY_MS (1 s) it moves to CONFIRMING. The order id is random in
        // 1000..9999, both ends included, and the total is the fixed 1500.00. A thrown error sets
        // ERROR and an error message.
        launch(
            onError = { error ->
                updateState {
                    RoadTabReducer.updateError(
                        RoadTabReducer.updatePaymentStatus(it, PaymentUiMapper.mapToPaymentStatusUiModel(
                            status = "ERROR",
                            totalAmount = BigDecimal(MOCK_TOTAL_AMOUNT)
                        )),
                        "Ошибка создания платежа: ${error.message}"
                    )
                }
            }
        ) {
            // Устанавливаем статус создания заказа и показываем диалог
            updateState {
                RoadTabReducer.updatePaymentDialog(
                    RoadTabReducer.updatePaymentStatus(it, PaymentUiMapper.mapToPaymentStatusUiModel(
                        status = "CREATING_ORDER",
                        totalAmount = BigDecimal(MOCK_TOTAL_AMOUNT)
                    )),
                    true
                )
            }

            // Имитируем создание заказа
            delay(ORDER_CREATION_DELAY_MS) // Имитация API вызова

            // Обновляем статус с ID заказа
            val mockOrderId = (ORDER_ID_RANGE_START..ORDER_ID_RANGE_END).random()
            updateState {
                RoadTabReducer.updatePaymentStatus(it, PaymentUiMapper.mapToPaymentStatusUiModel(
                    orderId = mockOrderId,
                    status = "CONFIRMING",
                    totalAmount = BigDecimal(MOCK_TOTAL_AMOUNT)
                ))
            }
        }
    }

    /**
     * Выбор способа оплаты
     */
    private fun selectPaymentMethod(paymentMethod: PaymentMethodUiModel) {
        // Only the chosen method changes. The rest of the current payment status, read before
        // updateState, is copied over.
        val currentPaymentStatus = uiState.value.paymentStatus
        updateState {
            RoadTabReducer.updatePaymentStatus(it, currentPaymentStatus.copy(selectedPaymentMethod = paymentMethod))
        }
    }


    /**
     * Подтверждение платежа
     */
    private fun confirmPayment(fio: String) {
        // After PROCESSING and a wait of PAYMENT_PROCESSING_DELAY_MS (3 s), the ids are read from
        // selectedRoadChargeIds, so whatever is selected when the wait ends is marked paid.
        // SUCCESS and closing the dialog happen in one update. These lambdas copy uiState.value
        // rather than their argument.
        launch(
            onError = { error ->
                updateState {
                    RoadTabReducer.updatePaymentStatus(it, uiState.value.paymentStatus.copy(
                        status = PaymentStatus.ERROR,
                        errorMessage = "Ошибка оплаты: ${error.message}"
                    ))
                }
            }
        ) {
            // Устанавливаем статус обработки платежа
            updateState {
                RoadTabReducer.updatePaymentStatus(it, uiState.value.paymentStatus.copy(status = PaymentStatus.PROCESSING))
            }

            // Имитируем обработку платежа
            delay(PAYMENT_PROCESSING_DELAY_MS) // Имитация обработки

            // Платеж успешно завершен - отмечаем платежи как оплаченные
            val paidChargeIds = uiState.value.selectedRoadChargeIds

            // Обновляем статус платежа и закрываем диалог в одном изменении
            updateState {
                RoadTabReducer.updatePaymentDialog(
                    RoadTabReducer.updatePaymentStatus(it, uiState.value.paymentStatus.copy(status = PaymentStatus.SUCCESS)),
                    false
                )
            }

            // Отмечаем платежи как оплаченные
            markChargesAsPaid(paidChargeIds.toList())
        }
    }


    /**
     * Отмена платежа
     */
    private fun cancelPayment() {
        // The status is rebuilt by PaymentUiMapper with CANCELLED instead of being copied, and the
        // dialog closes in the same update.
        updateState {
            RoadTabReducer.updatePaymentDialog(
                RoadTabReducer.updatePaymentStatus(it, PaymentUiMapper.mapToPaymentStatusUiModel(status = "CANCELLED")),
                false
            )
        }
    }
    
    /**
     * Проверка статуса платежа
     */
    private fun checkPaymentStatus(orderId: Int) {
        // After PAYMENT_STATUS_CHECK_DELAY_MS (1 s), the current payment status is copied with
        // SUCCESS. A thrown error sets ERROR along with the message.
        launch(
            onError = { error ->
                updateState {
                    RoadTabReducer.updatePaymentStatus(it, uiState.value.paymentStatus.copy(
                        status = PaymentStatus.ERROR,
                        errorMessage = "Ошибка проверки статуса: ${error.message}"
                    ))
                }
            }
        ) {
            // Имитируем проверку статуса
            delay(PAYMENT_STATUS_CHECK_DELAY_MS)

            updateState {
                RoadTabReducer.updatePaymentStatus(it, uiState.value.paymentStatus.copy(status = PaymentStatus.SUCCESS))
            }
        }
    }
    
    /**
     * Отметка платежей как оплаченных
     */
    private fun markChargesAsPaid(chargeIds: List<Long>) {
        // Only the roadCharges list in state changes, e.g. ids [7, 9] flip isPaid on those two
        // entries. allLoadedCharges and the tab counts are left as they are.
        val updatedCharges = uiState.value.roadCharges.map { charge ->
            if (chargeIds.contains(charge.id)) {
                charge.copy(isPaid = true)
            } else charge
        }
        updateState { RoadTabReducer.updateRoadCharges(it, updatedCharges) }
    }
    
    /**
     * Показать диалог оплаты всех дорог
     */
    private fun showPayAllRoadsDialog() {
        updateState { RoadTabReducer.updatePayAllRoadsDialog(it, true) }
    }
    
    /**
     * Скрыть диалог оплаты всех дорог
     */
    private fun dismissPayAllRoadsDialog() {
        updateState { RoadTabReducer.updatePayAllRoadsDialog(it, false) }
    }
    
    /**
     * Оплата всех неоплаченных дорог (переданных после подтверждения в диалоге)
     */
    private fun payAllRoads() {
        // Reads allLoadedCharges, so it takes unpaid charges of every vehicle regardless of the
        // selected tab. When there are none, the dialog stays open and an error is shown instead.
        val unpaidCharges = allLoadedCharges.filter { !it.isPaid }

        if (unpaidCharges.isNotEmpty()) {
            updateState { RoadTabReducer.updatePayAllRoadsDialog(it, false) }
            // Переходим к оформлению заказа на все оставшиеся дороги
            navigateToRoadPayment(unpaidCharges)
        } else {
            updateState {
                RoadTabReducer.updateError(
                    it,
                    "Нет неоплаченных дорог для оплаты"
                )
            }
        }
    }
    
    /**
     * Показать ошибку
     */
    private fun showError(message: String) {
        // showError, showNetworkError and showGenericError differ only in the isNetworkError flag
        // they pass, and none of them passes a lastAction.
        updateState { RoadTabReducer.updateError(it, message) }
    }
    
    /**
     * Показать сетевую ошибку
     */
    private fun showNetworkError(message: String) {
        updateState { RoadTabReducer.updateError(it, message, isNetworkError = true) }
    }
    
    /**
     * Показать общую ошибку
     */
    private fun showGenericError(message: String) {
        updateState { RoadTabReducer.updateError(it, message, isNetworkError = false) }
    }
    
    /**
     * Скрыть ошибку
     */
    private fun dismissError() {
        updateState { RoadTabReducer.clearError(it) }
    }
    
    /**
     * Повторить последнее действие
     */
    private fun retryLastAction() {
        // handleError passes its action to the reducer as lastAction, and that stored action is
        // read back here. The error is cleared before the action is dispatched again through
        // onAction, so a repeated failure can set a fresh error. With no stored action, nothing
        // happens.
        val lastAction = uiState.value.lastFailedAction
        if (lastAction != null) {
            // Сбрасываем ошибку
            updateState { RoadTabReducer.clearError(it) }
            
            // Выполняем последнее действие заново
            onAction(lastAction)
        }
    }



    // ========== HELPER METHODS ==========

    /**
     * Номер авто по ID: из табов, затем из загруженных дорог
     */
    private fun getAutoNumberForReqId(reqId: Long): String {
        // Prefers the tab title, then the title already on a loaded charge with that reqId, and
        // returns "Неизвестно" when neither exists.
        val tab = uiState.value.autoTabs.find { it.id == reqId }
        if (tab != null) {
            return tab.title
        }
        return allLoadedCharges.find { it.reqId == reqId }?.autoNumber ?: "Неизвестно"
    }


    /**
     * Маппинг domain модели в UI модель
     */
    private fun mapDomainToUiModel(domainModel: RoadCharge): RoadChargeUiModel {
        // When no tab has the charge's reqId, the title is built from the id, e.g. reqId 42 gives
        // "А42БВ 42". loadAuto recognises this form by its "А42" prefix and swaps in the tab title
        // once the tab is loaded.
        val vehicleTitle = uiState.value.autoTabs.find { it.id == domainModel.reqId }?.title
            ?: "А${domainModel.reqId}БВ ${domainModel.reqId}"

        return RoadChargeUiMapper.mapToRoadChargeUiModel(
            domainModel.id,
            domainModel.title,
            domainModel.date,
            domainModel.amount,
            vehicleTitle,
            domainModel.uin,
            domainModel.isPaid,
            domainModel.reqId
        )
    }

    /**
     * Оплатить текущую дорогу
     */
    private fun payCurrentRoad() {
        // Rebuilds a list model from the open detail so that it can take the same
        // navigateToRoadPayment path as payAllRoads.
        val currentState = uiState.value
        val currentDetail = currentState.currentDetailCharge

        if (currentDetail != null) {
            // Конвертируем RoadChargeDetailUiModel в RoadChargeUiModel для платежного flow
            val roadCharge = RoadChargeUiModel(
                id = currentDetail.id,
                title = currentDetail.routeName,
                subtitle = currentDetail.locationName,
                amount = currentDetail.price,
                formattedDate = currentDetail.dateTime,
                autoNumber = currentDetail.autoNumber,
                uin = currentDetail.uin,
                status = currentDetail.status,
                daysRemaining = try {
                    // Takes the first space-separated word as the day count, e.g. "12 days" gives
                    // 12. Any first word that is not an integer gives 0 through the catch.
                    currentDetail.expireCountDays.split(" ").first().toInt()
                } catch (e: Exception) {
                    0
                },
                isPaid = currentDetail.isPaid,
                reqId = currentDetail.reqsId?.toLongOrNull()
            )

            // Переходим к оформлению заказа
            navigateToRoadPayment(listOf(roadCharge))
        } else {
            // Ошибка - нет текущей дороги
            updateState {
                RoadTabReducer.updateError(
                    it,
                    "Нет выбранной дороги для оплаты"
                )
            }
        }
    }

    /**
     * Перейти к оформлению заказа на оплату дорог
     */
    private fun navigateToRoadPayment(roadCharges: List<RoadChargeUiModel>) {
        // Publishes the built PayOrder in state as a one-shot navigation signal. The UI must call
        // onNavigateToRoadPaymentHandled, which resets it to null; otherwise the signal stays set.
        launch(
            onError = { error ->
                updateState {
                    RoadTabReducer.updateError(
                        it,
                        "Ошибка создания заказа на оплату: ${error.message}"
                    )
                }
            }
        ) {
            // Создаем PayOrder для платежных дорог
            val payOrder = createRoadPayOrder(roadCharges)

            // Сохраняем данные для навигации
            updateState { RoadTabReducer.updateNavigateToRoadPayment(it, payOrder) }
        }
    }

    /**
     * Создание PayOrder для платежных дорог
     */
    private fun createRoadPayOrder(roadCharges: List<RoadChargeUiModel>): PayOrder {

        // The order carries a single payment method built with default values, and no products
        // yet: the checkout reads the product list, which only the backend's order fills.
        val order = Order().apply {
            paymeths = arrayOf(Order.PaymentMethod())
            products = emptyArray()
        }

        // The fines list holds each charge's id as a string, not its uin field, e.g. ids 7 and 9
        // give ["7", "9"].
        val orderUins = roadCharges.map { it.id.toString() }

        // oferta_id is a fixed value for road orders, and required_fields lists only fio.
        return PayOrder(
            order = order,
            fines = orderUins,
            oferta_id = "roads_oferta", // Фиксированный ID для дорог
            required_fields = arrayOf("fio")
        )
    }

    /**
     * Опрос статуса асинхронных задач проверки проездов
     */
    private suspend fun pollTaskStatus(taskIds: List<Long>, totalCount: Int, currentCount: Int) {
        // Polls every 2000 ms for at most 30 rounds, which is about 60 s of waiting before the
        // timeout. Tasks leave the remaining list once they report "ok" or "failed", but only "ok"
        // adds to completedCount. Example: with 3 tasks and progress 2 of 5, a round returning one
        // ok and one failed shows 3 of 5 with one task left.
        val intervalMs = 2000L // 2 секунды между проверками
        val maxAttempts = 30 // Максимум 30 проверок (1 минута)
        var attempts = 0
        var remainingTaskIds = taskIds.toList()
        var completedCount = currentCount

        // The delay comes before each request, so the first status check happens 2 s after the
        // tasks were created.
        while (remainingTaskIds.isNotEmpty() && attempts < maxAttempts) {
            delay(intervalMs)
            attempts++

            val statusResult = getPassesAsyncStatusInteractor(remainingTaskIds)
            // fold is inline, so the return inside onFailure leaves pollTaskStatus entirely. A
            // single failed status request ends polling with ERROR and no timeout message.
            statusResult.fold(
                onSuccess = { results ->
                    // Фильтруем завершённые задачи
                    val completedTasks = results.filter { it.status == "ok" || it.status == "failed" }
                    completedCount += completedTasks.count { it.status == "ok" }

                    // Удаляем завершённые задачи из списка отслеживания
                    val completedTaskIds = completedTasks.map { it.taskId }
                    remainingTaskIds = remainingTaskIds.filter { !completedTaskIds.contains(it) }

                    // Обновляем UI
                    updateState {
                        // The status switches to SUCCESS with "Только что" only on the round that
                        // empties the remaining list.
                        RoadTabReducer.updateSyncStatus(it, SyncStatusUiModel(
                            status = if (remainingTaskIds.isEmpty()) SyncStatus.SUCCESS else SyncStatus.SYNCING,
                            message = if (remainingTaskIds.isEmpty()) "Только что" else "Синхронизация...",
                            syncProgress = completedCount,
                            totalToSync = totalCount
                        ))
                    }

                    // Обрабатываем результаты завершённых задач
                    val successfulPasses = completedTasks
                        .filter { it.status == "ok" }
                        .mapNotNull { it.passes }
                        .flatten()

                    if (successfulPasses.isNotEmpty()) {
                        // Passes from successful tasks are merged round by round, not after all
                        // tasks finish.
                        processPassesResults(successfulPasses)
                    }
                },
                onFailure = {
                    updateState {
                        RoadTabReducer.updateSyncStatus(it, SyncStatusUiModel(
                            status = SyncStatus.ERROR,
                            message = "Ошибка получения статуса"
                        ))
                    }
                    return
                }
            )
        }

        // Если задачи остались после таймаута
        if (remainingTaskIds.isNotEmpty()) {
            // Reached only when maxAttempts rounds have run with tasks still pending. Results from
            // tasks that finished earlier have already been merged.
            updateState {
                RoadTabReducer.updateSyncStatus(it, SyncStatusUiModel(
                    status = SyncStatus.ERROR,
                    message = "Таймаут ожидания результатов"
                ))
            }
        }
    }

    /**
     * Обработка результатов проверки проездов
     */
    private suspend fun processPassesResults(passes: List<RoadPassResult>) {
        // Преобразуем результаты проверки в доменные модели
        val newCharges = passes.map { pass ->
            RoadCharge(
                id = pass.passId,
                date = LocalDateTime.now(), // Используем текущую дату
                reqId = pass.reqsId.firstOrNull() ?: 0L,
                amount = BigDecimal("100.00"), // Мок
                title = "Платный проезд", // Мок
                uin = "UIN${pass.passId}", // Мок
                isPaid = false
            )
        }

        // Each pass becomes an unpaid charge stamped with the current time, amount 100.00 and a
        // uin built from the pass id. Its reqId is the first entry of pass.reqsId, or 0 when that
        // list is empty.
        if (newCharges.isNotEmpty()) {
            // Добавляем новые charges к существующим без дубликатов
            val allCharges = allLoadedCharges + newCharges.map { mapDomainToUiModel(it) }

            // distinctBy keeps the first occurrence, so a charge already in allLoadedCharges wins
            // over a new pass with the same id; for example, an existing id 7 stays as it was.
            allLoadedCharges = allCharges.distinctBy { it.id }

            // Filtering and badge recomputation follow the same rules as in observeRoadCharges.
            val selectedTabId = uiState.value.autoTabs.find { it.isSelected }?.id ?: -1L

            val filteredCharges = if (selectedTabId == -1L) {
                allLoadedCharges
            } else {
                allLoadedCharges.filter { it.reqId == selectedTabId }
            }

            val autoTabs = uiState.value.autoTabs.map { tab ->
                if (tab.id == -1L) {
                    updateAllTabStatus(tab, allLoadedCharges)
                } else {
                    updateVehicleTabStatus(tab, allLoadedCharges)
                }
            }

            updateState {
                RoadTabReducer.updateList(
                    RoadTabReducer.updateRoadCharges(it, filteredCharges),
                    autoTabs
                )
            }
        }
    }

    /**
     * Атомарное обновление состояния
     */
    private fun updateState(modifier: (RoadTabState) -> RoadTabState) {
        // MutableStateFlow.update applies the modifier in a compare-and-set loop and may run it
        // more than once under concurrent updates, so modifiers should only compute a new state.
        // Modifiers that read uiState.value instead of their argument see the latest published
        // value.
        mutableUiState.update(modifier)
    }

    // Class for handling document check info
    sealed class DocumentCheckInfo {
        /**
         * Imported and Expired are the only warnings, and null stands for none.
         */
        data object Imported : DocumentCheckInfo()
        data object Expired : DocumentCheckInfo()
    }

    fun refreshDocumentStatus() {
        // Public entry that recomputes the document warning and all tab badges from the current
        // ReqsData.
        getSelectedTabDocumentInfo()
    }
    
    /**
     * Функция для получения ReqsData для текущего выбранного таба
     */
    fun getReqsData(): ReqsData? {
        // Matches by plate text, like getSelectedTabDocumentInfo, whereas the reqsData property
        // matches the selected tab by id. That property renames its getter with @JvmName because
        // its default JVM name, getReqsData, would clash with this function.
        val currentTabs = uiState.value.autoTabs
        val selectedTab = currentTabs.find { it.isSelected }
        val autoNumber = selectedTab?.title?.lowercase()?.removeAfterSpace() ?: ""
        // Получаем ReqsData для текущего авто
        return ReqsData.getAll().find {
            it.autoNumber?.lowercase() == autoNumber
        }
    }

    /**
     * Получить количество неоплаченных поездок для авто или всех авто
     * @param reqId - ID авто (-1L для всех авто)
     * @return Количество неоплаченных поездок
     */
    fun getUnpaidRoadChargesCount(reqId: Long): Int {
        // Reads allLoadedCharges rather than the state list. Example: charges of vehicle 42 (one
        // unpaid, one paid) and of vehicle 7 (one unpaid) give 1 for reqId 42 and 2 for -1.
        val chargesToCount = if (reqId == -1L) {
            allLoadedCharges
        } else {
            allLoadedCharges.filter { it.reqId == reqId }
        }

        return chargesToCount.count { !it.isPaid }
    }

    /**
     * Получить сумму неоплаченных поездок для авто или всех авто
     * @param reqId - ID авто (-1L для всех авто)
     * @return Сумма неоплаченных поездок
     */
    fun getUnpaidRoadChargesSum(reqId: Long): Float {
        val chargesToCount = if (reqId == -1L) {
            allLoadedCharges
        } else {
            allLoadedCharges.filter { it.reqId == reqId }
        }

        // Each unpaid amount is a String that goes through removeAllWhitespace and is added as a
        // Float. Amounts that toFloat cannot parse are skipped, e.g. "120.50", "80" and "n/a" sum
        // to 200.5.
        var sum = 0f
        for (charge in chargesToCount) {
            if (!charge.isPaid) {
                val amount = charge.amount.removeAllWhitespace()
                println("here1 amount $amount")
                try {
                    if (amount != "") {
                        sum += amount.toFloat()
                    }
                } catch (e: NumberFormatException) {
                }
            }
        }
        return sum
    }
    
    /**
     * Обработка действий пользователя (MVI паттерн)
     */
    fun onAction(action: RoadTabAction) {
        // Single entry point for UI events, each branch calling one private handler.
        // CheckPassesAsync reuses the full sync, and GetPassesAsyncStatus does nothing because
        // polling runs inside that sync.
        when (action) {
            is RoadTabAction.OnSelectTab -> selectTab(action.tabId)
            is RoadTabAction.OpenRoadChargeDetail -> openRoadChargeDetail(action.roadCharge)
            is RoadTabAction.NavigateBack -> navigateBack()
            is RoadTabAction.LoadRoadCharges -> loadRoadCharges()
            is RoadTabAction.SyncRoadCharges -> syncRoadCharges(action.reqId)
            is RoadTabAction.RefreshDetails -> refreshDetails()
            is RoadTabAction.SelectRoadChargeForPayment -> selectRoadChargeForPayment(action.roadChargeId)
            is RoadTabAction.UnselectRoadChargeForPayment -> unselectRoadChargeForPayment(action.roadChargeId)
            is RoadTabAction.ClearSelectedRoadCharges -> clearSelectedRoadCharges()
            is RoadTabAction.StartPaymentFlow -> startPaymentFlow(action.selectedChargeIds)
            is RoadTabAction.SelectPaymentMethod -> selectPaymentMethod(action.paymentMethod)
            is RoadTabAction.ConfirmPayment -> confirmPayment(action.fio)
            is RoadTabAction.CheckPaymentStatus -> checkPaymentStatus(action.orderId)
            is RoadTabAction.CancelPayment -> cancelPayment()
            is RoadTabAction.PayAllRoads -> payAllRoads()
            is RoadTabAction.ShowPayAllRoadsDialog -> showPayAllRoadsDialog()
            is RoadTabAction.DismissPayAllRoadsDialog -> dismissPayAllRoadsDialog()
            is RoadTabAction.CopyUin -> copyUin(action.uin)
            is RoadTabAction.ReportError -> reportError(action.roadData)
            is RoadTabAction.PayRoad -> payRoad(action.roadData)
            is RoadTabAction.PayCurrentRoad -> payCurrentRoad()
            is RoadTabAction.ReportCurrentError -> reportCurrentError()
            is RoadTabAction.ShowError -> showError(action.message)
            is RoadTabAction.ShowNetworkError -> showNetworkError(action.message)
            is RoadTabAction.ShowGenericError -> showGenericError(action.message)
            is RoadTabAction.DismissError -> dismissError()
            is RoadTabAction.RetryLastAction -> retryLastAction()
            is RoadTabAction.CheckPassesAsync -> syncRoadCharges(null)
            is RoadTabAction.GetPassesAsyncStatus -> { /* handled via SyncRoadCharges */ }
        }
    }

    
    /**
     * Начать оплату выбранной дороги
     */
    private fun payRoad(roadData: RoadChargeDetailUiModel) {
        // Sends the single detail id into the dialog-based startPaymentFlow, not into
        // navigateToRoadPayment, which payCurrentRoad uses.
        val selectedCharges = listOf(roadData.id)
        startPaymentFlow(selectedCharges)
    }
    
    /**
     * Сообщить об ошибке в данных дороги
     */
    private fun reportError(roadData: RoadChargeDetailUiModel) {
        // Only raises the navigate-to-help flag, which onNavigateToHelpHandled must lower. The
        // road data is not put into state.
        updateState { RoadTabReducer.updateNavigateToHelp(it, true) }
    }
    
    /**
     * Скопировать УИН в буфер обмена
     */
    private fun copyUin(uin: String) {
        launch(
            onError = { error ->
                updateState {
                    RoadTabReducer.updateError(
                        it,
                        "Ошибка копирования УИН: ${error.message}"
                    )
                }
            }
        ) {
            // copyToClipboard returns a Result. A failure there and a thrown exception both end in
            // the same error text, while success changes no state.
            val result = clipboardHelper.copyToClipboard("УИН", uin)
            result.fold(
                onSuccess = {
                    // Можно показать уведомление об успехе
                },
                onFailure = { error ->
                    updateState {
                        RoadTabReducer.updateError(
                            it,
                            "Ошибка копирования УИН: ${error.message}"
                        )
                    }
                }
            )
        }
    }

    // ========== PUBLIC NAVIGATION METHODS ==========
    
    /**
     * Сигнал навигации обработан
     */
    fun onNavigateToHelpHandled() {
        // Lowers the flag raised by reportError.
        updateState { RoadTabReducer.updateNavigateToHelp(it, false) }
    }
    
    /**
     * Очистка при уничтожении ViewModel
     */
    override fun onCleared() {
        // Unregisters the same listener instance that observeReqsDataChanges registered, then
        // drops the reference.
        super.onCleared()
        // Удаляем listener при уничтожении ViewModel
        reqsDataListener?.let {
            BaseApplicationContext.app.fineReqsesEventService.removeOnAllReqsLoadListener(it)
        }
        reqsDataListener = null
    }
    
    fun onNavigateToRoadPaymentHandled() {
        // Resets the PayOrder published by navigateToRoadPayment.
        updateState { RoadTabReducer.updateNavigateToRoadPayment(it, null) }
    }
    
    private fun reportCurrentError() {
        val currentState = uiState.value
        val currentDetail = currentState.currentDetailCharge

        if (currentDetail != null) {
            // Without an open detail this only logs an error; nothing reaches the UI state.
            reportError(currentDetail)
        } else {
            Log.e("TabRoadViewModel", "reportCurrentError: currentDetail is null!")
        }
    }

    /**
     * Shows the refresh indicator, waits REFRESH_DELAY_MS (2 s), then starts a full sync through
     * loadAllRoadCharges. The flag is lowered in finallyBlock and also in onError.
     */
    private fun refreshDetails() {
        launch(
            onError = { error ->
                val action = RoadTabAction.RefreshDetails
                updateState { RoadTabReducer.updateRefresh(it, false) }
                handleError(error, action)
            },
            finallyBlock = {
                updateState { RoadTabReducer.updateRefresh(it, false) }
            }
        ) {
            updateState { RoadTabReducer.updateRefresh(it, true) }
            delay(REFRESH_DELAY_MS)
            loadAllRoadCharges()
        }
    }

    /**
     * Выбор активного таба
     */
    private fun selectTab(tabId: Long) {
        // Фильтруем дороги по выбранному табу
        val filteredCharges = if (tabId == -1L) {
            // The reducer marks the tab selected and replaces the charge slice in one update; tab
            // -1 shows every charge. The document warning is recomputed afterwards because
            // getSelectedTabDocumentInfo reads the selection from uiState.
            allLoadedCharges
        } else {
            allLoadedCharges.filter { it.reqId == tabId }
        }
        
        updateState {
            RoadTabReducer.updateRoadCharges(RoadTabReducer.selectTab(it, tabId), filteredCharges)
        }
        
        // Обновляем информацию о документах для выбранного таба
        getSelectedTabDocumentInfo()
    }
    
    /**
     * Обработка ошибки
     */
    private fun handleError(error: Throwable, action: RoadTabAction) {
        // Network errors get the message from NetworkErrorHelper, and other errors get "Ошибка: "
        // plus the exception message. The action is stored as lastAction so that retryLastAction
        // can replay it.
        val networkError = NetworkErrorHelper.isNetworkError(error)
        val errorMessage = if (networkError) {
            NetworkErrorHelper.getNetworkErrorMessage(error)
        } else {
            "Ошибка: ${error.message}"
        }
        
        updateState {
            RoadTabReducer.updateError(
                it,
                errorMessage,
                lastAction = action,
                isNetworkError = networkError
            )
        }
    }

    /**
     * Delays in milliseconds and fixed amounts used by the detail, payment and refresh flows.
     * ORDER_ID_RANGE_START and ORDER_ID_RANGE_END bound the random order id.
     */
    companion object {
        private const val MOCK_DETAIL_AMOUNT = "500.00"
        private const val MOCK_TOTAL_AMOUNT = "1500.00"
        private const val ORDER_CREATION_DELAY_MS = 1000L
        private const val ORDER_ID_RANGE_END = 9999
        private const val ORDER_ID_RANGE_START = 1000
        private const val PAYMENT_PROCESSING_DELAY_MS = 3000L
        private const val PAYMENT_STATUS_CHECK_DELAY_MS = 1000L
        private const val REFRESH_DELAY_MS = 2000L
        private const val SYNC_PROGRESS_DELAY_MS = 500L
        private const val SYNC_PROGRESS_STEP = 20
    }
}
