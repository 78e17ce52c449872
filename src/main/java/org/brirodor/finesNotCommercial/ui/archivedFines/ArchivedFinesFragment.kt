/*
 * Shows archived fines grouped by requisites in an animated expandable list. loadFines collects
 * the auto and driver ReqsData entries that have archived fines and maps each one to its sorted
 * archived fines. It posts that map to the UI thread, where initReqsFines builds or refreshes
 * ArchivedFinesAdapter and wires animated group clicks. A RequestManager listener reruns loadFines
 * whenever an archived-fines or user-reqs request completes. Arguments may open one fine straight
 * away on phones, or on tablets name requisites whose fine list opens after the first load.
 */
package org.brirodor.finesNotCommercial.ui.archivedFines

import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.animation.Animation
import android.widget.ExpandableListView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.androidquery.AQuery
import com.crashlytics.android.Crashlytics
import java.io.Serializable
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.RequestManager
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseMenuFragment
import org.brirodor.finesNotCommercial.ui.other.AnimatedExpandableListView
import org.brirodor.finesNotCommercial.ui.other.ReqsArchivedFinesView
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class ArchivedFinesFragment : BaseMenuFragment(), ReqsArchivedFinesView.FineListener {
    override val viewId = R.layout.fragment_archived_fines
    override val actionBarLayout = R.layout.action_bar_dark
    override val backButtonBackground = R.drawable.ic_menu_white_24dp
    override val title = ApplicationContext.app.getString(R.string.archive_title)
    override val menuId: Long = R.id.archive.toLong()
    /**
     * When true, the first load is postponed by 320 ms in loadFinesWithWait.
     */
    private var needWaitForLoad = false
    /**
     * Set only on tablets from arguments, and cleared once the matching group's fines have been
     * shown.
     */
    private var openReqs : String? = null
    /**
     * On tablets, holds only the first comma-separated entry of the argument and is passed on to
     * FinesArchivedFragment.
     */
    private var openFine : String? = null
    internal var listView: AnimatedExpandableListView? = null
    internal var adapter: ArchivedFinesAdapter? = null
    /**
     * List state read in onRestoreInstanceState and applied on every initReqsFines call while it
     * is non-null.
     */
    private var state: Parcelable? = null
    private var listener: RequestManager.RequestListener? = null

    /**
     * Reads the wait flag, then handles an open-fine request once. Both open keys are removed so
     * that a later call does not act on them again.
     */
    override fun initArguments() {
        super.initArguments()

        needWaitForLoad = false
        val arguments = arguments
        if (arguments != null) {
            needWaitForLoad = arguments.getBoolean(PARAM_NEED_WAIT_FOR_LOAD, false)
            if (arguments.containsKey(PARAM_OPEN_FINE)) {
                if (isTablet()) {
                    openReqs = arguments.getString(PARAM_OPEN_REQS)
                    openFine = arguments.getString(PARAM_OPEN_FINE)
                    if (!openFine.isNullOrEmpty()) {
                        // The trailing empty pieces are dropped, so "12, 34" gives "12", while ","
                        // gives an empty array and openFine keeps its value.
                        var dirs = openFine!!.split((",").toRegex())?.dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (dirs.isNotEmpty()) {
                            openFine = dirs[0].trim()
                        }
                    }
                } else {
                    // On phones the fine is looked up and opened at once through open(). The !!
                    // throws if the key is present with a null value.
                    FineData.get(arguments.getString(PARAM_OPEN_FINE)!!)?.apply { open(this) }
                }
                arguments.remove(PARAM_OPEN_FINE)
                arguments.remove(PARAM_OPEN_REQS)
            }
        }
    }

    override fun initView(view: View?) {
        super.initView(view)

        ApplicationContext.app.analyticsService.send("archived_fines", "show", null)
        aq.id(R.id.emptyText).text(ApplicationContext.variablesData.title_hidden_empty)
    }

    override fun updateViews() {
        super.updateViews()
        loadFinesWithWait()
    }

    /**
     * Both layouts are hidden first so neither shows until loadFines decides which one applies.
     */
    private fun loadFinesWithWait() {
        aq.id(R.id.emptyLayout).gone()
        aq.id(R.id.contentLayout).gone()

        if (needWaitForLoad) {
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    loadFines(true)
                }
            }, 320)
        } else {
            loadFines(true)
        }
    }

    /**
     * needShowFines is true only for the load from updateViews. Listener-driven reloads pass
     * false, so they refresh the list without reopening the requisites' fines.
     */
    internal fun loadFines(needShowFines: Boolean) {
        val list = LinkedHashMap<ReqsData, List<FineData>>()
        val reqs = ArrayList<ReqsData>()

        // Autos are added before drivers, and the LinkedHashMap later keeps that order for the
        // list groups.
        for (autoData in ReqsData.getAllAutos()!!) {
            if (autoData.reqs_id != null && FineData.hasArchived(autoData.reqs_id!!)) {
                reqs.add(autoData)
            }
        }

        for (driverData in ReqsData.getAllDrivers()!!) {
            if (driverData.reqs_id != null && FineData.hasArchived(driverData.reqs_id!!)) {
                reqs.add(driverData)
            }
        }

        // A new listener object is created and registered on each call. Completion of either
        // request type reloads the list on the UI thread.
        listener = object : RequestManager.RequestListener {
            override fun complete(request: String, key: String) {
                if (request == "REQUEST_FINE_ARCHIVED" || request == "REQUEST_USER_REQS") {
                    activity?.runOnUiThread(object : Runnable {
                        override fun run() {
                            loadFines(false)
                        }
                    })
                }
            }

            // Errors are ignored, and the list keeps its current contents.
            override fun error(request: String, key: String?, message: String?) {

            }
        }

        // User-reqs completions are registered under an empty key, while archived-fines
        // completions are registered per reqs id below.
        ApplicationContext.requestManager.addListener("REQUEST_USER_REQS", "", listener!!)

        for (reqs1 in reqs) {
            val fines = FineData.getArchived(reqs1.reqs_id!!)
            Helper.sortFines(fines)
            list[reqs1] = fines

            ApplicationContext.requestManager.addListener("REQUEST_FINE_ARCHIVED", reqs1.reqs_id!!, listener!!)
        }

        // If the fragment has no activity, nothing is posted and both layouts stay hidden.
        activity?.runOnUiThread(object : Runnable {
            override fun run() {
                // With no requisites holding archived fines, only the empty layout is shown.
                if (!reqs.isEmpty()) {
                    aq.id(R.id.contentLayout).visible()
                    initReqsFines(list, needShowFines)
                } else {
                    aq.id(R.id.emptyLayout).visible()
                }
                aq.id(R.id.archivedMessage).text(ApplicationContext.variablesData.archive_text)
            }
        })
    }

    /**
     * Binds the map to the list and installs the group click handling, then may open the pending
     * requisites' fines.
     */
    private fun initReqsFines(list: Map<ReqsData, List<FineData>>, needShowFines: Boolean) {
        val view = aq.id(R.id.finesContent).view

        listView = view as? AnimatedExpandableListView

        val adapter1 = adapter
        // The adapter is created once, and later calls only replace its data and notify it.
        if (adapter1 == null) {
            // Throws NullPointerException when there is no activity, and ClassCastException if it
            // is not a StatedActivity.
            adapter = ArchivedFinesAdapter(activity as StatedActivity? ?: throw NullPointerException(), list)
        } else {
            adapter1.setData(list)
            adapter!!.notifyDataSetChanged()
        }
        adapter!!.setListener(this)

        // The adapter is attached only once, so a refresh does not reset the list.
        if (listView?.adapter == null) {
            listView?.setAdapter(adapter ?: throw NullPointerException())
        }

        if (state != null) {
            listView?.onRestoreInstanceState(state)
        }

        listView?.setPinnedHeaderView(aq.id(R.id.header).view)
        listView?.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {

                val aqHeader = AQuery(v)
                // Collapse or expand the tapped group yourself; the return of true below stops the
                // default toggle.
                if (listView?.isGroupExpanded(groupPosition) == true) {

                    listView?.collapseGroupWithAnimation(groupPosition)
                    // The group stays registered with the adapter as animating until the arrow
                    // animation ends.
                    adapter?.addAnimateList(groupPosition)

                    val aqArrow = aqHeader.id(R.id.collapse_arrow).image(R.mipmap.ic_arrow_right)
                    if (aqArrow.view != null) {
                        aqArrow.view?.clearAnimation()
                        aqHeader.id(R.id.collapse_arrow).animate(R.anim.arrow_collapse, object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}

                            override fun onAnimationEnd(animation: Animation) {
                                adapter?.removeAnimateList(groupPosition)
                            }

                            override fun onAnimationRepeat(animation: Animation) {}
                        })
                    }

                } else {

                    val runnable = object : Runnable {
                        override fun run() {
                            if (listView != null) {
                                // Brings the expanded group's header to the top over 300 ms.
                                listView!!.smoothScrollToPositionFromTop(
                                        listView!!.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)),
                                        0, 300)
                            }
                        }
                    }

                    // The scroll waits 250 ms per child, capped at three children. For example, 2
                    // children give 500 ms, 5 give 750 ms and 0 give none.
                    val handler = Handler()
                    handler.postDelayed(runnable, (250 * Math.min(
                            adapter!!.getRealChildrenCount(groupPosition), 3)).toLong())

                    listView?.expandGroupWithAnimation(groupPosition)
                    adapter?.addAnimateList(groupPosition)

                    val aqArrow = aqHeader.id(R.id.collapse_arrow).image(R.mipmap.ic_arrow_right)
                    aqArrow.view?.clearAnimation()

                    // If starting the arrow animation fails, the error is logged and the group is
                    // unregistered, so it is not left marked as animating.
                    try {
                        aqHeader.id(R.id.collapse_arrow).animate(R.anim.arrow_expand, object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {}

                            override fun onAnimationEnd(animation: Animation) {
                                adapter?.removeAnimateList(groupPosition)
                            }

                            override fun onAnimationRepeat(animation: Animation) {}
                        })
                    } catch (e: Exception) {
                        Crashlytics.logException(e)
                        adapter?.removeAnimateList(groupPosition)
                    }
                }
                return true
            }
        })

        // Runs only on the first load. openReqs is cleared before showing, so the fines list opens
        // at most once.
        if (needShowFines && openReqs != null) {
            list.entries.firstOrNull { it.key.reqs_id == openReqs }?.let {
                openReqs = null
                showFines(it.key, it.value)
            }
        }
    }

    /**
     * Opens the fine list for one requisites entry, only while the fragment is visible and
     * attached.
     */
    private fun showFines(reqs: ReqsData, fines: List<FineData>) {
        if (isFragmentVisible() && activity != null) {
            val fragment = FinesArchivedFragment()
            fragment.setTargetFragment(this, 1)

            val args = Bundle()
            // The fines list must be Serializable at runtime, or this cast throws.
            args.putSerializable(FinesArchivedFragment.PARAM_FINES, fines as Serializable)
            args.putSerializable(FinesArchivedFragment.PARAM_REQS, reqs as Serializable)
            args.putString(FinesArchivedFragment.PARAM_SHOW_FINE, openFine)
            fragment.arguments = args
            showFragment(fragment)
        }
    }

    /**
     * Clears the content views, then swaps the fragment in with a back-stack entry.
     * commitAllowingStateLoss lets the commit proceed even after state was saved.
     */
    fun showFragment(fragment: Fragment) {
        if (activity != null && !activity!!.isFinishing) {
            (aq.id(R.id.contentLayout).view as? FrameLayout)?.removeAllViews()

            val fm = fragmentManager
            val ft = fm?.beginTransaction()

            ft?.replace(R.id.contentLayout, fragment)
            ft?.addToBackStack(null)
            ft?.commitAllowingStateLoss()
        }
    }

    /**
     * Opens a single fine's detail through MainActivity. The cast throws if the host is another
     * activity type.
     */
    override fun open(fine: FineData) {
        val fragment = ArchivedFineFragment()

        val args = Bundle()
        args.putSerializable(ArchivedFineFragment.PARAM_FINE, fine)
        fragment.arguments = args

        if (activity != null) {
            (activity as MainActivity).showFragment(fragment, true)
        }
    }

    /**
     * Ids of expanded requisites, kept free of duplicates by expand() and queried through
     * isExpand().
     */
    private val expandReqs = ArrayList<String>()

    /**
     * Entries with a null reqs or a null reqs_id are ignored.
     */
    override fun expand(isExpand: Boolean, reqs: ReqsData?) {
        if (reqs != null && reqs.reqs_id != null) {
            if (isExpand) {
                if (!expandReqs.contains(reqs.reqs_id!!)) {
                    expandReqs.add(reqs.reqs_id!!)
                }
            } else {
                expandReqs.remove(reqs.reqs_id!!)
            }
        }
    }

    override fun isExpand(reqs: ReqsData): Boolean {
        return expandReqs.contains(reqs.reqs_id)
    }

    /**
     * Scroll state is kept only on phones.
     */
    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)

        if (!isTablet() && listView != null) {
            val state2 = listView!!.onSaveInstanceState()
            outState.putParcelable(KEY_SCROLL_VIEW, state2)
        }
    }

    /**
     * The saved state is taken only if the list already exists; otherwise it is dropped.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        if (!isTablet() && savedInstanceState != null && listView != null) {
            state = savedInstanceState.getParcelable(KEY_SCROLL_VIEW)
        }
    }

    /**
     * Argument and state keys shared with callers that build this fragment's Bundle.
     */
    companion object {
        val PARAM_NEED_WAIT_FOR_LOAD = "PARAM_NEED_WAIT_FOR_LOAD"
        val PARAM_OPEN_FINE = "PARAM_OPEN_FINE"
        val PARAM_OPEN_REQS = "PARAM_OPEN_REQS"
        private val KEY_SCROLL_VIEW = "KEY_SCROLL_VIEW"
    }
}
