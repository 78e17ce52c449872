/*
 * Builds a debug snapshot of the OSAGO policy reminders for each car. It loads car records from
 * Room and parses each stored end date into epoch milliseconds. For every car it derives four
 * reminder times at 45, 7, 4 and 1 days before expiry. For each reminder it asks the system
 * whether a matching broadcast PendingIntent exists, measures the time left against the virtual
 * clock from TimeAccelerationHelper, and classifies the policy status. Each public filter and the
 * statistics method rebuild the full list through getAllActiveOsagoAlarms, so every call repeats
 * the database query and the PendingIntent lookups.
 */
package org.brirodor.finesNotCommercial.debug

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

import kotlinx.coroutines.runBlocking

import org.brirodor.finesNotCommercial.data.database.entities.AppDatabaseV3
import org.brirodor.finesNotCommercial.data.database.entities.OsagoDaoV3
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver

/**
 * Holds only the Context and a lazily opened DAO. No alarm state is cached between calls, so each
 * result reflects the database and the registered PendingIntents at the moment it is built.
 */
class AlarmVisualizationManager(private val context: Context) {
    
    /**
     * One instance per car and reminder type. scheduledTime is the policy expiry minus
     * notificationType.days. daysUntilPolicyExpiry is whole days when isTestMode is false but
     * seconds when it is true, so that field is only comparable within one mode.
     */
    data class AlarmInfo(
        val carNumber: String,
        val carTitle: String,
        val notificationType: NotificationType,
        val scheduledTime: OffsetDateTime,
        val isActive: Boolean,
        val timeRemaining: TimeRemaining,
        val isTestMode: Boolean,
        val policyExpiryDate: OffsetDateTime,
        val daysUntilPolicyExpiry: Long,
        val policyStatus: PolicyStatus,
        val pushCreationDate: OffsetDateTime
    ) {
        /**
         * days is the offset subtracted from the expiry date, and description is display text. The
         * companion map ties each push name to exactly one of these constants.
         */
        enum class NotificationType(val days: Int, val description: String) {
            DAYS_45(45, "45 дней"),
            DAYS_7(7, "7 дней"), 
            DAYS_4(4, "4 дня"),
            DAYS_1(1, "1 день")
        }
        
        /**
         * Chosen from daysUntilPolicyExpiry: below zero gives EXPIRED, zero through 7 gives
         * EXPIRING, and above 7 gives ACTIVE.
         */
        enum class PolicyStatus {
            ACTIVE,     // Полис действует
            EXPIRING,   // Истекает в ближайшие 7 дней
            EXPIRED     // Уже истек
        }
    }
    
    /**
     * Built by calculateTimeRemaining. days, hours, minutes and seconds split the absolute
     * difference, so they stay non-negative and hold the elapsed time when overdue, while
     * totalMillis is clamped to 0 for overdue entries.
     */
    data class TimeRemaining(
        val totalMillis: Long,
        val days: Long,
        val hours: Long,
        val minutes: Long,
        val seconds: Long,
        val isOverdue: Boolean
    ) {
        enum class UrgencyLevel(val color: Long, val description: String) {
            OVERDUE(0xFFFF1744, "Просрочено"),     // Прошло время
            CRITICAL(0xFFFF5722, "Критично"),     // < 10 минут
            HIGH(0xFFFF9800, "Высокий"),           // < 1 час
            MEDIUM(0xFFFFC107, "Средний"),         // < 1 день
            LOW(0xFF4CAF50, "Низкий")              // >= 1 дня
        }
        
        /**
         * Checks run from smallest threshold upward and the first match wins. For example, 30
         * minutes left (1,800,000 ms) fails the 10-minute test and passes the 1-hour test, giving
         * HIGH. Overdue is tested first because its totalMillis is 0 and would otherwise fall into
         * CRITICAL.
         */
        fun getUrgencyLevel(): UrgencyLevel {
            return when {
                isOverdue -> UrgencyLevel.OVERDUE
                totalMillis < TimeUnit.MINUTES.toMillis(10) -> UrgencyLevel.CRITICAL
                totalMillis < TimeUnit.HOURS.toMillis(1) -> UrgencyLevel.HIGH
                totalMillis < TimeUnit.DAYS.toMillis(1) -> UrgencyLevel.MEDIUM
                else -> UrgencyLevel.LOW
            }
        }
        
        /**
         * Picks the coarsest units that fit. 90 minutes left gives hours 1 and minutes 30, so the
         * hours-and-minutes branch prints both. 25 hours left gives days 1 and hours 1, and
         * anything under a minute prints a fixed marker.
         */
        fun formatString(): String {
            return when {
                isOverdue -> "Прошло ${abs(days)}д ${abs(hours)}ч"
                totalMillis < TimeUnit.MINUTES.toMillis(1) -> "< 1 мин"
                totalMillis < TimeUnit.HOURS.toMillis(1) -> "${minutes}м"
                totalMillis < TimeUnit.DAYS.toMillis(1) -> "${hours}ч ${minutes}м"
                else -> "${days}д ${hours}ч"
            }
        }
    }
    
