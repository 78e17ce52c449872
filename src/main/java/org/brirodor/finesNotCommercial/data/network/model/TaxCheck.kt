package org.brirodor.finesNotCommercial.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The result of a tax check: the debts found for one INN or UIN. */
data class TaxCheck(
    var number: String? = null,
    @SerializedName("tax_reqs_id") var taxReqs: String? = null,
    var taxes: List<Tax>? = null,
    var hasSubs: Boolean = false,
    var wait: Int = 0,
    var ens: Tax.Ens? = null,
    var ensPay: List<EnsPay>? = null,
) : Serializable {
    data class EnsPay(var taxId: String? = null, var sum: Sum? = null) : Serializable
    data class Sum(var exact: String? = null, var min: String? = null, var max: String? = null) : Serializable
}
