/*
 * Synchronizes the user's account from the network service into local storage. invoke sets two
 * preference flags, fetches the user profile and returns a failed Result if it has no data, then
 * saves the user, loads requisites and, through loadDataInBackground, syncs tax data, fines and
 * receipts. Cards, subscriptions, push subscriptions, autopay and messages follow in that order on
 * the IO dispatcher. Several steps catch and report their own exceptions so a failing section does
 * not stop the rest.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.AutopayData
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.MessageData
import org.brirodor.finesNotCommercial.data.database.entities.ReceiptData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.UserSyncException
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.managers.TaxManager.TaxSyncManager
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class UpdateUserDataUseCase(
    private val loadAndCheckReqsesUseCase: LoadAndCheckReqsesUseCase,
    private val apiService: ServiceWrapper = Services.shtrafyService,
    private val preferences: ApplicationPreferences = BaseApplicationContext.preferences,
    private val updateFinesWithHandleExceptionUseCase: UpdateFinesWithHandleExceptionUseCase,
    private val taxSyncManager: TaxSyncManager
) {
    companion object {
        private const val KEY_IS_UPDATE: String = "KEY_IS_UPDATE"
    }

    /**
     * Only an empty profile yields Result.failure; exceptions from unwrapped steps, such as
     * requisite or message loading, propagate to the caller.
     */
    suspend operator fun invoke() : Result<Unit> = withContext(Dispatchers.IO) {
        // Both flags are set before any network call and are not cleared here, so they stay true
        // even when the sync fails.
        preferences.isLoadUserDataStart = true
        preferences.setSaveBooleanField(KEY_IS_UPDATE, true)
        val user = apiService.userView().data
            ?: return@withContext Result.failure(UserSyncException())
        UserData.updateUser(user)
        loadAndCheckReqsesUseCase()
        //после того как загрузили все реквизиты грузим по ним информацию
        loadDataInBackground()

        try {
            // The !! turns a missing card list into an exception caught below, so clearAndAdd is
            // skipped and the stored cards stay as they were.
            val cards = apiService.cards.data!!
            CardData.clearAndAdd(cards)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        SubscriptionData.updateAllSubscritpionsCurrentThread()
        for (reqs in ReqsData.all) {
            try {
                // A null reqsId is sent as an empty string; each failure is caught per item, so
                // the remaining requisites are still processed.
                SubscriptionData.updatePushSubscription(reqs.reqsId ?: "", true)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        try {
            val autopayData = apiService.autopay.data!!
            val autopay = AutopayData.clearAndAdd(autopayData)
            BaseApplicationContext.updateEnpoints(autopay.getEndpointIds())
        } catch (e: RequestErrorException) {
            // Error code 1701 clears the stored autopay data instead of being reported.
            if ("1701" == e.response.error) {
                AutopayData.clear()
            } else {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Runs even when autopay loading failed, using whatever AutopayData currently holds.
        AutopayData.updatePushEndpoint()
        MessageData.add(apiService.userMessages.data)

        Result.success(Unit)
    }

    /**
     * A fines failure is only reported, so receipts still load; syncInnData and loadReceipts are
     * not wrapped and their exceptions propagate.
     */
    suspend fun loadDataInBackground(){
        taxSyncManager.syncInnData()
        try {
            updateFinesWithHandleExceptionUseCase()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        ReceiptData.loadReceipts()
    }
}
