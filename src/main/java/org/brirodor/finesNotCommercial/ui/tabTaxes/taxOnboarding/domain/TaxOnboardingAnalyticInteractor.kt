/*
 * Sends one of two fixed analytics events through the app-wide analytics service, marking a
 * successful INN field or a successful passport field in the tax check.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.domain

import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class TaxOnboardingAnalyticInteractor {
    fun sendInnField() {
        BaseApplicationContext.app.analyticsService.send("checkTax", "inn_field", "success")
    }

    fun sendPassportField() {
        BaseApplicationContext.app.analyticsService.send("checkTax", "passport_field", "success")
    }
}
