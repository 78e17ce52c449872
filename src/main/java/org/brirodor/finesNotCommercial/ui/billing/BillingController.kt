/*
 * Fills the extended-notifications screens from subscription state, archived paid fines and saved
 * preferences. initTitle decides whether the title block appears and whether it acts as an offer.
 * initExtBlockInNotifications highlights either the base or the extended column, then sets header,
 * footer, price and renew button, and attaches the purchase handler. needShowSubsciption,
 * needSubscription and paySubsciptionsModeEnabled hold the rules both read. selectBaseColumn and
 * selectExtColumn share the backgroundColorId extension for tinting, and addQuestionIconAndHelp
 * builds the tappable help rows.
 */
package org.brirodor.finesNotCommercial.ui.billing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.androidquery.AQuery
import java.util.Calendar
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayHelpDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.app
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.currentActivity
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.extendNotificationSubscription
import org.brirodor.finesNotCommercial.utils.BillingManager
import org.brirodor.finesNotCommercial.utils.Helper

class BillingController {
    companion object {
        /**
         * Hides the whole view when needShowSubsciption is false. Otherwise it picks offer mode
         * (base title, help icon opening the offer dialog) when needSubscription is true, else
         * full mode. A null view skips every UI call, but the analytics calls still run.
         */
        fun initTitle(view: View?) {
            if (needShowSubsciption()) {
                view?.visibility = View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.layoutExtNotificationsTitle)?.visibility = View.VISIBLE
                if (needSubscription()) {
                    // These preview events are sent every time initTitle runs in offer mode, not
                    // once per session.
                    app.analyticsService.send("extendednotifications", "show_preview", "myfines")
                    app.analyticsService.sendExternalShowListExtNotifications()
                    view?.findViewById<TextView>(R.id.tvExtNotificationsTitle)?.setText(R.string.ext_notifications_base_title)
                    view?.findViewById<ImageView>(R.id.ivExtNotificationsHelp)?.visibility = View.VISIBLE
                    // Each tap sends two analytics events before opening the dialog.
                    view?.findViewById<ImageView>(R.id.ivExtNotificationsHelp)?.setOnClickListener {
                        app.analyticsService.sendExternalShowDetailExtNotifications()
                        app.analyticsService.send("extendednotifications", "show_offer", "myfines")
                        showExtNotificationsDialog()
                    }
                } else {
                    // INVISIBLE keeps the icon's space in the row, so the title does not shift
                    // between modes.
                    view?.findViewById<ImageView>(R.id.ivExtNotificationsHelp)?.visibility = View.INVISIBLE
                    view?.findViewById<TextView>(R.id.tvExtNotificationsTitle)?.setText(R.string.ext_notifications_full_title)
                }
            } else {
                view?.visibility = View.GONE
            }
        }

        internal fun showExtNotificationsDialog() {
            // Uses whichever activity is current at call time and passes null when there is none.
            ExtNotificationsDialogFragment.show(currentActivity?.supportFragmentManager)
        }


