/*
 * Sealed set of one-off screen events; InnAdded carries a string id, ShowError carries an
 * exception.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.models.mvi

sealed class InnAddEvent {

    data object InnHintPressed : InnAddEvent()
    data object NavigateBack : InnAddEvent()
    data class InnAdded(val innId: String) : InnAddEvent()
    /**
     * Both the message resource id and its format arguments may be null.
     */
    data class ShowError(
        val exception: Exception,
        val messageResId: Int?,
        val messageArgs: Array<Any>? = null
    ) : InnAddEvent()

}
