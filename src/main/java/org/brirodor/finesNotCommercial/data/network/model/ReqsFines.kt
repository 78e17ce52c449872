/*
 * Pairs a required reqs_id with an optional Fine array that defaults to null.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class ReqsFines(
        var reqs_id: String,
        var fines: Array<Fine>? = null
)
