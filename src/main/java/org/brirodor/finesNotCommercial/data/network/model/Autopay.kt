package org.brirodor.finesNotCommercial.data.network.model

import java.io.Serializable

/** An autopay setting: which reqs are paid from which card. */
data class Autopay(
    var aps_id: String? = null,
    var reqs_id: List<String>? = null,
    var endpoint_id: List<String>? = null,
    var bank_card_id: String? = null,
    var required_fields: Map<String, String>? = null,
    var settings: Map<String, String>? = null,
) : Serializable
