package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.APIService
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.repository.FineRepository
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.data.repository.SubscriptionRepository
import org.brirodor.finesNotCommercial.extention.getStsStatusString
import org.brirodor.finesNotCommercial.extention.num
import org.brirodor.finesNotCommercial.extention.region
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Saves an edited car, as [SaveDriverUseCase] does a driver licence: a changed number or STS
 * replaces the reqs on the backend under a new id (its fines are checked again), else only the
 * name changes.
 */
class SaveAutoUseCase(
    private val service: APIService,
    private val apiService: ServiceWrapper = Services.shtrafyService,
    private val reqsRepository: ReqsRepository = BaseApplicationContext.app.reqsRepository,
    private val fineRepository: FineRepository = BaseApplicationContext.app.fineRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val analyticsService: AnalyticsService,
) {

    suspend operator fun invoke(
        auto: ReqsData,
        num: String,
        region: String,
        license: String,
        newName: String,
        notification: Boolean,
    ): ReqsData = withContext(Dispatchers.IO) {
        val sts = license.replace(" ", "")
        val name = newName.trim().ifBlank { "$num $region" }
        if (num != auto.autoNumber || region != auto.region || sts != auto.registrationFull?.replace(" ", "")) {
            val reqs = service.repalceReqsAuto(BaseApplicationContext.userData.access_token, auto.reqsId!!, num, region, name, sts)
                ?: throw Exception("ERROR_SAVE_AUTO")
            val newReqId = reqs.reqs_id ?: throw Exception("ERROR_SAVE_AUTO")
            val newAuto = ReqsData(reqs)
            reqsRepository.replaceReqs(oldReqsData = auto, newReqsData = newAuto)
            fineRepository.deleteByReqs(auto.reqsId!!)
            fineRepository.checkFines(newReqId)
            subscriptionRepository.updateAllSubscriptions()
            newAuto
        } else {
            if (name != auto.name) reqsRepository.setReqsName(reqsData = auto, name = name)
            auto
        }
    }

    /**
     * The edit screen's save: [autoId] is the full number ("A123BC 77"). Returns whether a new
     * reqs replaced the old one and the old reqs' STS status ("valid"...); null without a car or
     * a signed-in user.
     */
    suspend fun saveAuto(
        user: UserData,
        auto: ReqsData?,
        autoId: String,
        notification: Boolean,
        license: String,
        newName: String,
    ): Pair<Boolean, String>? {
        if (auto == null || user.access_token.isNullOrEmpty()) return null
        val oldStatus = auto.getStsStatusString()
        val saved = invoke(auto, autoId.num, autoId.region, license, newName, notification)
        return (saved.reqsId != auto.reqsId) to oldStatus
    }
}
