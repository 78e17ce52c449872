/*
 * Builds fixed tab lists for the toll-road screen covering several states: many vehicles with an
 * aggregate tab, a single vehicle, no vehicles, and an aggregate tab still loading. Each call
 * builds a fresh list, and no state is kept between calls.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.models

/**
 * Моковые данные для модуля платных дорог
 */
object MockRoadData {
    
    /**
     * Создает моковые данные для вкладок (табов)
     */
    fun createMockTabItems(): List<TabItemEntity> {
        // The aggregate "Все" tab uses id -1, apart from the positive vehicle ids. It is the only
        // selected tab and the only one with a count. The four vehicle tabs show NORMAL, WARNING,
        // ERROR and LOADING in turn, and only the loading one is marked updated.
        return listOf(
            TabItemEntity(
                id = -1L,
                title = "Все",
                isUpdated = false,
                isSelected = true,
                status = VehicleStatus.NORMAL,
                count = 4
            ),
            TabItemEntity(
                id = 1L,
                title = "Т999Т 777",
                isUpdated = false,
                isSelected = false,
                status = VehicleStatus.NORMAL,
                count = null
            ),
            TabItemEntity(
                id = 2L,
                title = "В456ГД 199",
                isUpdated = false,
                isSelected = false,
                status = VehicleStatus.WARNING,
                count = null
            ),
            TabItemEntity(
                id = 3L,
                title = "С789ЕЖ 123",
                isUpdated = false,
                isSelected = false,
                status = VehicleStatus.ERROR,
                count = null
            ),
            TabItemEntity(
                id = 4L,
                title = "Д012ЗИ 456",
                isUpdated = true,
                isSelected = false,
                status = VehicleStatus.LOADING,
                count = null
            )
        )
    }
    
    /**
     * Создает моковые данные для одного авто (вкладка "Все" отсутствует)
     */
    fun createSingleAutoTabItems(): List<TabItemEntity> {
        // There is no aggregate tab here. The single vehicle tab is preselected, so the list
        // always has exactly one selected entry.
        return listOf(
            TabItemEntity(
                id = 1L,
                title = "А123БВ 777",
                isUpdated = false,
                isSelected = true,
                status = VehicleStatus.NORMAL,
                count = null
            )
        )
    }
    
    /**
     * Создает пустое состояние табов
     */
    fun createEmptyTabItems(): List<TabItemEntity> {
        // Represents the state with no vehicles, where no tab exists to select.
        return emptyList()
    }
    
    /**
     * Создает табы в состоянии загрузки авто
     */
    fun createLoadingTabItems(): List<TabItemEntity> {
        // Only the aggregate tab is present. It is selected, marked updated and LOADING, and
        // already carries a count of 2 while the vehicle tabs are absent.
        return listOf(
            TabItemEntity(
                id = -1L,
                title = "Все",
                isUpdated = true,
                isSelected = true,
                status = VehicleStatus.LOADING,
                count = 2
            )
        )
    }
}
