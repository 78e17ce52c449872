/*
 * Binds a row view to its layout binding only; it holds no data, listeners or bind logic.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.holders

import androidx.recyclerview.widget.RecyclerView
import org.brirodor.finesNotCommercial.databinding.ItemOsagoHeaderBinding

class HeaderViewHolder (
    binding: ItemOsagoHeaderBinding
) : RecyclerView.ViewHolder(binding.root)
