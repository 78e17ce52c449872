/*
 * Fills the compact fines widget's RemoteViews. With no fines it shows a time-of-day greeting;
 * otherwise it shows the fine count, the amount owed after discounts and a notice about any
 * saving. It works like FinesStateLargeWidget but has no info block and no rows for single fines,
 * so fine titles are never read. Both the notice and the whole frame open SplashActivity, and the
 * progress view follows isLoading.
 */
package org.brirodor.finesNotCommercial.widgets

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import java.util.Calendar
import java.util.Random

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.ui.splash.SplashActivity
import org.brirodor.finesNotCommercial.utils.Helper

class FinesStateWidget : BaseFinesWidget() {
    override fun getViewId(): Int {
        return R.layout.fines_state_widget
    }

    override fun initWidget(
        context: Context?,
        views: RemoteViews,
        fines: List<FineData>,
        isLoading: Boolean
    ) {
        // The hour of day picks the greeting: 6 to 10 morning, 11 to 17 day, 18 to 23 evening and
        // 0 to 5 night. The first two use the sun icon, the rest the moon.
        if (fines.isEmpty()) {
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
            // Bottom padding on the notice is applied only in the empty state, and is 0 if context
            // is null.
            views.setViewPadding(
                R.id.appwidgetNotice,
                0,
                0,
                0,
                context?.resources?.getDimension(R.dimen.padding_15)?.toInt() ?: 0
            )
        } else {
            // A police icon marks the state with fines.
            views.setImageViewResource(R.id.widgetIcon, R.drawable.ic_widget_male_police)
            // The intro text uses the count twice: as digits and as the word form that
            // Helper.getFinesRes picks for it.
            views.setTextViewText(
                R.id.appwidgetIntro,
                context?.getString(
                    R.string.appwidget_text_fines_found,
                    fines.size.toString(),
                    context.getString(Helper.getFinesRes(fines.size))
                )
            )
            // Full-price total; null sums add nothing.
            var sum = 0.0f
            for (fine in fines) {
                sum += fine.sum?.toFloat() ?: 0.0f
            }
            views.setTextViewText(R.id.appwidgetTitle, Helper.sumText(sum))
            views.setTextViewText(
                R.id.appwidgetNotice,
                context?.getString(R.string.appwidget_notice_fines_no_discount)
            )
            // A single fine of 800 with a discountSum of 400 gives a sum of 800 and a discount of
            // 400, so the title shows 400 and the notice names a saving of 400.
            var discount = 0.0f
            for (fine in fines) {
                if (fine.hasDiscount()) discount += (fine.sum?.toFloat() ?: 0.0f) - (fine.discountSum?.toFloat()
                    ?: 0.0f)
            }
            // With no positive discount, the full total and the no-discount notice set above
            // remain.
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
            // The notice opens the app only when there are fines; its random request code makes it
            // unlikely to coincide with the frame's PendingIntent.
            views.setOnClickPendingIntent(
                R.id.appwidgetNotice,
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
        // The frame click is set in both states.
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
        // The progress view is shown while isLoading is true and removed from the layout
        // otherwise.
        if (isLoading) views.setViewVisibility(
            R.id.progress,
            View.VISIBLE
        ) else views.setViewVisibility(R.id.progress, View.GONE)
    }

    /**
     * No setup or teardown when the first widget is added or the last one removed.
     */
    override fun onEnabled(context: Context) {}

    override fun onDisabled(context: Context) {}
}
