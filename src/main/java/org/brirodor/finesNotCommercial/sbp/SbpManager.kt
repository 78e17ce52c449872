package org.brirodor.finesNotCommercial.sbp

/**
 * SBP payment entry: what the bank list tells about the user's choice.
 */
class SbpManager {

    interface OnBankSelectedListener {
        fun onBankSelected(bankName: String)
        fun onSelectionCanceled()
        fun onNoneBanksShown()
    }
}
