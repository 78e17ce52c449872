package org.brirodor.finesNotCommercial.ui.tabProfile

import org.brirodor.finesNotCommercial.data.database.entities.UserData

class UserDataLoader(private val viewModel: TabProfileViewModel) {
    /**
     * Returns the repository's user directly; no conversion or defaulting happens here.
     */
    suspend fun load(): UserData {
        return viewModel.userRepository.getUser()
    }
}
