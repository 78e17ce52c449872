/*
 * Feeds an expandable RecyclerView with fines grouped by FineType: a summary header group comes
 * first, then the fine groups in enum order, and a rating-prompt group comes last. The data setter
 * turns the map's keys into the sorted list mGroups. Counts, view types and bind calls look up a
 * group by its position in that list, and a row by its index in the map's list for that group.
 * Child view types are FineType ordinals, which onCreateChildViewHolder maps back to a holder
 * class: unpaid card, paid or archived card, header summary, info/error link, or rating form.
 * Unpaid cards start a background photo load, and the rating form hides itself by writing a
 * preference and calling notifyDataSetChanged.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.annotation.IntRange
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.androidquery.AQuery
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemConstants
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation

import java.util.ArrayList
import java.util.Collections

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.KoAPData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Reqs
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fines.FinesFragment
import org.brirodor.finesNotCommercial.ui.billing.BillingController
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * items is the initial grouped map and is applied through the data setter in init. mErrors feeds
 * the Text row, and mIsAll is one of the conditions for showing the rating row. mListener may be
 * null, so every click handler checks it before calling.
 */
class FineItemAdapter(items: Map<FineType, List<FineData>>, private val mListener: FinesFragment.OnListFragmentInteractionListener?, private var mErrors: List<Reqs>, private val mIsAll: Boolean = true) : AbstractExpandableItemAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder>() {


    /**
     * Positional index of groups. It is rebuilt on every assignment to data and is never null
     * after init. Every !! on it below relies on that.
     */
    private var mGroups: MutableList<FineType>? = null
    /**
     * Each assignment rebuilds mGroups before storing the map. Nothing here notifies the
     * RecyclerView, so callers must refresh it themselves.
     */
    var data: Map<FineType, List<FineData>>? = null
        set(items) {
            // The copied keys only name the groups that have data. HEADER and RATE are added on
            // top of them because they have no list in the map.
            this.mGroups = ArrayList<FineType>(items?.keys)

            this.mGroups!!.add(0, FineType.HEADER)
            this.mGroups!!.add(FineType.RATE)
            // Enum compareTo uses the declaration order, so the order of FineType decides the
            // on-screen order. For example, keys {PAYED, OUTSTAND} become [HEADER, OUTSTAND,
            // PAYED, RATE].
            Collections.sort(this.mGroups!!) { first, second -> first.compareTo(second) }
            field = items
        }

    private var mRecyclerView: RecyclerView? = null


    /**
     * The order of the constants matters twice: it sorts the groups, and each ordinal is the child
     * view type that onCreateChildViewHolder indexes back into values(). Reordering or inserting
     * constants therefore changes both the layout order and the view types.
     */
    enum class FineType {
        HEADER,
        NOT_OUTSTAND,
        EXPIRED,
        OUTSTAND,
        PAYED, //  - оплаченные
        OLD, //  - архив
        Text, // - источник данных и реквизиты с ошибкой проверки
        RATE

    }

    /** Replaces the fines shown, by group. */
    @JvmName("setDataOf")
    fun setData(items: Map<FineType, List<FineData>>) {
        // The assignment goes through the data setter, so the group list is rebuilt. Nothing here
        // notifies the view, so the caller must refresh it.
        data = items
    }

    /** The documents whose last check failed: the Text row offers to show them. */
    fun setErrors(errors: List<Reqs>) {
        // No notify call is made here. New errors show only when a Text row is next bound.
        mErrors = errors
    }

    init {
        this.data = items
        // IDs come from positions (see getGroupId and getChildId), so a group's ID changes
        // whenever groups are added or removed before it.
        setHasStableIds(true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept for scrollDown in the rating row, which scrolls this list from inside a view
        // holder.
        this.mRecyclerView = recyclerView
    }

    override fun getGroupCount(): Int {
        return this.mGroups!!.size
    }

    /**
     * HEADER always has one row. RATE has one row or none, depending on needShowRate. Every other
     * group uses the size of its list in the map, so a group key must map to a non-null list or
     * the !! throws.
     */
    override fun getChildCount(groupPosition: Int): Int {
        return when {
            FineType.HEADER == mGroups!![groupPosition] -> 1
            FineType.RATE == mGroups!![groupPosition] ->  if (needShowRate()) 1 else 0
            else -> data!![mGroups!![groupPosition]]!!.size
        }
    }

    /**
     * The rating row shows only if all four checks hold. The adapter was built with mIsAll. The
     * IS_RATED_FOR_190 flag is unset, and both openAppLink and sendEmail set it. The stored
     * IS_START_COUNT_190 counter, which defaults to 1, is at least 4.
     * FineData.countArchivedWithReceipt() returns 0.
     */
    private fun needShowRate(): Boolean {
        return mIsAll && !ApplicationContext.preferences.getSaveBooleanField("IS_RATED_FOR_190", false) && ApplicationContext.preferences.getSaveLongField("IS_START_COUNT_190", 1L) >= 4 && FineData.countArchivedWithReceipt() == 0

    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, @IntRange(from = -0x800000L, to = 0x7fffffL) viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_fines_group, parent, false)
        return MyGroupViewHolder(v)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, @IntRange(from = -0x800000L, to = 0x7fffffL) viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType is the group ordinal returned by getChildItemViewType, so each group kind gets
        // its own layout. PAYED and OLD share one layout; NOT_OUTSTAND, EXPIRED and OUTSTAND share
        // another.
        return when (FineType.values()[viewType]) {
            FineItemAdapter.FineType.RATE -> ChildViewHolderRate(inflater.inflate(R.layout.item_fine_rate_app, parent, false))
            FineItemAdapter.FineType.NOT_OUTSTAND,
            FineItemAdapter.FineType.EXPIRED,
            FineItemAdapter.FineType.OUTSTAND -> ChildViewHolderNotPayed(inflater.inflate(R.layout.item_fine_not_payed, parent, false))
            FineItemAdapter.FineType.HEADER -> HeaderViewHolder(inflater.inflate(R.layout.item_fine_header, parent, false))
            FineType.PAYED,
            FineType.OLD -> ChildViewHolderPayed(inflater.inflate(R.layout.item_fine_payed, parent, false))
            // The Text row has no layout file. It is a bare TextView, and setPadding takes pixels.
            FineType.Text -> ChildViewHolderText(TextView(parent.context).apply { setPadding(48, 24, 48, 24) })
        }
    }

