/*
 * Reports tax-list user actions to the app-wide analytics service, one fixed event per method.
 * Each method passes a category and an action, and the three check methods add a third value that
 * tells error, INN and passport checks apart.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.domain

import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class TaxListAnalyticInteractor {
    fun sendCheckError() {
        BaseApplicationContext.app.analyticsService.send("CheckTax", "check", "error")
    }

    fun sendInnCheck() {
        BaseApplicationContext.app.analyticsService.send("CheckTax", "check", "inn")
    }

    fun sendMoreInfo() {
        BaseApplicationContext.app.analyticsService.send("MyTax", "info")
    }

    fun sendPassportCheck() {
        BaseApplicationContext.app.analyticsService.send("CheckTax", "check", "pass")
    }

    fun sendPaypart() {
        BaseApplicationContext.app.analyticsService.send("MyTax", "paypart")
    }

    fun sendPayfull() {
        BaseApplicationContext.app.analyticsService.send("MyTax", "payfull")
    }
}
