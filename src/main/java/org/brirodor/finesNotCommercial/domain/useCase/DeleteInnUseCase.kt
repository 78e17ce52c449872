/*
 * Marks the current INN removed by replacing lastInn with a TaxCheck numbered "inn_removed", which
 * GetTaxesUseCase and TaxesRepositoryImpl treat as no checks.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class DeleteInnUseCase {
    suspend operator fun invoke(taxReqsId: String?) = withContext(Dispatchers.IO) {
        // A null id leaves lastInn unchanged and yields null.
        return@withContext if (taxReqsId != null) {
            BaseApplicationContext.lastInn = TaxCheck(number = "inn_removed")
        } else {
            null
        }
    }
}
