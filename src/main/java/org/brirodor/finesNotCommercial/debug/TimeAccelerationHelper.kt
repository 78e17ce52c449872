/*
 * Keeps a debug "virtual clock": a millisecond offset saved in SharedPreferences is added to the
 * real clock wherever virtual time is read. startTimeAcceleration runs a coroutine that grows the
 * offset once per second in proportion to the chosen factor. jumpTimeForward and jumpToNextAlarm
 * add to it in one step, and resetTimeToNormal sets it back to zero. The offset and the
 * accelerated flag live in preferences, so they outlast this instance; the current mode and the
 * running job exist only in memory. The read-modify-write updates of the offset all lock on the
 * preferences object.
 */
package org.brirodor.finesNotCommercial.debug

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver

/**
 * Помощник для ускорения времени в тестовом режиме
 * Позволяет быстро генерировать напоминания без ожидания реальных дат
 */
class TimeAccelerationHelper(private val context: Context) {
    
    /**
     * factor is how many virtual milliseconds pass per real millisecond. NORMAL (1.0) makes
     * startTimeAcceleration return without starting a loop.
     */
    enum class AccelerationMode(val factor: Double, val description: String, val emoji: String) {
        NORMAL(1.0, "Обычное время", "🕐"),
        FAST_2X(2.0, "2x быстрее", "⚡"),
        FAST_5X(5.0, "5x быстрее", "🚀"),
        FAST_10X(10.0, "10x быстрее", "💨"),
        FAST_60X(60.0, "60x быстрее (1 час = 1 минута)", "⚡⚡"),
        FAST_1440X(1440.0, "1440x быстрее (1 день = 1 минута)", "🚀🚀")
    }
    
    /**
     * Snapshot built by getCurrentAccelerationState, where virtualCurrentTime always equals
     * realCurrentTime plus realTimeOffsetMillis.
     */
    data class AccelerationState(
        val isActive: Boolean,
        val realTimeOffsetMillis: Long, // Смещение реального времени от системного времени в миллисекундах
        val accelerationFactor: Double,
        val virtualCurrentTime: OffsetDateTime, // Текущее "виртуальное" время
        val realCurrentTime: OffsetDateTime // Реальное системное время
    )
    
    /**
     * Not persisted, so a new instance reports factor 1.0 even while the saved flag is still true.
     */
    private var currentAcceleration = AccelerationMode.NORMAL
    /**
     * Handle of the running loop, null when none has been started or after a stop; isActive()
     * reads it.
     */
    private var accelerationJob: Job? = null
    
    /**
     * Holds the offset and flag under the keys below, readable by any instance that opens the same
     * file.
     */
    private val preferences: SharedPreferences = 
        context.getSharedPreferences(ACCELERATION_PREFS, Context.MODE_PRIVATE)
    
    companion object {
        private const val TAG = "TIME_ACCELERATION"
        private const val ACCELERATION_PREFS = "time_acceleration_prefs"
        private const val REAL_TIME_OFFSET_KEY = "real_time_offset_millis"
        private const val IS_ACCELERATED_KEY = "is_time_accelerated"
    }
    
