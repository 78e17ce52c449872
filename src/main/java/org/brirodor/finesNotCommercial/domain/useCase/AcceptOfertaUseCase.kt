package org.brirodor.finesNotCommercial.domain.useCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.data.prefs.ApplicationPreferences
import org.brirodor.finesNotCommercial.utils.Constants

/**
 * Records that the user accepted the offer [subject] ("shtrafy_oferta" or "nalogi_oferta") at the
 * place [confirmPlace] (a screen or button name): the acceptance date is kept in the preferences
 * the offer screens read. The API has no acceptance method, so [service] sends nothing.
 */
class AcceptOfertaUseCase(
    private val service: ServiceWrapper,
    private val dispatcher: CoroutineDispatcher,
    private val preferences: ApplicationPreferences,
) {
    suspend operator fun invoke(subject: String, confirmPlace: String) = withContext(dispatcher) {
        val now = System.currentTimeMillis()
        when (subject) {
            Constants.OFERTA_TAXES_SUBJECT -> preferences.setOfertaTaxesDateAgreement(now)
            Constants.OFERTA_SHTRAFY_SUBJECT -> preferences.setOfertaFinesDateAgreement(now)
        }
    }
}