    /**
     * Opened on first use inside scanRoomDatabase, so constructing the manager does not touch the
     * database.
     */
    private val osagoDao: OsagoDaoV3 by lazy { AppDatabaseV3.getDatabase(context).osagoDaoV3() }
    
    /**
     * The map keys are the push names that isAlarmActiveInSystem places in the intent extra and
     * maps to base request codes. The map's iteration order sets the order in which the four
     * entries per car are created before sorting.
     */
    companion object {
        private const val TAG = "ALARM_VISUALIZATION"
        
        // Типы уведомлений ОСАГО
        private val OSAGO_NOTIFICATION_TYPES = mapOf(
            "VALUE_POLICY_ENDS_IN_45_DAYS" to AlarmInfo.NotificationType.DAYS_45,
            "VALUE_POLICY_ENDS_IN_7_DAYS" to AlarmInfo.NotificationType.DAYS_7,
            "VALUE_POLICY_ENDS_IN_4_DAYS" to AlarmInfo.NotificationType.DAYS_4,
            "VALUE_POLICY_ENDS_IN_1_DAY" to AlarmInfo.NotificationType.DAYS_1
        )
    }
    
    /**
     * Получает все активные OSAGO аварии
     */
    fun getAllActiveOsagoAlarms(): List<AlarmInfo> {
        val alarms = mutableListOf<AlarmInfo>()
        val timeHelper = TimeAccelerationHelper(context)
        // The virtual now is read once, so every entry in one call is measured against the same
        // instant; only pushCreationDate uses the real clock.
        val nowVirtual = timeHelper.getCurrentVirtualTime()
        
        try {
            // Получаем все записи из Room базы данных
            val allCarExpiryDates = mutableMapOf<String, CarAlarmData>()
            
            // Метод 1: Сканируем Room базу данных
            scanRoomDatabase(allCarExpiryDates)
            
            // Метод 2: Проверяем планировщик AlarmManager
            verifyScheduledAlarms(allCarExpiryDates)
            
            // Создаем информацию об авариях для каждой машины
            allCarExpiryDates.forEach { (carNumber, carData) ->
                val expiryDate = OffsetDateTime.ofInstant(
                    Instant.ofEpochMilli(carData.expiryMillis),
                    ZoneId.systemDefault()
                )
                
                // Проверяем все типы уведомлений для этой машины
                OSAGO_NOTIFICATION_TYPES.forEach { (pushName, notificationType) ->
                    val scheduledTime = calculateAlarmTime(expiryDate, notificationType.days)
                    // True means a PendingIntent with the same request code and intent is
                    // registered, not that it is set to fire at scheduledTime.
                    val isActive = isAlarmActiveInSystem(carNumber, pushName)
                    val timeRemaining = calculateTimeRemaining(nowVirtual, scheduledTime)
                    
                    // Определяем статус полиса
                    val daysUntilExpiry = if (carData.isTestMode) {
                        // In test mode this value is in seconds, so the status thresholds below
                        // compare against 0 and 7 seconds rather than days.
                        calculateDaysUntilExpiryForTestMode(nowVirtual, expiryDate)
                    } else {
                        calculateDaysUntilExpiry(nowVirtual, expiryDate)
                    }
                    
                    // Example: expiry 3 days 5 hours ahead gives toDays 3, so EXPIRING. Expiry 12
                    // hours ago gives -43,200,000 ms, which truncates toward zero to 0, so the
                    // policy reads EXPIRING until a full day has passed.
                    val policyStatus = when {
                        daysUntilExpiry < 0 -> AlarmInfo.PolicyStatus.EXPIRED
                        daysUntilExpiry <= 7 -> AlarmInfo.PolicyStatus.EXPIRING
                        else -> AlarmInfo.PolicyStatus.ACTIVE
                    }
                    
                    // Дата создания push - это текущее время создания отчета
                    val pushCreationDate = OffsetDateTime.now()
                    
                    alarms.add(AlarmInfo(
                        carNumber = carNumber,
                        carTitle = carData.carTitle,
                        notificationType = notificationType,
                        scheduledTime = scheduledTime,
                        isActive = isActive,
                        timeRemaining = timeRemaining,
                        isTestMode = carData.isTestMode,
                        policyExpiryDate = expiryDate,
                        daysUntilPolicyExpiry = daysUntilExpiry,
                        policyStatus = policyStatus,
                        pushCreationDate = pushCreationDate
                    ))
                }
            }
            
            // Сортируем по времени срабатывания
            alarms.sortBy { it.scheduledTime }
            
        } catch (e: Exception) {
        }
        
        // When the loop completes, the list is ordered by scheduledTime. sortBy is stable, so
        // entries with equal times keep their insertion order.
        return alarms
    }
    
