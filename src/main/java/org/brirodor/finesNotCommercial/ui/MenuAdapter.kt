/*
 * Builds the rows of a sliding menu from a fixed list of items, leaving out any item whose id has
 * been hidden. The adapter keeps a filtered copy of the source list. Whenever hideItem or showItem
 * changes the hidden set, it rebuilds that copy on the UI thread and asks the list to redraw. Each
 * row view carries a Holder that draws either a parent row (icon and label) or a child row
 * (childText label), and subscribes to the item's optional MenuSubValue so its texts can update
 * while shown. Because row views are reused, getView detaches the previous item's listener before
 * binding a new one, and callbacks check that the row still shows their item.
 */
package org.brirodor.finesNotCommercial.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.androidquery.AQuery

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.utils.ApplicationContext

class MenuAdapter(private val activity: Activity, private val sourceItems:List<SlidingMenuItem>) : BaseAdapter() {

    /**
     * Filtered copy of sourceItems, in source order; it is replaced by a new list on every
     * rebuild, and init sets it before any getCount call.
     */
    private var items: MutableList<SlidingMenuItem>? = null
    /**
     * Ids as strings, in the same form as SlidingMenuItem.id; an item is shown only while its id
     * is absent here.
     */
    private val hiddenItems = ArrayList<String>()

    private val inflater = activity.layoutInflater

    init{
        this.initItemsUseHidding()
    }

    /**
     * Keeps each source item whose id is not hidden; e.g. source ids 1, 2, 3 with hidden ["2"]
     * give rows for 1 and 3.
     */
    private fun initItemsUseHidding() {
        this.items = ArrayList()
         this.sourceItems.forEach{if(hiddenItems.contains(it.id)) null else items!!.add(it)}
    }

    override fun getCount(): Int {
        return items!!.size
    }