    /**
     * Запускает режим ускорения времени в тестовом режиме
     */
    fun startTimeAcceleration(
        mode: AccelerationMode,
        onProgressUpdate: (TimeAccelerationHelper.AccelerationState) -> Unit = {}
    ) {
        // Failures are only logged, so the caller gets no sign that the start did not happen.
        try {
            Log.d(TAG, "Starting time acceleration with mode: ${mode.description}")
            
            // Останавливаем предыдущий процесс если он запущен
            stopTimeAcceleration()
            
            // Set before the NORMAL check so that the factor reported in the state matches the
            // requested mode.
            currentAcceleration = mode
            // The flag is written as true even for NORMAL, so the saved flag can read true while
            // isActive() returns false.
            preferences.edit()
                .putBoolean(IS_ACCELERATED_KEY, true)
                .apply()
            
            if (mode == AccelerationMode.NORMAL) {
                Log.d(TAG, "Normal time mode - no acceleration needed")
                return
            }
            
            // Запускаем корутину для ускорения времени
            accelerationJob = CoroutineScope(Dispatchers.Default).launch {
                // The scope is not tied to any lifecycle, so the loop runs until
                // stopTimeAcceleration cancels the job. The first gap is measured from launch.
                var lastUpdateTime = System.currentTimeMillis()
                
                // This is the coroutine's isActive. Cancelling the job also ends a pending delay,
                // so the loop stops at the next suspension.
                while (isActive) {
                    delay(1000) // Обновляем каждую секунду
                    
                    val currentTime = System.currentTimeMillis()
                    // Uses the measured gap rather than assuming 1000 ms, since delay can wake
                    // late. The real clock already supplies one unit of the factor. Example:
                    // FAST_60X with a 1000 ms gap adds 59,000 ms, and FAST_1440X adds 1,439,000 ms.
                    val realTimeDelta = currentTime - lastUpdateTime
                    // The conversion truncates. With FAST_2X and a 1003 ms gap, 1003.0 becomes
                    // 1003 ms.
                    val virtualTimeDelta = (realTimeDelta * (mode.factor - 1.0)).toLong()
                    
                    // Обновляем смещение времени
                    val newOffset = synchronized(preferences) {
                        // The read and write happen under one lock so that a concurrent
                        // jumpTimeForward cannot lose its addition. apply updates the in-memory
                        // value at once, so the next getLong sees it.
                        val currentOffset = preferences.getLong(REAL_TIME_OFFSET_KEY, 0L)
                        val updatedOffset = currentOffset + virtualTimeDelta
                        
                        preferences.edit().putLong(REAL_TIME_OFFSET_KEY, updatedOffset).apply()
                        updatedOffset
                    }
                    
                    // Уведомляем о прогрессе
                    val state = getCurrentAccelerationState()
                    // Runs on a Dispatchers.Default thread, not the main thread. A callback that
                    // touches UI has to switch threads itself.
                    onProgressUpdate(state)
                    
                    Log.d(TAG, "Time acceleration: added ${virtualTimeDelta}ms, total offset: ${newOffset}ms")
                    
                    // Updated after the callback and the log call, so time spent in them counts
                    // toward the next measured gap.
                    lastUpdateTime = currentTime
                }
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "Error starting time acceleration", e)
        }
    }
    
    /**
     * Останавливает режим ускорения времени в тестовом режиме
     */
    fun stopTimeAcceleration() {
        try {
            Log.d(TAG, "Stopping time acceleration")
            
            // Cancelling does not undo the offset that has already been added, so virtual time
            // stays ahead after a stop.
            accelerationJob?.cancel()
            accelerationJob = null
            
            currentAcceleration = AccelerationMode.NORMAL
            preferences.edit()
                .putBoolean(IS_ACCELERATED_KEY, false)
                .apply()
            
        } catch (e: Exception) {
            Log.e(TAG, "Error stopping time acceleration", e)
        }
    }
    
    /**
     * Переходит сразу на указанное количество времени вперед
     */
    fun jumpTimeForward(milliseconds: Long): TimeAccelerationHelper.AccelerationState {
        // milliseconds is not checked. A negative value moves virtual time back.
        try {
            Log.d(TAG, "Jumping time forward by ${milliseconds}ms")
            
            // Uses the same lock as the acceleration loop, so the two additions are applied in
            // sequence.
            val newOffset = synchronized(preferences) {
                val currentOffset = preferences.getLong(REAL_TIME_OFFSET_KEY, 0L)
                val updatedOffset = currentOffset + milliseconds
                
                preferences.edit().putLong(REAL_TIME_OFFSET_KEY, updatedOffset).apply()
                updatedOffset
            }
            
            Log.d(TAG, "Time jumped: new offset is ${newOffset}ms")
            
        } catch (e: Exception) {
            Log.e(TAG, "Error jumping time forward", e)
        }
        
        // The state is returned even when the update failed, and then it shows the unchanged
        // offset.
        return getCurrentAccelerationState()
    }
    
