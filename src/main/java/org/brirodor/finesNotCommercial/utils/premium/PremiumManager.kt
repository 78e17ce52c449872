package org.brirodor.finesNotCommercial.utils.premium

import android.content.Context
import com.anjlab.android.iab.v3.BillingProcessor

/**
 * Whether the user holds the premium subscription. The state changes only when a purchase is
 * reported through [setState]; it starts as [PremiumState.NONE].
 */
class PremiumManager(private val context: Context) {

    enum class PremiumState { NONE, ACTIVE }

    interface PremiumListener {
        fun onPremiumChanged(state: PremiumManager.PremiumState)
    }

    private val listeners = mutableListOf<PremiumListener>()

    var state = PremiumState.NONE
        private set

    fun setState(value: PremiumState) {
        if (state == value) return
        state = value
        listeners.toList().forEach { it.onPremiumChanged(value) }
    }

    fun hasPremium() = state == PremiumState.ACTIVE

    /** Premium can be bought only where the Play billing service is there. */
    fun isSupported() = BillingProcessor.isIabServiceAvailable(context)

    fun addOnListener(listener: PremiumListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeOnListener(listener: PremiumListener) {
        listeners.remove(listener)
    }
}
