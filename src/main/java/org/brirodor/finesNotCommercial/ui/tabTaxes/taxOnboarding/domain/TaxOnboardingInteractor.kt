/*
 * Wraps the tax use cases behind one object for onboarding: creating an INN record from a number
 * or from passport data, subscribing an email, counting taxes, renaming an INN and checking a
 * birthdate. The suspend creation and subscription methods unwrap each Result with getOrThrow, so
 * any failure reaches the caller as a thrown exception.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxOnboarding.domain

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateEmptyInnReqByPassportUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateInnReqUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.CreateInnSubscriptionUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.TaxesCountUseCase
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.UpdateInnUseCase

class TaxOnboardingInteractor(
    private val createInnByPassportUseCase: CreateEmptyInnReqByPassportUseCase,
    private val createInnReqUseCase: CreateInnReqUseCase,
    private val updateInnUseCase: UpdateInnUseCase,
    private val createInnSubscriptionUseCase: CreateInnSubscriptionUseCase,
    private val taxesCountUseCase: TaxesCountUseCase,
) {

    suspend fun createInn(innNumber: String): TaxInn {
        // Only the INN number varies, and the two further arguments are always null and an empty
        // string.
        return createInnReqUseCase.invoke(innNumber, null, "").getOrThrow()
    }

    suspend fun createInnByPassport(
        name: String,
        lastname: String,
        passport: String,
        birthdate: String
    ): TaxInn {
        return createInnByPassportUseCase.invoke(
            name,
            lastname,
            passport,
            birthdate
        ).getOrThrow()
    }

    suspend fun createInnSubscription(innId: String, email: String) {
        // The Result is unwrapped only so that a failure is rethrown. Any success value is
        // discarded.
        createInnSubscriptionUseCase.invoke(innId, email).getOrThrow()
    }

    fun getAllTaxesCount(): Int {
        return taxesCountUseCase.invoke()
    }

    /**
     * The birthdate must be in the form day.month.year with a two-digit day and month. For
     * example, "05.03.1990" passes, but "5.3.1990" fails because dd and MM each need two digits.
     */
    fun isBirthdateCorrect(birthdate: String): Boolean {
        if (birthdate.isEmpty())
            return false
        try {
            LocalDate.parse(birthdate, DateTimeFormatter.ofPattern("dd.MM.yyyy"))
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * This method is not suspend and ignores whatever the use case returns, so the caller gets no
     * success or failure signal.
     */
    fun updateInn(innId: String, name: String) {
        updateInnUseCase.invoke(
            innId,
            name = name
        )
    }
}
