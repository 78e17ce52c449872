package org.brirodor.finesNotCommercial.managers.TaxManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.data.database.entities.TaxInnData
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.data.repository.TaxRepository
import org.brirodor.finesNotCommercial.domain.exception.ApiException
import org.brirodor.finesNotCommercial.domain.exception.InnSyncFailedException
import org.brirodor.finesNotCommercial.domain.exception.TaxSyncFailedException
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CheckTaxesSingleUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateInnReqUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateInnSubscriptionUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnByPassportUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.LoadInnReqListUseCase
import org.brirodor.finesNotCommercial.managers.TaxManager.models.InnSyncEvent
import org.brirodor.finesNotCommercial.managers.TaxManager.models.InnSyncState
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService

/**
 * Менеджер синхронизации данных по ИНН и налоговым задолженностям.
 */
class TaxSyncManagerImpl(
    private val loadInnReqListUseCase: LoadInnReqListUseCase,
    private val createInnReqUseCase: CreateInnReqUseCase,
    private val checkTaxesSingleUseCase: CheckTaxesSingleUseCase,
    private val getInnByPassportUseCase: GetInnByPassportUseCase,
    private val createInnSubscriptionUseCase: CreateInnSubscriptionUseCase,
    private val taxRepository: TaxRepository,
) : TaxSyncManager {

    /**
     * The handler sends exceptions that escape launched jobs to Crashlytics instead of crashing
     * the app.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    )

    private var syncJob: Job? = null
    private val _state = MutableStateFlow(InnSyncState())
    override val state: StateFlow<InnSyncState> = _state.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * event. Events emitted while nobody collects are lost.
     */
    private val _events = MutableSharedFlow<InnSyncEvent>()

    override val events: SharedFlow<InnSyncEvent> = _events.asSharedFlow()

    // Параметры sync
    private val syncInterval = 4 // интервал между проверками в попытке получить InnId по проверкам налогов в секундах
    private var syncTimeout = 60 // таймаут, в секундах

    /**
     * This is resolved from the application on every access.
     */
    private val taxReqsesEventService: EventService<String, *>
        get() = BaseApplicationContext.app.taxReqsesEventService

    /**
     * Запрашивает проверку задолженности по ИНН, повторяя запрос каждые [syncInterval] секунд,
     * пока сервер отвечает wait == 1 и не истёк [syncTimeout]. Если wait != 1 — сохраняет результат,
     * снимает флаг ошибки (lastCheckFailed=false) и возвращает true.
     * При ошибке запроса ставит lastCheckFailed=true и пробрасывает исключение.
     * Если результат не получен до таймаута — false.
     */
    private suspend fun pollCheckTaxes(innReqId: String, innNumber: String?, name: String? = null): Boolean {
        return coroutineScope {
            // The delay runs in parallel with polling, so the whole call lasts at least
            // MIN_POLL_DURATION rather than adding 3 s to it.
            val delayJob = async {// делаем минимальную задержку, чтоб прогресс не исчезал сразу
                delay(MIN_POLL_DURATION)
            }
            val startTime = System.currentTimeMillis()
            val timeoutMs = syncTimeout * 1000L
            val intervalMs = syncInterval * 1000L
            var attempt = 0
            // Первый запрос
            _events.emit(InnSyncEvent.taxesSyncContinue(innReqId, attempt))
            // The first check is sent immediately. The interval applies only between retries.
            var lastResult = checkTaxesSingleUseCase(innReqId)
            val success: Boolean
            // Обрабатываем результат
            while (true) {
                val taxCheck: TaxCheck? = lastResult.getOrNull()
                if (taxCheck == null) {
                    val failedEx = lastResult.exceptionOrNull()
                    if (failedEx != null) {
                        taxRepository.getByInnId(innReqId)?.let {
                            it.lastCheckFailed = true
                            taxRepository.save(it)
                        }
                        // Awaiting before the throw keeps the progress visible for the minimum
                        // duration on failure too. Without it, the throw would cancel delayJob at
                        // once.
                        delayJob.await()
                        throw failedEx
                    }
                    // A Result holding neither a value nor an exception ends polling as
                    // unsuccessful without throwing.
                    success = false
                    break
                }
                // Any wait value other than 1 counts as a final answer and is stored.
                if (taxCheck.wait != 1) {
                    taxCheck.number = innNumber
                    taxCheck.taxReqs = innReqId
                    taxRepository.getByInnId(innReqId)?.let {
                        it.lastCheckFailed = false
                        taxRepository.save(it)
                    }
                    taxRepository.saveTaxCheck(taxCheck, name)
                    success = true
                    break
                }
                // wait == 1: пробуем с интервалом пока не истечёт таймаут
                if (System.currentTimeMillis() - startTime + intervalMs > timeoutMs) {
                    // With a 4 s interval and a 60 s timeout, retries stop once the next wait
                    // would pass 60 s. Ignoring request time, that is at most 16 requests
                    // (attempts 0 to 15). Slow responses mean fewer.
                    success = false
                    break
                }
                attempt++
                delay(intervalMs)
                _events.emit(InnSyncEvent.taxesSyncContinue(innReqId, attempt))
                lastResult = checkTaxesSingleUseCase(innReqId)
            }
            delayJob.await()
            success
        }
    }

    // ---- Внутренние функции ----
    private suspend fun syncInnReqs() {
        val currentReqs = loadInnReqListUseCase()
        val currentDbInn = taxRepository.getAllInn()

        // уведомляем в начале синхронизации текущих ИНн в БД.
        val currentDbInnIds = currentDbInn.mapNotNull { it.taxReqsId }
        _events.emit(InnSyncEvent.syncStarted(currentDbInnIds))
        if (currentReqs.isFailure) {
            // isFailure guarantees that an exception is present here.
            val exp = currentReqs.exceptionOrNull()!!
            FirebaseCrashlytics.getInstance().recordException(exp)
            val ex = ApiException.get(exp, InnSyncFailedException())
            _events.emit(InnSyncEvent.innSyncFailed(currentDbInnIds, ex))
            return
        }

        // получили список запросов по ИНН, сравниваем с БД, удаляем которые удалены на сайте, добавляем с сайта и создаём запросы на подписку
        val currentReqsesList = currentReqs.getOrThrow()
        // Server requests without a taxReqsId are neither matched against the database nor added
        // to it.
        val currentReqsTaxReqsIds = currentReqsesList.mapNotNull { it.taxReqsId }
        val currentReqsTaxReqsIdsSet = currentReqsTaxReqsIds.toSet()
        val currentDbInnIdsSet = currentDbInnIds.toSet()
        currentDbInn.forEach { inn ->
            inn.taxReqsId?.let {
                // Entries with a passport are kept even when the server list no longer contains
                // their id. Only entries without a passport are removed.
                if (!currentReqsTaxReqsIdsSet.contains(it) && inn.passport == null) {
                    taxRepository.deleteInn(it)
                    taxRepository.deleteTaxes(inn.innNumber ?: "")
                    taxReqsesEventService.onDeleted(it)
                }
            }
        }
        currentReqsesList.forEach { req ->
            req.taxReqsId?.let { id ->
                if (!currentDbInnIdsSet.contains(id)) {
                    val innData = TaxInnData().apply {
                        innNumber = req.reqs
                        taxReqsId = id
                    }
                    val email = (BaseApplicationContext.userData.email ?: BaseApplicationContext.lastEmail)
                    // Without an email the subscription is skipped, but the INN is still saved
                    // locally.
                    if (email.isNotEmpty()) {
                        try {
                            createInnSubscriptionUseCase(id, email)
                        } catch (ex: Exception) {
                            println(ex.message)
                        }
                    }
                    taxRepository.save(innData)
                    taxReqsesEventService.onAdded()
                }
            }
        }
        // This re-reads the database after the deletions and additions, so state and events
        // reflect what is actually stored.
        val currentTaxesBdIds = taxRepository.getAllInn().mapNotNull { it.taxReqsId }

        // уведмляем завершение синхронизации ИНН
        _state.update { it.copy(currentDbInnIds, currentTaxesBdIds) }
        // The flag is true when the set of stored ids differs from the set at the start of the
        // sync.
        _events.emit(InnSyncEvent.innSyncCompleted(currentTaxesBdIds, currentDbInnIds.toSet()!=currentTaxesBdIds.toSet()))

        // Теперь синхронизируем налоги для этих ИНН
        syncTaxesForInnReqs(currentTaxesBdIds)
    }

    /**
     * Синхронизирует данные по задолженностям налогов для заданных ИНН.
     * Выполняет запросы к серверу для каждого ИНН, передает их в репозиторий.
     * Отслеживает прогресс синхронизации и ошибки, отправляет события в SharedFlow.
     *
     * @param innReqsIds Список идентификаторов ИНН, для которых нужно обновить данные по задолженностям.
     */
    private suspend fun syncTaxesForInnReqs(innReqsIds: List<String>) {
        _state.update { it.copy(innsTaxSyncStarted = innReqsIds) }
        _events.emit(InnSyncEvent.allTaxesSyncStarted(innReqsIds))

        val curIdsSuccess = mutableListOf<String>()
        val curIdsError = mutableListOf<String>()

        innReqsIds.forEachIndexed { index, innReqId ->
            taxReqsesEventService.onStartLoad(innReqId)
            try {
                // syncTaxesForSingleInn may replace this id in innsTaxSyncStarted with the id of a
                // request created by passport. The id is therefore read back by index afterwards,
                // so that events and lists report the new id.
                val success = syncTaxesForSingleInn(innReqId)
                // index валиден: innsTaxSyncStarted заполнен выше в _state.update с того же списка
                val innId = _state.value.innsTaxSyncStarted.getOrElse(index) { innReqId }
                if (success) {
                    curIdsSuccess.add(innId)
                    taxReqsesEventService.onStopLoad(innId)
                } else {
                    curIdsError.add(innId)
                    taxReqsesEventService.onErrorLoad(innId)
                }
                // Copies are stored so the state never shares the lists that keep being appended
                // to.
                _state.update { it.copy(innsTaxSynCompleted = curIdsSuccess.toList(), innsTaxSyncFailed = curIdsError.toList()) }
                if (success) {
                    _events.emit(InnSyncEvent.taxesSyncCompleted(innId))
                } else {
                    _events.emit(InnSyncEvent.taxesSyncFailed(innId, TaxSyncFailedException()))
                }
            } catch (ex: Exception) {
                if (ex is CancellationException) throw ex
                val innId = _state.value.innsTaxSyncStarted.getOrElse(index) { innReqId }
                curIdsError.add(innId)
                taxReqsesEventService.onErrorLoad(innId)
                _state.update { it.copy(innsTaxSynCompleted = curIdsSuccess.toList(), innsTaxSyncFailed = curIdsError.toList()) }
                _events.emit(InnSyncEvent.taxesSyncFailed(innId, ApiException.get(ex)))
            }
        }
        // Уведомлять о завершении всех
        _events.emit(InnSyncEvent.allTaxesSyncCompleted(curIdsSuccess, curIdsError))
        // Сохраняем момент последней автоматической синхронизации
        BaseApplicationContext.preferences.setSaveLongField(KEY_LAST_TAX_SYNC_TIME, System.currentTimeMillis())
    }

    /**
     * Проверяет налоги для одного ИНН.
     *
     * Если номер ИНН известен — сразу запускает опрос сервера. Если номер пустой —
     * пытается получить ИНН по паспорту и опрашивает сервер по созданному запросу.
     *
     * @param innReqId Уникальный идентификатор запроса на проверку ИНН.
     * @return `true`, если получен результат проверки, `false`, если не удалось получить результат.
     */
    private suspend fun syncTaxesForSingleInn(innReqId: String): Boolean {
        // A missing local record counts as a failed sync for this id, not an exception.
        val innData = taxRepository.getByInnId(innReqId) ?: return false
        val innNumber = innData.innNumber ?: ""
        if (innNumber.isEmpty()) {
            // номер ИНН не указан — пытаемся получить его по паспорту
            val resolved = tryResolveInnByPassport(innData) ?: return false
            return pollCheckTaxes(resolved.reqId, resolved.inn, resolved.name)
        }
        return pollCheckTaxes(innReqId, innNumber)
    }

    /**
     * Returns null if any passport field is missing or if the INN lookup or request creation
     * fails. Subscription failures do not stop it.
     */
    private suspend fun tryResolveInnByPassport(innData: TaxInnData): ResolvedInn? {
        val innReqId = innData.taxReqsId ?: return null
        val firstname = innData.name ?: return null
        val lastname = innData.lastName ?: return null
        val passport = innData.passport ?: return null
        val birthdate = innData.birthdate ?: return null

        // Получаем ИНН по паспорту
        val innResult = getInnByPassportUseCase(
            firstname,
            lastname,
            birthdate,
            passport
        )

        if (innResult.isFailure) {
            FirebaseCrashlytics.getInstance().recordException(innResult.exceptionOrNull()!!)
            return null
        }

        val inn = innResult.getOrThrow()

        // Создаем запрос на проверку долгов по ИНН
        val taxReqId = createInnReqUseCase(
            inn,
            innData.taxReqsId,
            ""
        ).fold(
            onSuccess = { it },
            onFailure = { error ->
                FirebaseCrashlytics.getInstance().recordException(error)
                return null
            }
        )
        try {
            createInnSubscriptionUseCase(taxReqId.innId, BaseApplicationContext.lastEmail)
        } catch (ex: Exception) {
            println(ex.message)
        }

        // Заменяем локальный id на id созданного запроса
        _state.update { it.copy(innsTaxSyncStarted = it.innsTaxSyncStarted.map { id ->
            if (id == innReqId) taxReqId.innId else id
        }) }
        delay(PASSPORT_DELAY_DURATION)
        BaseApplicationContext.app.taxReqsesEventService.onAddedWithId(taxReqId.innId)
        // The name is built as "lastname firstname".
        return ResolvedInn(inn, taxReqId.innId, "$lastname ${firstname}")
    }

    /** Результат получения ИНН по паспорту */
    private data class ResolvedInn(
        val inn: String,
        val reqId: String,
        val name: String
    )

    // ---- API для ViewModel ----

    /**
     * Запускает синхронизацию ИНН и налогов, если она ещё не выполняется. Самостоятельно изменяет состояние InnSyncState
     */
    override fun syncInnData() {
        /**
         * Only one sync runs at a time. A call made while a sync is active is ignored, not queued.
         */
        if (syncJob?.isActive == true) {
            return
        }
        syncJob = scope.launch {
            // The state is reset at the start, so lists from a previous run do not affect counts
            // or isInnSyncing.
            _state.value = InnSyncState()
            syncInnReqs()
        }
    }

    /**
     * Принудительная синхронизация. самостоятельно изменяет состояние InnSyncState
     */
    override fun syncTaxesForInn(innReqId: String) {
        // This is also ignored while a full syncInnData run is active.
        if (syncJob?.isActive == true) {
            return
        }
        syncJob = scope.launch {
            _state.value = InnSyncState()
            taxReqsesEventService.onStartLoad(innReqId)
            syncTaxesForInnReqs(listOf(innReqId))
        }
    }

    /**
     * Прекращает выполнение всех операций синхронизации. Останавливает все задачи,
     * связанные с обменом данными, и сбрасывает состояние модуля синхронизации.
     */
    override fun cancelSync() {
        syncJob?.cancel()
        syncJob = null
        // After cancellation isInnSyncing returns false and loadingInnCount returns 0 for every
        // id.
        _state.value = InnSyncState()
    }

    /**
     * Сбрасывает время последней синхронизации, чтобы следующая проверка
     * [shouldAutoSyncInn] потребовала автоматическую синхронизацию.
     */
    override fun forceAutoSync() {
        BaseApplicationContext.preferences.removeField(KEY_LAST_TAX_SYNC_TIME)
    }

    /**
     * Проверяет, выполняется ли в данный момент синхронизация целевых налоговых реквизитов.
     *
     * @return `true` — если синхронизация выполняется, `false` — если нет.
     */
    override fun isInnSyncing(taxReqsId: String): Boolean {
        // Ids that were never part of the current run are never reported as syncing.
        if (taxReqsId !in _state.value.innsTaxSyncStarted) return false   // еще не стартовал
        return taxReqsId !in _state.value.innsTaxSynCompleted            // еще не завершен
                && taxReqsId !in _state.value.innsTaxSyncFailed          // еще не упал
    }


    /**
     * Проверяет, активен ли процесс синхронизации.
     *
     * @return `true`, если синхронизация выполняется, иначе `false`.
     */
    override fun isSyncing(): Boolean {
        return syncJob?.isActive ?: false
    }

    /**
     * Возвращает количество ИНН, находящихся в процессе обработки.
     *
     * @return Количество ИНН, требующих загрузки, или 0, если процесс завершён.
     */
    override fun loadingInnCount(): Int {
        // Example: 5 started, 2 completed and 1 failed gives 2 still loading.
        val innLoading =
            _state.value.innsTaxSyncStarted.size -  _state.value.innsTaxSynCompleted.size - _state.value.innsTaxSyncFailed.size
        return innLoading
    }

    /**
     * Определяет, требуется ли автоматическая синхронизация ИНН.
     * Проверяет условия запуска синхронизации на основе последнего времени обновления.
     *
     * @return `true`, если синхронизация необходима, иначе `false`
     */
    override fun shouldAutoSyncInn(): Boolean {
        val countInn = taxRepository.countAllInn()
        // With no INNs stored there is never an auto sync, however old the last sync time is.
        if (countInn == 0) return false
        val lastTime =
            BaseApplicationContext.preferences.getSaveLongField(KEY_LAST_TAX_SYNC_TIME, 0L)
        // A missing key reads as 0, so the first launch and forceAutoSync both trigger a sync.
        if (lastTime == 0L) return true
        val diff = System.currentTimeMillis() - lastTime
        return diff >= AUTO_SYNC_INTERVAL
    }

    companion object {
        /**
         * 12 hours, which is 43,200,000 ms.
         */
        private const val AUTO_SYNC_INTERVAL = 12 * 60 * 60 * 1000L
        private const val KEY_LAST_TAX_SYNC_TIME = "KEY_LAST_TAX_SYNC_TIME"
        // Минимальная задержка, чтобы прогресс не исчезал сразу после завершения
        private const val MIN_POLL_DURATION = 3000L
        private const val PASSPORT_DELAY_DURATION = 2000L
    }

}
