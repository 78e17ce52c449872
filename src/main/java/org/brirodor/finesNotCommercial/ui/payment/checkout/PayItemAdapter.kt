/*
 * Builds a two-group expandable payment list: group 0 shows one row per fine id in mDataset, and
 * group 1 holds a single footer with payer fields, totals, the payment method and the pay button.
 * The selection is the list passed as selectedFines, minus failed fine ids. Fine rows toggle it
 * through checkFine, which reports every change via PayAdapterListener.changeSelection. The footer
 * is rebuilt on each bind from that selection, the PayOrder and two one-shot flags that the
 * adapter clears right after the bind. Entered name and email live in companion fields, so they
 * outlast any one adapter, and are first seeded from ApplicationContext.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkout

import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.androidquery.AQuery
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.gms.common.api.BooleanResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.wallet.Wallet
import com.google.android.material.textfield.TextInputLayout
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import java.util.Collections
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.KoAPData
import org.brirodor.finesNotCommercial.data.database.entities.OfertaData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.cards.CardsAdapter
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayPanelDialogFragment
import org.brirodor.finesNotCommercial.ui.payment.CheckoutReceiptDialogFragment
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.ui.other.MaskedTextWatcher
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * mDataset and selectedFines are used in place, not copied. init reverses the caller's fine-id
 * list and strips failed ids from the caller's selection list, so the caller sees both changes.
 */
