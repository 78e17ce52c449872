/*
 * Wraps the fragment's suspending lookup of fines grouped by fine type, so one object can be
 * handed around to fetch that map.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.ui.tabFines.fines.FineItemAdapter

class FinesMapLoader constructor (private val fragment: FinesFragment){
    suspend fun load (): Map<FineItemAdapter.FineType, List<FineData>> {
        return fragment.getFinesMap()
    }
}
