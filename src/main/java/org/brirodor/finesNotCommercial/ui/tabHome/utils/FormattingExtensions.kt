package org.brirodor.finesNotCommercial.ui.tabHome.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Whole amounts drop the fraction: 1500f gives "1500 ₽", 99.5f gives "99.50 ₽". The decimal
 * separator follows the default locale.
 */
fun Float.formatRubles(): String =
    if (this % 1 == 0f) String.format("%.0f ₽", this)
    else String.format("%.2f ₽", this)

/**
 * Форматирует сумму типа [Double] в строку рублей: целые суммы без дробной части, иначе с двумя знаками.
 */
fun Double.formatRubles(): String =
    if (this % 1 == 0.0) String.format("%.0f ₽", this)
    else String.format("%.2f ₽", this)

/**
 * Конвертирует дату из ISO-формата ("yyyy-MM-dd") в "dd.MM.yyyy".
 * Если разобрать дату не удалось, возвращает исходную строку.
 */
fun String?.formatOsagoDate(): String {
    // Null gives an empty string, so the text "null" is never shown.
    if (this == null) return ""
    return try {
        // New formatters are made on each call rather than shared, because SimpleDateFormat is not
        // thread-safe.
        val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val outFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        isoFormat.parse(this)?.let { outFormat.format(it) } ?: this
    } catch (e: Exception) {
        this
    }
}
