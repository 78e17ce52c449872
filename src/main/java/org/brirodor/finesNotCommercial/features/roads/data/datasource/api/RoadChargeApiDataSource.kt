package org.brirodor.finesNotCommercial.features.roads.data.datasource.api

import org.brirodor.finesNotCommercial.features.roads.data.model.AsyncCheckResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.AsyncStatusResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.ConfirmedOrder
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadCharge
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeBaseResponse
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeOrder
import org.brirodor.finesNotCommercial.features.roads.data.model.RoadChargeOrderStatus
import org.brirodor.finesNotCommercial.features.roads.domain.exception.RoadChargeApiException

/**
 * API DataSource для работы с платным проездом по дорогам
 */
interface RoadChargeApiDataSource {
    
    /**
     * Синхронизация данных о платном проезде по дорогам
     * @param accessToken токен доступа
     * @param reqIds ID реквизитов для фильтрации
     * @return Список начислений за проезд по дорогам
     */
    @Throws(RoadChargeApiException::class)
    suspend fun syncRoadCharges(
        accessToken: String,
        reqIds: String?
    ): RoadChargeBaseResponse<List<RoadCharge>>
    
    /**
     * Запуск асинхронной проверки проездов
     * @param accessToken токен доступа
     * @param reqsIds ID реквизитов
     * @return Список задач проверки
     */
    @Throws(RoadChargeApiException::class)
    suspend fun checkPassesAsync(
        accessToken: String,
        reqsIds: String
    ): RoadChargeBaseResponse<List<AsyncCheckResponse>>
    
    /**
     * Получение статусов задач проверки проездов
     * @param accessToken токен доступа
     * @param taskIds ID задач
     * @return Список статусов задач
     */
    @Throws(RoadChargeApiException::class)
    suspend fun getPassesAsyncStatus(
        accessToken: String,
        taskIds: String
    ): RoadChargeBaseResponse<List<AsyncStatusResponse>>
    
    /**
     * Создание заказа на оплату проезда по дорогам
     * @param accessToken токен доступа
     * @param chargeIds ID начислений
     * @return Данные созданного заказа
     */
    @Throws(RoadChargeApiException::class)
    suspend fun createPaymentOrder(
        accessToken: String,
        chargeIds: String
    ): RoadChargeBaseResponse<RoadChargeOrder>
    
    /**
     * Проверка статуса заказа на оплату
     * @param accessToken токен доступа
     * @param orderId ID заказа
     * @return Статус заказа
     */
    @Throws(RoadChargeApiException::class)
    suspend fun checkPaymentOrderStatus(
        accessToken: String,
        orderId: Int
    ): RoadChargeBaseResponse<RoadChargeOrderStatus>
    
    /**
     * Подтверждение заказа на оплату
     * @param accessToken токен доступа
     * @param orderId ID заказа
     * @param fio ФИО плательщика
     * @param paymentMethod Метод оплаты
     * @return Данные подтвержденного заказа
     */
    @Throws(RoadChargeApiException::class)
    suspend fun confirmPaymentOrder(
        accessToken: String,
        orderId: Int,
        fio: String,
        paymentMethod: String
    ): RoadChargeBaseResponse<ConfirmedOrder>
}
