/*
 * Backs a flat tablet list of archived fines, one row per FineData, in list order. Each inflated
 * row gets a FineArchivedFragment FineHolder stored in its tag, and recycled rows reuse it. Every
 * bind passes the holder its fine and tells it whether this row is the last one.
 */
package org.brirodor.finesNotCommercial.ui.archivedFines

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.ui.StatedActivity

class ArchivedFinesTabletAdapter(private val fragment: FinesArchivedFragment, private val fines: List<FineData>) : BaseAdapter() {
    private val inflater: LayoutInflater? = fragment.activity?.getLayoutInflater()

    override fun getCount(): Int {
        return fines.size
    }

    override fun getItem(i: Int): Any {
        return fines[i]
    }

    override fun getItemId(i: Int): Long {
        // The id is the hash code of fine_id, so fines with equal hash codes share an id, and a
        // null fine_id throws.
        return fines[i].fine_id!!.hashCode().toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
        var view = view
        val fineHolder: FinesArchivedFragment.FineHolder
        if (view == null) {
            view = inflater?.inflate(R.layout.item_tablet_fine_archived, null)
            fineHolder = FinesArchivedFragment.FineHolder(fragment.activity as StatedActivity?, fragment, view)
            // The holder is cached in the tag so recycled rows skip creating a new one.
            view!!.tag = fineHolder
        } else {
            fineHolder = view.tag as FinesArchivedFragment.FineHolder
        }
        fineHolder.init(getItem(i) as FineData)
        // Only the final position is marked as last.
        fineHolder.setIsLast(i == fines.size - 1)
        return view
    }
}
