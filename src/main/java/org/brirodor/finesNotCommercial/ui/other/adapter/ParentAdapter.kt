package org.brirodor.finesNotCommercial.ui.other.adapter

import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView adapter over one replaceable list of items. */
abstract class ParentAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected val list: MutableList<T> = mutableListOf()

    val itemList: List<T> get() = list

    /** Replaces the items and redraws the list. */
    fun setList(items: List<T>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size
}
