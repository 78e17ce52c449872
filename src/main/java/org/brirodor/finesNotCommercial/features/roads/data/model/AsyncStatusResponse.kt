package org.brirodor.finesNotCommercial.features.roads.data.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на запрос статуса задачи
 */
data class AsyncStatusResponse(
    @SerializedName("task_id")
    val taskId: Long,

    @SerializedName("reqs_id")
    val reqsId: Long,

    @SerializedName("status")
    val status: String,

    @SerializedName("msg")
    val msg: String,

    @SerializedName("passes")
    val passes: List<RoadPassData>? = null
)
