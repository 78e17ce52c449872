/*
 * Shows one stored fine, found by the id passed in its arguments, and lets the user pay for it or
 * put it off. newInstance puts the id into a Bundle, initArguments reads it back, and initView
 * loads the FineData into mFine, fills the layout through aq and wires the buttons. The pay button
 * and the action sheet's onPayNow both lead to payFine, which asks the server for an order and
 * hands the result to the hosting Navigator activity. All helpers read mFine with !!, so they may
 * only run after initView has loaded it.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fsspFine

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.ActivityServiceCallback
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Complete
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver
import org.brirodor.finesNotCommercial.ui.Navigator
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.utils.Helper.dateToStringByFormat
import org.brirodor.finesNotCommercial.utils.Helper.fromHtml
import org.brirodor.finesNotCommercial.utils.Helper.getFineTitle
import org.brirodor.finesNotCommercial.utils.Helper.handleResponseError
import org.brirodor.finesNotCommercial.utils.Helper.parseDate
import org.brirodor.finesNotCommercial.utils.Helper.sumText

/**
 * Also serves as the listener for the action sheet opened by the defer button, which calls back
 * onPayNow or onPayLater.
 */
class FSSPFineFragment : BaseSubWhiteFragment(), FSSPFineActionSheetDialogFragment.OnFineActionListener {

    /**
     * Set once from the arguments in initArguments. When it stays null, initView leaves the screen
     * unfilled.
     */
    private var mFineId: String? = null
    /**
     * The fine being shown, loaded in initView and read by every helper and click handler below.
     */
    var mFine: FineData? = null

    override fun getTitle(): String =
        ApplicationContext.app.getString(R.string.fine_title)

    override fun initArguments() {
        mFineId = arguments?.getString(KEY_FINE_ID)
    }

    override fun initView(view: View?) {
        super.initView(view)

        if (mFineId == null) {
            return
        }

        // If no stored fine matches the id, the layout is left unfilled and no button gets a click
        // handler.
        mFine = FineData.get(mFineId!!)
        if (mFine == null) return

        val analyticsService = ApplicationContext.app.analyticsService

        analyticsService.sendExternalShowDetail(mFine!!)

        // The stored date is reparsed and shown as day.month.year.
        aq.id(R.id.protocolDateText).text(dateToStringByFormat(parseDate(mFine!!.date), "dd.MM.yyyy"))
        initArticle()
        aq.id(R.id.fsspFioText).text(mFine!!.fssp_fio)
        aq.id(R.id.fsspDebtSumText).text(sumText(mFine!!.fssp_debt_sum!!))
        // A null fee and a zero fee both show a dash instead of an amount.
        if ((mFine!!.fssp_fee_sum ?: 0F) == 0F) {
            aq.id(R.id.fsspFeeSumText).text("—")
        } else {
            aq.id(R.id.fsspFeeSumText).text(sumText(mFine!!.fssp_fee_sum!!))
        }
        // The total treats a missing fee as 0 but expects the debt sum to be present. For example,
        // a debt of 1000 and a fee of 70 give 1070.
        aq.id(R.id.fsspTotalSumText).text(sumText((mFine!!.fssp_fee_sum ?: 0F) + mFine!!.fssp_debt_sum!!))
        initOldFineInfo()
        initProtocol(mFine!!.protocol)
        initViolationDate(mFine!!.violation_date)
        initSoi(mFine!!.fssp_dep_name)
        initPrice()

        // The pay button sends its own analytics event, while onPayNow sends a different one
        // before calling the same payFine.
        aq.id(R.id.payButton).clicked {
            ApplicationContext.app.analyticsService.send("fineopen", "pay", "")
            payFine()
        }
        aq.id(R.id.deferButton).clicked {
            showActionSheet()

        }
        aq.id(R.id.btnDebtInfo).clicked {
            MessageDialogFragment.show(R.string.fssp_debt_info, fragmentManager)
        }
        aq.id(R.id.btnFeeInfo).clicked {
            MessageDialogFragment.show(R.string.fssp_fee_info, fragmentManager)
        }
    }

    /**
     * Uses the text that getFineTitle maps from the stored title. When there is no title or no
     * mapping, it falls back to a resource string filled with fssp_ip_number and rendered from
     * HTML.
     */
    private fun initArticle() {
        mFine!!.title?.let {
            val fineTitle = getFineTitle(it)

            if (fineTitle != null) {
                aq.id(R.id.articleText).text(fineTitle)
                return
            }
        }

        aq.id(R.id.articleText).text(fromHtml(ApplicationContext.app.getString(R.string.fssp_fine_title, mFine!!.fssp_ip_number)))
    }

