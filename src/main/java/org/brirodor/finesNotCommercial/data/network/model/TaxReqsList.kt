package org.brirodor.finesNotCommercial.data.network.model

/** The user's tax documents. */
data class TaxReqsList(var tax_reqs: List<TaxReqs>? = null)
