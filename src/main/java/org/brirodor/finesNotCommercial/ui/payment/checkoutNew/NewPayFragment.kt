/*
 * Holds one order's checkout state: the order from the arguments, its fine ids, the picked and
 * failed ones, and the chosen payment method. initArguments fills this state, and initView builds
 * the expandable fine list once, then only pushes the current method into it and redraws.
 * recreateOrder sends createOrder and gotoPayment sends confirmOrder, each with a callback object
 * that is handed this fragment. Status and payment-method checks are posted on handler as
 * runnables. After payment, RefreshProductsTask marks the fines paid and opens the autopay offer
 * or the completion screen.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.databinding.FragmentPayNewBinding
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.autopay.AutopayFragment
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.payment.checkout.PaySelectCardFragment
import org.brirodor.finesNotCommercial.ui.payment.inputCard.PayWebFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.GooglePay

/**
 * The checkout of the newer layout: the same order flow as checkout.PayFragment (recreate the order
 * for the selection, confirm, card form, status polling), driven by NewPayItemAdapter and the
 * listeners of this package.
 */
class NewPayFragment : BaseFragment<FragmentPayNewBinding>(), PaySelectCardFragment.PaySelectCardListener {

    /**
     * The order this checkout works on. The runnables and most methods dereference it with !!, so
     * initArguments must set it before they run.
     */
    internal var recreatedPayOrder: PayOrder? = null
    private var license: String? = null
    internal var paymentMethod: Order.PaymentMethod? = null
    internal var mAdapter: NewPayItemAdapter? = null
    internal var mIsAndroidPay = false
    internal var mNeedSaveCard = true
    internal var mLastChangeCardClick = 0L
    private var mNeedRecreateOrder = false
    private var mExpandableItemManager: RecyclerViewExpandableItemManager? = null

    /**
     * Every fine id in the order. mSelectedFines starts as a copy of it, and mFailedFineIds holds
     * the ones the order reports as failed.
     */
    internal var mFineIds: MutableList<String> = ArrayList()
    private val mFailedFineIds = ArrayList<String>()
    internal var mSelectedFines: MutableList<String> = ArrayList()
    /**
     * Set to false when the IS_PUSH_FINES_CANCEL_PAY preference was saved, and then no reminder is
     * scheduled.
     */
    internal var mNeedAddRemindFinesCacnelPay = true

    /** The payer's name last entered in a checkout. */
    internal val fio: String get() = BaseApplicationContext.lastFIO

    /**
     * Ids whose FineData is not cached are dropped, so this list can be shorter than
     * mSelectedFines.
     */
    internal val selectedFines: List<FineData> get() = mSelectedFines.mapNotNull { FineData.getCashed(it) }

    internal val interval: Long = 4000
    internal val handler = HandlerFactory()
    internal var runnableIsStart = true
    /**
     * Sends one status request for the current order. startUpdateStatus posts it with no delay.
     */
    internal val runnable = Runnable {
        Services.shtrafyService.orderStatus(recreatedPayOrder!!.order.order_id!!, CheckStatusCallback(this, this))
    }
    /**
     * Requests the order view again. initView posts it when the order came with no payment
     * methods.
     */
    internal val waitPaymentMethods = Runnable {
        Services.shtrafyService.orderView(recreatedPayOrder!!.order.order_id!!, CheckPaymentMethodsCallback(this, this))
    }

    override fun initArguments() {
        // The flag is read and then removed, so it suppresses the reminder for one checkout only.
        mNeedAddRemindFinesCacnelPay = !BaseApplicationContext.preferences.getSaveBooleanField("IS_PUSH_FINES_CANCEL_PAY")
        BaseApplicationContext.preferences.removeField("IS_PUSH_FINES_CANCEL_PAY")
        recreatedPayOrder = requireArguments().getSerializable(PARAM_ORDER) as PayOrder
        license = requireArguments().getString(PARAM_LICENSE)
        // A method that is already set is kept, so an earlier pick survives another run of this
        // method.
        if (paymentMethod == null) paymentMethod = getPaymentMethod(recreatedPayOrder!!)
        mFineIds = recreatedPayOrder!!.getAllFinesInOrder().toMutableList()
        mFailedFineIds.addAll(recreatedPayOrder!!.getFailedFines())
        mSelectedFines.clear()
        mSelectedFines.addAll(mFineIds)
        if (mNeedAddRemindFinesCacnelPay) LocalNotificationsReceiver.addRemindFinesCancelPayPush(selectedFines)
    }

    internal fun getPaymentMethod(payOrder: PayOrder): Order.PaymentMethod? = payOrder.order.getDefaultPaymentMethod()