    /**
     * Переходит к следующему запланированному напоминанию
     */
    fun jumpToNextAlarm(): TimeAccelerationHelper.AccelerationState? {
        try {
            // A new manager is created for each call.
            val nextAlarm = AlarmVisualizationManager(context).getNextUpcomingAlarm()
            if (nextAlarm == null) {
                Log.w(TAG, "No upcoming alarms to jump to")
                return null
            }
            
            val currentState = getCurrentAccelerationState()
            val currentVirtualTime = currentState.virtualCurrentTime
            val alarmTime = nextAlarm.scheduledTime
            
            // The result is positive only when the alarm lies after the current virtual time.
            val timeDifference = ChronoUnit.MILLIS.between(currentVirtualTime, alarmTime)
            
            // An alarm at or before virtual now causes no jump. The unchanged state is returned,
            // not null.
            if (timeDifference <= 0) {
                Log.w(TAG, "Next alarm is in the past or now")
                return getCurrentAccelerationState()
            }
            
            // Переходим немного раньше напоминания
            val jumpTime = timeDifference - TimeUnit.SECONDS.toMillis(30) // 30 секунд до
            
            Log.d(TAG, "Jumping to next alarm: ${nextAlarm.carNumber} ${nextAlarm.notificationType.description}")
            
            // The clamp prevents a backward move. An alarm 10 s ahead gives -20,000, so the jump
            // is 0. An alarm 1 h ahead gives a jump of 3,570,000 ms, landing 30 s before it.
            return jumpTimeForward(max(0L, jumpTime))
            
        } catch (e: Exception) {
            Log.e(TAG, "Error jumping to next alarm", e)
            // null covers two cases: no upcoming alarm, and an exception.
            return null
        }
    }
    
    /**
     * Сбрасывает виртуальное время к реальному
     */
    fun resetTimeToNormal() {
        try {
            Log.d(TAG, "Resetting time to normal")
            
            // The loop is stopped first so that it does not keep adding to the offset after it has
            // been zeroed.
            stopTimeAcceleration()
            
            preferences.edit()
                .putLong(REAL_TIME_OFFSET_KEY, 0L)
                .putBoolean(IS_ACCELERATED_KEY, false)
                .apply()
                
        } catch (e: Exception) {
            Log.e(TAG, "Error resetting time", e)
        }
    }
    
    /**
     * Возвращает текущее состояние ускорения времени
     */
    fun getCurrentAccelerationState(): TimeAccelerationHelper.AccelerationState {
        // This is the saved flag, not the job state that isActive() checks, so the two can differ.
        val isActive = preferences.getBoolean(IS_ACCELERATED_KEY, false)
        val timeOffset = preferences.getLong(REAL_TIME_OFFSET_KEY, 0L)
        // now() is read after the offset. A loop update landing between the two reads is not
        // reflected until the next call.
        val realCurrentTime = OffsetDateTime.now()
        val virtualCurrentTime = realCurrentTime.plus(timeOffset, ChronoUnit.MILLIS)
        
        return TimeAccelerationHelper.AccelerationState(
            isActive = isActive,
            realTimeOffsetMillis = timeOffset,
            accelerationFactor = currentAcceleration.factor,
            virtualCurrentTime = virtualCurrentTime,
            realCurrentTime = realCurrentTime
        )
    }
    
    /**
     * Возвращает текущее виртуальное время
     */
    fun getCurrentVirtualTime(): OffsetDateTime {
        // Uses the same formula as getCurrentAccelerationState without building the full state.
        val timeOffset = preferences.getLong(REAL_TIME_OFFSET_KEY, 0L)
        return OffsetDateTime.now().plus(timeOffset, ChronoUnit.MILLIS)
    }
    
    /**
     * Проверяет, активно ли сейчас ускорение времени
     */
    fun isActive(): Boolean {
        // True only while this instance's loop job runs.
        return accelerationJob?.isActive == true
    }
    