    /**
     * Every row in a group shares the group's ordinal as its view type. This keeps a recycled
     * holder from being bound to a different kind of row.
     */
    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        return mGroups!![groupPosition].ordinal
    }

    override fun onBindGroupViewHolder(viewHolder: RecyclerView.ViewHolder, groupPosition: Int, @IntRange(from = -0x800000L, to = 0x7fffffL) viewType: Int) {

        val type = this.mGroups!![groupPosition]

        // Group rows use one holder type only; MyGroupViewHolder.init decides per type whether the
        // header bar is visible.
        val holder = viewHolder as MyGroupViewHolder
        holder.init(type)
        holder.itemView.isClickable = true

        val itemState = holder.expandStateFlags

        // The arrow image changes only when the library marks the expand state as updated, so
        // ordinary rebinds leave the indicator as it is.
        if (itemState and ExpandableItemConstants.STATE_FLAG_IS_UPDATED != 0) {
            var imageResId: Int

            if (itemState and ExpandableItemConstants.STATE_FLAG_IS_EXPANDED != 0) {
                imageResId = R.mipmap.ic_arrow_up
            } else {
                imageResId = R.mipmap.ic_arrow_down
            }

            holder.mIndicator.setImageResource(imageResId)
        }
    }

    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int, @IntRange(from = -0x800000L, to = 0x7fffffL) viewType: Int) {
        // The header's one row summarises the whole map rather than a single item. The RATE row
        // keeps the state wired up when its holder was created.
        if (FineType.HEADER == mGroups!![groupPosition]) {
            (holder as HeaderViewHolder).init(data)
            return
        } else if (FineType.RATE == mGroups!![groupPosition]) {
            return
        }


        val type = mGroups!![groupPosition]
        // Runs for every remaining group, including Text. The map must therefore hold a list for
        // Text whose size sets how many Text rows appear, even though the row ignores the item.
        val item = data!![type]!![childPosition]
        when (FineType.values()[viewType]) {
            FineItemAdapter.FineType.NOT_OUTSTAND,
            FineItemAdapter.FineType.EXPIRED,
            FineItemAdapter.FineType.OUTSTAND -> {
                val childHolder = holder as ChildViewHolderNotPayed
                childHolder.init(type, item)

                if (null != childHolder.mView) {
                    // The click reads childHolder.mItem when the click happens. After the holder
                    // is rebound, the click reports the newly bound fine.
                    childHolder.mView!!.setOnClickListener {
                        if (null != mListener) {
                            mListener.onListFragmentInteraction(childHolder.mItem)
                        }
                    }
                }
            }
            FineType.OLD -> {
                val childHolderOld = holder as ChildViewHolderPayed
                childHolderOld.initOld(item)
                // The OLD and PAYED groups share ChildViewHolderPayed. The listener is cleared
                // because a recycled holder may still carry a PAYED click listener.
                childHolderOld.mView?.setOnClickListener(null)
            }
            FineType.PAYED -> {
                val childHolder = holder as ChildViewHolderPayed
                childHolder.initPayed(item)
                if (null != childHolder.mView) {
                    childHolder.mView!!.setOnClickListener {
                        if (null != mListener) {
                            mListener.onListFragmentInteraction(childHolder.mItem)
                        }
                    }
                }
            }
            // Text rows take their text and click target from mErrors, not from the FineData item.
            FineType.Text -> (holder as ChildViewHolderText).init()
            else -> {
            }
        }
    }

    /** The source-info link, and below it the documents whose check failed, if any. */
    inner class ChildViewHolderText(private val textView: TextView) : AbstractExpandableItemViewHolder(textView) {
        /**
         * The state is chosen fresh on each bind. With no errors the row opens the source dialog;
         * otherwise it hands the current mErrors list to showErrorsReqs.
         */
        fun init() {
            val context = textView.context
            if (mErrors.isEmpty()) {
                textView.text = context.getString(R.string.source_info_dialog_link)
                textView.setOnClickListener { mListener?.openSourceDialog() }
            } else {
                textView.text = context.getString(R.string.fines_not_all_checked)
                textView.setOnClickListener { mListener?.showErrorsReqs(mErrors) }
            }
        }
    }

    /**
     * Only the PAYED and OLD groups toggle on tap. All other groups stay as
     * getInitialGroupExpandedState left them.
     */
    override fun onCheckCanExpandOrCollapseGroup(holder: RecyclerView.ViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        return when (mGroups!![groupPosition]) {
            FineType.HEADER,
            FineType.Text,
            FineType.RATE-> false
            FineType.NOT_OUTSTAND -> false
            FineType.EXPIRED -> false
            FineType.OUTSTAND -> false
            FineType.PAYED -> true
            FineType.OLD -> true
        }
    }

    /**
     * These always-open groups have hidden header bars, so their rows always show. PAYED and OLD
     * start collapsed behind a visible title with an arrow.
     */
    override fun getInitialGroupExpandedState(groupPosition: Int): Boolean {
        return when (mGroups!![groupPosition]) {
            FineType.HEADER,
            FineType.Text,
            FineType.RATE-> true
            FineType.NOT_OUTSTAND -> true
            FineType.EXPIRED -> true

            FineType.OUTSTAND -> true
            FineType.PAYED -> false
            FineType.OLD -> false
        }
    }

    /**
     * Turns a protocol number into a code for ApplicationContext.app.getRegion. The result is null
     * for a null protocol or one shorter than 2 characters. The checks run in order, and the first
     * match wins.
     */
    private fun getRegionCodeByProtocol(protocol: String?): String? {
        if (protocol == null)
            return null

        // Fixed prefixes map to fixed codes. They are tested before the generic rules so that, for
        // example, "0318..." gives "16" rather than the fallback "03".
        if ((protocol.startsWith("780")) || (protocol.startsWith("782")) || (protocol.startsWith("03554310")) || (protocol.startsWith("03560430"))) {
            return "77"
        }


        if ((protocol.startsWith("0318"))) {
            return "16"
        }

        if ((protocol.startsWith("03212713"))) {
            return "69"
        }

        // For example, "18812345678" gives substring(6, 8) = "45". The length check keeps
        // substring in range.
        if ((protocol.startsWith("188") && protocol.length >= 8)) {
            return protocol.substring(6, 8)
        }

        // For example, "32299887766" gives substring(3, 5) = "99".
        if ((protocol.startsWith("322") && protocol.length >= 8)) {
            return protocol.substring(3, 5)
        }

        // Fallback: the first two characters, so "5012345" gives "50".
        return if (protocol.length<2) {
            null
        } else protocol.substring(0, 2)

    }

    //from AbstractExpandableItemAdapter
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // IDs are derived from the positions
        return (groupPosition * 1000 + childPosition).toLong()
    }

    /**
     * Group IDs are plain positions. Child IDs come from groupPosition * 1000 + childPosition, so
     * group 2, row 5 gets 2005.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    private interface Expandable : ExpandableItemConstants

    /**
     * Shared by all groups. The holder is reused, so init resets visibility, colour and the
     * indicator before applying the group's style.
     */
    class MyGroupViewHolder(v: View) : AbstractExpandableItemViewHolder(v) {
        var mTitleView: TextView
        var mIndicator: ImageView

        init {

            mTitleView = v.findViewById<TextView>(R.id.title)!!
            mIndicator = v.findViewById<ImageView>(R.id.indicator)!!
        }

        fun init(type: FineType) {
            // The indicator is hidden by default and shown only for the collapsible PAYED and OLD
            // groups.
            mIndicator.visibility = View.GONE
            val rootView = this.itemView
            rootView.visibility = View.VISIBLE
            mTitleView.visibility = View.VISIBLE
            mTitleView.setTextColor(ApplicationContext.app.resources.getColor(R.color.black))
            // Hiding the root view removes the header bar for groups that have no title, leaving
            // only their rows visible.
            when (type) {
                FineType.HEADER,
                FineType.Text,
                FineType.RATE -> {
                    mTitleView.visibility = View.GONE
                    rootView.visibility = View.GONE
                }
                // NOT_OUTSTAND has no header bar, just like HEADER, Text and RATE.
                FineType.NOT_OUTSTAND -> {
                    mTitleView.visibility = View.GONE
                    rootView.visibility = View.GONE
                }
                FineType.EXPIRED -> {
                    mTitleView.setTextColor(ApplicationContext.app.resources.getColor(R.color.fine_orange))
                    mTitleView.text = ApplicationContext.app.getString(R.string.fine_status_days_left)
                }
                FineType.OUTSTAND -> {
                    mTitleView.setTextColor(ApplicationContext.app.resources.getColor(R.color.red_dark))
                    mTitleView.text = ApplicationContext.app.getString(R.string.fine_expired)
                }
                FineItemAdapter.FineType.PAYED -> {
                    mIndicator.visibility = View.VISIBLE
                    mTitleView.text = ApplicationContext.app.getString(R.string.fine_payed)
                }
                FineItemAdapter.FineType.OLD -> {
                    mIndicator.visibility = View.VISIBLE
                    mTitleView.text = ApplicationContext.app.getString(R.string.fine_old)
                }
            }
        }
    }

    /**
     * Summarises every unpaid fine in the map in one title line, then lets BillingController fill
     * the notifications block.
     */
    private class HeaderViewHolder(view: View) : AbstractExpandableItemViewHolder(view) {
        internal val mSumTitleView: TextView = view.findViewById(R.id.sumTitle)!!
        internal val mLayoutExtNotificationsTitle: View = view.findViewById(R.id.layoutExtNotificationsTitle)!!

        /**
         * Gathers the NOT_OUTSTAND, OUTSTAND and EXPIRED lists. Absent keys are skipped, but the
         * map itself must be non-null.
         */
        fun init(finesMap: Map<FineType, List<FineData>>?) {
            val fines = ArrayList<FineData>()
            if (finesMap!!.containsKey(FineType.NOT_OUTSTAND)) {
                fines.addAll(finesMap[FineType.NOT_OUTSTAND]!!)
            }
            if (finesMap.containsKey(FineType.OUTSTAND)) {
                fines.addAll(finesMap[FineType.OUTSTAND]!!)
            }
            if (finesMap.containsKey(FineType.EXPIRED)) {
                fines.addAll(finesMap[FineType.EXPIRED]!!)
            }

            var count = 0
            var sum = 0f
            for (fine in fines) {
                // A discounted fine counts at its discount sum and any other fine at its full sum,
                // with null counted as 0. For example, 500 discounted to 250 plus 1000 with no
                // discount gives 1250 over 2 fines.
                sum += if (fine.hasDiscount()) fine.discount_sum ?: 0f else fine.sum ?: 0f
                count++
            }

            // The singular strings are used only when the count is exactly 1. Zero and larger
            // counts take the plural strings, and Helper.getFinesRes picks the word for the count.
            val isSingle = count == 1
            val app = ApplicationContext.app
            val withFines = app.getString(if (isSingle) R.string.with_find else R.string.with_finds)
            val title = ApplicationContext.app.getString(R.string.fine_sum_title, withFines, count,
                    app.getString(if (isSingle) R.string.fine_outstand else R.string.fine_outstands),
                    app.getString(Helper.getFinesRes(count)), Helper.formatFloatSum(sum), "")
            mSumTitleView.visibility = View.VISIBLE
            mSumTitleView.text = title
            BillingController.initTitle(mLayoutExtNotificationsTitle)
        }
    }

    /**
     * Serves both the PAYED and OLD groups. initPayed and initOld fill the same views differently.
     */
    inner class ChildViewHolderPayed(internal val mView: View?) : AbstractExpandableItemViewHolder(mView!!) {
        val mSumView: TextView? = mView?.findViewById(R.id.sumText)
        val mBlockView: View? = mView?.findViewById(R.id.blockView)
        val mCompletedView: TextView? = mView?.findViewById(R.id.completed)
        val mDescriptionView: TextView? = mView?.findViewById(R.id.descriptionText)
        val mReqsNameView: TextView? = mView?.findViewById(R.id.reqsNameText)
        val mDateView: TextView? = mView?.findViewById(R.id.dateText)
        lateinit var mItem: FineData


        override fun toString(): String {
            return super.toString() + " '" + mItem.toString() + "'"
        }

        /**
         * A PAYED row is enabled and has no blocking overlay. The completed label uses the green
         * text colour.
         */
        internal fun initPayed(fineData: FineData) {
            mItem = fineData
            mBlockView?.visibility = View.GONE
            mView?.isEnabled = true

            if (mSumView != null) {
                // Requires a non-null sum. The !! throws for a paid fine without one.
                mSumView.text = Helper.formatFloatSum(mItem.sum!!) + " \u20BD"
            }
            var dateStr = mItem.violation_date
            // A null or empty violation_date falls back to the fine's date field.
            if (dateStr == null || dateStr.isEmpty()) {
                dateStr = mItem.date
            }
            mDateView?.text = Helper.dateToFinesString(dateStr)
            var koAPData: KoAPData? = null
            if (null != mItem.article_id) {
                koAPData = KoAPData.get(mItem.article_id)
            }

            if (null != koAPData) {
                mDescriptionView?.text = (koAPData.short_text)
            } else {
                mDescriptionView?.setText(R.string.fine_koap_empty)
            }

            if (null != mReqsNameView) {
                // The fine's reqs_id must resolve to a ReqsData. A missing record makes the !!
                // throw.
                val reqsData = ReqsData.get(mItem.reqs_id)!!
                mReqsNameView.text = reqsData.name
            }

            mCompletedView?.setText(R.string.old_fine_tablet)
            mCompletedView?.setTextColor(ApplicationContext.app.resources.getColor(R.color.discount_green_text))
        }

        /**
         * An OLD row is disabled and covered by blockView. The completed label shows the fine's
         * location in grey.
         */
        fun initOld(fineData: FineData) {
            mItem = fineData
            mBlockView?.visibility = View.VISIBLE

            mView?.isEnabled = false

            if (mSumView != null) {
                mSumView.text = Helper.formatFloatSum(mItem.sum!!) + " \u20BD"
            }

            var dateStr = mItem.violation_date

            if (dateStr == null || dateStr.isEmpty()) {
                dateStr = mItem.date
            }
            mDateView?.text = Helper.dateToFinesString(dateStr)


            var koAPData: KoAPData? = null
            if (null != mItem.article_id) {
                koAPData = KoAPData.get(mItem.article_id)
            }

            if (null != koAPData) {
                mDescriptionView?.text = (koAPData.short_text)
            } else {
                mDescriptionView?.setText(R.string.fine_koap_empty)
            }

            if (null != mReqsNameView) {
                val reqsData = ReqsData.get(mItem.reqs_id)!!
                mReqsNameView.text = reqsData.name
            }

            // Overwrites the formatted date set above, so OLD rows show the raw date string.
            mDateView?.text = mItem.date
            mCompletedView?.setTextColor(ApplicationContext.app.resources.getColor(R.color.gray_text))
            mCompletedView?.text = fineData.location

        }
    }

    /**
     * Card for NOT_OUTSTAND, EXPIRED and OUTSTAND fines. Every view is looked up once and may be
     * null, so each write goes through a safe call.
     */
    inner class ChildViewHolderNotPayed(view: View) : AbstractExpandableItemViewHolder(view) {
        var mView: View?
        var mDisableView: View?
        var mMapView: View?
        var mDeferView: View?
        var mSumView: TextView?
        var mSumOldView: TextView?
        var mDescriptionView: TextView?
        var mLocationView: TextView?
        var mReqsNameView: TextView?
        var mDateView: TextView?
        var mMapImageView: ImageView?
        var mMarkerImageView: ImageView?
        var mPhotoMarkerImageView: ImageView?
        var mReqsIconImageView: ImageView?

        inner class CropSquareAndZoomTransformation : Transformation {

            // Keeps a centred square whose side is half the shorter edge. For example, 400x300
            // gives side 150 at x = 125, y = 75, which enlarges the middle of the map image.
            override fun transform(source: Bitmap): Bitmap {
                val size = Math.min(source.width, source.height) / 2

                val x = (source.width - size) / 2
                val y = (source.height - size) / 2

                try {
                    val result = Bitmap.createBitmap(source, x, y, size, size)
                    // Bitmap.createBitmap can return the source itself. The source is recycled
                    // only when a new bitmap came back, so the result is never a recycled bitmap.
                    if (result != source) {
                        source.recycle()
                    }
                    return result
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On failure the untouched source is returned, so Picasso still receives a
                    // bitmap.
                    return source
                }

            }

            // Picasso uses this key in its cache key for the transformed image.
            override fun key(): String {
                return "square()"
            }
        }

        lateinit var mItem: FineData
        private var mPhotoTarget: PhotoTarget? = null
        /**
         * Kept on the holder so a rebind can cancel the photo load started for the previous fine.
         */
        private var mPhotoTask: PhotosLoaderTask? = null


        init {
            mView = view.findViewById(R.id.cardView)
            mDisableView = view.findViewById(R.id.disableView)
            mMapView = view.findViewById(R.id.mapView)
            mDeferView = view.findViewById(R.id.deferView)
            mSumView = view.findViewById(R.id.sumFinalText)
            mSumOldView = view.findViewById(R.id.sumOldText)
            mDescriptionView = view.findViewById(R.id.descriptionText)
            mLocationView = view.findViewById(R.id.locationText)
            mReqsNameView = view.findViewById(R.id.reqsNameText)
            mDateView = view.findViewById(R.id.dateText)
            mMapImageView = view.findViewById(R.id.mapImage)
            mMarkerImageView = view.findViewById(R.id.markerView)
            mPhotoMarkerImageView = view.findViewById(R.id.photoMarkerView)
            mReqsIconImageView = view.findViewById(R.id.reqsIcon)
        }

        override fun toString(): String {
            return super.toString() + " '" + mItem.toString() + "'"
        }

        /**
         * Rebuilds the whole card for fineData. Each branch sets visibility and colour both ways
         * because a recycled holder keeps the state left by its last bind.
         */
        fun init(group: FineType, fineData: FineData) {
            mItem = fineData
            val discountInclude = mItem.hasDiscount()
            // With a discount, the discounted amount is shown in green and the full amount struck
            // through beside it. Both values must be non-null for the !! to pass.
            if (discountInclude) {
                mSumOldView?.visibility = View.VISIBLE
                mSumView?.text = "%s %s".format(Helper.formatFloatSum(mItem.discount_sum!!), ApplicationContext.app.getString(R.string.currency_short))
                mSumOldView?.text = "%s %s".format(Helper.formatFloatSum(mItem.sum!!), ApplicationContext.app.getString(R.string.currency_short))
                // The strike flag is ORed in, and the non-discount branch only hides this view. A
                // recycled holder therefore keeps the flag, which is unseen while the view is
                // hidden.
                mSumOldView?.paintFlags = mSumOldView!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                mSumView?.setTextColor(ApplicationContext.app.resources.getColor(R.color.discount_green_text))
            } else {
                mSumOldView?.visibility = View.GONE
                mSumView?.text = "%s %s".format(Helper.formatFloatSum(mItem.sum ?: 0f), ApplicationContext.app.getString(R.string.currency_short))
                mSumView?.setTextColor(ApplicationContext.app.resources.getColor(R.color.black))
                // isExpired makes the amount red, and this check takes precedence over the EXPIRED
                // group's orange.
                if (fineData.isExpired) {
                    mSumView?.setTextColor(ApplicationContext.app.resources.getColor(R.color.red_dark))
                } else if (group == FineType.EXPIRED) {
                    mSumView?.setTextColor(ApplicationContext.app.resources.getColor(R.color.fine_orange))
                }
            }

            val mapUrl = mItem.location_map_link

            var mapImageSize = 44

            if (mMapImageView != null) {
                // The request size is twice the larger side of the image view's current drawable,
                // for example a 22x20 placeholder gives 44. The drawable must be non-null here.
                mapImageSize = Math.max(mMapImageView!!.drawable.intrinsicHeight, mMapImageView!!.drawable.intrinsicWidth) * 2
            }

            // Picasso loads into the image view, so a new request for the same view replaces the
            // previous one. A null map link leaves the placeholder in place.
            Picasso.with(this@ChildViewHolderNotPayed.itemView.context).load(mapUrl).resize(mapImageSize, mapImageSize).transform(CropSquareAndZoomTransformation()).placeholder(R.mipmap.placeholder_map).into(mMapImageView)
            // A fine with a concrete location shows a region name resolved from its protocol
            // number. Otherwise the row shows the stored location text.
            if (mItem.hasConcreteLocation()) {
                mLocationView?.text = ApplicationContext.app.getRegion(getRegionCodeByProtocol(mItem.protocol))
            } else {
                mLocationView?.text = mItem.location
            }


            val imageUrls = ArrayList<String>()
            var needPhoto = false

            // Photos are considered only when the ANDROID_NEED_PHOTO_ON_FINE_LOAD preference is
            // set. Remote URLs on the fine win; locally saved photo names are used only when there
            // are none.
            if (ApplicationContext.preferences.getSaveBooleanField("ANDROID_NEED_PHOTO_ON_FINE_LOAD")) {
                if (mItem.photos != null) {
                    val imagesArray = mItem.photos
                    if (imagesArray != null && imagesArray.size > 0) {
                        imageUrls.addAll(imagesArray.asList())
                        needPhoto = true
                    }
                }
                if (!needPhoto) {
                    // Local entries are names of files in the app's files directory, turned into
                    // file URIs so Picasso can load them. This lookup needs a non-null protocol.
                    val images = ApplicationContext.preferences.getFinePhotos(mItem.protocol!!)
                    if (images != null && images.size > 0) {
                        for (image in images) {
                            val imageFile = ApplicationContext.app.getFileStreamPath(image)
                            val imageUri = Uri.fromFile(imageFile)
                            imageUrls.add(imageUri.toString())
                        }
                        needPhoto = true
                    }
                }
            } else {
                needPhoto = false
            }
            mMarkerImageView?.visibility = View.VISIBLE
            mPhotoMarkerImageView?.visibility = View.GONE
            // Cancels the previous fine's load. A cancelled AsyncTask runs onCancelled instead of
            // onPostExecute, so its bitmap never reaches this recycled row.
            mPhotoTask?.cancel(true)
            mPhotoTask = null

            // The photo marker stays hidden until the task finds a bitmap. Only the marker icon
            // changes at once.
            if (needPhoto && !imageUrls.isEmpty()) {
                mMarkerImageView?.setImageResource(R.drawable.ic_mark_with_photo)

                mPhotoTask = PhotosLoaderTask(imageUrls, mPhotoMarkerImageView)
                mPhotoTask!!.execute()

                mMarkerImageView?.setImageResource(R.drawable.ic_mark_with_photo)

            } else {
                mMarkerImageView?.setImageResource(R.drawable.ic_mark)
            }

            var dateStr = mItem.violation_date
            if (dateStr == null || dateStr.isEmpty()) {
                dateStr = mItem.date
            }
            // The date is parsed, then reformatted with the pattern dd MMMM yyyy, using
            // violation_date first and date as the fallback.
            mDateView?.text = Helper.dateToStringByFormat(Helper.parseDate(dateStr), "dd MMMM yyyy")

            initArticle()


            // The requisites line is left unchanged when no ReqsData is found for reqs_id.
            val reqsData = ReqsData.get(mItem.reqs_id)

            if (null != reqsData) {
                if (reqsData.isAuto()) {

                    mReqsIconImageView?.setImageDrawable(VectorDrawableCompat.create(ApplicationContext.app.resources, R.drawable.ic_auto, null))
                    mReqsNameView?.text = reqsData.autoNumber + " " + reqsData.region
                } else {
                    mReqsIconImageView?.setImageDrawable(VectorDrawableCompat.create(ApplicationContext.app.resources, R.drawable.ic_driver, null))
                    var driverLicence = reqsData.driverLicense
                    // A licence number longer than 4 characters is spaced in two steps. For
                    // example, "1234567890" becomes "1234 567890", then "12 34 567890".
                    if (null != driverLicence && driverLicence.length > 4) {
                        driverLicence = driverLicence.substring(0, 4) + " " + driverLicence.substring(4)
                        driverLicence = driverLicence.substring(0, 2) + " " + driverLicence.substring(2)
                    }
                    mReqsNameView?.text = driverLicence
                }
            }
            val deferredFines = ApplicationContext.app.deferredFines

            // Deferred fines are greyed out and have their map and description swapped for the
            // defer view. The deferredFines set must be non-null.
            if (deferredFines!!.contains(fineData.fine_id)) {
                mDescriptionView?.visibility = View.GONE
                mDeferView?.visibility = View.VISIBLE
                mMapView?.visibility = View.GONE
                mDisableView?.visibility = View.VISIBLE
                mDateView?.setTextColor(ApplicationContext.app.resources.getColor(R.color.text_disable))
                mSumView?.setTextColor(ApplicationContext.app.resources.getColor(R.color.text_disable))
            } else {
                mDateView?.setTextColor(ApplicationContext.app.resources.getColor(R.color.black))
                mDisableView?.visibility = View.GONE
                mDescriptionView?.visibility = View.VISIBLE
                mDeferView?.visibility = View.GONE
                mMapView?.visibility = View.VISIBLE
            }

        }


        /**
         * Picks the description in order: the title mapped by Helper.getFineTitle, then the
         * article named by the locally stored fine's koAPcode, then a generic text that includes
         * the protocol. Each earlier step returns as soon as it succeeds.
         */
        private fun initArticle() {
            if (null != mItem.title) {
                val fineTitle = Helper.getFineTitle(mItem.title!!)
                if (null != fineTitle) {
                    mDescriptionView?.text = fineTitle
                    return
                }
            }

            val localFine = ApplicationContext.preferences.getLocalFine(mItem.protocol!!)
            if (null != localFine) {
                val koAPcode = localFine.koAPcode
                if (null != koAPcode) {
                    // The code is split at the "ч." marker into article and part, so "12.9ч.2"
                    // gives "12.9" and "2". Codes without the marker have one piece and skip the
                    // lookup.
                    val splitStr = koAPcode.split("ч.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    if (splitStr.size > 1) {
                        val koAPData = KoAPData.get(splitStr[0], splitStr[1])


                        if (null != koAPData) {
                            mDescriptionView?.text = (koAPData.short_text)
                            return
                        }
                    }
                }
            }

            mDescriptionView?.text = ApplicationContext.app.getString(R.string.protocol_description, mItem.protocol)
        }

    }

    /**
     * The prompt state is wired once in init when the holder is created, not on each bind. The row
     * is hidden through hideRateApp, which relies on needShowRate becoming false.
     */
    inner class ChildViewHolderRate(internal val mView: View) : AbstractExpandableItemViewHolder(mView) {
        private val mAq: AQuery = AQuery(mView)

        init {
            initRateApp()
        }

        private fun initRateApp() {
            // The show event is sent each time a holder is created, not each time the row is
            // bound.
            ApplicationContext.app.analyticsService.send("rate", "show", null)

            mAq.id(R.id.btnRateClose).gone()

            mAq.id(R.id.btnRateAppSend).clicked(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    sendNegativeRate()
                }
            })

            mAq.id(R.id.ratingBar).ratingBar.onRatingBarChangeListener = object : RatingBar.OnRatingBarChangeListener {

                override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
                    when {
                        // rating.toInt() truncates, so 4.5 counts as 4. Only 5 opens the store
                        // link. A 4 shows the normal form, and 1 to 3 show the negative form.
                        rating.toInt() > 4 -> {
                            openAppLink()
                        }
                        rating.toInt() == 4 -> {
                            showNormalRate()
                        }
                        // Both form variants disable the rating bar, so the user cannot change the
                        // score after picking one.
                        rating.toInt() in 1..3 -> // < 4
                            showNegativeRate()
                    }
                }
            }

            val et = mAq.id(R.id.etRateAppMessage)

            et.view.setOnFocusChangeListener { _, _ ->
                scrollDown()
            }

            // Applies the form for any rating already set on the bar, so a bar that starts at 4 or
            // below opens the matching form.
            val rate = mAq.id(R.id.ratingBar).ratingBar.rating.toInt()

            if (rate == 4) {
                showNormalRate()
            } else if (rate in 1..3) {
                showNegativeRate()
            }


            val etEmail = mAq.id(R.id.etRateAppEmail).editText
            etEmail.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        // Focusing the email field the first time erases its contents, including
                        // the prefilled address.
                        etEmail.onFocusChangeListener = null
                        etEmail.setText("")
                        etEmail.setTextColor(ApplicationContext.app.resources.getColor(R.color.black))
                    }
                }
            }

            // The last email used takes precedence over the profile email, and the first focus
            // then clears whichever was filled in.
            if (ApplicationContext.lastEmail.isEmpty()) {
                etEmail.setText(ApplicationContext.userData.email)
            } else {
                etEmail.setText(ApplicationContext.lastEmail)
            }
        }

        /**
         * Waits 300 ms, then scrolls to the last adapter position. RATE sorts last, so that is the
         * rating row. Nothing happens if the adapter is not attached yet.
         */
        fun scrollDown() {
            if (null != mRecyclerView) {
                val handler = Handler()
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        val llm = mRecyclerView!!.layoutManager as LinearLayoutManager
                        llm.scrollToPositionWithOffset(llm.itemCount - 1, 0)
                    }
                }, 300)
            }
        }

        /**
         * Unlike showNegativeRate, this variant replaces the title and the message hint with their
         * normal texts.
         */
        fun showNormalRate() {
            mAq.id(R.id.ratingBar).enabled(false)
            mAq.id(R.id.tvRateAppNegativeTitle).text(R.string.rate_app_normal_title).visible()
            mAq.id(R.id.layoutEmail).visible()
            mAq.id(R.id.layoutMessage).visible().editText.setHint(R.string.rate_normal_hint)
            mAq.id(R.id.btnRateAppSend).visible()
        }

        fun showNegativeRate() {
            mAq.id(R.id.ratingBar).enabled(false)
            mAq.id(R.id.tvRateAppNegativeTitle).visible()
            mAq.id(R.id.layoutEmail).visible()
            mAq.id(R.id.layoutMessage).visible()
            mAq.id(R.id.btnRateAppSend).visible()
        }

        /**
         * The rated flag is set even when no review link is configured, so the prompt is hidden
         * either way.
         */
        fun openAppLink() {
            ApplicationContext.preferences.setSaveBooleanField("IS_RATED_FOR_190", true)
            if (ApplicationContext.variablesData.review_app_link != null) {
                val openURL = Intent(Intent.ACTION_VIEW)
                openURL.data = Uri.parse(ApplicationContext.variablesData.review_app_link)
                openURL.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ApplicationContext.app.startActivity(openURL)
            }
            // notifyDataSetChanged makes getChildCount ask needShowRate again. The flag is now
            // set, so the RATE group returns 0 rows.
            hideRateApp()
        }

        fun sendNegativeRate() {
            val isValid = validateRateField()
            if (isValid) {
                sendEmail()
            }
        }

        /**
         * Runs every check without stopping early, so the user may see one toast for each field
         * that is missing.
         */
        private fun validateRateField(): Boolean {
            var isValid = true

            val rate = mAq.id(R.id.ratingBar).ratingBar.rating.toInt()
            if (rate == 0) {
                Helper.showToast(R.string.need_select_rating)
                isValid = false
            }

            val email = mAq.id(R.id.etRateAppEmail).text.toString()

            // Trimming characters up to a space treats whitespace-only input as empty.
            if (email.trim { it <= ' ' }.isEmpty()) {
                Helper.showToast(R.string.need_enter_email)
                isValid = false
            }

            val message = mAq.id(R.id.etRateAppMessage).text.toString()

            if (message.trim { it <= ' ' }.isEmpty()) {
                Helper.showToast(R.string.need_enter_message)
                isValid = false
            }
            return isValid
        }

        private fun sendEmail() {

            val rate = mAq.id(R.id.ratingBar).ratingBar.rating.toInt()

            val email = mAq.id(R.id.etRateAppEmail).text.toString()
            val message = mAq.id(R.id.etRateAppMessage).text.toString()


            ApplicationContext.app.analyticsService.send("rate", "vote", rate.toString())

            // The feedback goes out with a subject that contains the rating, formatted with
            // Constants.LOCALE_RU. Marking the app rated afterwards hides the prompt.
            Services.getShtrafyService().sendQuestion(String.format(Constants.LOCALE_RU, "Оценка приложения (оценка:%d)", rate), email, null, message, null)
            ApplicationContext.preferences.setSaveBooleanField("IS_RATED_FOR_190", true)
            hideRateApp()
        }

        private fun hideRateApp() {
            this@FineItemAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Loads every URL in turn on a background thread and shows only the tallest image in the
     * marker view.
     */
    private inner class PhotosLoaderTask(private val mUrls: List<String>, private val mPhotoView: ImageView?) : AsyncTask<Void, Void, Void>() {

        private var mLastBitmaps: Bitmap? = null

        override fun doInBackground(vararg params: Void?): Void? {

            var photoHeight: Int

            for (url in mUrls) {
                try {

                    // Picasso's get() blocks, which is allowed here only because doInBackground
                    // runs off the main thread.
                    val bitmap = Picasso.with(ApplicationContext.app).load(url).get()

                    // The first bitmap that loads is kept. A later one replaces it only if it is
                    // strictly taller, so a tie keeps the earlier image.
                    if (null == mLastBitmaps) {
                        mLastBitmaps = bitmap
                    } else {
                        photoHeight = bitmap.height
                        if (photoHeight > mLastBitmaps!!.height) {
                            mLastBitmaps = bitmap
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }

            }

            return null
        }

        /**
         * Runs on the main thread. The view stays as init left it, with the marker hidden, when no
         * URL produced a bitmap.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            if (null != mLastBitmaps) {
                mPhotoView?.visibility = View.VISIBLE
                mPhotoView?.setImageBitmap(mLastBitmaps)
            }
        }

    }


    /**
     * A Picasso target that counts both successes and failures. Once all mCountImages have
     * finished, it shows the tallest bitmap or hides the marker.
     */
    private inner class PhotoTarget(private val mCountImages: Int, private val mPhotoMarkerImageView: ImageView) : Target {

        private var mCountLoaded = 0
        private val mBitmaps: ArrayList<Bitmap>
        private var mLastBitmaps: Bitmap? = null

        init {
            mBitmaps = ArrayList()
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            mCountLoaded++
            mBitmaps.add(bitmap)
            handleLoadedPhoto()

        }

        override fun onBitmapFailed(errorDrawable: Drawable) {
            mCountLoaded++
            handleLoadedPhoto()
        }

        private fun handleLoadedPhoto() {
            // Waits until every image has reported, whether it loaded or failed, so a failed load
            // cannot stall the final choice.
            if (mCountLoaded >= mCountImages) {

                var newBitmap: Bitmap? = null

                for (bitmap in mBitmaps) {
                    // Keeps the tallest bitmap, and the first one wins ties. With zero loaded
                    // bitmaps, newBitmap stays null and the marker is hidden.
                    if (null == newBitmap || bitmap.height > newBitmap.height) {
                        newBitmap = bitmap
                    }
                }

                if (null == newBitmap) {
                    mPhotoMarkerImageView.visibility = View.GONE
                } else {
                    mPhotoMarkerImageView.visibility = View.VISIBLE
                    mPhotoMarkerImageView.setImageBitmap(newBitmap)
                }
            }
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable) {

        }


    }

}
