/*
 * Two login modes that round-trip through lowercase strings.
 */
package org.brirodor.finesNotCommercial.managers.AccountManager.models

enum class LoginMode {
    ONBOARDING,
    PROFILE;

    fun stringValue(): String {
        return when (this) {
            ONBOARDING -> "onboarding"
            PROFILE -> "profile"
        }
    }

    companion object {
        /**
         * Null gives null, but any other unknown string falls back to ONBOARDING, so
         * fromString("x") returns ONBOARDING rather than null.
         */
        fun fromString(value: String?): LoginMode? {
            return when (value) {
                "onboarding" -> ONBOARDING
                "profile" -> PROFILE
                else -> value?.let { ONBOARDING }
            }
        }
    }
}
