/*
 * Forwards each bank list action unchanged to the view model's handleAction method.
 */
package org.brirodor.finesNotCommercial.sbp.ui

internal class BankListActionHandler(
    private val viewModel: BankListViewModel,
) : (BankListAction) -> Unit {
    override fun invoke(action: BankListAction) {
        viewModel.handleAction(action)
    }
}
