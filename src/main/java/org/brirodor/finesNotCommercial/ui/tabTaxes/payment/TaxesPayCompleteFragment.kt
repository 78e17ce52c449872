/*
 * Shows the screen after a tax order is paid. newInstance packs the order, number and flag into
 * arguments, and initArguments reads them back. initView then fills in the last email, the help
 * button and one inflated row per product in the paid order. It shows the "other taxes" block when
 * the last checked INN still has more taxes than the order covered. The back action and the
 * back-to-list button both open the taxes tab through MainActivity.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.payment

import android.os.Bundle
import android.view.View
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.databinding.FragmentAutonalogPayCompleteBinding
import org.brirodor.finesNotCommercial.databinding.ItemAutonalogTaxBinding
import org.brirodor.finesNotCommercial.extention.getIconAndName
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class TaxesPayCompleteFragment : BaseFragment<FragmentAutonalogPayCompleteBinding>() {

	private var mPayOrder: PayOrder? = null
	private var mNumber: String? = null
	private var mIsUin: Boolean = false

	override fun initArguments() {
		super.initArguments()
		// initTaxesList and hasTaxes both read mPayOrder, so it must be set here before initView
		// runs.
		mPayOrder = requireArguments().getSerializable(KEY_ORDER) as PayOrder
		mNumber = requireArguments().getString(KEY_NUMBER)
		mIsUin = requireArguments().getBoolean(KEY_IS_UIN)
	}

	override fun initView() {

		binding.actionBar.setOnBackClickListener { handleOnBackPressed(activity) }

		BaseApplicationContext.currentFragment = TaxesPayCompleteFragment::class.simpleName

		binding.tvEmail.text = BaseApplicationContext.lastEmail

		binding.btnQuestion.setOnClickListener {
			(activity as? MainActivity)?.showHelp()
		}
		binding.btnQuestion.text = Helper.fromHtml(
			BaseApplicationContext.app.getString(R.string.autonalog_pay_complete_question))

		initTaxesList()

		binding.viewOtherNalogi.visibility = if (hasTaxes()) View.VISIBLE else View.GONE

		binding.btnBackToOutstand.setOnClickListener {
			(activity as? MainActivity)?.showTabTaxes()
		}

	}

	private fun initTaxesList() {

		binding.taxesList.removeAllViews()

		val inflater = activity?.layoutInflater
		if (inflater != null && mPayOrder?.order?.products != null) {
			// taxCount counts down as rows are added, so the row built while it equals 1 is the
			// final one. For example, 3 products give counts 3, 2 and 1, and only the third row is
			// marked last.
			var taxCount = mPayOrder!!.order!!.products!!.size
			// The plural title is used only when the order has more than one product.
			binding.title.setText(
				if (taxCount > 1) R.string.autonalog_pay_complete_taxes_title
				else R.string.autonalog_pay_complete_tax_title)
			mPayOrder?.let {
				for ((_, product) in it.order!!.products!!.withIndex()) {

					// The row is inflated without a parent and then attached by addView on the
					// next line.
					val itemBinding = ItemAutonalogTaxBinding.inflate(inflater, null, false)
					binding.taxesList.addView(initTax(itemBinding, product, taxCount == 1))
					taxCount--

				}
			}
		}

	}

	private fun initTax(binding: ItemAutonalogTaxBinding, product: Order.Product, isLast: Boolean): View {

		// A product without a tax still gets a row, but it is left unfilled. The divider is hidden
		// only inside the name callback.
		product.tax?.let { tax ->
			getIconAndName(tax, requireContext()) { _, name ->

				binding.tvTitle.text = name

				binding.tvCost.text = binding.root.context.getString(R.string.autonalog_pay_cost,
					Helper.formatFloatSum(tax.sum))

				binding.tvUin.text = tax.uin

				if (isLast) {
					binding.divider.gone()
				}

			}
		}

		return binding.root

	}

	/**
	 * Returning true tells the caller the back press was handled by switching to the taxes tab.
	 */
	override fun onBackPressed(): Boolean {

		if (activity is MainActivity) {
			(activity as MainActivity).showTabTaxes()
			return true
		}

		return false

	}

	private fun hasTaxes(): Boolean {

		// For example, 5 taxes on the last INN and 3 paid products give 2, so the block shows.
		// Equal counts hide it.
		return (BaseApplicationContext.lastInn!!.taxes?.size ?: 0) -
				(mPayOrder!!.order!!.products?.size ?: 0) > 0

	}

	companion object {

		private const val KEY_ORDER = "KEY_ORDER"
		private const val KEY_NUMBER = "KEY_NUMBER"
		private const val KEY_IS_UIN = "KEY_IS_UIN"

		fun newInstance(number: String, isUin: Boolean, payOrder: PayOrder): TaxesPayCompleteFragment {

			val bundle = Bundle()
			bundle.putString(KEY_NUMBER, number)
			bundle.putBoolean(KEY_IS_UIN, isUin)
			bundle.putSerializable(KEY_ORDER, payOrder)

			return TaxesPayCompleteFragment().apply {
				arguments = bundle
			}

		}
	}

}
