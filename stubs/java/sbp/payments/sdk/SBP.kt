// Stand-in for the SBP payments SDK's entry object (sbp.payments.sdk.SBP). The real SDK reads the
// SBP bank directory (a host) and keeps the banks whose apps are installed; this stand-in answers
// as a device without bank apps: an empty list.
package sbp.payments.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import sbp.payments.sdk.entity.BankDictionary

object SBP {
    fun getBankList(url: String): Flow<List<BankDictionary>> = flowOf(emptyList())
}
