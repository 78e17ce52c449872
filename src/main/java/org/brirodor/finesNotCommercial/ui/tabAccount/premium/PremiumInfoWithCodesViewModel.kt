package org.brirodor.finesNotCommercial.ui.tabAccount.premium

import android.app.Application
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.BillingManager

/**
 * The premium offer: whether Play billing can sell it here and whether it is already held. The
 * state only follows what billing reports; nothing here grants premium.
 */
class PremiumInfoWithCodesViewModel(private val application: Application) : ViewModel() {

    data class State(val isSupported: Boolean = false, val hasPremium: Boolean = false)

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        val premiumManager = BaseApplicationContext.app.premiumManager
        _state.value = State(premiumManager.isSupported(), premiumManager.hasPremium())
    }

    fun subscribe(activity: android.app.Activity?, productId: String) {
        BillingManager.instance.subscribe(activity, productId)
    }

    companion object {
        const val PRODUCT_MONTH = "premium_month"
        const val PRODUCT_YEAR = "premium_year"
    }
}
