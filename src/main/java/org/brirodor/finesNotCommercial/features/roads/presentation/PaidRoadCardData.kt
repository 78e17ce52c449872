package org.brirodor.finesNotCommercial.features.roads.presentation

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

/**
 * Данные для отображения карточки с информацией об оплаченной дорожной пошлине
 *
 * @property roadName Наименование дороги/маршрута
 * @property routeDescription Описание участка пути
 * @property licenseNumber ГРЗ оплаченного автомобиля
 * @property uinNumber Уникальный идентификатор начисления
 * @property amount Сумма оплаты с валютой
 * @property dateTime Отформатированные дата и время оплаты
 * @property statusText Текстовый статус операции
 * @property statusIcon ID drawable ресурса иконки статуса
 * @property paymentStatus Статус оплаты
 * */
@Immutable
data class PaidRoadCardData(
    val roadName: String,
    val routeDescription: String,
    val licenseNumber: String,
    val uinNumber: String,
    val amount: String,
    val dateTime: String,
    val statusText: String,
    @DrawableRes val statusIcon: Int,
    val paymentStatus: PaymentStatus = PaymentStatus.ACTIVE
) {
    /**
     * Constructors that omit the status get ACTIVE. This value is independent of statusText and
     * statusIcon, and nothing here derives one from the other, so callers keep them consistent.
     */
    enum class PaymentStatus { ACTIVE, EXPIRING_SOON, OVERDUE }
}
