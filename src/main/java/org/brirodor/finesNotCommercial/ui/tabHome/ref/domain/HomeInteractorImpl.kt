/*
 * Answers the home screen's questions about which data exist and whether OSAGO loading runs, by
 * combining the OSAGO interactor, the tax and fines data sources and the event trigger. OSAGO
 * loading starts only when at least one registered auto policy exists, and a refresh first emits a
 * cache event, falling back to that start path if emitting throws.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain

import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource.FinesDataSource
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.datasource.TaxDataSource
import org.brirodor.finesNotCommercial.ui.tabHome.ref.data.trigger.OsagoEventTrigger
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.OsagoCache
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.OsagoCacheEvent
import org.brirodor.finesNotCommercial.ui.tabNewOsago.domain.OsagoInteractor

/**
 * Реализация интерфейса бизнес-логики для экрана Home
 */
class HomeInteractorImpl(
    private val osagoInteractor: OsagoInteractor,
    private val osagoCache: OsagoCache,
    private val taxDataSource: TaxDataSource,
    private val finesDataSource: FinesDataSource,
    private val osagoEventTrigger: OsagoEventTrigger
) : HomeInteractor {

    override suspend fun initOsagoDataLoading() {
        // Проверяем наличие зарегистрированных полисов
        val registeredPolicies = osagoInteractor.getAutosOsagoList()

        // Если список не пустой, запускаем событие добавления
        if (registeredPolicies.isNotEmpty()) {
            // Fired once per call, however many policies the list holds.
            osagoEventTrigger.triggerOnAdded()
        }
    }

    /**
     * Fetches the full list on each call just to test it for emptiness.
     */
    override fun hasAutosData(): Boolean {
        return osagoInteractor.getAutosOsagoList().isNotEmpty()
    }

    override fun hasInnData(): Boolean {
        return taxDataSource.innsCount() > 0
    }

    override fun hasReqsData(): Boolean {
        return finesDataSource.getAllReqs().isNotEmpty()
    }

    override fun isOsagoLoading(): Boolean {
        return osagoEventTrigger.isAnyLoading()
    }

    override suspend fun refreshOsagoData() {
        // Only Exception is caught, so Errors propagate; if the fallback initOsagoDataLoading
        // throws in turn, that exception reaches the caller.
        try {
            // Эмитим событие запроса обновления данных
            osagoCache.emitEvent(OsagoCacheEvent.RefreshRequested)
        } catch (e: Exception) {
            // При ошибке пытаемся переинициализировать загрузку
            initOsagoDataLoading()
        }
    }


}
