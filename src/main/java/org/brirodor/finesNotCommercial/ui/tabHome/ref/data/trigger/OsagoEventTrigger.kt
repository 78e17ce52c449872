package org.brirodor.finesNotCommercial.ui.tabHome.ref.data.trigger

/**
 * Триггер для инициации событий OSAGO
 */
interface OsagoEventTrigger {
    /**
     * HomeInteractorImpl fires this only when the OSAGO autos list is non-empty.
     */
    fun triggerOnAdded()
    fun isAnyLoading(): Boolean
}