    /**
     * Рассчитывает время ожидания для виртуального интервала при заданном ускорении
     */
    fun calculateRealWaitTime(virtualDuration: Long, accelerationMode: AccelerationMode): Long {
        // One virtual day (86,400,000 ms) at FAST_1440X gives 60,000 ms of real waiting. NORMAL
        // returns the input, and fractions are truncated.
        return (virtualDuration / accelerationMode.factor).toLong()
    }
    
    /**
     * Создает тестовые напоминания с различными датами истечения для тестирования ускорения
     */
    fun createTestAlarmsForAcceleration(): List<String> {
        // The same three numbers are used on every call, so repeated calls pass identical numbers
        // again.
        val testCarNumbers = listOf("ТЕСТ001", "ТЕСТ002", "ТЕСТ003")
        val createdAlarms = mutableListOf<String>()
        
        try {
            // Expiry dates are 10, 20 and 30 days after the virtual time read at each step, not
            // after the real date.
            testCarNumbers.forEachIndexed { index: Int, carNumber: String ->
                val expiryDate = getCurrentVirtualTime().plusDays((index + 1) * 10L)
                
                // The arguments are passed through unchanged; what scheduling they cause is
                // decided by the receiver.
                LocalNotificationsReceiver.initOsagoPush(carNumber, 8, expiryDate, false)
                
                // Added only after scheduling returns. An exception ends the loop, so the list
                // holds only the alarms made before the failure.
                createdAlarms.add("$carNumber (истекает ${expiryDate.toLocalDate()})")
                Log.d(TAG, "Created test alarm for $carNumber, expiry: $expiryDate")
            }
            
        } catch (e: Exception) {
            Log.e(TAG, "Error creating test alarms", e)
        }
        
        return createdAlarms
    }
    
    /**
     * Возвращает статистику использования ускорения времени
     */
    fun getAccelerationStatistics(): TimeAccelerationHelper.AccelerationStatistics {
        val state = getCurrentAccelerationState()
        val virtualTime = state.virtualCurrentTime
        val realTime = state.realCurrentTime
        
        // abs drops the sign, so an offset pushed negative by jumpTimeForward is shown as a
        // positive amount. For example, 90,061,000 ms gives 1 day, 1 h, 1 min.
        val timeDifference = ChronoUnit.MILLIS.between(realTime, virtualTime)
        val daysDifference = TimeUnit.MILLISECONDS.toDays(abs(timeDifference))
        val hoursDifference = TimeUnit.MILLISECONDS.toHours(abs(timeDifference)) % 24
        val minutesDifference = TimeUnit.MILLISECONDS.toMinutes(abs(timeDifference)) % 60
        
        return TimeAccelerationHelper.AccelerationStatistics(
            isActive = state.isActive,
            totalOffsetDays = daysDifference,
            totalOffsetHours = hoursDifference,
            totalOffsetMinutes = minutesDifference,
            currentMode = currentAcceleration,
            virtualTime = virtualTime,
            realTime = realTime
        )
    }
    
    /**
     * The offset fields hold only its magnitude: hours in the range 0–23 and minutes in 0–59, with
     * seconds dropped.
     */
    data class AccelerationStatistics(
        val isActive: Boolean,
        val totalOffsetDays: Long,
        val totalOffsetHours: Long,
        val totalOffsetMinutes: Long,
        val currentMode: AccelerationMode,
        val virtualTime: OffsetDateTime,
        val realTime: OffsetDateTime
    ) {
        /**
         * Starts from the largest nonzero unit. An offset of only 30 s gives "0м", and 2 h 0 m
         * gives "2ч 0м".
         */
        fun formatOffset(): String {
            return when {
                totalOffsetDays > 0 -> "${totalOffsetDays}д ${totalOffsetHours}ч ${totalOffsetMinutes}м"
                totalOffsetHours > 0 -> "${totalOffsetHours}ч ${totalOffsetMinutes}м"
                totalOffsetMinutes > 0 -> "${totalOffsetMinutes}м"
                else -> "0м"
            }
        }
    }
}
