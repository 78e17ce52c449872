/*
 * Declares the contract for the account login flow: callers watch progress through a state flow
 * that holds the current value and a shared flow of separate events. They drive the flow with
 * login, approval, cancellation and restore calls.
 */
package org.brirodor.finesNotCommercial.managers.AccountManager

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginMode
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginSyncEvent
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginSyncState

/** Мозг аутентификации: состояние входа/синхронизации (state), события (events), действия логин/аппрув/регистрация/синхронизация. */
interface AccountManager {
    var lastLoginEmail: String?
    var approveCode: String?
    val state: StateFlow<LoginSyncState>
    val events: SharedFlow<LoginSyncEvent>
    fun currentMode(): LoginMode?
    fun clearFailedStates()

    suspend fun create(email: String): Result<Boolean>

    /**
     * Neither suspends nor returns anything, so its outcome can only be seen through state, events
     * or the other queries.
     */
    fun login(email: String, loginMode: LoginMode)

    fun approveLogin(code: String)

    fun cancelSync(isSilent: Boolean)

    fun restoreIfNeeded()

    fun isActive(): Boolean

    suspend fun updateUserData(): Result<Unit>
}
