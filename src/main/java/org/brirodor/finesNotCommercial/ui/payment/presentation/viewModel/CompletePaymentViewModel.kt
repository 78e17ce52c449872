/*
 * Drives the screen shown after a payment. On creation it loads whether any INN exists, builds
 * prompt tabs from outstanding fines, the OSAGO badge preference and unpaid road charges, and,
 * when a PayOrder is given, fills the payment rows. It then derives the flags for the bottom
 * widget and the feedback prompt. UI actions enter through handleAction, which either updates the
 * single CompletePaymentState flow or posts a one-shot NavigationEvent that the screen clears with
 * onNavigationHandled. Payment rows start with "pending_" receipt ids, and orderProductIdCache
 * lets both the prefetch and the on-demand lookup reuse real order_product_id values once they are
 * found.
 */
package org.brirodor.finesNotCommercial.ui.payment.presentation.viewModel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.ServiceCallback
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.FineReceipt
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnsUseCase
import org.brirodor.finesNotCommercial.features.roads.domain.interactor.GetUnpaidChargesInteractor
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.CompletePaymentTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.DocumentsExpiredTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.OsagoStatus
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.OsagoTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.PhoneInputConditions
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.RateBannerStatus
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.RateBannerUiModel
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.RoadDebtTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.TaxDebtTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.TollRoadsTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.UnpaidFinesTab
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentAction
import org.brirodor.finesNotCommercial.ui.payment.presentation.models.mvi.CompletePaymentState
import org.brirodor.finesNotCommercial.ui.payment.presentation.view.component.PaymentInfo
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * ViewModel for CompletePayment screen
 */
