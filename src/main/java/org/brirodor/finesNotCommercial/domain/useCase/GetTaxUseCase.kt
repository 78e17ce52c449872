/*
 * Returns the shared lastInn only when its taxReqs equals taxId, otherwise null, so at most one
 * check can ever be found.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/** Get tax information by Id */
class GetTaxUseCase() {
    suspend operator fun invoke(taxId: String) = withContext(Dispatchers.IO) {
        BaseApplicationContext.lastInn.let {
            if (it.taxReqs != taxId)
                null
            else it
        }
    }
}