        /**
         * The extended column wins when there is an active subscription or at least one archived
         * fine with a receipt. Then an auto-renewing subscription shows its expiry in the footer.
         * A non-renewing one with paid fines shows the price instead. A non-renewing one without
         * paid fines shows an expiry header plus a renew button. Paid fines alone show the price.
         * label is used only by the pay click's analytics.
         */
        fun initExtBlockInNotifications(view: View?, label: String) {
            val aq = AQuery(view)

            val extend = extendNotificationSubscription
            val hasPaidFines = FineData.countArchivedWithReceipt() > 0
            // && binds tighter than ||, so this reads (extend active) || hasPaidFines.
            if (extend != null && extend.isSubscribed || hasPaidFines) {
                selectExtColumn(aq)
                aq.id(R.id.tvHeader).text(R.string.ext_notifications_ext_notifications_header_autorenewing)
                if (extend != null && extend.isSubscribed) {
                    val calendar = Calendar.getInstance()
                    // expiredDate is taken as epoch milliseconds.
                    calendar.timeInMillis = extend.expiredDate
                    if (extend.autoRenewing) {
                        aq.id(R.id.tvFooter).text(
                            R.string.ext_notifications_subs_footer,
                            Helper.dateToStringByFormat(calendar.time, "dd MMMM yyyy")
                        )
                        // The renew button is hidden because renewal is already automatic.
                        aq.id(R.id.tvNext_subscription).gone()
                    } else if (hasPaidFines) {
                        aq.id(R.id.tvFooter).gone()
                        aq.id(R.id.tvNext_subscription).gone()

                        // Helper.getFineTitle reads each map's "text" and "style" keys to build
                        // the styled line.
                        val extTitle = listOf(
                            mutableMapOf(
                                "text" to app.getString(R.string.ext_notifications_price),
                                "style" to "s"
                            ),
                            mutableMapOf("text" to app.getString(R.string.ext_notifications_pay_info_price), "style" to "")
                        )

                        aq.id(R.id.tvExtCost).text(Helper.getFineTitle(extTitle))
                    } else {

                        // Subscription expires within 20 days
                        if (calendar.timeInMillis - Calendar.getInstance().timeInMillis <= 1728000000L) {
                            // The part2 string receives the formatted expiry date, for example "05
                            // March 2025" with the "dd MMMM yyyy" pattern.
                            val extTitle = listOf(
                                mutableMapOf(
                                    "text" to app.getString(R.string.ext_notifications_base_notifications_header_expire_part1),
                                    "style" to ""
                                ),
                                mutableMapOf("text" to app.getString(
                                    R.string.ext_notifications_base_notifications_header_expire_part2,
                                    Helper.dateToStringByFormat(calendar.time, "dd MMMM yyyy")
                                ), "style" to "red")
                            )
                            aq.id(R.id.tvHeader).text(Helper.getFineTitle(extTitle))
                            aq.id(R.id.tvFooter).gone()
                            aq.id(R.id.tvNext_subscription).visible().text(R.string.ext_notifications_renewing)
                        } else {
                            // This matches the red branch except that part2 has no style.
                            val extTitle = listOf(
                                mutableMapOf(
                                    "text" to app.getString(R.string.ext_notifications_base_notifications_header_expire_part1),
                                    "style" to ""
                                ),
                                mutableMapOf("text" to app.getString(
                                    R.string.ext_notifications_base_notifications_header_expire_part2,
                                    Helper.dateToStringByFormat(calendar.time, "dd MMMM yyyy")
                                ), "style" to "")
                            )
                            aq.id(R.id.tvHeader).text(Helper.getFineTitle(extTitle))
                            aq.id(R.id.tvFooter).gone()
                            aq.id(R.id.tvNext_subscription).visible().text(R.string.ext_notifications_renewing)
                        }
                        aq.id(R.id.tvNext_subscription).visible()
                    }
                } else {
                    // Paid fines but no active subscription: there is no expiry to report, so only
                    // the price appears in the extended cost cell.
                    aq.id(R.id.tvFooter).gone()
                    aq.id(R.id.tvNext_subscription).gone()

                    val extTitle = listOf(
                        mutableMapOf(
                            "text" to app.getString(R.string.ext_notifications_price),
                            "style" to "s"
                        ),
                        mutableMapOf("text" to app.getString(R.string.ext_notifications_pay_info_price), "style" to "")
                    )

                    aq.id(R.id.tvExtCost).text(Helper.getFineTitle(extTitle))
                }
            } else {
                // Neither subscription nor paid fines; tvNext_subscription keeps whatever
                // visibility the layout gives it.
                aq.id(R.id.tvHeader).text(R.string.ext_notifications_base_notifications_header)
                aq.id(R.id.tvFooter).gone()

                selectBaseColumn(aq)
            }

            // Attached in every branch, even when the button is hidden. The click time in
            // milliseconds is saved as a string under SUBSCRIPTION_ORDER_ID before the purchase
            // for "extend_notifications" starts.
            aq.id(R.id.tvNext_subscription).clicked {
                ApplicationContext.preferences.setSaveStringField(
                    "SUBSCRIPTION_ORDER_ID",
                    Calendar.getInstance().timeInMillis.toString()
                )
                BillingManager.instance.subscribe(currentActivity, "extend_notifications")
                app.analyticsService.sendExternalAddToCartExtNotifications()
                app.analyticsService.send("extendednotifications", "pay", label)
            }

            // Four feature rows get the same inline icon plus tap-to-help treatment.
            addQuestionIconAndHelp(
                aq.id(R.id.tvPaidNotificationsExtendFoundNewFine).textView,
                R.string.paid_notifications_extend_found_new_fine,
                R.string.paid_notifications_extend_found_new_fine_title,
                R.string.paid_notifications_extend_found_new_fine_help
            )

            addQuestionIconAndHelp(
                aq.id(R.id.tvPaidNotificationsExtendDiscountExpire).textView,
                R.string.paid_notifications_extend_discount_expire,
                R.string.paid_notifications_extend_discount_expire_title,
                R.string.paid_notifications_extend_discount_expire_help
            )

            addQuestionIconAndHelp(
                aq.id(R.id.tvPaidNotificationsExtendFineExpire).textView,
                R.string.paid_notifications_extend_fine_expire,
                R.string.paid_notifications_extend_fine_expire_title,
                R.string.paid_notifications_extend_fine_expire_help
            )

            addQuestionIconAndHelp(
                aq.id(R.id.tvPaidNotificationsExtendFssp).textView,
                R.string.paid_notifications_extend_fssp,
                R.string.paid_notifications_extend_fssp_title,
                R.string.paid_notifications_extend_fssp_help
            )
        }

