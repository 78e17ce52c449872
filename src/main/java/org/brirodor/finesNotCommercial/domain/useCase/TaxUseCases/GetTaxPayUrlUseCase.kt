/*
 * Builds an https payment page Uri carrying the INN, email, fixed tracking parameters and an
 * optional uin, with different parameters for full and partial payment.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import android.net.Uri

class GetTaxPayUrlUseCase() {
    operator fun invoke(innNumber: String, email: String, uin: String?, partialSum: Float?): Uri {
        val uriBuilder = Uri.Builder().apply {
            scheme("https")
            authority("avtonalogi.ru")
            appendQueryParameter("payment", "1")
            appendQueryParameter("email", email)
            appendQueryParameter("inn", innNumber)
            appendQueryParameter("utm_medium", "app")
            appendQueryParameter("utm_source", "self")
            appendQueryParameter("utm_campaign", "shtrafy_android")

            // Unlike the deep link, any non-null partial sum, even zero, switches to partial mode;
            // for example, 200.0f adds partial=1 and price=200.0.
            if (partialSum != null) {
                appendQueryParameter("partial", "1")
                appendQueryParameter("price", partialSum.toString())
                appendQueryParameter("utm_content", "nalogi_checkout_button_paypart")
            } else {
                appendQueryParameter("utm_content", "nalogi_checkout_button_payfull")
            }
            uin?.let { appendQueryParameter("uin", uin) }
        }

        return uriBuilder.build()
    }
}
