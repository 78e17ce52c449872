/*
 * Shows a list of taxes in an expandable RecyclerView built from up to three groups: an optional
 * header message, one group holding every Tax, and an optional footer message. The constructor
 * fixes the group order once in mGroups, and each child's view type is the ordinal of its group's
 * ItemType. onCreateChildViewHolder and onBindChildViewHolder both turn that ordinal back into an
 * ItemType to pick the layout and holder. Groups start expanded and cannot be toggled, so every
 * child is always on screen. Pay clicks and footer clicks go to the TaxListener passed in.
 */
package org.brirodor.finesNotCommercial.ui.taxes

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * mHeader and mFooter decide whether their groups exist at all, so they must be set when the
 * adapter is built; a non-null empty string still creates a group.
 */
class TaxItemAdapter(private val mHeader: String?,
                     private val mTaxes: List<Tax>,
                     private val mFooter: String?,
                     private val mTaxListener: TaxListener
) : AbstractExpandableItemAdapter<TaxItemAdapter.MyGroupViewHolder, RecyclerView.ViewHolder>() {

    /**
     * The group order, built once in init and never changed, so group positions stay stable for
     * the ids below.
     */
    private val mGroups: MutableList<ItemType> = ArrayList()

    enum class ItemType {
        HEADER, NORMAL, FOOTER
    }

    /**
     * With a null header and a footer of "x", mGroups becomes [NORMAL, FOOTER] and getGroupCount
     * returns 2; the NORMAL group is always present, even when mTaxes is empty.
     */
    init {

        if (mHeader != null) {
            mGroups.add(ItemType.HEADER)
        }

        mGroups.add(ItemType.NORMAL)

        if (mFooter != null) {
            mGroups.add(ItemType.FOOTER)
        }

        // Stable ids come from getGroupId and getChildId, which depend only on positions; this
        // holds because the group list and tax list are fixed for the adapter's lifetime.
        setHasStableIds(true)
    }

    interface TaxListener {
        fun pay(taxId: String)
        fun onClickFooter()
    }

    override fun getGroupCount(): Int {
        return mGroups.size
    }

    /**
     * Header and footer groups each hold exactly one child row that shows their message; the
     * NORMAL group has one row per tax, so an empty list gives a group with no children.
     */
    override fun getChildCount(groupPosition: Int): Int {
        return when (mGroups[groupPosition]) {
            ItemType.HEADER, ItemType.FOOTER -> 1
            ItemType.NORMAL -> mTaxes.size
        }
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, @IntRange(from = -8388608, to = 8388607) viewType: Int): MyGroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val v = inflater.inflate(R.layout.item_pay_group, parent, false)

        return MyGroupViewHolder(v)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, @IntRange(from = -8388608, to = 8388607) viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is an ordinal produced by getChildItemViewType, so HEADER is 0, NORMAL 1 and
        // FOOTER 2; reordering the enum changes these numbers but keeps both sides consistent.
        return when (ItemType.values()[viewType]) {
            ItemType.HEADER -> {
                val v = inflater.inflate(R.layout.item_tax_header, parent, false)
                HeaderViewHolder(v)
            }

            ItemType.NORMAL -> {
                val v = inflater.inflate(R.layout.item_tax, parent, false)
                TaxViewHolder(v, mTaxListener)
            }

            ItemType.FOOTER -> {
                val v = inflater.inflate(R.layout.item_tax_footer, parent, false)
                FooterViewHolder(v)
            }
        }
    }

    /**
     * Every child in a group shares that group's view type, which is what lets
     * onCreateChildViewHolder choose the header, tax or footer layout.
     */
    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        return mGroups[groupPosition].ordinal
    }

    override fun onBindGroupViewHolder(holder: MyGroupViewHolder, groupPosition: Int, @IntRange(from = -8388608, to = 8388607) viewType: Int) {

        // Group rows only restyle the title and hide their content view; no data is bound to them.
        holder.init()
    }

    override fun onBindChildViewHolder(holder: RecyclerView.ViewHolder, groupPosition: Int, childPosition: Int, @IntRange(from = -8388608, to = 8388607) viewType: Int) {
        when (ItemType.values()[viewType]) {
            // The safe casts skip binding if the holder is of another type, and the null checks
            // match init, which only adds these groups when the strings are non-null.
            ItemType.HEADER -> mHeader?.also { (holder as? HeaderViewHolder)?.init(it) }
            // childPosition indexes mTaxes directly because the NORMAL group's children map one to
            // one onto the tax list; isOne is true only for a single-tax list.
            ItemType.NORMAL -> (holder as? TaxViewHolder)?.init(mTaxes[childPosition], mTaxes.size == 1)
            ItemType.FOOTER -> mFooter?.also { (holder as? FooterViewHolder)?.init(it, mTaxListener) }
        }
    }

    /**
     * Group 1, child 5 gives id 1005, and group 2, child 0 gives 2000.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return (groupPosition * 1000 + childPosition).toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Returning false blocks every expand and collapse request, and getInitialGroupExpandedState
     * opens all groups, so every group always shows its children.
     */
    override fun onCheckCanExpandOrCollapseGroup(holder: MyGroupViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean {
        return false
    }

    override fun getInitialGroupExpandedState(groupPosition: Int): Boolean {
        return true
    }

    class MyGroupViewHolder(v: View) : AbstractExpandableItemViewHolder(v) {
        var mTitleView: TextView = v.findViewById(R.id.title)!!
        private val content: View = v.findViewById(R.id.content)!!

        fun init() {
            mTitleView.setTextColor(ContextCompat.getColor(ApplicationContext.app, R.color.black))
            content.visibility = View.GONE
        }
    }

    inner class TaxViewHolder(itemView: View, val mListener: TaxListener?) : AbstractExpandableItemViewHolder(itemView) {
        /**
         * Sets icon, title, subtitle, office name, amount and pay button from one Tax. Because
         * holders are recycled, each branch first resets the views it may leave unset.
         */
        fun init(tax: Tax, isOne: Boolean) {
            // The subtitle is hidden by default and shown again only in the "peni" branch, so a
            // recycled row does not keep a subtitle from an earlier tax.
            itemView.findViewById<TextView>(R.id.tvSubTitle)?.visibility = View.GONE
            // Taxes whose reason is "peni" get a fixed icon and title, and the subtitle names the
            // tax type; other taxes get the icon and title of their own type.
            if (tax.reason == "peni") {
                itemView.findViewById<ImageView>(R.id.ivIcon)?.setImageResource(R.drawable.ic_tax_fine)
                itemView.findViewById<TextView>(R.id.tvTitle)?.setText(R.string.tax_title_fine)
                itemView.findViewById<TextView>(R.id.tvSubTitle)?.visibility = View.VISIBLE
                when (tax.taxation) {
                    "transport" -> itemView.findViewById<TextView>(R.id.tvSubTitle)?.apply {
                        text = ApplicationContext.app.getString(R.string.tax_title_auto).lowercase()
                    }
                    "estate" -> itemView.findViewById<TextView>(R.id.tvSubTitle)?.apply {
                        text = ApplicationContext.app.getString(R.string.tax_title_building).lowercase()
                    }
                    "land" -> itemView.findViewById<TextView>(R.id.tvSubTitle)?.apply {
                        text = ApplicationContext.app.getString(R.string.tax_title_place).lowercase()
                    }
                    else -> {
                        // The subtitle is cleared first, so if no phrase in wirepaymentpurpose
                        // matches, it stays empty rather than showing old text.
                        itemView.findViewById<TextView>(R.id.tvSubTitle)?.text = ""
                        if (tax.wirepaymentpurpose != null) {
                            // Matching ignores case, and the first matching phrase wins; a purpose
                            // containing both the transport and land phrases is labelled as
                            // transport.
                            when {
                                tax.wirepaymentpurpose!!.contains("транспортный налог", true) -> itemView.findViewById<TextView>(R.id.tvSubTitle)?.apply {
                                    text = ApplicationContext.app.getString(R.string.tax_title_auto).lowercase()
                                }
                                tax.wirepaymentpurpose!!.contains("имущество", true) -> itemView.findViewById<TextView>(R.id.tvSubTitle)?.apply {
                                    text = ApplicationContext.app.getString(R.string.tax_title_building).lowercase()
                                }
                                tax.wirepaymentpurpose!!.contains("земельный", true) -> itemView.findViewById<TextView>(R.id.tvSubTitle)?.apply {
                                    text = ApplicationContext.app.getString(R.string.tax_title_place).lowercase()
                                }
                            }
                        }
                    }
                }
            } else {
                when (tax.taxation) {
                    "transport" -> {
                        itemView.findViewById<ImageView>(R.id.ivIcon)?.setImageResource(R.drawable.ic_tax_auto)
                        itemView.findViewById<TextView>(R.id.tvTitle)?.setText(R.string.tax_title_auto)
                    }
                    "estate" -> {
                        itemView.findViewById<ImageView>(R.id.ivIcon)?.setImageResource(R.drawable.ic_tax_building)
                        itemView.findViewById<TextView>(R.id.tvTitle)?.setText(R.string.tax_title_building)
                    }
                    "land" -> {
                        itemView.findViewById<ImageView>(R.id.ivIcon)?.setImageResource(R.drawable.ic_tax_place)
                        itemView.findViewById<TextView>(R.id.tvTitle)?.setText(R.string.tax_title_place)
                    }
                    else -> {
                        // Icon and title are cleared first so that an unknown taxation with no
                        // matching purpose phrase shows a blank row instead of values from a
                        // recycled row.
                        itemView.findViewById<ImageView>(R.id.ivIcon)?.setImageDrawable(null)
                        itemView.findViewById<TextView>(R.id.tvTitle)?.text = ""
                        if (tax.wirepaymentpurpose != null) {
                            when  {
                                tax.wirepaymentpurpose!!.contains("транспортный налог", true) -> {
                                    itemView.findViewById<ImageView>(R.id.ivIcon)?.setImageResource(R.drawable.ic_tax_auto)
                                    itemView.findViewById<TextView>(R.id.tvTitle)?.setText(R.string.tax_title_auto)
                                }
                                tax.wirepaymentpurpose!!.contains("имущество", true) -> {
                                    itemView.findViewById<ImageView>(R.id.ivIcon)?.setImageResource(R.drawable.ic_tax_building)
                                    itemView.findViewById<TextView>(R.id.tvTitle)?.setText(R.string.tax_title_building)
                                }
                                tax.wirepaymentpurpose!!.contains("земельный", true) -> {
                                    itemView.findViewById<ImageView>(R.id.ivIcon)?.setImageResource(R.drawable.ic_tax_place)
                                    itemView.findViewById<TextView>(R.id.tvTitle)?.setText(R.string.tax_title_place)
                                }
                            }
                        }
                    }
                }
            }
            itemView.findViewById<TextView>(R.id.tvSoi)?.text = tax.soiname
            itemView.findViewById<TextView>(R.id.tvCost)?.text = Helper.sumText(tax.sum)
            // The click reads tax_id when it happens; a tax with a null id produces no pay
            // callback.
            itemView.findViewById<Button>(R.id.btnPay)?.setOnClickListener {
                val id = tax.tax_id
                if (id != null) {
                    mListener?.pay(id)
                }
            }
            // A single tax hides the pay button. Lists with more taxes never set the button back
            // to visible here.
            if (isOne) {
                itemView.findViewById<Button>(R.id.btnPay)?.visibility = View.GONE
            }
        }
    }

    class FooterViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView) {
        fun init(footer: String, vTaxListener: TaxListener) {
            itemView.findViewById<TextView>(R.id.tvMessage)?.setOnClickListener { vTaxListener.onClickFooter() }
            addQuestionIconAndHelp(footer)
        }

        // Replaces the ".?." marker in the message with a question icon
        private fun addQuestionIconAndHelp(vMessage: String) {
            // The result of Helper.fromHtml is wrapped in a SpannableStringBuilder so an image
            // span can be attached to it.
            val lMessage = SpannableStringBuilder(Helper.fromHtml(vMessage))

            // Only the first ".?." marker is found; any later markers stay as plain text.
            val lFrom = lMessage.indexOf(".?.")

            if (lFrom != -1) {

                val imageSource = BitmapFactory.decodeResource(ApplicationContext.app.getResources(), R.mipmap.ic_fine_price_question)
                val lSize = ApplicationContext.app.getResources().getDimension(R.dimen.help_icon_size).toInt()
                // The icon is scaled to a square whose side is help_icon_size converted to whole
                // pixels, e.g. a dimension of 24.6 becomes 24 by 24.
                val bmp = Bitmap.createScaledBitmap(imageSource, lSize, lSize, false)
                val imageSpan = ImageSpan(ApplicationContext.app, bmp)

                // The span covers the three characters of the marker, so the icon is drawn in
                // their place while the text itself stays unchanged.
                lMessage.setSpan(imageSpan, lFrom, lFrom + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            }

            // BufferType.SPANNABLE keeps the text as spannable inside the TextView, so the image
            // span is kept.
            itemView.findViewById<TextView>(R.id.tvMessage)?.setText(lMessage, TextView.BufferType.SPANNABLE)
        }
    }

    class HeaderViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView) {
        fun init(header: String) {
            // The header is plain formatted text with no icon or click handling, unlike the
            // footer.
            itemView.findViewById<TextView>(R.id.tvMessage)?.text = Helper.fromHtml(header)
        }
    }

}
