package org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.domain

import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/** Analytics of the add-INN form: the same "checkTax" events as the tax onboarding's forms. */
class InnAddAnalyticInteractor {
    fun sendInnField() {
        BaseApplicationContext.app.analyticsService.send("checkTax", "inn_field", "success")
    }

    fun sendPassportField() {
        BaseApplicationContext.app.analyticsService.send("checkTax", "passport_field", "success")
    }
}
