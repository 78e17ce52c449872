package org.brirodor.finesNotCommercial.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

/** Lists the synced reqs in the sync dialog: a name, then the car number or the licence. */
class SyncReqsAdapter(context: Context, items: List<ReqsData>) :
    ArrayAdapter<ReqsData>(context, android.R.layout.simple_list_item_1, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        val reqs = getItem(position)
        view.text = listOfNotNull(reqs?.name, reqs?.autoNumber ?: reqs?.driverLicense).filter { it.isNotEmpty() }.joinToString(" ")
        return view
    }
}
