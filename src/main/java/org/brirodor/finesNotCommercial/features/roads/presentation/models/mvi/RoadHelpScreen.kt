package org.brirodor.finesNotCommercial.features.roads.presentation.models.mvi

/**
 * Состояние для Road Help Screen с поддержкой MVI
 */
sealed class RoadHelpScreen {
    // Состояния экрана
    object MainHelp : RoadHelpScreen()                  // Главное меню помощи
    /**
     * These and MainHelp are plain objects: singletons compared by identity, holding no per-screen
     * data.
     */
    object WrongVehicleAssigned : RoadHelpScreen()      // Начисление на другое ТС
    object AlreadyPaid : RoadHelpScreen()               // Начисление уже оплачено
    object Other : RoadHelpScreen()                     // Другая проблема
    object ContactOperator : RoadHelpScreen()           // Связь с оператором
}