    /**
     * Получает только активные (будущие) аварии
     */
    fun getActiveUpcomingAlarms(): List<AlarmInfo> {
        // An entry must both still lie in the future and have a registered PendingIntent; either
        // condition alone removes it.
        return getAllActiveOsagoAlarms().filter { 
            !it.timeRemaining.isOverdue && it.isActive 
        }
    }
    
    /**
     * Получает аварии, которые срабатывают в ближайший час
     */
    fun getUpcomingCriticalAlarms(): List<AlarmInfo> {
        // Overdue entries are already removed, so totalMillis is a real positive distance here and
        // this keeps alarms due within the next 60 minutes.
        return getActiveUpcomingAlarms().filter { 
            it.timeRemaining.totalMillis < TimeUnit.HOURS.toMillis(1) 
        }
    }
    
    /**
     * Получает аварии только для тестовых машин
     */
    fun getTestAlarms(): List<AlarmInfo> {
        // Same full rebuild, keeping only entries whose car data was flagged as test mode.
        return getAllActiveOsagoAlarms().filter { it.isTestMode }
    }
    
    /**
     * Получает аварии только для реальных машин  
     */
    fun getRealAlarms(): List<AlarmInfo> {
        // Complement of getTestAlarms over the same kind of rebuild, so together they cover every
        // entry.
        return getAllActiveOsagoAlarms().filter { !it.isTestMode }
    }
    
    /**
     * Получает следующую ближайшую аварию
     */
    fun getNextUpcomingAlarm(): AlarmInfo? {
        // Returns the active, not-yet-due entry with the least time remaining, or null when none
        // qualify. Because all entries share one virtual now, this is also the earliest
        // scheduledTime.
        return getActiveUpcomingAlarms().minByOrNull { it.timeRemaining.totalMillis }
    }
    
    /**
     * Получает статистику по авариям
     */
    fun getAlarmStatistics(): AlarmStatistics {
        // A single rebuild feeds every count, so the numbers agree with each other. Each car
        // yields four entries, so totalAlarms is four times uniqueCars when the build completes.
        val allAlarms = getAllActiveOsagoAlarms()
        val testAlarms = allAlarms.filter { it.isTestMode }
        val realAlarms = allAlarms.filter { !it.isTestMode }
        
        return AlarmStatistics(
            totalAlarms = allAlarms.size,
            activeAlarms = allAlarms.count { it.isActive },
            overdueAlarms = allAlarms.count { it.timeRemaining.isOverdue },
            criticalAlarms = allAlarms.count { it.timeRemaining.getUrgencyLevel() == TimeRemaining.UrgencyLevel.CRITICAL },
            uniqueCars = allAlarms.map { it.carNumber }.distinct().size,
            testAlarms = testAlarms.size,
            realAlarms = realAlarms.size,
            testCars = testAlarms.map { it.carNumber }.distinct().size,
            realCars = realAlarms.map { it.carNumber }.distinct().size
        )
    }
    
    data class AlarmStatistics(
        val totalAlarms: Int,
        val activeAlarms: Int,
        val overdueAlarms: Int,
        val criticalAlarms: Int,
        val uniqueCars: Int,
        val testAlarms: Int,
        val realAlarms: Int,
        val testCars: Int,
        val realCars: Int
    )
    
    /**
     * OffsetDateTime.minusDays keeps the offset and the time of day, so an expiry at 10:00 with 45
     * gives 10:00 exactly 45 calendar days earlier.
     */
    private fun calculateAlarmTime(expiryDate: OffsetDateTime, daysBefore: Int): OffsetDateTime {
        return expiryDate.minusDays(daysBefore.toLong())
    }
    
    /**
     * Whole days, truncated toward zero: 36 hours ahead gives 1, and 20 hours past gives 0 rather
     * than -1.
     */
    private fun calculateDaysUntilExpiry(now: OffsetDateTime, expiryDate: OffsetDateTime): Long {
        val diffMillis = expiryDate.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()
        return TimeUnit.MILLISECONDS.toDays(diffMillis)
    }

