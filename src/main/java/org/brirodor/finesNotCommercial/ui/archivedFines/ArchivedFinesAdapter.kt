/*
 * Adapts a map of reqs to their archived fines into an animated expandable list, with a title
 * group first, one group per reqs key, and a footer group last. Groups are rebuilt by setData,
 * while children are looked up in the map on demand. Expand and collapse events for reqs groups go
 * to the FineListener, and when a group is drawn, the listener's isExpand answer overrides the
 * list's own expanded flag. The same rules decide whether an expanded reqs group can be drawn as
 * the pinned header. Outside callers fill listNeedAnimate with group positions to control how the
 * collapse arrow is drawn.
 */
package org.brirodor.finesNotCommercial.ui.archivedFines

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.androidquery.AQuery

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.adapters.holders.AutoDriverHolder
import org.brirodor.finesNotCommercial.ui.other.AnimatedExpandableListView
import org.brirodor.finesNotCommercial.ui.other.ReqsArchivedFinesView
import org.brirodor.finesNotCommercial.utils.ApplicationContext

class ArchivedFinesAdapter(private val mContext: StatedActivity, reqsMap: Map<ReqsData, List<FineData>>) : AnimatedExpandableListView.AnimatedExpandableListAdapter() {
    /**
     * Set in init through setData, so the later non-null reads rely on that call.
     */
    private var mReqsMap: Map<ReqsData, List<FineData>>? = null
    /**
     * Holds group positions as decimal strings, such as "3", and is kept only by the three
     * AnimateList helpers.
     */
    private val listNeedAnimate = ArrayList<String>()
    private var listener: ReqsArchivedFinesView.FineListener? = null
    private val mGroups = ArrayList<ReqsData?>()

    init {
        setData(reqsMap)
    }

    fun setData(reqsMap: Map<ReqsData, List<FineData>>) {
        mReqsMap = reqsMap
        mGroups.clear()
        // Group order follows the map's key iteration order.
        val list = ArrayList(reqsMap.keys)
        // null entries stand for the title (first) and footer (last) groups
        mGroups.add(null)
        mGroups.addAll(list)
        mGroups.add(null)
    }

    override fun getGroupCount(): Int {
        return mGroups.size
    }

    /**
     * Example with two reqs keys, giving four groups: position 0 is type 1 (title), positions 1
     * and 2 are type 0, and position 3 is type 2 (footer). With an empty map, position 0 is the
     * title and position 1 the footer.
     */
    override fun getGroupType(groupPosition: Int): Int {
        return when {
            groupPosition == 0 -> 1
            mGroups.size - 1 == groupPosition -> 2
            else -> 0
        }
    }

    override fun getGroup(groupPosition: Int): Any {
        // Throws for the title and footer groups, because their entries are null.
        return mGroups[groupPosition]!!
    }