    //инфа об исходном штрафе
    private fun initOldFineInfo() {
        // Fills the requisites row (vehicle or driver licence) that belongs to this fine.
        initReqs()

        // Only a yyyy-MM-dd origin date is shown. If parsing returns null, the view keeps its
        // layout text.
        parseDate(mFine!!.fssp_origin_date, "yyyy-MM-dd", null)?.let { aq.id(R.id.oldFineViolationDateText).text(dateToStringByFormat(it, "dd.MM.yyyy")) }

        aq.id(R.id.oldFineProtocolText).text(mFine!!.fssp_origin_uin)
        // A missing original sum is shown as 0.
        aq.id(R.id.oldFineSumText).text(sumText(mFine!!.fssp_origin_sum ?: 0F))
        aq.id(R.id.oldFineExpireDateText).text(R.string.fssp_fine_expire, dateToStringByFormat(mFine!!.fsspPayedDate, "dd.MM.yyyy"))
    }

    private fun showActionSheet() {
        // Showing a dialog fragment throws IllegalStateException once the fragment manager has
        // saved its state. The exception is only printed, and the sheet does not appear.
        if (ApplicationContext.isActive && childFragmentManager != null)
            try {
                val fragment = FSSPFineActionSheetDialogFragment.newInstance()

                fragment.show(childFragmentManager, "fineActionSheet")
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }

    }

    /**
     * Styles the price and both buttons: red once the fine is expired, orange while it is close to
     * expiring, and the layout defaults otherwise.
     */
    private fun initPrice() {
        aq.id(R.id.priceText).text(sumText((mFine!!.fssp_fee_sum ?: 0F) + (mFine!!.fssp_debt_sum ?: 0F)))

        if (mFine!!.isExpired) {
            aq.id(R.id.priceText).textColor(ApplicationContext.app.resources.getColor(R.color.text_outstand))
            aq.id(R.id.payButton).background(R.drawable.button_red_without_corner)
            aq.id(R.id.deferButton).background(R.drawable.button_red_inverse_without_corner)
            aq.id(R.id.deferButton).textColor(ApplicationContext.app.resources.getColor(R.color.text_outstand))
        } else {
            val daysLeft = mFine!!.daysLeft

            // The orange window covers days 0 to N-1, where N is fine_expire_notification_days.
            // With N = 3, a fine with 0, 1 or 2 days left turns orange and one with 3 days does
            // not. With N = 0 the range is empty.
            if (daysLeft in 0..(ApplicationContext.variablesData.fine_expire_notification_days - 1)) {
                aq.id(R.id.priceText).textColor(ApplicationContext.app.resources.getColor(R.color.text_will_expired))
                aq.id(R.id.payButton).background(R.drawable.button_orange_without_corner)
                aq.id(R.id.deferButton).background(R.drawable.button_orange_inverse_without_corner)
                aq.id(R.id.deferButton).textColor(ApplicationContext.app.resources.getColor(R.color.text_will_expired))
            }
        }
    }

    /**
     * A null or empty department name hides both the title and the value.
     */
    private fun initSoi(soiName: String?) {
        if (soiName != null && !soiName.isEmpty()) {
            aq.id(R.id.soiText).text(soiName)
        } else {
            aq.id(R.id.soiTitle).gone()
            aq.id(R.id.soiText).gone()
        }
    }

    override fun getActionBarLayout(): Int =
        R.layout.action_bar_white

    override fun getViewId(): Int =
        R.layout.fragment_fine_fssp

    /**
     * A null or empty protocol hides its value, title and divider together.
     */
    private fun initProtocol(protocol: String?) {
        if (protocol == null || protocol.isEmpty()) {
            aq.id(R.id.protocolText).gone()
            aq.id(R.id.protocolTitle).gone()
            aq.id(R.id.protocolDivider).gone()
        } else {
            aq.id(R.id.protocolText).text(protocol)
        }
    }

    private fun initViolationDate(violationDate: String?) {
        val format: String

        if (violationDate != null && !violationDate.isEmpty()) {
            // Tries a full timestamp first and falls back to a date-only value. "HH" is the 0–23
            // hour field, so midnight prints as 00.
            var date = parseDate(violationDate, "yyyy-MM-dd HH:mm:ss", null)

            if (date != null) {
                format = "dd.MM.yyyy в HH:mm"
            } else {
                format = "dd.MM.yyyy"
                date = parseDate(violationDate, "yyyy-MM-dd", null)
            }

            if (date != null) {
                aq.id(R.id.violationDateText).text(dateToStringByFormat(date, format))
            } else {
                // When neither format parses, calling again with null takes the branch that hides
                // the whole violation date row.
                initViolationDate(null)
            }
        } else {
            aq.id(R.id.violationDateText).gone()
            aq.id(R.id.violationDateDivider).gone()
            aq.id(R.id.violationDateTitle).gone()
        }
    }

