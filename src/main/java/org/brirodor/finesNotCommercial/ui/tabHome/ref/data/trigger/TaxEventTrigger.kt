package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.trigger

/**
 * Триггер для инициации событий налогов
 */
interface TaxEventTrigger {
    /**
     * taxReqs is non-null here, unlike TaxDataSource.hasCheckError.
     */
    fun triggerStartLoad(taxReqs: String)
}
