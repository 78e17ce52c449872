/*
 * Holds an optional Subscription list and an optional reqs_id, both defaulting to null.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class ReqsSubscriptions(
        var subscriptions: List<Subscription>? = null,
        var reqs_id: String? = null
)
