package org.brirodor.finesNotCommercial.features.roads.presentation.mappers

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.features.roads.presentation.PaidRoadCardData
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel

/**
 * Маппер для преобразования RoadChargeUiModel в PaidRoadCardData.
 */
object RoadChargeToPaidCardMapper {

    /**
     * Преобразует модель платной дороги в данные для карточки.
     */
    fun mapToPaidRoadCardData(roadCharge: RoadChargeUiModel): PaidRoadCardData {
        // The status text, icon and payment status are all derived from the same charge's status
        // and daysRemaining.
        return PaidRoadCardData(
            roadName = extractRoadName(roadCharge.title),
            routeDescription = roadCharge.subtitle,
            licenseNumber = roadCharge.autoNumber,
            uinNumber = roadCharge.uin,
            amount = roadCharge.amount,
            dateTime = roadCharge.formattedDate,
            statusText = buildStatusText(roadCharge),
            statusIcon = getStatusIcon(roadCharge.status),
            paymentStatus = mapToPaymentStatus(roadCharge.status, roadCharge.daysRemaining)
        )
    }

    /**
     * Преобразует список платных дорог в данные для карточек.
     */
    fun mapListToPaidRoadCardData(charges: List<RoadChargeUiModel>): List<PaidRoadCardData> {
        return charges.map { mapToPaidRoadCardData(it) }
    }

    /**
     * Преобразует все платные дороги в данные для карточек.
     */
    fun mapAllCharges(charges: List<RoadChargeUiModel>): List<PaidRoadCardData> {
        return charges.map { mapToPaidRoadCardData(it) }
    }

    /**
     * Фильтрует и преобразует платные дороги для конкретного автомобиля.
     */
    fun mapChargesForVehicle(
        charges: List<RoadChargeUiModel>,
        vehicleNumber: String
    ): List<PaidRoadCardData> {
        // Plates are compared exactly and case-sensitively, with no normalisation.
        return charges
            .filter { it.autoNumber == vehicleNumber }
            .map { mapToPaidRoadCardData(it) }
    }

    /**
     * Извлекает название дороги из заголовка.
     */
    private fun extractRoadName(title: String): String {
        // Пример: "М-4 «Дон»" -> "М-4"
        val roadPattern = Regex("М-?(\\d+)")
        // The pattern needs digits after the letter "М", with an optional hyphen. For example, "М4 Дон" becomes
        // "М-4".
        val match = roadPattern.find(title)
        // With no match, the first space-separated word of the title is shown instead.
        return match?.let { "М-${it.groupValues[1]}" } ?: title.split(" ").firstOrNull() ?: "Платная дорога"
    }

    /**
     * Строит текст статуса для отображения.
     */
    private fun buildStatusText(roadCharge: RoadChargeUiModel): String {
        // Branch order matters: isPaid wins over any status, and OVERDUE is checked before
        // WARNING. A daysRemaining of zero or less adds the fine warning to the overdue text.
        return when {
            roadCharge.isPaid -> "Оплачено"
            roadCharge.status == RoadChargeStatus.OVERDUE -> 
                "Срок оплаты истек${if (roadCharge.daysRemaining <= 0) ", могут назначить штраф" else ""}"
            roadCharge.status == RoadChargeStatus.WARNING -> 
                "Срок оплаты истекает через ${roadCharge.daysRemaining} ${getDaysWord(roadCharge.daysRemaining)}"
            roadCharge.daysRemaining <= 3 ->
                "Срок оплаты истекает через ${roadCharge.daysRemaining} ${getDaysWord(roadCharge.daysRemaining)}"
            else -> 
                "Срок оплаты истекает через ${roadCharge.daysRemaining} ${getDaysWord(roadCharge.daysRemaining)}"
        }
    }

    /**
     * Возвращает правильное склонение слова "день".
     */
    private fun getDaysWord(days: Int): String {
        // The absolute value makes negative counts decline like positive ones. For example, 1 and
        // 21 give "день", 2–4 and 22 give "дня", and 0, 5 and 11–14 give "дней".
        val absDays = kotlin.math.abs(days)
        return when {
            absDays % 10 == 1 && absDays % 100 != 11 -> "день"
            absDays % 10 in 2..4 && (absDays % 100 !in 12..14) -> "дня"
            else -> "дней"
        }
    }

    /**
     * Возвращает иконку для статуса.
     */
    private fun getStatusIcon(status: RoadChargeStatus): Int {
        return when (status) {
            RoadChargeStatus.PAID -> R.drawable.ic_tab_good
            RoadChargeStatus.NORMAL -> R.drawable.ic_insurance_expires_in_7_days
            RoadChargeStatus.WARNING -> R.drawable.ic_insurance_expires_in_7_days
            RoadChargeStatus.OVERDUE -> R.drawable.ic_tab_error
        }
    }

    /**
     * Преобразует статус платной дороги в статус для PaidRoadCardData.
     */
    private fun mapToPaymentStatus(
        status: RoadChargeStatus,
        daysRemaining: Int
    ): PaidRoadCardData.PaymentStatus {
        // PAID and OVERDUE are checked first, so the 5-day threshold can only turn a NORMAL charge
        // into EXPIRING_SOON. Negative days under NORMAL also count.
        return when {
            status == RoadChargeStatus.PAID -> PaidRoadCardData.PaymentStatus.ACTIVE
            status == RoadChargeStatus.OVERDUE -> PaidRoadCardData.PaymentStatus.OVERDUE
            status == RoadChargeStatus.WARNING || daysRemaining <= 5 -> PaidRoadCardData.PaymentStatus.EXPIRING_SOON
            else -> PaidRoadCardData.PaymentStatus.ACTIVE
        }
    }
}
