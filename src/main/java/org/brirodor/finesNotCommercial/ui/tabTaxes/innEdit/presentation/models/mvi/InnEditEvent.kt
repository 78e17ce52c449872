/*
 * Sealed set of outcomes for the screen to react to: a saved id, delete text, hint, empty input,
 * going back, or an error.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi

import androidx.compose.ui.text.AnnotatedString

sealed class InnEditEvent {
    data class InnEdited(val innId: String) : InnEditEvent()
    data class InnDelete(val message: AnnotatedString) : InnEditEvent()
    data object InnHintPressed : InnEditEvent()
    data object EmptyInn : InnEditEvent()
    data object NavigateBack : InnEditEvent()
    /**
     * Generated equality compares messageArgs by array reference, not by contents.
     */
    data class ShowError(
        val exception: Exception,
        val messageResId: Int?,
        val messageArgs: Array<Any>? = null
    ) : InnEditEvent()
}
