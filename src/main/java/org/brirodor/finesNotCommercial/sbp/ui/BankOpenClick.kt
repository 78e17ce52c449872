/*
 * Turns a tap on one bank into an OpenBank action sent to the callback.
 */
package org.brirodor.finesNotCommercial.sbp.ui

internal class BankOpenClick(
    private val handleAction: (BankListAction) -> Unit,
    private val bank: BankUiData,
) : () -> Unit {
    override fun invoke() {
        handleAction(BankListAction.OpenBank(bank))
    }
}
