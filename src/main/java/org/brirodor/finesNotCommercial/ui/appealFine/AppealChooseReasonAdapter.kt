/*
 * Lists the reason strings one per row, with the check icon visible on the row whose index equals
 * currentPosition, and reports a tapped row's position through Listener.onChoosed.
 */
package org.brirodor.finesNotCommercial.ui.appealFine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.brirodor.finesNotCommercial.databinding.ItemAppealReasonBinding

/** The reasons to appeal a fine, the current one ticked; a tap hands its position to [listener]. */
class AppealChooseReasonAdapter(
    private val currentPosition: Int,
    private val reasons: List<String>,
    private val listener: Listener
) : RecyclerView.Adapter<AppealChooseReasonAdapter.Holder>() {

    interface Listener {
        fun onChoosed(position: Int)
    }

    class Holder(val binding: ItemAppealReasonBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemAppealReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvName.text = reasons[position]
        /**
         * INVISIBLE rather than GONE keeps the icon's space on unchecked rows, so every row keeps
         * the same width for its text.
         */
        holder.binding.ivCheck.visibility = if (position == currentPosition) View.VISIBLE else View.INVISIBLE
        /**
         * The position is read when the row is tapped, not when it is bound, so it stays correct
         * if rows shift after binding.
         */
        holder.binding.layoutAppealReason.setOnClickListener { listener.onChoosed(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = reasons.size
}