class PayItemAdapter(private val mContext: FragmentActivity?, private val mGoogleApiClient: GoogleApiClient?,
                     private val mDataset: MutableList<String?>,
                     selectedFines: MutableList<String>, private val mFailedFineIds: List<String>, private val mPaymentMethod: Order.PaymentMethod?, private val mListener: PayAdapterListener?, private val mOrder: PayOrder?) : AbstractExpandableItemAdapter<PayItemAdapter.MyGroupViewHolder, RecyclerView.ViewHolder>() {
    /**
     * One-shot flag: when set, the next footer bind validates the required fields and reports the
     * result through onValidateRequiredFields, then onBindChildViewHolder clears it.
     */
    private var mNeedValidateRequiredFields = false
    /**
     * One-shot flag set by setErrorFio: the next footer bind marks the name field as invalid, and
     * the flag is then cleared.
     */
    private var mFioError = false

    private var mSelectedFines: MutableList<String> = selectedFines

    interface PayAdapterListener {
        fun onPayClicked()
        fun onAndroidPayClicked()
        fun showSelectCards()
        fun changeSelection(selectionFines: MutableList<String>)
        fun onValidateRequiredFields(result: Boolean, fio: String?, email: String?, address: String?, phone: String?)
    }

    enum class PayItemType {
        NORMAL,
        FOOTER
    }

    init {
        // Reverses in place, so row 0 shows the last id of the list as it was given.
        Collections.reverse(mDataset)

        // A failed fine cannot stay selected; its row is drawn disabled and without a checkbox.
        mSelectedFines.removeAll(mFailedFineIds)
        // Ids come from getGroupId and getChildId, which derive them from positions.
        setHasStableIds(true)
    }

    /**
     * Does not refresh the list; the flag takes effect only when the footer is next bound, for
     * example after the caller triggers a notify.
     */
    fun setNeedValidateRequiredFields(needValidateRequiredFields: Boolean) {
        mNeedValidateRequiredFields = needValidateRequiredFields
    }

    fun setErrorFio() {
        mFioError = true
        // Rebinds every row so that the footer picks up the flag.
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int {
        // Group 0 holds the fines and group 1 the footer; PayItemType ordinals match these
        // positions.
        return 2
    }

    override fun getChildCount(groupPosition: Int): Int {
        return when (groupPosition) {
            0 -> mDataset.size
            1 -> 1
            else -> 0
        }
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Packs both positions into one id: group 0 child 5 gives 5, and the footer (group 1 child
        // 0) gives 1000. Ids stay distinct while group 0 has at most 1000 children.
        return (groupPosition * 1000 + childPosition).toLong()
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, @IntRange(from = -0x800000, to = 0x7fffff) viewType: Int): MyGroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_pay_group, parent, false)

        return MyGroupViewHolder(itemView)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, @IntRange(from = -0x800000, to = 0x7fffff) viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType is the group position from getChildItemViewType, so 0 picks NORMAL and 1 picks
        // FOOTER.
        val type = PayItemType.values()[viewType]
        return when (type) {
            PayItemType.NORMAL -> {
                val view = inflater.inflate(R.layout.item_pay_fine, parent, false)
                FineViewHolder(view, object : FineViewHolder.FineChangeSelectionListener {
                    override fun change(fineId: String): Boolean {
                        // The returned new selection state lets the row set its checkbox to match
                        // mSelectedFines.
                        return checkFine(fineId)
                    }
                })
            }
            PayItemType.FOOTER -> {
                FooterViewHolder(inflater.inflate(R.layout.item_pay_footer, parent, false))
            }
        }
    }

    override fun onCheckCanExpandOrCollapseGroup(holder: MyGroupViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        // Groups ignore taps; together with getInitialGroupExpandedState this keeps both groups
        // open.
        return false
    }

    // Taps never expand a group, so both groups (the fines and the footer with the pay button) start expanded.
    override fun getInitialGroupExpandedState(groupPosition: Int): Boolean = true

    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        // The child view type equals the group position, which ties each group to one PayItemType
        // by ordinal.
        return groupPosition
    }

    override fun onBindGroupViewHolder(holder: MyGroupViewHolder, groupPosition: Int, @IntRange(from = -0x800000, to = 0x7fffff) viewType: Int) {
        val type = PayItemType.values()[groupPosition]
        // The title count comes from the order's product count, not from mDataset; with no product
        // list the header keeps whatever it last showed.
        if (mOrder?.order?.products != null) {
            holder.init(type, mOrder!!.order!!.products!!.size)
        }
    }

    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int, @IntRange(from = -0x800000, to = 0x7fffff) viewType: Int) {
        val type = PayItemType.values()[viewType]
        when (type) {
            PayItemType.NORMAL -> {
                // The checkbox appears only when there is more than one fine; selection and
                // failure state both come from the adapter's lists.
                val fineId = mDataset[childPosition]
                (holder as FineViewHolder).init(fineId!!, mDataset.size != 1,
                        mSelectedFines.contains(fineId),
                        mFailedFineIds.contains(fineId))
            }
            PayItemType.FOOTER -> {
                (holder as FooterViewHolder).init(mContext, mGoogleApiClient, mSelectedFines, mNeedValidateRequiredFields,
                        mPaymentMethod, mOrder, mFioError, mListener)
                // Clearing after the bind keeps later rebinds, such as those from scrolling, from
                // validating again or marking the name field again.
                mFioError = false
                mNeedValidateRequiredFields = false
            }
        }
    }

    /**
     * Toggles fineId in the shared selection list: a selected id is removed and false is returned,
     * otherwise it is appended and true is returned. The listener receives the same list object
     * after each change.
     */
    private fun checkFine(fineId: String): Boolean {
        var result: Boolean

        if (mSelectedFines.contains(fineId)) {
            mSelectedFines.remove(fineId)
            result = false
        } else {
            mSelectedFines.add(fineId)
            result = true
        }

        mListener?.changeSelection(mSelectedFines)

        return result
    }

    /**
     * Header for both groups; the footer group hides its content, so only the fines group shows a
     * title.
     */
    class MyGroupViewHolder(v: View) : AbstractExpandableItemViewHolder(v) {
        private val content: View = v.findViewById<View>(R.id.content)!!
        var mTitleView: TextView = v.findViewById<TextView>(R.id.title)!!

        fun init(type: PayItemType, countFines: Int) {
            // The colour is reset on each bind because holders are reused.
            mTitleView.setTextColor(ApplicationContext.app.resources.getColor(R.color.black))
            when (type) {
                PayItemType.NORMAL -> {
                    content.visibility = View.VISIBLE
                    // Exactly one product gives a title with the count and the word from
                    // Helper.getFinesRes; any other count uses the general fines_to_pay title.
                    if (countFines == 1) {
                        mTitleView.text = ApplicationContext.app.getString(R.string.pay_protocol_title, countFines, ApplicationContext.app.getString(Helper.getFinesRes(countFines)))
                    } else {
                        mTitleView.text = ApplicationContext.app.getString(R.string.fines_to_pay)
                    }
                }
                PayItemType.FOOTER -> {
                    content.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Draws one fine from the cached FineData, its requisites and its KoAP article, and forwards
     * row or checkbox taps to the adapter through mListener.
     */
    private class FineViewHolder(itemView: View, private val mListener: FineChangeSelectionListener?) : AbstractExpandableItemViewHolder(itemView) {

        interface FineChangeSelectionListener {
            fun change(fineId: String): Boolean
        }

        fun init(fineId: String, isNotOne: Boolean, isSelected: Boolean, isFailed: Boolean) {

            // When the fine is not cached nothing is bound, so a reused row keeps the previous
            // fine's views.
            val fine = FineData.getCashed(fineId)
            val aq = AQuery(itemView)

            if (fine != null) {
                aq.id(R.id.dateText).text(Helper.dateToStringByFormat(Helper.parseDate(fine.date), "dd MMMM yyyy"))

                // With a discount, the discounted sum is shown as the price and the full sum is
                // shown struck through beside it.
                if (fine.hasDiscount()) {
                    aq.id(R.id.costText).text(String.format("%s ₽", Helper.formatFloatSum(fine.discount_sum!!)))
                    val fullCost = aq.id(R.id.fullCostText).visible()
                    val fullCostView = fullCost.text(Helper.sumText(fine.sum!!)).textView
                    if (fullCostView != null) {
                        // The flag is OR-ed in; the non-discount branch hides this view rather
                        // than clearing the flag.
                        fullCostView.paintFlags = fullCostView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                } else {
                    aq.id(R.id.fullCostText).gone()
                    aq.id(R.id.costText).text(String.format("%s ₽", Helper.formatFloatSum(fine.sum!!)))
                }

                val reqs = ReqsData.getCashed(fine.reqs_id!!)
                if (reqs == null) {
                    aq.id(R.id.reqsLayout).gone()
                } else {
                    aq.id(R.id.reqsLayout).visible()
                    // Vehicle requisites show the plate and region; driver requisites show a
                    // spaced licence number.
                    if (reqs.isAuto()) {
                        aq.id(R.id.reqsIcon).image(R.drawable.ic_auto)
                        aq.id(R.id.reqsNameText).text("${reqs.autoNumber} ${reqs.region}")
                    } else {
                        aq.id(R.id.reqsIcon).image(R.drawable.ic_driver)
                        // A space goes after 4 chars, then one after the first 2: "1234567890"
                        // becomes "1234 567890", then "12 34 567890". Licences of 4 chars or
                        // fewer, or null, are shown as stored.
                        aq.id(R.id.reqsNameText).text(if (reqs.driverLicense != null && reqs.driverLicense!!.length > 4) {
                            "${reqs.driverLicense!!.substring(0, 4)} ${reqs.driverLicense!!.substring(4)}".let { "${it.substring(0, 2)} ${it.substring(2)}" }
                        } else {
                            reqs.driverLicense
                        })
                    }
                }

                // With a single fine there is nothing to choose, so the checkbox is hidden and the
                // row is not clickable.
                if (isNotOne) {
                    val checkBox = aq.id(R.id.checkBox).checkBox
                    // Row taps and checkbox taps take the same path, so both update
                    // mSelectedFines.
                    itemView.setOnClickListener { checkFine(fineId, checkBox) }
                    aq.id(R.id.checkBox).visible().clicked { checkFine(fineId, checkBox) }
                    if (isSelected) {
                        aq.id(R.id.checkBox).checked(true)
                    } else {
                        aq.id(R.id.checkBox).checked(false)
                    }
                    itemView.isClickable = true
                } else {
                    aq.id(R.id.checkBox).gone()
                    itemView.isClickable = false
                }

                var koap: KoAPData?
                if (fine.article_id != null) {
                    koap = KoAPData.get(fine.article_id)
                } else {
                    koap = null
                }
                // A fine with no article id, or whose article is not found, gets the
                // fine_koap_empty text.
                if (koap != null) {
                    aq.id(R.id.descriptionText).text(koap.short_text)
                } else {
                    aq.id(R.id.descriptionText).text(R.string.fine_koap_empty)
                }

                // Runs after the selection and description setup so that a failed fine overrides
                // them: no checkbox, not clickable, overlay shown, and the failure text in place
                // of the article.
                if (isFailed) {
                    itemView.isClickable = false
                    aq.id(R.id.checkBox).gone()
                    aq.id(R.id.disabledImageView).visible()
                    aq.id(R.id.disabledView).visible()
                    aq.id(R.id.descriptionText).text(R.string.fine_failed_desc)
                } else {
                    aq.id(R.id.disabledImageView).gone()
                    aq.id(R.id.disabledView).gone()
                }
            }
        }

        private fun checkFine(fineId: String, checkBox: CheckBox) {
            mListener?.let {
                // After a checkbox click the box has already toggled itself; setting it to the
                // adapter's answer keeps it in step with the selection list.
                checkBox.isChecked = mListener.change(fineId)
            }
        }

    }

    /**
     * Filled anew on every bind by init, which sets up the payer fields, totals, payment method
     * card and agreement link; init needs a non-null PayOrder with an order inside.
     */
    class FooterViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView) {
        /**
         * Keys compared against the order's required-field list, alongside FIELD_FIO and
         * FIELD_EMAIL in the companion.
         */
        internal val FIELD_PHONE = "phone_number"
        internal val FIELD_ADDRESS = "address"
        private var layoutFio: TextInputLayout? = null
        private var layoutEmail: TextInputLayout? = null
        private var layoutPhone: TextInputLayout? = null
        private var layoutAddress: TextInputLayout? = null
        var fio: EditText? = null
        var email: EditText? = null
        var phone: EditText? = null
        var address: EditText? = null
        private var aq: AQuery? = null
        /**
         * Keeps text watchers from piling up when the same holder is bound again.
         */
        private var mWatchersAdded = false

        private var mOferta: OfertaData? = null
        private var mPayOrder: PayOrder? = null
        private var mRequiredFields: List<String>? = null
        private var mSelectedFines: List<String>? = null
        private var mContext: FragmentActivity? = null
        private var mGoogleApiClient: GoogleApiClient? = null
        private var mPaymentMethod: Order.PaymentMethod? = null

        fun init(context: FragmentActivity?, googleApiClient: GoogleApiClient?, selectedFines: List<String>,
                 needValidateRequiredFields: Boolean, paymentMethod: Order.PaymentMethod?, payOrder: PayOrder?, fioError: Boolean,
                 listener: PayAdapterListener?) {
            mContext = context
            mGoogleApiClient = googleApiClient
            mPayOrder = payOrder
            // Snapshot of the required field keys, which drive both field visibility and
            // validation.
            mRequiredFields = payOrder!!.getRequiredFields().toList()
            mSelectedFines = selectedFines
            mPaymentMethod = paymentMethod


            // Must run first: it creates aq, which every later step dereferences.
            initRequiredFields()
            aq!!.id(R.id.btnCheckoutReceipt).clicked(View.OnClickListener { CheckoutReceiptDialogFragment.show(mContext!!.supportFragmentManager) })

            aq!!.id(R.id.btnCheckoutGarant).clicked(View.OnClickListener { showCheckoutDialog(R.string.pay_message_garant) })

            aq!!.id(R.id.btnCheckoutTime).clicked(View.OnClickListener { showCheckoutDialog(R.string.pay_message_time) })

            // Both sums cover only products whose fine_id is in the selection.
            val commission = getCommission(mPayOrder!!)
            val cost = getCost(mPayOrder!!)

            aq!!.id(R.id.payButton).clicked(View.OnClickListener {
                listener?.onPayClicked()
            })

            initPaymentData(cost, commission)

            // Runs after initRequiredFields has restored the saved name and email, so the values
            // checked include the restored ones.
            if (needValidateRequiredFields && listener != null) {
                val isValid = validateRequiredFields()
                // The name is cleaned with removeOddSpaces; the other fields are trimmed, and
                // trimming treats every char up to space, control chars included, as blank.
                val enteredFio = Helper.removeOddSpaces(fio?.text?.toString())
                val enteredEmail = email?.text?.toString()?.trim { it <= ' ' }
                val enteredAddress = address?.text?.toString()?.trim { it <= ' ' }
                val enteredPhone = phone?.text?.toString()?.trim { it <= ' ' }
                listener.onValidateRequiredFields(isValid, enteredFio, enteredEmail, enteredAddress, enteredPhone)
            }

            aq!!.id(R.id.androidPayButton).clicked(View.OnClickListener {
                listener?.onAndroidPayClicked()
            })

            // With no payment methods yet, the pay button stays disabled and a waiting view is
            // shown.
            val needWaitPaymentMethods = (payOrder.order!!.paymeths == null) || (payOrder.order!!.paymeths!!.isEmpty())

            // Must come before initCard, because it may fill mPaymentMethod with the order's
            // default method, which initCard then shows.
            updateWaitPaymentMethods(needWaitPaymentMethods)

            initCard(listener)
            mOferta = OfertaData.get(payOrder.oferta_id)
            if (mOferta != null) {
                initOferta()
            }

            if (fioError) {
                // A one-space error marks the field without a message; the text watcher clears it
                // on the next edit.
                layoutFio?.error = " "
            }
        }

        private fun showCheckoutDialog(resText: Int) {
            OverlayPanelDialogFragment.show(mContext!!.getString(resText), mContext!!.supportFragmentManager)
        }

        private fun initOferta() {
            val tv = aq!!.id(R.id.oferta).visible().textView
            // The text is confirmation, a space, then confirmation_title; only the title part
            // becomes the link.
            val offertaText = SpannableString(mOferta!!.confirmation + " " + mOferta!!.confirmation_title)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showOferta()
                }
            }
            try {
                // The spans start just past the space: a 7-char confirmation puts both spans from
                // index 8 to the end.
                offertaText.setSpan(clickableSpan, mOferta!!.confirmation!!.length + 1, offertaText.length, 0)
                val color = tv?.currentTextColor ?: Color.BLACK
                val colorSpan = ForegroundColorSpan(color)
                offertaText.setSpan(colorSpan, mOferta!!.confirmation!!.length + 1, offertaText.length, 0)
            } catch (e: IndexOutOfBoundsException) {
                // On a bad range the exception is recorded and the text is still shown, without
                // the link or colour.
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            tv?.setText(offertaText, TextView.BufferType.SPANNABLE)
            // Long presses are consumed, so they do nothing.
            tv?.setOnLongClickListener { true }
            // Required for the ClickableSpan to receive taps.
            tv?.movementMethod = LinkMovementMethod.getInstance()
        }

        private fun showOferta() {
            // Opening the agreement needs MainActivity.showFragment; any other host gives no
            // response to the tap.
            if (mContext is MainActivity) {
                val fragment = HtmlFragment.newInstanceWithText(mOferta!!.title, mOferta!!.text)
                (mContext as MainActivity).showFragment(fragment, true)
            }
        }

        /**
         * Enables the pay button only once the order lists payment methods; the waiting views and
         * the button background follow the same state.
         */
        private fun updateWaitPaymentMethods(needWaitPaymentMethods: Boolean) {
            if (needWaitPaymentMethods) {
                aq!!.id(R.id.waitPayment).visible()
                aq!!.id(R.id.payButton).background(R.drawable.button_common_without_corner_disable)
                aq!!.id(R.id.payButton).enabled(false)
            } else {
                aq!!.id(R.id.waitPayment).gone()
                aq!!.id(R.id.payButton).enabled(true)
                // A method chosen earlier is kept; only a missing one falls back to the order's
                // default.
                if (mPaymentMethod == null) {
                    mPaymentMethod = mPayOrder!!.order!!.getDefaultPaymentMethod()
                }
                if (hasAndroidPaymentMethod()) {
                    val result = Wallet.Payments.isReadyToPay(mGoogleApiClient)
                    result.setResultCallback(
                            ResultCallback<BooleanResult> { booleanResult ->
                                Handler().post {
                                    aq!!.id(R.id.waitPaymentMethods).gone()
                                    aq!!.id(R.id.androidPayButton).gone()
                                    val status = booleanResult.status
                                    if (status.isSuccess) {
                                        if (booleanResult.value) {
                                            // Show Android Pay buttons.
                                            aq!!.id(R.id.androidPayButton).visible()
                                        }
                                    } else {
                                        // Error making isReadyToPay call
                                        Log.e(TAG, "isReadyToPay:" + booleanResult.status)
                                    }
                                }
                            })
                } else {
                    aq!!.id(R.id.waitPaymentMethods).gone()
                }
                aq!!.id(R.id.payButton).background(R.drawable.button_common_flat)
            }
        }

        private fun initCard(listener: PayAdapterListener?) {
            // Hidden first, and shown only when there is a method to display.
            aq!!.id(R.id.paymentLayout).gone()

            if (mPaymentMethod != null) {
                val cardHolder = CardsAdapter.CardHolder(aq!!.id(R.id.cardRootLayout).view)
                // Tapping the card asks the listener to open card selection.
                cardHolder.setOnClickListener { listener!!.showSelectCards() }
                aq!!.id(R.id.paymentLayout).visible()

                val card = mPaymentMethod!!.bank_card
                // A saved bank card is shown from CardData; the button text changes even when the
                // card is not found locally.
                if (card?.bank_card_id != null) {
                    val data = CardData.get(card.bank_card_id!!)
                    if (data != null) {
                        cardHolder.bindCard(data)
                    }
                    aq!!.id(R.id.payButton).text(R.string.continue_pay)
                } else {
                    // Without a saved card, the method title is shown only when there is a choice
                    // of more than one method.
                    if (mPayOrder!!.order!!.paymeths!!.size > 1) {
                        aq!!.id(R.id.payButton).text(R.string.continue_pay)

                        cardHolder.bindName(mPaymentMethod!!.title!!)
                    } else {
                        aq!!.id(R.id.paymentLayout).gone()
                    }
                }
            }
        }

        private fun initPaymentData(cost: Float, commission: Float) {
            // A single-product order has no selection to summarise, so the count and subtotal
            // block is hidden.
            if (mPayOrder!!.order!!.products != null && mPayOrder!!.order!!.products!!.size == 1) {
                aq!!.id(R.id.selectedFinesLayout).gone()
            } else {
                val isOne = mSelectedFines!!.size == 1
                // The count text uses select_one for exactly one fine and select_more otherwise,
                // plus the plural word from Helper.getFinesRes.
                aq!!.id(R.id.countSelectedFines).text(R.string.pay_count_selected_fines,
                        ApplicationContext.app.getString(if (isOne) R.string.select_one else R.string.select_more), mSelectedFines!!.size,
                        ApplicationContext.app.getString(Helper.getFinesRes(mSelectedFines!!.size)))
                aq!!.id(R.id.selectedFinesCost).text(R.string.pay_cost, Helper.formatFloatSum(cost))
                // No selected fines means nothing to pay, so the pay button is removed.
                if (mSelectedFines!!.size == 0) {
                    aq!!.id(R.id.payButton).gone()
                } else {
                    aq!!.id(R.id.payButton).visible()
                }
            }

            aq!!.id(R.id.commissionText).text(R.string.pay_cost, Helper.formatFloatSum(commission))
            // Total is cost plus commission; for example, 500 + 15 shows 515.
            aq!!.id(R.id.totalCostText).text(R.string.pay_cost, Helper.formatFloatSum(cost + commission))
        }

        private fun initRequiredFields() {
            aq = AQuery(itemView)

            // восстанавливаем значения
            if (mPaymentEnteredFio == null) {
                // The companion values are seeded from ApplicationContext only once; after that
                // they hold what the user last left in the fields.
                mPaymentEnteredFio = Helper.removeOddSpaces(ApplicationContext.lastFIO)
            }

            if (mPaymentEnteredEmail == null) {
                mPaymentEnteredEmail = Helper.removeOddSpaces(ApplicationContext.lastEmail)
            }

            layoutFio = aq!!.id(R.id.layoutFio).view as? TextInputLayout
            layoutEmail = aq!!.id(R.id.layoutEmail).view as? TextInputLayout
            layoutPhone = aq!!.id(R.id.layoutPhone).view as? TextInputLayout
            layoutAddress = aq!!.id(R.id.layoutAddress).view as? TextInputLayout

            fio = aq?.id(R.id.fioText)?.editText
            email = aq?.id(R.id.emailText)?.editText
            phone = aq?.id(R.id.phoneText)?.editText
            address = aq?.id(R.id.addressText)?.editText

            // Watchers are added once per holder, because the same EditTexts survive rebinding.
            if (!mWatchersAdded) {
                addErrorTextWatcher(fio, layoutFio)
                addErrorTextWatcher(email, layoutEmail)
                addErrorTextWatcher(phone, layoutPhone)
                addErrorTextWatcher(address, layoutAddress)
                fio?.addTextChangedListener(MaskedTextWatcher(Constants.PATTERN_FOR_ENTER_FIO))
                mWatchersAdded = true
            }

            // The focus listener is attached, and fio is filled, unless fio itself has focus.
            // Otherwise the field keeps its current text.
            if (fio != null && mContext?.currentFocus?.id != fio!!.id) {
                // On focus loss the cleaned name is kept for this screen, and a non-empty name is
                // also stored in ApplicationContext.lastFIO.
                fio!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    val enteredFio = Helper.removeOddSpaces(fio?.text?.toString())
                            ?: ""

                    if (!hasFocus && enteredFio.length != 0) {
                        ApplicationContext.lastFIO = enteredFio
                    }

                    if (!hasFocus) {
                        mPaymentEnteredFio = enteredFio
                    }
                }
                fio!!.setText(mPaymentEnteredFio)
            }

            if (email != null) {
                // Email follows the same rule as the name, but is trimmed instead of
                // space-cleaned; a null text skips the listener body.
                email!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    val enteredEmail = email?.text?.toString()?.trim { it <= ' ' }
                            ?: return@OnFocusChangeListener

                    if (!hasFocus && enteredEmail.isNotEmpty()) {
                        ApplicationContext.lastEmail = enteredEmail
                    }

                    if (!hasFocus) {
                        mPaymentEnteredEmail = enteredEmail
                    }
                }
            }
            // Like fio, a field being typed in keeps its text: mPaymentEnteredEmail only follows it on focus loss.
            if (mContext?.currentFocus?.id != email?.id) email?.setText(mPaymentEnteredEmail)

            // Each field shows only when required, and its divider shows only when the field is
            // not last in the list. With [fio, email], the fio divider shows and the email divider
            // is hidden; address has no divider.
            if (mRequiredFields != null) {
                aq?.id(layoutFio)?.visibility(if (mRequiredFields!!.contains(FIELD_FIO)) View.VISIBLE else View.GONE)
                aq?.id(R.id.fioDivider)?.visibility(if (mRequiredFields!!.contains(FIELD_FIO)
                        && mRequiredFields!!.indexOf(FIELD_FIO) != mRequiredFields!!.size - 1) View.VISIBLE else View.GONE)
                aq?.id(R.id.layoutEmail)?.visibility(if (mRequiredFields!!.contains(FIELD_EMAIL)) View.VISIBLE else View.GONE)
                aq?.id(R.id.emailDivider)?.visibility(if (mRequiredFields!!.contains(FIELD_EMAIL)
                        && mRequiredFields!!.indexOf(FIELD_EMAIL) != mRequiredFields!!.size - 1) View.VISIBLE else View.GONE)
                aq?.id(R.id.layoutPhone)?.visibility(if (mRequiredFields!!.contains(FIELD_PHONE)) View.VISIBLE else View.GONE)
                aq?.id(R.id.phoneDivider)?.visibility(if (mRequiredFields!!.contains(FIELD_PHONE)
                        && mRequiredFields!!.indexOf(FIELD_PHONE) != mRequiredFields!!.size - 1) View.VISIBLE else View.GONE)

                aq?.id(R.id.layoutAddress)?.visibility(if (mRequiredFields!!.contains(FIELD_ADDRESS)) View.VISIBLE else View.GONE)
            }
        }

        private fun addErrorTextWatcher(text: EditText?, layout: TextInputLayout?) {
            if (text != null) {
                text.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                        // Any edit clears a validation error, so marks set by
                        // validateRequiredFields last until the user types.
                        if (layout != null && layout.error != null) {
                            layout.error = null
                        }
                    }

                    override fun afterTextChanged(editable: Editable) {

                    }

                    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

                    }
                })

            }
        }

        /**
         * Checks every required field without stopping at the first failure, so all invalid fields
         * get marked. Returns true only if all pass, and also when there is no field list.
         */
        fun validateRequiredFields(): Boolean {
            var result = true

            if (mRequiredFields != null) {
                for (fieldName in mRequiredFields!!) {
                    if (fieldName == FIELD_FIO) {
                        val enteredFio = fio?.text?.toString()
                        if (!Helper.validateFIO(enteredFio)) {
                            layoutFio?.error = " "
                            result = false
                        }
                    } else if (fieldName == FIELD_EMAIL) {
                        val enteredEmail = email?.text?.toString()?.trim { it <= ' ' }
                        // An empty email fails, as does one that does not match PATTERN_EMAIL.
                        if (enteredEmail.isNullOrEmpty() || !Constants.PATTERN_EMAIL.matcher(enteredEmail).matches()) {
                            layoutEmail?.error = " "
                            result = false
                        }
                    } else if (fieldName == FIELD_PHONE) {
                        // Non-digits are dropped first: "+7 (912) 345-67-89" becomes "79123456789"
                        // before it is matched against PATTERN_PHONE.
                        val enteredPhone = phone?.text?.toString()?.replace("\\D+".toRegex(), "")?.trim { it <= ' ' }
                        if (enteredPhone.isNullOrEmpty() || !Constants.PATTERN_PHONE.matcher(enteredPhone).matches()) {
                            layoutPhone?.error = " "
                            result = false
                        }
                    } else if (fieldName == FIELD_ADDRESS) {
                        val enteredAddress = address?.text?.toString()?.trim { it <= ' ' }
                        if (!Constants.PATTERN_ADDRESS.matcher(enteredAddress).matches()) {
                            layoutAddress?.error = " "
                            result = false
                        }
                    }
                }
            }

            return result
        }

        /**
         * Sums the cost of the selected products and skips products for unselected fines;
         * mSelectedFines must already be set by init.
         */
        fun getCost(order: PayOrder): Float {
            var cost = 0f
            for (product in order.order!!.products!!) {
                if (mSelectedFines!!.contains(product.fine_id)) {
                    cost += product.cost
                }
            }
            return cost
        }

        fun getCommission(order: PayOrder): Float {
            var commission = 0f

            for (product in order.order!!.products!!) {
                if (mSelectedFines!!.contains(product.fine_id)) {
                    // The commission per product is price minus cost: a price of 515 and a cost of
                    // 500 add 15.
                    commission += product.price - product.cost
                }
            }

            return commission
        }

        private fun hasAndroidPaymentMethod(): Boolean {
            return false
        }

        companion object {
            private val TAG = "PayFragment"
            internal val FIELD_FIO = "fio"
            internal val FIELD_EMAIL = "email"
        }
    }

    companion object {
        // эти значения сохраняются на все время
        private var mPaymentEnteredFio: String? = null
        private var mPaymentEnteredEmail: String? = null
    }

}
