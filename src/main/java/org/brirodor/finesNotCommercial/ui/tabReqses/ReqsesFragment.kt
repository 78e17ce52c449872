/*
 * Shows the saved documents screen, with three sections for stored vehicles, drivers and a tax
 * number. updateViews calls initAutos, initDrivers and initInn. Each of these empties its
 * LinearLayout container and inflates one row per record through initReqs or the initInn(TaxCheck)
 * overload. Each row's edit button opens an edit screen through MainActivity. initView registers
 * listeners on two event services, and they post section rebuilds to the main looper. The
 * listeners are kept in fields so that onDestroyView can unregister the same instances. The
 * function button opens AddReqsDialog, and the scroll position is saved and restored through a
 * Bundle.
 */
package org.brirodor.finesNotCommercial.ui.tabReqses

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.androidquery.AQuery
import com.google.android.material.snackbar.Snackbar
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayHelpDialogFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.dialogs.AddReqsDialog
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.ReqsesEventService

/**
 * Implements AddReqsDialog.ActionListener, whose three onAddNew*Click callbacks at the end of the
 * class open the matching creation screen.
 */
class ReqsesFragment : BaseTabFragment(), AddReqsDialog.ActionListener {

    protected override fun getRootId(): Int = R.id.rootView

    // The listeners of the current view, removed in onDestroyView.
    private var innListener: ReqsesEventService.LoadListener? = null
    private var reqsListener: ReqsesEventService.LoadListener? = null

    override fun getViewId(): Int =
        R.layout.fragment_reqses

    override val functionButtonBackground: Int
        get() = R.drawable.ic_new_green

    override fun getTitle(): String =
        BaseApplicationContext.app.getString(R.string.slidingMenuDocuments)

    /**
     * The arguments bundle is emptied after super.initArguments() has run, so later getArguments()
     * reads find nothing; a null bundle is skipped by the safe call.
     */
    protected override fun initArguments() {
        super.initArguments()
        val arguments = getArguments()
        arguments?.clear()
    }

    /**
     * The dialog is hosted in the child fragment manager under the tag add_reqs; this fragment is
     * its ActionListener.
     */
    protected override fun onFunctionPressed() {
        val dialog = AddReqsDialog()
        dialog.show(getChildFragmentManager(), "add_reqs")
    }

    /**
     * Used by the btnAddInn handler set in initInn; it opens the same screen as onAddNewInnClick,
     * and addAuto and addDriver mirror it for their sections.
     */
    private fun addInn() {
        showFragment(NewInnFragment.newInstanceForDocs())
    }

    private fun addAuto() {
        showFragment(NewAutoFragment.newInstanceForDocs())
    }

    private fun addDriver() {
        showFragment(NewDriverFragment.newInstanceForDocs())
    }

