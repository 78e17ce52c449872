package org.brirodor.finesNotCommercial.domain.useCase

import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.repository.base.UserRepository

/** The signed-in user (an empty one when nobody is signed in). */
class GetUserUseCase(private val userRepository: UserRepository) {
    suspend operator fun invoke(): UserData = userRepository.getUser()
}
