package org.brirodor.finesNotCommercial.ui.tabProfile

import org.brirodor.finesNotCommercial.data.database.entities.CardData

class CardDataLoader(private val viewModel: TabProfileViewModel) {
    /**
     * Returns the repository's card data as is, without mapping or filtering.
     */
    suspend fun load(): List<CardData> {
        return viewModel.cardDataRepository.getCardData()
    }
}
