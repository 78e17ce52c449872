/*
 * Returns the shared lastInn as a one-item list, or an empty list when its number is null, empty
 * or the "inn_removed" marker set by DeleteInnUseCase.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class GetTaxesUseCase() {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        BaseApplicationContext.lastInn.let {
            if (it.number.isNullOrEmpty() || it.number == "inn_removed")
                emptyList()
            else
                listOf(it)
        }
    }
}
