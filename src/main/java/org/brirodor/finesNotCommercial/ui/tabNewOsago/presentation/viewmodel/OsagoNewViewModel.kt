/*
 * Drives the OSAGO tab: keeps the tab list in an OsagoTabState flow that is changed only through
 * OsagoTabReducer, and answers add, change and delete actions with work on OsagoInteractor
 * storage. Each auto's policy result ends up in OsagoCache, and osagoAutosEventService gets start
 * and stop load events. A policy limit picks between real loading and OSAGO_LIMIT placeholders.
 * Cache events are collected from construction on. The first real load waits until initializeData
 * is called. Rename actions are debounced so a burst of changes becomes a single title update or
 * one full reload.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.domain.useCase.RecheckCustomOsagoPoliciesUseCase
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.other.CustomReqsTabView
import org.brirodor.finesNotCommercial.ui.tabNewOsago.core.launch
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.OsagoCache
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.local.LocalDataSource
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.OsagoInteractor
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.mapper.OsagoMapper
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.AutoOsagoEntity
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.OsagoTabStatus
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.mvi.OsagoTabAction
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.mvi.OsagoTabReducer
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.models.mvi.OsagoTabState
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * A policyLimit of 0 switches the limit off in addAuto and loadAuto. Any other value caps how many
 * autos get real policy loading.
 */
