/*
 * Adds a car to the user's account on the server, then refreshes local state around it. The single
 * suspend invoke runs on the IO dispatcher in a fixed order. It reads the subscription context,
 * registers the car and reloads the reqs lists, notifying listeners. It then starts a fine check
 * for the new reqs, syncs subscriptions and messages, and returns the created reqs id or null.
 * Subscription state is read before the add because the subscription data is reloaded from the
 * server afterwards.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.database.entities.EndpointData
import org.brirodor.finesNotCommercial.data.database.entities.MessageData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Message
import org.brirodor.finesNotCommercial.data.network.model.Reqs
import org.brirodor.finesNotCommercial.data.network.model.Subscription
import org.brirodor.finesNotCommercial.data.other.CheckFinesAsyncTask
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.extention.num
import org.brirodor.finesNotCommercial.extention.region
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Every dependency except hasPushActiveSubscriptions defaults to an app-wide instance, so callers
 * normally pass only that one.
 */
class CreateNewAutoUseCase(
    val analyticsService: AnalyticsService = BaseApplicationContext.getApp().analyticsService,
    val loadAndCheckReqsesUseCase: LoadAndCheckReqsesUseCase = LoadAndCheckReqsesUseCase(),
    val reqsRepository: ReqsRepository = BaseApplicationContext.getApp().reqsRepository,
    val hasPushActiveSubscriptions: HasPushActiveSubscriptionsUseCase,
    val preferences: ApplicationPreferences = BaseApplicationContext.getPreferences(),
    val services: ServiceWrapper = Services.shtrafyService
) {
    suspend operator fun invoke(
        fullNumber: String,
        fullLicense: String,
        name: String
    ): String? = withContext(Dispatchers.IO) {
        val auto_num = fullNumber.num
        val region = fullNumber.region
        // Spaces are removed so the license is checked and stored in one form by
        // isAddedAutoLicense and addAutoLicense.
        val sts_num = fullLicense.replace(" ", "")
        val subscriptionEmail: String?
        val hasActiveEmailSubscription: Boolean
        val hasReqs = reqsRepository.hasReqs()
        // With no existing reqs, the last saved email is used and the flag is forced to true.
        // Otherwise the flag comes from the push-subscription check, and the email is kept only
        // when an email subscription is active.
        if (!hasReqs) {
            subscriptionEmail = preferences.getLastEmail()
            hasActiveEmailSubscription = true
        } else {
            hasActiveEmailSubscription = hasPushActiveSubscriptions()
            subscriptionEmail =
                if (SubscriptionData.hasEmailActiveSubscriptions()) SubscriptionData.emailActiveSubscriptionEmail else null
        }
        // This event fires once per license, because addAutoLicense records the license after a
        // successful add.
        if (!preferences.isAddedAutoLicense(sts_num)) {
            analyticsService.send("newAutoLicense", "add")
        }
        // When getData yields null, the preference updates and the fine check are skipped, but
        // reloading and syncing still run and the method returns null.
        val reqs = services.addNewAuto(auto_num, region, sts_num, name).getData<Reqs>()
        if (reqs != null) {
            val createdReqsId = reqs.reqs_id
            // The flag is keyed per reqs id; for id 42 the key is "REQS_FIRST_CHECK_42".
            preferences.setSaveBooleanField("REQS_FIRST_CHECK_" + createdReqsId, true)
            preferences.addAutoLicense(sts_num)
        }
        loadAndCheckReqsesUseCase()
        analyticsService.send("mydocuments", "auto_added")
        BaseApplicationContext.getApp().fineReqsesEventService.onAdded()
        BaseApplicationContext.getApp().archiveReqsesEventService.onAdded()
        val createdReqsId = reqs?.reqs_id
        if (createdReqsId != null) {
            CheckFinesAsyncTask(
                services,
                onStartCheck = null,
                onCheckCompleted = {},
                onCheckErrorHandle = { errorCode ->
                    // error code 301 marks the region of the car as unsupported
                    if ("301" == errorCode) {
                        preferences.setHasRegionErrorReqs(true, createdReqsId)
                    }
                }
            ).check(createdReqsId)
        }
        // A RequestErrorException from the subscription sync is only recorded, so messages are
        // still loaded and the id is still returned.
        try {
            val allEndpoints = services.getSubscriptions(EndpointData.allIds)
                .getData<Array<Subscription>>()
            val dToken = BaseApplicationContext.getDeviceToken()!!
            SubscriptionData.clearAndAdd(
                allEndpoints,
                services.getSubscriptionsByContact(dToken)
                    .getData<Array<Subscription>>()
            )
            SubscriptionData.updateSubscriptions(
                reqs?.reqs_id ?: "",
                subscriptionEmail,
                hasActiveEmailSubscription
            )
        } catch (e: RequestErrorException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        MessageData.add(services.getUserMessages().getData<Array<Message>>())
        // The stored value is the new id, or null when the add returned no data.
        preferences.setSaveStringField("NEED_SHOW_REQS", reqs?.reqs_id)
        reqs?.reqs_id
    }
}
