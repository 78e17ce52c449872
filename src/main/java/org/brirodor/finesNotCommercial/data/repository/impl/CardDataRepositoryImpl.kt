/*
 * Serves card data by delegating straight to CardData.getAll(), adding no caching, filtering or
 * threading of its own.
 */
package org.brirodor.finesNotCommercial.data.repository.impl

import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.repository.base.CardDataRepository

class CardDataRepositoryImpl : CardDataRepository {
    override suspend fun getCardData(): List<CardData> {
        return CardData.getAll()
    }
}
