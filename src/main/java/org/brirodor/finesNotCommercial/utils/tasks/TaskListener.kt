package org.brirodor.finesNotCommercial.utils.tasks

import org.brirodor.finesNotCommercial.data.network.BaseResponse

/** Hears a [BaseTask]: started (main thread), in progress (worker thread), then completed or error. */
interface TaskListener {
    fun taskStarted()
    fun taskInProgress()
    fun taskCompleted(result: BaseResponse<*>?)
    fun taskError(result: BaseResponse<*>?)
}
