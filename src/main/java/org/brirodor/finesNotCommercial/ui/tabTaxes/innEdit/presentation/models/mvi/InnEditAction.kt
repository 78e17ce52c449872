/*
 * Sealed set of user inputs for the edit screen: argument-free objects for button presses, a data
 * class per text field carrying its full new text, and a mode switch carried by position.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.models.mvi

sealed class InnEditAction {
    data object SavePressed : InnEditAction()
    data object DeletePressed : InnEditAction()
    data object DialogDeletePressed : InnEditAction()
    /**
     * Each change action carries the whole current field text, not a delta, so two actions with
     * equal text compare equal.
     */
    data class NameChanged(val value: String) : InnEditAction()
    data class FioChanged(val value: String) : InnEditAction()
    data class LastnameChanged(val value: String) : InnEditAction()
    data class InnChanged(val value: String) : InnEditAction()
    /**
     * Holds a plain Int position rather than an InnEditMode value, so no range check happens here.
     */
    data class InnEditModeChanged(val index: Int) : InnEditAction()
    data class PassportChanged(val value: String) : InnEditAction()
    data class BirthdateChanged(val value: String) : InnEditAction()
    data object InnHintPressed : InnEditAction()
    data object BackPressed : InnEditAction()
}
