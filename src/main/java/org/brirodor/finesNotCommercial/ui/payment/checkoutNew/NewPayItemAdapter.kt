/*
 * Drives an expandable checkout list for paying fines, built on the advrecyclerview expandable
 * adapter, with six fixed groups whose positions are also their view types and index into
 * PayItemType. Only group 1 (FINES) has children, one row per fine id in mDataset. The adapter
 * owns the mutable selection list mSelectedFines. Row taps toggle it through checkFine, report it
 * to PayAdapterListener and feed the cost and commission sums shown by other groups. Error and
 * name changes, and validation requested through setNeedValidateRequiredFields, take effect only
 * on the next bind, so callers must trigger a rebind such as notifyDataSetChanged. Entered name
 * and email live in the companion object, so they outlive a single holder or adapter instance.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.androidquery.AQuery
import com.google.android.material.textfield.TextInputLayout
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import java.util.Collections
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.KoAPData
import org.brirodor.finesNotCommercial.data.database.entities.OfertaData
import org.brirodor.finesNotCommercial.data.network.model.Order
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.extention.gone
import org.brirodor.finesNotCommercial.extention.invisible
import org.brirodor.finesNotCommercial.extention.visible
import org.brirodor.finesNotCommercial.ui.cards.CardsAdapter
import org.brirodor.finesNotCommercial.ui.other.MaskedTextWatcher
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.app
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.lastEmail
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * mDataset and selectedFines are used as given, not copied, so the in-place reversal and the
 * removal of failed ids in init change the caller's lists too.
 */
