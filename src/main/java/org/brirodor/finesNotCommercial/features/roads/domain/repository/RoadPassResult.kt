package org.brirodor.finesNotCommercial.features.roads.domain.repository

/**
 * Результат оформления дорожных пошлин
 *
 * @property passId Идентификатор проезда
 * @property reqsId Список идентификаторов связанных записей
 * */
data class RoadPassResult(
    val passId: Long,
    val reqsId: List<Long>
)