    override fun getItem(position: Int): Any {
        return items!!.get(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // Position indexes the filtered list, not sourceItems, so an item's position shifts when
        // items before it are hidden.
        val item = getItem(position) as SlidingMenuItem

        var view = view
        val holder: Holder

        // A new row view is inflated once, and its Holder is kept in the tag so reused views skip
        // the setup.
        if (view == null) {
            view = inflater.inflate(R.layout.item_sliding_menu, parent, false)

            holder = Holder(view)

            view!!.tag = holder
        } else {
            holder = view.tag as Holder
        }
        // The row's listener for its previous item is dropped, so listeners do not pile up.
        holder.boundListener?.let { holder.boundItem?.subValue?.removeListener(it) }
        holder.boundItem = item

        // Items with children are drawn as parents; the rest go through initChild, which itself
        // falls back to initParent when isChild is false.
        if (item.isHasChild) {
            holder.initParent(item)
        } else {
            holder.initChild(item)
        }

        return view
    }

    /**
     * The id is turned into its string form to match SlidingMenuItem.id; hiding an id that is
     * already hidden posts no rebuild or redraw.
     */
    fun hideItem(id : Int?) {
        val idStr = id.toString()
        if(!this.hiddenItems.contains(idStr)){
            this.hiddenItems.add(idStr)

            // The rebuild and redraw are posted to the UI thread, so items is only replaced on
            // that thread even when this is called from another thread.
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    initItemsUseHidding()
                    notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Mirror of hideItem: only an id that is currently hidden triggers a rebuild.
     */
    fun showItem(id : Int?){
        val idStr = id.toString()
        if(this.hiddenItems.contains(idStr)){
            this.hiddenItems.remove(idStr)

            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    initItemsUseHidding()
                    notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Per-row cache of the AQuery wrapper plus the item and listener currently bound, which
     * getView uses to unsubscribe when the view is reused.
     */
    private inner class Holder(view: View) {
        internal var aq: AQuery
        internal var boundItem: SlidingMenuItem? = null
        internal var boundListener: MenuSubValue.MenuSubValueListener? = null

        init {
            this.aq = AQuery(view)
        }

        /**
         * Child rows hide the icon and main label, drop the subText line and show the label in
         * childText instead.
         */
        fun initChild(item: SlidingMenuItem) {
            if (item.isChild) {
                aq.id(R.id.itemImage).invisible()
                aq.id(R.id.itemText).invisible()
                aq.id(R.id.subText).gone()
                aq.id(R.id.childText).visible()

                aq.id(R.id.itemImage).image(item.imageRes)
                aq.id(R.id.childText).text(ApplicationContext.app!!.getString(item.textRes))
                if(item.subValue!=null) {
                    // addListener calls updateSubValue at once, so the sub-value field is filled
                    // at bind time; the listener is stored so the next bind can remove it.
                    item.subValue.addListener(object : MenuSubValue.MenuSubValueListener {
                        override fun subTextChange(newText: String?) {

                        }

                        override fun updateSubValue() {
                            activity.runOnUiThread(object : Runnable {
                                override fun run() {
                                    // The row may have been rebound to another item before this
                                    // posted block runs; updates for the old item are dropped.
                                    if (boundItem !== item) return
                                    val subValueText = item.getSubValueText()
                                    if (subValueText == null) {
                                        aq.id(R.id.itemSubValue).gone()
                                    } else {
                                        aq.id(R.id.itemSubValue).visible().text(subValueText)
                                    }
                                }
                            })
                        }
                    }.also { boundListener = it })
                    item.subValue.updateSubValue()
                }else{
                    aq.id(R.id.itemSubValue).gone()
                }
            } else {
                initParent(item)
            }
        }

        /**
         * Parent rows start with the sub-value field hidden and show the subText line only while
         * the MenuSubValue holds non-null text.
         */
        fun initParent(item: SlidingMenuItem) {
            aq.id(R.id.itemSubValue).gone()
            if(item.subValue!=null) {
                item.subValue.addListener(object : MenuSubValue.MenuSubValueListener {
                    override fun subTextChange(newText: String?) {
                        // Runs directly inside addListener at bind time, and later from setSubText
                        // on the UI thread; a row rebound to another item ignores it.
                        if (boundItem !== item) return
                        if (newText == null) {
                            aq.id(R.id.subText).gone()
                        } else {
                            aq.id(R.id.subText).visible().text(newText)
                        }
                    }

                    override fun updateSubValue() {
                        activity.runOnUiThread(object : Runnable {
                            override fun run() {
                                if (boundItem !== item) return
                                val subValueText = item.getSubValueText()
                                if (subValueText == null) {
                                    aq.id(R.id.itemSubValue).gone()
                                } else {
                                    aq.id(R.id.itemSubValue).visible().text(subValueText)
                                }
                            }
                        })
                    }
                }.also { boundListener = it })
            }else{
                aq.id(R.id.subText).gone()
            }

            aq.id(R.id.itemImage).visible()
            aq.id(R.id.itemText).visible()
            aq.id(R.id.childText).gone()

            aq.id(R.id.itemImage).image(item.imageRes)
            aq.id(R.id.itemText).text(ApplicationContext.app!!.getString(item.textRes))
        }
    }

    /**
     * The id is kept as a string so it can be compared with the adapter's hidden set;
     * getSubValueText returns null by default, which hides the itemSubValue field.
     */
    abstract class SlidingMenuItem(id: Int, val imageRes: Int, val textRes: Int, val isChild: Boolean,
                                   val isHasChild: Boolean, val subValue: MenuSubValue?) {
        val id: String


        init{
            this.id = id.toString()
        }

        open fun getSubValueText(): String? {
            return null
        }

        abstract fun handleClick()
    }

    /**
     * Holds one entry's changing text: setSubText pushes text to every listener on the UI thread,
     * and updateSubValue asks listeners to re-read getSubValueText.
     */
    class MenuSubValue(private val activity: Activity) {
        private var subText: String? = null

        private val listeners = ArrayList<MenuSubValueListener>()

        /**
         * Listeners run on the caller's thread; the adapter's own listeners repost their view work
         * to the UI thread.
         */
        fun updateSubValue() {
            synchronized(this) {
                synchronized(listeners) {
                    for (l in listeners) {
                        l.updateSubValue()
                    }
                }
            }
        }

        /**
         * The field is set at once so listeners added later receive the new text; the loop over
         * listeners runs later on the UI thread.
         */
        fun setSubText(newText: String?) {
            subText = newText
            synchronized(listeners) {
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        for (l in listeners) {
                            l.subTextChange(newText)
                        }
                    }
                })
            }
        }

        fun removeListener(l: MenuSubValueListener) {
            synchronized(listeners) {
                listeners.remove(l)
            }
        }

        /**
         * A null listener is ignored; a new one is given the current state right away, first
         * updateSubValue and then the latest subText.
         */
        fun addListener(l: MenuSubValueListener?) {
            synchronized(listeners) {
                if (l != null) listeners.add(l)
                l?.updateSubValue()
                l?.subTextChange(subText)
            }
        }

        interface MenuSubValueListener {
            fun updateSubValue()

            fun subTextChange(newText: String?)
        }
    }
}
