package org.brirodor.finesNotCommercial.data.network.model

/** An action the server asks to confirm when a login is approved by code. */
data class ApproveAction(var action: String? = null, var value: String? = null)
