/*
 * Registers a driver's license on the server and then updates local state around it. The single
 * invoke runs on the IO dispatcher. It settles which push and email subscriptions to carry over,
 * then adds the driver and reloads and checks reqs. Next it notifies the fine and archive event
 * services, starts a fines check for the new reqs id, refreshes subscriptions and user messages,
 * and records which reqs to show. Its result is the new reqs id, or null when the server returns
 * no data.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import android.util.Log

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
import org.brirodor.finesNotCommercial.data.other.CheckFinesAsyncTask
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class CreateNewDriverUseCase(
    val analyticsService: AnalyticsService = BaseApplicationContext.app.analyticsService,
    val loadAndCheckReqsesUseCase: LoadAndCheckReqsesUseCase = LoadAndCheckReqsesUseCase(),
    val reqsRepository: ReqsRepository = BaseApplicationContext.app.reqsRepository,
    val hasPushActiveSubscriptions: HasPushActiveSubscriptionsUseCase,
    val preferences: ApplicationPreferences = BaseApplicationContext.preferences,
    val services: ServiceWrapper = Services.shtrafyService
) {

    suspend operator fun invoke(fullLicense: String, name: String): String? {
        return withContext(Dispatchers.IO) {
            Log.d("test_new_driver", "CreateNewDriverUseCase")
            // The license number is sent to the server without spaces
            val regionAndNumber = fullLicense.replace(" ", "")
            // Subscription choices are settled before the driver is added and reqs are reloaded,
            // so they reflect the state from before this driver existed.
            var hasPushActiveSubscriptions = false
            var emailSubscription: String? = null


            // With no stored reqs there are no subscriptions to copy, so push is turned on and the
            // email last saved in preferences is reused. Otherwise both follow the current active
            // subscriptions, and email stays null if no email subscription is active.
            if (!reqsRepository.hasReqs()) {
                Log.d("test_new_driver", "CreateNewDriverUseCase !reqsRepository.hasReqs()")
                hasPushActiveSubscriptions = true
                emailSubscription = preferences.lastEmail
            } else {
                Log.d("test_new_driver", "CreateNewDriverUseCase reqsRepository.hasReqs()")
                hasPushActiveSubscriptions = this@CreateNewDriverUseCase.hasPushActiveSubscriptions()
                if (SubscriptionData.hasEmailActiveSubscriptions()) {
                    Log.d("test_new_driver", "CreateNewDriverUseCase")
                    emailSubscription = SubscriptionData.emailActiveSubscriptionEmail
                }
            }

            val reqs = services.addNewDriver(regionAndNumber, name).data

            if (reqs != null) {
                // Sets a flag keyed by the reqs id, for example REQS_FIRST_CHECK_42 for id "42",
                // and only when the server returned data.
                preferences.setSaveBooleanField("REQS_FIRST_CHECK_" + reqs.reqs_id, true)
            }

            loadAndCheckReqsesUseCase.invoke()
            Log.d("test_new_driver", "CreateNewDriverUseCase loadAndCheckReqsesUseCase")

            BaseApplicationContext.app.fineReqsesEventService.onAdded()
            BaseApplicationContext.app.archiveReqsesEventService.onAdded()

            reqs?.reqs_id?.let { reqsId ->
                Log.d("test_new_driver", "CreateNewDriverUseCase  reqs?.reqs_id?.let")
                CheckFinesAsyncTask(services, null, false, {
                    Log.d("test_new_driver", "CreateNewDriverUseCase  onsuccess task")
                }, {
                    Log.d("test_new_driver", "CreateNewDriverUseCase onerror task " + it)
                   // Error code "301" marks this reqs as having a region error in preferences; any
                   // other error is only logged.
                   if ("301" == it) {
                       preferences.setHasRegionErrorReqs(true, reqsId)
                   }
                }).check(reqsId)
            }

            // Only RequestErrorException is caught here: it is reported to Crashlytics and sent to
            // analytics as a failure, and the flow goes on to fetch messages. Any other exception
            // leaves invoke.
            try {
                SubscriptionData.clearAndAdd(
                    services.getSubscriptions(EndpointData.getAllIds()).data,
                    services.getSubscriptionsByContact(BaseApplicationContext.deviceToken!!).data
                )
                // When the server returned no reqs, an empty id is passed.
                SubscriptionData.updateSubscriptions(reqs?.reqs_id ?: "", emailSubscription, hasPushActiveSubscriptions)
                analyticsService.send("checkFines", "subscription_create", "success")
            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                analyticsService.send("checkFines", "subscription_create", "failed")
            }

            MessageData.add(services.getUserMessages().data)

            preferences.setSaveStringField(
                "NEED_SHOW_REQS",
                reqs?.reqs_id
            )

            reqs?.reqs_id

        }
    }
}
