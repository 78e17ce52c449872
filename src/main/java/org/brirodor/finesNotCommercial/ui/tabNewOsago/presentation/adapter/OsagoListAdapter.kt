/*
 * Shows a RecyclerView list of OSAGO rows of four kinds: header, loading, data and get-policy.
 * getItemViewType maps each DataItem subtype to an ItemType ordinal, and onCreateViewHolder turns
 * that ordinal back into a holder built from its view binding. Diffing matches rows by id and
 * compares them by equality. When a row with the same id changes from AutoLoading to AutoData, the
 * diff callback sends a Bundle payload, and the payload-aware bind uses it to animate the data in
 * instead of doing a plain bind.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.brirodor.finesNotCommercial.databinding.ItemOsagoDataBinding
import org.brirodor.finesNotCommercial.databinding.ItemOsagoGetPolicyBinding
import org.brirodor.finesNotCommercial.databinding.ItemOsagoHeaderBinding
import org.brirodor.finesNotCommercial.databinding.ItemOsagoLoadingBinding
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.OsagoAnalytics
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.holders.HeaderViewHolder
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.holders.OsagoDataViewHolder
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.holders.OsagoGetPolicyViewHolder
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.holders.OsagoLoadingViewHolder

/**
 * The adapter never calls these callbacks itself; it hands them and the analytics object to
 * holders when they are created.
 */
class OsagoListAdapter(
    val onClickOsagoOferta: () -> Unit,
    val onClickGetInsurance: (uin: String, kbm: String, idPolic: Long) -> Unit,
    val onClickGetInsuranceLimit: (regNum: String) -> Unit,
    val onClickHelp: (regNum: String, idPolic: Long?) -> Unit,
    val onClickAddManually: (uin: String, idPolic: Long?) -> Unit,
    val onCopyButtonClick: (osagoNumber: String) -> Unit,
    val onCheckFederalNumberClick: (regNum: String) -> Unit,
    val osagoAnalytics: OsagoAnalytics
) : ListAdapter<DataItem, RecyclerView.ViewHolder>(OsagoListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be an ordinal returned by getItemViewType; entries[] throws
        // IndexOutOfBoundsException for any other value.
        val itemViewType = ItemType.entries[viewType]
        return when (itemViewType) {
            ItemType.HEADER -> {
                val binding = ItemOsagoHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HeaderViewHolder(binding)
            }
            ItemType.OSAGO_LOADING -> {
                val binding = ItemOsagoLoadingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                OsagoLoadingViewHolder(binding)
            }
            ItemType.OSAGO_DATA -> {
                val binding = ItemOsagoDataBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                OsagoDataViewHolder(binding, osagoAnalytics,
                    onClickOsagoOferta,
                    onClickGetInsurance,
                    onClickHelp,
                    onClickAddManually,
                    onCopyButtonClick,
                    onCheckFederalNumberClick)
            }
            ItemType.OSAGO_GET_POLICY -> {
                val binding = ItemOsagoGetPolicyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The trailing lambda takes only a uin and forwards it to onClickAddManually with
                // a null idPolic.
                OsagoGetPolicyViewHolder(binding, osagoAnalytics,
                    onClickGetInsuranceLimit,
                    onClickOsagoOferta) { uin ->
                    onClickAddManually(uin, null)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders have no branch here, so they are never bound with item data. The safe
        // casts mean a holder whose row holds a different DataItem subtype is left unbound instead
        // of failing.
        when (holder) {
            is OsagoDataViewHolder -> {
                val item = getItem(position) as? DataItem.AutoData
                item?.let { holder.bind(it.data) }
            }
            is OsagoGetPolicyViewHolder -> {
                val item = getItem(position) as? DataItem.AutoOsagoGetPolicy
                item?.let { holder.bind(it.data) }
            }
            is OsagoLoadingViewHolder -> {
                val item = getItem(position) as? DataItem.AutoLoading
                item?.let { holder.bind(it.data) }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked, even if RecyclerView has merged several. The animated
        // bind runs only for the loading_to_data Bundle when both the holder and the item are data
        // types; then it returns early.
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            if (payload is Bundle && payload.getString("transition_type") == "loading_to_data") {
                if (holder is OsagoDataViewHolder) {
                    val item = getItem(position) as? DataItem.AutoData
                    item?.let {
                        holder.bindWithAnimation(it.data)
                        return
                    }
                }
            }
        }
        // An empty payload list, any other payload, or a type mismatch falls back to a full bind.
        onBindViewHolder(holder, position)
    }

    override fun getItemViewType(position: Int): Int {
        // A null item maps to -1, which has no matching ItemType entry.
        val item: DataItem? = getItem(position)
        return when (item) {
            is DataItem.Header -> ItemType.HEADER.ordinal
            is DataItem.AutoLoading -> ItemType.OSAGO_LOADING.ordinal
            is DataItem.AutoData -> ItemType.OSAGO_DATA.ordinal
            is DataItem.AutoOsagoGetPolicy -> ItemType.OSAGO_GET_POLICY.ordinal
            null -> -1
        }
    }


    /**
     * Holders that implement LifecycleAwareAnimationViewHolder are notified when their view enters
     * the window, and onDetached below is its counterpart.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as? LifecycleAwareAnimationViewHolder)?.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? LifecycleAwareAnimationViewHolder)?.onDetached()
    }

    class OsagoListDiffCallback : DiffUtil.ItemCallback<DataItem>() {

        override fun areItemsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            // Identity is the id alone. A loading row and a data row with the same id therefore
            // count as one item changing in place, which is what lets getChangePayload see the
            // transition.
            return oldItem.id == newItem.id
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: DataItem, newItem: DataItem): Boolean {
            // Content equality relies on DataItem's equals, and lint's DiffUtilEquals check is
            // suppressed for this comparison.
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: DataItem, newItem: DataItem): Any? {
            // Если меняется тип контента с загрузки на данные, отправляем payload для анимации
            if (oldItem is DataItem.AutoLoading && newItem is DataItem.AutoData) {
                // This key and value must match the strings checked in the payload-aware
                // onBindViewHolder, or the animated path is never taken.
                return Bundle().apply {
                    putString("transition_type", "loading_to_data")
                }
            }
            // For every other change the base implementation returns null, so the row is rebound
            // through the plain onBindViewHolder.
            return super.getChangePayload(oldItem, newItem)
        }
    }
}
