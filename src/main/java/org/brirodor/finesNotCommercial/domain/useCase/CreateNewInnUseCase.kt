/*
 * Registers a new INN with the remote service on the IO dispatcher and, on success, records it
 * locally and makes it the current check. The input is stripped of spaces, and an analytics event
 * is sent only for an INN not already saved. Preferences, the email subscription and
 * BaseApplicationContext.lastInn change only once the service returns a taxReqsId. Missing
 * response data or a missing id throws "ERROR_CREATE_INN" with none of those updates made, though
 * the analytics event may already have been sent.
 */
package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.analytics.AnalyticsService
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.data.network.model.TaxReqs
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class CreateNewInnUseCase(
        val analyticsService: AnalyticsService = BaseApplicationContext.app.analyticsService,
        val preferences: ApplicationPreferences = BaseApplicationContext.preferences,
        val services: ServiceWrapper = Services.shtrafyService
) {
    suspend operator fun invoke(inn: String, name: String, email: String) = withContext(Dispatchers.IO) {
        // Stripping spaces makes "12 34" and "1234" the same key for every preference call below.
        val normalizedInn = inn.replace(" ", "")
        // Checked before addInn runs, so re-registering a saved INN sends no analytics event.
        if (!preferences.isAddedInn(normalizedInn)) {
            analyticsService.send("newInn", "add")
        }
        val res = services.newTax(normalizedInn, 2).data
        res?.let {
            if (res.taxReqsId != null) {
                preferences.addInn(normalizedInn)
                preferences.setInnName(normalizedInn, name)
                val check = TaxCheck()
                check.taxReqs = res.taxReqsId
                check.number = normalizedInn
                // Stored under the "NEED_REFRESH_TAXES" key as a boolean preference.
                preferences.setSaveBooleanField("NEED_REFRESH_TAXES", true)

                SubscriptionData.createEmailSubscriptionIfNeeded(email)
                // The returned check also becomes the shared current INN that GetTaxUseCase and
                // GetTaxesUseCase read.
                BaseApplicationContext.lastInn = check
                check
            } else {
                throw Exception("ERROR_CREATE_INN")
            }
        }?: throw Exception("ERROR_CREATE_INN")
    }
}
