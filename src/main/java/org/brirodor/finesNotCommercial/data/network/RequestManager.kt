package org.brirodor.finesNotCommercial.data.network

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

/**
 * Keeps track of the requests in flight, by kind (e.g. "REQUEST_FINE_CHECK") and key (usually a
 * reqs id), and tells the listeners of a kind when one of its requests completes.
 */
class RequestManager {

    interface RequestListener {
        fun complete(request: String, key: String)
        fun error(request: String, key: String?, message: String?)
    }

    private val mainThread by lazy { Handler(Looper.getMainLooper()) }
    private val requests = HashMap<String, MutableSet<String>>()
    private val listeners = HashMap<String, MutableList<Pair<String?, RequestListener>>>()

    /** Keys (reqs ids) whose last request failed. */
    val errorRequests: MutableSet<String> = LinkedHashSet()

    val isErrorRequestEmpty: Boolean get() = synchronized(this) { errorRequests.isEmpty() }

    fun isErrorRequest(key: String?): Boolean = synchronized(this) { errorRequests.contains(key) }

    /** The listener, if given, hears the completion of this request. */
    @JvmOverloads
    fun addRequest(request: String, key: String, listener: RequestListener? = null) = synchronized(this) {
        requests.getOrPut(request) { HashSet() }.add(key)
        listener?.let { addListener(request, key, it) }
    }

    /** Removes the request and, when [notify] is set, tells the kind's listeners it completed. */
    @JvmOverloads
    fun deleteRequest(request: String, key: String, notify: Boolean = true) {
        val toNotify = synchronized(this) {
            requests[request]?.remove(key)
            errorRequests.remove(key)
            listeners[request]?.filter { it.first == null || it.first == key }?.map { it.second }.orEmpty()
        }
        // A screen hears its requests on the main thread while it has its view: one whose view is
        // gone (its screen left) is let go, not called.
        if (notify) toNotify.forEach { l ->
            if (l !is Fragment) l.complete(request, key)
            else mainThread.post { if (l.view != null) l.complete(request, key) else removeListener(request, l) }
        }
    }

    fun hasRequest(request: String, key: String?): Boolean = synchronized(this) { requests[request]?.contains(key) == true }

    fun hasRequests(request: String): Boolean = synchronized(this) { !requests[request].isNullOrEmpty() }

    fun addListener(request: String, listener: RequestListener) = addListener(request, null, listener)

    fun addListener(request: String, key: String?, listener: RequestListener) = synchronized(this) {
        val list = listeners.getOrPut(request) { ArrayList() }
        if (list.none { it.first == key && it.second === listener }) list.add(key to listener)
    }

    fun removeListener(request: String, listener: RequestListener?) = synchronized(this) {
        listeners[request]?.removeAll { it.second === listener }
    }
}
