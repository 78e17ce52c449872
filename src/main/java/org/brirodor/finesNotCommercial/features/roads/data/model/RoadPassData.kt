/*
 * Ties one pass, by pass_id, to the list of request ids sent as reqs_id.
 */
package org.brirodor.finesNotCommercial.features.roads.data.model

import com.google.gson.annotations.SerializedName

data class RoadPassData(
    @SerializedName("pass_id")
    val passId: Long,
    @SerializedName("reqs_id")
    val reqsId: List<Long>,
)