    override fun initView(view: View?) {
        super.initView(view)
        setHasOptionsMenu(true)
        // Sent each time initView runs, not once per app session.
        BaseApplicationContext.app.analyticsService.send("myDoc", "show")
        // Hint about the taxes tab is shown once, only when no reqs hint is pending
        if (BaseApplicationContext.preferences.getSaveStringField("NEED_SHOW_REQS").isEmpty()
                && BaseApplicationContext.preferences.getSaveBooleanField("NEED_SHOW_TAXES")) {
            // The flag is removed inside the delayed task, just before the snackbar is built, so
            // the hint is not offered again on a later visit once it has fired.
            val mHandler = Handler(Looper.getMainLooper())
            mHandler.postDelayed({
                BaseApplicationContext.preferences.removeField("NEED_SHOW_TAXES")
                // The int passed to Snackbar.make is a custom duration in milliseconds, here six
                // seconds; with a null view the flag is still cleared but nothing is shown.
                if (view != null) Snackbar.make(view, R.string.watch_taxes, 6000)
                        .setAction(R.string.open, View.OnClickListener {
                            // The safe cast makes the action do nothing when the fragment is
                            // detached or hosted by another activity type.
                            val activity = getActivity() as? MainActivity
                            activity?.showTabTaxes()
                        })
                        .show()
            }, 500)
        }
        // Shows the info overlay in the activity's fragment manager; if the fragment has no
        // activity the tap is ignored.
        aq.id(R.id.btnInfo).clicked {
            val ac = getActivity()
            if (ac != null) {
                val fm = ac.supportFragmentManager
                if (fm != null) {
                    OverlayHelpDialogFragment.newInstance(R.layout.dialog_reqses_info)
                            .show(fm, "Message")
                }
            }
        }

        // Each view registers its own listeners, and onDestroyView removes them. Posting to the
        // main looper lets the callback come from any thread and still touch views.
        BaseApplicationContext.app.taxReqsesEventService.addOnAllReqsLoadListener(object : ReqsesEventService.LoadListener {
            // Only onChanged is overridden here, so of this interface only change notifications
            // from the tax service redraw the INN section.
            override fun onChanged(reqsId: String) {
                val mHandler = Handler(Looper.getMainLooper())
                mHandler.post { initInn() }
            }
        }.also { innListener = it })

        // reqsId is not used: an add, change or delete event rebuilds both the auto and driver
        // lists, because one event does not say which kind changed.
        BaseApplicationContext.app.fineReqsesEventService.addOnAllReqsLoadListener(object : ReqsesEventService.LoadListener {
            override fun onAdded() {
                val mHandler = Handler(Looper.getMainLooper())
                mHandler.post {
                    initAutos()
                    initDrivers()
                }
            }

            override fun onChanged(reqsId: String) {
                val mHandler = Handler(Looper.getMainLooper())
                mHandler.post {
                    initAutos()
                    initDrivers()
                }
            }

            override fun onDeleted(reqsId: String) {
                val mHandler = Handler(Looper.getMainLooper())
                mHandler.post {
                    initAutos()
                    initDrivers()
                }
            }
        }.also { reqsListener = it })
    }

    /**
     * Listeners are removed before super.onDestroyView, using the instances stored in initView, so
     * later events stop scheduling rebuilds for this view.
     */
    override fun onDestroyView() {
        BaseApplicationContext.app.taxReqsesEventService.removeOnAllReqsLoadListener(innListener)
        BaseApplicationContext.app.fineReqsesEventService.removeOnAllReqsLoadListener(reqsListener)
        super.onDestroyView()
    }

    /**
     * Rebuilds all three sections from stored data in the order autos, drivers, INN.
     */
    override fun updateViews() {
        super.updateViews()
        initAutos()
        initDrivers()
        initInn()
    }

    /**
     * Reads BaseApplicationContext.lastInn. A null or empty tax_reqs selects the empty state: the
     * empty divider, the empty description and a visible add button. Otherwise one INN row is
     * shown and the add button is hidden. If listInn is not a LinearLayout, only the dividers and
     * click handler change.
     */
    fun initInn() {
        val inn = BaseApplicationContext.lastInn
        val listResult: CharSequence? = inn.tax_reqs
        if (listResult.isNullOrEmpty()) {
            aq.id(R.id.dividerTaxes).gone()
            aq.id(R.id.dividerTaxesEmpty).visible()
        } else {
            aq.id(R.id.dividerTaxes).visible()
            aq.id(R.id.dividerTaxesEmpty).gone()
        }
        // Set again on every rebuild; the new listener replaces the previous one, so taps do not
        // stack.
        aq.id(R.id.btnAddInn).clicked {
            addInn()
        }
        val listView = aq.id(R.id.listInn).view
        val listLayout = listView as? LinearLayout
        if (listLayout != null) {
            listLayout.removeAllViews()
            if (listResult.isNullOrEmpty()) {
                aq.id(R.id.tvInnTitle).text(R.string.reqses_empty_inn_desc)
                aq.id(R.id.btnAddInn).visible()
            } else {
                aq.id(R.id.tvInnTitle).text(R.string.reqses_inn_desc)
                val lst = initInn(inn)
                if (lst != null) {
                    listLayout.addView(lst)
                }
                aq.id(R.id.btnAddInn).gone()
            }
        }
    }

