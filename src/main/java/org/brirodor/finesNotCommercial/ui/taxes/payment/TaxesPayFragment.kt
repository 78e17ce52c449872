/*
 * Shows the checkout screen for a set of tax payments, or an empty-state screen when the passed
 * order has no products. newInstance packs the arguments, initArguments reads them back, and
 * initView then picks between two paths. initList builds the tax rows, the commission and total,
 * the name and email inputs, and the pay button. initEmpty shows a message and, for the INN case,
 * an email subscription form. Paying validates the inputs, then gotoPayment confirms the order on
 * the server behind a wait dialog and opens the payment web screen with the returned link. A
 * subscription runs in CreateSubsTask off the main thread and, on success, rebuilds the empty
 * state with the form hidden.
 */
package org.brirodor.finesNotCommercial.ui.taxes.payment

import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.androidquery.AQuery
import com.crashlytics.android.Crashlytics
import com.google.android.material.textfield.TextInputLayout

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.OfertaData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Confirm
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.data.network.model.Subscription
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.ui.other.MaskedTextWatcher
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * initView reads mPayOrder, mIsUin and mNumber, so it relies on initArguments having filled them
 * first.
 */
class TaxesPayFragment : BaseSubWhiteFragment() {

    override val viewId: Int = R.layout.fragment_autonalog_pay

    /**
     * Resolved once, when the fragment is constructed, from the application context rather than
     * the fragment's own context.
     */
    override val title: String = ApplicationContext.app.getString(R.string.autonalog_fragment_title)

    /**
     * These input and layout fields stay null until initRequiredFields or initEmpty binds them to
     * views.
     */
    private var mFioText: EditText? = null
    private var mLayoutFio: TextInputLayout? = null
    private var mEmailText: EditText? = null
    private var mLayoutEmail: TextInputLayout? = null
    private var mSubsEmailText: EditText? = null
    private var mLayoutSubsEmail: TextInputLayout? = null

    /**
     * Whether this order has products decides between the list screen and the empty screen.
     */
    private var mPayOrder: PayOrder? = null
    /**
     * Loaded only on the list path; while it is null, initOferta is not run.
     */
    private var mOferta: OfertaData? = null

    /**
     * Every id here gets its own subscription request in CreateSubsTask.
     */
    private var mTaxReqsId: List<String>? = null
    private var mNumber: String? = null
    private var mIsUin: Boolean = false
    /**
     * When true, initEmpty skips the subscription form; CreateSubsTask sets it after a successful
     * subscription.
     */
    private var mEmailSubsCreated: Boolean = false


    override fun initArguments() {
        super.initArguments()
        // Each read uses arguments!!, so the fragment must be created with a Bundle, as
        // newInstance does.
        mTaxReqsId = arguments!!.getStringArrayList(KEY_TAX_REQS_ID)
        mNumber = arguments!!.getString(KEY_NUMBER)
        mIsUin = arguments!!.getBoolean(KEY_IS_UIN)
        mEmailSubsCreated = arguments!!.getBoolean(KEY_EMAIL_SUBS_CREATED)
        // This is a non-null cast, so the Bundle must hold a PayOrder under this key.
        mPayOrder = arguments!!.getSerializable(KEY_PAY_ORDER) as PayOrder
    }

    override fun initView(view: View?) {
        super.initView(view)
        ApplicationContext.app.analyticsService.send("mytax", "checkoutshow", null)
        // Because of the short-circuit, the isEmpty() check runs only when products is non-null.
        val empty = mPayOrder?.order?.products == null || mPayOrder?.order?.products?.isEmpty()!!
        if (empty) {
            initEmpty()
        } else {
            ApplicationContext.app.analyticsService.sendExternalShowDetail(mPayOrder!!.order)
            ApplicationContext.app.analyticsService.sendExternalAddToCart("external_analytics", mPayOrder!!.order)
            // Looks up the offer record by a fixed id; when nothing is found, the offer line is
            // not set up.
            mOferta = OfertaData.get("19394994")
            initList()
            if (mOferta != null) {
                initOferta()
            }
        }
    }

