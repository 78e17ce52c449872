/*
 * Groups the email login steps: createUser delegates to Helper.updateAnonymousUser, the remembered
 * email lives in a shared BaseApplicationContext field, and validateEmail classifies input as a
 * FieldStatus.
 */
package org.brirodor.finesNotCommercial.ui.login.domain

import android.util.Patterns
import org.brirodor.finesNotCommercial.domain.useCase.FieldStatus
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class LoginInteractor {

    suspend fun createUser(email: String): Result<Boolean> {
        return Helper.updateAnonymousUser(email)
    }

    fun getSavedEmail(): String {
        return BaseApplicationContext.lastEmail
    }

    fun saveEmail(email: String) {
        BaseApplicationContext.lastEmail = email
    }

    fun validateEmail(email: String): FieldStatus {
        return when {
            // Emptiness is checked first, so an empty string reports FIELD_EMPTY rather than
            // FIELD_INVALID.
            email.isEmpty() -> FieldStatus.FIELD_EMPTY
            Patterns.EMAIL_ADDRESS.matcher(email).matches() -> FieldStatus.FIELD_VALID
            else -> FieldStatus.FIELD_INVALID
        }
    }
}
