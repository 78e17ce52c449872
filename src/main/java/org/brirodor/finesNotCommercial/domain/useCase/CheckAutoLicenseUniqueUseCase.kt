/*
 * Runs the duplicate check on the IO dispatcher against every reqs the repository returns.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/** True when no saved car has this STS number (spaces and case aside). */
class CheckAutoLicenseUniqueUseCase(
    private val reqsRepository: ReqsRepository = BaseApplicationContext.app.reqsRepository,
) {
    suspend operator fun invoke(license: String): Boolean = withContext(Dispatchers.IO) {
        val sts = license.replace(" ", "")
        // Only car reqs are compared, and both sides lose plain spaces, so "ab 12 345" matches a
        // stored "AB12345". A stored car with no registrationFull gives null, which never equals
        // the number and so never blocks it.
        reqsRepository.getAll().none { it.isAuto() && it.registrationFull?.replace(" ", "").equals(sts, ignoreCase = true) }
    }
}
