/*
 * Drives the fragment's refresh indicator for a single load: a start emits true, an error or a
 * success emits false, and each is logged under the given tag.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import android.util.Log

import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.utils.EventService

class RefreshLoadListener(private val op: String, private val fragment: FinesFragment) : EventService.LoadListener<Long, FineData> {
    override fun onStartLoad(id: Long) {
        Log.i(op, "onLoad onStartLoad $id")
        fragment.refreshProgressSubject.onNext(true)
    }

    /**
     * No check for other running loads is made here, so the first load to end clears the
     * indicator.
     */
    override fun onErrorLoad(id: Long) {
        Log.i(op, "fines onErrorLoad $id")
        fragment.refreshProgressSubject.onNext(false)
    }

    override fun onLoaded(id: Long, items: List<FineData>) {
        Log.i(op, "fines onLoaded $id")
        fragment.refreshProgressSubject.onNext(false)
    }
}