    fun initDrivers() {
        // The !! throws if the store returns null; an empty list is handled below.
        val listResult = ReqsData.getAllDrivers()!!
        if (listResult.isEmpty()) {
            aq.id(R.id.dividerDriversStart).gone()
            aq.id(R.id.dividerDriversEnd).gone()
            aq.id(R.id.dividerDriversEmpty).visible()
        } else {
            aq.id(R.id.dividerDriversStart).visible()
            aq.id(R.id.dividerDriversEnd).visible()
            aq.id(R.id.dividerDriversEmpty).gone()
        }
        aq.id(R.id.btnAddDriver).clicked {
            addDriver()
        }
        val listView = aq.id(R.id.listDrivers).view
        val listLayout = listView as? LinearLayout
        if (listLayout != null) {
            listLayout.removeAllViews()
            if (listResult.isNotEmpty()) {
                aq.id(R.id.tvDriversTitle).text(R.string.reqses_drivers_desc)
                val lastIndex = listResult.size - 1
                // With three drivers, lastIndex is 2, so rows 0, 1 and 2 are added and only row 2
                // gets isLast, which hides its bottom divider.
                for (i in 0..lastIndex) {
                    val lst = initReqs(listResult[i], i == lastIndex)
                    if (lst != null) {
                        listLayout.addView(lst)
                    }
                }
            } else {
                aq.id(R.id.tvDriversTitle).text(R.string.reqses_empty_drivers_desc)
            }
        }
    }

    fun initAutos() {
        // Same flow as initDrivers, applied to the auto records and the auto views.
        val listResult = ReqsData.getAllAutos()!!
        if (listResult.isEmpty()) {
            aq.id(R.id.dividerAutosStart).gone()
            aq.id(R.id.dividerAutosEnd).gone()
            aq.id(R.id.dividerAutosEmpty).visible()
        } else {
            aq.id(R.id.dividerAutosStart).visible()
            aq.id(R.id.dividerAutosEnd).visible()
            aq.id(R.id.dividerAutosEmpty).gone()
        }
        aq.id(R.id.btnAddAuto).clicked {
            addAuto()
        }
        val listView = aq.id(R.id.listAutos).view
        val listLayout = listView as? LinearLayout
        if (listLayout != null) {
            listLayout.removeAllViews()
            if (listResult.isNotEmpty()) {
                aq.id(R.id.tvAutosTitle).text(R.string.reqses_autos_desc)
                val lastIndex = listResult.size - 1
                for (i in 0..lastIndex) {
                    val lst = initReqs(listResult[i], i == lastIndex)
                    if (lst != null) {
                        listLayout.addView(lst)
                    }
                }
            } else {
                aq.id(R.id.tvAutosTitle).text(R.string.reqses_empty_autos_desc)
            }
        }
    }

    /**
     * Builds one row, choosing the auto or driver layout by reqs.isAuto. The row is inflated
     * without a parent so the caller can add it to its list. When the fragment has no activity the
     * inflated view is null, null is returned, and the caller skips it.
     */
    private fun initReqs(reqs: ReqsData, isLast: Boolean): View? {
        var lst: View?

        if (reqs.isAuto) {
            val ac = getActivity()
            lst = ac?.layoutInflater?.inflate(R.layout.item_reqses_auto, null)
            val item = AQuery(lst)
            item.id(R.id.reqsIcon).image(R.drawable.ic_auto)
            val licenseStr = reqs.registration_full
            var value = licenseStr
            // Groups the number as "XX XX rest"
            if (licenseStr != null && licenseStr.length > 4) {
                val p1 = licenseStr.substring(0, 4)
                val p2 = licenseStr.substring(4)
                value = "$p1 $p2"
                value = value.substring(0, 2) + " " + value.substring(2)
            }
            item.id(R.id.licenseValue).text(value)
            item.id(R.id.name).text(reqs.name)
            // Joins the number and the region with one space.
            item.id(R.id.numberValue).text(reqs.auto_number + " " + reqs.region)
            item.id(R.id.btnEdit).clicked {
                showAuto(reqs)
            }
            if (isLast) {
                item.id(R.id.divider).gone()
            }
        } else {
            val ac = getActivity()
            lst = ac?.layoutInflater?.inflate(R.layout.item_reqses_driver, null)
            val item = AQuery(lst)
            item.id(R.id.reqsIcon).image(R.drawable.ic_driver)
            val licenseStr = reqs.driver_license
            var value = licenseStr
            // A null driver_license leaves licenseValue with whatever text the layout defines.
            if (licenseStr != null) {
                // Groups the number as "XX XX rest"
                if (licenseStr.length > 4) {
                    val p1 = licenseStr.substring(0, 4)
                    val p2 = licenseStr.substring(4)
                    value = "$p1 $p2"
                    value = value.substring(0, 2) + " " + value.substring(2)
                }
                item.id(R.id.licenseValue).text(value)
            }
            item.id(R.id.name).text(reqs.name)
            item.id(R.id.btnEdit).clicked {
                showDriver(reqs)
            }
            if (isLast) {
                item.id(R.id.divider).gone()
            }
        }

        return lst
    }

