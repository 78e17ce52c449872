/*
 * Shows the screen after a fine payment: it lists the paid fines, lets the user ask for receipts
 * by email or open a single receipt, and sends payment analytics. The order and two autopay flags
 * come from the fragment arguments and are read before the view is built. Below the receipt block,
 * at most one bottom panel is shown, chosen in a fixed priority chain that starts again after each
 * panel is dismissed. Saved preference flags, the shared last-used email and the local fine,
 * requisite and subscription tables decide which panel qualifies. Network requests run through
 * service callbacks and two AsyncTask inner classes.
 */
package org.brirodor.finesNotCommercial.ui.payment.complete

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TableLayout

import com.androidquery.AQuery
import com.google.android.material.textfield.TextInputLayout

import java.util.Locale

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.AutopayData
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.CardData.CardType
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Complete
import org.brirodor.finesNotCommercial.data.network.model.FineReceipt
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.autopay.AutopaySettingsFragment
import org.brirodor.finesNotCommercial.ui.base.BaseMenuFragment
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.RateDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class PayCompleteFragment : BaseMenuFragment() {
    /**
     * Paid order taken from the arguments in initArguments. It must be set before initView,
     * because every fine row, title and analytics value reads its products, cost or commission.
     */
    private lateinit var mOrder: PayOrder
    /**
     * Only when true does initAutopay consider the autopay panel. The one-argument newInstance
     * never stores it, so it defaults to false.
     */
    private var mNeedShowAutopay = false
    /**
     * When true, together with mNeedShowAutopay, the autopay failure text is shown instead of the
     * autopay settings panel.
     */
    private var mAutopayIsFail = false

    /**
     * Both views are looked up in initGetReceipt and stay null until then, so every use goes
     * through a safe call.
     */
    private var mLayoutEmail: TextInputLayout? = null
    private var mEmailText: EditText? = null

    override val menuId: Long
        get() = R.id.pay_complete.toLong()

    override fun getTitle(): String
        = ApplicationContext.app.getString(R.string.pay_complete)

    override fun getActionBarLayout(): Int
        = R.layout.action_bar_white

    override fun getBackButtonBackground(): Int
        = R.drawable.ic_menu_black_24dp

    override fun getViewId(): Int
        = R.layout.fragment_pay_complete

    override fun initActionBar() {
        super.initActionBar()
        actionBar?.elevation = 0f
    }

    override fun initArguments() {
        super.initArguments()
        // The !! throws if the fragment was created without an arguments bundle; both newInstance
        // factories always attach one.
        mOrder = arguments!!.getSerializable(PARAM_ORDER) as PayOrder
        mNeedShowAutopay = arguments!!.getBoolean(PARAM_NEED_SHOW_AUTOPAY, false)
        mAutopayIsFail = arguments!!.getBoolean(PARAM_AUTOPAY_IS_FAIL, false)

    }

    override fun initView(view: View?) {
        super.initView(view)
        // The same order cost feeds sendMetrics as the products sum; the commission is added
        // there.
        val totalCost = mOrder.order.cost
        initGetReceipt()
        sendMetrics(totalCost)
        initFines()
        initBottomPanels()
    }

    private fun initGetReceipt() {
        // The receipt title and button switch to plural wording only when the order has more than
        // one product; one product, or zero, gives the singular text.
        aq.id(R.id.titleGetReceipts).text(if (mOrder.order.products!!.size > 1) R.string.pay_complete_receips_title else R.string.pay_complete_receipt_title)
        aq.id(R.id.getReceiptButton).text(if (mOrder.order.products!!.size > 1) R.string.get_receipts else R.string.get_receipt).clicked { getReceiptOnEmail() }

        mLayoutEmail = aq.id(R.id.layoutEmail).view as? TextInputLayout
        mEmailText = aq.id(R.id.emailText).editText
        // When focus leaves the field, a non-blank trimmed address is stored as the app-wide last
        // email, so other screens and the rate form can prefill it.
        mEmailText?.onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
            if (!focused) {
                val email = mEmailText?.text?.toString()?.trim { it <= ' ' }
                if (!email.isNullOrEmpty()) {
                    ApplicationContext.lastEmail = email
                }
            }
        }

        // Clears the error that validateEmail set as soon as the user edits the field, so the
        // error state lasts only until the next keystroke.
        mEmailText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (mLayoutEmail?.error != null) {
                    mLayoutEmail?.error = null
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // A remembered last email wins over the account email; the account email is used only when
        // nothing was remembered.
        if (!ApplicationContext.lastEmail.isEmpty()) {
            mEmailText?.setText(ApplicationContext.lastEmail)
        } else {
            mEmailText?.setText(ApplicationContext.userData.email)
        }
    }

    /**
     * Hides all five panels first so that a rerun, after a panel is dismissed or a preference
     * changes, never leaves two panels visible at once.
     */
    internal fun initBottomPanels() {
        aq.id(R.id.autopayLayout).gone()
        aq.id(R.id.backToOutstandLayout).gone()
        aq.id(R.id.pushEnableLayout).gone()
        aq.id(R.id.rateAppLayout).gone()
        aq.id(R.id.shareAppLayout).gone()

        // Tries each panel in priority order and stops at the first one that reports it is shown.
        // The share panel is the fallback and may itself decide to stay hidden.
        if (initAutopay()) return else if (initBackToOutstanding()) return else if (initEnablePush()) return else if (initRateApp()) return
        initShareApp()
    }

    /**
     * Returns true only when the autopay settings panel is shown. The failure branch makes its
     * text visible but still returns false, so the chain goes on and shows a second panel under
     * that text.
     */
    private fun initAutopay(): Boolean {
        if (mNeedShowAutopay) {
            if (mAutopayIsFail) {
                aq.id(R.id.autopayFailText).visible()
            } else if (AutopayData.exists()) {
                aq.id(R.id.autopayLayout).visible()

                // Safe after exists() has returned true in the condition above.
                val autopay = AutopayData.get()!!
                // The card stays null when the autopay has no bank card id, and initCard then
                // leaves the card views as the layout sets them.
                val card = autopay.bank_card_id?.let { CardData.get(it) }

                initReqsList(autopay)
                initCard(card)

                // Shows the remembered email as the address for autopay notifications.
                aq.id(R.id.notificationMessageText).text(ApplicationContext.lastEmail)
                aq.id(R.id.autopaySettingsButton).clicked { showAutopaySettings() }

                return true
            }
        }
        return false
    }

    private fun initBackToOutstanding(): Boolean {
        // The count of payable outstanding fines decides the panel; zero or less lets the chain
        // move on.
        val payableOutstanding = FineData.countPayableOutstanding()

        if (payableOutstanding > 0) {

            aq.id(R.id.backToOutstandLayout).visible()
            ApplicationContext.app.analyticsService.send("payment_received", "morefines", "show")

            // Picks singular wording for exactly one remaining fine and plural wording for more,
            // passing the count into the string.
            if (payableOutstanding == 1) {
                aq.id(R.id.tvOutstandMessage).text(R.string.pay_complete_outstand_fine_left, payableOutstanding)
            } else if (payableOutstanding > 1) {
                aq.id(R.id.tvOutstandMessage).text(R.string.pay_complete_outstand_fines_left, payableOutstanding)
            }

            aq.id(R.id.btnBackToOutstandButton).clicked {
                ApplicationContext.app.analyticsService.send("payment_received", "morefines", "click")
                activity?.onBackPressed()
            }

            return true
        }

        return false
    }

    private fun initEnablePush(): Boolean {
        // The flag defaults to true, so the push offer is considered until the user taps the
        // decline button once.
        val needShowEnablePush = ApplicationContext.preferences.getSaveBooleanField(
                "PAY_COMPLETE_NEED_SHOW_ENABLE_PUSH_190", true)

        if (!needShowEnablePush) return false

        // shown while some requisites have no active push subscription
        var canShow = false
        // The offer qualifies if any requisite has no push subscription or only an inactive one.
        // With no requisites at all the loop never runs and the offer stays hidden.
        for (reqsData in ReqsData.getAll()) {
            val subscription = SubscriptionData.getAppByReqsId(reqsData.reqsId!!)
            if (subscription == null || !subscription.isActive) {
                canShow = true
                break
            }
        }

        // Visibility is set explicitly, because initBottomPanels has already hidden the panel and
        // this call may need to show it again.
        aq.id(R.id.pushEnableLayout).visibility(if (canShow) View.VISIBLE else View.GONE)

        if (canShow) {
            ApplicationContext.app.analyticsService.send("payment_received", "pushoffer", "show")
        }

        // Click handlers are bound even when the panel stays hidden. Declining stores the flag so
        // later runs skip this panel, then reruns the chain to show the next qualifying panel.
        aq.id(R.id.btnPushNotEnable).clicked {
            ApplicationContext.preferences.setSaveBooleanField("PAY_COMPLETE_NEED_SHOW_ENABLE_PUSH_190", false)
            ApplicationContext.app.analyticsService.send("payment_received", "pushoffer", "close")
            aq.id(R.id.pushEnableLayout).gone()
            initBottomPanels()
        }

        aq.id(R.id.btnPushEnable).clicked {
            ApplicationContext.app.analyticsService.send("payment_received", "pushoffer", "on")
            // The task turns on push for every requisite and reruns the panel chain when it
            // finishes, so the offer disappears once every subscription is active.
            EnablePushSubscriptionsTask().execute()
        }

        return canShow
    }

    private fun initRateApp(): Boolean {
        // Once the app is marked as rated, through close, a 5-star vote or a sent review, the rate
        // panel never qualifies again and the chain moves on to sharing.
        if (!needShowRate()) return false

        aq.id(R.id.rateAppLayout).visible()
        ApplicationContext.app.analyticsService.send("payment_received", "rate", "show")

        aq.id(R.id.btnRateClose).clicked {
            ApplicationContext.app.analyticsService.send("payment_received", "rate", "close")
            ApplicationContext.preferences.setSaveBooleanField("IS_RATED_FOR_190", true)
            hideRateApp()
        }

        aq.id(R.id.btnRateAppSend).clicked { sendNegativeRate() }

        // Reacts only to ratings the user sets, not to ones set from code. A 5 opens the store
        // review link, a 4 opens the feedback form with the milder title and hint, and any lower
        // value opens the plain negative form.
        aq.id(R.id.ratingBar).ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                // A 5 also marks the app as rated inside openAppLink, so the panel is hidden and
                // does not come back.
                if (rating == 5f) {
                    ApplicationContext.preferences.setSaveBooleanField("IS_POSITIVE_RATED_FOR_190", true)
                    ApplicationContext.app.analyticsService.send("payment_received", "rate", "vote5")
                    openAppLink()
                }
                else if (rating == 4f) {
                    // A 4 records a positive rating but does not mark the app as rated; the panel
                    // stays until feedback is sent or the panel is closed.
                    ApplicationContext.preferences.setSaveBooleanField("IS_POSITIVE_RATED_FOR_190", true)
                    showNormalRate()
                } else {
                    showNegativeRate()
                }
            }
        }

        // The rate form has its own email field, and it shares the remembered last email in the
        // same way as the receipt field.
        val text = aq.id(R.id.etRateAppEmail).view as? EditText
        if (text != null) {
            text.onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
                if (!focused) {
                    val email = text.text?.toString()?.trim { it <= ' ' }
                    if (!email.isNullOrEmpty()) {
                        ApplicationContext.lastEmail = text.text.toString().trim { it <= ' ' }
                    }
                }
            }
        }

        // The check is the reverse of the one in initGetReceipt, but the result is the same: the
        // last email if set, otherwise the account email.
        if (ApplicationContext.lastEmail.isEmpty()) {
            text?.setText(ApplicationContext.userData.email)
        } else {
            text?.setText(ApplicationContext.lastEmail)
        }

        return true
    }

    private fun needShowRate(): Boolean {
        return !ApplicationContext.preferences.getSaveBooleanField("IS_RATED_FOR_190")
    }

    private fun showNormalRate() {
        // Disabling the bar fixes the chosen rating, so the value later read by validateRateField
        // and sendEmail is the one that opened the form.
        aq.id(R.id.ratingBar).enabled(false)
        aq.id(R.id.tvRateAppNegativeTitle).text(R.string.rate_app_normal_title).visible()
        aq.id(R.id.layoutRateEmail).visible()
        (aq.id(R.id.layoutRateMessage).visible().view as? TextInputLayout)?.hint = ApplicationContext.app.getString(R.string.rate_normal_hint)
        aq.id(R.id.btnRateAppSend).visible()
    }

    private fun showNegativeRate() {
        aq.id(R.id.ratingBar).enabled(false)
        aq.id(R.id.tvRateAppNegativeTitle).visible()
        aq.id(R.id.layoutRateEmail).visible()
        aq.id(R.id.layoutRateMessage).visible()
        aq.id(R.id.btnRateAppSend).visible()
    }

    private fun openAppLink() {
        // Marked as rated before the link is opened, so the panel stays hidden even when the link
        // is missing and nothing is opened.
        ApplicationContext.preferences.setSaveBooleanField("IS_RATED_FOR_190", true)
        if (ApplicationContext.variablesData!!.review_app_link != null) {
            val i = Intent(Intent.ACTION_VIEW).setData(Uri.parse(ApplicationContext.variablesData!!.review_app_link))
            activity?.startActivity(i)
        }
        hideRateApp()
    }

    private fun sendNegativeRate() {
        // The form is sent only when all three checks pass.
        if (validateRateField()) {
            sendEmail()
        }
    }

    /**
     * Every check runs even after one has failed, so a form with, for example, both email and
     * message empty shows two toasts in a row.
     */
    private fun validateRateField(): Boolean {
        var isValid = true
        val ratingBar = aq.id(R.id.ratingBar).ratingBar
        // The rating is truncated to an integer, so anything below one star, such as 0.5, counts
        // as no rating.
        if (ratingBar.rating.toInt() == 0) {
            isValid = false
            Helper.showToast(R.string.need_select_rating)
        }

        val email: String = aq.id(R.id.etRateAppEmail).text.toString().trim { it <= ' ' }
        if (email.isEmpty()) {
            isValid = false
            Helper.showToast(R.string.need_enter_email)
        }

        val message: String = aq.id(R.id.etRateAppMessage).text.toString().trim { it <= ' ' }
        if (message.isEmpty()) {
            isValid = false
            Helper.showToast(R.string.need_enter_message)
        }

        return isValid
    }

    private fun sendEmail() {
        val ratingBar = aq.id(R.id.ratingBar).ratingBar
        val rating = ratingBar.rating.toInt()

        val email = aq.id(R.id.etRateAppEmail).text.toString()
        val message = aq.id(R.id.etRateAppMessage).text.toString()

        ApplicationContext.app.analyticsService.send("payment_received", "rate", "vote" + rating)
        // The rating is formatted into the question subject with the Russian locale. Both
        // callbacks are empty, so the result of the request is ignored.
        Services.getShtrafyService().sendQuestion(String.format(Constants.LOCALE_RU, "Оценка приложения (оценка:%d)", rating), email, null, message, object : FragmentServiceCallback<Void>(this) {
            override fun success(data: Void?) {
            }

            override fun error(message: String) {
            }
        })

        // The app is marked as rated and the panel hidden right after the request is queued,
        // without waiting for its result.
        ApplicationContext.preferences.setSaveBooleanField("IS_RATED_FOR_190", true)
        hideRateApp()
    }

    private fun hideRateApp() {
        aq.id(R.id.rateAppLayout).gone()
        initBottomPanels()
    }

    private fun initShareApp() {
        // The share panel is the last link in the chain; when it does not qualify, no bottom panel
        // is shown.
        if (!needShowShare()) return

        aq.id(R.id.shareAppLayout).visible()
        ApplicationContext.app.analyticsService.send("payment_received", "shareApp", "show")

        aq.id(R.id.btnShareClose).clicked { closeShareApp() }
        aq.id(R.id.btnShareApp).clicked { shareApp() }
    }

    private fun needShowShare(): Boolean {
        // The share flag must have been set elsewhere in the app, and a stored close from this
        // panel hides it permanently.
        return ApplicationContext.preferences.getSaveBooleanField("NEED_SHOW_SHARE_APP")
                && !ApplicationContext.preferences.getSaveBooleanField("SHARE_WAS_CLOSED", false)
    }

    private fun closeShareApp() {
        ApplicationContext.app.analyticsService.send("payment_received", "shareApp", "cancel")
        // Rerunning the chain after storing the close flag leaves every panel hidden, because
        // sharing is the last option.
        ApplicationContext.preferences.setSaveBooleanField("SHARE_WAS_CLOSED", true)
        initBottomPanels()
    }

    private fun shareApp() {
        // Records that sharing happened, but this key is not part of needShowShare, so the panel
        // stays visible after sharing.
        ApplicationContext.preferences.setSaveBooleanField("SHARE_WAS_SHARED_FOR_190", true)
        ApplicationContext.app.analyticsService.send("payment_received", "shareApp", "share")

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain";
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, ApplicationContext.app.getString(R.string.share_app_message));
        // The shared text is the message followed by the saved share link on a new line; the
        // literal given is used only when no link is saved.
        shareIntent.putExtra(Intent.EXTRA_TEXT, ApplicationContext.app.getString(R.string.share_app_message) + "\n" + ApplicationContext.preferences.getSaveStringField("SHARE_APP_LINK", "https://app-share.example/link"));
        startActivity(Intent.createChooser(shareIntent, "Share link!"))
    }

    private fun sendMetrics(totalSum: Float) {
        val total = mOrder.order.products!!.size
        val complete_pay_commission = mOrder.order.commission
        ApplicationContext.app.analyticsService.setCurrency("RUB")

        // Formats the order summary with the Russian locale, so the %f values use that locale's
        // number format.
        val products = String.format(Locale("RU"), "products(%s);total_products_count(%d);total_products_sum(%f);order_fee(%f);order_total(%f);", "fines", total, totalSum, complete_pay_commission, totalSum + complete_pay_commission)
        // The numeric value sent is the commission minus 2.5 percent of the order total, truncated
        // toward zero. For a sum of 1000 and a commission of 20 that is 20 - 1020 * 2.5 / 100 =
        // -5.5, sent as -5.
        ApplicationContext.app.analyticsService.send("payment_received", "show", products, (complete_pay_commission - (totalSum + complete_pay_commission) * 2.5 / 100).toInt(), mOrder.order)
    }

    private fun initReqsList(autopayData: AutopayData) {
        val inflater = activity?.layoutInflater
        val reqsList = aq.id(R.id.trackingReqsListView).view as? LinearLayout
        // Clears rows left from an earlier run before adding new ones, because initBottomPanels,
        // and with it this method, can run many times.
        reqsList?.removeAllViews()

        for (id in autopayData.getReqsIds()) {
            // Only requisites present in the cache get a row; ids without cached data are skipped
            // without a placeholder.
            val reqs = ReqsData.getCashed(id)
            if (reqs != null) {
                val reqsView = inflater?.inflate(R.layout.item_pay_complete_reqs, reqsList, false)
                initReqs(reqs, reqsView)
                reqsList?.addView(reqsView)
            }
        }
    }

    private fun initReqs(reqs: ReqsData, reqsView: View?) {
        // A local AQuery bound to the inflated row shadows the fragment's aq, so the ids below
        // resolve inside this row only.
        val aq = AQuery(reqsView)
        if (reqs.isAuto()) {
            aq.id(R.id.reqsIcon).image(R.drawable.ic_autopay_auto_24dp)

            var reqsName: String? = reqs.registrationFull
            // Values longer than four characters get a space after the fourth character and then
            // after the second, so "ABCDEFG" becomes "AB CD EFG". Shorter values are shown
            // unchanged.
            if (reqsName != null && reqsName.length > 4) {
                reqsName = reqsName.substring(0, 4) + " " + reqsName.substring(4)
                reqsName = reqsName.substring(0, 2) + " " + reqsName.substring(2)
            }

            aq.id(R.id.reqsNameText).text(Helper.fromHtml(ApplicationContext.app.getString(R.string.autopay_settings_auto_resq_name, reqs.name, reqsName)))
        } else {
            aq.id(R.id.reqsIcon).image(R.drawable.ic_autopay_driver_24dp)

            val reqsName: String? = reqs.driverLicense
            // When the requisite's name equals its licence, the short driver template shows only
            // the formatted number; otherwise the full template shows both name and number.
            if (reqs.name == reqsName) {
                var license: String? = reqs.name
                if (license != null && license.length > 4) {
                    license = license.substring(0, 4) + " " + license.substring(4)
                    license = license.substring(0, 2) + " " + license.substring(2)
                }
                aq.id(R.id.reqsNameText).text(Helper.fromHtml(ApplicationContext.app.getString(R.string.autopay_settings_driver_resq_name, license)))
            } else {
                // In this branch the licence must be non-null, or the !! throws.
                var license: String = reqsName!!
                if (license.length > 4) {
                    license = license.substring(0, 4) + " " + license.substring(4)
                    license = license.substring(0, 2) + " " + license.substring(2)
                }
                aq.id(R.id.reqsNameText).text(Helper.fromHtml(ApplicationContext.app.getString(R.string.autopay_settings_driver_resq_name_full, reqs.name, license)))
            }
        }
    }

    private fun initCard(card: CardData?) {
        if (card != null) {
            // Only Visa and Mastercard have their own icons; every other brand gets the generic
            // card icon.
            when (card.getCard_brand()) {
                CardType.VISA -> aq.id(R.id.cardIcon).image(R.mipmap.ic_visa)
                CardType.MASTERCARD -> aq.id(R.id.cardIcon).image(R.mipmap.ic_mc)
                else -> aq.id(R.id.cardIcon).image(R.mipmap.ic_card_empty)
            }
            aq.id(R.id.cardName).text(card.formatedCardNumber)
            aq.id(R.id.cardBank).visible().text(card.bank_name)
        }
    }

    private fun initFines() {
        val inflater = activity?.layoutInflater
        val paymentTable = aq.id(R.id.payment_table).visible().view as? TableLayout

        // Removes all but the first two children and the last one, so a table with 6 children
        // loses the three at index 2, one at a time. With fewer than three children the range is
        // empty.
        val childCount = paymentTable?.childCount ?: 0
        for (i in 0 until childCount - 3) {
            paymentTable?.removeViewAt(2)
        }

        aq.id(R.id.finesTitleText).text(if (mOrder.order.products!!.size > 1) R.string.pay_complete_fines_title_more else R.string.pay_complete_fines_title_one)

        // Fine rows are inserted starting at index 1, directly after the first child, and each one
        // pushes the rest of the table down.
        var index = 1
        for (product in mOrder.order.products!!) {
            val fine = FineData.get(product.fine_id!!)
            // A fine missing from the local table still gets a row, but with an empty date and no
            // protocol number.
            val date = if (fine != null) Helper.dateToStringByFormat(Helper.parseDate(fine.date), "dd.MM.yyyy") else ""
            val sum = String.format("%s %s", Helper.formatFloatSum(product.cost), getString(R.string.currency_short))

            val row = inflater?.inflate(R.layout.item_complete_payment_fine, null)
            val itemAq = AQuery(row)
            // On tablets a missing protocol is made invisible so that it keeps its space in the
            // table column; on phones it is removed from the layout.
            if (isTablet) {
                if (fine != null) {
                    itemAq.id(R.id.protocolText).text(fine.protocol)
                } else {
                    itemAq.id(R.id.protocolText).invisible()
                }
            } else {
                if (fine != null) {
                    itemAq.id(R.id.protocolText).visible().text(R.string.pay_complete_fine_protocolformat, fine.protocol)
                } else {
                    itemAq.id(R.id.protocolText).gone()
                }
            }
            itemAq.id(R.id.dateText).text(date)
            itemAq.id(R.id.costText).text(sum)
            // Each row requests the receipt of its own fine; the !! in getReceipt throws if the
            // product has no fine id.
            itemAq.id(R.id.receipt).clicked { getReceipt(product.fine_id) }

            paymentTable?.addView(row, index++)
        }
    }

    private fun getReceipt(fineId: String?) {
        // The wait dialog is hidden in both callbacks, so it does not stay on screen after a
        // success or a failure.
        WaitDialogFragment.show(R.string.fine_request_receipt, fragmentManager)

        Services.getShtrafyService().fineRequestReceipt(fineId!!, object : FragmentServiceCallback<FineReceipt>(this) {
            override fun success(finesResponse: FineReceipt?) {
                WaitDialogFragment.hide()
                // The !! assumes that a successful response always has a body.
                openReceipt(finesResponse!!.receipt_link)
            }

            override fun error(message: String) {
                WaitDialogFragment.hide()
                Helper.showError(ApplicationContext.app.getString(R.string.receipt_error), fragmentManager!!)
            }
        })
    }

    private fun openReceipt(receiptUrl: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(receiptUrl), "text/html")
        // Starts the viewer only while the fragment is attached to an activity.
        if (activity != null) startActivity(intent)
    }

    /**
     * Asks for the whole order's receipts by email. On the same tap it starts the email
     * subscription task for every requisite, which does not wait for the receipt request and has
     * no callback, so its result never reaches the user.
     */
    internal fun getReceiptOnEmail() {
        if (!validateEmail()) return

        val email: String = mEmailText?.text?.toString()?.trim { it <= ' ' } ?: ""
        // The button is disabled while the request is pending so that repeated taps cannot send
        // duplicates; both callbacks enable it again.
        aq.id(R.id.getReceiptButton).enabled(false)
        ApplicationContext.app.analyticsService.send("payment_received", "request_receipts", null)
        Services.getShtrafyService().orderRequestReceipt(mOrder.order.order_id!!, email, object : FragmentServiceCallback<Complete>(this) {
            override fun success(complete: Complete?) {
                mEmailText?.setText("")
                aq.id(R.id.getReceiptButton).enabled(true)

                // After the success message is closed, the rate dialog opens unless a positive
                // rating was already stored under this key.
                MessageDialogFragment.show(R.string.request_receipt_complete, fragmentManager, DialogInterface.OnClickListener { _, _ ->
                    if (!ApplicationContext.preferences.getSaveBooleanField("KEY_RATE_POSITIVE", false)) {
                        RateDialogFragment.show(fragmentManager)
                    }
                })
            }

            override fun error(message: String) {
                aq.id(R.id.getReceiptButton).enabled(true)
                // On retry the whole method runs again, including validation and a second email
                // subscription task, using the text still in the field, since failures do not
                // clear it.
                Helper.handleResponseError(message, object : Helper.RepeatListener() {
                    override fun repeat() {
                        getReceiptOnEmail()
                    }
                })
            }
        })

        // enable email subscription
        EnableEmailSubscriptionsTask(email).execute()
    }

    private fun validateEmail(): Boolean {
        val userEmail = mEmailText?.text?.toString()?.trim { it <= ' ' }
        if (userEmail.isNullOrEmpty()) {
            // A single space serves as the error text, so the field shows its error state with
            // almost no message; the text watcher clears it on the next edit.
            mLayoutEmail?.error = " "
            return false
        } else if (!Constants.PATTERN_EMAIL.matcher(mEmailText?.text?.toString()?.trim { it <= ' ' } ?: "").matches()) {
            mLayoutEmail?.error = " "
            return false
        }
        return true
    }

    /**
     * In MainActivity, Back leads to the outstanding fines list and the event counts as handled.
     * In any other host, false leaves Back to the default handling.
     */
    override fun onBackPressed(): Boolean {
        val host = activity
        if (host is MainActivity) {
            host.showOutstandingFines()
            return true
        }
        return false
    }

    /**
     * Does nothing if the host activity is not a StatedActivity.
     */
    private fun showAutopaySettings() {
        val host = activity
        if (host is StatedActivity) {
            host.showFragment(AutopaySettingsFragment.newInstance(true))
        }
    }

    /**
     * Turns on push for each requisite off the main thread, with a wait dialog while it runs, and
     * then reruns the bottom panel chain.
     */
    inner class EnablePushSubscriptionsTask : AsyncTask<Void, Void, BaseResponse<*>?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            WaitDialogFragment.show(ApplicationContext.app.getString(R.string.update_notifications), fragmentManager)
        }

        /**
         * A null result means every update succeeded. The loop stops at the first failure, and
         * updates already made stay in place.
         */
        override fun doInBackground(vararg params: Void): BaseResponse<*>? {
            return try {
                for (reqsData in ReqsData.getAll()) {
                    SubscriptionData.updatePushSubscription(reqsData.reqsId!!, true)
                }

                null
            } catch (e: RequestErrorException) {
                // A request error carries the server response, which is passed on so that
                // handleResponseError can show its error.
                e.response
            } catch (e: Exception) {
                // Any other exception becomes a generic request-error response, so onPostExecute
                // always has something to report.
                val errorResponse = BaseResponse<Any>()
                errorResponse.setError(Constants.ERROR_CODE_REQUEST_ERROR)

                errorResponse
            }

        }

        override fun onPostExecute(errorResponse: BaseResponse<*>?) {
            WaitDialogFragment.hide()
            if (errorResponse != null) {
                // Retry starts a new task, because an AsyncTask instance can run only once.
                // Cancel, like success, reruns the panel chain so the offer can give way to the
                // next panel.
                Helper.handleResponseError(errorResponse.error, object : Helper.RepeatListener() {
                    override fun repeat() {
                        EnablePushSubscriptionsTask().execute()
                    }

                    override fun cancel() {
                        super.cancel()
                        initBottomPanels()
                    }
                })
            } else {
                initBottomPanels()
            }
        }
    }

    /**
     * Subscribes the given email for every requisite in the background. It returns an error
     * response the same way as the push task, but nothing reads that result.
     */
    private inner class EnableEmailSubscriptionsTask(private val mEmail: String) : AsyncTask<Void, Void, BaseResponse<*>?>() {

        override fun doInBackground(vararg params: Void): BaseResponse<*>? {
            return try {
                for (reqsData in ReqsData.getAll()) {
                    SubscriptionData.updateEmailSubscription(reqsData.reqsId!!, mEmail)
                }
                null
            } catch (e: RequestErrorException) {
                e.response
            } catch (e: Exception) {
                val errorResponse = BaseResponse<Any>()
                errorResponse.setError(Constants.ERROR_CODE_REQUEST_ERROR)

                errorResponse
            }

        }
    }

    companion object {
        private val PARAM_ORDER = "PARAM_ORDER"
        private val PARAM_NEED_SHOW_AUTOPAY = "PARAM_NEED_SHOW_AUTOPAY"
        private val PARAM_AUTOPAY_IS_FAIL = "PARAM_AUTOPAY_IS_FAIL"

        /**
         * Without the autopay flags, both default to false, so the autopay panel and the failure
         * text are never shown.
         */
        fun newInstance(payOrder: PayOrder): PayCompleteFragment {
            val args = Bundle()
            args.putSerializable(PARAM_ORDER, payOrder)
            val fragment = PayCompleteFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Used when autopay was requested together with the payment; autopayIsFail shows the
         * failure text instead of the settings panel.
         */
        fun newInstance(payOrder: PayOrder, needShowAutopay: Boolean, autopayIsFail: Boolean): PayCompleteFragment {
            val args = Bundle()
            args.putSerializable(PARAM_ORDER, payOrder)
            args.putBoolean(PARAM_NEED_SHOW_AUTOPAY, needShowAutopay)
            args.putSerializable(PARAM_AUTOPAY_IS_FAIL, autopayIsFail)
            val fragment = PayCompleteFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
