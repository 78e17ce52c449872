/*
 * Fills the large fines widget's RemoteViews from a list of fines and a loading flag. With no
 * fines it hides the info block and greets the user by time of day. Otherwise it shows the count,
 * the total owed after any discounts, the titles of up to two fines and a label for the rest.
 * Every tappable area opens SplashActivity with a WIDGET_LAUNCH_KEY extra, and the progress view
 * follows isLoading.
 */
package org.brirodor.finesNotCommercial.widgets

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import java.util.Calendar
import java.util.Random

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.ui.splash.SplashActivity
import org.brirodor.finesNotCommercial.utils.Helper

class FinesStateLargeWidget : BaseFinesWidget() {
    /**
     * Layout resource whose view ids initWidget fills in.
     */
    override fun getViewId(): Int {
        return R.layout.fines_state_large_widget
    }

    /**
     * context is nullable, yet the fine titles use context!! and each fine's title!!, so both must
     * be non-null whenever fines are shown.
     */
    override fun initWidget(
        context: Context?,
        views: RemoteViews,
        fines: List<FineData>,
        isLoading: Boolean
    ) {
        // An empty list selects the greeting state, with the info layout hidden so that only the
        // intro, title and notice show.
        if (fines.isEmpty()) {
            views.setViewVisibility(R.id.widgetInfoLayout, View.GONE)
            // The four ranges cover hours 0 to 23, so exactly one branch runs; at 14:00, for
            // example, the day text and the sun icon are shown.
            when (Calendar.getInstance()[Calendar.HOUR_OF_DAY]) {
                in 6..10 -> {
                    views.setImageViewResource(R.id.widgetIcon, R.drawable.ic_widget_sun)
                    views.setTextViewText(
                        R.id.appwidgetIntro,
                        context?.getString(R.string.appwidget_text_morning)
                    )
                }
                in 11..17 -> {
                    views.setImageViewResource(R.id.widgetIcon, R.drawable.ic_widget_sun)
                    views.setTextViewText(
                        R.id.appwidgetIntro,
                        context?.getString(R.string.appwidget_text_day)
                    )
                }
                in 18..23 -> {
                    views.setImageViewResource(R.id.widgetIcon, R.drawable.ic_widget_moon)
                    views.setTextViewText(
                        R.id.appwidgetIntro,
                        context?.getString(R.string.appwidget_text_evening)
                    )
                }
                in 0..5 -> {
                    views.setImageViewResource(R.id.widgetIcon, R.drawable.ic_widget_moon)
                    views.setTextViewText(
                        R.id.appwidgetIntro,
                        context?.getString(R.string.appwidget_text_night)
                    )
                }
            }
            views.setTextViewText(
                R.id.appwidgetTitle,
                context?.getString(R.string.appwidget_title_fines_empty)
            )
            views.setTextViewText(
                R.id.appwidgetNotice,
                context?.getString(R.string.appwidget_notice_fines_empty)
            )
            // Only the empty state adds bottom padding to the notice, falling back to 0 when
            // context is null.
            views.setViewPadding(
                R.id.appwidgetNotice,
                0,
                0,
                0,
                context?.resources?.getDimension(R.dimen.padding_15)?.toInt() ?: 0
            )
        } else {
            views.setViewVisibility(R.id.widgetInfoLayout, View.VISIBLE)
            views.setImageViewResource(R.id.widgetIcon, R.drawable.ic_widget_male_police)
            // The intro combines the count with a word form that Helper.getFinesRes picks for that
            // count.
            views.setTextViewText(
                R.id.appwidgetIntro,
                context?.getString(
                    R.string.appwidget_text_fines_found,
                    fines.size.toString(),
                    context.getString(Helper.getFinesRes(fines.size))
                )
            )
            // Total of all fines at full price, with a null sum counted as 0.
            var sum = 0.0f
            for (fine in fines) {
                sum += fine.sum?.toFloat() ?: 0.0f
            }
            views.setTextViewText(R.id.appwidgetTitle, Helper.sumText(sum))
            // Default notice, replaced below when any discount applies.
            views.setTextViewText(
                R.id.appwidgetNotice,
                context?.getString(R.string.appwidget_notice_fines_no_discount)
            )
            // Discount is the saving on each discounted fine, its sum minus its discountSum. Fines
            // of 500 and 1000, where the 500 one has a discountSum of 250, give a sum of 1500, a
            // discount of 250 and a title of 1250.
            var discount = 0.0f
            for (fine in fines) {
                if (fine.hasDiscount()) discount += (fine.sum?.toFloat() ?: 0.0f) - (fine.discountSum?.toFloat()
                    ?: 0.0f)
            }
            // Only a positive total discount changes the title and the notice.
            if (discount > 0.0f) {
                views.setTextViewText(
                    R.id.appwidgetTitle,
                    Helper.sumText(sum - discount)
                )
                views.setTextViewText(
                    R.id.appwidgetNotice,
                    context?.getString(
                        R.string.appwidget_notice_fines_discount,
                        Helper.sumText(discount)
                    )
                )
            }
            // A fresh random request code for each PendingIntent makes it unlikely to match
            // another of this widget's intents, which FLAG_CANCEL_CURRENT would otherwise cancel.
            views.setOnClickPendingIntent(
                R.id.appwidgetNotice,
                PendingIntent.getActivity(
                    context,
                    Random().nextInt() + 1,
                    Intent(context, SplashActivity::class.java).apply {
                        // SINGLE_TOP avoids stacking a second SplashActivity when one is already
                        // on top.
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("WIDGET_LAUNCH_KEY", true)
                    },
                    Helper.getPendingIntentFlags(PendingIntent.FLAG_CANCEL_CURRENT)
                )
            )
            if (fines.size > 0) {
                // One fine fills only the first row; two or more fill both rows.
                if (fines.size < 2) {
                    views.setViewVisibility(R.id.widgetItemFirstLayout, View.VISIBLE)
                    views.setTextViewText(
                        R.id.widgetItemFirstTitle,
                        Helper.getFineTitleForWidget(fines[0].title!!, context!!)
                            ?.replaceFirstChar({ it.uppercase() })
                    )
                } else {
                    views.setViewVisibility(R.id.widgetItemFirstLayout, View.VISIBLE)
                    views.setViewVisibility(R.id.widgetItemSecondLayout, View.VISIBLE)
                    views.setTextViewText(
                        R.id.widgetItemFirstTitle,
                        Helper.getFineTitleForWidget(fines[0].title!!, context!!)?.replaceFirstChar({ it.uppercase() })
                    )
                    views.setTextViewText(
                        R.id.widgetItemSecondTitle,
                        Helper.getFineTitleForWidget(fines[1].title!!, context)?.replaceFirstChar({ it.uppercase() })
                    )
                    // Fines beyond the first two are summarised: 5 fines give a label of 3, with
                    // the word form that Helper.getFinesRes picks for 3.
                    if (fines.size > 2) {
                        views.setViewVisibility(R.id.widgetMore, View.VISIBLE)
                        views.setTextViewText(
                            R.id.widgetMore,
                            context.getString(
                                R.string.appwidget_notice_fines_more,
                                (fines.size - 2).toString(),
                                context.getString(Helper.getFinesRes(fines.size - 2))
                            )
                        )
                        views.setOnClickPendingIntent(
                            R.id.widgetMore,
                            PendingIntent.getActivity(
                                context,
                                Random().nextInt() + 1,
                                Intent(context, SplashActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    putExtra("WIDGET_LAUNCH_KEY", true)
                                },
                                Helper.getPendingIntentFlags(PendingIntent.FLAG_CANCEL_CURRENT)
                            )
                        )
                    }
                }
            }
        }
        // The whole frame opens the app whether or not there are fines.
        views.setOnClickPendingIntent(
            R.id.widgetFrame,
            PendingIntent.getActivity(
                context,
                Random().nextInt() + 1,
                Intent(context, SplashActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra("WIDGET_LAUNCH_KEY", true)
                },
                Helper.getPendingIntentFlags(PendingIntent.FLAG_CANCEL_CURRENT)
            )
        )
        // The progress indicator mirrors isLoading on every rebuild.
        if (isLoading) views.setViewVisibility(
            R.id.progress,
            View.VISIBLE
        ) else views.setViewVisibility(R.id.progress, View.GONE)
    }

    /**
     * Only logs when the first widget of this kind is placed and when the last one is removed.
     */
    override fun onEnabled(context: Context) {
        Log.e("WIDGET", "onEnabled")
    }

    override fun onDisabled(context: Context) {
        Log.e("WIDGET", "onDisabled")
    }
}
