/*
 * Non-suspending variant of the user lookup contract that returns UserData directly.
 */
package org.brirodor.finesNotCommercial.data.repositoryV2

import org.brirodor.finesNotCommercial.data.database.entities.UserData

interface UserRepository {
    fun getUser(): UserData
}
