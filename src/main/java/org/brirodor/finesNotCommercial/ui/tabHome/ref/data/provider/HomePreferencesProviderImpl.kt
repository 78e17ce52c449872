/*
 * Backs lastTaxCheckTime with a preferences long field, so every instance reads and writes one
 * shared value.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider

import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Реализация провайдера для работы с настройками и preferences
 */
class HomePreferencesProviderImpl : HomePreferencesProvider {
    /**
     * Reads return 0L until something is stored; the getter and setter must keep the same key.
     */
    override var lastTaxCheckTime: Long
        get() = BaseApplicationContext.preferences.getSaveLongField("LAST_TAX_CHECK_WITH_ENP", 0L)
        set(value) = BaseApplicationContext.preferences.setSaveLongField("LAST_TAX_CHECK_WITH_ENP", value)
}
