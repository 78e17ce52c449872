package org.brirodor.finesNotCommercial.data.other

import android.os.Handler
import android.os.Looper
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.RequestManager
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import java.util.concurrent.Executors

/**
 * Checks the fines of one reqs against the backend and stores them. [onStartCheck] hears the
 * "REQUEST_FINE_CHECK" request of that reqs; [onCheckErrorHandle] gets the backend's error code
 * (e.g. "301": the region is not supported). Both callbacks run on the main thread.
 * With [inBackground] false the check runs on the calling thread (callers already off the main one).
 */
class CheckFinesAsyncTask(
    private val services: ServiceWrapper,
    private val onStartCheck: RequestManager.RequestListener?,
    private val inBackground: Boolean,
    private val onCheckCompleted: () -> Unit,
    private val onCheckErrorHandle: (String?) -> Unit
) {

    constructor(
        services: ServiceWrapper,
        onStartCheck: RequestManager.RequestListener?,
        onCheckCompleted: () -> Unit,
        onCheckErrorHandle: (String?) -> Unit
    ) : this(services, onStartCheck, true, onCheckCompleted, onCheckErrorHandle)

    fun check(reqsId: String) {
        if (inBackground) Executors.newSingleThreadExecutor().execute { run(reqsId) } else run(reqsId)
    }

    private fun run(reqsId: String) {
        val requests = BaseApplicationContext.requestManager
        val events = BaseApplicationContext.app.fineReqsesEventService
        val id = ReqsData.get(reqsId)?.id
        requests.addRequest(FineData.REQUEST_FINE_CHECK, reqsId, onStartCheck)
        id?.let { events.onStartLoad(it) }
        try {
            FineData.clearAndAdd(reqsId, services.checkFines(reqsId).data?.fines?.toList())
            requests.deleteRequest(FineData.REQUEST_FINE_CHECK, reqsId)
            id?.let { events.onStopLoad(it, FineData.getOutstanding(reqsId)) }
            main { onCheckCompleted() }
        } catch (e: Exception) {
            requests.deleteRequest(FineData.REQUEST_FINE_CHECK, reqsId, false)
            synchronized(requests) { requests.errorRequests.add(reqsId) }
            id?.let { events.onErrorLoad(it) }
            val code = e.message
            main { onCheckErrorHandle(code) }
        }
    }

    private fun main(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)
}
