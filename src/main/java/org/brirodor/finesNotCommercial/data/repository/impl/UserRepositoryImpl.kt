/*
 * Resolves the current user for the suspending UserRepository contract by delegating to
 * BaseApplicationContext.getUserData(), keeping no state of its own.
 */
package org.brirodor.finesNotCommercial.data.repository.impl

import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.repository.base.UserRepository
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class UserRepositoryImpl : UserRepository {
    override suspend fun getUser(): UserData {
        return BaseApplicationContext.getUserData()
    }
}
