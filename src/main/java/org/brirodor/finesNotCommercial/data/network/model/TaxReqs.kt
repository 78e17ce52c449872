package org.brirodor.finesNotCommercial.data.network.model

import java.io.Serializable

/** A tax document (INN or UIN) registered for checks. */
data class TaxReqs(
    var tax_reqs_id: String? = null,
    var number: String? = null,
    var type: Int? = null,
) : Serializable {
    val taxReqsId: String? get() = tax_reqs_id
    val reqs: String? get() = number
}