    override fun onStart() {
        super.onStart()
        // setNeedRecreateOrder arms this. recreateOrderWithoutPay clears the flag, so the order is
        // rebuilt once per arming.
        if (mNeedRecreateOrder) recreateOrderWithoutPay()
    }

    public override fun initView(view: View?) {
        super.initView(view)
        // The adapter is built once. Later calls, such as from selectCard, only hand it the new
        // method and redraw.
        if (binding.finesList.adapter == null) {
            mExpandableItemManager = RecyclerViewExpandableItemManager(null).apply { setOnGroupExpandListener(NewPayFragmentGroupExpandListener) }
            // Order fines come first, then failed ones not already listed. Ids [a, b] with failed
            // [b, c] give [a, b, c].
            mAdapter = NewPayItemAdapter((mFineIds + mFailedFineIds.filter { it !in mFineIds }).toMutableList(), mSelectedFines, mFailedFineIds,
                paymentMethod, NewPayFragmentOnViewCreatedListener(this), recreatedPayOrder, fio)
            binding.finesList.layoutManager = LinearLayoutManager(activity)
            binding.finesList.adapter = mExpandableItemManager!!.createWrappedAdapter(mAdapter!!)
            mExpandableItemManager!!.attachRecyclerView(binding.finesList)
        }
        mAdapter?.mPaymentMethod = paymentMethod
        val paymeths = recreatedPayOrder!!.order.paymeths
        // When the method list is null or empty, the order is requested again after interval,
        // which is 4000 ms.
        if (paymeths == null || paymeths.isEmpty()) handler.postDelayed(waitPaymentMethods, interval)
        updateValues()
    }

    internal fun updateValues() {
        mAdapter?.notifyDataSetChanged()
    }

    internal fun onPayClicked() {
        // Records whether the chosen method's instrument is PAY_ANDROID_PAY_INSTRUMENT before the
        // redraw, where the adapter now validates required fields.
        mIsAndroidPay = paymentMethod?.instrument == Constants.PAY_ANDROID_PAY_INSTRUMENT
        mAdapter?.setNeedValidateRequiredFields(true)
        updateValues()
    }

