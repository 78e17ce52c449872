/*
 * Provides two suspend checks for account and document problems, plus a fire-and-forget analytics
 * send. Each check switches to the injected dispatcher and returns true at the first failing
 * condition. The checks read global flags and the current context from BaseApplicationContext as
 * well as the repositories. The analytics send runs in viewModelScope, so it is cancelled together
 * with the ViewModel.
 */
package org.brirodor.finesNotCommercial.ui.tabBottomNavigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.repository.ReqsRepository
import org.brirodor.finesNotCommercial.data.repository.SubscriptionRepository
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnsUseCase
import org.brirodor.finesNotCommercial.extention.hasStsError
import org.brirodor.finesNotCommercial.ui.tabNewOsago.data.models.OsagoCache
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.OsagoAnalytics
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.NotificationHelper

class PagerBottomNavigationViewModel(
    private val getInnsUseCase: GetInnsUseCase,
    private val osagoCache: OsagoCache,
    private val osagoAnalytics: OsagoAnalytics,
    private val reqsRepository: ReqsRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Returns true if any one is absent: the licence flag is false, the inns list is empty, or the
     * auto flag is false. For example, a licence, one inn and no auto give true.
     */
    private suspend fun hasDriverLicenseOrInnOrAutoMissing(): Boolean {
        val driverLicenseExistence = BaseApplicationContext.driverLicenseExistence
        val innsEmpty = getInnsUseCase.invoke().isEmpty() //inns
        val autoExistence = BaseApplicationContext.autoExistence
        return !driverLicenseExistence || innsEmpty || !autoExistence
    }

    /**
     * The notification permission is checked first, so the subscription repository is queried only
     * when notifications are enabled.
     */
    suspend fun isAccountHasError(): Boolean {
        return withContext(ioDispatcher) {
            if (!NotificationHelper.notificationsEnabled(BaseApplicationContext.currentContext)) {
                return@withContext true // User don't allow push
            }
            if (!subscriptionRepository.hasPushActivateSubscription()) {
                return@withContext true // User don't has active push subscription
            }
            return@withContext false
        }
    }

    suspend fun isDocumentsHasError(): Boolean {
        return withContext(ioDispatcher) {
            // STS errors on stored reqs are checked before missing documents. An empty list makes
            // any() false, so the check falls through to the missing-document test.
            if (reqsRepository.getAll().any { it.hasStsError() }) {
                return@withContext true // Has some problems with docs
            }
            if (hasDriverLicenseOrInnOrAutoMissing()) {
                return@withContext true // Some document is missing
            }
            return@withContext false
        }
    }

    fun sendOsagoListAnalytics() {
        viewModelScope.launch {
            // first() suspends until the cache emits once and sends that single value. Later
            // emissions are ignored.
            osagoCache.osagoListFlow.first().let { osagoAnswer ->
                osagoAnalytics.sendOsagoAnalyticsList(
                    OsagoAnalytics.OsagoAnalyticsCategory.OSAGO_SHOW, osagoAnswer
                )
            }
        }
    }
}
