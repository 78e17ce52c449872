/*
 * Drives the profile tab through two separate state streams. The account state is rebuilt by
 * initData from the user, card and unread-conversation reads. The document state is rebuilt by
 * initReqsesList from saved requisites and tax INNs, then trimmed for display by
 * createUiStateFromDataState. The init block runs both loaders once and registers listeners on
 * app-wide event services and the premium manager, so later adds, changes or deletes re-run the
 * matching loader. UI clicks come in through the two handle-action methods, which mostly append
 * one-shot events to the state; the screen must pass handled events back to the consume methods so
 * they are not shown again.
 */
package org.brirodor.finesNotCommercial.ui.tabProfile

import android.text.SpannableString
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.data.repository.toTaxInn
import org.brirodor.finesNotCommercial.data.repository.base.CardDataRepository
import org.brirodor.finesNotCommercial.data.repository.base.UserRepository
import org.brirodor.finesNotCommercial.domain.useCase.GetCountUnreadConversationUseCase
import org.brirodor.finesNotCommercial.extention.StsStatus
import org.brirodor.finesNotCommercial.extention.getClearName
import org.brirodor.finesNotCommercial.extention.getNumberSpannable
import org.brirodor.finesNotCommercial.extention.getStsStatus
import org.brirodor.finesNotCommercial.extention.hasStsError
import org.brirodor.finesNotCommercial.ui.tabDocuments.DocumentItem
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService
import org.brirodor.finesNotCommercial.utils.NotificationHelper
import org.brirodor.finesNotCommercial.utils.premium.PremiumManager

/**
 * Repository reads are wrapped in withContext(ioDispatcher) inside viewModelScope coroutines, so
 * the state writes that follow run back on viewModelScope's dispatcher after each read returns.
 */
