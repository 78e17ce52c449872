/*
 * Each update reads the outstanding fines once and renders them into a fresh RemoteViews for every
 * widget id, with the loading flag always false.
 */
package org.brirodor.finesNotCommercial.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import org.brirodor.finesNotCommercial.data.database.entities.FineData

/** A home-screen widget showing the outstanding fines; subclasses give the layout and fill it. */
abstract class BaseFinesWidget : AppWidgetProvider() {

    abstract fun getViewId(): Int

    abstract fun initWidget(context: Context?, views: RemoteViews, fines: List<FineData>, isLoading: Boolean)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Read once and shared by every id in this update.
        val fines = FineData.allOutstanding
        appWidgetIds.forEach { id ->
            val views = RemoteViews(context.packageName, getViewId())
            initWidget(context, views, fines, false)
            appWidgetManager.updateAppWidget(id, views)
        }
    }
}