    private fun initOferta() {
        val ta = aq.id(R.id.oferta).visible().textView
        val confirmation = StringBuilder()
                .append(mOferta!!.confirmation).append(" ")
                .append(mOferta!!.confirmation_title).toString()
        val ss = SpannableString(confirmation)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showOferta()
            }
        }
        try {
            ss.setSpan(clickableSpan, (mOferta?.confirmation?.length ?: 0) + 1, ss.length, 0)
            // Gives the link the view's current text colour, so it does not take the default link
            // colour.
            ss.setSpan(ForegroundColorSpan(ta!!.currentTextColor), (mOferta?.confirmation?.length ?: 0) + 1, ss.length, 0)
        } catch (ex: IndexOutOfBoundsException) {
            Crashlytics.getInstance().core.logException(ex)
        }

        ta?.setText(ss, TextView.BufferType.SPANNABLE)
        // Consume long clicks so the text cannot be selected
        ta?.setOnLongClickListener {
            true
        }
        // Without LinkMovementMethod, the TextView would not route touches to the ClickableSpan.
        ta?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showOferta() {
        (activity as MainActivity).showFragment(
                HtmlFragment.newInstanceWithText(mOferta!!.title,
                        mOferta!!.text), true)
    }

    private fun initList() {
        aq.id(R.id.emptyLayout).gone()
        aq.id(R.id.listLayout).visible()

        // The input fields are bound later in this method by initRequiredFields, before any click
        // can happen; both values are passed trimmed.
        aq.id(R.id.payButton).clicked {
            if (validateFields() && mPayOrder != null)
                gotoPayment(mPayOrder!!, mFioText!!.text.toString().trim { it <= ' ' }, mEmailText!!.text.toString().trim { it <= ' ' })
        }
        // The count is shown, and Helper.getTaxesRes picks the word resource that matches it.
        aq.id(R.id.listDesc).text(R.string.autonalog_pay_list_desc,
                mPayOrder?.order?.products?.size ?: 0,
                ApplicationContext.app.getString(Helper.getTaxesRes(mPayOrder?.order?.products?.size ?: 0)))

        initTaxesList()
        initOrderData()
        initRequiredFields()
    }

    /**
     * Checks both fields without stopping at the first failure, so both errors can show at once.
     * The error " " marks a field as invalid without showing message text. The name is validated
     * untrimmed, while the email is trimmed first.
     */
    private fun validateFields(): Boolean {
        var validated = true
        val fio = mFioText?.text?.toString()
        if (!Helper.validateFIO(fio)) {
            mLayoutFio?.error = " "
            validated = false
        }

        val email = mEmailText?.text?.toString()?.trim { it <= ' '} ?: ""
        if (email.isEmpty() || !Constants.PATTERN_EMAIL.matcher(email).matches()) {
            mLayoutEmail?.error = " "
            validated = false
        }

        return validated
    }

    private fun initOrderData() {
        val commission = getCommission(mPayOrder)
        aq.id(R.id.commissionText).text(R.string.autonalog_pay_cost, Helper.formatFloatSum(commission.toFloat()))

        // Total is cost plus commission, which equals the sum of prices. Example: cost 100 and
        // price 103 give a commission of 3 and a total of 103.
        val sum = getCost(mPayOrder) + commission

        aq.id(R.id.totalCostText).text(R.string.autonalog_pay_cost, Helper.formatFloatSum(sum.toFloat()))
    }

    /**
     * Adds up product.cost; a null order or null product list gives 0.0.
     */
    fun getCost(order: PayOrder?): Double {
        var sum = 0.0
        order?.order?.products?.let {
            for (product in it) {
                sum += product.cost
            }
        }
        return sum
    }

    /**
     * Commission is price minus cost, summed over all products; a null order or null product list
     * gives 0.0.
     */
    fun getCommission(order: PayOrder?): Double {
        var sum = 0.0
        order?.order?.products?.let {
            for (product in it) {
                sum += product.price - product.cost
            }
        }
        return sum
    }

    private fun initRequiredFields() {
        mLayoutFio = aq.id(R.id.layoutFio).view as? TextInputLayout
        mFioText = aq.id(R.id.fioText).editText
        // Typing clears any error that validateFields set on the name field.
        mFioText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (mLayoutFio?.error != null)
                    mLayoutFio?.error = null
            }
        })

        mEmailText = aq.id(R.id.emailText).editText
        mLayoutEmail = aq.id(R.id.layoutEmail).view as? TextInputLayout
        // Typing clears any error that validateFields set on the email field.
        mEmailText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (mLayoutEmail?.error != null)
                    mLayoutEmail?.error = null
            }
        })

        // Mask, focus saving and prefill are added only when the name field is not the currently
        // focused view, or when there is no activity or focus.
        if (mFioText != null && (activity == null || activity?.currentFocus == null || activity?.currentFocus!!.id != mFioText!!.id)) {
            mFioText?.addTextChangedListener(MaskedTextWatcher(Constants.PATTERN_FOR_ENTER_FIO))
            // When focus leaves the field, a non-empty trimmed name is kept for the next screen.
            mFioText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                val fio = mFioText?.text?.toString()?.trim { it <= ' ' }
                if (!hasFocus && fio != null && fio.isNotEmpty())
                    ApplicationContext.lastFIO = fio
            }
            // Set after the watchers are added, so the mask watcher also sees the prefilled name.
            mFioText?.setText(ApplicationContext.lastFIO)
        }

        // Same as the name field: a non-empty trimmed email is stored when focus leaves the field,
        // then the last stored email is prefilled.
        mEmailText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            val email = mEmailText?.text?.toString()?.trim { it <= ' ' }
            if (!hasFocus && email != null && email.isNotEmpty())
                ApplicationContext.lastEmail = email
        }
        mEmailText?.setText(ApplicationContext.lastEmail)
    }

    /**
     * Clears old rows first, so running this again does not duplicate them. Each product inflates
     * one row, and the row at the last index is flagged so it drops its divider.
     */
    private fun initTaxesList() {
        val list = aq.id(R.id.taxesList).view as? LinearLayout
        if (list != null) {
            list.removeAllViews()
            val inflater = activity?.layoutInflater
            mPayOrder?.order?.products?.let { products ->
                val max = products.size - 1
                for ((i, product) in products.withIndex()) {
                    val view = inflater?.inflate(R.layout.item_autonalog_tax, null)
                    initTax(view, product, i == max)
                    list.addView(view)
                }
            }
        }
    }

    /**
     * Fills a single row; if the product has no tax, the row keeps its layout defaults.
     */
    private fun initTax(view: View?, product: Order.Product, isLast: Boolean) {
        val aq = AQuery(view)
        val tax = product.tax

        if (tax != null) {
            var title = ""
            // A "peni" reason gives the fine label with the lowercased tax kind in parentheses;
            // any other reason gives just the kind. The kind comes from taxation or, failing that,
            // from a case-insensitive search of wirepaymentpurpose for transport tax, property or
            // land. Example: "peni" with "land" gives the fine label, then " (", the lowercased
            // land title and ")". An unknown kind leaves empty parentheses.
            if (tax.reason == "peni") {
                title = ApplicationContext.app.getString(R.string.tax_title_fine) +
                        " (" + when (tax.taxation) {
                    "estate" -> ApplicationContext.app.getString(R.string.tax_title_building).toLowerCase()
                    "transport" -> ApplicationContext.app.getString(R.string.tax_title_auto).toLowerCase()
                    "land" -> ApplicationContext.app.getString(R.string.tax_title_place).toLowerCase()
                    else ->
                        if (tax.wirepaymentpurpose != null && tax.wirepaymentpurpose!!.contains("транспортный налог", true))
                            ApplicationContext.app.getString(R.string.tax_title_auto).toLowerCase()
                        else if (tax.wirepaymentpurpose != null && tax.wirepaymentpurpose!!.contains("имущество", true))
                            ApplicationContext.app.getString(R.string.tax_title_building).toLowerCase()
                        else if (tax.wirepaymentpurpose != null && tax.wirepaymentpurpose!!.contains("земельный", true))
                            ApplicationContext.app.getString(R.string.tax_title_place).toLowerCase()
                        else
                            ""
                } + ')'
            } else {
                // Uses the same kind lookup as the penalty branch, but without lowercasing or
                // parentheses.
                title = when (tax.taxation) {
                    "estate" -> ApplicationContext.app.getString(R.string.tax_title_building)
                    "transport" -> ApplicationContext.app.getString(R.string.tax_title_auto)
                    "land" -> ApplicationContext.app.getString(R.string.tax_title_place)
                    else ->
                        if (tax.wirepaymentpurpose != null && tax.wirepaymentpurpose!!.contains("транспортный налог", true))
                            ApplicationContext.app.getString(R.string.tax_title_auto)
                        else if (tax.wirepaymentpurpose != null && tax.wirepaymentpurpose!!.contains("имущество", true))
                            ApplicationContext.app.getString(R.string.tax_title_building)
                        else if (tax.wirepaymentpurpose != null && tax.wirepaymentpurpose!!.contains("земельный", true))
                            ApplicationContext.app.getString(R.string.tax_title_place)
                        else
                            ""
                }
            }
            aq.id(R.id.taxType).text(title)
            aq.id(R.id.taxSumText).text(R.string.autonalog_pay_cost, Helper.formatFloatSum(tax.sum))
            aq.id(R.id.tvUin).text(tax.uin)

            // Hides the divider under the last row only.
            if (isLast)
                aq.id(R.id.divider).gone()
        }
    }

    /**
     * Can run a second time from CreateSubsTask.onPostExecute. By then mEmailSubsCreated is true,
     * so the email form stays hidden by the gone() call below.
     */
    private fun initEmpty() {
        aq.id(R.id.emptyLayout).visible()
        aq.id(R.id.listLayout).gone()
        aq.id(R.id.emailLayout).gone()
        aq.id(R.id.emptyDesc).text(if (mIsUin) R.string.autonalog_pay_uin_empty_desc else R.string.autonalog_pay_inn_empty_desc)

        // UIN searches get their own title and description; only the INN branch can offer a
        // subscription.
        if (mIsUin) {
            aq.id(R.id.emptyTitle).text(R.string.autonalog_pay_empty_uin_title)
            aq.id(R.id.emptySubTitle).text(R.string.autonalog_pay_uin_subtitle, mNumber)
        } else {
            if (!mEmailSubsCreated) {
                mLayoutSubsEmail = aq.id(R.id.layoutSubsEmail).view as? TextInputLayout
                mSubsEmailText = aq.id(R.id.subsEmailText).editText
                mSubsEmailText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {}
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        if (mLayoutSubsEmail?.error != null)
                            mLayoutSubsEmail?.error = null
                    }
                })
                aq.id(R.id.emailLayout).visible()

                aq.id(R.id.enableSubsButton).clicked {
                    if (validateSubsEmail()) {
                        // Requires the tax id list from the arguments; the email is passed
                        // trimmed.
                        CreateSubsTask(mTaxReqsId!!, mSubsEmailText!!.text.toString().trim { it <= ' ' }).execute()
                    }
                }
            }

            aq.id(R.id.emptyTitle).text(R.string.autonalog_pay_empty_inn_title)
            aq.id(R.id.emptySubTitle).text(R.string.autonalog_pay_inn_subtitle, mNumber)
        }

        // Leaves this screen through the activity's normal back handling.
        aq.id(R.id.goBeginButton).clicked {
            activity?.onBackPressed()
        }
    }

    /**
     * Fails on a null, empty or badly formed trimmed email and marks the field with " ".
     */
    private fun validateSubsEmail(): Boolean {
        var validated = true
        val email = mSubsEmailText?.text?.toString()?.trim { it <= ' ' }
        if (email == null || email.isEmpty() || !Constants.PATTERN_EMAIL.matcher(email).matches()) {
            mLayoutSubsEmail?.error = " "
            validated = false
        }

        return validated
    }


    /**
     * Stores a non-empty name and email for later prefills before calling the server. When there
     * is no order_id, the wait dialog is closed and no request is sent.
     */
    private fun gotoPayment(payOrder: PayOrder, fio: String, email: String) {
        ApplicationContext.app.analyticsService.send("mytax", "pay", null)
        WaitDialogFragment.show("", fragmentManager)
        if (fio.isNotEmpty())
            ApplicationContext.lastFIO = fio

        if (email.isNotEmpty())
            ApplicationContext.lastEmail = email

        if (payOrder.order.order_id == null)
            WaitDialogFragment.hide()
        // Only the order id, name and email are sent; every other argument is null.
        payOrder.order.order_id?.let { orderId ->
            Services.shtrafyService.confirmOrder(orderId,
                    null,
                    fio,
                    email,
                    null,
                    null,
                    null,
                    null,
                    null, object : FragmentServiceCallback<Confirm>(this@TaxesPayFragment) {
                override fun success(data: Confirm?) {
                    WaitDialogFragment.hide()
                    // Navigation happens only when the host is a StatedActivity. The payform_link
                    // may be null and is passed on unchanged.
                    if (this@TaxesPayFragment.activity is StatedActivity) {
                        ApplicationContext.app.analyticsService.sendExternalCheckout("external_analytics", payOrder.order)
                        (activity as StatedActivity).showFragment(TaxesPayWebFragment.newInstance(mNumber, mIsUin, data?.payform_link, payOrder), true)
                    }
                }

                override fun error(message: String) {
                    WaitDialogFragment.hide()
                    // The retry calls gotoPayment again with the same arguments, which also sends
                    // the "pay" analytics event again.
                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            gotoPayment(payOrder, fio, email)
                        }
                    })
                }
            })
        }
    }

    /**
     * An inner class, so it can change the fragment's fields and rerun initEmpty. Its own
     * mTaxReqsId hides the fragment field of the same name.
     */
    private inner class CreateSubsTask(private val mTaxReqsId: List<String>, private val mEmail: String?) : AsyncTask<Void, Void, BaseResponse<Subscription>>() {

        override fun onPreExecute() {
            super.onPreExecute()
            WaitDialogFragment.show("", fragmentManager)

        }

        /**
         * Sends one request per id, in order, and returns only the last response. An exception
         * stops the loop, so any later ids are not sent. An empty id list, or an empty or null
         * email, results in null.
         */
        override fun doInBackground(vararg voids: Void): BaseResponse<Subscription>? {
            if (mEmail != null && mEmail.isNotEmpty())
                try {
                    var result: BaseResponse<Subscription>? = null
                    for (uid in mTaxReqsId)
                        result = Services.shtrafyService.newTaxSubscription(uid, mEmail)
                    return result
                } catch (e: RequestErrorException) {
                    // A failed request still yields its server response, so onPostExecute can show
                    // the error from it.
                    return e.response as BaseResponse<Subscription>?
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    // An error code, so onPostExecute shows the failure instead of success.
                    return BaseResponse<Subscription>().apply { error = Constants.ERROR_CODE_UNKNOWN }
                }

            else
                return null
        }

        override fun onPostExecute(result: BaseResponse<Subscription>?) {
            // A null result or an empty error counts as success, which also covers the null
            // returned for an empty id list or a missing email.
            if (result?.error == null || result.error?.isEmpty()!!) {
                mEmailSubsCreated = true
                initEmpty()
                Helper.showToast(R.string.subs_enabled)
            } else  {
                // The retry reruns the whole task for every id, including ones that may already
                // have succeeded.
                Helper.handleResponseError(result!!.error, object : Helper.RepeatListener() {
                    override fun repeat() {
                        CreateSubsTask(mTaxReqsId, mEmail).execute()
                    }
                })
            }

            // Runs after both branches, so the dialog opened in onPreExecute is always closed.
            WaitDialogFragment.hide()
        }
    }

    companion object {
        private val KEY_TAX_REQS_ID = "KEY_TAX_REQS_ID"
        private val KEY_NUMBER = "KEY_NUMBER"
        private val KEY_IS_UIN = "KEY_IS_UIN"
        private val KEY_PAY_ORDER = "KEY_PAY_ORDER"
        private val KEY_EMAIL_SUBS_CREATED = "KEY_EMAIL_SUBS_CREATED"

        /**
         * Copies taxes into an ArrayList because putStringArrayList accepts only that type.
         */
        fun newInstance(number: String, taxes: List<String>, isUin: Boolean, payOrder: PayOrder, emailSubsCreated: Boolean): TaxesPayFragment {

            val args = Bundle()
            args.putStringArrayList(KEY_TAX_REQS_ID, ArrayList(taxes))
            args.putString(KEY_NUMBER, number)
            args.putBoolean(KEY_IS_UIN, isUin)
            args.putBoolean(KEY_EMAIL_SUBS_CREATED, emailSubsCreated)
            args.putSerializable(KEY_PAY_ORDER, payOrder)
            val fragment = TaxesPayFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