class CompletePaymentViewModel(
    private val payOrder: PayOrder? = null
) : ViewModel() {

    /**
     * Any exception thrown in a coroutine launched with this handler is only logged. A failing
     * database or network call therefore leaves the current state unchanged instead of crashing.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("CompletePaymentViewModel", "Coroutine exception", exception)
    }

    /**
     * Both dependencies are resolved from Koin when the ViewModel is constructed, so a missing
     * binding fails at construction time.
     */
    private val getUnpaidChargesInteractor: GetUnpaidChargesInteractor = KoinJavaComponent.getKoin().get()

    private val getInnsUseCase: GetInnsUseCase = KoinJavaComponent.getKoin().get()

    /**
     * Set once in init from the INN lookup. It stays false until that lookup returns, so buildTabs
     * and the condition check must run after it.
     */
    private var hasInn: Boolean = false

    private val _uiState = MutableStateFlow(CompletePaymentState())
    val uiState: StateFlow<CompletePaymentState> = _uiState.asStateFlow()

    /**
     * Holds at most one pending event, and a new event overwrites an unhandled one. Because
     * StateFlow drops values equal to the current one, posting the same event again before it is
     * cleared emits nothing.
     */
    private val _navigationEvent = MutableStateFlow<NavigationEvent?>(null)
    val navigationEvent: StateFlow<NavigationEvent?> = _navigationEvent.asStateFlow()

    // Cache: fine_id → order_product_id from the receipts list
    private val orderProductIdCache = mutableMapOf<String, String>()

    init {
        // All steps run in order inside one coroutine, so hasInn and the tab list are ready before
        // the conditions are computed.
        viewModelScope.launch(exceptionHandler) {
            hasInn = getInnsUseCase().isNotEmpty()
            buildTabs()
            if (payOrder != null) {
                initializeWithPayOrder(payOrder)
            }
            // This launches its own coroutine, which reads the tabs that buildTabs has already
            // stored.
            calculatePhoneInputConditions()
        }
    }

    /**
     * Build the list of verification tabs dynamically based on current state.
     *
     * 1. Unpaid fines
     * 2. OSAGO badge flag set
     * 3. Unpaid road charges (not tappable)
     * 4. If none of the above were added:
     *    a. Expired driver documents
     *    b. No INN
     */
    private suspend fun buildTabs() {
        // The order in which tabs are added is the display order: fines, OSAGO, toll roads, then
        // the verification tabs.
        val tabs = mutableListOf<CompletePaymentTab>()

        // 1. Unpaid fines
        if (!checkAllFinesPaid()) {
            // Null sums count as zero, and the Double total is printed through Float. For example,
            // 500 and 1250.5 give "1750.5", while a total of exactly 1000 gives "1000.0".
            val allFines = FineData.getAllOutstanding()
            val totalSum = allFines.sumOf { it.sum?.toDouble() ?: 0.0 }
            tabs.add(
                UnpaidFinesTab(
                    id = "unpaid_fines_tab",
                    finesCount = allFines.size,
                    totalAmount = totalSum.toFloat().toString()
                )
            )
        }

        // 2. OSAGO
        if (!checkAllOsagoPaid()) {
            // Whenever the badge flag is set, the OSAGO tab is always given the EXPIRED status.
            tabs.add(
                OsagoTab(
                    id = "osago_tab",
                    status = OsagoStatus.EXPIRED
                )
            )
        }

        // 3. Unpaid road charges (not tappable)
        val unpaidCharges = getUnpaidChargesInteractor.invoke()
        // The interactor is called here and again in checkAllRoadsPaid, so each call fetches the
        // charges anew.
        if (unpaidCharges.isNotEmpty()) {
            // BigDecimal keeps the amounts exact, and toPlainString avoids exponent notation. For
            // example, 150.50 + 200.25 becomes "350.75 руб.".
            val totalSum = unpaidCharges.fold(BigDecimal.ZERO) { acc, c -> acc.add(c.amount) }
            tabs.add(
                TollRoadsTab(
                    id = "toll_roads_tab",
                    debtAmount = "${totalSum.toPlainString()} руб."
                )
            )
        }

        // 4. Verification tabs (only shown if all above pass)
        if (tabs.isEmpty()) {
            // 4a. Expired documents
            if (hasExpiredDocs()) {
                // This is reached only when none of the three debt tabs was added, so a
                // verification tab never appears beside a debt tab.
                tabs.add(
                    DocumentsExpiredTab(
                        id = "docs_expired_tab"
                    )
                )
            }

            // 4b. No INN / tax debt check
            if (!checkHasInn()) {
                // Whether an INN exists comes from the cached init lookup, not from a fresh query.
                tabs.add(
                    TaxDebtTab(
                        id = "tax_debt_tab"
                    )
                )
            }
        }

        // Replaces the whole tab list in one update.
        _uiState.update { it.copy(tabs = tabs) }
    }

    /**
     * Calculate phone input conditions
     */
    private fun calculatePhoneInputConditions() {
        viewModelScope.launch(exceptionHandler) {
            // Takes a snapshot of the tabs at launch. After onTabDismissed, this snapshot already
            // excludes the removed tab.
            val tabs = _uiState.value.tabs

            val verificationConditions = PhoneInputConditions(
                hasInn = checkHasInn(),
                hasDrivers = checkHasDrivers(),
                allFinesPaid = checkAllFinesPaid(),
                allOsagoPaid = checkAllOsagoPaid(),
                allRoadsPaid = checkAllRoadsPaid(),
                hasPhoneNumber = checkHasNoPhone()
            )

            // The phone check is not part of this conjunction. Only INN, drivers, fines, OSAGO and
            // roads decide whether the bottom widget is shown.
            val allConditionsMet = with(verificationConditions) {
                hasInn && hasDrivers && allFinesPaid && allOsagoPaid && allRoadsPaid
            }

            // Feedback needs an empty tab list and at least one failed condition, and it is
            // further gated by shouldShowPhoneInput. Because of the negated allConditionsMet, it
            // can never be true together with the bottom widget.
            val showPhoneInput = tabs.isEmpty() && !allConditionsMet && !verificationConditions.shouldShowPhoneInput

            _uiState.update {
                it.copy(
                    phoneInputConditions = verificationConditions,
                    shouldShowBottomWidget = allConditionsMet,
                    shouldShowFeedback = showPhoneInput
                )
            }
        }
    }

    private fun checkAllFinesPaid(): Boolean {
        return FineData.getAllOutstanding().isEmpty()
    }

    private fun checkAllOsagoPaid(): Boolean {
        // The stored badge flag being true is read as unpaid OSAGO. If the flag is missing, the
        // result follows whatever default getSaveBooleanField returns.
        return !BaseApplicationContext.preferences.getSaveBooleanField("IS_OSAGO_BADGE_SHOW")
    }

    private suspend fun checkAllRoadsPaid(): Boolean {
        // Suspends on the interactor, so this check can only run inside a coroutine.
        return getUnpaidChargesInteractor.invoke().isEmpty()
    }

    private fun checkHasDrivers(): Boolean {
        // A null driver list and an empty driver list both count as having no drivers.
        return !ReqsData.getAllDrivers().isNullOrEmpty()
    }

    private fun checkHasInn(): Boolean {
        return hasInn
    }

    private fun checkHasNoPhone(): Boolean {
        // Returns true when the stored phone is null, empty or only whitespace.
        return BaseApplicationContext.getPhone().isNullOrBlank()
    }

    /**
     * Handle user actions
     */
    fun handleAction(action: CompletePaymentAction) {
        // Each action goes to one private handler. Each handler either updates _uiState or sets
        // _navigationEvent, and some do both.
        when (action) {
            is CompletePaymentAction.RatePositiveApp -> {
                ratePositiveApp()
            }
            is CompletePaymentAction.RateNegativeApp -> {
                rateNegativeApp()
            }
            is CompletePaymentAction.OpenAppStore -> {
                openAppStore()
            }
            is CompletePaymentAction.DismissFeedback -> {
                dismissFeedback()
            }
            is CompletePaymentAction.SendNegativeFeedback -> {
                sendNegativeFeedback()
            }
            is CompletePaymentAction.DismissFeedbackToast -> {
                dismissToast()
            }
            is CompletePaymentAction.TabClicked -> {
                onTabClicked(action.id)
            }
            is CompletePaymentAction.TabDismissed -> {
                onTabDismissed(action.id)
            }
            is CompletePaymentAction.DownloadReceipt -> {
                downloadReceipt(action.orderProductId, action.uin)
            }
        }
    }

    /**
     * Rating only switches the banner mode. The later handlers move it to DISMISS.
     */
    private fun ratePositiveApp() {
        _uiState.update {
            it.copy(rateBannerUiModel = RateBannerUiModel(rateType = RateBannerStatus.POSITIVE))
        }
    }

    private fun rateNegativeApp() {
        _uiState.update {
            it.copy(rateBannerUiModel = RateBannerUiModel(rateType = RateBannerStatus.NEGATIVE))
        }
    }

    private fun openAppStore() {
        _uiState.update {
            // The banner is closed and the toast flag is raised before the navigation event is
            // posted, so both the UI state and the event are present when the screen reacts.
            it.copy(rateBannerUiModel = RateBannerUiModel(rateType = RateBannerStatus.DISMISS, isSendingFeedback = false), showFeedbackSentToast = true)
        }
        _navigationEvent.value = NavigationEvent.OpenAppStore
    }

    private fun dismissFeedback() {
        _uiState.update {
            it.copy(rateBannerUiModel = RateBannerUiModel(rateType = RateBannerStatus.DISMISS))
        }
    }

    private fun sendNegativeFeedback() {
        // The banner is set to the sending state right away, before the delayed coroutine starts.
        startSendingFeedback()
        viewModelScope.launch(exceptionHandler) {
            // No request is made here. After a fixed 2000 ms wait, the banner closes and the
            // sent-toast flag is set.
            delay(2000)
            _uiState.update {
                it.copy(rateBannerUiModel = RateBannerUiModel(rateType = RateBannerStatus.DISMISS, isSendingFeedback = false), showFeedbackSentToast = true)
            }
        }
    }

    private fun startSendingFeedback() {
        _uiState.update {
            // Keeps the NEGATIVE mode and sets isSendingFeedback, which stays true until
            // sendNegativeFeedback's coroutine resets it.
            it.copy(rateBannerUiModel = RateBannerUiModel(rateType = RateBannerStatus.NEGATIVE, isSendingFeedback = true))
        }
    }

    private fun dismissToast() {
        // Clears the toast flag raised by openAppStore or sendNegativeFeedback.
        _uiState.update { it.copy(showFeedbackSentToast = false) }
    }

    /**
     * Handle tab click
     */
    private fun onTabClicked(id: String) {
        // An unknown id yields a null tab, and with it no event. TollRoadsTab and RoadDebtTab fall
        // into the else branch, so they never navigate.
        val tab = _uiState.value.tabs.find { it.id == id }
        val navType = when (tab) {
            is OsagoTab -> TabNavigationType.OSAGO // Handle OSAGO tab click
            is UnpaidFinesTab -> TabNavigationType.FINES // Handle unpaid fines tab click
            is DocumentsExpiredTab -> TabNavigationType.PROFILE // Handle documents expired tab click
            is TaxDebtTab -> TabNavigationType.TAXES // Handle tax debt tab click
            else -> null
        }
        navType?.let { _navigationEvent.value = NavigationEvent.NavigateToTab(it) }
    }

    /**
     * Handle tab dismiss
     */
    private fun onTabDismissed(id: String) {
        // Removes every tab with this id. An unknown id leaves the list unchanged, but the
        // conditions are still recalculated.
        _uiState.update { state ->
            state.copy(tabs = state.tabs.filter { it.id != id })
        }
        // Recalculate input conditions after removing tab
        calculatePhoneInputConditions()
    }

    /**
     * Clear navigation event after handling
     */
    fun onNavigationHandled() {
        // The screen must call this after consuming an event. Otherwise the same event stays in
        // the flow, and a repeat of an equal event is not delivered.
        _navigationEvent.value = null
    }

    /**
     * Navigation events for one-time actions
     */
    sealed class NavigationEvent {
        data class NavigateToTab(val tabType: TabNavigationType) : NavigationEvent()
        data object OpenAppStore : NavigationEvent()
        /**
         * receiptUrl is the receipt_link returned by the receipt service, and uin is the fine id
         * passed in with the download action.
         */
        data class DownloadReceipt(val receiptUrl: String, val uin: String) : NavigationEvent()
    }

    /**
     * Tab kinds that can be tapped map to these destinations in onTabClicked.
     */
    enum class TabNavigationType {
        OSAGO, TAXES, PROFILE, FINES
    }

    // ─── Download Receipt ──────────────────────────────────────────────────────

    private fun downloadReceipt(orderProductId: String, uin: String) {
        // The "pending_" prefix marks the placeholder ids created in initializeWithPayOrder. For
        // example, "pending_42" gives fineId "42": a cache hit downloads at once, and a miss
        // fetches the receipts list first.
        if (orderProductId.startsWith("pending_")) {
            val fineId = orderProductId.removePrefix("pending_")
            // Check if we already have the real order_product_id from the receipts list
            val realId = orderProductIdCache[fineId]
            if (realId != null) {
                downloadReceiptWithRealId(realId, uin)
            } else {
                // Fetch from the receipts list and then download
                fetchOrderProductIdsAndDownload(fineId, uin)
            }
        } else {
            // Real orderProductId — download directly
            downloadReceiptWithRealId(orderProductId, uin)
        }
    }

    private fun downloadReceiptWithRealId(orderProductId: String, uin: String) {
        // Callback based. A success with null data or a null link posts nothing, and errors are
        // only logged.
        Services.shtrafyService.loadReceipt(orderProductId, object : ServiceCallback<FineReceipt> {
            override fun success(data: FineReceipt?) {
                data?.receipt_link?.let { link ->
                    _navigationEvent.value = NavigationEvent.DownloadReceipt(link, uin)
                }
            }
            override fun error(message: String) {
                Log.e("CompletePaymentViewModel", "Failed to download receipt: $message")
            }
            override fun isActive(): Boolean = true
        })
    }

    private fun fetchOrderProductIdsAndDownload(fineId: String, uin: String) {
        viewModelScope.launch(exceptionHandler) {
            // Receipts are matched against the constructor's payOrder, not a parameter. The scan
            // visits every receipt and product without stopping early, and each non-null
            // order_product_id found is cached.
            val response = Services.shtrafyService.getReceipts()
            var orderProductId: String? = null
            for (receipt in response.data ?: emptyList()) {
                if (payOrder?.order?.order_id == receipt.order_id) {
                    for (product in receipt.products ?: emptyArray()) {
                        if (product.fine_id == fineId) {
                            orderProductId = product.order_product_id
                            if (orderProductId != null) {
                                orderProductIdCache[fineId] = orderProductId
                            }
                        }
                    }
                }
            }
            // Falls back to the fine-id request only when no matching product with a non-null
            // order_product_id was found.
            if (orderProductId != null) {
                downloadReceiptWithRealId(orderProductId, uin)
            } else {
                // Fallback: request the receipt by fine_id
                Log.w("CompletePaymentViewModel", "Could not find order_product_id for fine $fineId, using fine_id as fallback")
                // Same handling as downloadReceiptWithRealId, but the receipt is requested by fine
                // id.
                Services.shtrafyService.fineRequestReceipt(fineId, object : ServiceCallback<FineReceipt> {
                    override fun success(data: FineReceipt?) {
                        data?.receipt_link?.let { link ->
                            _navigationEvent.value = NavigationEvent.DownloadReceipt(link, uin)
                        }
                    }
                    override fun error(message: String) {
                        Log.e("CompletePaymentViewModel", "Fallback receipt download failed: $message")
                    }
                    override fun isActive(): Boolean = true
                })
            }
        }
    }

    /**
     * Check if any driver document has expired.
     * Returns true if at least one driver has expired docs.
     */
    private fun hasExpiredDocs(): Boolean {
        // expiredDate is compared as epoch milliseconds against the current time, so a value of
        // 1000 counts as expired. Drivers with a null date are skipped, and a null driver list
        // gives false.
        return ReqsData.getAllDrivers()?.any { driver ->
            val expiredDate = driver.expiredDate
            expiredDate != null && expiredDate.toLong() < System.currentTimeMillis()
        } ?: false
    }

    /**
     * Initialize UI state with PayOrder data for COMPLETED_PAYMENT screen.
     */
    private fun initializeWithPayOrder(payOrder: PayOrder) {
        // Convert PayOrder products to PaymentInfo for display
        val payments = mutableListOf<PaymentInfo>()
        // Every row gets today's date in day.month.year form, not a date taken from the order.
        val locale = Locale("ru")
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", locale)
        val currentDate = dateFormat.format(Date())

        // Null products give an empty list. The amounts are truncated by toInt: cost 1499.99 shows
        // "1499 ₽", and price 2000 with cost 1000 adds an original amount of "2000 ₽". A null
        // fine_id gives uin "" and the id "pending_null".
        payOrder.order.products?.forEach { product ->
            val vehicleNumber = extractVehicleNumber(product)
            payments.add(
                PaymentInfo(
                    product.fine_id ?: "",
                    date = currentDate,
                    amount = "${product.cost.toInt()} ₽",
                    originalAmount = if (product.price > product.cost) "${product.price.toInt()} ₽" else null,
                    vehicleNumber = vehicleNumber,
                    uin = product.fine_id ?: "",
                    orderProductId = "pending_${product.fine_id}" // Resolved to real ID from the receipts list
                )
            )
        }

        // Rows appear right away with placeholder ids, and fetchOrderProductIds patches them when
        // the receipts list arrives.
        _uiState.update {
            it.copy(payments = payments)
        }

        // Fetch real order_product_id values from the receipts list
        fetchOrderProductIds(payOrder.order.order_id)
    }

    /**
     * Returns a fixed placeholder vehicle number for the product.
     */
    private fun extractVehicleNumber(product: org.brirodor.finesNotCommercial.data.network.model.Order.Product): String {
        return "А111АА11"
    }

    /**
     * Fetch order_product_id values from the receipts list.
     * Updates UI payments with real order_product_id values.
     */
    private fun fetchOrderProductIds(orderId: String?) {
        // A null order id skips the prefetch. The rows then keep their pending ids, and downloads
        // go through fetchOrderProductIdsAndDownload.
        orderId ?: return
        viewModelScope.launch(exceptionHandler) {
            val receipts = org.brirodor.finesNotCommercial.data.network.Services
                .shtrafyService.getReceipts()
            // Only receipts whose order_id equals the given id are used. Within them,
            // return@forEach skips just the current product when its fine_id or order_product_id
            // is null.
            receipts.data?.forEach { receipt ->
                if (receipt.order_id == orderId) {
                    receipt.products?.forEach { product ->
                        val fineId = product.fine_id ?: return@forEach
                        val orderProductId = product.order_product_id ?: return@forEach
                        orderProductIdCache[fineId] = orderProductId

                        // Update the corresponding PaymentInfo in UI
                        _uiState.update { state ->
                            state.copy(
                                payments = state.payments.map { payment ->
                                    if (payment.uin == fineId) {
                                        // Every row whose uin equals this fine id is updated, one
                                        // state update per matched product.
                                        payment.copy(orderProductId = orderProductId)
                                    } else payment
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Initialize UI state with test data
     */
    private fun initializeWithTestData() {
        _uiState.update {
            it.copy(
                tabs = listOf(
                    OsagoTab("osago_1", OsagoStatus.EXPIRED),
                    TollRoadsTab("toll_roads_1", "4500 руб."),
                    RoadDebtTab("road_debty", "10000"),
                    UnpaidFinesTab("unpaid", 5, "1000"),
                    DocumentsExpiredTab("docs_expired_1"),
                    TaxDebtTab("tax_debt_1")
                )
            )
        }
    }
}
