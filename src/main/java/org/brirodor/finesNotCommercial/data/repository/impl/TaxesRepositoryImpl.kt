/*
 * Serves tax checks from the single TaxCheck held in BaseApplicationContext.lastInn, with no
 * network or database access, so the list has at most one item and is empty for a null, empty or
 * "inn_removed" number.
 */
package org.brirodor.finesNotCommercial.data.repository.impl

import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.data.repository.base.TaxesRepository
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class TaxesRepositoryImpl : TaxesRepository {

    override suspend fun getTaxes(): List<TaxCheck> {
        val check = BaseApplicationContext.lastInn
        return if (check.number.isNullOrEmpty() || check.number == "inn_removed")
            emptyList()
        else
            listOf(check)
    }

}
