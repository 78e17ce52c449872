/*
 * Shows one collapsible row per ReqsData, listing its archived fines. setReqs binds the header,
 * loads and sorts the archived fines, builds the fine rows and applies the starting expanded state
 * without animation. Rows are inflated in batches: the first batch is added at once and the rest
 * are posted one second apart. A generation counter lets a rebuild or a collapse cancel batches
 * that are still pending. Tapping the header toggles the checked state. setChecked rebuilds or
 * trims the rows, then posts the arrow and content animation and tells the listener.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.androidquery.AQuery

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.ui.adapters.holders.AutoDriverHolder
import org.brirodor.finesNotCommercial.utils.Helper

class ReqsArchivedFinesView : RelativeLayout, Checkable {
    private var listener: FineListener? = null
    private var aq: AQuery? = null
    private var reqs: ReqsData? = null
    private var fines: List<FineData>? = null
    private var mChecked = false
    /**
     * Bumped whenever rows are cleared or the view collapses. Delayed batches carry the value they
     * were posted with and do nothing if it has changed since.
     */
    private var finesGeneration = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        inflate(context, R.layout.view_reqs_fines_archived, this)
        aq = AQuery(this)
        aq!!.id(R.id.reqsLayout).clicked(View.OnClickListener { v -> toggle() })
    }

    fun setReqs(reqs: ReqsData, isExpand: Boolean) {
        AutoDriverHolder(this, false).init(reqs)
        this.reqs = reqs
        // The header is bound first. Then the archived fines for this reqsId are loaded and sorted
        // before any rows are built.
        fines = FineData.getArchived(reqs.reqsId!!)
        Helper.sortFines(fines!!)
        initFines()
        // Sets the starting state with no animation and without notifying the listener.
        setCheckedWithoutAnimation(isExpand)
    }

    /**
     * needClear starts a fresh build: it cancels pending batches and removes existing rows. Later
     * batches call back with needClear false and the index to resume from.
     */
    private fun initFines(needClear: Boolean = true, needInitFines: Boolean = true, start: Int = 0) {
        val container = aq!!.id(R.id.finesLayout).view as? LinearLayout
        if (needClear) finesGeneration++
        if (needClear && container != null) container.removeAllViews()
        if (fines == null || fines!!.isEmpty()) {
            aq!!.id(R.id.finesEmpty).visible()
            aq!!.id(R.id.finesLayout).gone()
        } else {
            aq!!.id(R.id.finesEmpty).gone()
            aq!!.id(R.id.finesLayout).visible()

            if (needInitFines) {
                // fines are added in batches, the rest is posted with a delay
                val slice = if (start > 5) 15 else 5
                var i = start
                while (i < fines!!.size) {
                    if (i > start + slice - if (needClear) 0 else 1) {
                        if (container != null) {
                            val generation = finesGeneration
                            val next = i
                            container.postDelayed(Runnable { if (generation == finesGeneration) initFines(false, needInitFines, next) }, 1000)
                        }
                        break
                    }
                    fines?.getOrNull(i)?.let { initFine(container, it) }
                    i++
                }
            }
        }
        // The count shows the size of the whole list, not the number of rows added so far.
        aq!!.id(R.id.fines_count).text(fines!!.size.toString())
    }

    private fun initFine(container: LinearLayout?, fine: FineData) {
        val item = LayoutInflater.from(context).inflate(R.layout.item_fine_archived, null)
        // Rows get a null listener, so tapping one does not call open.
        FineHolder(item, null).init(fine)
        container?.addView(item, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    }

    override fun isChecked(): Boolean {
        return mChecked
    }

    override fun setChecked(checked: Boolean) {
        mChecked = checked
        // Counted before any rebuild, so that collapsing knows how many rows exist.
        val containerCount = (aq!!.id(R.id.finesLayout).view as? LinearLayout)?.childCount ?: 0
        if (checked) {
            initFines(true)
        } else {
            // Cancels pending batches and keeps only the first five rows. Expanding again rebuilds
            // every row from scratch through initFines(true).
            finesGeneration++
            val container = aq!!.id(R.id.finesLayout).view as? LinearLayout
            if (containerCount > 5) {
                container?.removeViews(5, containerCount - 5)
            }
        }

        // With zero delay, this runs after the current work on the main thread. The listener gets
        // mChecked as it is at that moment, while the arrow and content follow the checked value
        // passed in.
        postDelayed(object: Runnable {
            override fun run() {
                expand(mChecked)
                if (checked) {
                    aq!!.id(R.id.collapse_arrow).animate(R.anim.arrow_expand)
                    Helper.expand(aq!!.id(R.id.contentLayout).view)
                } else {
                    aq!!.id(R.id.collapse_arrow).animate(R.anim.arrow_collapse)
                    Helper.collapse(aq!!.id(R.id.contentLayout).view)
                }
                refreshDrawableState()
            }
        }, 0)
    }

    private fun setCheckedWithoutAnimation(checked: Boolean) {
        mChecked = checked
        // The state animations and the direct visibility change set the final look at once. Unlike
        // setChecked, this does not rebuild rows.
        aq!!.id(R.id.collapse_arrow).animate(if (checked) R.anim.arrow_expand_state else R.anim.arrow_collapse_state)
        aq!!.id(R.id.contentLayout).visibility(if (checked) View.VISIBLE else View.GONE)
    }

    override fun toggle() {
        setChecked(!mChecked)
    }

    private fun openFine(fine: FineData) {
        listener?.open(fine)
    }
    private fun expand(isExpand: Boolean) {
        listener?.expand(isExpand, reqs)
    }

    fun setListener(listener: FineListener) {
        this.listener = listener
    }

    interface FineListener {
        fun open(fine: FineData)
        fun expand(isExpand: Boolean, reqs: ReqsData?)
        fun isExpand(reqs: ReqsData): Boolean
    }

    class FineHolder(itemView: View, val listener: FineListener?) {
        private val aq = AQuery(itemView)

        fun init(item: FineData) {
            aq.id(R.id.sumText).text(Helper.sumText(item.sum!!))
            // Falls back to date when violation_date is null or empty.
            val dataText = if (item.violation_date.isNullOrEmpty()) item.date else item.violation_date
            aq.id(R.id.dateText).text(Helper.dateToStringByFormat(Helper.parseDate(dataText), "dd MMMM yyyy"))
            initArticle(item)

            // The open call is posted 100 ms after the tap and only when a listener was supplied.
            aq.id(R.id.content).clicked(View.OnClickListener { v -> if (listener != null) Handler().postDelayed({ listener.open(item) }, 100) })
            // INVISIBLE keeps the icon's space, so rows line up whether or not a receipt exists.
            aq.id(R.id.hasReceiptImage).visibility(if (item.has_receipt) View.VISIBLE else View.INVISIBLE)
        }

        private fun initArticle(fine: FineData) {
            val textSpan = fine.title?.let { Helper.getFineTitle(it) }
            if (textSpan != null) {
                aq.id(R.id.fineAdditionInfoText).text(textSpan)
                if (textSpan.toString().lowercase().contains("Постановление (УИН)".lowercase())) {

                }
            }
        }
    }
}
