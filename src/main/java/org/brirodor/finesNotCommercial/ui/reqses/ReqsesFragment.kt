/*
 * Shows the user's autos and drivers from ReqsData in one list, and toggles between an empty
 * layout and the list. Autos are added first, so their count splits the list into its two groups,
 * and each row's isAuto flag decides which editor opens. The add buttons and menu items open the
 * new-auto and new-driver screens. On tablets the editor gets this fragment as its target before
 * it is shown. onStart sets a white action bar, and onStop puts back the primary color.
 */
package org.brirodor.finesNotCommercial.ui.reqses

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import androidx.fragment.app.Fragment

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseMenuFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants

class ReqsesFragment : BaseMenuFragment() {

  override fun getTitle(): String =
    ApplicationContext.app.getString(R.string.slidingMenuAutosAndDrivers)

  override fun initArguments() {
    super.initArguments()

    val bundle = arguments
    // Any arguments are dropped after the base init, and a null bundle is skipped.
    bundle?.clear()
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    inflater.inflate(R.menu.autos_drivers, menu)

    super.onCreateOptionsMenu(menu, inflater)
  }

  /**
   * Returns true for every item, including ids not matched here.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.add_auto -> addAuto()
      R.id.add_driver -> addDriver()
    }

    return true
  }

  private fun addAuto() {
    // Logs an analytics event before the new-auto screen opens, and addDriver does the same for
    // drivers.
    ApplicationContext.app.analyticsService.send("automobiles", "add", null)

    showFragment(NewAutoFragment())
  }

  private fun addDriver() {
    ApplicationContext.app.analyticsService.send("drivers", "add", null)

    showFragment(NewDriverFragment())
  }

  /**
   * Buttons and options-menu items share the same add paths.
   */
  override fun initView(v: View?) {
    super.initView(v)

    setHasOptionsMenu(true)

    aq.id(R.id.emptyText).text(ApplicationContext.variablesData.title_cars_empty)
    aq.id(R.id.add_auto).clicked(object : View.OnClickListener {
      override fun onClick(view: View) {
        addAuto()
      }
    })
    aq.id(R.id.add_driver).clicked(object : View.OnClickListener {
      override fun onClick(view: View) {
        addDriver()
      }
    })
  }

  override fun updateViews() {
    super.updateViews()

    // Autos go in before drivers, so autosSize is both the count of autos and the index of the
    // first driver. With 3 autos and 2 drivers, rows 0–2 are autos and 2 drivers are reported.
    val datas = ArrayList<ReqsData>()
    // Fails here if allAutos is null, and allDrivers below is checked the same way.
    val autos = ReqsData.allAutos!!
    datas.addAll(autos)
    val autosSize = datas.size

    val drivers = ReqsData.allDrivers!!
    datas.addAll(drivers)

    if (datas.isEmpty()) {
      aq.id(R.id.emptyLayout).visible()
      aq.id(R.id.contentLayout).gone()
    } else {
      aq.id(R.id.emptyLayout).gone()
      aq.id(R.id.contentLayout).visible()

      // A new adapter is built on every update. A click reads the row from the adapter, not from
      // datas.
      aq.id(R.id.autosListView).adapter(AutosDriversAdapter(activity!!, datas)).itemClicked(object : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
          val data = parent.adapter.getItem(position) as ReqsData
          if (data.isAuto) showAuto(data) else showDriver(data)
        }
      })
    }

    // Both counts are sent even when the list is empty, and then they are 0.
    ApplicationContext.app.analyticsService.send("automobiles", "show", String.format(Constants.LOCALE_RU, "cars_number (%d)", autosSize))
    ApplicationContext.app.analyticsService.send("drivers", "show", String.format(Constants.LOCALE_RU, "drivers_number (%d)", datas.size - autosSize))
  }

  override fun onStart() {
    super.onStart()

    val bar = actionBar
    // The white background set here lasts only until onStop puts back the primary color.
    bar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.bg_action_bar_white)))
  }

  override fun onStop() {
    super.onStop()

    val bar = actionBar
    bar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.color_primary)))
  }

  private fun showAuto(item: ReqsData) {
    // Opens the editor after a short delay
    Handler().postDelayed(object : Runnable {
      override fun run() {
        // Runs after the delay, which is why activity is checked again before it is used.
        val fragment = EditAutoFragment()

        val bundle = Bundle()
        bundle.putSerializable(EditAutoFragment.Companion.PARAM_AUTO, item)
        fragment.arguments = bundle

        if (isTablet) {
          fragment.setTargetFragment(this@ReqsesFragment, 1)
          showFragment(fragment)
        } else if (activity != null) {
          (activity as MainActivity).showFragment(fragment, true)
        }
      }
    }, 100)
  }

  private fun showDriver(item: ReqsData) {
    // Unlike showAuto, the driver editor opens at once.
    val fragment = EditDriverFragment()

    val bundle = Bundle()
    bundle.putSerializable(EditDriverFragment.Companion.PARAM_DRIVER, item)
    fragment.arguments = bundle

    if (isTablet) {
      fragment.setTargetFragment(this, 1)
      showFragment(fragment)
    } else {
      (activity as MainActivity).showFragment(fragment, true)
    }
  }

  fun showFragment(fragment: Fragment) {
    // Does nothing while the fragment is detached.
    if (activity != null) {
      (activity as MainActivity).showFragment(fragment, true)
    }
  }

  override fun getMenuId(): Long {
    return R.id.autos.toLong()
  }

  override fun getActionBarLayout(): Int {
    return R.layout.action_bar_with_options_menu
  }

  override fun getViewId(): Int {
    return R.layout.fragment_autos
  }
}
