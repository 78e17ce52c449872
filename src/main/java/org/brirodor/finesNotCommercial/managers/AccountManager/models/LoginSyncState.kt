/*
 * Login sync snapshot, defaulting to Idle, an empty email and syncCode -1.
 */
package org.brirodor.finesNotCommercial.managers.AccountManager.models

data class LoginSyncState(
    val status: LoginSyncStatus = LoginSyncStatus.Idle,
    val email: String = "",
    val syncCode: Long = -1L,
)
