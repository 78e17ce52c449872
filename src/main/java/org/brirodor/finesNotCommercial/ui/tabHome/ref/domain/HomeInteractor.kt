package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain

/**
 * Интерфейс бизнес-логики для экрана Home
 */
interface HomeInteractor {

    /**
     * Инициализация загрузки данных по всем зарегистрированным ОСАГО автомобилям
     * Проверяет наличие автомобилей и сразу запускает событие добавления
     */
    suspend fun initOsagoDataLoading()

    /**
     * Each returns true when its list or count is non-empty.
     */
    fun hasAutosData(): Boolean
    fun hasInnData(): Boolean
    fun hasReqsData(): Boolean

    fun isOsagoLoading(): Boolean
    
    /**
     * A failed refresh request falls back to initOsagoDataLoading.
     */
    suspend fun refreshOsagoData()
    
}
