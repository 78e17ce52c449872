package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * A smaller priority value ranks higher. TabItem picks the minimum, so these values set the shown
 * status.
 */
enum class VehicleStatus(val priority: Int) {
    LOADING(1),   // Высший приоритет для серого цвета
    ERROR(2),
    WARNING(3),   // Высокий приоритет
    LOADED(4),    // Средний приоритет
    NORMAL(5)     // Низший приоритет
}