    /**
     * The title and footer have no real children, so 0 is returned as a placeholder.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return when {
            getGroupType(groupPosition) == 1 -> 0
            getGroupType(groupPosition) == 2 -> 0
            else -> mReqsMap!![mGroups[groupPosition]]!![childPosition]
        }
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getRealChildrenCount(groupPosition: Int): Int {
        return when {
            getGroupType(groupPosition) == 1 -> 0
            getGroupType(groupPosition) == 2 -> 0
            else -> mReqsMap!![mGroups[groupPosition]]!!.size
        }
    }

    override fun getGroupTypeCount(): Int {
        return 3
    }

    override fun onGroupExpanded(groupPosition: Int) {
        super.onGroupExpanded(groupPosition)
        // Only reqs groups notify the listener, since title and footer entries are null.
        val obj = mGroups[groupPosition]
        if (obj != null) {
            expand(true, obj)
        }
    }

    override fun onGroupCollapsed(groupPosition: Int) {
        super.onGroupCollapsed(groupPosition)
        val obj = mGroups[groupPosition]
        if (obj != null) {
            expand(false, obj)
        }
    }

    fun setListener(listener: ReqsArchivedFinesView.FineListener) {
        this.listener = listener
    }

    private fun expand(expand: Boolean, reqs: ReqsData) {
        listener?.expand(expand, reqs)
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        when (getGroupType(groupPosition)) {
            1 -> {
                if (convertView == null) {
                    convertView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_archived_fines_title, null)
                }
                // The title text is set on every bind, so it follows the current value in
                // ApplicationContext.variablesData.
                AQuery(convertView).id(R.id.archivedMessage).text(ApplicationContext.variablesData.archive_text)
                return convertView
            }
            2 -> {
                return if (convertView == null) {
                    (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_archived_fines_footer, null)
                } else {
                    convertView
                }
            }
            else -> {
                if (convertView == null) {
                    convertView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_reqs_fines_archived, null)
                }
                val query = AQuery(convertView)
                val expandableListView = parent as? AnimatedExpandableListView
                // When a listener is set, its stored state for this reqs replaces the isExpanded
                // flag passed in by the list.
                var expand = isExpanded
                if (listener != null) {
                    val obj = mGroups[groupPosition]
                    if (obj != null) {
                        expand = listener!!.isExpand(obj)
                    }
                }

                when {
                    expand -> {
                        // A position listed in listNeedAnimate gets the right arrow and keeps any
                        // running animation. Other positions get the final arrow and have their
                        // animation cleared.
                        if (listNeedAnimate.contains("$groupPosition")) {
                            (query.id(R.id.collapse_arrow) as AQuery).image(R.mipmap.ic_arrow_right)
                        } else {
                            (query.id(R.id.collapse_arrow) as AQuery).image(R.mipmap.ic_arrow_down).getView()?.clearAnimation()
                        }
                        // Expands without animation so the list matches the listener's state.
                        expandableListView?.expandGroup(groupPosition, false)
                    }
                    else -> {
                        if (listNeedAnimate.contains("$groupPosition")) {
                            (query.id(R.id.collapse_arrow) as AQuery).image(R.mipmap.ic_arrow_right)
                        } else {
                            (query.id(R.id.collapse_arrow) as AQuery).image(R.mipmap.ic_arrow_right).getView()?.clearAnimation()
                        }
                    }
                }
                val obj2 = mGroups[groupPosition]
                if (obj2 != null) {
                    val autoDriverHolder = AutoDriverHolder(convertView!!, false)
                    autoDriverHolder.init(obj2)
                    val list = mReqsMap!![obj2]
                    query.id(R.id.fines_count).visible().text(list!!.size.toString())
                    // While an archived-fines request for this reqs is pending, the row shows wait
                    // indicators instead of the count and collapses. The early return keeps the
                    // wait views visible.
                    if (ApplicationContext.requestManager.hasRequest("REQUEST_FINE_ARCHIVED", obj2.reqs_id!!)) {
                        query.id(R.id.wait).visible()
                        query.id(R.id.wait_progress).visible()
                        query.id(R.id.fines_count).invisible()
                        expandableListView?.collapseGroupWithAnimation(groupPosition)
                        return convertView
                    }
                    query.id(R.id.wait).gone()
                    query.id(R.id.wait_progress).gone()
                }
                return convertView
            }
        }
    }

    /**
     * Returns true only when the view was filled as a pinned header. That needs a reqs group the
     * listener reports as expanded, with no region error and no pending archived request. Title
     * and footer always return false.
     */
    override fun configurePinnedHeader(convertView: View, groupPosition: Int, alpha: Int): Boolean {
        if (getGroupType(groupPosition) != 1) {
            if (getGroupType(groupPosition) != 2) {
                val obj = mGroups[groupPosition]
                if (obj == null) {
                    return true
                }
                val list = mReqsMap!![obj]
                val expand = mGroups[groupPosition]?.let { listener?.isExpand(it) } ?: false
                if (ApplicationContext.preferences.hasRegionErrorReqs(obj.reqs_id!!) || !expand) {
                    return false
                }
                if (ApplicationContext.requestManager.hasRequest("REQUEST_FINE_ARCHIVED", obj.reqs_id!!)) {
                    return false
                }
                val query = AQuery(convertView)
                // Makes the header clickable and resets its background and views, because the
                // header view is reused across groups.
                convertView.isClickable = true
                convertView.setBackgroundResource(R.drawable.item_reqs_archive)
                query.id(R.id.fines_count).visible().text(list!!.size.toString())
                (query.id(R.id.collapse_arrow) as AQuery).image(R.mipmap.ic_arrow_down)
                AutoDriverHolder(convertView, false).init(obj)
                query.id(R.id.wait).gone()
                query.id(R.id.wait_progress).gone()
                return true
            }
        }
        return false
    }

    override fun getRealChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var convertView = convertView
        if (convertView == null) {
            convertView = (mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_fine_archived, null)
        }
        val obj = mGroups[groupPosition]
        // Child rows are bound through FineHolder with the same listener as the groups.
        ReqsArchivedFinesView.FineHolder(convertView!!, listener).init(mReqsMap!![obj]!![childPosition])
        return convertView
    }

    override fun getCombinedGroupId(groupId: Long): Long {
        // The group id keeps its low 31 bits in the upper half, leaving the low 32 bits zero. For
        // example, group 3 gives 3 shl 32 = 12884901888.
        return (groupId and 2147483647L) shl 32
    }

    override fun getCombinedChildId(groupId: Long, childId: Long): Long {
        // The child part is shifted left and gets its low bit set, so combined child ids are odd
        // and never equal a combined group id. For example, group 1 with child id 2 gives (1 shl
        // 32) or 5 = 4294967301.
        return groupId shl 32 or ((childId shl 1) or 1L)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Packs the position as group shl 12 plus child, so group 2 with child 5 gives 8197. Ids
        // stay distinct only while childPosition is below 4096.
        return (groupPosition shl 12 or childPosition).toLong()
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun hasStableIds(): Boolean {
        // All ids here come from positions, so they stay fixed only while setData leaves the group
        // order unchanged.
        return true
    }

    fun clearAnimateList() {
        listNeedAnimate.clear()
    }

    fun removeAnimateList(gId: Int) {
        // Removes one matching entry. If a position was added twice, one copy remains.
        listNeedAnimate.remove("" + gId)
    }

    fun addAnimateList(gId: Int) {
        listNeedAnimate.add("" + gId)
    }
}
