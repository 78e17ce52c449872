/*
 * Reads all stored cards through CardData.getAll on the IO dispatcher, so callers suspend instead
 * of blocking.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.brirodor.finesNotCommercial.data.database.entities.CardData

class GetCardsUseCase {
    suspend operator fun invoke(): List<CardData> {
        return withContext(Dispatchers.IO) {
            CardData.getAll()
        }
    }
}