    /**
     * The same difference expressed in seconds, so 36 hours ahead gives 129,600.
     */
    private fun calculateDaysUntilExpiryForTestMode(now: OffsetDateTime, expiryDate: OffsetDateTime): Long {
        // Для тестовых режимов рассчитываем в секундах для более точной работы
        val diffMillis = expiryDate.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()
        return TimeUnit.MILLISECONDS.toSeconds(diffMillis)
    }
    
    /**
     * Example: 90,061,000 ms ahead gives days 1, hours 1, minutes 1 and seconds 1. The modulo
     * steps keep hours within 0 to 23 and minutes and seconds within 0 to 59.
     */
    private fun calculateTimeRemaining(now: OffsetDateTime, alarmTime: OffsetDateTime): TimeRemaining {
        val diffMillis = alarmTime.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()
        
        val isOverdue = diffMillis < 0
        val absMillis = abs(diffMillis)
        
        return TimeRemaining(
            totalMillis = if (isOverdue) 0L else absMillis,
            days = TimeUnit.MILLISECONDS.toDays(absMillis),
            hours = TimeUnit.MILLISECONDS.toHours(absMillis) % 24,
            minutes = TimeUnit.MILLISECONDS.toMinutes(absMillis) % 60,
            seconds = TimeUnit.MILLISECONDS.toSeconds(absMillis) % 60,
            isOverdue = isOverdue
        )
    }
    
    /**
     * Парсит дату окончания полиса в timestamp с поддержкой различных форматов
     */
    fun parseEndDateToMillis(endDate: String): Long {
        // Tries three strategies in order and returns the first success. A result of 0 means
        // nothing matched, and scanRoomDatabase treats that as a reason to skip the car.
        return try {
            // Расширенная поддержка форматов дат

            // 1. Формат LocalDateTime без временной зоны
            if (endDate.contains('T') && !endDate.contains('Z')) {
                // An ISO local date-time without a zone is read in the device's default zone. A
                // string with 'T' and an offset such as +03:00 fails here and falls through to the
                // offset parser.
                try {
                    val localDateTime = LocalDateTime.parse(endDate)
                    return localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                } catch (e: DateTimeParseException) {
                    Log.d(TAG, "LocalDateTime parsing failed: ${e.message}")
                }
            }
            
            // 2. Формат с временной зоной (Z или смещение вида +00:00)
            if (endDate.contains('Z') || endDate.contains('+') || endDate.matches(".*[+-]\\d{2}:\\d{2}$".toRegex())) {
                // A trailing Z or explicit offset fixes the instant, so the device zone plays no
                // part. A plain yyyy-MM-dd string contains '-' but does not match the offset
                // pattern, so it skips this branch.
                try {
                    val offsetDateTime = OffsetDateTime.parse(endDate)
                    return offsetDateTime.toInstant().toEpochMilli()
                } catch (e: DateTimeParseException) {
                    Log.d(TAG, "OffsetDateTime parsing failed: ${e.message}")
                }
            }
            
            // 3. Простые форматы даты (YYYY-MM-DD, DD.MM.YYYY или YYYY-MM-DD HH:mm:ss)
            val dateFormats = listOf(
                "yyyy-MM-dd HH:mm:ss" to Locale.ROOT,
                "yyyy-MM-dd" to Locale.ROOT,
                "dd.MM.yyyy" to Locale.getDefault()
            )
            
            // Patterns are tried in list order and the first successful parse wins.
            // SimpleDateFormat.parse only needs a matching prefix, so yyyy-MM-dd would also accept
            // a string with a time and drop it. That is why the pattern with time is tried first.
            for ((pattern, locale) in dateFormats) {
                try {
                    val formatter = SimpleDateFormat(pattern, locale)
                    // Uses the device zone like the LocalDateTime branch, so both zone-less forms
                    // resolve the same wall time to the same instant.
                    formatter.timeZone = TimeZone.getTimeZone(ZoneId.systemDefault())
                    val date = formatter.parse(endDate)
                    if (date != null) {
                        return date.time
                    }
                } catch (e: Exception) {
                    Log.d(TAG, "SimpleDateFormat parsing failed ($pattern): ${e.message}")
                    continue
                }
            }
            
            // Если ничего не подошло
            0L
            
        } catch (e: Exception) {
            0L
        }
    }
    
