/*
 * Holds the account tab's state in one StateFlow and turns clicks into one-off events queued
 * inside that state. The data is loaded at creation and again whenever the app-wide user-data
 * event service reports new data. Each load reads the user, the cards and the unread chat count
 * off the main thread and merges them with the premium and push flags. handleAction maps each
 * action to an event and appends it; the view must hand events back through consumeEvents, which
 * removes them.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.repository.base.CardDataRepository
import org.brirodor.finesNotCommercial.data.repository.base.UserRepository
import org.brirodor.finesNotCommercial.domain.useCase.GetCountUnreadConversationUseCase
import org.brirodor.finesNotCommercial.ui.tabProfile.TabProfileState.Account as TabAccountState
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.NotificationHelper

/** The account tab: user, cards, premium, chat and push state, and the screen each click opens. */
class TabAccountViewModel(
    private val userRepository: UserRepository,
    private val cardDataRepository: CardDataRepository,
    private val getCountUnreadConversation: GetCountUnreadConversationUseCase,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Counts taps on the QA entry; only every tenth tap emits an event.
     */
    private var qaClickCounter = 0

    private val _uiState = MutableStateFlow(TabAccountState())
    val uiState: StateFlow<TabAccountState> = _uiState.asStateFlow()

    // Kept so that onCleared can remove the same instance from the app-wide service.
    private var userDataListener: org.brirodor.finesNotCommercial.utils.EventService.LoadListener<String, Boolean>? = null

    init {
        initData()
        // Every onAdded from the service reloads all the data, so data changed elsewhere in the
        // app shows up here.
        BaseApplicationContext.app.userDataEventService.addOnAllReqsLoadListener(object :
            org.brirodor.finesNotCommercial.utils.EventService.LoadListener<String, Boolean> {
            override fun onAdded() {
                initData()
            }
        }.also { userDataListener = it })
    }

    override fun onCleared() {
        super.onCleared()
        // The service is app-wide and outlives this view model; without the removal, it would keep
        // the listener (and with it this view model) and keep calling initData.
        BaseApplicationContext.app.userDataEventService.removeOnAllReqsLoadListener(userDataListener)
    }

    private fun initData() {
        viewModelScope.launch {
            // The three reads run one after another, so the state is updated once, with all three
            // results together.
            val user = withContext(Dispatchers.IO) { userRepository.getUser() }
            val cards = withContext(Dispatchers.IO) { cardDataRepository.getCardData() }
            val unread = withContext(Dispatchers.IO) { getCountUnreadConversation() }
            // update copies the current state, so pending events and other fields are kept; if two
            // loads overlap, the one that ends last wins.
            _uiState.update {
                it.copy(
                    hasCards = cards.isNotEmpty(),
                    isUserActive = user.isActive,
                    userEmail = user.email ?: "",
                    isPremiumSupported = BaseApplicationContext.app.premiumManager.isSupported(),
                    isNotificationAvailable = NotificationHelper.isPushEnabled(),
                    countUnreadConversation = unread,
                )
            }
        }
    }

    /**
     * Removes every queued event equal to one in the list, so equal events queued twice both go in
     * one call.
     */
    fun consumeEvents(events: List<TabAccountState.Event>) {
        _uiState.update { it.copy(events = it.events - events.toSet()) }
    }

    fun handleAction(action: TabAccountState.Action) {
        // Because this when is used as a value, it must cover every action, so each new action
        // needs a branch here.
        val event = when (action) {
            // Uses isUserActive from the last load; before the first load ends, it still holds the
            // state's default.
            TabAccountState.Action.OnClickMenu ->
                if (_uiState.value.isUserActive) TabAccountState.Event.ShowMenuMore else TabAccountState.Event.ShowMenuLogin
            TabAccountState.Action.OnClickQA -> {
                // Taps 1 to 9 only count and return without an event; tap 10 resets the counter
                // and emits ShowQA, so ten more taps are needed after that.
                if (++qaClickCounter < COUNT_CLICKS_FOR_QA) return
                qaClickCounter = 0
                TabAccountState.Event.ShowQA
            }
            TabAccountState.Action.OnClickCards -> TabAccountState.Event.ShowCards
            TabAccountState.Action.OnClickNotifications -> TabAccountState.Event.ShowNotifications
            TabAccountState.Action.OnClickPermissionNotifications -> {
                analyticsService.send("push", "activate", "account")
                TabAccountState.Event.ShowNotificationPermission
            }
            TabAccountState.Action.OnClickPremium ->
                if (BaseApplicationContext.app.premiumManager.hasPremium()) TabAccountState.Event.ShowPremium
                else TabAccountState.Event.ShowPremiumInfo
            TabAccountState.Action.OnClickQuestions -> TabAccountState.Event.ShowQuestions
            TabAccountState.Action.OnClickRate -> {
                analyticsService.send("help", "rateView", "show")
                TabAccountState.Event.ShowRate
            }
            TabAccountState.Action.OnClickReceipts -> TabAccountState.Event.ShowReceipts
            TabAccountState.Action.OnClickSettings -> TabAccountState.Event.ShowSettings
            TabAccountState.Action.OnClickSupport -> TabAccountState.Event.ShowSupport
            TabAccountState.Action.OnClickUserData -> TabAccountState.Event.ShowUserData
            TabAccountState.Action.OnClickOferta -> TabAccountState.Event.ShowOferta
            TabAccountState.Action.OnClickPolicy -> TabAccountState.Event.ShowPolicy
        }
        // Appends rather than replaces, so every event raised before the view consumes them stays
        // queued.
        _uiState.update { it.copy(events = it.events + event) }
    }

    companion object {
        private const val COUNT_CLICKS_FOR_QA = 10
    }
}
