/*
 * Runs the checkout screen for a fines order, or a road-charge order, taken from the fragment
 * arguments. It lists the order's fines in an expandable RecyclerView through PayItemAdapter and
 * pays in one of two ways. The Google Wallet path goes masked wallet, then full wallet, then
 * confirmOrder with the wallet token. The card or method path sends confirmOrder with contact and
 * document fields. mSelectedFines is the shared selection that cost, commission, recreated orders
 * and the reminder push all read, and network replies go to the PayFragment* callback classes,
 * which receive this fragment. initView and onViewCreated need initArguments to have already
 * filled recreatedPayOrder and the fine id lists.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wallet.Cart
import com.google.android.gms.wallet.FullWallet
import com.google.android.gms.wallet.FullWalletRequest
import com.google.android.gms.wallet.LineItem
import com.google.android.gms.wallet.MaskedWallet
import com.google.android.gms.wallet.MaskedWalletRequest
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.gson.JsonSyntaxException
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.AutopayData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.features.roads.presentation.models.RoadChargeUiModel
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.autopay.AutopayFragment
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class PayFragment : BaseSubWhiteFragment(), PaySelectCardFragment.PaySelectCardListener {

    companion object {

        /**
         * Caps how many selected fine ids getFirstMaxFinesString puts into a recreated order: with
         * 45 selected, only the first 30 in selection order are sent.
         */
        internal val MAX_FINES_FOR_PAY_ALL = 30

        /**
         * PARAM_LICENSE is optional. When it is absent, getString gives null, so gotoPayment sends
         * a null doc_number even when that field is required.
         */
        private val PARAM_ORDER = "PARAM_ORDER"
        private val PARAM_LICENSE = "PARAM_LICENSE"

        private val TAG = "PayFragment"

        /**
         * Both wallet codes go to handleWalletResult, which tells a masked wallet from a full
         * wallet by the extras in the Intent, not by the code.
         */
        private val REQUEST_CODE_MASKED_WALLET = 1234
        private val REQUEST_CODE_RESOLVE_LOAD_FULL_WALLET = 1235

        /**
         * The same key is used in the arguments, written in onStop, and in the saved-instance
         * bundle; onViewCreated reads the arguments copy first.
         */
        private val SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "PayFragmentExpandableItemManager"

        /**
         * Sent as doc_type only when the order lists doc_type among its required fields.
         */
        private val DOC_TYPE_24 = "24"

        /**
         * The order is stored as Serializable. The license key is skipped when null, so
         * initArguments reads it back as null.
         */
        fun newInstance(payOrderData: PayOrder, license: String?): PayFragment {
            val bundle = Bundle()
            bundle.putSerializable(PARAM_ORDER, payOrderData)
            if (license != null) {
                bundle.putString(PARAM_LICENSE, license)
            }

            val fragment = PayFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The checkout of a toll-road order: the road charges it pays ride along in the arguments.
         */
        fun newInstanceForRoads(paymentUrl: PayOrder, canGoBack: Boolean, chargeList: List<RoadChargeUiModel>, singleChargeId: Long?): PayFragment {
            // Passes no license, so doc_number stays null for road orders. singleChargeId is
            // stored only when present, so a missing id means the key is absent rather than a
            // sentinel value.
            val fragment = newInstance(paymentUrl, null)
            fragment.arguments!!.putBoolean(PARAM_CAN_GO_BACK, canGoBack)
            fragment.arguments!!.putParcelableArrayList(PARAM_ROAD_CHARGES, ArrayList(chargeList))
            if (singleChargeId != null) fragment.arguments!!.putLong(PARAM_SINGLE_CHARGE_ID, singleChargeId)
            return fragment
        }

        private val PARAM_CAN_GO_BACK = "PARAM_CAN_GO_BACK"
        private val PARAM_ROAD_CHARGES = "PARAM_ROAD_CHARGES"
        private val PARAM_SINGLE_CHARGE_ID = "PARAM_SINGLE_CHARGE_ID"

    }

    /**
     * The order as received. Everything after initArguments reads recreatedPayOrder instead, which
     * starts as this same object.
     */
    private var payOrder: PayOrder? = null
    private var license: String? = null
    // The toll-road charges a road order pays (newInstanceForRoads); null for fines. Its card form
    // ends on the road payment's completion with them.
    internal var roadCharges: List<RoadChargeUiModel>? = null

    /**
     * Set from the order's default in initArguments only while still null, so a method chosen
     * through selectCard or selectPaymentMethod is kept.
     */
    internal var paymentMethod: Order.PaymentMethod? = null

    private var mGoogleApiClient: GoogleApiClient? = null

    internal var mAdapter: PayItemAdapter? = null
    /**
     * Status polling, wallet carts, required-field checks, analytics and autopay all read this
     * order, so every method that uses it needs a non-null value with an order_id.
     */
    internal var recreatedPayOrder: PayOrder? = null
    /**
     * True after onAndroidPayClick and false after payFines. needValidateRequiredFields itself
     * never reads it.
     */
    internal var mIsAndroidPay: Boolean = false

    /**
     * Set through setNeedRecreateOrder and acted on in onStart. recreateOrderWithoutPay clears it
     * before its request, so one request causes one recreation.
     */
    private var mNeedRecreateOrder = false

    private var mRecyclerView: RecyclerView? = null
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null
    private var mRecyclerViewExpandableItemManager: RecyclerViewExpandableItemManager? = null

    /**
     * Names compared against the order's required fields in isRequiredField to decide whether
     * gotoPayment sends doc_type and doc_number.
     */
    val FIELD_DOC_TYPE = "doc_type"
    val FIELD_DOC_NUMBER = "doc_number"

    /**
     * mFineIds holds the fine ids of the order's products, in product order. mFailedFineIds comes
     * from getFailedFines. mSelectedFines starts equal to mFineIds and is handed to
     * PayItemAdapter, so cost and commission follow the adapter's selection.
     */
    internal var mFineIds: MutableList<String> = ArrayList()
    private val mFailedFineIds = ArrayList<String>()
    internal var mSelectedFines: MutableList<String> = ArrayList()

    /**
     * The plural title is used only when the order has more than one fine id; zero or one id gives
     * the singular title.
     */
    override fun getTitle(): String
        = if (mFineIds.size > 1) {
            ApplicationContext.app.getString(R.string.fine_payment_fines_title)
        } else {
            ApplicationContext.app.getString(R.string.fine_payment_fine_title)
        }


    /**
     * Resolves each selected id through FineData.getCashed and silently drops ids that have no
     * cached entry. The list keeps the order of mSelectedFines.
     */
    internal val selectedFines: List<FineData>
        get() {
            val cached = ArrayList<FineData>()

            for (id in mSelectedFines) {
                val item = FineData.getCashed(id)
                if (item != null) {
                    cached.add(item)
                }
            }

            return cached
        }

    /**
     * False when the IS_PUSH_FINES_CANCEL_PAY preference was set. initArguments removes that
     * preference right after reading it, so it suppresses the reminder for a single opening only.
     */
    internal var mNeedAddRemindFinesCacnelPay = true

    /**
     * Delay in milliseconds before waitPaymentMethods runs. The status runnable is posted with no
     * delay.
     */
    internal val interval: Long = 4000
    /**
     * A no-argument Handler binds to the looper of the thread that builds the fragment, so both
     * runnables run on that thread.
     */
    internal val handler = Handler()
    /**
     * Toggled by startUpdateStatus and stopUpdateStatus. The runnable does not check it, so any
     * decision to repost rests with whoever reads the flag.
     */
    internal var runnableIsStart = true
    /**
     * Each post makes one orderStatus request for the current order.
     */
    internal val runnable: Runnable = object : Runnable {
        override fun run() {
            CheckStatus()
        }
    }

    /**
     * Each post makes one orderView request; it is queued from initView when the order arrived
     * with no payment methods.
     */
    internal val waitPaymentMethods: Runnable = object : Runnable {
        override fun run() {
            CheckPaymentMethods()
        }
    }

    /**
     * Both !! operators throw when recreatedPayOrder or its order_id is null.
     */
    private fun CheckStatus() {
        Services.shtrafyService.orderStatus(recreatedPayOrder!!.order.order_id!!, PayFragmentCheckStatusCallback(this, this))
    }

    private fun CheckPaymentMethods() {
        Services.shtrafyService.orderView(recreatedPayOrder!!.order.order_id!!, PayFragmentCheckPaymentMethodsCallback(this, this))
    }

    /**
     * Steps run in order: read the reminder flag, read the arguments, pick the default method,
     * collect fine ids, add failed ids, reset the selection to all fines, then schedule the
     * reminder.
     */
    override fun initArguments() {
        mNeedAddRemindFinesCacnelPay = !ApplicationContext.preferences.getSaveBooleanField("IS_PUSH_FINES_CANCEL_PAY")
        ApplicationContext.preferences.removeField("IS_PUSH_FINES_CANCEL_PAY")
        payOrder = arguments!!.getSerializable(PARAM_ORDER) as PayOrder
        recreatedPayOrder = payOrder
        license = arguments!!.getString(PARAM_LICENSE)
        roadCharges = arguments!!.getParcelableArrayList(PARAM_ROAD_CHARGES)

        // Keeps a method already chosen.
        if (paymentMethod == null) {
            paymentMethod = getPaymentMethod(recreatedPayOrder!!)
        }

        mFineIds = getFinesIds(recreatedPayOrder!!.order)

        if (recreatedPayOrder!!.getFailedFines() != null) {
            mFailedFineIds.addAll(recreatedPayOrder!!.getFailedFines())
        }

        // Clearing before addAll stops a repeated call from doubling the selection.
        mSelectedFines.clear()
        mSelectedFines.addAll(mFineIds)

        // The reminder receives selectedFines, so it covers only the selected fines that are
        // present in the local cache.
        if (mNeedAddRemindFinesCacnelPay) {
            LocalNotificationsReceiver.addRemindFinesCancelPayPush(selectedFines)
        }
    }

    /**
     * Returns the order's default payment method, which may be null. gotoPayment and initArguments
     * both fall back to it.
     */
    internal fun getPaymentMethod(payOrder: PayOrder): Order.PaymentMethod? {
        return payOrder.order.getDefaultPaymentMethod()
    }

    override fun getViewId(): Int
        = R.layout.fragment_pay

    /**
     * Because the recreation runs in onStart, a request made while the fragment was stopped runs
     * when it comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()
        if (mNeedRecreateOrder) {
            recreateOrderWithoutPay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var savedState: Parcelable? = null
        // The arguments copy covers a view rebuilt from the back stack, where savedInstanceState
        // is null. onSaveInstanceState clears that copy so the bundle version wins after process
        // recreation.
        if (arguments != null) {
            savedState = arguments!!.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER)
        }
        if (savedState == null) {
            if (savedInstanceState != null) {
                savedState = savedInstanceState.getParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER)
            }
        }

        mRecyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(savedState)
        mRecyclerView = aq.id(R.id.finesList).view as? RecyclerView
        mRecyclerView!!.layoutManager = LinearLayoutManager(activity)

        // The wallet client is built once per fragment. enableAutoManage ties its connection to
        // the activity's lifecycle, and a failed connection only logs and shows a toast. If
        // building throws, the exception is printed and mGoogleApiClient stays null, and that null
        // is passed on to the adapter.
        if (mGoogleApiClient == null && activity != null) {
            try {
                mGoogleApiClient = GoogleApiClient.Builder(activity!!)
                        .addApi(Wallet.API, Wallet.WalletOptions.Builder()
                                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                                .build())
                        .enableAutoManage(activity!!,
                                object : GoogleApiClient.OnConnectionFailedListener {
                                    override fun onConnectionFailed(result: ConnectionResult) {
                                        Log.e(TAG, "onConnectionFailed:" + result.errorMessage)

                                        Toast.makeText(this@PayFragment.activity, "Google Play Services error", Toast.LENGTH_SHORT).show()
                                    }
                                })
                        .build()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        //adapter
        mAdapter = PayItemAdapter(activity, mGoogleApiClient, getUnionFines(mFineIds, mFailedFineIds).toMutableList<String?>(), mSelectedFines, mFailedFineIds, paymentMethod, PayFragmentPayAdapterListener(this), recreatedPayOrder)
        // The adapter's list is the union of order fines and failed fines: failed ids are appended
        // after the order's ids and duplicates are skipped. The expandable manager then wraps the
        // adapter.
        mWrappedAdapter = mRecyclerViewExpandableItemManager!!.createWrappedAdapter(mAdapter!!)

        val animator = RefactoredDefaultItemAnimator()
        // With change animations off, the notifyChildItemChanged calls in updateValues and
        // needValidateRequiredFields update the row without a crossfade.
        animator.supportsChangeAnimations = false
        mRecyclerView!!.adapter = mWrappedAdapter
        mRecyclerView!!.itemAnimator = animator
        mRecyclerView!!.setHasFixedSize(false)
        // Attached after the adapter and animator are set on the RecyclerView.
        mRecyclerViewExpandableItemManager!!.attachRecyclerView(mRecyclerView!!)
    }

    /**
     * Request code 1 is handled as a plain error report. data!! throws when no Intent comes back.
     * A missing error extra gives 0, which falls into handleError's else branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_MASKED_WALLET) {
            handleWalletResult(resultCode, data)
        } else if (requestCode == REQUEST_CODE_RESOLVE_LOAD_FULL_WALLET) {
            handleWalletResult(resultCode, data)
        } else if (requestCode == 1) {
            val errorCode = data!!.getIntExtra(WalletConstants.EXTRA_ERROR_CODE, 0)
            handleError(errorCode)
        }
    }


    /**
     * With RESULT_OK, a full wallet goes on to fetchTransactionStatus. Anything else is treated as
     * a masked wallet, and a full wallet is requested, which returns under
     * REQUEST_CODE_RESOLVE_LOAD_FULL_WALLET. RESULT_OK with null data does nothing, and unknown
     * result codes report -1 when there is no Intent.
     */
    private fun handleWalletResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> if (data != null) {
                if (data.hasExtra(WalletConstants.EXTRA_FULL_WALLET)) {
                    val fullWallet = data.getParcelableExtra<FullWallet>(WalletConstants.EXTRA_FULL_WALLET)
                    fetchTransactionStatus(fullWallet!!)
                } else {
                    val maskedWallet = data.getParcelableExtra<MaskedWallet>(WalletConstants.EXTRA_MASKED_WALLET)
                    // The full-wallet cart totals recreatedPayOrder's order.total and itemizes
                    // every product through buildLineItems.
                    val fullWalletRequest = FullWalletRequest.newBuilder()
                            .setGoogleTransactionId(maskedWallet!!.googleTransactionId)
                            .setCart(Cart.newBuilder()
                                    .setCurrencyCode("RUB")
                                    .setTotalPrice(recreatedPayOrder!!.order.total.toString())
                                    .setLineItems(buildLineItems(recreatedPayOrder!!)).build())
                            .build()
                    Wallet.Payments.loadFullWallet(mGoogleApiClient, fullWalletRequest, REQUEST_CODE_RESOLVE_LOAD_FULL_WALLET)
                }
            }

            Activity.RESULT_CANCELED -> {
                // do nothing.
            }

            else -> {
                val errorCode = if (data != null) data.getIntExtra(WalletConstants.EXTRA_ERROR_CODE, -1) else -1
                handleError(errorCode)
            }
        }
    }

    /**
     * Every branch shows a long toast. Only 406 uses the spending-limit text; the listed codes and
     * the else branch build the same message, so -1 shows the unavailable text with error code -1.
     */
    protected fun handleError(errorCode: Int) {
        when (errorCode) {
            402, 404, 405, 409, 411, 412, 413 -> Toast.makeText(activity, ApplicationContext.app.getString(R.string.google_wallet_unavailable) + "\n" + ApplicationContext.app.getString(R.string.error_code, errorCode), Toast.LENGTH_LONG).show()
            406 ->
                // Uh oh! The user has exceeded their spending limit.
                Toast.makeText(activity, ApplicationContext.app.getString(R.string.spending_limit_exceeded, errorCode), Toast.LENGTH_LONG).show()
            else -> Toast.makeText(activity, ApplicationContext.app.getString(R.string.google_wallet_unavailable) + "\n" + ApplicationContext.app.getString(R.string.error_code, errorCode), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * When the wallet returns no token, nothing is shown or sent. Otherwise a wait dialog opens
     * and the token is confirmed under the method name "Android Pay".
     */
    internal fun fetchTransactionStatus(fullWallet: FullWallet) {
        val paymentMethodToken = fullWallet.paymentMethodToken
        if (paymentMethodToken != null) {
            Log.d(TAG, "PaymentMethodToken received")

            WaitDialogFragment.show("", fragmentManager)

            Services.shtrafyService.confirmOrder(recreatedPayOrder!!.order.order_id!!, "Android Pay", paymentMethodToken.token, PayFragmentFetchTransactionStatusCallback(this, fullWallet, this))
        }
    }

    /**
     * Sets the flag and posts the status check at once on handler.
     */
    internal fun startUpdateStatus() {
        Log.e("PayFragment", "startUpdateStatus")
        runnableIsStart = true
        handler.postDelayed(runnable, 0)
    }

    /**
     * Only clears the flag; a post already queued on handler still runs.
     */
    private fun stopUpdateStatus() {
        Log.e("PayFragment", "stopUpdateStatus")
        runnableIsStart = false
    }

    /**
     * Queues the payment-method reload when paymeths is null or empty, refreshes the values row,
     * then reports analytics. products!! throws when the order has no product list.
     */
    public override fun initView(view: View?) {
        super.initView(view)
        updateWaitPaymentMethods(recreatedPayOrder!!.order.paymeths == null || recreatedPayOrder!!.order.paymeths!!.isEmpty())
        updateValues()

        ApplicationContext.app.analyticsService.sendExternalAddToCart("external_analytics", recreatedPayOrder!!.order)

        if (recreatedPayOrder!!.order.products!!.isEmpty()) {
            ApplicationContext.app.analyticsService.send("checkout",
                    "all_fines_failed",
                    null)
        } else {
            // Example: two selected fines, each with cost 500 and price 550, give cost 1000,
            // commission 100, order_total 1100 and order_profit 100 − 1100 × 2.5 / 100 = 72.5.
            // order_products_count is the number of products minus the number of failed fines.
            val cost = getCost(recreatedPayOrder)
            val commission = getCommission(recreatedPayOrder)

            // order profit is the fee minus 2.5% of the order total
            ApplicationContext.app.analyticsService.send("checkout",
                    "show",
                    String.format(Constants.LOCALE_RU, "products(%s);total_products_count(%d);failed_products_count(%d);order_products_count(%d);total_products_sum(%f);order_fee(%f);order_total(%f);order_profit(%f);required_fields(%s)",
                            "fines",
                            recreatedPayOrder!!.order.products!!.size,
                            recreatedPayOrder!!.getFailedFines().size,
                            recreatedPayOrder!!.order.products!!.size - recreatedPayOrder!!.getFailedFines().size,
                            cost,
                            commission,
                            cost + commission,
                            commission.toDouble() - (cost + commission).toDouble() * 2.5 / 100,
                            Helper.getRequiredFieldsString(recreatedPayOrder!!.getRequiredFields())
                    ))
        }
    }

    /**
     * Marks the wallet path and asks the adapter to validate required fields; this method starts
     * no payment itself.
     */
    internal fun onAndroidPayClick() {
        mIsAndroidPay = true
        needValidateRequiredFields()
    }

    /**
     * The estimate is cost plus commission over the selected fines only, formatted by
     * Helper.formatFloatSum. The token uses the network-token type with the publicKey resource,
     * and the masked wallet returns through onActivityResult under REQUEST_CODE_MASKED_WALLET.
     * payOrder!! throws on null.
     */
    internal fun payUseAndroidPay(payOrder: PayOrder?) {
        val priceSum = getCost(payOrder)
        val commission = getCommission(payOrder)

        val priceSumAndCommisionStr = Helper.formatFloatSum(priceSum + commission)

        val walletOptions = PaymentMethodTokenizationParameters.newBuilder()
                .setPaymentMethodTokenizationType(WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_NETWORK_TOKEN)
                .addParameter("publicKey", ApplicationContext.app.getString(R.string.public_key))
                .build()

        val request = MaskedWalletRequest.newBuilder()
                .setMerchantName("Example Merchant")
                .setCurrencyCode("RUB")
                .setEstimatedTotalPrice(priceSumAndCommisionStr)
                .setCart(Cart.newBuilder()
                        .setCurrencyCode("RUB")
                        .setTotalPrice(priceSumAndCommisionStr)
                        .setLineItems(buildLineItems(payOrder!!))
                        .build())
                .setPaymentMethodTokenizationParameters(walletOptions)
                .build()

        Wallet.Payments.loadMaskedWallet(mGoogleApiClient, request, REQUEST_CODE_MASKED_WALLET)
    }

    /**
     * Adds three items per product, whether selected or not: the product itself at its price, a
     * SHIPPING line for its cost, and a TAX line for price minus cost. For price 550 and cost 500,
     * the lines are 550, 500 and 50.
     */
    private fun buildLineItems(payOrder: PayOrder): List<LineItem> {
        val ret = ArrayList<LineItem>()
        for (product in payOrder.order.products!!) {
            ret.add(LineItem.newBuilder()
                    .setCurrencyCode("RUB")
                    .setDescription(product.fine_id)
                    .setQuantity("1")
                    .setUnitPrice(product.price.toString())
                    .setTotalPrice(product.price.toString())
                    .build())

            ret.add(LineItem.newBuilder()
                    .setCurrencyCode("RUB")
                    .setDescription("fine")
                    .setRole(LineItem.Role.SHIPPING)
                    .setTotalPrice(product.cost.toString())
                    .build())

            ret.add(LineItem.newBuilder()
                    .setCurrencyCode("RUB")
                    .setDescription("commission")
                    .setRole(LineItem.Role.TAX)
                    .setTotalPrice((product.price - product.cost).toString())
                    .build())
        }

        return ret
    }


    /**
     * Posts the reload once after interval and does nothing when needWait is false.
     */
    private fun updateWaitPaymentMethods(needWait: Boolean) {
        if (needWait) {
            handler.postDelayed(waitPaymentMethods, interval)
        }
    }

    /**
     * Stores the expand or collapse state in the arguments so it survives the view being rebuilt
     * from the back stack.
     */
    override fun onStop() {
        super.onStop()

        // save current state
        if (mRecyclerViewExpandableItemManager != null) {
            arguments!!.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, mRecyclerViewExpandableItemManager?.savedState)
        }
    }

    /**
     * Releases the manager, detaches the animator and adapter, and then releases the wrapped
     * adapter. Nulling these fields turns updateValues and needValidateRequiredFields into no-ops
     * after the view is gone.
     */
    override fun onDestroyView() {
        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager!!.release()
            mRecyclerViewExpandableItemManager = null
        }
        if (mRecyclerView != null) {
            mRecyclerView!!.itemAnimator = null
            mRecyclerView!!.adapter = null
            mRecyclerView = null
        }
        if (mWrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(mWrappedAdapter)
            mWrappedAdapter = null
        }

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (mRecyclerViewExpandableItemManager != null) {
            // Clears the arguments copy so the next onViewCreated uses the state from outState.
            arguments!!.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, null)
            outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, mRecyclerViewExpandableItemManager?.savedState)
        }
    }

    /**
     * Refreshes the first child of group 1 so its values redraw. Without a view, the call does
     * nothing.
     */
    internal fun updateValues() {
        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager!!.notifyChildItemChanged(1, 0)
        }
    }

    internal fun payFines() {
        mIsAndroidPay = false
        needValidateRequiredFields()
    }

    /**
     * Sets the adapter's validation flag, redraws the same child and scrolls to the last item.
     * When the RecyclerView or its adapter is null, the Elvis default of 1 makes the target
     * position 0.
     */
    private fun needValidateRequiredFields() {
        if (mAdapter != null) {
            mAdapter!!.setNeedValidateRequiredFields(true)
        }

        if (mRecyclerViewExpandableItemManager != null) {
            mRecyclerViewExpandableItemManager!!.notifyChildItemChanged(1, 0)
        }

        val manager = mRecyclerView?.layoutManager as? LinearLayoutManager
        manager?.scrollToPosition((mRecyclerView?.adapter?.itemCount ?: 1) - 1)
    }

    /**
     * Sends false as the second argument, where recreateOrder sends true. The flag is cleared
     * before the request, so onStart does not repeat it.
     */
    internal fun recreateOrderWithoutPay() {
        WaitDialogFragment.showFullscreen(R.string.fines_minute_2, R.string.fines_change_fine_info_2, fragmentManager)

        mNeedRecreateOrder = false
        val finesString = getFirstMaxFinesString(mSelectedFines)
        Services.shtrafyService.createOrder(finesString, false, PayFragmentRecreateOrderWithoutPayCallback(this, finesString, this))
    }

    /**
     * The contact fields are not sent here; they travel into the callback along with the fines
     * string.
     */
    internal fun recreateOrder(fio: String?, email: String?, address: String?, phone: String?) {
        WaitDialogFragment.showFullscreen(R.string.fines_minute_2, R.string.fines_change_fine_info_2, fragmentManager)

        val finesString = getFirstMaxFinesString(mSelectedFines)
        Services.shtrafyService.createOrder(finesString, true, PayFragmentRecreateOrderCallback(this, fio, email, address, phone, finesString, this))
    }

    /**
     * Each id is prefixed with a comma and the first character is dropped, so ["a","b","c"] gives
     * ",a,b,c" and then "a,b,c". An empty list gives "". The loop stops after the 30th id.
     */
    private fun getFirstMaxFinesString(fines: List<String>): String {
        val builder = StringBuilder()
        var i = 0
        for (fine_id in fines) {
            i++
            builder.append(",").append(fine_id)
            if (i >= MAX_FINES_FOR_PAY_ALL) {
                break
            }
        }

        val finesStr = builder.toString()
        return if (finesStr.isEmpty()) "" else finesStr.substring(1)
    }


    /**
     * Falls back to the order's default method, and paymentMethod!! throws when both are null. It
     * records analytics, sets selectablePaymentMethod on the order, works out the document fields,
     * remembers the contact fields and fills in a default address. The confirmation callback
     * receives the same values.
     */
    internal fun gotoPayment(payOrder: PayOrder?, orderPaymentMethod: Order.PaymentMethod?, fio: String?, email: String?, address: String?, phoneNumber: String?) {
        var paymentMethod = orderPaymentMethod
        if (paymentMethod == null) {
            paymentMethod = getPaymentMethod(recreatedPayOrder!!)
        }

        val cost = getCost(payOrder)
        val commission = getCommission(payOrder)

        // order profit is the fee minus 2.5% of the order total
        ApplicationContext.app.analyticsService.send("checkout",
                "pay",
                String.format(Constants.LOCALE_RU, "products(%s);total_products_count(%d);total_products_sum(%f);order_fee(%f);order_total(%f);order_profit(%f);payment_method(%s);",
                        "fines",
                        payOrder!!.order.products!!.size,
                        cost,
                        commission,
                        cost + commission,
                        commission.toDouble() - (cost + commission).toDouble() * 2.5 / 100,
                        paymentMethod!!.name
                ))

        payOrder.order.selectablePaymentMethod = paymentMethod.name

        WaitDialogFragment.showFullscreen(R.string.fines_minute_2, R.string.fines_change_fine_info_2, fragmentManager)

        // Example: with required fields ["doc_number"], doc_type is null and doc_number is the
        // license, which is itself null for fragments built without one.
        val doc_type = if (isRequiredField(FIELD_DOC_TYPE)) DOC_TYPE_24 else null
        val doc_number = if (isRequiredField(FIELD_DOC_NUMBER)) license else null

        // Only non-empty name and email values replace the remembered ones, so a blank form keeps
        // the previous values.
        if (!fio.isNullOrEmpty()) {
            ApplicationContext.setLastFIO(fio)
        }
        if (!email.isNullOrEmpty()) {
            ApplicationContext.setLastEmail(email)
        }

        var currentEditAddress = address
        // A null or empty address is replaced with the address_default resource before sending.
        if (address.isNullOrEmpty()) {
            currentEditAddress = ApplicationContext.app.getString(R.string.address_default)
        }


        sendMetric(paymentMethod)

        Services.shtrafyService.confirmOrder(payOrder.order.order_id!!, null, fio, email, phoneNumber, currentEditAddress, paymentMethod.name, doc_type, doc_number, PayFragmentGotoPaymentCallback(this, payOrder, paymentMethod, fio, email, currentEditAddress, phoneNumber, this))
    }


    /**
     * A linear scan of the order's required fields. A null list counts as no required fields and
     * returns false.
     */
    private fun isRequiredField(field: String): Boolean {
        if (recreatedPayOrder!!.getRequiredFields() != null) {
            for (regField in recreatedPayOrder!!.getRequiredFields()) {
                if (regField == field) {
                    return true
                }
            }
        }

        return false
    }

    private fun sendMetric(paymentMethod: Order.PaymentMethod?) {
        // A method without a bank card sends no card metric.
        if (paymentMethod != null && paymentMethod.bank_card?.bank_card_id != null) {
            ApplicationContext.app.analyticsService.send("card",
                    "pay",
                    null)
        }
    }

    /**
     * Keeps the order of one, then appends items from two that are not already present: one=[a,b]
     * and two=[b,c] give [a,b,c].
     */
    private fun getUnionFines(one: List<String>, two: List<String>): List<String> {
        val ret = ArrayList<String>()
        ret.addAll(one)
        for (item in two) {
            if (!ret.contains(item)) {
                ret.add(item)
            }
        }

        return ret
    }

    /**
     * Adds up cost over products whose fine_id is selected. An unselected product adds nothing,
     * and two products with the same selected id both count.
     */
    fun getCost(order: PayOrder?): Float {
        var priceSum = 0f
        for (product in order!!.order.products!!) {
            if (mSelectedFines.contains(product.fine_id)) {
                priceSum += product.cost
            }
        }

        return priceSum
    }

    /**
     * Adds up price minus cost over selected products: price 550 and cost 500 add 50 per fine.
     */
    fun getCommission(order: PayOrder?): Float {
        var priceSum = 0f
        for (product in order!!.order.products!!) {
            if (mSelectedFines.contains(product.fine_id)) {
                priceSum += product.price - product.cost
            }
        }

        return priceSum
    }

    /**
     * Products without a fine_id are skipped, so they never enter the selection and never count
     * toward cost or commission.
     */
    private fun getFinesIds(order: Order): MutableList<String> {
        val fineIds = ArrayList<String>()
        for (product in order.products!!) {
            if (product.fine_id != null) {
                fineIds.add(product.fine_id!!)
            }
        }

        return fineIds
    }

    /**
     * The first method whose bank card id matches wins. With no match, paymentMethod is left as it
     * was. paymeths!! throws when the order has none.
     */
    override fun selectCard(card_id: String) {
        for (paymentMethod in recreatedPayOrder!!.order.paymeths!!) {
            if (card_id == paymentMethod.bank_card?.bank_card_id) {
                this.paymentMethod = paymentMethod
                break
            }
        }
    }

    /**
     * Matches by method name, first match wins; with no match, the current method is kept.
     */
    override fun selectPaymentMethod(name: String) {
        for (paymentMethod in recreatedPayOrder!!.order.paymeths!!) {
            if (paymentMethod.name == name) {
                this.paymentMethod = paymentMethod
                break
            }

        }
    }

    /**
     * Drops a pending payment-method reload. The wallet client is released from auto-management
     * and disconnected only while an activity is still attached.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(waitPaymentMethods)

        if (mGoogleApiClient != null && activity != null) {
            mGoogleApiClient!!.stopAutoManage(activity!!)
            mGoogleApiClient!!.disconnect()
        }
    }

    /**
     * In the background it marks each fine product as paid, refreshes every cached copy from
     * fineView, then reloads autopay endpoints and the push endpoint. The result is ignored, and
     * showAutopay always runs afterwards on the main thread.
     */
    inner class RefreshProductsTask(private val mHasSavedCard: Boolean) : AsyncTask<Void, Void, BaseResponse<*>>() {
        override fun onPreExecute() {
            super.onPreExecute()
            WaitDialogFragment.show("", fragmentManager)
        }

        override fun doInBackground(vararg aVoid: Void): BaseResponse<*>? {
            try {
                var updated = false
                for (product in recreatedPayOrder!!.order.products!!) {
                    // Only products of type "fine" are marked as paid and refreshed.
                    if ("fine" == product.type) {
                        val cachedFines = FineData.getAll(product.fine_id!!)
                        ApplicationContext.preferences.payedItem(product.fine_id!!)

                        if (cachedFines != null) {
                            for (cachedFine in cachedFines) {
                                cachedFine.update(Services.shtrafyService.fineView(product.fine_id!!).data)
                                updated = true
                            }
                        }
                    }
                }

                // The change notice fires once, after all products, and only when at least one
                // cached copy was updated.
                if (updated) {
                    FineData.finesDidChange()
                }
            } catch (ex: RequestErrorException) {
                // Returning from any of these catch blocks skips the autopay reload below.
                return ex.response
            } catch (syntaxEx: JsonSyntaxException) {
                val error = BaseResponse<Any>()
                error.setError(Constants.ERROR_CODE_REQUEST_ERROR)

                FirebaseCrashlytics.getInstance().recordException(syntaxEx)

                return error
            } catch (ex: Exception) {
                val error = BaseResponse<Any>()
                FirebaseCrashlytics.getInstance().recordException(ex)
                error.setError(Constants.ERROR_CODE_REQUEST_ERROR)

                FirebaseCrashlytics.getInstance().recordException(ex)

                return error
            }

            // The autopay reload has its own try, so its failure never stops updatePushEndpoint.
            // An error response with code "1701" clears stored autopay data instead of being
            // recorded.
            try {
                val endpoints = AutopayData.clearAndAdd(Services.shtrafyService.autopay.data!!)
                ApplicationContext.updateEnpoints(endpoints.getEndpointIds())
            } catch (ex: RequestErrorException) {
                if ("1701" == ex.response.error) {
                    AutopayData.clear()
                } else {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            AutopayData.updatePushEndpoint()

            return null
        }

        override fun onPostExecute(error: BaseResponse<*>?) {
            // Runs the same way whether doInBackground returned an error or null.
            showAutopay(mHasSavedCard)
        }
    }

    /**
     * With a saved card, it hides the wait dialog and opens AutopayFragment on the current order,
     * provided the host is a StatedActivity. Otherwise it first requests the card list and hands
     * the decision to ShowAutopayCallback.
     */
    internal fun showAutopay(hasSavedCard: Boolean) {
        if (hasSavedCard) {
            WaitDialogFragment.hide()
            if (activity is StatedActivity) {
                (activity as StatedActivity).showFragment(AutopayFragment.newInstance(recreatedPayOrder!!, hasSavedCard), true)
            }
        } else {
            Services.shtrafyService.getCards(ShowAutopayCallback(this, hasSavedCard, this))
        }
    }

    /**
     * Takes effect at the next onStart, which calls recreateOrderWithoutPay.
     */
    fun setNeedRecreateOrder(needRecreateOrder: Boolean) {
        this.mNeedRecreateOrder = needRecreateOrder
    }
}
