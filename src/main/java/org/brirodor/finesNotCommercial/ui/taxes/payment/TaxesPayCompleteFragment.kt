/*
 * Shows the confirmation screen after a tax order is paid. newInstance packs the PayOrder, number
 * and UIN flag into the arguments. initArguments reads them back before initView uses the order.
 * initView sends analytics, fills in the email, adds one row per paid product through initTax, and
 * shows the other-taxes block only when hasTaxes finds unpaid taxes left. Both the back button and
 * a back press go to MainActivity.showTaxes.
 */
package org.brirodor.finesNotCommercial.ui.taxes.payment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.androidquery.AQuery
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper
import java.util.Locale

class TaxesPayCompleteFragment : BaseSubWhiteFragment() {
    private var mPayOrder: PayOrder? = null
    private var mNumber: String? = null
    private var mIsUin = false

    override val viewId: Int get() = R.layout.fragment_autonalog_pay_complete
    /**
     * Resolved once, when the fragment is constructed, from the application context.
     */
    override val title: String = ApplicationContext.app.getString(R.string.pay_complete)

    override fun initArguments() {
        super.initArguments()
        arguments!!.run {
            // The cast fails if the order is missing. Later code dereferences mPayOrder with !!,
            // so it relies on this having run first.
            mPayOrder = getSerializable(KEY_ORDER) as PayOrder
            mNumber = getString(KEY_NUMBER)
            mIsUin = getBoolean(KEY_IS_UIN)
        }
    }

    override fun initView(v: View?) {
        super.initView(v)
        ApplicationContext.app.analyticsService.send("mytax", "paymentcompleted", null)
        val amount = mPayOrder!!.order.cost

        //mail
        aq.id(R.id.tvEmail).text(ApplicationContext.lastEmail)

        //Question
        aq.id(R.id.btnQuestion).clicked {
            (activity as? MainActivity)?.showHelp()
        }
        aq.id(R.id.btnQuestion).text(Helper.fromHtml(ApplicationContext.app.getString(R.string.autonalog_pay_complete_question)))

        sendMetrics(amount)

        //Заполнение списка налогов
        initTaxesList()

        //скрыть, если нет других налогов к оплате
        aq.id(R.id.viewOtherNalogi).visibility(if (hasTaxes()) View.VISIBLE else View.GONE)

        //Назад
        aq.id(R.id.btnBackToOutstand).clicked {
            (activity as? MainActivity)?.showTaxes()
        }
    }

    private fun hasTaxes(): Boolean {
        // Adds the cached taxes for the last INN and the last UIN, then subtracts the paid
        // products, with null lists counting as 0. For example, 3 + 1 - 2 = 2 shows the block. A
        // zero or negative result hides it.
        val count = (ApplicationContext.lastInn.taxes?.size ?: 0) + (ApplicationContext.lastUin.taxes?.size ?: 0) - (mPayOrder!!.order.products?.size ?: 0)
        return count > 0
    }

    private fun initTaxesList() {
        val taxesList = aq
                .id(R.id.taxesList)
                .view as? LinearLayout ?: return

        taxesList.removeAllViews()

        val inflater = activity?.layoutInflater
        // Returns early without products, so the title below keeps its layout text.
        val products = mPayOrder?.order?.products ?: return

        // countProducts starts at the full size, which picks the singular or plural title. It is
        // then decremented per row, so it equals 1 only on the last row. With 3 products it reads
        // 3, 2, 1, and only the third row hides its divider.
        var countProducts = products.size

        aq.id(R.id.title).text(if (countProducts > 1) R.string.autonalog_pay_complete_taxes_title else R.string.autonalog_pay_complete_tax_title)

        products.forEach { product ->
            val tax = inflater?.inflate(R.layout.item_autonalog_tax, null)
            initTax(tax, product, countProducts == 1)
            taxesList.addView(tax)
            countProducts--
        }
    }

    /**
     * Returns null for an unknown code, so callers fall back to matching the payment purpose text.
     */
    private fun taxationTitle(taxation: String?): Int? = when (taxation) {
        "transport" -> R.string.tax_title_auto
        "estate" -> R.string.tax_title_building
        "land" -> R.string.tax_title_place
        else -> null
    }

    /**
     * Case-insensitive substring checks, tried in order: transport, property, land. The first
     * match wins.
     */
    private fun wirepaymentTitle(n: String?): Int? = when {
        n?.contains("транспортный налог", true) == true -> R.string.tax_title_auto
        n?.contains("имущество", true) == true -> R.string.tax_title_building
        n?.contains("земельный", true) == true -> R.string.tax_title_place
        else -> null
    }

    private fun initTax(v: View?, product: Order.Product, hideDivider: Boolean) {
        val aq = AQuery(v)
        val tax = product.tax
        // A product without tax keeps the inflated row's default layout values.
        if (tax !=null) {
            val title =
                    if (tax.reason == "peni") {
                        val fine = ApplicationContext.app.getString(R.string.tax_title_fine)
                        val kind = (taxationTitle(tax.taxation) ?: wirepaymentTitle(tax.wirepaymentpurpose))?.let { ApplicationContext.app.getString(it).lowercase(Locale.getDefault()) } ?: ""
                        "$fine ($kind)"
                    } else {
                        val id = taxationTitle(tax.taxation) ?: wirepaymentTitle(tax.wirepaymentpurpose)
                        if (id==null) "" else ApplicationContext.app.getString(id)
                    }

            aq.id(R.id.tvTaxTitle).text(title)
            aq.id(R.id.tvCost).text(R.string.autonalog_pay_cost, Helper.formatFloatSum(tax.sum))
            aq.id(R.id.tvUin).text(tax.uin)
            if (hideDivider) aq.id(R.id.divider).gone()
        }
    }

    /**
     * The analytics products label is fixed to "fines", whatever the products are.
     */
    private fun sendMetrics(cost: Float) {
        val countProducts = mPayOrder?.order?.products?.size ?: 0

        // Worked value: cost 1000 and commission 30 give 30 - 1030 × 2.5 / 100 = 4.25, truncated
        // to 4. A small commission makes the value negative.
        val commission = mPayOrder!!.order.commission
        ApplicationContext.app.analyticsService.setCurrency("RUB")
        // the value sent is the fee minus 2.5% of the order total
        ApplicationContext.app.analyticsService.send("payment_received", "show"
                , String.format(Constants.LOCALE_RU, "products(%s);total_products_count(%d);total_products_sum(%f);order_fee(%f);order_total(%f);"
                , "fines", countProducts, cost, commission, cost + commission
                )
                , (commission - (cost + commission) * 2.5 / 100).toInt(), mPayOrder!!.order
        )

    }

    /**
     * Returning true marks the back press as handled only when hosted in MainActivity. Otherwise
     * default handling continues.
     */
    override fun onBackPressed(): Boolean {
        if (activity is MainActivity) {
            (activity as MainActivity).showTaxes()
            return true
        }
        return false
    }

    companion object {
        private const val KEY_NUMBER = "KEY_NUMBER"
        private const val KEY_IS_UIN = "KEY_IS_UIN"
        private const val KEY_ORDER = "KEY_ORDER"

        /**
         * Only this factory sets the keys that initArguments expects, so create the fragment
         * through it.
         */
        fun newInstance(number: String, isUin: Boolean, payOrder: PayOrder): TaxesPayCompleteFragment {
            val arguments = Bundle()
            arguments.run {
                putString(KEY_NUMBER, number)
                putBoolean(KEY_IS_UIN, isUin)
                putSerializable(KEY_ORDER, payOrder)
            }
            val fragment = TaxesPayCompleteFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
