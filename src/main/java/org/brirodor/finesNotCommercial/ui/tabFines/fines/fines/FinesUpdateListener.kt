/*
 * Reacts to load events keyed by a Long id by calling the fragment's list update for each change,
 * failed load, completed load or deletion.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.utils.EventService

class FinesUpdateListener(private val fragment: FinesFragment) : EventService.LoadListener<Long, FineData> {
    override fun onChanged(id: Long) {
        fragment.updateList()
    }

    /**
     * A failed load still triggers an update, so the list reflects whatever data is present.
     */
    override fun onErrorLoad(id: Long) {
        fragment.updateList()
    }

    override fun onLoaded(id: Long, items: List<FineData>) {
        fragment.updateList()
    }

    override fun onDeleted(id: Long) {
        fragment.updateList()
    }
}
