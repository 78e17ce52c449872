package org.brirodor.finesNotCommercial.data.network.model

/** A link to the payment receipt of a fine. */
data class FineReceipt(var receipt_link: String? = null)