class NewPayItemAdapter(
        private val mDataset: MutableList<String>,
        selectedFines: MutableList<String>,
        private val mFailedFineIds: MutableList<String>,
        var mPaymentMethod: Order.PaymentMethod?,
        private val mListener: PayAdapterListener?,
        private val mOrder: PayOrder?,
        private var fioTo: String = ""
) : AbstractExpandableItemAdapter<AbstractExpandableItemViewHolder, RecyclerView.ViewHolder>() {

    /**
     * When true, each RequiredFieldsViewHolder bind validates the inputs and reports through
     * onValidateRequiredFields; it stays true until set back to false, so every rebind repeats the
     * validation and the callback.
     */
    private var mNeedValidateRequiredFields = false
    /**
     * Once setErrorFio sets this, no method here clears it, so the name field is marked as in
     * error on every later bind.
     */
    private var mFioError = false
    private var mSelectedFines: MutableList<String>

    /**
     * Reverses the fine ids in place so rows show in the opposite order from the list received,
     * and drops failed fines from the selection so they are never counted or paid.
     */
    init {
        Collections.reverse(mDataset)
        mSelectedFines = selectedFines
        mSelectedFines.removeAll(mFailedFineIds)
        // Stable ids rely on getGroupId and getChildId returning the same id for the same position
        // on every call.
        setHasStableIds(true)
    }

    fun setNeedValidateRequiredFields(needValidateRequiredFields: Boolean) {
        mNeedValidateRequiredFields = needValidateRequiredFields
    }

    /**
     * Nothing is redrawn until the rebind triggered here, because the flag is only read inside
     * onBindGroupViewHolder.
     */
    fun setErrorFio() {
        mFioError = true
        notifyDataSetChanged()
    }

    /**
     * The new name only pre-fills the field while the shared mPaymentEnteredFio is still null,
     * because initRequiredFields ignores fioTo once a name is stored.
     */
    fun updateFio(fioTo: String) {
        this.fioTo = fioTo
        notifyDataSetChanged()
    }

    /**
     * Adds the cost of each product whose fine_id is in the current selection; for example,
     * products costing 500 and 300 with only the first selected give 500. Throws if the order has
     * no products list.
     */
    fun getCost(order: PayOrder): Float {
        var cost = 0f

        for (product in order.order.products!!) {
            if (mSelectedFines.contains(product.fine_id))
                cost += product.cost
        }

        return cost
    }

    /**
     * Must equal the number of PayItemType entries, because onCreateGroupViewHolder indexes
     * values() with the group position.
     */
    override fun getGroupCount(): Int = 6

    /**
     * Position 1 is the FINES group; every other group is a single header without children.
     */
    override fun getChildCount(groupPosition: Int): Int {
        return if (groupPosition == 1) {
            mDataset.size
        } else {
            0
        }
    }

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Only group 1 has children, so child ids run from 1000 to 1000 plus the fine count minus one;
     * for example, the sixth fine gets 1005.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = (groupPosition * 1000 + childPosition).toLong()

    /**
     * Using the position as the view type gives each group its own holder class and layout.
     */
    override fun getGroupItemViewType(groupPosition: Int): Int = groupPosition

    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int = groupPosition

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): AbstractExpandableItemViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // The view type equals the group position, so the enum's declaration order must match the
        // group order.
        return when (PayItemType.values()[viewType]) {
            PayItemType.WARRANTY -> WarrantyViewHolder(inflater.inflate(R.layout.item_pay_group_warranty, parent, false))
            PayItemType.FINES -> FinesViewHolder(inflater.inflate(R.layout.item_pay_group_fines, parent, false))
            PayItemType.REQUERED_FIELDS -> RequiredFieldsViewHolder(inflater.inflate(R.layout.item_pay_group_requered_fields, parent, false))
            PayItemType.PAYMENT_METHOD -> PaymentMethodViewHolder(inflater.inflate(R.layout.item_pay_group_payment_method, parent, false))
            PayItemType.PAY_BUTTON -> PayButtonViewHolder(inflater.inflate(R.layout.item_pay_group_pay_button, parent, false))
            PayItemType.OFFER -> OfferViewHolder(inflater.inflate(R.layout.item_pay_group_oferta_save_card, parent, false))
        }
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_fine_new, parent, false)

        // Routes row taps back into the adapter so the adapter's selection list is the single
        // place where the selection is kept.
        val listener = object : FineViewHolder.FineChangeSelectionListener {
            override fun change(fineId: String): Boolean {
                return checkFine(fineId)
            }

            override fun onFailFineClick() {
                mListener?.onFailFineClick()
            }
        }

        return FineViewHolder(view, listener)
    }

    override fun onBindGroupViewHolder(holder: AbstractExpandableItemViewHolder, groupPosition: Int, viewType: Int) {
        if (holder is WarrantyViewHolder) {
            holder.init(mListener)
        } else if (holder is FinesViewHolder) {
            // The fines header is only filled when an order exists, because the total comes from
            // the order's products.
            mOrder?.let {
                holder.init(
                        mDataset.size == 1,
                        mSelectedFines.size,
                        getCost(it),
                        holder.expandState.isExpanded
                )
            }
        } else if (holder is RequiredFieldsViewHolder) {
            // The holder receives the adapter's live selection list, not a copy, so its commission
            // sum follows later toggles after a rebind.
            holder.init(
                    mSelectedFines,
                    mNeedValidateRequiredFields,
                    mOrder,
                    mFioError,
                    mListener,
                    fioTo
            )
        } else if (holder is PaymentMethodViewHolder) {
            holder.init(
                    mPaymentMethod,
                    mOrder,
                    mListener
            )
        } else if (holder is PayButtonViewHolder) {
            holder.init(
                    mSelectedFines,
                    mOrder,
                    mListener
            )
        } else if (holder is OfferViewHolder) {
            holder.init(
                    mPaymentMethod,
                    mOrder,
                    mListener
            )
        }
    }

    /**
     * All children belong to group 1, so childPosition indexes mDataset directly; the last row
     * draws the bottom divider.
     */
    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        val fineId = mDataset[childPosition]

        (holder as FineViewHolder).init(
                fineId,
                mDataset.size == 1,
                childPosition == mDataset.size - 1,
                mSelectedFines.contains(fineId),
                mFailedFineIds.contains(fineId)
        )
    }

    /**
     * The user may only toggle the fines group, and only when it holds more than one fine.
     */
    override fun onCheckCanExpandOrCollapseGroup(holder: AbstractExpandableItemViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        return groupPosition == 1 && mDataset.size > 1
    }

    /**
     * Every group starts expanded except the fines group with several fines; a single fine starts
     * expanded so its row shows while FinesViewHolder hides the header.
     */
    override fun getInitialGroupExpandedState(groupPosition: Int): Boolean {
        return groupPosition != 1 || mDataset.size == 1
    }

    /**
     * Toggles the fine and returns its new state, which the row writes into its checkbox. For
     * example, tapping a selected fine removes it and returns false.
     */
    private fun checkFine(fineId: String): Boolean {
        val result: Boolean
        if (mSelectedFines.contains(fineId)) {
            mSelectedFines.remove(fineId)
            result = false
        } else {
            mSelectedFines.add(fineId)
            result = true
        }

        // The listener gets the adapter's own list, so later toggles change the list it holds.
        mListener?.changeSelection(mSelectedFines)

        return result
    }

    /**
     * Host callbacks for navigation, payment, offer text, the save-card choice, fine selection and
     * the validated field values.
     */
    interface PayAdapterListener {
        fun showSelectCards()
        fun onPayClicked()
        fun onShowOfertaClick(title: String?, text: String?)
        fun onSaveCard(saveCard: Boolean)
        fun onFailFineClick()
        fun onWarrantyInfoClick()
        fun onValidateRequiredFields(result: Boolean, fio: String?, email: String?, address: String?, phone: String?)
        fun changeSelection(selectionFines: MutableList<String>)
    }

    /**
     * Draws one fine row: price with any discount, title and date, a selection checkbox and the
     * failed-payment state.
     */
    private class FineViewHolder (
            itemView: View,
            private val mListener: FineChangeSelectionListener?
    ) : AbstractExpandableItemViewHolder(itemView) {

        fun init(fineId: String, isAlone: Boolean, isLast: Boolean, isSelected: Boolean, isFailed: Boolean) {
            // If the fine is not in the cache, the method returns before touching any view, so the
            // row keeps whatever a previous bind left in it.
            val fine: FineData = FineData.getCashed(fineId) ?: return

            if (isLast) {
                itemView.findViewById<FrameLayout>(R.id.viewBottomDivider)?.visible()
            } else {
                itemView.findViewById<FrameLayout>(R.id.viewBottomDivider)?.gone()
            }

            // With a discount, the discounted sum becomes the main price and the full sum shows
            // struck through next to a discount icon.
            if (fine.hasDiscount()) {
                itemView.findViewById<TextView>(R.id.tvCost)?.let {
                    it.text = String.format(
                            "%s %s",
                            Helper.formatFloatSum(fine.discount_sum!!),
                            app.getString(R.string.currency_short)
                    )
                }
                itemView.findViewById<TextView>(R.id.tvFullCost)?.let {
                    it.text = Helper.sumText(fine.sum!!)
                }
                itemView.findViewById<TextView>(R.id.tvFullCost)?.visible()
                // The strike flag is ORed into the existing paint flags so other text flags stay
                // set.
                itemView.findViewById<TextView>(R.id.tvFullCost)?.paintFlags = (itemView.findViewById<TextView>(R.id.tvFullCost)?.paintFlags
                        ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
                itemView.findViewById<ImageView>(R.id.ivDiscount)?.visible()
            } else {
                itemView.findViewById<TextView>(R.id.tvFullCost)?.gone()
                itemView.findViewById<ImageView>(R.id.ivDiscount)?.gone()
                itemView.findViewById<TextView>(R.id.tvCost)?.let {
                    it.text = String.format(
                            "%s %s",
                            Helper.formatFloatSum(fine.sum!!),
                            app.getString(R.string.currency_short)
                    )
                }
            }

            // A lone fine cannot be deselected, so the checkbox and the end divider are hidden and
            // the row does not react to taps.
            if (isAlone) {
                itemView.findViewById<CheckBox>(R.id.checkBox)?.gone()
                itemView.isClickable = false
                itemView.findViewById<FrameLayout>(R.id.dividerEnd)?.gone()
            } else {
                // Both the whole row and the checkbox toggle the same fine, and both write the
                // result back into the checkbox.
                itemView.setOnClickListener {
                    checkFine(fineId, itemView.findViewById<CheckBox>(R.id.checkBox))
                }
                itemView.findViewById<CheckBox>(R.id.checkBox)?.visible()
                itemView.findViewById<CheckBox>(R.id.checkBox)?.setOnClickListener {
                    checkFine(fineId, itemView.findViewById<CheckBox>(R.id.checkBox))
                }

                itemView.findViewById<CheckBox>(R.id.checkBox)?.isChecked = isSelected
                itemView.isClickable = true
            }

            // Fines of the FSSP kind show a fixed label and their fssp_ip_number instead of a date
            // and article text.
            if (fine.isFSSP) {
                itemView.findViewById<TextView>(R.id.tvDate)?.text = app.getString(R.string.pay_fine_fssp)
                itemView.findViewById<TextView>(R.id.tvName)?.text = fine.fssp_ip_number
            } else {
                itemView.findViewById<TextView>(R.id.tvDate)?.text = Helper.dateToStringByFormat(
                        Helper.parseDate(fine.date), "dd MMMM yyyy"
                )

                // The article text comes from KoAPData when the fine has an article_id; otherwise,
                // or if no entry is found, a placeholder string is shown.
                val koAP = if (fine.article_id != null) {
                    KoAPData.get(fine.article_id)
                } else {
                    null
                }

                val text = koAP?.short_text ?: app.getString(R.string.fine_koap_empty)

                itemView.findViewById<TextView>(R.id.tvName)?.text = text
            }

            // This runs after the selection setup, so for a failed fine its click listener
            // replaces the toggle one and taps open the failure info. The checkbox is made
            // invisible rather than gone, so it keeps its space in the layout.
            if (isFailed) {
                itemView.isClickable = false
                itemView.findViewById<CheckBox>(R.id.checkBox)?.invisible()
                itemView.findViewById<ImageView>(R.id.ivFailIcon)?.visible()
                itemView.findViewById<TextView>(R.id.tvFailDesc)?.visible()
                itemView.findViewById<FrameLayout>(R.id.disabledView)?.visible()

                itemView.setOnClickListener {
                    mListener?.onFailFineClick()
                }
            } else {
                itemView.findViewById<ImageView>(R.id.ivFailIcon)?.gone()
                itemView.findViewById<TextView>(R.id.tvFailDesc)?.gone()
                itemView.findViewById<FrameLayout>(R.id.disabledView)?.gone()
            }
        }

        /**
         * Does nothing without a listener, so the checkbox then keeps the state Android gave it on
         * the tap.
         */
        private fun checkFine(fineId: String, checkBox: CheckBox?) {
            mListener?.let {
                checkBox?.isChecked = it.change(fineId)
            }
        }

        interface FineChangeSelectionListener {
            fun change(fineId: String): Boolean
            fun onFailFineClick()
        }
    }

    /**
     * Fills the fines group header with the fine count, the selected total and an arrow showing
     * the expanded state.
     */
    class FinesViewHolder(private val v: View) : AbstractExpandableItemViewHolder(v) {

        fun init(isAlone: Boolean, countFines: Int, price: Float, isExpanded: Boolean) {
            // The layout also holds a title and a warranty button, which this group always hides.
            v.findViewById<TextView>(R.id.tvFinesTitle)?.gone()

            v.findViewById<LinearLayout>(R.id.btnPayWarranty)?.gone()

            v.findViewById<LinearLayout>(R.id.viewGroup)?.visible()
            v.findViewById<FrameLayout>(R.id.viewExpandedDivider)?.visible()

            if (isAlone) {
                // если у нас только один штраф, то группу можно скрыть
                v.findViewById<LinearLayout>(R.id.viewGroup)?.gone()
                v.findViewById<FrameLayout>(R.id.viewExpandedDivider)?.gone()
            } else {
                // The arrow and divider follow the expand state passed in at bind time, so they
                // change only when the group is rebound.
                if (isExpanded) {
                    v.findViewById<ImageView>(R.id.ivArrow)?.setImageDrawable(VectorDrawableCompat.create(
                            app.resources,
                            R.drawable.ic_pay_group_expanded,
                            null
                    ))
                    v.findViewById<FrameLayout>(R.id.viewExpandedDivider)?.visible()
                } else {
                    v.findViewById<ImageView>(R.id.ivArrow)?.setImageDrawable(VectorDrawableCompat.create(
                            app.resources,
                            R.drawable.ic_pay_group_collapsed,
                            null
                    ))
                    v.findViewById<FrameLayout>(R.id.viewExpandedDivider)?.gone()
                }

                // The plural word comes from Helper.getFinesRes for the selected count, which is
                // the count shown, not the number of fines listed.
                v.findViewById<TextView>(R.id.tvCountFines)?.text = app.getString(R.string.pay_group_count,
                        countFines,
                        app.getString(Helper.getFinesRes(countFines))
                )
                v.findViewById<TextView>(R.id.tvPriceFines)?.text = app.getString(R.string.pay_group_price,
                        Helper.formatFloatSum(price))
            }

            v.findViewById<LinearLayout>(R.id.content)?.visible()
        }

    }



    /**
     * Shows the warranty group content, hides the expandable header parts of the layout and sends
     * button taps to onWarrantyInfoClick.
     */
    class WarrantyViewHolder(private val v: View) : AbstractExpandableItemViewHolder(v) {

        fun init(listener: PayAdapterListener?) {
            v.findViewById<LinearLayout>(R.id.content)?.visible()
            v.findViewById<LinearLayout>(R.id.viewGroup)?.gone()
            v.findViewById<FrameLayout>(R.id.viewExpandedDivider)?.gone()

            v.findViewById<LinearLayout>(R.id.btnPayWarranty)?.setOnClickListener {
                listener?.onWarrantyInfoClick()
            }
        }

    }

    /**
     * Shows the chosen or default payment method, or a waiting view while the order has no payment
     * methods yet.
     */
    inner class PaymentMethodViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView) {
        /**
         * These copies belong to the holder; choosing a default here does not change the adapter's
         * mPaymentMethod.
         */
        private var mPayOrder: PayOrder? = null
        private var mPaymentMethod: Order.PaymentMethod? = null

        private var aq: AQuery? = null

        fun init(paymentMethod: Order.PaymentMethod?, payOrder: PayOrder?, listener: PayAdapterListener?) {
            this.mPayOrder = payOrder
            this.mPaymentMethod = paymentMethod

            aq = AQuery(itemView)

            // True when the order, its inner order or its paymeths list is null, or when the list
            // is empty.
            val needWaitPayment = payOrder?.order?.paymeths.isNullOrEmpty()

            updateWaitPaymentMethods(needWaitPayment)
            initCard(listener)
        }

        /**
         * Обновление виджета, который показывает что сейчас идет загрузка способов оплаты
         *
         * @param needWait - если true, то показываем виджет. Если false, то убираем
         */
        private fun updateWaitPaymentMethods(needWait: Boolean) {
            // waitPaymentMethods is hidden only in the ready branch, so the waiting branch leaves
            // it as it was.
            if (needWait) {
                aq!!.id(R.id.waitPayment).visible()
                aq!!.id(R.id.paymentLayout).gone()
            } else {
                aq!!.id(R.id.waitPayment).gone()
                aq!!.id(R.id.paymentLayout).visible()
                aq!!.id(R.id.waitPaymentMethods).gone()
            }
        }

        /**
         * Инициализация вью со способом оплаты
         */
        private fun initCard(listener: PayAdapterListener?) {
            // Если способ оплаты не был выбран, то устанавливаем по умолчанию
            if (mPaymentMethod == null) {
                // The default comes from the order; if it is also null, nothing below runs and the
                // payment layout keeps its current content.
                mPaymentMethod = mPayOrder!!.order.getDefaultPaymentMethod()
            }

            if (mPaymentMethod != null) {
                // The card views are bound with the holder class from the cards screen, so both
                // screens draw a card the same way.
                val cardHolder = CardsAdapter.CardHolder(aq!!.id(R.id.cardRootLayout).view)
                aq!!.id(R.id.btnChangePaymentMethod).clicked(View.OnClickListener {
                    listener?.showSelectCards()
                })

                // Android Pay has no card to show, so the card block and divider are hidden and
                // only the method name remains.
                if (mPaymentMethod!!.instrument == Constants.PAY_ANDROID_PAY_INSTRUMENT) {
                    aq!!.id(R.id.dividerPaymentCard).gone()
                    aq!!.id(R.id.viewBankCard).gone()
                    aq!!.id(R.id.tvPaymentMethodName).text(R.string.android_pay)
                } else {
                    // A method without bank_card is treated like one without a card id.
                    if (mPaymentMethod!!.bank_card?.bank_card_id != null) {
                        aq!!.id(R.id.tvPaymentMethodName).text(R.string.pay_saved_card)

                        // If the saved card is not in the local CardData store, the name and card
                        // area still show but the card details are not bound.
                        val card = CardData.get(mPaymentMethod!!.bank_card!!.bank_card_id!!)
                        if (card != null) {
                            cardHolder.bindCard(card)
                        }

                        aq!!.id(R.id.dividerPaymentCard).visible()
                        aq!!.id(R.id.viewBankCard).visible()
                    } else {
                        // Several methods mean the user could pick another one, so the new-card
                        // label and the change button stay visible.
                        if (mPayOrder!!.order.paymeths!!.size > 1) {
                            aq!!.id(R.id.dividerPaymentCard).gone()
                            aq!!.id(R.id.viewBankCard).gone()
                            aq!!.id(R.id.tvPaymentMethodName).text(R.string.pay_new_card_new)
                        } else {
                            // у нас только один способ - новая карта, поэтому нет смысла показывать этот виджет
                            aq!!.id(R.id.paymentLayout).gone()
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the input fields the order lists as required, keeps their text across rebinds, and
     * shows the commission and the total to pay.
     */
    inner class RequiredFieldsViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView) {
        /**
         * These keys must match the names returned by PayOrder.getRequiredFields; a field with any
         * other name is neither shown nor checked.
         */
        private val FIELD_PHONE = "phone_number"
        private val FIELD_ADDRESS = "address"
        private val FIELD_FIO = "fio"
        private val FIELD_EMAIL = "email"

        private var mPayOrder: PayOrder? = null
        private lateinit var mSelectedFines: MutableList<String>

        /**
         * True only until the first initRequiredFields call on this holder, so text watchers are
         * added once and saved text is restored once, not on every rebind.
         */
        private var mNeedInitField = true
        private var mRequiredFields: List<String>? = null

        private var aq: AQuery? = null

        private var layoutFio: TextInputLayout? = null
        private var layoutEmail: TextInputLayout? = null
        private var layoutPhone: TextInputLayout? = null
        private var layoutAddress: TextInputLayout? = null

        /**
         * Public so code holding the holder can read the current inputs; they are looked up again
         * on each bind.
         */
        var fio: EditText? = null
        var email: EditText? = null
        var phone: EditText? = null
        var address: EditText? = null

        fun init(selectedFines: MutableList<String>, needValidateRequiredFields: Boolean, payOrder: PayOrder?, fioError: Boolean, listener: PayAdapterListener?, fioTo: String) {
            this.mSelectedFines = selectedFines
            this.mPayOrder = payOrder
            // Requires a non-null order; the array of required field names is copied into a list
            // for the contains checks below.
            this.mRequiredFields = listOf(*payOrder!!.getRequiredFields())

            aq = AQuery(itemView)

            initRequiredFields(fioTo)

            // The total comes from the adapter's getCost and the commission from this holder's
            // getCommission, so both use the same selection list.
            val commission = getCommission(payOrder)
            val totalSum = getCost(payOrder)

            initPaymentData(totalSum, commission)

            // если нужно провалидировать поля для ввода
            if (needValidateRequiredFields && listener != null) {
                // Validation runs before the values are read, so the listener gets both the result
                // and the current text, and every failing field is already marked.
                val success = validateRequiredFields()

                // The name is always sent after removeOddSpaces; email, address and phone are sent
                // trimmed only when required, otherwise null.
                listener.onValidateRequiredFields(
                        success,
                        Helper.removeOddSpaces(fio?.text?.toString()),
                        if (mRequiredFields != null && mRequiredFields!!.contains(FIELD_EMAIL)) email?.text?.toString()?.trim() else null,
                        if (mRequiredFields != null && mRequiredFields!!.contains(FIELD_ADDRESS)) address?.text?.toString()?.trim() else null,
                        if (mRequiredFields != null && mRequiredFields!!.contains(FIELD_PHONE)) phone?.text?.toString()?.trim() else null
                )
            }

            if (fioError) {
                // A single space puts the layout into its error state without showing a readable
                // message.
                layoutFio?.error = " "
            }
        }

        /**
         * Установка суммы платежа
         *
         * @param cost - общая сумма платежа, без учета комиссии
         * @param commission - комиссия
         */
        private fun initPaymentData(cost: Float, commission: Float) {
            // The total is cost plus commission; for example, a cost of 500 and a commission of 20
            // show 20 and 520.
            aq!!.id(R.id.commissionText).text(R.string.pay_cost, Helper.formatFloatSum(commission))
            aq!!.id(R.id.totalCostText).text(R.string.pay_cost, Helper.formatFloatSum(cost + commission))
        }

        /**
         * Рассчитываем комиссию
         *
         * @param order - заказ {@link PayOrder}
         *
         * @return - комиссия
         */
        fun getCommission(order: PayOrder): Float {
            // For each selected product the commission is price minus cost; for example, price 520
            // and cost 500 add 20.
            var cost = 0f

            for (product in order.order.products!!) {
                if (mSelectedFines.contains(product.fine_id))
                    cost += product.price - product.cost
            }

            return cost
        }

        /**
         * Инициализация обязательных полей для ввода
         */
        private fun initRequiredFields(fioTo: String) {
            // The name is saved only while nothing is stored: fioTo is preferred, otherwise the
            // text of the fio view from an earlier bind, which is still null on the first bind.
            if (mPaymentEnteredFio == null) {
                if (fioTo.isNotEmpty()) {
                    mPaymentEnteredFio = Helper.removeOddSpaces(fioTo)
                } else if (!fio?.text.isNullOrEmpty()) {
                    mPaymentEnteredFio = Helper.removeOddSpaces(fio?.text?.toString())
                }
            }

            // The email is taken from lastEmail only while nothing is stored yet.
            if (mPaymentEnteredEmail == null) {
                mPaymentEnteredEmail = Helper.removeOddSpaces(lastEmail)
            }

            layoutFio = aq!!.id(R.id.layoutFio).view as? TextInputLayout
            layoutEmail = aq!!.id(R.id.layoutEmail).view as? TextInputLayout
            layoutPhone = aq!!.id(R.id.layoutPhone).view as? TextInputLayout
            layoutAddress = aq!!.id(R.id.layoutAddress).view as? TextInputLayout

            // The EditTexts are looked up again on every bind, so the fields always point at this
            // holder's current views.
            fio = aq?.id(R.id.fioText)?.editText
            email = aq?.id(R.id.emailText)?.editText
            phone = aq?.id(R.id.phoneText)?.editText
            address = aq?.id(R.id.addressText)?.editText

            // Watchers are only added on the first bind, because adding them again on each rebind
            // would stack duplicate watchers.
            if (mNeedInitField) {
                addErrorTextWatcher(fio, layoutFio, aq!!.id(R.id.viewFioError).view)
                addErrorTextWatcher(email, layoutEmail)
                addErrorTextWatcher(phone, layoutPhone)
                addErrorTextWatcher(address, layoutAddress)

                // The mask watcher is added after the error watcher, so typing in the name field
                // both clears its error and passes through the mask.
                fio?.addTextChangedListener(MaskedTextWatcher(Constants.PATTERN_FOR_ENTER_FIO))
            }
            // Focus listeners are replaced, not added, so it is fine to set them on every bind.
            // Leaving the field saves its value to the companion object for later holders.
            fio?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    mPaymentEnteredFio = Helper.removeOddSpaces(fio?.text?.toString())
                }
            }

            // Restoring on the first bind only keeps later rebinds from overwriting what the user
            // has typed since. setText also fires the error watchers, clearing any error.
            if (mNeedInitField) {
                // Восстановить фио юзера, если он уже вводил данные
                fio?.setText(mPaymentEnteredFio)
            }
            email?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    mPaymentEnteredEmail = email?.text?.toString()?.trim()
                }
            }
            if (mNeedInitField) {
                email?.setText(mPaymentEnteredEmail)
            }

            // показываем только те поля для ввода, которые указаны в списке обязательных полей
            if (mRequiredFields != null) {
                // A required field is shown and any other field is hidden, so a later bind with a
                // different list can hide a field again.
                aq?.id(layoutFio)?.visibility(if (mRequiredFields!!.contains(FIELD_FIO)) View.VISIBLE else View.GONE)
                aq?.id(R.id.layoutEmail)?.visibility(if (mRequiredFields!!.contains(FIELD_EMAIL)) View.VISIBLE else View.GONE)
                aq?.id(R.id.layoutPhone)?.visibility(if (mRequiredFields!!.contains(FIELD_PHONE)) View.VISIBLE else View.GONE)
                aq?.id(R.id.layoutAddress)?.visibility(if (mRequiredFields!!.contains(FIELD_ADDRESS)) View.VISIBLE else View.GONE)
            }

            mNeedInitField = false
        }

        /**
         * Инициализация TextWatcher, сбрасывающего ошибку поля при вводе
         */
        private fun addErrorTextWatcher(text: EditText?, layout: TextInputLayout?, errorView: View? = null) {
            text?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    layout?.error = null
                    errorView?.gone()
                }
            })
        }

        /**
         * Проверка введенных обязательных полей на правильность заполнения
         *
         * @return true, если обязательные поля введены верно. false в противном случае
         */
        private fun validateRequiredFields(): Boolean {
            // Every required field is checked, not just until the first failure, so all invalid
            // fields are marked at once; errors are only cleared by typing.
            var isSuccess = true

            // With no required fields there is nothing to check, so the form counts as valid.
            if (mRequiredFields == null)
                return true

            for (field in mRequiredFields!!) {
                var item: String? = null

                when (field) {
                    FIELD_FIO -> {
                        item = fio?.text?.toString()
                        // An empty or blank name gets a readable message; any other invalid name
                        // gets the blank error. The extra error view shows in both cases.
                        if (!Helper.validateFIO(item)) {
                            isSuccess = false

                            if (item.isNullOrBlank()) {
                                layoutFio?.error = app.getString(R.string.pay_error_fio_empty)
                            } else {
                                layoutFio?.error = " "
                            }
                            aq!!.id(R.id.viewFioError).visible()
                        }
                    }
                    FIELD_PHONE -> {
                        // Non-digits are stripped before matching; for example, "+7 (900)
                        // 123-45-67" becomes "79001234567" and is then matched against
                        // PATTERN_PHONE.
                        item = phone?.text?.toString()?.replace(Regex("\\D+"), "")?.trim()
                        if (item == null || item.isEmpty() || !Constants.PATTERN_PHONE.matcher(item).matches()) {
                            isSuccess = false
                            layoutPhone?.error = " "
                        }
                    }
                    FIELD_EMAIL -> {
                        item = email?.text?.toString()?.trim()
                        if (item == null || item.isEmpty() || !Constants.PATTERN_EMAIL.matcher(item).matches()) {
                            isSuccess = false
                            layoutEmail?.error = " "
                        }
                    }
                    FIELD_ADDRESS -> {
                        // A missing view counts as an empty address, so it fails unless
                        // PATTERN_ADDRESS accepts an empty string.
                        item = address?.text?.toString()?.trim() ?: ""
                        if (!Constants.PATTERN_ADDRESS.matcher(item).matches()) {
                            isSuccess = false
                            layoutAddress?.error = " "
                        }
                    }
                }
            }

            return isSuccess
        }

    }

    /**
     * Shows the offer text for the order and decides whether to offer saving the card, reporting
     * the choice through onSaveCard.
     */
    inner class OfferViewHolder (itemView: View) : AbstractExpandableItemViewHolder(itemView) {

        private var aq: AQuery? = null

        fun init(paymentMethod: Order.PaymentMethod?, payOrder: PayOrder?, listener: PayAdapterListener?) {
            aq = AQuery(itemView)

            // When there is no order, the lookup uses an empty id.
            val id = payOrder?.oferta_id ?: ""

            // The offer block is touched only when OfertaData has the offer, and its text depends
            // on whether Android Pay is the chosen method.
            OfertaData.get(id)?.let {
                val tv = aq!!.id(R.id.oferta).visible().textView

                if (paymentMethod?.instrument == Constants.PAY_ANDROID_PAY_INSTRUMENT) {
                    tv?.text = Helper.fromHtml(app.getString(R.string.pay_oferta_android_new))
                } else {
                    tv?.text = Helper.fromHtml(app.getString(R.string.pay_oferta_card_new))
                }

                // The click passes the stored offer title and text, with empty strings in place of
                // null values.
                tv.setOnClickListener { _ ->
                    listener?.onShowOfertaClick(it.title.orEmpty(), it.text.orEmpty())
                }
            }

            if (payOrder?.order?.paymeths != null && payOrder.order.paymeths!!.isNotEmpty()) {
                // When no method has been chosen, the order's default decides the save-card
                // option, without storing that default anywhere.
                val method = paymentMethod ?: payOrder.order.getDefaultPaymentMethod()

                // Saving is offered only for a method without a saved card id, and only when the
                // order has both stored-card and not-stored-card payment kinds. Turning it on also
                // reports true at once, so the host matches the checked box.
                if (method?.bank_card?.bank_card_id == null && payOrder.order.hasStoredCardPayment() && payOrder.order.hasNotStoredCardPayment()) {
                    aq!!.id(R.id.layoutSaveCard).visible()
                    listener?.onSaveCard(true)
                    aq!!.id(R.id.cbSaveCard).checked(true)
                } else {
                    aq!!.id(R.id.layoutSaveCard).gone()
                }

                // This runs after the check above, so Android Pay always hides the save-card
                // option.
                if (method?.instrument == Constants.PAY_ANDROID_PAY_INSTRUMENT) {
                    aq!!.id(R.id.layoutSaveCard).gone()
                }
            } else {
                aq!!.id(R.id.layoutSaveCard).gone()
            }

            // The listener is set after the box is checked above, so only later user changes reach
            // onSaveCard through it.
            aq!!.id(R.id.cbSaveCard).checkBox?.setOnCheckedChangeListener { _, isChecked ->
                listener?.onSaveCard(isChecked)
            }
        }
    }

    /**
     * Shows either the card pay button or the Android Pay button, and hides both while payment
     * methods are missing or nothing is selected.
     */
    inner class PayButtonViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView) {
        private var mPayOrder: PayOrder? = null
        private var mSelectedFines: MutableList<String>? = null

        fun init(selectedFines: MutableList<String>, payOrder: PayOrder?, listener: PayAdapterListener?) {
            this.mPayOrder = payOrder
            this.mSelectedFines = selectedFines

            itemView.findViewById<LinearLayout>(R.id.payButton)?.setOnClickListener {
                listener?.onPayClicked()
            }
            itemView.findViewById<View>(R.id.androidPayButton)?.setOnClickListener {
                listener?.onPayClicked()
            }


            // если кнопка платежа уже должна быть видна
            if (payOrder?.order?.paymeths != null && payOrder.order.paymeths!!.isNotEmpty()) {
                if (mPaymentMethod == null) {
                    // This holder has no own payment field, so it writes the adapter's
                    // mPaymentMethod; the default picked here is then seen by later binds of the
                    // other groups.
                    mPaymentMethod = mPayOrder!!.order.getDefaultPaymentMethod()
                }

                if (mPaymentMethod != null) {
                    // Exactly one of the two buttons is shown, chosen by the method's instrument;
                    // both call onPayClicked.
                    if (mPaymentMethod!!.instrument == Constants.PAY_ANDROID_PAY_INSTRUMENT) {
                        itemView.findViewById<LinearLayout>(R.id.payButton)?.gone()
                        itemView.findViewById<View>(R.id.androidPayButton)?.visible()
                    } else {
                        itemView.findViewById<LinearLayout>(R.id.payButton)?.visible()
                        itemView.findViewById<View>(R.id.androidPayButton)?.gone()
                    }
                }

                // The checks run in order: an order with exactly one product always shows the
                // button, otherwise it shows only while at least one fine is selected; for
                // example, deselecting the last of three fines hides it.
                if (mPayOrder!!.order.products != null && mPayOrder!!.order.products!!.size == 1) {
                    // если оплачиваем один штраф, то кнопку платежа показываем сразу
                    itemView.findViewById<LinearLayout>(R.id.payButtonLayout)?.visible()
                } else if (mSelectedFines!!.size != 0) {
                    // если количество выбранных штрафов не равно 0, то показываем кнопку
                    itemView.findViewById<LinearLayout>(R.id.payButtonLayout)?.visible()
                } else {
                    // если все штрафы уже убрали, то скрываем кнопку платежа
                    itemView.findViewById<LinearLayout>(R.id.payButtonLayout)?.gone()
                }
            } else {
                // Without payment methods the whole button area stays hidden, whatever is
                // selected.
                itemView.findViewById<LinearLayout>(R.id.payButtonLayout)?.gone()
            }

        }

    }

    /**
     * Тип групп в списке оплаты
     */
    enum class PayItemType {
        /**
         * Position 0 and the first group in the list; each entry's index is its group position and
         * view type.
         */
        WARRANTY,
        FINES,
        REQUERED_FIELDS,
        PAYMENT_METHOD,
        PAY_BUTTON,
        OFFER
    }

    companion object {
        /**
         * Being in the companion object, these values are shared by all adapters and holders and
         * last as long as the class stays loaded, so entered data survives recreating the screen.
         */
        var mPaymentEnteredFio: String? = null
        var mPaymentEnteredEmail: String? = null
    }

}
