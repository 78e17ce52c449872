package org.brirodor.finesNotCommercial.ui.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.domain.useCase.AcceptOfertaUseCase

/** Onboarding's work beyond the screens: the offer the user accepts on the number screen. */
class OnboardingViewModel(
    private val acceptOfertaUseCase: AcceptOfertaUseCase,
) : ViewModel() {

    /** Fire and forget: a failed acceptance is ignored, as on the other screens that accept. */
    fun acceptOferta(subject: String, confirmPlace: String) {
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
            acceptOfertaUseCase.invoke(subject, confirmPlace)
        }
    }
}