    /**
     * Reads the requisites from the cache by reqs_id. If nothing is cached, the icon and name keep
     * their layout defaults.
     */
    private fun initReqs() {
        val reqs = ReqsData.getCashed(mFine!!.reqs_id!!)
        if (reqs != null) {
            if (reqs.isAuto()) {
                aq.id(R.id.reqsIcon).image(R.drawable.ic_auto)
                // For a vehicle, the number and the region are joined by one space.
                aq.id(R.id.reqsNameText).text(reqs.autoNumber + " " + reqs.region)
            } else {
                aq.id(R.id.reqsIcon).image(R.drawable.ic_driver)
                var number = reqs.driverLicense
                // Licence numbers of four characters or fewer are shown unchanged.
                if (number != null && number.length > 4) {
                    // "1234567890" -> "12 34 567890"
                    val firstFour = number.substring(0, 4)
                    val rest = number.substring(4)
                    val spaced = "$firstFour $rest"

                    val firstTwo = spaced.substring(0, 2)
                    val afterTwo = spaced.substring(2)
                    number = "$firstTwo $afterTwo"
                }
                aq.id(R.id.reqsNameText).text(number)

            }
        }
    }

    override fun onPayNow() {
        ApplicationContext.app.analyticsService.send("fineopen", "hide", "paynow")
        payFine()
    }

    /**
     * Records the fine as deferred, schedules a reminder push for it under its requisites, then
     * closes the screen through the activity's back handling.
     */
    override fun onPayLater() {
        ApplicationContext.app.analyticsService.send("fineopen", "hide", "later")
        ApplicationContext.app.addDeferredFine(mFine!!.fine_id!!)
        LocalNotificationsReceiver.addDeferFineRemindPush(mFine!!.reqs_id!!, mFine!!.fine_id!!)

        activity?.let {
            it.onBackPressed()
        }
    }

    /**
     * The analytics payload always describes a single fine on a single requisite. The expired,
     * driver and auto counts are each 0 or 1, taken from this fine and its reqs_id.
     */
    internal fun payFine() {
        ApplicationContext.app.analyticsService.send("fineopen", "checkout",
                String.format(Constants.LOCALE_RU, "is_all(false);has_fines(true);total_fines_count(1);expired_fines_count(%d);total_fines_sum(%s);total_reqs_count(1);driver_reqs_count(%d);auto_reqs_count(%d);",
                        if (mFine!!.isExpired) 1 else 0,
                        mFine!!.sum,
                        if (ReqsData.isDriver(mFine!!.reqs_id!!)) 1 else 0,
                        if (ReqsData.isAuto(mFine!!.reqs_id!!)) 1 else 0))

        // A fullscreen wait dialog stays up while the order is being created.
        WaitDialogFragment.showFullscreen(R.string.fines_minute, R.string.fines_change_fine_info, fragmentManager)

        // On success, the returned order is passed on with no licence.
        Services.shtrafyService.createOrder(mFine!!.fine_id!!, object : FragmentServiceCallback<PayOrder>(this) {
            override fun success(result: PayOrder?) {
                showPay(result, null)
            }

            override fun error(error: String) {
                ApplicationContext.app.analyticsService.send("fineopen", "error",
                        String.format("orderfail(%s)", mFine!!.fine_id))

                // The wait dialog is hidden before the error is handled, so any prompt from
                // handleResponseError is not covered by it.
                WaitDialogFragment.hide()

                // If the user chooses to repeat, payFine runs again from the start, which sends
                // the analytics event and shows the wait dialog again.
                handleResponseError(error, object : Helper.RepeatListener() {
                    override fun repeat() {
                        payFine()
                    }
                })
            }
        })
    }

    /**
     * Does nothing when the hosting activity is not a Navigator.
     */
    internal fun showPay(payOrderData: PayOrder?, license: String?) {
        if (activity is Navigator)
            (activity as Navigator).showPay(payOrderData, license)
    }

    /**
     * Marks the fine archived on the device first, then tells the server, and closes the screen
     * without waiting for the reply.
     */
    private fun fineToArchive(fine: FineData) {
        fine.archived_manually = true
        fine._archived = true

        fine.saveAndFinesChange()

        Services.shtrafyService.fineToArchive(fine.fine_id!!,
                object : ActivityServiceCallback<Complete>(activity as StatedActivity?) {
                    override fun success(result: Complete?) {
                        Toast.makeText(ApplicationContext.app, R.string.fine_goto_archive, Toast.LENGTH_SHORT).show()
                    }

                    // A server error is ignored, so the fine stays archived on the device.
                    override fun error(error: String) {
                    }
                })

        activity?.let {
            it.onBackPressed()
        }
    }

    companion object {
        /**
         * The Bundle key shared by newInstance and initArguments.
         */
        private var KEY_FINE_ID = "KEY_FINE_ID"

        fun newInstance(fineId: String): FSSPFineFragment {
            val arguments = Bundle()
            arguments.putString(KEY_FINE_ID, fineId)

            val fragment = FSSPFineFragment()
            fragment.arguments = arguments

            return fragment
        }


        /**
         * Same routing as the member showPay, but for any fragment passed in.
         */
        fun showPay(payOrderData: PayOrder?, license: String?, fragment: Fragment) {
            if (fragment.activity is Navigator) {
                (fragment.activity as Navigator).showPay(payOrderData, license)
            }
        }
    }

}
