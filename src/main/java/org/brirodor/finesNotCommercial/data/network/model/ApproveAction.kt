package org.brirodor.finesNotCommercial.data.network.model

/** An action the server asks to confirm when a login is approved by code; a login carries the signed-in user. */
data class ApproveAction(var action: String? = null, var value: String? = null, var authorization: User? = null)
