package org.brirodor.finesNotCommercial.features.roads.data.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ на запрос асинхронной проверки
 */
data class AsyncCheckResponse(
    @SerializedName("reqs_id")
    val reqsId: Long,

    @SerializedName("task_id")
    val taskId: Long? = null,

    @SerializedName("status")
    val status: String,

    @SerializedName("msg")
    val msg: String,

    @SerializedName("passes")
    val passes: List<RoadPassData>? = null
)
