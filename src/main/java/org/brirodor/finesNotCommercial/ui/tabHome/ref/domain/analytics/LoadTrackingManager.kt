package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain.analytics

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class LoadTrackingManager {

    private var loadTracking = LoadTracking()

    enum class LoadSection {
        FINES,      // Штрафы
        OSAGO,      // ОСАГО
        TAXES       // Налоги
    }

    /**
     * Начать отслеживание времени загрузки для определенной секции
     * Автоматически запускает общее отслеживание, если оно еще не активно
     */
    fun startTracking(section: LoadSection) {
        val currentTime = System.currentTimeMillis()

        // Запускаем общее отслеживание, если оно еще не активно
        if (loadTracking.fullLoadStartTime == 0L) {
            loadTracking = loadTracking.copy(fullLoadStartTime = currentTime)
        }
        
        // Запускаем отслеживание для конкретной секции, если оно еще не активно
        loadTracking = when (section) {
            // A repeated start while the section is running keeps the earlier time, so the
            // measured load covers every restart.
            LoadSection.FINES -> {
                if (loadTracking.shtrafyLoadStartTime == 0L) {
                    loadTracking.copy(shtrafyLoadStartTime = currentTime)
                } else loadTracking
            }
            LoadSection.OSAGO -> {
                if (loadTracking.osagoLoadStartTime == 0L) {
                    loadTracking.copy(osagoLoadStartTime = currentTime)
                } else loadTracking
            }
            LoadSection.TAXES -> {
                if (loadTracking.nalogiLoadStartTime == 0L) {
                    loadTracking.copy(nalogiLoadStartTime = currentTime)
                } else loadTracking
            }
        }
    }

    /**
     * Завершить отслеживание времени загрузки для секции и получить длительность
     */
    fun finishTrackingAndGetLoadTime(section: LoadSection): Long? {
        val endTime = System.currentTimeMillis()
        val startTime = when (section) {
            LoadSection.FINES -> loadTracking.shtrafyLoadStartTime
            LoadSection.OSAGO -> loadTracking.osagoLoadStartTime
            LoadSection.TAXES -> loadTracking.nalogiLoadStartTime
        }
        
        // The section was never started or was already finished, so each start yields at most one
        // duration.
        if (startTime == 0L) {
            return null
        }

        // For example, a start of 1000 and an end of 3500 give 2500 ms.
        val loadTimeMs = endTime - startTime

        // Сбрасываем время для этой секции
        loadTracking = when (section) {
            LoadSection.FINES -> loadTracking.copy(shtrafyLoadStartTime = 0L)
            LoadSection.OSAGO -> loadTracking.copy(osagoLoadStartTime = 0L)
            LoadSection.TAXES -> loadTracking.copy(nalogiLoadStartTime = 0L)
        }
        
        return loadTimeMs
    }

    /**
     * Завершить общее отслеживание времени загрузки и получить длительность
     */
    fun finishFullTrackingAndGetLoadTime(): Long? {
        val currentTime = System.currentTimeMillis()
        if (loadTracking.fullLoadStartTime == 0L) {
            return null
        }

        val loadTimeMs = currentTime - loadTracking.fullLoadStartTime

        // Сбрасываем общее время аналитики
        loadTracking = loadTracking.copy(fullLoadStartTime = 0L)
        
        return loadTimeMs
    }

    /**
     * Проверить, активно ли отслеживание для секции
     */
    fun isTrackingActive(section: LoadSection): Boolean {
        return when (section) {
            // Any positive start time means running, matching the 0L "not started" value.
            LoadSection.FINES -> loadTracking.shtrafyLoadStartTime > 0L
            LoadSection.OSAGO -> loadTracking.osagoLoadStartTime > 0L
            LoadSection.TAXES -> loadTracking.nalogiLoadStartTime > 0L
        }
    }

    /**
     * Проверить, активно ли общее отслеживание
     */
    fun isFullTrackingActive(): Boolean {
        return loadTracking.fullLoadStartTime > 0L
    }

    /**
     * Сбросить все отслеживание
     */
    fun reset() {
        loadTracking = LoadTracking()
    }
}
