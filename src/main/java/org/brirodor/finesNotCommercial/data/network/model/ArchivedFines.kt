package org.brirodor.finesNotCommercial.data.network.model

/** One page of a reqs' archived fines. */
data class ArchivedFines(var reqs_id: String? = null, var fines: List<ArchivedFine>? = null)
