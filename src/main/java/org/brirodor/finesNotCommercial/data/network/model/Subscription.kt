/*
 * Holds one subscription record as strings: four ids are required, while uid, status, purpose and
 * validity dates default to null.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class Subscription(
    var subscription_id: String,
    var uid: String? = null,
    var reqs_id: String,
    var via: String,
    var status: String? = null,
    var purpose: String? = null,
    var valid_from: String? = null,
    var valid_to: String? = null,
    var endpoint_id: String,
)
