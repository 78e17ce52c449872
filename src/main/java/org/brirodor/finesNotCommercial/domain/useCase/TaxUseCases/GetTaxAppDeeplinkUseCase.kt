/*
 * Builds a deep-link Uri that opens the external tax app with the INN, email and optional payment
 * details, first granting that app read access to each tax content provider URI and recording the
 * grant in preferences.
 */
package org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases

import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants

class GetTaxAppDeeplinkUseCase() {
    private fun grantPermissionForNalogi() {
        Constants.TAX_CONTENT_PROVIDER_URIS.forEach {
            BaseApplicationContext.app.grantUriPermission(
                "ru.shtrafy_gibdd.nalogi",
                it.toUri(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
        BaseApplicationContext.preferences.setSaveBooleanField("IS_RECEIVED_INSTALL_NALOGI", true)
    }

    operator fun invoke(innNumber: String, email: String, uin: String?, partialSum: Float?): Uri {
        // The grants happen before the Uri is returned, so the target app already has read access
        // when it opens the link.
        grantPermissionForNalogi()
        val uriBuilder = Uri.Builder().apply {
            scheme("ru.shtrafy_gibdd.nalogi")
            authority("inn")
            appendQueryParameter("inn", innNumber)
            appendQueryParameter("email", email)
            // A null, zero or negative sum is left out; for example, 150.5f adds
            // partial_sum=150.5.
            partialSum?.let {
                if (it > 0f) {
                    appendQueryParameter("partial_sum", it.toString())
                }
            }
            uin?.let { appendQueryParameter("uin", uin) }
        }

        return uriBuilder.build()
    }
}
