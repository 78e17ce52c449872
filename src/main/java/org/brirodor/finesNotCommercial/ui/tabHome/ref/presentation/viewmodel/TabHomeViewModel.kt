/*
 * Drives the home tab's three summary cards (fines, OSAGO, taxes) and a cashback banner, and
 * exposes them as one `HomeUiState` stream plus two one-shot UI signals. Card states come from the
 * mappers and interactors; every update writes its card into `_uiState` atomically and then passes
 * all three card states to `StateChangeTracker` for load-time analytics. Updates are triggered in
 * three ways: the initial load, UI events routed through `handleEvent`, and data events and tax
 * loading states collected from `HomeEventObserver`. Navigation and URL signals stay set until the
 * UI calls the matching "handled" method.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.TabType
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.HomeDataEvent
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.HomeEventObserver
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.TabHomeAnalytics
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.HomeInteractor
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.analytics.LoadTrackingManager
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.analytics.StateChangeTracker
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper.FinesStateMapper
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper.OsagoStateMapper
import org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.mapper.TaxesStateMapper
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.FinesCardState
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.HomeUiState
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.OsagoCardState
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TabHomeEvent
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.mvi.TaxesCardState
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.OsagoInteractor
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class TabHomeViewModel(
    // Интеракторы и сервисы
    private val osagoInteractor: OsagoInteractor,

    // Вспомогательные классы
    private val analytics: TabHomeAnalytics,
    private val finesStateMapper: FinesStateMapper,
    private val osagoStateMapper: OsagoStateMapper,
    private val taxesStateMapper: TaxesStateMapper,
    private val eventObserver: HomeEventObserver,
    private val homeInteractor: HomeInteractor,


    ) : ViewModel() {

    // =================================================================================================================
    // region ЗАВИСИМОСТИ И ПОЛЯ
    // =================================================================================================================

    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState

    /**
     * Holds the pending tab destination, or null when nothing is pending. A StateFlow does not
     * re-emit an equal value, so the UI must call `onNavigationEventHandled` before a second tap
     * on the same tab can be delivered again.
     */
    private val _navigationEvent = MutableStateFlow<TabType?>(null)
    val navigationEvent: StateFlow<TabType?> = _navigationEvent.asStateFlow()

    /**
     * Pending URL to open, or null. It follows the same set-then-clear protocol as
     * `_navigationEvent`, with `onOpenUrlHandled` doing the reset.
     */
    private val _openUrlEvent = MutableStateFlow<String?>(null)
    val openUrlEvent: StateFlow<String?> = _openUrlEvent.asStateFlow()

    private var isOpenedFromPush = false

    /**
     * `stateChangeTracker` receives this same manager instance. It is built from the tracker's
     * point of view, so the sections started or reset here are the ones that tracker works with.
     */
    private val loadTrackingManager = LoadTrackingManager()
    private val stateChangeTracker = StateChangeTracker(analytics, loadTrackingManager)

    // Crash handler для state operations
    private val stateUpdateHandler =
        CoroutineExceptionHandler { _, throwable ->
            Log.e(TAG, "State update failed", throwable)
        }

    // endregion

    // =================================================================================================================
    // region ИНИЦИАЛИЗАЦИЯ
    // =================================================================================================================

    init {
        // The collectors are started before the first load, so data events and loading-state
        // changes raised during `loadData` can reach the handlers.
        observeDataEvents()
        observeLoadingStates()
        loadData()
    }

    // endregion

    // =================================================================================================================
    // region ПУБЛИЧНЫЕ API МЕТОДЫ
    // =================================================================================================================

    /**
     * Основное событие загрузки всех данных.
     */
    fun refresh() {
        Log.d(TAG, "refresh() called")
        // Each `update*State` call launches its own coroutine in `viewModelScope`. The three cards
        // therefore load independently, and this coroutine does not wait for them before starting
        // the OSAGO data refresh. Unlike `loadData`, refresh does not touch the banner.
        viewModelScope.launch {
            initializeLoadTracking()
            launch(stateUpdateHandler) {
                updateFinesState(shouldTrackLoadTime = true)
            }
            launch(stateUpdateHandler) {
                updateOsagoState(shouldTrackLoadTime = true)
            }
            launch(stateUpdateHandler) {
                updateTaxesState(shouldTrackLoadTime = true)
            }
            refreshOsagoData()
        }
    }

    /**
     * Обработка UI-событий (не событий данных)
     */
    fun handleEvent(event: TabHomeEvent) {
        when (event) {
            is TabHomeEvent.Refresh -> refresh()
            is TabHomeEvent.RefreshFines -> updateFinesState()
            is TabHomeEvent.RefreshOsago -> {
                // The card is redrawn first from the data already stored. The network refresh runs
                // afterwards, and its later data events update the card again.
                updateOsagoState()
                refreshOsagoData()
            }

            is TabHomeEvent.RefreshTaxes -> updateTaxesState()
            is TabHomeEvent.NavigateTo -> handleNavigateTo(event.destination)
            is TabHomeEvent.OpenCashBack -> openCashBack()
        }
    }

    /**
     * Вызывается UI после обработки события навигации
     */
    fun onNavigationEventHandled() {
        _navigationEvent.value = null
    }

    /**
     * Вызывается UI после обработки события открытия ссылки
     */
    fun onOpenUrlHandled() {
        _openUrlEvent.value = null
    }

    // endregion

    // =================================================================================================================
    // region ПРИВАТНЫЕ МЕТОДЫ
    // =================================================================================================================
    // region ИНИЦИАЛИЗАЦИЯ

    /**
     * Инициализация отслеживания загрузки на основе наличия данных
     */
    private fun initializeLoadTracking() {
        // Both trackers are cleared before any section is restarted, so a refresh measures from a
        // fresh start. Only sections whose source data exists (requisites, autos, INN) start being
        // timed; a section with no data is never tracked.
        loadTrackingManager.reset()
        stateChangeTracker.reset()

        if (homeInteractor.hasReqsData()) {
            loadTrackingManager.startTracking(LoadTrackingManager.LoadSection.FINES)
        }
        if (homeInteractor.hasAutosData()) {
            loadTrackingManager.startTracking(LoadTrackingManager.LoadSection.OSAGO)
        }
        if (homeInteractor.hasInnData()) {
            loadTrackingManager.startTracking(LoadTrackingManager.LoadSection.TAXES)
        }
    }

    private fun loadData() {
        // Uses the default `shouldTrackLoadTime = true` for every card. The banner update reads
        // `_uiState` in its own coroutine, so it may see card states from before these card
        // updates finish.
        viewModelScope.launch {
            initializeLoadTracking()
            updateFinesState()
            updateOsagoState()
            updateTaxesState()
            updateBannerState()
            homeInteractor.initOsagoDataLoading()
        }
    }
    // endregion

    // region ИНИЦИАЛИЗАЦИЯ

    /**
     * Подписка на события данных
     */
    private fun observeDataEvents() {
        viewModelScope.launch {
            eventObserver.events.collect { event ->
                handleDataEvent(event)
            }
        }
    }

    /**
     * Подписка на изменения состояний загрузки (особенно для налогов)
     */
    private fun observeLoadingStates() {
        viewModelScope.launch {
            // Every emission, including repeats, triggers a full tax card re-map with load-time
            // tracking enabled.
            eventObserver.taxLoadingStateProvider.loadingStates.collect {
                Log.d(TAG, "loadingStates changed: $it")
                // Обновляем состояние налогов при изменении состояний загрузки
                updateTaxesState()
            }
        }
    }

    // endregion

    // region ОБРАБОТЧИКИ СОБЫТИЙ

    /**
     * Обработка событий данных (не UI событий)
     */
    private fun handleDataEvent(event: HomeDataEvent) {
        when (event) {
            is HomeDataEvent.Fines -> handleFinesEvent(event)
            is HomeDataEvent.Osago -> handleOsagoEvent(event)
            is HomeDataEvent.Taxes -> handleTaxesEvent(event)
        }
    }

    /**
     * Обработчик событий ШТРАФОВ
     */
    private fun handleFinesEvent(event: HomeDataEvent.Fines) {
        // StartLoad and Added begin timing the fines section and redraw the card without recording
        // load time. The four terminal events record load time and then re-check the banner. For
        // example, StartLoad followed by Loaded gives one timing span that is reported on Loaded.
        when (event) {
            is HomeDataEvent.Fines.StartLoad,
            is HomeDataEvent.Fines.Added -> {
                loadTrackingManager.startTracking(LoadTrackingManager.LoadSection.FINES)
                updateFinesState(shouldTrackLoadTime = false)
            }


            is HomeDataEvent.Fines.Loaded,
            is HomeDataEvent.Fines.Error,
            is HomeDataEvent.Fines.Changed,
            is HomeDataEvent.Fines.Deleted -> {
                updateFinesState(shouldTrackLoadTime = true)
                updateBannerState()
            }
        }
    }

    private fun handleNavigateTo(destination: TabType) {
        // Analytics are sent only for the fines, OSAGO and taxes tabs. Any other destination is
        // still published for navigation, just without a click event.
        when (destination) {
            TabType.FINES -> analytics.sendShtrafyClick()
            TabType.OSAGO -> analytics.sendOsagoClick()
            TabType.TAXES -> analytics.sendNalogiClick()
            else -> {}
        }
        _navigationEvent.value = destination
    }

    /**
     * Обработчик событий ОСАГО
     */
    private fun handleOsagoEvent(event: HomeDataEvent.Osago) {
        // Mirrors the fines handler for the OSAGO section: start events begin timing, and terminal
        // events record load time and re-check the banner.
        when (event) {
            is HomeDataEvent.Osago.StartLoad,
            is HomeDataEvent.Osago.Added -> {
                loadTrackingManager.startTracking(LoadTrackingManager.LoadSection.OSAGO)
                updateOsagoState(shouldTrackLoadTime = false)
            }


            is HomeDataEvent.Osago.Loaded,
            is HomeDataEvent.Osago.Error,
            is HomeDataEvent.Osago.Changed,
            is HomeDataEvent.Osago.Deleted -> {
                updateOsagoState(shouldTrackLoadTime = true)
                updateBannerState()
            }
        }
    }

    /**
     * Обработчик событий НАЛОГОВ
     */
    private fun handleTaxesEvent(event: HomeDataEvent.Taxes) {
        // Mirrors the fines handler for the taxes section.
        when (event) {
            is HomeDataEvent.Taxes.StartLoad,
            is HomeDataEvent.Taxes.Added -> {
                loadTrackingManager.startTracking(LoadTrackingManager.LoadSection.TAXES)
                updateTaxesState(shouldTrackLoadTime = false)
            }

            is HomeDataEvent.Taxes.Loaded,
            is HomeDataEvent.Taxes.Error,
            is HomeDataEvent.Taxes.Changed,
            is HomeDataEvent.Taxes.Deleted -> {
                updateTaxesState(shouldTrackLoadTime = true)
                updateBannerState()
            }
        }
    }
    // endregion

    // region БИЗНЕС-ЛОГИКА

    fun onScreenResumed() {
        analytics.sendShowScreen()
    }

    /**
     * Records the banner click, then publishes a fixed URL for the UI to open. The URL stays set
     * until `onOpenUrlHandled` clears it.
     */
    fun openCashBack() {
        analytics.sendCashbackBannerClick()
        _openUrlEvent.value = "https://go.checkscan.ru/go/PARTNER_LINK_ID"
    }

    /**
     * Sends both the push-shown and push-clicked analytics events, then saves the push flag to
     * shared preferences and keeps it in memory too.
     */
    fun setOpenedFromPush() {
        analytics.sendShowPush()
        analytics.sendClickPush()
        BaseApplicationContext.preferences.setSaveBooleanField(PREF_OPENED_FROM_PUSH, true)
        isOpenedFromPush = true
    }

    // endregion

    // region ОБНОВЛЕНИЕ СОСТОЯНИЙ UI

    /**
     * Отправляет показ баннера кэшбека в аналитику, если карточка, выбранная настройкой баннера,
     * в подходящем состоянии, и обновляет флаг баннера в состоянии UI
     */
    private fun updateBannerState() {
        viewModelScope.launch {
            // The saved setting chooses which card decides whether a banner "show" is reported: 0
            // uses fines, 1 uses taxes, 2 uses OSAGO. The default 3, or any other value, reports
            // nothing.
            val banner = BaseApplicationContext.preferences.getSaveIntField("ANDROID_CAHBACK_BANNER_STATE", 3)
            when (banner) {
                0 -> {
                    val currentState = _uiState.value
                    // For the fines card, both "no vehicle data" and loaded content count as
                    // loaded. So setting 0 with `NoVehicleData` still sends the show event.
                    val allDataLoaded = when (currentState.finesState) {
                        is FinesCardState.NoVehicleData, is FinesCardState.SuccessContent -> true
                        else -> false
                    }
                    if (allDataLoaded) analytics.sendCashbackBannerShow()
                }

                1 -> {
                    val currentState = _uiState.value
                    val allDataLoaded = when (currentState.taxesState) {
                        is TaxesCardState.NoInnData, is TaxesCardState.NoDebt -> true
                        else -> false
                    }
                    if (allDataLoaded) analytics.sendCashbackBannerShow()
                }

                2 -> {
                    val currentState = _uiState.value
                    // `CheckRequired` counts as loaded, and that includes the fallback state built
                    // in `updateOsagoState` when mapping fails.
                    val allDataLoaded = when (currentState.osagoState) {
                        is OsagoCardState.AllGood, is OsagoCardState.CheckRequired -> true
                        else -> false
                    }
                    if (allDataLoaded) analytics.sendCashbackBannerShow()
                }

                else -> {}
            }

            // Runs for every setting, even when no analytics were sent. The three card states are
            // kept as they are, and `false` is passed as the fourth `copy` argument.
            _uiState.update { it.copy(it.finesState, it.osagoState, it.taxesState, false) }
        }
    }

    /**
     * Gets a new fines state from the mapper, then writes it into the current UI state. It then
     * gives the tracker all three card states, because the tracker sees the whole screen and not
     * just the card that changed.
     */
    private fun updateFinesState(shouldTrackLoadTime: Boolean = true) {
        viewModelScope.launch(stateUpdateHandler) {
            val newState = finesStateMapper.mapToUiState()

            // `updateAndGet` retries the lambda if another card update changed the state at the
            // same time. This stops concurrent fines, OSAGO and tax updates from overwriting each
            // other's cards.
            val updatedState = _uiState.updateAndGet { currentState ->
                currentState.updateFines(newState)
            }

            stateChangeTracker.trackStateChange(
                updatedState.finesState,
                updatedState.osagoState,
                updatedState.taxesState,
                shouldTrackLoadTime
            )
        }
    }

    /**
     * Reads autos, stored policies and the loading flag one after another before mapping. A
     * failure in any of these reads skips the update, and the exception is logged by
     * `stateUpdateHandler`.
     */
    private fun updateOsagoState(shouldTrackLoadTime: Boolean = true) {
        viewModelScope.launch(stateUpdateHandler) {
            val autos = osagoInteractor.getAutosOsagoList()
            val policies = osagoInteractor.getAllOsagoPoliciesFromDatabase()
            val isOsagoLoading = homeInteractor.isOsagoLoading()

            // If the mapper returns null, the card falls back to a `CheckRequired` state with
            // fixed title, action and status texts. It does not stay on its previous state.
            val newState = osagoStateMapper.mapToUiState(autos, policies, isOsagoLoading) ?:
            OsagoCardState.CheckRequired(
                "ОСАГО",
                "Оформить полис",
                "Не удалось проверить"
            )

            val updatedState = _uiState.updateAndGet { currentState ->
                currentState.updateOsago(newState)
            }

            stateChangeTracker.trackStateChange(
                updatedState.finesState,
                updatedState.osagoState,
                updatedState.taxesState,
                shouldTrackLoadTime
            )
        }
    }

    /**
     * Same flow as the fines update, but the mapped tax state is also logged, which makes the
     * repeated updates driven by `loadingStates` visible.
     */
    private fun updateTaxesState(shouldTrackLoadTime: Boolean = true) {
        viewModelScope.launch(stateUpdateHandler) {
            val newState = taxesStateMapper.mapToUiState()
            Log.d(TAG, "updateTaxesState: newState=$newState")

            val updatedState = _uiState.updateAndGet { currentState ->
                currentState.updateTaxes(newState)
            }

            stateChangeTracker.trackStateChange(
                updatedState.finesState,
                updatedState.osagoState,
                updatedState.taxesState,
                shouldTrackLoadTime
            )
        }
    }
    // endregion

    private fun refreshOsagoData() {
        // Runs in its own coroutine, so callers return at once; any card changes arrive later as
        // OSAGO data events.
        viewModelScope.launch {
            homeInteractor.refreshOsagoData()
        }
    }
    // endregion

    // =================================================================================================================
    // region КОМПАНИОН ОБЪЕКТ
    // =================================================================================================================

    companion object {
        /**
         * Shared-preferences key under which `setOpenedFromPush` saves its flag.
         */
        private const val PREF_OPENED_FROM_PUSH = "home_opened_from_push_session"
        private const val TAG = "TabHomeViewModel"
    }

    // endregion
}
