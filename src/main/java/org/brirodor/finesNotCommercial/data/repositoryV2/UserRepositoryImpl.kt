/*
 * Class bound to the non-suspending UserRepository contract of the repositoryV2 package.
 */
package org.brirodor.finesNotCommercial.data.repositoryV2

import org.brirodor.finesNotCommercial.data.database.entities.UserData

class UserRepositoryImpl : UserRepository {
    override fun getUser(): UserData {
        TODO("Not yet implemented")
    }

}
