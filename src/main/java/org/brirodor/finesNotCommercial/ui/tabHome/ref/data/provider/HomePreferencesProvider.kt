package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.provider

/**
 * Провайдер для работы с настройками и preferences
 */
interface HomePreferencesProvider {
    /**
     * Time of the last tax check, kept as a Long in preferences.
     */
    var lastTaxCheckTime: Long
}
