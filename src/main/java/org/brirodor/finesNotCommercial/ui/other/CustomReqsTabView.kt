/*
 * Lays out a title, a small indeterminate spinner and a counter in one horizontal row, all built
 * in code. Each init method sets the title and turns its status into the three inputs of
 * showStatus: loading, error and count. showStatus alone decides what is visible. The spinner
 * shows only while loading. The counter shows only when not loading and there is either an error
 * or a positive count.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

/**
 * The custom view of a document's tab (fines, OSAGO): its title (id R.id.title, whose font the
 * screens switch on selection), then a spinner while it loads, a red "!" on an error, or the count
 * of its outstanding fines.
 */
class CustomReqsTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    enum class ReqStatus { LOADING, STS_ERROR, ERROR, COMPLETE }

    enum class OsagoStatus { LOADING, ERROR, COMPLETE }

    private val title = TextView(context).apply { id = R.id.title; setSingleLine() }
    private val progress = ProgressBar(context).apply { isIndeterminate = true }
    private val counter = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f) }
    /**
     * 8dp in pixels; the margins use half of it and the start padding uses twice it.
     */
    private val padding = (8 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (16 * resources.displayMetrics.density).toInt()
        addView(title)
        addView(progress, LayoutParams(size, size).apply { marginStart = padding / 2 })
        addView(counter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = padding / 2 })
        // Starts with the spinner and counter hidden.
        showStatus(false, false, 0)
    }

    fun initTabAll(title: String) {
        this.title.text = title
        showStatus(false, false, 0)
    }

    fun initTab(reqs: ReqsData, status: ReqStatus, isOneReqs: Boolean) {
        // The title falls back from the name to the car number (for auto requisites) or the
        // licence (otherwise), and then to an empty string.
        title.text = reqs.name ?: (if (reqs.isAuto()) reqs.autoNumber else reqs.driverLicense) ?: ""
        // Counts the outstanding fines that FineData returns for this requisite's id; with no id
        // the count is 0.
        val count = reqs.reqsId?.let { FineData.getOutstanding(it).size } ?: 0
        // With a single requisite the count is passed as 0, so only an error shows the counter.
        // STS_ERROR shows the same "!" as ERROR.
        showStatus(status == ReqStatus.LOADING, status == ReqStatus.ERROR || status == ReqStatus.STS_ERROR, if (isOneReqs) 0 else count)
    }

    fun initTabForOsago(title: String, status: OsagoStatus, isOne: Boolean) {
        this.title.text = title
        // An OSAGO error shows "!" only when isOne is false, and a count is never shown.
        showStatus(status == OsagoStatus.LOADING, status == OsagoStatus.ERROR && !isOne, 0)
    }

    fun updateCounter(count: Int) = showStatus(false, false, count)

    /**
     * Sets 16dp at the start when shown and none otherwise; the other sides are always 0.
     */
    fun showStartPadding(show: Boolean) = setPadding(if (show) padding * 2 else 0, 0, 0, 0)

    private fun showStatus(loading: Boolean, error: Boolean, count: Int) {
        progress.visibility = if (loading) View.VISIBLE else View.GONE
        counter.visibility = if (!loading && (error || count > 0)) View.VISIBLE else View.GONE
        // An error takes priority over the count: with an error and a count of 3, the counter
        // shows a red "!".
        counter.text = if (error) "!" else count.toString()
        counter.setTextColor(if (error) Color.RED else Color.DKGRAY)
    }
}
