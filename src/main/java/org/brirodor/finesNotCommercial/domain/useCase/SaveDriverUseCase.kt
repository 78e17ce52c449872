/*
 * Saves edits to a driver record on the IO dispatcher and returns the resulting ReqsData. A
 * changed license replaces the record remotely through APIService, swaps it in ReqsRepository,
 * moves fines from the old reqs id to the new one and refreshes subscriptions. A changed name
 * alone is sent through ServiceWrapper and then stored locally on the same record.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.APIService
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.repository.FineRepository
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.data.repository.SubscriptionRepository
import org.brirodor.finesNotCommercial.extention.latinToCyrillic
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class SaveDriverUseCase(
    private val service: APIService,
    private val apiService: ServiceWrapper = Services.shtrafyService,
    private val reqsRepository: ReqsRepository = BaseApplicationContext.app.reqsRepository,
    private val fineRepository: FineRepository = BaseApplicationContext.app.fineRepository,
    private val subscriptionRepository: SubscriptionRepository
) {

    suspend operator fun invoke(
        driver: ReqsData,
        newLicense: String,
        newName: String,
    ): ReqsData = withContext(Dispatchers.IO) {
        val driverLicense = newLicense.replace(" ", "").latinToCyrillic()
        // A blank name falls back to the normalized license, so "  " with license "AB 12" gives
        // the license without its space.
        val name = newName.trim().ifBlank { driverLicense }

        // The stored license goes through the same conversion so both sides compare in one form; a
        // null stored license always counts as changed.
        if (driverLicense != driver.driverLicense?.latinToCyrillic()) {
            // A network failure on the first attempt is retried once
            val reqs = try {
                service.replaceReqsDriver(
                    access_token = BaseApplicationContext.userData.access_token,
                    reqsId = driver.reqsId!!,
                    newDriverLicense = driverLicense,
                    newReqName = name
                )
            } catch (e: IOException) {
                service.replaceReqsDriver(
                    access_token = BaseApplicationContext.userData.access_token,
                    reqsId = driver.reqsId!!,
                    newDriverLicense = driverLicense,
                    newReqName = name
                )
            } ?: throw Exception("ERROR_SAVE_DRIVER")
            val oldReqId = driver.reqsId!!
            val newReqId = reqs.reqs_id ?: throw Exception("ERROR_SAVE_DRIVER")
            val updatedDriver =
                reqsRepository.replaceReqs(oldReqsData = driver, newReqsData = ReqsData(reqs))
            // The old id is read before the swap; its fines are deleted before fines are checked
            // under the new id.
            fineRepository.deleteByReqs(oldReqId)
            fineRepository.checkFines(newReqId)
            subscriptionRepository.updateAllSubscriptions()
            return@withContext updatedDriver
        } else {
            if (name != driver.name) {
                // The remote rename runs first, so if it throws, the local name is left unchanged.
                apiService.updateReqsCoroutine(driver.reqsId!!, name)
                reqsRepository.setReqsName(reqsData = driver, name = name)
                return@withContext driver
            }
            // An unchanged license and name make no remote or local calls.
            return@withContext driver
        }
    }
}
