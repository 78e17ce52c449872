package org.brirodor.finesNotCommercial.data.other

/** The premium subscription preview settings the remote config carries as JSON (PREMIUM_SUBSCRIPTION_PREVIEW_DATA). */
data class PremiumSubsConfig(
    val request_timer: Long = 0,
    val price1_title: String? = null,
    val price2_title: String? = null,
    val price1_sum: String? = null,
    val price2_sum: String? = null,
    val error_message: String? = null,
    val discount1: Boolean = false,
    val discount2: Boolean = false,
) {
    companion object {
        @JvmStatic
        fun getDefaultInstance() = PremiumSubsConfig()
    }
}