    internal fun checkSupportGooglePay(onComplete: (Boolean) -> Unit) {
        // Without a readiness request, the wallet is not asked and onComplete gets false at once.
        val request = GooglePay.getIsReadyToPayRequest() ?: return onComplete(false)
        Wallet.getPaymentsClient(requireActivity(), Wallet.WalletOptions.Builder().setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION).build())
            .isReadyToPay(IsReadyToPayRequest.fromJson(request.toString()))
            .addOnCompleteListener(CheckSupportGooglePayListener(onComplete))
    }

    /** Google Pay is offered only where the wallet says it is ready; where it is not, the user is told so. */
    internal fun payUseAndroidPay(payOrder: PayOrder?, fio: String?, email: String?, address: String?, phone: String?) {
        WaitDialogFragment.hide()
        checkSupportGooglePay { ready ->
            if (!ready) Toast.makeText(activity, R.string.google_wallet_unavailable, Toast.LENGTH_LONG).show()
        }
    }

    /** The token was handed over with the confirmation; what is left is to wait for the order to be paid. */
    internal fun callBillMobilePayment(token: String) {
        startUpdateStatus()
    }

    internal fun startUpdateStatus() {
        runnableIsStart = true
        handler.postDelayed(runnable, 0)
    }

    internal fun recreateOrderWithoutPay() {
        WaitDialogFragment.showFullscreen(R.string.fines_minute_2, R.string.fines_change_fine_info_2, parentFragmentManager)
        mNeedRecreateOrder = false
        // Sends at most the first 30 selected ids, joined with commas. With 35 selected, the last
        // five are left out of the new order. The false flag is what differs from recreateOrder.
        Services.shtrafyService.createOrder(mSelectedFines.take(MAX_FINES_FOR_PAY_ALL).joinToString(","), false, RecreateOrderWithoutPayCallback(this, this))
    }

    internal fun recreateOrder(fio: String?, email: String?, address: String?, phone: String?) {
        WaitDialogFragment.showFullscreen(R.string.fines_minute_2, R.string.fines_change_fine_info_2, parentFragmentManager)
        Services.shtrafyService.createOrder(mSelectedFines.take(MAX_FINES_FOR_PAY_ALL).joinToString(","), true, RecreateOrderCallback(this, fio, email, address, phone, this))
    }

    internal fun gotoPayment(payOrder: PayOrder?, orderPaymentMethod: Order.PaymentMethod?, fio: String?, email: String?, address: String?, phone: String?) {
        // Falls back to the order's default method. When both are null, the !! on the next line
        // throws.
        val method = orderPaymentMethod ?: getPaymentMethod(recreatedPayOrder!!)
        payOrder!!.order.selectablePaymentMethod = method!!.name
        WaitDialogFragment.showFullscreen(R.string.fines_minute_2, R.string.fines_change_fine_info_2, parentFragmentManager)
        val required = payOrder.getRequiredFields()
        // Document type and number are sent only when the order lists them as required. license is
        // null when newInstance got none.
        val docType = if ("doc_type" in required) Constants.DOC_TYPE_24 else null
        val docNumber = if ("doc_number" in required) license else null
        // A non-empty name is saved and read back through fio on the next checkout. The email is
        // saved the same way.
        if (!fio.isNullOrEmpty()) BaseApplicationContext.setLastFIO(fio)
        if (!email.isNullOrEmpty()) BaseApplicationContext.setLastEmail(email)
        // A null or empty address is replaced by the address_default string before it is sent.
        val addrs = if (address.isNullOrEmpty()) getString(R.string.address_default) else address
        Services.shtrafyService.confirmOrder(payOrder.order.order_id!!, null, fio, email, phone, addrs, method.name, docType, docNumber,
            GotoPaymentCallback(this, payOrder, method, fio ?: "", email ?: "", addrs, phone ?: "", this))
    }

    override fun selectCard(card_id: String) {
        // A card id that matches no payment method keeps the current one. initView then redraws
        // without rebuilding the adapter.
        paymentMethod = recreatedPayOrder!!.order.paymeths?.firstOrNull { it.bank_card?.bank_card_id == card_id } ?: paymentMethod
        initView(view)
    }

    override fun selectPaymentMethod(name: String) {
        paymentMethod = recreatedPayOrder!!.order.paymeths?.firstOrNull { it.name == name } ?: paymentMethod
        initView(view)
    }

    /**
     * Refreshes the paid fines and the autopay after payment. A card payment the user chose to keep
     * the card for goes on to the autopay offer; any other to the completion screen.
     */
    inner class RefreshProductsTask(private val isAdded: Boolean, private val withCard: Boolean) : AsyncTask<Void, Void, Unit>() {
        override fun onPreExecute() {
            WaitDialogFragment.show("", parentFragmentManager)
        }

        /**
         * Runs off the main thread, so fineView is called directly. An exception ends the loop and
         * skips finesDidChange, but onPostExecute still runs.
         */
        override fun doInBackground(vararg params: Void) {
            try {
                for (product in recreatedPayOrder!!.order.products.orEmpty()) {
                    // Each product with a fine id is marked paid in preferences, and every cached
                    // copy of that fine is refreshed from the server.
                    val fineId = product.fine_id ?: continue
                    BaseApplicationContext.preferences.payedItem(fineId)
                    FineData.getAll(fineId).forEach { it.update(Services.shtrafyService.fineView(fineId).data) }
                }
                FineData.finesDidChange()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        override fun onPostExecute(result: Unit) {
            // The autopay offer needs both a card payment and mNeedSaveCard. isAdded is passed on
            // as hasSavedCard.
            if (withCard && mNeedSaveCard) showAutopay(isAdded) else showPayComplete()
        }
    }

    internal fun showAutopay(hasSavedCard: Boolean) {
        // With a saved card, the offer opens at once. Otherwise the cards are fetched first and
        // ShowAutopayCallback continues from there.
        if (hasSavedCard) {
            WaitDialogFragment.hide()
            (activity as? StatedActivity)?.showFragment(AutopayFragment.newInstance(recreatedPayOrder!!, hasSavedCard), true)
        } else {
            Services.shtrafyService.getCards(ShowAutopayCallback(this, hasSavedCard, this))
        }
    }

    internal fun showPayComplete() {
        Services.shtrafyService.getCards(ShowPayCompleteCallback(this, this))
    }

    fun setNeedRecreateOrder(needRecreateOrder: Boolean) {
        mNeedRecreateOrder = needRecreateOrder
    }

    companion object {
        private const val MAX_FINES_FOR_PAY_ALL = 30
        private const val PARAM_ORDER = "PARAM_ORDER"
        private const val PARAM_LICENSE = "PARAM_LICENSE"

        fun newInstance(payOrder: PayOrder, license: String?): NewPayFragment {
            val fragment = NewPayFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(PARAM_ORDER, payOrder)
                // A null license is left out of the bundle, and getString then returns null.
                if (license != null) putString(PARAM_LICENSE, license)
            }
            return fragment
        }
    }
}
