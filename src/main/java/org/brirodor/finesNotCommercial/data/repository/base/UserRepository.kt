/*
 * Contract for suspending retrieval of the current user's UserData.
 */
package org.brirodor.finesNotCommercial.data.repository.base

import org.brirodor.finesNotCommercial.data.database.entities.UserData

interface UserRepository {
    suspend fun getUser(): UserData
}
