package org.brirodor.finesNotCommercial.data.network.model

/** The INN found for a passport. */
data class InnByPassport(var inn: String? = null)
