/*
 * Binds a ReqsData entry to a list row through AQuery, picking one of four icons from whether the
 * entry is an auto per isAuto() and whether the holder uses the gray set. init fills the row,
 * setSelection swaps shadow and divider visibility, and setOnClickListener forwards clicks on the
 * row root to an optional listener.
 */
package org.brirodor.finesNotCommercial.ui.adapters.holders

import android.view.View
import com.androidquery.AQuery
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData

/**
 * isGray defaults to true, so the non-light icons are used unless a caller passes false.
 */
class AutoDriverHolder(view: View, private var isGray: Boolean = true) {

    private val aq = AQuery(view)

    fun init(item: ReqsData) {
        aq.id(R.id.itemInfo).visible()
        aq.id(R.id.itemType).visible()
        // The entry name goes into itemInfo, so the separate name field stays hidden.
        aq.id(R.id.itemName).gone()

        val image: Int
        if (isGray) {
            image = when {
                item.isAuto() -> R.drawable.ic_auto_24dp
                else -> R.drawable.ic_driver_24dp
            }
        } else {
            image = when {
                item.isAuto() -> R.drawable.ic_auto_light_24dp
                else -> R.drawable.ic_driver_light_24dp
            }
        }

        var text = when {
            item.isAuto() -> R.string.auto
            else -> R.string.driver
        }

        aq.id(R.id.itemImage).image(image)

        aq.id(R.id.itemInfo).text(item.name)
        aq.id(R.id.itemType).text(text)
    }

    fun setSelection(isSelect: Boolean) {
        // A selected row drops its top shadow and divider and shows the bottom shadow; unselected
        // reverses all three.
        if (isSelect) {
            aq.id(R.id.shadow).gone()
            aq.id(R.id.divider).gone()
            aq.id(R.id.shadowBottom).visible()
        } else {
            aq.id(R.id.shadow).visible()
            aq.id(R.id.divider).visible()
            aq.id(R.id.shadowBottom).gone()
        }
    }

    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        aq.id(R.id.item_auto_driver).clicked {
            // A null listener leaves the row clickable but does nothing on click.
            onClickListener?.onClick(it)
        }
    }


}
