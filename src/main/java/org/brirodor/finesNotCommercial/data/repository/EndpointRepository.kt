/*
 * Hands each query straight to the static EndpointData lookups, adding no caching or filtering of
 * its own.
 */
package org.brirodor.finesNotCommercial.data.repository

import org.brirodor.finesNotCommercial.data.database.entities.EndpointData

/** The user's notice endpoints (push and e-mail). */
class EndpointRepository {
    fun getAll(): List<EndpointData> = EndpointData.getAll()

    fun getAllIds(): String = EndpointData.getAllIds()

    fun getPush(): EndpointData = EndpointData.getPush()
}
