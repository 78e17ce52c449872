/*
 * Contract for fetching every stored CardData entry as a list.
 */
package org.brirodor.finesNotCommercial.data.repository.base

import org.brirodor.finesNotCommercial.data.database.entities.CardData

interface CardDataRepository {
    suspend fun getCardData(): List<CardData>
}
