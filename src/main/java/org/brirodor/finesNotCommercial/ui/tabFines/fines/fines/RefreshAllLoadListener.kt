/*
 * Drives the fragment's refresh indicator while every fine is loaded: each start turns it on,
 * while an error or a finished load turns it off only once the shared event service reports no
 * load still running.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fines

import android.util.Log

import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService

class RefreshAllLoadListener(private val op: String, private val fragment: FinesFragment) : EventService.LoadListener<Long, FineData> {
    override fun onStartLoad(id: Long) {
        Log.i(op, "onLoadAll onStartLoad $id")
        fragment.refreshProgressSubject.onNext(true)
    }

    override fun onErrorLoad(id: Long) {
        // With several ids loading at once, the first to finish would otherwise hide the indicator
        // while the others are still running.
        if (!BaseApplicationContext.app.fineReqsesEventService.isAnyLoading()) {
            Log.i(op, "onLoadAll onErrorLoad $id")
            fragment.refreshProgressSubject.onNext(false)
        }
    }

    override fun onLoaded(id: Long, items: List<FineData>) {
        if (!BaseApplicationContext.app.fineReqsesEventService.isAnyLoading()) {
            Log.i(op, "onLoadAll onLoaded $id")
            fragment.refreshProgressSubject.onNext(false)
        }
    }
}
