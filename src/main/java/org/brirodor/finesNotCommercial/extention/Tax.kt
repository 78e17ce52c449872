package org.brirodor.finesNotCommercial.extention

import android.content.Context
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.Tax

/**
 * The icon and title of a tax by its kind (taxation "transport"/"estate"/"land", else the words of
 * the payment purpose); a penalty ("peni") is titled "fine (kind)". [block] gets (icon, title).
 */
fun getIconAndName(tax: Tax, context: Context, block: (Int, String) -> Unit) {
    val purpose = tax.wirepaymentpurpose
    val auto = R.string.tax_title_auto to R.drawable.ic_tax_auto
    val building = R.string.tax_title_building to R.drawable.ic_tax_building
    val place = R.string.tax_title_place to R.drawable.ic_tax_place
    val kind = when (tax.taxation) {
        "transport" -> auto
        "estate" -> building
        "land" -> place
        else -> when {
            purpose?.contains("транспортный налог", true) == true -> auto
            purpose?.contains("имущество", true) == true -> building
            purpose?.contains("земельный", true) == true -> place
            else -> null
        }
    }
    if (tax.reason == "peni") {
        val name = kind?.let { context.getString(it.first).lowercase() } ?: ""
        block(R.drawable.ic_tax_fine, "${context.getString(R.string.tax_title_fine)} ($name)")
    } else {
        block(kind?.second ?: R.drawable.ic_tax_fine, kind?.let { context.getString(it.first) } ?: "")
    }
}