class TabProfileViewModel(
    private val reqsRepository: ReqsRepository,
    private val taxRepository: TaxRepository,
    private val userRepository: UserRepository,
    private val cardDataRepository: CardDataRepository,
    private val getCountUnreadConversation: GetCountUnreadConversationUseCase,
    private val preferences: ApplicationPreferences,
    private val analyticsService: AnalyticsService,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Counts taps on the QA entry in memory only. handleAccountAction resets it to zero when it
     * reaches COUNT_CLICKS_FOR_QA, so a new view model starts counting from zero again.
     */
    private var qaClickCounter: Int = 0

    /**
     * Written two ways: initData replaces the whole value with a fresh Account, which resets
     * events to the Account default, while action and consume methods edit only the events through
     * update.
     */
    private val _accountState: MutableStateFlow<TabProfileState.Account> =
        MutableStateFlow(TabProfileState.Account())
    val uiAccountState = _accountState.asStateFlow()

    /**
     * Serialises initReqsesList runs. Several listener callbacks can fire close together; without
     * the lock, two loads could interleave and an older, slower read could overwrite a newer
     * result.
     */
    private val initReqsesListMutex = Mutex()

    /**
     * Holds the full lists, the expand flags and pending events. Only the mapped uiDocumentState
     * is exposed, so the screen never receives untrimmed lists.
     */
    private val _documentState: MutableStateFlow<TabProfileState.Documents> = MutableStateFlow(TabProfileState.Documents())

    /**
     * Started eagerly in viewModelScope, so the mapping runs from construction even with no
     * collector. The default DocumentsUi is visible only until the first mapped value arrives.
     */
    val uiDocumentState: StateFlow<TabProfileState.DocumentsUi> = _documentState
        .map { dataState -> createUiStateFromDataState(state = dataState) }
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = TabProfileState.DocumentsUi())

    // Kept so that onCleared can remove the same instances from the app-wide services.
    private var fineReqsesListener: EventService.LoadListener<Long, FineData>? = null
    private var taxReqsesListener: EventService.LoadListener<String, Tax>? = null
    private var cardsListener: EventService.LoadListener<String, CardData>? = null
    private var helpListener: EventService.LoadListener<String, Int>? = null
    private var subsListener: EventService.LoadListener<String, Boolean>? = null
    private var userDataListener: EventService.LoadListener<String, Boolean>? = null

    init {
        // Both loaders launch their own coroutine and return at once, so the listeners below are
        // registered before the first loads finish.
        initData()
        initReqsesList()

        // Any add, change or delete of fine requisites reloads the whole document list. The id
        // passed in is ignored.
        BaseApplicationContext.app.fineReqsesEventService.addOnAllReqsLoadListener(object : EventService.LoadListener<Long, FineData> {
            override fun onDeleted(id: Long) {
                initReqsesList()
            }

            override fun onAdded() {
                initReqsesList()
            }

            override fun onChanged(id: Long) {
                initReqsesList()
            }

        }.also { fineReqsesListener = it })

        // The tax service also reports onAddedWithId. Every callback here reloads the full list,
        // autos and drivers included, not just taxes.
        BaseApplicationContext.app.taxReqsesEventService.addOnAllReqsLoadListener(object : EventService.LoadListener<String, Tax> {
            override fun onDeleted(id: String) {
                initReqsesList()
            }

            override fun onAddedWithId(id: String) {
                initReqsesList()
            }

            override fun onAdded() {
                initReqsesList()
            }

            override fun onChanged(id: String) {
                initReqsesList()
            }

        }.also { taxReqsesListener = it })

        // Only card additions refresh the account. hasCards is recomputed from the repository
        // rather than taken from the event.
        BaseApplicationContext.app.cardsEventService.addOnAllReqsLoadListener(object : EventService.LoadListener<String, CardData> {
            override fun onAdded() {
                initData()
            }
        }.also { cardsListener = it })

        // A premium change re-reads premium support and the rest of the account data through
        // initData.
        BaseApplicationContext.app.premiumManager.addOnListener(object : PremiumManager.PremiumListener {
            override fun onPremiumChanged(state: PremiumManager.PremiumState) {
                initData()
            }
        })

        // The help, subscription and user-data listeners override only onAdded, and all three lead
        // to initData, which rebuilds the whole account state.
        BaseApplicationContext.app.helpEventService.addOnAllReqsLoadListener(object : EventService.LoadListener<String, Int> {
            override fun onAdded() {
                initData()
            }
        }.also { helpListener = it })

        BaseApplicationContext.app.subsEventService.addOnAllReqsLoadListener(object : EventService.LoadListener<String, Boolean> {
            override fun onAdded() {
                initData()
            }
        }.also { subsListener = it })

        BaseApplicationContext.app.userDataEventService.addOnAllReqsLoadListener(object : EventService.LoadListener<String, Boolean> {
            override fun onAdded() {
                initData()
            }
        }.also { userDataListener = it })
    }

    /**
     * Преобразует [state] в [TabProfileState.DocumentsUi].
     */
    private fun createUiStateFromDataState(state: TabProfileState.Documents): TabProfileState.DocumentsUi = with(state) {
        Log.d("test_test", "Creating UI State from Data State: $this")

        // A collapsed list shows at most COUNT_MIN_VISIBLE_REQSES items. take returns the whole
        // list when it is shorter, so no bounds check is needed. Example: 5 autos collapsed show
        // 3, the more button is shown and countMoreAutos is 2. With 2 autos, both are shown and
        // the button is hidden.
        val autoCountToShow = if (state.isAutosExpanded) {
            autos.size
        } else {
            COUNT_MIN_VISIBLE_REQSES
        }

        val driverCountToShow = if (state.isDriversExpanded) {
            drivers.size
        } else {
            COUNT_MIN_VISIBLE_REQSES
        }

        val taxesCountToShow = if (state.isTaxesExpanded) {
            taxes.size
        } else {
            COUNT_MIN_VISIBLE_REQSES
        }

        // The more-button flags depend only on list size, not on the expanded flag. The button
        // therefore remains after expanding, and the same toggle action collapses the list again.
        TabProfileState.DocumentsUi(
            autos = autos.take(autoCountToShow),
            isAutosExpanded = state.isAutosExpanded,
            needShowAutosMoreButton = autos.size > COUNT_MIN_VISIBLE_REQSES,
            countMoreAutos = autos.size - COUNT_MIN_VISIBLE_REQSES,
            drivers = drivers.take(driverCountToShow),
            isDriversExpanded = state.isDriversExpanded,
            needShowDriversMoreButton = drivers.size > COUNT_MIN_VISIBLE_REQSES,
            countMoreDrivers = drivers.size - COUNT_MIN_VISIBLE_REQSES,
            taxes = taxes.take(taxesCountToShow),
            countMoreTaxes = taxes.size - COUNT_MIN_VISIBLE_REQSES,
            needShowTaxesMoreButton = taxes.size > COUNT_MIN_VISIBLE_REQSES,
            isTaxesExpanded = state.isTaxesExpanded,
            events = events,
        )
    }

    /**
     * Maps the result of getStsStatus to the item's error type. Imported, Expired and NotFound
     * each get their own type; every other status gives null.
     */
    private fun getTypeError(reqsData: ReqsData): DocumentItem.Item.TypeError? {
        return when (getStsStatus(reqsData)) {
            is StsStatus.Imported -> {
                Log.d("test_test", "item = ${reqsData.autoNumber} is imported")
                DocumentItem.Item.TypeError.IMPORT
            }
            is StsStatus.Expired -> DocumentItem.Item.TypeError.EXPIRED
            is StsStatus.NotFound -> DocumentItem.Item.TypeError.NOT_FOUND
            else -> null
        }
    }

    private fun getInnMissingStatus(): DocumentItem.Item.InnStatus? {
        return null
    }

    /**
     * Инициализация данных.
     */
    private fun initData() {
        // The three reads run one after another, each on ioDispatcher. If any of them throws, the
        // assignment below is never reached and the previous account state stays.
        viewModelScope.launch {
            val user = withContext(ioDispatcher) {
                userRepository.getUser()
            }
            val cards = withContext(ioDispatcher) { cardDataRepository.getCardData() }
            val countUnreadConversation = withContext(ioDispatcher) { getCountUnreadConversation() }

            // Both a null card list and an empty one give hasCards false, and a null email becomes
            // an empty string. Premium support and push availability are sampled once here, not
            // observed, so they change only on the next initData.
            _accountState.value = TabProfileState.Account(
                hasCards = !cards.isNullOrEmpty(),
                isUserActive = user.isActive,
                userEmail = user.email ?: "",
                isPremiumSupported = BaseApplicationContext.app.premiumManager.isSupported(),
                isNotificationAvailable = NotificationHelper.isPushEnabled(),
                countUnreadConversation = countUnreadConversation,
            )
        }
    }

    /**
     * Инициализация списка документов
     */
    private fun initReqsesList() {
        // The lock is held across both reads and the update. A call made while another is loading
        // waits until the earlier one has published its lists.
        viewModelScope.launch {
            initReqsesListMutex.withLock {
                val reqses = withContext(ioDispatcher) {
                    // Null entries from the repository are dropped before the list is split.
                    reqsRepository.getSavedAutos().filterNotNull()
                }

                val taxes = withContext(ioDispatcher) {
                    taxRepository.getAllInn().map { it.toTaxInn() }
                }

                // One saved list is split by isAuto. Any item for which it is false goes to
                // drivers.
                val autos = reqses
                    .filter { item -> item.isAuto() }
                val drivers = reqses
                    .filter { item -> !item.isAuto() }

                // update keeps the expand flags and pending events already in the state and
                // replaces only the three lists, so a reload does not collapse an expanded
                // section.
                _documentState.update {
                    it.copy(
                        autos = autos.map { item ->
                            DocumentItem.Item.Auto(
                                reqsId = item.reqsId!!,
                                number = getNumberSpannable(item),
                                name = getClearName(item),
                                hasError = hasStsError(item),
                                typeError = getTypeError(item),
                                innStatus = getInnMissingStatus()
                            )
                        },
                        drivers = drivers.map { item ->
                            DocumentItem.Item.Driver(
                                reqsId = item.reqsId!!,
                                number = getNumberSpannable(item),
                                name = getClearName(item),
                                hasError = false,
                            )
                        },
                        taxes = taxes.map { inn ->
                            DocumentItem.Item.Tax(
                                reqsId = inn.innId,
                                number = SpannableString(inn.innNumber.takeIf { number -> number.isNullOrEmpty().not() } ?: "Не найден"),
                                name = inn.innName ?: "",
                                hasError = inn.innNumber.isNullOrEmpty(),
                                innStatus = if (inn.innNumber.isNullOrEmpty().not()) {
                                    // A tax record with a null or empty number shows the fallback
                                    // text, gets hasError and NO_INN. Any non-empty number is
                                    // shown as is, with no INN status.
                                    null
                                } else {
                                    DocumentItem.Item.InnStatus.NO_INN
                                }
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Удаляет обработанные события.
     */
    fun consumeAccountEvents(events: List<TabProfileState.Account.Event>) {
        // Every pending event equal to one passed in is removed. Values that are not pending
        // change nothing, so consuming the same batch twice is harmless.
        _accountState.update { it.copy(events = it.events - events.toSet()) }
    }

    /**
     * Events are removed from the raw data state; uiDocumentState then re-maps and publishes the
     * shorter event list.
     */
    fun consumeDocumentEvents(events: List<TabProfileState.DocumentsUi.Event>) {
        Log.d("test_test", "Consuming events: $events")
        _documentState.update {
            val updatedEvents = it.events - events.toSet()
            Log.d("test_test", "Updated events: $updatedEvents")
            it.copy(events = updatedEvents)
        }
    }

    /**
     * Обрабатывает действие пользователя
     */
    fun handleAccountAction(action: TabProfileState.Account.Action) {
        when (action) {
            TabProfileState.Account.Action.OnClickQA -> {
                // The pre-increment counts this tap first. Taps 1 to 9 do nothing, tap 10 emits
                // ShowQA and resets the counter, and tap 20 emits it again.
                if (++qaClickCounter >= COUNT_CLICKS_FOR_QA) {
                    _accountState.update { it.copy(events = it.events + TabProfileState.Account.Event.ShowQA) }
                    qaClickCounter = 0
                }
            }

            TabProfileState.Account.Action.OnClickCards -> {
                _accountState.update {
                    it.copy(events = it.events + TabProfileState.Account.Event.ShowCards)
                }
            }

            TabProfileState.Account.Action.OnClickNotifications -> {
                _accountState.update {
                    it.copy(events = it.events + TabProfileState.Account.Event.ShowNotifications)
                }
            }

            TabProfileState.Account.Action.OnClickPermissionNotifications -> {
                // The analytics call is sent on every tap, before the permission event is queued.
                analyticsService.send("push", "activate", "account")
                _accountState.update {
                    it.copy(events = it.events + TabProfileState.Account.Event.ShowNotificationPermission)
                }
            }

            TabProfileState.Account.Action.OnClickPremium -> {

                // Premium ownership is read at tap time: users who have premium get ShowPremium,
                // others get ShowPremiumInfo.
                val event = if (BaseApplicationContext.app.premiumManager.hasPremium()) {
                    TabProfileState.Account.Event.ShowPremium
                } else {
                    TabProfileState.Account.Event.ShowPremiumInfo
                }
                _accountState.update {
                    it.copy(events = it.events + event)
                }
            }

            TabProfileState.Account.Action.OnClickQuestions -> {
                _accountState.update {
                    it.copy(events = it.events + TabProfileState.Account.Event.ShowQuestions)
                }
            }

            TabProfileState.Account.Action.OnClickRate -> {
                analyticsService.send("help", "rateView", "show")
                _accountState.update {
                    it.copy(events = it.events + TabProfileState.Account.Event.ShowRate)
                }
            }

            TabProfileState.Account.Action.OnClickReceipts -> {
                _accountState.update {
                    it.copy(events = it.events + TabProfileState.Account.Event.ShowReceipts)
                }
            }

            TabProfileState.Account.Action.OnClickSettings -> {
                _accountState.update {
                    it.copy(events = it.events + TabProfileState.Account.Event.ShowSettings)
                }
            }

            TabProfileState.Account.Action.OnClickSupport -> {
                _accountState.update {
                    it.copy(events = it.events + TabProfileState.Account.Event.ShowSupport)
                }
            }

            TabProfileState.Account.Action.OnClickUserData -> {
                _accountState.update {
                    it.copy(events = it.events + TabProfileState.Account.Event.ShowUserData)
                }
            }

            // isUserActive is whatever the last finished initData wrote. Before the first load
            // completes, the Account default decides which menu appears.
            TabProfileState.Account.Action.OnClickMenu -> {
                // A signed-in user gets the logout menu; anyone else the login menu.
                val menu = if (_accountState.value.isUserActive) TabProfileState.Account.Event.ShowMenuMore else TabProfileState.Account.Event.ShowMenuLogin
                _accountState.update {
                    it.copy(events = it.events + menu)
                }
            }

            TabProfileState.Account.Action.OnClickOferta -> {
                _accountState.update {
                    it.copy(events = it.events + TabProfileState.Account.Event.ShowOferta)
                }
            }

            TabProfileState.Account.Action.OnClickPolicy -> {
                _accountState.update {
                    it.copy(events = it.events + TabProfileState.Account.Event.ShowPolicy)
                }
            }
        }
    }

    /**
     * The expand toggles only flip a flag in the data state; uiDocumentState re-maps to show or
     * trim the list, and no reload happens. The add and open actions queue events for the screen.
     */
    fun handleDocumentAction(action: TabProfileState.DocumentsUi.Action) {
        when (action) {
            is TabProfileState.DocumentsUi.Action.UpdateData -> initReqsesList()
            is TabProfileState.DocumentsUi.Action.OnClickAutoMore -> {
                _documentState.update {
                    it.copy(isAutosExpanded = !it.isAutosExpanded)
                }
            }
            is TabProfileState.DocumentsUi.Action.OnClickDriverMore -> {
                _documentState.update {
                    it.copy(isDriversExpanded = !it.isDriversExpanded)
                }
            }
            is TabProfileState.DocumentsUi.Action.OnClickTaxMore -> {
                _documentState.update {
                    it.copy(isTaxesExpanded = !it.isTaxesExpanded)
                }
            }
            is TabProfileState.DocumentsUi.Action.OnClickAddAuto -> {
                _documentState.update {
                    it.copy(events = it.events + TabProfileState.DocumentsUi.Event.AddAuto)
                }
            }
            is TabProfileState.DocumentsUi.Action.OnClickAddDriver -> {
                _documentState.update {
                    it.copy(events = it.events + TabProfileState.DocumentsUi.Event.AddDriver)
                }
            }
            is TabProfileState.DocumentsUi.Action.OnClickAddTax -> {
                _documentState.update {
                    it.copy(events = it.events + TabProfileState.DocumentsUi.Event.AddTax)
                }
            }
            is TabProfileState.DocumentsUi.Action.OnClickAuto -> {
                _documentState.update {
                    it.copy(events = it.events + TabProfileState.DocumentsUi.Event.OpenAuto(action.reqsId))
                }
            }
            is TabProfileState.DocumentsUi.Action.OnClickDriver -> {
                // A driver is opened with its full requisite, loaded by id on ioDispatcher. If
                // getReqs returns null, no event is queued and the tap has no visible effect.
                viewModelScope.launch {
                    withContext(ioDispatcher) { reqsRepository.getReqs(action.reqsId) }
                        ?.let { driver ->
                            _documentState.update {
                                it.copy(events = it.events + TabProfileState.DocumentsUi.Event.OpenDriver(driver))
                            }
                        }
                }
            }
            is TabProfileState.DocumentsUi.Action.OnClickTax -> {
                viewModelScope.launch {
                    // No single-tax lookup is used here. All INNs are reloaded and converted, then
                    // scanned for the matching innId; if none matches, no event is queued.
                    withContext(ioDispatcher) { taxRepository.getAllInn().map { it.toTaxInn() } }
                        .firstOrNull { it.innId == action.reqsId }
                        ?.let { tax ->
                            _documentState.update {
                                it.copy(events = it.events + TabProfileState.DocumentsUi.Event.OpenTax(tax))
                            }
                        }
                }
            }
        }
    }

    /**
     * Removes the six stored listeners from their app-wide services, which outlive this view
     * model, so their callbacks stop launching work in a cleared viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
        BaseApplicationContext.app.fineReqsesEventService.removeOnAllReqsLoadListener(fineReqsesListener)
        BaseApplicationContext.app.taxReqsesEventService.removeOnAllReqsLoadListener(taxReqsesListener)
        BaseApplicationContext.app.cardsEventService.removeOnAllReqsLoadListener(cardsListener)
        BaseApplicationContext.app.helpEventService.removeOnAllReqsLoadListener(helpListener)
        BaseApplicationContext.app.subsEventService.removeOnAllReqsLoadListener(subsListener)
        BaseApplicationContext.app.userDataEventService.removeOnAllReqsLoadListener(userDataListener)
    }

    companion object {
        // Число кликов для активации отладочного меню
        private const val COUNT_CLICKS_FOR_QA = 10

        // Минимальное число отображаемых документов в каждом списке
        private const val COUNT_MIN_VISIBLE_REQSES = 3
    }
}
