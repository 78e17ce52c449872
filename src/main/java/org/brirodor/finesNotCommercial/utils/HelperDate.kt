package org.brirodor.finesNotCommercial.utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit

/** Calendar dates (no time of day) as the OSAGO screens count them. */
object HelperDate {

    private val formats = listOf(DateTimeFormatter.ISO_LOCAL_DATE, DateTimeFormatter.ofPattern("dd.MM.yyyy"))

    /** Today in the device's time zone. */
    @JvmStatic
    @get:JvmName("todayDateValue")
    val todayDate: LocalDate? get() = LocalDate.now()

    @JvmStatic
    fun getTodayDate(): LocalDate = LocalDate.now()

    /** "2024-03-01", "2024-03-01 10:00:00" or "01.03.2024"; today when the text is none of these. */
    @JvmStatic
    fun parseDate(text: String?): LocalDate {
        val date = text?.trim()?.take(10) ?: return LocalDate.now()
        for (format in formats) {
            try {
                return LocalDate.parse(date, format)
            } catch (e: DateTimeParseException) {
            }
        }
        return LocalDate.now()
    }

    /** Days from [from] to [to]; negative when [to] is earlier. */
    @JvmStatic
    fun getDiffBetweenDates(from: LocalDate, to: LocalDate): Long = ChronoUnit.DAYS.between(from, to)
}
