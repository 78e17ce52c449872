package org.brirodor.finesNotCommercial.features.roads.domain.repository

import org.brirodor.finesNotCommercial.features.roads.domain.model.AutoTabEntity

/**
 * Репозиторий для работы с данными автомобилей пользователя
 *
 * Определяет контракт для получения информации о транспортных средствах
 * пользователя
 * */
interface VehicleRepository {
    /**
     * Получает все доступные автомобили
     *
     * @return [List] список сущностей автомобилей
     * */
    suspend fun getAllVehicles(): List<AutoTabEntity>

    /**
     * Получает автомобиль по ИД
     *
     * @param id ИД автомобиля
     * @return найденный [AutoTabEntity]
     * */
    suspend fun getVehicleById(id: Long): AutoTabEntity?
}
