/*
 * Turns raw road-charge fields into display-ready models: Russian-locale dates, amounts without
 * trailing zeros, a payment status and a phrase for the days left. Both public mappers count whole
 * days from the charge time to the current clock. That count feeds the shared status rule and a
 * 25-day payment window. The formatters are configured once and reused across calls. Results
 * depend on the moment of the call, since each mapper reads LocalDateTime.now().
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.mappers

import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeDetailUiModel
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeStatus
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import java.math.BigDecimal
import java.text.NumberFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

object RoadChargeUiMapper {

    /**
     * With the ru locale the full month name is printed, so a charge renders like "12 мая 2025
     * 14:30"; the short formatter below drops the time.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy HH:mm", Locale("ru"))
    private val shortDateFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("ru"))
    /**
     * Same pattern as shortDateFormatter, but used only for the expiry date in the detailed model.
     */
    private val expireDateFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale("ru"))

    // Форматтер для сумм - убираем лишний дробный хвост
    private val numberFormat = NumberFormat.getInstance(Locale("ru")).apply {
        // Amounts are rounded to at most two fraction digits, and trailing zeros are dropped:
        // 100.00 prints with no fraction, and 100.50 prints with one digit.
        minimumFractionDigits = 0  // Убираем нули после запятой
        maximumFractionDigits = 2  // Но если есть копейки, покажем
    }

    /**
     * Вычисляет статус начисления на основе количества дней с момента проезда
     */
    private fun calculateStatus(daysFromCharge: Int, isPaid: Boolean): RoadChargeStatus {
        // Paid always wins over age. Unpaid ages map as follows: 3 days gives NORMAL, 10 gives
        // WARNING and 30 gives OVERDUE. A negative count, from a date in the future, also lands in
        // NORMAL.
        return when {
            isPaid -> RoadChargeStatus.PAID
            daysFromCharge < 5 -> RoadChargeStatus.NORMAL      // 0-4 дня
            daysFromCharge < 25 -> RoadChargeStatus.WARNING // 5-24 дня
            else -> RoadChargeStatus.OVERDUE            // 25+ дней - просрочено
        }
    }

    /**
     * Извлекает номер трассы из названия (М1, А2, Р1 и т.д.)
     */
    private fun extractRouteName(title: String): String {
        // The letters are Cyrillic М, А, Р, so Latin look-alikes do not match. The hyphen is
        // optional, so both "М-4" and "М4" match, and only the first match is returned. A title
        // with no match yields "М-".
        val regex = """М-?\d+|А-?\d+|Р-?\d+""".toRegex()
        val match = regex.find(title)
        return match?.value ?: "М-"
    }

    /**
     * Форматирует сумму
     */
    private fun formatAmount(amount: BigDecimal): String {
        return numberFormat.format(amount)
    }

    /**
     * Форматирует количество дней для отображения
     */
    private fun formatDaysRemaining(days: Int): String {
        // The Russian ending is chosen from the last one and two digits: 1 and 21 give "день", 2
        // to 4 and 22 give "дня", and 5 to 20, including 11 to 14, give "дней". Zero gets its own
        // phrase.
        return when {
            days == 0 -> "Истекает сегодня"
            days % 10 == 1 && days % 100 != 11 -> "$days день"
            days % 10 in 2..4 && days % 100 !in 12..14 -> "$days дня"
            else -> "$days дней"
        }
    }

    /**
     * Маппинг данных начисления в RoadChargeDetailUiModel (полная версия)
     */
    fun mapToRoadChargeDetailUiModel(
        reqsId: String? = null,
        id: Long,
        title: String,
        date: LocalDateTime,
        amount: BigDecimal,
        autoNumber: String,
        registration: String? = null,
        uin: String,
        locationName: String,
        recipientName: String,
        isPaid: Boolean = false
    ): RoadChargeDetailUiModel {
        // DAYS.between counts only complete days, so a charge made 23 hours ago gives 0.
        val daysFromCharge = ChronoUnit.DAYS.between(date, LocalDateTime.now()).toInt()
        val status = calculateStatus(daysFromCharge, isPaid)
        // The expiry is 25 days after the charge time, the same boundary at which calculateStatus
        // switches to OVERDUE.
        val expireDate = date.plusDays(25)
        // The count is clamped at zero. For example, 20 days since the charge gives 5, shown as "5
        // дней", while 30 days gives 0, shown as "Истекает сегодня" rather than a negative count.
        val daysRemaining = maxOf(0, 25 - daysFromCharge)

        val formattedDate = dateFormatter.format(date)
        val routeNumber = extractRouteName(title)
        val formattedAmount = formatAmount(amount)
        val expireDateStr = expireDateFormatter.format(expireDate)
        val daysRemainingText = formatDaysRemaining(daysRemaining)

        return RoadChargeDetailUiModel(
            reqsId = reqsId,
            id = id,
            dateTime = formattedDate,
            autoNumber = autoNumber,
            registration = registration,
            routeName = routeNumber,
            locationName = locationName,
            uin = uin,
            price = formattedAmount,
            expireDate = expireDateStr,
            expireCountDays = daysRemainingText,
            recipientName = recipientName,
            status = status,
            isPaid = isPaid
        )
    }

    /**
     * Маппинг данных начисления в RoadChargeUiModel (облегченная версия)
     */
    fun mapToRoadChargeUiModel(
        id: Long,
        title: String,
        date: LocalDateTime,
        amount: BigDecimal,
        autoNumber: String,
        uin: String,
        isPaid: Boolean = false,
        reqId: Long? = null
    ): RoadChargeUiModel {
        // Days are counted the same way as in the detailed mapper, so both models agree on status
        // for the same charge.
        val daysFromCharge = ChronoUnit.DAYS.between(date, LocalDateTime.now()).toInt()
        val status = calculateStatus(daysFromCharge, isPaid)

        // Формат: "Проезд 12 мая 2025"
        val passDate = "Проезд ${shortDateFormatter.format(date)}"
        val formattedAmount = formatAmount(amount)
        // Holds the same date as the subtitle, without the "Проезд" prefix.
        val chargeDate = shortDateFormatter.format(date)
        // Kept as a raw, clamped Int here, unlike the detailed model, which stores the formatted
        // phrase.
        val daysLeft = maxOf(0, 25 - daysFromCharge)

        return RoadChargeUiModel(
            id = id,
            title = title,
            subtitle = passDate,
            amount = formattedAmount,
            formattedDate = chargeDate,
            autoNumber = autoNumber,
            uin = uin,
            status = status,
            daysRemaining = daysLeft,
            isPaid = isPaid,
            reqId = reqId
        )
    }
}