    /**
     * Overload for the tax number row: it shows reqs.number, and its edit button opens
     * EditInnFragment with no arguments.
     */
    private fun initInn(reqs: TaxCheck): View? {
        val ac = getActivity()
        val lst = ac?.layoutInflater?.inflate(R.layout.item_reqses_inn, null)
        val item = AQuery(lst)
        item.id(R.id.name).text(reqs.number)
        item.id(R.id.btnEdit).clicked {
            showInn()
        }
        return lst
    }

    /**
     * Unlike showDriver, the edit screen opens after a 100 ms delay on a Handler tied to the
     * calling thread's looper. The activity is looked up when the task runs, so if the fragment
     * has detached by then nothing opens.
     */
    private fun showAuto(item: ReqsData) {
        val mHandler = Handler()
        mHandler.postDelayed({
            val fragment = EditAutoFragment()
            val fragmentArguments = Bundle()
            // The editor reads the record under EditAutoFragment.PARAM_AUTO, which requires
            // ReqsData to be Serializable.
            fragmentArguments.putSerializable(EditAutoFragment.PARAM_AUTO, item)
            fragment.setArguments(fragmentArguments)
            val activity = getActivity() as? MainActivity
            activity?.showFragment(fragment, true)
        }, 100)
    }

    private fun showDriver(item: ReqsData) {
        val fragment = EditDriverFragment()
        val fragmentArguments = Bundle()
        fragmentArguments.putSerializable(EditDriverFragment.PARAM_DRIVER, item)
        fragment.setArguments(fragmentArguments)
        val activity = getActivity() as? MainActivity
        activity?.showFragment(fragment, true)
    }

    private fun showInn() {
        val fragment = EditInnFragment()
        val activity = getActivity() as? MainActivity
        activity?.showFragment(fragment, true)
    }

    /**
     * Public entry used by the add paths; it pushes the fragment through MainActivity with the
     * flag set to true, and does nothing if the activity is missing or of another type.
     */
    fun showFragment(fragment: Fragment) {
        val activity = getActivity() as? MainActivity
        activity?.showFragment(fragment, true)
    }

    /**
     * Stores the scroll offsets as a two-element array [scrollX, scrollY]; nothing is saved when
     * scrollView is not a ScrollView.
     */
    protected override fun onSaveState(state: Bundle) {
        super.onSaveState(state)
        val scrollView = aq.id(R.id.scrollView).view
        val sview = scrollView as? ScrollView
        if (sview != null) {
            state.putIntArray("ARTICLE_SCROLL_POSITION", intArrayOf(sview.scrollX, sview.scrollY))
        }
    }

    /**
     * The scrollTo is posted to the view's queue rather than run at once. ScrollView clamps the
     * offsets to its content, so a saved [0, 840] scrolls to y 840 only if the content is at least
     * that tall.
     */
    protected override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState != null) {
            val scrollView = aq.id(R.id.scrollView).view
            val sview = scrollView as? ScrollView
            if (sview != null) {
                val position = savedInstanceState.getIntArray("ARTICLE_SCROLL_POSITION")
                if (position != null) {
                    sview.post(Runnable {
                        sview.scrollTo(position[0], position[1])
                    })
                }
            }
        }
    }

    /**
     * Choices from AddReqsDialog open the same creation screens as the per-section add buttons.
     */
    override fun onAddNewAutoClick() {
        showFragment(NewAutoFragment.newInstanceForDocs())
    }

    override fun onAddNewDriverClick() {
        showFragment(NewDriverFragment.newInstanceForDocs())
    }

    override fun onAddNewInnClick() {
        showFragment(NewInnFragment.newInstanceForDocs())
    }
}
