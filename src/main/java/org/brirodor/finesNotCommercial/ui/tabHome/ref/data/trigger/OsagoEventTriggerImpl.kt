/*
 * Forwards OSAGO actions to the application's osagoAutosEventService: announcing added autos and
 * asking whether any load is running.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.trigger

import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Реализация триггера для событий OSAGO
 */
class OsagoEventTriggerImpl : OsagoEventTrigger {
    override fun triggerOnAdded() {
        BaseApplicationContext.app.osagoAutosEventService.onAdded()
    }

    override fun isAnyLoading(): Boolean {
        return BaseApplicationContext.app.osagoAutosEventService.isAnyLoading()
    }
}
