/*
 * Shows a dialog that compares the base and extended notification plans in one of three modes:
 * price info only, an active subscription with its end date, or no subscription with a subscribe
 * button. The companion's show methods build the fragment with a pay-info flag in its arguments
 * and an optional click listener. While the fragment is attached it is registered with
 * BillingManager, so a completed purchase dismisses it and a billing error shows a toast. Closing
 * the dialog from either close target reports BUTTON_POSITIVE to the listener.
 */
package org.brirodor.finesNotCommercial.ui.billing

import androidx.viewbinding.ViewBinding
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentManager
import java.util.Calendar
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.GooglePlaySubscription
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.BillingManager
import org.brirodor.finesNotCommercial.utils.Helper

class ExtNotificationsDialogFragment : BaseDialogFragment<ViewBinding>(),
    BillingManager.BillingListener {
    /**
     * Set only by newInstance and not stored in the arguments bundle, so an instance rebuilt from
     * its arguments alone has no listener.
     */
    private var listener: DialogInterface.OnClickListener? = null

    override fun getLayoutId(): Int = R.layout.dialog_ext_notifications

    override fun getRootLayoutId(): Int = R.id.rootLayout

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Called first so that the click handlers below can capture the dialog it returns.
        val dialog = super.onCreateDialog(savedInstanceState)
        // Dismisses only if the dialog is still showing, then always notifies the listener.
        aq.id(R.id.btnPaidNotificationsClose).clicked(View.OnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            listener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        })
        // A tap anywhere on the root layout closes the dialog the same way as the close button, so
        // the listener gets BUTTON_POSITIVE in both cases and cannot tell them apart.
        aq.id(R.id.rootLayout).clicked(View.OnClickListener {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            if (listener != null) {
                listener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
            }
        })

        val args = arguments
        // Missing arguments count as false. When the pay-info flag is set it wins over any stored
        // subscription state.
        if (args?.getBoolean(PARAM_PAY_INFO_MODE) ?: false) {
            initPayInfo()
        } else {
            val extendNotificationSubscription =
                ApplicationContext.getExtendNotificationSubscription()
            // A null subscription takes the same path as one that is not subscribed (see
            // initWithSubs).
            if (extendNotificationSubscription != null) {
                initWithSubs(extendNotificationSubscription)
            } else {
                initWithoutSubs()
            }
        }

        // These four feature rows get their help icons in every mode.
        BillingController.addQuestionIconAndHelp(
            aq.id(R.id.tvPaidNotificationsExtendFoundNewFine).textView,
            R.string.paid_notifications_extend_found_new_fine,
            R.string.paid_notifications_extend_found_new_fine_title,
            R.string.paid_notifications_extend_found_new_fine_help
        )

        BillingController.addQuestionIconAndHelp(
            aq.id(R.id.tvPaidNotificationsExtendDiscountExpire).textView,
            R.string.paid_notifications_extend_discount_expire,
            R.string.paid_notifications_extend_discount_expire_title,
            R.string.paid_notifications_extend_discount_expire_help
        )

        BillingController.addQuestionIconAndHelp(
            aq.id(R.id.tvPaidNotificationsExtendFineExpire).textView,
            R.string.paid_notifications_extend_fine_expire,
            R.string.paid_notifications_extend_fine_expire_title,
            R.string.paid_notifications_extend_fine_expire_help
        )

        BillingController.addQuestionIconAndHelp(
            aq.id(R.id.tvPaidNotificationsExtendFssp).textView,
            R.string.paid_notifications_extend_fssp,
            R.string.paid_notifications_extend_fssp_title,
            R.string.paid_notifications_extend_fssp_help
        )

        return dialog
    }

    /**
     * A read-only view: it shows the price, hides the footer and the subscribe button, and
     * highlights the extended column.
     */
    private fun initPayInfo() {
        aq.id(R.id.tvExtCost)
            .text(Helper.fromHtml(getString(R.string.ext_notifications_pay_info_price)))
        aq.id(R.id.tvHeader).text(R.string.ext_notifications_pay_info_header)
        aq.id(R.id.tvFooter).gone()
        aq.id(R.id.btnPaidNotificationsExtendSubscribe).gone()
        selectExtColumn()
    }

    /**
     * Only this mode wires the subscribe button. The other modes hide it.
     */
    private fun initWithoutSubs() {
        aq.id(R.id.tvHeader)
            .text(Helper.fromHtml(getString(R.string.ext_notifications_subs_none_header)))

        aq.id(R.id.tvFooter)
            .text(Helper.fromHtml(getString(R.string.ext_notifications_subs_none_footer)))

        aq.id(R.id.btnPaidNotificationsExtendSubscribe).clicked(View.OnClickListener { this.pay() })
        selectBaseColumn()
    }

    /**
     * Sends both analytics events before starting the purchase of "extend_notifications". The
     * result arrives later through onProductPurchased or onBillingError.
     */
    private fun pay() {
        ApplicationContext.getApp().analyticsService
            .send("extendednotifications", "pay", "myfines")
        ApplicationContext.getApp().analyticsService.sendExternalAddToCartExtNotifications()
        BillingManager.getInstance().subscribe(activity, "extend_notifications")
    }

    /**
     * Paints every base-column cell gray: the title, the four feature marks and the cost.
     */
    private fun selectBaseColumn() {
        aq.id(R.id.markBaseTitle).backgroundColorId(R.color.ext_notification_light_gray)
        aq.id(R.id.markNotificationsExtendFoundNewFineBase)
            .backgroundColorId(R.color.ext_notification_light_gray)
        aq.id(R.id.markPaidNotificationsExtendDiscountExpireBase)
            .backgroundColorId(R.color.ext_notification_light_gray)
        aq.id(R.id.markPaidNotificationsExtendFineExpireBase)
            .backgroundColorId(R.color.ext_notification_light_gray)
        aq.id(R.id.markPaidNotificationsExtendFsspBase)
            .backgroundColorId(R.color.ext_notification_light_gray)
        aq.id(R.id.tvBaseCost).backgroundColorId(R.color.ext_notification_light_gray)
    }

    /**
     * Paints the matching extended-column cells green.
     */
    private fun selectExtColumn() {
        aq.id(R.id.markExtTitle).backgroundColorId(R.color.light_green)
        aq.id(R.id.markNotificationsExtendFoundNewFineExtend)
            .backgroundColorId(R.color.light_green)
        aq.id(R.id.markPaidNotificationsExtendDiscountExpireExtend)
            .backgroundColorId(R.color.light_green)
        aq.id(R.id.markPaidNotificationsExtendFineExpireExtend)
            .backgroundColorId(R.color.light_green)
        aq.id(R.id.markPaidNotificationsExtendFsspExtend).backgroundColorId(R.color.light_green)
        aq.id(R.id.tvExtCost).backgroundColorId(R.color.light_green)
    }

    private fun initWithSubs(subs: GooglePlaySubscription) {
        // A subscription object that exists but is not active falls back to the unsubscribed
        // layout.
        if (!subs.isSubscribed) {
            initWithoutSubs()
            return
        }

        // The end date is the purchase time plus one calendar year. For example, a purchase on 29
        // February ends on 28 February of the next year, because Calendar.add clamps the day.
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = subs.purchaseDate
        endDate.add(Calendar.YEAR, 1)

        aq.id(R.id.tvHeader).text(R.string.ext_notifications_subs_header)
        // The end date is formatted as "dd MMMM yyyy", which gives a two-digit day, the full month
        // name and a four-digit year.
        aq.id(R.id.tvFooter).text(
            R.string.ext_notifications_subs_footer,
            Helper.dateToStringByFormat(endDate.time, "dd MMMM yyyy")
        )

        aq.id(R.id.btnPaidNotificationsExtendSubscribe).gone()
        selectExtColumn()
    }

    override fun changeOrientationView() {
        super.changeOrientationView()
        // Applies changeMargins to the question layout after the base class handles the
        // orientation change.
        changeMargins(aq.id(R.id.questionLayout).view)
    }

    /**
     * Runs for any product id. It shows the success toast, sends analytics and then closes the
     * dialog.
     */
    override fun onProductPurchased(productId: String) {
        Helper.showToast(R.string.ext_notifications_complete)
        ApplicationContext.getApp().analyticsService.sendExternalCheckoutExtNotifications()
        ApplicationContext.getApp().analyticsService
            .send("extendednotifications", "payment_received", "myfines")
        dismiss()
    }

    override fun onBillingError(errorCode: Int) {
        // Only the error code is logged. The user sees a generic toast.
        Log.d("DIALOG_EXT_NOTIF", "subscirption_pay_error_code = $errorCode")
        // уведомление показываем в главном потоке
        Handler(Looper.getMainLooper()).post { Helper.showToast(R.string.error_subscription_billing) }
    }

    /**
     * Registration happens on attach and is undone on detach, so billing callbacks reach this
     * fragment only while it is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        BillingManager.getInstance().addListener(this)
    }

    override fun onDetach() {
        // Removes itself before super.onDetach, which mirrors the order used in onAttach.
        BillingManager.getInstance().removeListener(this)
        super.onDetach()
    }

    companion object {
        private const val PARAM_PAY_INFO_MODE = "PARAM_PAY_INFO_MODE"

        /**
         * A null manager means nothing is shown. An IllegalStateException from show is swallowed,
         * so the dialog is silently skipped.
         */
        fun show(manager: FragmentManager?) {
            if (manager != null) {
                val fr = newInstance()
                try {
                    fr.show(manager, "message")
                } catch (e: IllegalStateException) {
                }
            }
        }

        /**
         * Same as show(manager), but the listener is told when the dialog closes.
         */
        fun show(manager: FragmentManager?, listener: DialogInterface.OnClickListener) {
            if (manager != null) {
                val fr = newInstance(listener = listener)
                try {
                    fr.show(manager, "message")
                } catch (e: IllegalStateException) {
                }
            }
        }

        /**
         * Opens the read-only price view, which has no subscribe button and no listener.
         */
        fun showPayInfo(manager: FragmentManager?) {
            if (manager != null) {
                val fr = newInstance(showPayInfo = true)
                try {
                    fr.show(manager, "message")
                } catch (e: IllegalStateException) {
                }
            }
        }

        /**
         * Every variant stores the pay-info flag explicitly, false by default. All of them are
         * shown under the same "message" tag.
         */
        private fun newInstance(
            showPayInfo: Boolean = false,
            listener: DialogInterface.OnClickListener? = null
        ): ExtNotificationsDialogFragment {
            val fr = ExtNotificationsDialogFragment()
            val args = Bundle()
            args.putBoolean(PARAM_PAY_INFO_MODE, showPayInfo)
            fr.arguments = args
            fr.listener = listener
            return fr
        }
    }
}
