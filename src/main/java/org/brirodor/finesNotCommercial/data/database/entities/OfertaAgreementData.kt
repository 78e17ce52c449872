/*
 * Serializable holder for an agreement status string, empty unless one is supplied.
 */
package org.brirodor.finesNotCommercial.data.database.entities

import java.io.Serializable

data class OfertaAgreementData(
    val status: String=""
) : Serializable