    /**
     * Сканирует Room базу данных для получения всех номеров машин и дат окончания полисов
     */
    private fun scanRoomDatabase(allCarExpiryDates: MutableMap<String, CarAlarmData>) {
        // runBlocking holds the calling thread until getAllOsagoData returns. Every public getter
        // reaches this, so each one waits for the query.
        try {
            // Получаем все записи из Room базы данных
            runBlocking {
                val records = osagoDao.getAllOsagoData()
                records.forEach { item ->
                    val carNumber = item.licenseNumber
                    // A missing title falls back to the license number, so carTitle is non-null
                    // whenever the record is kept.
                    val title = item.title ?: carNumber
                    val endDateStr = item.endDate
                    
                    // Records without a non-blank number or end date are skipped.
                    if (carNumber != null && carNumber.isNotBlank() && endDateStr != null && endDateStr.isNotBlank()) {
                        val endDateTimestamp = parseEndDateToMillis(endDateStr)
                        
                        // The 0 returned for an unparseable date drops the record here. Any
                        // timestamp at or before the epoch is dropped by the same test.
                        if (endDateTimestamp > 0) {
                            // Keyed by license number, so a later record with the same number
                            // replaces an earlier one. Entries stored here have isTestMode false.
                            allCarExpiryDates[carNumber] = CarAlarmData(carNumber, title, endDateTimestamp, false)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error scanning Room database", e)
        }
    }
    
    /**
     * Проверяет доступность AlarmManager для машин с запланированными уведомлениями
     */
    private fun verifyScheduledAlarms(allCarExpiryDates: Map<String, CarAlarmData>) {
        try {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            
            // Примечание: AlarmManager не предоставляет API для получения списка запланированных аварий
            // Это нормальное ограничение Android
            if (alarmManager != null) {
                
                // Перебор машин; по каждой машине дополнительная проверка не выполняется
                allCarExpiryDates.forEach { (carNumber, carData) ->
                }
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "Error verifying scheduled alarms", e)
        }
    }
    
    /**
     * Генерирует уникальный ID для уведомления ОСАГО
     */
    private fun generateUniqueOsagoIntentId(pushName: String, baseId: Int): Int {
        return try {
            val lastSlashIndex = pushName.lastIndexOf('/')
            // The license part is everything before the last slash. With no slash, or a slash at
            // index 0, the base id is returned unchanged.
            if (lastSlashIndex > 0) {
                val licenseNum = pushName.substring(0, lastSlashIndex)
                val pushType = pushName.substring(lastSlashIndex + 1)
                // The mask clears the sign bit so the hash is non-negative before the modulo. Base
                // 702, for example, yields a code in 7,020,000 to 7,029,999.
                baseId * 10000 + (licenseNum.hashCode().and(0x0FFFFFFF)) % 10000
            } else {
                baseId
            }
        } catch (e: Exception) {
            baseId
        }
    }
    
    /**
     * Проверяет, зарегистрирован ли в системе PendingIntent уведомления
     */
    private fun isAlarmActiveInSystem(carNumber: String, notificationType: String): Boolean {
        try {
            val data = "$carNumber/$notificationType"
            // Each known push name gets its own base; an unrecognised name falls back to the same
            // base as the 45-day reminder.
            val baseId = when (notificationType) {
                "VALUE_POLICY_ENDS_IN_45_DAYS" -> 701
                "VALUE_POLICY_ENDS_IN_7_DAYS" -> 702
                "VALUE_POLICY_ENDS_IN_4_DAYS" -> 703
                "VALUE_POLICY_ENDS_IN_1_DAY" -> 704
                else -> 701
            }
            val notificationId = generateUniqueOsagoIntentId(data, baseId)
            
            // PendingIntent matching uses Intent.filterEquals, which ignores extras. The lookup is
            // therefore decided by request code, action and receiver class, and the KEY_PUSH extra
            // does not affect the match.
            val intent = Intent(context, LocalNotificationsReceiver::class.java).apply {
                action = "org.brirodor.notification"
                putExtra("KEY_PUSH", data)
            }
            
            val pendingIntent = try {
                // FLAG_NO_CREATE returns null instead of creating a PendingIntent when none
                // matches, so this check registers nothing in the system.
                PendingIntent.getBroadcast(context, notificationId, intent, 
                    PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
            } catch (e: Exception) {
                null
            }
            
            return pendingIntent != null
        } catch (e: Exception) {
            return false
        }
    }
    
    // Вспомогательный класс для хранения данных об авариях машины
    private data class CarAlarmData(
        val carNumber: String,
        val carTitle: String, 
        val expiryMillis: Long,
        val isTestMode: Boolean
    )
    
    /**
     * Uses the same day-first order as the dd.MM.yyyy input pattern, plus time. The offset is not
     * printed, so the output shows wall time in the value's own offset.
     */
    fun formatDateTime(dateTime: OffsetDateTime): String {
        val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss")
        return dateTime.format(formatter)
    }
}
