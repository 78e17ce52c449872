package org.brirodor.finesNotCommercial.ui.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.databinding.ViewPayFinesButtonBinding
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The pay button of a fine: the sum to pay (the discounted one while the discount lasts) and, under
 * it, the message of the pay-button experiment the remote config picks (ANDROID_PAY_BUTTON_EXPERIMENT).
 */
class PayFinesButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = ViewPayFinesButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.layoutExtraButton.visibility = GONE
        binding.googlepayButtonLayout.visibility = GONE
    }

    fun setButtonBackground(background: Int) {
        binding.btnBasePay.setBackgroundResource(background)
    }

    fun setData(fine: FineData?, experiment: Int) {
        val sum = fine?.sum ?: 0f
        val paySum = if (fine?.hasDiscount() == true) fine.discountSum ?: sum else sum
        binding.tvTitle.setText(R.string.pay_fine)
        binding.tvBasePayTitle.text = Helper.sumText(paySum)
        binding.ivGuarantee.visibility = if (experiment == 1) VISIBLE else GONE
        binding.tvMessage.setText(when (experiment) {
            1 -> R.string.pay_fines_button_message_quarantee
            2 -> if (paySum < sum) R.string.pay_fines_button_message_safe_money else R.string.pay_fines_button_message_safe_money_empty
            else -> R.string.pay_fines_button_message_safety
        })
    }

    /** Several fines (the list's pay button): their total, discounted sums while a discount lasts. */
    fun setData(fines: List<FineData>, experiment: Int) {
        setData(fines.singleOrNull(), experiment)
        if (fines.size > 1) {
            val sum = fines.filter { !it.isUnpayable }.sumOf { (if (it.hasDiscount()) it.discountSum ?: it.sum else it.sum)?.toDouble() ?: 0.0 }
            binding.tvTitle.setText(R.string.pay_fines)
            binding.tvBasePayTitle.text = Helper.sumText(sum.toFloat())
            val fullSum = fines.filter { !it.isUnpayable }.sumOf { it.sum?.toDouble() ?: 0.0 }
            if (experiment == 2) binding.tvMessage.setText(if (sum < fullSum) R.string.pay_fines_button_message_safe_money else R.string.pay_fines_button_message_safe_money_empty)
        }
    }

    /** [listener] hears the pay button, [googlePayListener] the Google Pay one. */
    fun setOnClickListener(listener: () -> Unit, googlePayListener: () -> Unit) {
        binding.btnBasePay.setOnClickListener { listener() }
        binding.androidPayButton.root.setOnClickListener { googlePayListener() }
    }

    override fun callOnClick(): Boolean = binding.btnBasePay.callOnClick() || super.callOnClick()
}
