/*
 * Gson-mapped record of one road charge: its id, date, amount, title and uin, tied to a request by
 * req_id.
 */
package org.brirodor.finesNotCommercial.features.roads.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Kotlin callers that omit isPaid get false.
 */
data class RoadCharge(
    @SerializedName("id")
    val id: Long,
    @SerializedName("date")
    val date: Date,
    @SerializedName("req_id")
    val reqId: Long,
    @SerializedName("sum")
    val sum: Double,
    @SerializedName("title")
    val title: String,
    @SerializedName("uin")
    val uin: String,
    @SerializedName("is_paid")
    val isPaid: Boolean = false,
)