        /**
         * Appends " ." to the message and covers that final dot with the icon through an
         * ImageSpan. For example, "Fine found" (10 chars) becomes 12 chars, with the span from
         * index 11 to 12. Tapping the text view opens a panel with the title and help strings.
         */
        fun addQuestionIconAndHelp(textView: TextView?, resMessage: Int, resTitle: Int, resHelp: Int) {
            val help = SpannableStringBuilder(app.getString(resMessage) + " .")
            // The bitmap is decoded and scaled again on every call. Its size is the help_icon_size
            // dimension truncated to whole pixels, used for both width and height.
            val icon = BitmapFactory.decodeResource(app.resources, R.mipmap.ic_fine_price_question)
            val iconSize = app.resources.getDimension(R.dimen.help_icon_size).toInt()
            val scaledIcon = Bitmap.createScaledBitmap(icon, iconSize, iconSize, false)
            help.setSpan(
                ImageSpan(scaledIcon),
                help.length - 1,
                help.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            textView?.setText(help, TextView.BufferType.SPANNABLE)
            textView?.setOnClickListener {
                // Without a current activity the tap does nothing.
                currentActivity?.let {
                    OverlayHelpDialogFragment.showPanelMessage(
                        it,
                        app.getString(resTitle),
                        app.getString(resHelp),
                        true)
                }
            }
        }

        /**
         * The first || operand short-circuits: with no reqs the result is true at once. Otherwise
         * all three remaining conditions must hold. For example, with reqs present, no
         * subscription, 0 archived fines and COUNT_PAID_FINES 0 the result is true;
         * COUNT_PAID_FINES 3 makes it false.
         */
        fun needSubscription(): Boolean {
            val extendNotificationSubscription = ApplicationContext.extendNotificationSubscription
            return !ReqsData.hasReqs() ||
                    (extendNotificationSubscription == null ||
                            !extendNotificationSubscription.isSubscribed) &&
                    FineData.countArchivedWithReceipt() <= 0 &&
                    ApplicationContext.preferences.getSaveLongField("COUNT_PAID_FINES", 0) <= 0
        }

        fun paySubsciptionsModeEnabled(): Boolean {
            return ApplicationContext.preferences.getSaveBooleanField("ANDROID_PAY_NOTIFICATIONS")
        }

        /**
         * A subscribed user sees the title even when the paid mode flag is off.
         */
        fun needShowSubsciption(): Boolean {
            val extendNotificationSubscription = ApplicationContext.extendNotificationSubscription
            return paySubsciptionsModeEnabled() || extendNotificationSubscription != null && extendNotificationSubscription.isSubscribed
        }

        /**
         * Only tints the base column cells. Cells of the extended column are left as they are.
         */
        private fun selectBaseColumn(aq: AQuery) {
            aq.id(R.id.markBaseTitle).backgroundColorId(R.color.ext_notification_light_gray)
            aq.id(R.id.markNotificationsExtendFoundNewFineBase).backgroundColorId(R.color.ext_notification_light_gray)
            aq.id(R.id.markPaidNotificationsExtendDiscountExpireBase).backgroundColorId(R.color.ext_notification_light_gray)
            aq.id(R.id.markPaidNotificationsExtendFineExpireBase).backgroundColorId(R.color.ext_notification_light_gray)
            aq.id(R.id.markPaidNotificationsExtendFsspBase).backgroundColorId(R.color.ext_notification_light_gray)
            aq.id(R.id.tvBaseCost).backgroundColorId(R.color.ext_notification_light_gray)
        }

        /**
         * The green counterpart of selectBaseColumn, covering the extended column's title, four
         * marks and cost cell.
         */
        private fun selectExtColumn(aq: AQuery) {
            aq.id(R.id.markExtTitle).backgroundColorId(R.color.light_green)
            aq.id(R.id.markNotificationsExtendFoundNewFineExtend).backgroundColorId(R.color.light_green)
            aq.id(R.id.markPaidNotificationsExtendDiscountExpireExtend).backgroundColorId(R.color.light_green)
            aq.id(R.id.markPaidNotificationsExtendFineExpireExtend).backgroundColorId(R.color.light_green)
            aq.id(R.id.markPaidNotificationsExtendFsspExtend).backgroundColorId(R.color.light_green)
            aq.id(R.id.tvExtCost).backgroundColorId(R.color.light_green)
        }

    }
}

/**
 * Resolves a color resource through app and returns the AQuery, so calls can keep chaining.
 */
internal fun AQuery.backgroundColorId(colorId: Int): AQuery = backgroundColor(app.getColor(colorId))
