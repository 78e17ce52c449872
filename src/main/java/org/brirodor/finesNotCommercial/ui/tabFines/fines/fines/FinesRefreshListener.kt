/*
 * Listens for load events keyed by a Long id and has the fragment rebuild its list on every
 * change, failed load, finished load or deletion alike.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.utils.EventService

class FinesRefreshListener(private val fragment: FinesFragment) : EventService.LoadListener<Long, FineData> {
    override fun onChanged(id: Long) {
        fragment.updateList()
    }

    override fun onErrorLoad(id: Long) {
        fragment.updateList()
    }

    /**
     * The loaded items are not passed on; the list is rebuilt the same way as for the other
     * events.
     */
    override fun onLoaded(id: Long, items: List<FineData>) {
        fragment.updateList()
    }

    override fun onDeleted(id: Long) {
        fragment.updateList()
    }
}
