package org.brirodor.finesNotCommercial.data.network.model.asynctasks

/** A server-side check task and the reqs it covers. */
data class TaskItem(var taskid: Long? = null, var reqsids: String? = null)
