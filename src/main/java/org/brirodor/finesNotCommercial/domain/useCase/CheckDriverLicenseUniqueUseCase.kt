/*
 * Runs the duplicate check on the IO dispatcher against every reqs the repository returns.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/** True when no saved driver has this licence number (spaces and case aside). */
class CheckDriverLicenseUniqueUseCase(
    private val reqsRepository: ReqsRepository = BaseApplicationContext.app.reqsRepository,
) {
    suspend operator fun invoke(license: String): Boolean = withContext(Dispatchers.IO) {
        val number = license.replace(" ", "")
        // Only non-car reqs are compared, and both sides lose plain spaces before a
        // case-insensitive match. A stored licence that is null gives null, which never equals the
        // number and so never counts as a duplicate.
        reqsRepository.getAll().none { !it.isAuto() && it.driverLicense?.replace(" ", "").equals(number, ignoreCase = true) }
    }
}
