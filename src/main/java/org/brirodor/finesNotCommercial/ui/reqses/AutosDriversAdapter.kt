/*
 * Feeds a list widget with one row per ReqsData entry. getCount and getItem read the given list.
 * getView inflates item_auto_driver only when no recycled view is passed in, keeps an
 * AutoDriverHolder in the view's tag, and hands the row's item to that holder.
 */
package org.brirodor.finesNotCommercial.ui.reqses

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.ui.adapters.holders.AutoDriverHolder

class AutosDriversAdapter(activity: Activity, private val mReqses: List<ReqsData>) : BaseAdapter() {

    private val mInflater: LayoutInflater

    init {
        mInflater = activity.layoutInflater
    }

    override fun getCount(): Int {
        return mReqses.size
    }

    override fun getItem(position: Int): Any? {
        // Returns null when position is past the end; getView casts the result straight to
        // ReqsData, so it relies on positions staying below getCount.
        return if (mReqses.size > position) {
            mReqses[position]
        }
        else null
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val item = getItem(position) as ReqsData

        val holder: AutoDriverHolder
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_auto_driver, parent, false)
            holder = AutoDriverHolder(convertView, false)
            // The holder lives in the tag so a recycled view reaches it through the else branch
            // without a new lookup.
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as AutoDriverHolder
        }

        holder.init(item)

        return convertView
    }
}
