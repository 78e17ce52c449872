/*
 * Phases of a login sync; only Cancelled and Error carry data, a message resource id, while the
 * other six are singleton objects.
 */
package org.brirodor.finesNotCommercial.managers.AccountManager.models

sealed class LoginSyncStatus {
    data object Idle : LoginSyncStatus()

    data object Requesting : LoginSyncStatus()

    data object Polling : LoginSyncStatus()

    data object Success : LoginSyncStatus()

    data object UserDataUpdating : LoginSyncStatus()

    data object UserNotFound : LoginSyncStatus()

    data class Cancelled(
        val messageResId: Int,
    ) : LoginSyncStatus()

    data class Error(
        val messageResId: Int,
    ) : LoginSyncStatus()
}
