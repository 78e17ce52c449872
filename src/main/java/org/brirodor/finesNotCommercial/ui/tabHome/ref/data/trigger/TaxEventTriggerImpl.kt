/*
 * Starts a tax load for one requisites string by calling onStartLoad on the application's
 * taxReqsesEventService.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.trigger

import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Реализация триггера для событий налогов
 */
class TaxEventTriggerImpl : TaxEventTrigger {
    override fun triggerStartLoad(taxReqs: String) {
        BaseApplicationContext.app.taxReqsesEventService.onStartLoad(taxReqs)
    }
}