class OsagoNewViewModel(
    internal val osagoInteractor: OsagoInteractor,
    internal val cache: OsagoCache,
    private val policyLimit: Int,
    internal val localDataSource: LocalDataSource,
    private val recheckCustomOsagoPoliciesUseCase: RecheckCustomOsagoPoliciesUseCase,
) : ViewModel() {

    /**
     * Makes initializeData run loadAuto and the custom-policy recheck only once for each ViewModel
     * instance.
     */
    private var isInitialized = false

    /**
     * Starts from the reducer's initial state. Every later change goes through updateState, so all
     * reducer steps share this one flow.
     */
    private val mutableUiState: MutableStateFlow<OsagoTabState> by lazy {
        MutableStateFlow(OsagoTabReducer.getInitialState())
    }
    /**
     * A read-only view of the state flow. isExistingAuto and deleteAuto read its current value to
     * make decisions.
     */
    val uiState: StateFlow<OsagoTabState> by lazy { mutableUiState.asStateFlow() }

    // Debounce implementation
    private var processingDebounceJob: Job? = null
    
    // Separate flow for debounced changed item IDs
    private val _debouncedChangedItemIds = MutableStateFlow<Set<Long>>(emptySet())

    /**
     * Auto ids from ChangeAuto actions received within the debounce window.
     * scheduleDebouncedProcessing reads this set and then empties it.
     */
    private val accumulatedChangedIds = mutableSetOf<Long>()

    /**
     * Holds policies reported by fillOsagoAnalyticsAfterUpdate until their count equals the number
     * of autos. The whole batch is then sent once.
     */
    private val internalBuffer: MutableList<OsagoPolicyModel> = mutableListOf()
    /**
     * Turns to false after the analytics batch is sent. deleteAuto turns it back on, together with
     * a buffer reset, before it reloads.
     */
    private var isCollectingEnabled = true

    /**
     * Ids that addAuto is loading. fetchOsagoData skips these so the same auto is not requested
     * twice. addAuto removes an id only in its not-found branch, and deleteAuto clears the whole
     * set.
     */
    internal val processingAutoIds = mutableSetOf<Long>()

    init {
        Log.d(TAGG, "init with limit $policyLimit")
        // Cache event collection starts here, before initializeData. Events emitted by the first
        // load are therefore already observed.
        onCacheEvent()
    }

    fun forceUpdate(licenseNumber: String) {
    }

    /**
     * Deletes the stored record on the IO dispatcher and only then calls addAuto. addAuto works on
     * whatever getAddedReqs returns, not on autoId itself.
     */
    fun forceUpdate(autoId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            osagoInteractor.deleteOsagoRecordByAutoId(autoId)
            addAuto()
        }
    }

    /**
     * Runs through the core launch helper; on failure it starts addAutoFallback. With the limit
     * exceeded, the new auto becomes an OSAGO_LIMIT entry. Otherwise it is shown as LOADING, then
     * loaded, and the outcome is stored and cached.
     */
    private fun addAuto() = launch(
        onError = { launch { addAutoFallback() } }
    ) {
        val itemAuto = osagoInteractor.getAddedReqs()
        Log.d(TAGG, "addAuto getReqs ${itemAuto.id}")

        // Mark this auto as being processed in addAuto
        processingAutoIds.add(itemAuto.id)

        // Strictly greater: with policyLimit 3, a fourth auto takes this branch. As in loadAuto,
        // a policyLimit of 0 turns the limit off.
        if (policyLimit != 0 && osagoInteractor.getAutosOsagoList().size > policyLimit) {
            Log.d(TAGG, "addAuto limit replaced")
            updateStatusState(
                item = itemAuto,
                status = CustomReqsTabView.OsagoStatus.COMPLETE,
            )
            // Stored statuses are reset and stored OSAGO data is cleared before the limit record
            // is written, so only the limit record for this auto is left.
            osagoInteractor.updateStatusDefault()
            osagoInteractor.clearOsago()
            osagoInteractor.updateOsagoRecord(
                osago = OsagoPolicyModel(
                    autoId = itemAuto.id,
                    title = itemAuto.title,
                    licenseNumber = itemAuto.licenseNumber,
                    osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.OSAGO_LIMIT,
                ),
                licenseNumber = itemAuto.licenseNumber,
                title = itemAuto.title
            )
            // The limit model is handed to replaceByLimitItems with analytics switched on. This
            // path does not add to the local analytics buffer.
            cache.replaceByLimitItems(
                osago = OsagoPolicyModel(
                    autoId = itemAuto.id,
                    title = itemAuto.title,
                    licenseNumber = itemAuto.licenseNumber,
                    osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.OSAGO_LIMIT,
                ),
                needSendAnalytics = true
            )
            // Nothing was loaded in the limit branch, so the stop event carries an empty list.
            BaseApplicationContext.app.osagoAutosEventService.onStopLoad(
                id = itemAuto.id,
                items = emptyList(),
            )

        } else {
            Log.d(TAGG, "addAuto less limit")
            updateStatusState(
                item = itemAuto,
                status = CustomReqsTabView.OsagoStatus.LOADING
            )
            BaseApplicationContext.app.osagoAutosEventService.onStartLoad(
                id = itemAuto.id
            )
            // A placeholder that puts the auto in the cache as LOADING before the network call. A
            // blank title falls back to the plate, so title "" with plate "A123BC77" shows as
            // "A123BC77".
            val fake = OsagoPolicyModel(
                autoId = itemAuto.id,
                title = itemAuto.title.ifBlank { itemAuto.licenseNumber },
                licenseNumber = itemAuto.licenseNumber,
                osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.LOADING,
            )
            cache.updateOrAddPolicy(fake, true)

            Log.d(TAGG, "addAuto pre load osago")

            // On the JVM, coroutine cancellation is java.util.concurrent.CancellationException.
            // This catch sends the matching stop event and rethrows, so cancellation still spreads
            // up.
            val result: OsagoPolicyModel? = try {
                osagoInteractor.loadOsago(
                    autoOsagoEntity = itemAuto
                )
            } catch (e: CancellationException) {
                BaseApplicationContext.app.osagoAutosEventService.onStopLoad(itemAuto.id, emptyList())
                throw e
            }

            if (result == null) {
                Log.d(TAGG, "addAuto error osago")
                // A null result is read through plate validity. A valid plate gives ERROR in the
                // tab and NOT_FOUND in the cache. An invalid plate gives COMPLETE with
                // NOT_CHECKED, because it could not have been checked.
                val status = if (osagoInteractor.isValidLicensePlate(itemAuto.licenseNumber)) {
                    CustomReqsTabView.OsagoStatus.ERROR to OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND
                } else {
                    CustomReqsTabView.OsagoStatus.COMPLETE to OsagoPolicyModel.OsagoPolicyStatus.NOT_CHECKED
                }

                // Remove from processing set
                processingAutoIds.remove(itemAuto.id)

                updateStatusState(
                    item = itemAuto,
                    status = status.first
                )
                // addAutoStatus runs in its own coroutine, so the stub cache write and stop event
                // below do not wait for it.
                launch {
                    addAutoStatus(
                        item = itemAuto,
                        status = status.second
                    )
                }
                val stub = OsagoPolicyModel(
                    autoId = itemAuto.id,
                    title = itemAuto.title,
                    licenseNumber = itemAuto.licenseNumber,
                    osagoPolicyStatus = status.second,
                )
                cache.updateOrAddPolicy(stub, true)
                BaseApplicationContext.app.osagoAutosEventService.onStopLoad(
                    id = itemAuto.id,
                    items = emptyList(),
                )
            } else {
                Log.d(TAGG, "addAuto load osago")
                // The result is stored before the tab is marked COMPLETE and the cache is updated,
                // so consumers that react to the cache can find the stored record.
                osagoInteractor.updateOsagoRecord(
                    osago = result,
                    licenseNumber = itemAuto.licenseNumber,
                    title = itemAuto.title
                )
                updateStatusState(
                    item = itemAuto,
                    status = CustomReqsTabView.OsagoStatus.COMPLETE,
                )
                Log.d(TAGG, "addAuto: updating cache after successful loadOsago for ${itemAuto.licenseNumber}")
                cache.updateOrAddPolicy(result, true)
                BaseApplicationContext.app.osagoAutosEventService.onStopLoad(
                    id = itemAuto.id,
                    items = emptyList(),
                )
            }
        }
    }

    /**
     * Renames one auto's tab. The title comes from name, then autoNumber, then "". If getTitle
     * returns null, the coroutine stops and nothing changes.
     */
    private fun changeAuto(autoId: Long) = launch(
        onError = { Log.d(TAG, "error $it") }
    ) {
        val itemAuto = osagoInteractor.getTitle(autoId) ?: return@launch
        val itemTitle = itemAuto.name ?: itemAuto.autoNumber ?: ""
        updateState {
            OsagoTabReducer.run { titleAutoTab(
                autoId = autoId,
                title = itemTitle
            ) }
        }
        // The stored record and the cache are renamed only when a record exists for this auto.
        // Otherwise only the tab title changes.
        osagoInteractor.getOsagoRecordByAutoId(autoId)?.let { oldModel ->
            val newModel = oldModel.copy(
                title = itemTitle
            )
            osagoInteractor.updateOsagoRecord(
                osago = newModel,
                licenseNumber = newModel.licenseNumber ?: "",
                title = itemTitle
            )
            cache.updateOrAddPolicy(newModel)
        }
    }

    private fun deleteAuto(autoId: Long) {
        viewModelScope.launch {
            // The stored record is deleted first, then the cache entry with notification, then the
            // tab. That order lets the size checks below see the post-deletion tab count.
            val licenseNumber = osagoInteractor.deleteOsagoRecordByAutoId(autoId)
            Log.d(TAG, "OSAGONEWVIEWMODEL deleteAuto license: $licenseNumber")

            cache.removeItemByAutoId(autoId, true)

            updateState {
                OsagoTabReducer.run { deleteAuto(
                    autoId = autoId
                ) }
            }

            // Example with policyLimit 3: 3 tabs left clears OSAGO data and reloads, 2 tabs only
            // reload, and 5 tabs do neither. This lets autos that were placeholders under the
            // limit get real data once the count drops back.
            val currentAutoTabsSize = uiState.value.autoTabs.size
            if (currentAutoTabsSize == policyLimit) {
                Log.d(TAGG, "deleteAuto: clearing all OSAGO data as we're at policy limit")
                osagoInteractor.clearOsago()
                processingAutoIds.clear()
            }

            if (currentAutoTabsSize <= policyLimit + 1) {
                Log.d(TAGG, "deleteAuto: auto count within limits, reloading data")
                // Before loadAuto starts again, the analytics buffer and processing set are reset
                // so the reload is counted from scratch.
                isCollectingEnabled = true
                processingAutoIds.clear()
                internalBuffer.clear()
                loadAuto()
            }
        }
    }

    /**
     * Returns at once for ids that addAuto is still loading. Otherwise the background fetch is
     * launched with this ViewModel passed in.
     */
    private fun fetchOsagoData(item: AutoOsagoEntity) {
        // Check if this auto is already being processed in addAuto
        if (processingAutoIds.contains(item.id)) {
            Log.d(TAGG, "fetchOsagoData: Skipping ${item.licenseNumber} - already processing in addAuto")
            return
        }
        
        launch {
            fetchOsagoDataInBackground(this@OsagoNewViewModel, item)
        }
    }

    /**
     * Marks an auto over the limit as complete and caches an OSAGO_LIMIT model. Nothing is written
     * to storage and nothing goes to the analytics buffer.
     */
    private fun fillCompeleteLimitOsago(item: AutoOsagoEntity) {
        updateStatusState(
            item = item,
            status = CustomReqsTabView.OsagoStatus.COMPLETE
        )

        val limitModel = OsagoPolicyModel(
            autoId = item.id,
            title = item.title,
            licenseNumber = item.licenseNumber,
            osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.OSAGO_LIMIT,
        )
        cache.updateOrAddPolicy(limitModel)
        BaseApplicationContext.app.osagoAutosEventService.onStopLoad(
            id = item.id,
            items = emptyList(),
        )
    }

    /**
     * The tab is marked COMPLETE at once, and the stored record is read afterwards. If no record
     * is found, the auto falls through to fetchOsagoData for a fresh load.
     */
    private fun fillCompleteOsago(item: AutoOsagoEntity) {
        updateStatusState(
            item = item,
            status = CustomReqsTabView.OsagoStatus.COMPLETE
        )
        launch(
            onError = { Log.e("OSAGO CACHE", "oasgo cache error: $it") }
        ) {
            val model = osagoInteractor.getOsagoRecord(item.id)
            if (model != null) {
                cache.updateOrAddPolicy(
                    osago = model
                )
                BaseApplicationContext.app.osagoAutosEventService.onStopLoad(
                    id = item.id,
                    items = emptyList(),
                )
                // A found record counts toward the analytics batch and, through the mapped data,
                // schedules the expiry reminder.
                fillOsagoAnalyticsAfterUpdate(model)
                // Reminder push scheduling
                OsagoMapper.toData(
                    model = model,
                    licenseNumber = item.licenseNumber,
                    title = item.title
                ).apply {
                    initReminderPush(policyStatus, expireDaysCount?.toInt(), model.endDate, item.licenseNumber)
                }
            } else {
                fetchOsagoData(item)
            }
        }
    }

    /**
     * The NOT_FOUND model goes into the cache, the stop event and analytics right away. Its
     * storage write runs in a separate coroutine and may finish later.
     */
    private fun fillErrorOsago(item: AutoOsagoEntity) {
        updateStatusState(
            item = item,
            status = CustomReqsTabView.OsagoStatus.ERROR
        )
        val data = OsagoPolicyModel(
            autoId = item.id,
            title = item.title,
            licenseNumber = item.licenseNumber,
            osagoPolicyStatus = OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND,
        )
        cache.updateOrAddPolicy(
            osago = data
        )
        launch{
            osagoInteractor.updateOsagoRecord(
                osago = data,
                licenseNumber = item.licenseNumber,
                title = item.title
            )
        }
        BaseApplicationContext.app.osagoAutosEventService.onStopLoad(
            id = item.id,
            items = emptyList(),
        )
        fillOsagoAnalyticsAfterUpdate(data)
    }

    /**
     * Sends the batch on the call that makes the buffer size equal the auto count. For example,
     * with 3 autos the third call sends three models and disables collecting.
     */
    internal fun fillOsagoAnalyticsAfterUpdate(data: OsagoPolicyModel) {
        if (!isCollectingEnabled) return
        internalBuffer.add(data)
        if (osagoInteractor.getAutosOsagoList().size == internalBuffer.size) {
            cache.sendAnalytics(internalBuffer)
            isCollectingEnabled = false
        }
    }

    // Reminder push initialization
    internal fun initReminderPush(
        policyStatus: String?,
        expireDaysCount: Int?,
        endDate: String?,
        autoNumber: String?,
        isForceCheck: Boolean = false,
    ) {
        // Nothing is scheduled when the end date or plate is blank. With isForceCheck the reminder
        // time is now plus two minutes instead of the parsed expiry, and the push runs in test
        // mode.
        if (!endDate.isNullOrBlank() && !autoNumber.isNullOrBlank()) {
            val finishDate = if (isForceCheck) {
                OffsetDateTime.now().plusMinutes(2)
            } else {
                parseOsagoExpiryDateWithUserTimezone(endDate)
            }

            // A date that cannot be parsed, or a missing day count, skips scheduling.
            if (finishDate != null && expireDaysCount != null) {
                // Strips spaces and uppercases the plate, so "a 123 bc" becomes "A123BC".
                val normalizedAutoNumber = autoNumber.replace(" ", "").uppercase()
                Log.d("push_osago", "autoNumber = $autoNumber, normalized = $normalizedAutoNumber")

                // NOT_FOUND wins over the day count. After that the ranges are: below 0 expired,
                // 0–4 valid4, 5–7 valid7, 8–45 valid45, and anything else valid. For example, 6
                // days gives valid7 and 46 gives valid.
                val suffix = when {
                    policyStatus == OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND.description -> "notFound"
                    expireDaysCount < 0 -> "expired"
                    expireDaysCount in 0..4 -> "valid4"
                    expireDaysCount in 5..7 -> "valid7"
                    expireDaysCount in 8..45 -> "valid45"
                    else -> "valid"
                }

                val utm = "utm_source=self&utm_medium=push&utm_campaign=shtrafy_Android&utm_content=$suffix"

                LocalNotificationsReceiver.initOsagoPush(
                    autoNumber = normalizedAutoNumber,
                    expireDaysCount = expireDaysCount,
                    expiryDate = finishDate,
                    isTestMode = isForceCheck
                )
            }
        }
    }

    /**
     * Checks the current state value, so it sees any tab added by an earlier reducer step.
     */
    private fun isExistingAuto(id: Long) = uiState.value.autoTabs.any {
        it.id == id
    }

    internal fun loadAuto() {
        // Index 3 of the current thread's stack trace is logged as the caller's method name. It is
        // only used in the log line.
        val callStack = Thread.currentThread().stackTrace[3].methodName
        Log.d(TAGG, "loadAuto() called from: $callStack")
        launch {
            val itemsAutoList = osagoInteractor.getAutosOsagoList()
            Log.d(TAGG, "loadAuto: found ${itemsAutoList.size} autos to process")
            
            // With more autos than the limit allows, each entry from getOsagoLimitList becomes a
            // limit placeholder and no policy is loaded.
            if (policyLimit != 0 && policyLimit < itemsAutoList.size) {
                Log.d(TAGG, "loadAuto: exceeded policy limit ($policyLimit), marking all as OSAGO_LIMIT")
                val limitList = osagoInteractor.getOsagoLimitList(itemsAutoList)
                limitList.forEach(::fillCompeleteLimitOsago)
                return@launch
            }
            
            Log.d(TAGG, "loadAuto: within policy limit, loading OSAGO data for each auto")
            // Each auto comes back with a status from loadAutoWithOsago. ERROR caches NOT_FOUND,
            // COMPLETE reuses the stored record when it holds real data, and NONE fetches.
            val itemsList = osagoInteractor.loadAutoWithOsago(itemsAutoList)
            itemsList.forEach { item ->
                Log.d(TAG, "OSAGONEWVIEWMODEL: loadAuto: ${item.licenseNumber} status=${item.status}")
                when (item.status) {
                    OsagoTabStatus.ERROR -> fillErrorOsago(item)
                    OsagoTabStatus.COMPLETE -> {
                        val record = osagoInteractor.getOsagoRecord(item.id)
                        // A null record also counts as not OSAGO_LIMIT and would give true here.
                        // The record != null test below is what sends a missing record to
                        // fetchOsagoData.
                        val hasRealData = record?.osagoPolicyStatus != OsagoPolicyModel.OsagoPolicyStatus.OSAGO_LIMIT
                        if (record != null && hasRealData) {
                            fillCompleteOsago(item)
                        } else {
                            Log.d(TAGG, "loadAuto: no real data for ${item.licenseNumber}, fetching")
                            fetchOsagoData(item)
                        }
                    }
                    OsagoTabStatus.NONE -> fetchOsagoData(item)
                }
            }
        }
    }

    /**
     * Collects cache events for the life of viewModelScope. The collector object is given this
     * ViewModel.
     */
    private fun onCacheEvent() = launch {
        cache.eventsFlow.collect(OsagoCacheEventCollector(this@OsagoNewViewModel))
    }

    /**
     * ISO strings with an offset or Z are parsed as they are. Without an offset, the device time
     * zone is used. A date-only string becomes 23:59:59 of that day in that zone. Other formats go
     * to Helper.parseDate, and any exception gives null.
     */
    private fun parseOsagoExpiryDateWithUserTimezone(dateString: String): OffsetDateTime? {
        return try {
            when {
                dateString.matches(Regex("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}[+-]\\d{2}:\\d{2}")) -> {
                    OffsetDateTime.parse(dateString)
                }
                dateString.matches(Regex("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z")) -> {
                    OffsetDateTime.parse(dateString)
                }
                dateString.matches(Regex("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}")) -> {
                    val localDateTime = LocalDateTime.parse(dateString)
                    localDateTime.atZone(ZoneId.systemDefault()).toOffsetDateTime()
                }
                dateString.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) -> {
                    val localDate = LocalDate.parse(dateString)
                    localDate.atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toOffsetDateTime()
                }
                else -> {
                    Helper.parseDate(dateString)?.toInstant()?.atZone(ZoneId.systemDefault())?.toOffsetDateTime()
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * MutableStateFlow.update uses compare-and-set and can run the modifier again when there is
     * contention, so modifiers must have no side effects beyond computing state.
     */
    private inline fun updateState(modifier: OsagoTabState.() -> OsagoTabState) {
        mutableUiState.update(modifier)
    }

    /**
     * Picks the reducer step by whether a tab for this id already exists. An existing tab only
     * changes status; an unknown auto is added with the given status.
     */
    internal fun updateStatusState(item: AutoOsagoEntity, status: CustomReqsTabView.OsagoStatus) {
        updateState {
            if (isExistingAuto(item.id)) {
                Log.d(TAGG, "isExistingAuto ${item.id}")
                OsagoTabReducer.run { statusExistAuto(
                    autoId = item.id,
                    status = status
                ) }
            } else {
                Log.d(TAGG, "isNoneExistingAuto ${item.id}")
                OsagoTabReducer.run { statusNoneExistAuto(
                    auto = item,
                    status = status
                ) }
            }
        }
    }

    /**
     * Both wrappers pass this ViewModel to top-level functions of the same name.
     */
    private suspend fun addAutoFallback() = addAutoFallback(osagoNewViewModel = this)
    private suspend fun addAutoStatus(
        item: AutoOsagoEntity,
        status: OsagoPolicyModel.OsagoPolicyStatus
    ) {
        return addAutoStatus(
            osagoNewViewModel = this,
            item = item,
            status = status)
    }

    /**
     * Must be called for the first load, because construction only starts cache collection. Repeat
     * calls only log.
     */
    fun initializeData() {
        if (!isInitialized) {
            Log.d(TAGG, "initializeData: first initialization, calling loadAuto()")
            isInitialized = true
            loadAuto()
            // Recheck custom policies
            recheckCustomPolicies()
        } else {
            Log.d(TAGG, "initializeData: already initialized, skipping")
        }
    }

    /**
     * Rechecks custom OSAGO policies and refreshes the cache if any of them were replaced
     */
    private fun recheckCustomPolicies() {
        // Runs on the IO dispatcher. When at least one policy was replaced, every stored policy is
        // pushed into the cache again. Exceptions are logged and the cache is left unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = recheckCustomOsagoPoliciesUseCase()
                Log.d(TAGG, "Recheck custom policies completed: checked=${result.totalChecked}, replaced=${result.replaced}, unchanged=${result.unchanged}, errors=${result.errors}")
    
                // Refresh cache if any policies were replaced
                if (result.replaced > 0) {
                    Log.d(TAGG, "Some policies were replaced, refreshing cache")
                    // Get all OSAGO policies from database and update cache
                    val allPolicies = osagoInteractor.getAllOsagoPoliciesFromDatabase()
                    allPolicies.forEach { policy ->
                        cache.updateOrAddPolicy(policy)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAGG, "Error during custom policies recheck", e)
            }
        }
    }

    fun isCarDataOlderThanThreeDays(licenseNumber: String): Boolean {
        // The threshold is 3 days, checked for this plate.
        return BaseApplicationContext.isLastOsagoRequestOlderThan(licenseNumber, 3)
    }

    /**
     * Add and delete act at once. ChangeAuto is only collected and handled later by the debounce
     * job.
     */
    fun onAction(action: OsagoTabAction) {
        when(action) {
            is OsagoTabAction.AddAuto -> {
                Log.d(TAGG, "addAuto")
                addAuto()
            }
            is OsagoTabAction.ChangeAuto -> {
                Log.d(TAGG, "changeAuto ${action.autoId}")
                // Accumulate changed IDs and schedule debounced processing
                accumulatedChangedIds.add(action.autoId)
                scheduleDebouncedProcessing()
            }
            is OsagoTabAction.DeleteAuto -> {
                Log.d(TAGG, "deleteAuto ${action.autoId}")
                deleteAuto(action.autoId)
            }

        }

    }

    /**
     * Schedules the processing of accumulated changed auto IDs after a fixed delay
     */
    private fun scheduleDebouncedProcessing() {
        // Cancel any existing job
        processingDebounceJob?.cancel()
        
        // Create a new job that processes accumulated changes after a delay
        processingDebounceJob = viewModelScope.launch {
            // Every ChangeAuto cancels the waiting job and starts a new one. Three changes within
            // half a second therefore lead to one run, one second after the last.
            delay(1000) // Wait for 1 second
            
            if (accumulatedChangedIds.isNotEmpty()) {
                Log.d(TAGG, "ViewModel: Debounced processing. Changed IDs: ${accumulatedChangedIds.toString()}")
                
                // Emit the accumulated changed IDs
                _debouncedChangedItemIds.value = HashSet(accumulatedChangedIds)

                // A single changed id only gets a title update. Two or more trigger a full
                // loadAuto.
                if (accumulatedChangedIds.size == 1) {
                    changeAuto(accumulatedChangedIds.first())
                } else {
                    loadAuto()
                }
                
                // changeAuto and loadAuto only launch coroutines and have already read what they
                // need, so clearing here does not affect them.
                accumulatedChangedIds.clear()
            } else {
                Log.d(TAGG, "ViewModel: Debounced processing. No accumulated changes.")
            }
        }
    }

    /**
     * Log tags used throughout the ViewModel.
     */
    companion object {
        const val TAG = "OSAGO_DATA"
        const val TAGG = "OSAGO_TEST_TEST"
        const val path = "OSAGONEWVIEWMODEL"
    }
}
