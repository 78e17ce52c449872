/*
 * Shows a loading row with a title and an animated icon. The icon's drawable is cast to Animatable
 * once, and the cast gives null if the drawable is not animatable. The animation is started in
 * onAttached and stopped in onDetached, which come from LifecycleAwareAnimationViewHolder.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.holders

import android.graphics.drawable.Animatable

import androidx.recyclerview.widget.RecyclerView

import org.brirodor.finesNotCommercial.databinding.ItemOsagoLoadingBinding
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.LifecycleAwareAnimationViewHolder
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper.OsagoLoadingUIEntity

class OsagoLoadingViewHolder(
    val binding: ItemOsagoLoadingBinding
) : RecyclerView.ViewHolder(binding.root), LifecycleAwareAnimationViewHolder {

    /**
     * The drawable is captured once, at construction, so a drawable set on the icon later is not
     * controlled.
     */
    private val loadingDrawable = binding.loadingIcon.drawable as? Animatable

    fun bind(data: OsagoLoadingUIEntity) {
        binding.tvNumber.text = data.title
    }

    override fun onAttached() {
        loadingDrawable?.start()
    }

    override fun onDetached() {
        loadingDrawable?.stop()
    }
}
