/*
 * Tracks loading state and error state per item id for one kind of data, and tells listeners about
 * loads, errors, deletions, changes and additions. Loading state is held in memory and keyed by
 * id.toString(), so ids that print the same share one entry. The error flags are saved in
 * preferences. Listeners registered for one id hear only that id's events, and listeners
 * registered for all hear every event. Listener lists are copied under a lock before callbacks
 * run, so a listener can remove itself during a callback.
 */
package org.brirodor.finesNotCommercial.utils

import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences

/**
 * Load/change events of one kind of data (fines of a reqs, taxes of an INN, cards...), keyed by
 * the id of the item that is loaded. The error flag of a load is kept in the preferences under
 * "<key>LAST_CHECK_ERROR_<id>", so it survives restarts.
 */
class EventService<K, V>(val key: String, private val preferences: ApplicationPreferences) {
    /**
     * In memory only, so after a restart every id counts as not loading.
     */
    private val states = mutableMapOf<String, Boolean>()
    private val listeners = mutableMapOf<String, MutableList<LoadListener<K, V>>>()
    private val listenersForAll = mutableListOf<LoadListener<K, V>>()

    interface LoadListener<K, V> {
        fun onStartLoad(id: K) {}
        fun onLoaded(id: K, items: List<V>) {}
        fun onErrorLoad(id: K) {}
        fun onDeleted(id: K) {}
        fun onChanged(id: K) {}
        fun onAdded() {}
        fun onAddedWithId(id: K) {}
    }

    /**
     * For key "FINES_" and id 42 this gives "FINES_LAST_CHECK_ERROR_42"; a null id gives
     * "FINES_LAST_CHECK_ERROR_null".
     */
    private fun errorKey(id: Any?) = "${key}LAST_CHECK_ERROR_$id"

    fun isError(id: Any?): Boolean = preferences.getSaveBooleanField(errorKey(id), false)

    fun isSomeError(ids: List<Any?>): Boolean = ids.any { isError(it) }

    fun isLoading(id: Any?): Boolean = states[id.toString()] ?: false

    fun isAnyLoading(): Boolean = states.values.any { it }

    fun onStartLoad(id: K) {
        // Notifies only on the change to loading, so a second start for an id that is already
        // loading is silent.
        if (states[id.toString()] != true) {
            states[id.toString()] = true
            each(id) { it.onStartLoad(id) }
        }
    }

    fun onStopLoad(id: K, items: List<V> = listOf()) {
        // A successful load clears a saved error.
        preferences.setSaveBooleanField(errorKey(id), false)
        states[id.toString()] = false
        each(id) { it.onLoaded(id, items) }
    }

    fun stopLoad(id: K, items: List<V> = listOf()) = onStopLoad(id, items)

    fun onErrorLoad(id: K) {
        preferences.setSaveBooleanField(errorKey(id), true)
        states[id.toString()] = false
        each(id) { it.onErrorLoad(id) }
    }

    fun onDeleted(id: K) {
        preferences.removeField(errorKey(id))
        states.remove(id.toString())
        // Removes both the saved error flag and the state entry before notifying.
        each(id) { it.onDeleted(id) }
    }

    fun reqsDeleted(id: K) = onDeleted(id)

    fun onChanged(id: K) = each(id) { it.onChanged(id) }

    fun reqsChanged(id: K) = onChanged(id)

    fun onAdded() = synchronized(listenersForAll) { listenersForAll.toList() }.forEach { it.onAdded() }

    fun reqsAdded() = onAdded()

    fun onAddedWithId(id: K) = synchronized(listenersForAll) { listenersForAll.toList() }.forEach { it.onAddedWithId(id) }

    private fun each(id: K, call: (LoadListener<K, V>) -> Unit) {
        // Listeners for the id run first, then the listeners for all ids.
        synchronized(listeners) { listeners[id.toString()]?.toList() }?.forEach(call)
        synchronized(listenersForAll) { listenersForAll.toList() }.forEach(call)
    }

    fun addOnLoadListener(id: K, listener: LoadListener<K, V>) {
        // The same listener added twice is kept twice and is called twice.
        synchronized(listeners) { listeners.getOrPut(id.toString()) { mutableListOf() }.add(listener) }
    }

    /** [onProgress] gets true when a load of [id] starts and false when it ends or fails. */
    fun addOnLoadListener(id: K, onProgress: (Boolean) -> Unit): LoadListener<K, V> =
        progressListener(onProgress).also { addOnLoadListener(id, it) }

    fun removeOnLoadListener(id: K, listener: LoadListener<K, V>) {
        synchronized(listeners) { listeners[id.toString()]?.remove(listener) }
    }

    fun addOnAllReqsLoadListener(listener: LoadListener<K, V>) {
        // Duplicates are ignored here.
        synchronized(listenersForAll) { if (!listenersForAll.contains(listener)) listenersForAll.add(listener) }
    }

    fun addOnAllReqsLoadListener(onProgress: (Boolean) -> Unit): LoadListener<K, V> =
        progressListener(onProgress).also { addOnAllReqsLoadListener(it) }

    fun removeOnAllReqsLoadListener(listener: LoadListener<K, V>?) {
        synchronized(listenersForAll) { listener?.let { listenersForAll.remove(it) } }
    }

    private fun progressListener(onProgress: (Boolean) -> Unit) = object : LoadListener<K, V> {
        override fun onStartLoad(id: K) = onProgress(true)
        override fun onLoaded(id: K, items: List<V>) = onProgress(false)
        override fun onErrorLoad(id: K) = onProgress(false)
    }

    fun clear() {
        // Removes saved error flags only for ids this instance has in its state map.
        states.keys.forEach { preferences.removeField(errorKey(it)) }
        states.clear()
    }
}
