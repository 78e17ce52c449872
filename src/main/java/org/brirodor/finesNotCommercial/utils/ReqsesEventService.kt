/*
 * Tracks which string ids are currently loading and broadcasts load, error, change, delete and add
 * events to listeners. Loading state lives only in memory, while each id's error flag is stored in
 * preferences under the key prefix, "LAST_CHECK_ERROR_" and the id. A load normally goes
 * startLoad, then stopLoad or errorLoad. Each event reaches the listeners for that id first and
 * then the global listeners.
 */
package org.brirodor.finesNotCommercial.utils

import android.util.Log
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences

class ReqsesEventService<T>(var key: String, var preferences: ApplicationPreferences) {
    /**
     * True while a load runs and false after stop or error. Ids that were never started or have
     * been deleted are absent, which isLoading reads as false.
     */
    private val reqsStates = mutableMapOf<String, Boolean>()
    /**
     * A list for an id is created on its first registration and stays in the map even after its
     * last listener is removed.
     */
    private val listeners = mutableMapOf<String, MutableList<LoadListener<T>>>()
    private val listenersForAll = mutableListOf<LoadListener<T>>()

    /**
     * All callbacks have empty default bodies, so an implementer overrides only the events it
     * needs.
     */
    interface LoadListener<T> {
        fun onStartLoad(reqsId: String) {}
        fun onLoaded(reqsId: String, items: List<T>) {}
        fun onErrorLoad(reqsId: String) {}
        fun onDeleted(reqsId: String) {}
        fun onChanged(reqsId: String) {}
        // Carries no id and is delivered only to global listeners.
        fun onAdded() {}
    }

    fun isError(reqsId: String): Boolean =
        preferences.getSaveBooleanField("${key}LAST_CHECK_ERROR_$reqsId", false)

    /**
     * True if any id in the list has a stored error flag. An empty list gives false.
     */
    fun isSomeError(reqses: List<String>): Boolean =
        reqses.any { preferences.getSaveBooleanField("${key}LAST_CHECK_ERROR_$it", false) }

    fun isLoading(reqsId: String): Boolean = reqsStates[reqsId] ?: false

    fun isAnyLoading(): Boolean = reqsStates.filter { it.value }.isNotEmpty()

    /**
     * Starting an id that is already loading does nothing, so calling startLoad("a") twice sends
     * only one onStartLoad.
     */
    fun startLoad(reqsId: String) {
        if (reqsStates[reqsId] != true) {
            Log.e("LoadReqsService", "start load: $reqsId")
            reqsStates[reqsId] = true
            callOnStart(reqsId)
        }
    }

    /**
     * There is no check for a prior startLoad. Any call clears the stored error, marks the id idle
     * and notifies listeners, with an empty item list by default.
     */
    fun stopLoad(reqsId: String, items: List<T> = listOf()) {
        Log.e("LoadReqsService", "stop load: $reqsId")
        preferences.setSaveBooleanField("${key}LAST_CHECK_ERROR_$reqsId", false)
        reqsStates[reqsId] = false
        callOnStop(reqsId, items)
    }

    fun errorLoad(reqsId: String) {
        Log.e("LoadReqsService", "error load: $reqsId")
        // the error flag is persisted so it survives restarts
        preferences.setSaveBooleanField("${key}LAST_CHECK_ERROR_$reqsId", true)
        reqsStates[reqsId] = false
        callOnError(reqsId)
    }

    /**
     * Removes both the stored flag and the in-memory state, so isError and isLoading return false
     * afterwards.
     */
    fun reqsDeleted(reqsId: String) {
        Log.e("LoadReqsService", "deleted: $reqsId")
        preferences.removeField("${key}LAST_CHECK_ERROR_$reqsId")
        reqsStates.remove(reqsId)
        callOnDeleted(reqsId)
    }

    fun reqsAdded() {
        Log.e("LoadReqsService", "reqs added")
        callOnAdded()
    }

    fun reqsChanged(reqsId: String) {
        Log.e("LoadReqsService", "changed: $reqsId")
        callOnChanged(reqsId)
    }

    private fun callOnStart(reqsId: String) {
        // Each group of listeners is called while the lock on its own collection is held.
        synchronized(listeners) { listeners[reqsId]?.forEach { it.onStartLoad(reqsId) } }
        synchronized(listenersForAll) { listenersForAll.forEach { it.onStartLoad(reqsId) } }
    }

    private fun callOnStop(reqsId: String, items: List<T>) {
        synchronized(listeners) { listeners[reqsId]?.forEach { it.onLoaded(reqsId, items) } }
        synchronized(listenersForAll) { listenersForAll.forEach { it.onLoaded(reqsId, items) } }
    }

    private fun callOnError(reqsId: String) {
        synchronized(listeners) { listeners[reqsId]?.forEach { it.onErrorLoad(reqsId) } }
        synchronized(listenersForAll) { listenersForAll.forEach { it.onErrorLoad(reqsId) } }
    }

    private fun callOnDeleted(reqsId: String) {
        synchronized(listeners) { listeners[reqsId]?.forEach { it.onDeleted(reqsId) } }
        synchronized(listenersForAll) { listenersForAll.forEach { it.onDeleted(reqsId) } }
    }

    private fun callOnAdded() {
        synchronized(listenersForAll) { listenersForAll.forEach(LoadListener<T>::onAdded) }
    }

    private fun callOnChanged(reqsId: String) {
        synchronized(listeners) { listeners[reqsId]?.forEach { it.onChanged(reqsId) } }
        synchronized(listenersForAll) { listenersForAll.forEach { it.onChanged(reqsId) } }
    }

    fun addOnLoadListener(reqsId: String, listener: LoadListener<T>) {
        // No duplicate check here, so a listener added twice for one id is called twice per event.
        synchronized(listeners) {
            (listeners[reqsId] ?: mutableListOf<LoadListener<T>>().also { listeners[reqsId] = it }).add(listener)
        }
    }

    fun removeOnLoadListener(reqsId: String, listener: LoadListener<T>) {
        synchronized(listeners) {
            listeners[reqsId]?.remove(listener)
        }
    }

    fun addOnAllReqsLoadListener(listener: LoadListener<T>) {
        synchronized(listenersForAll) {
            // Duplicates are skipped, so each global listener gets one callback per event.
            if (!listenersForAll.contains(listener)) {
                listenersForAll.add(listener)
            }
        }
    }

    /**
     * A null listener is accepted and ignored.
     */
    fun removeOnAllReqsLoadListener(listener: LoadListener<T>?) {
        synchronized(listenersForAll) {
            listener?.let { listenersForAll.remove(it) }
        }
    }

    /**
     * Only ids currently held in reqsStates lose their stored error flags, and no listeners are
     * removed.
     */
    fun clear() {
        reqsStates.keys.forEach {
            preferences.removeField("${key}LAST_CHECK_ERROR_$it")
        }
        reqsStates.clear()
    }
}
