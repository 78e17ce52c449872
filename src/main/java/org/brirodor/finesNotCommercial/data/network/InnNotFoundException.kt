package org.brirodor.finesNotCommercial.data.network

/** The INN record asked for is not known. */
class InnNotFoundException(message: String) : Exception(message)
