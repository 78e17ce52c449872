/*
 * Shows the OSAGO policies of one car, or of all cars, as a list, and turns row clicks into screen
 * changes. initView builds the adapter with this fragment's click handlers, then collects the
 * activity-scoped view model's uiState while the view is at least STARTED. Each emission is
 * filtered by the auto id from the arguments, mapped to loading or data rows behind a header, and
 * submitted to the adapter. The same emission also stores a count of policies needing attention in
 * preferences for the navigation badge. Most handlers open another fragment through the host
 * activity, so they act only when the host has the expected type.
 */
package org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.view

import android.util.Log
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.FragmentOsagoListAutosNewBinding
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel
import org.brirodor.finesNotCommercial.extention.removeAfterSpace
import org.brirodor.finesNotCommercial.extention.removeAllWhitespacesRegex
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoFragment
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.OsagoAnalytics
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.AutoTabsAdapter
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.DataItem
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.adapter.OsagoListAdapter
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper.OsagoLoadingUIEntity
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.mapper.ToUiModel
import org.brirodor.finesNotCommercial.ui.tabNewOsago.presentation.viewmodel.OsagoListViewModel
import org.brirodor.finesNotCommercial.ui.tabOsago.OsagoWebFragment
import org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp.OsagoHelpFragment
import org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp.OsagoHelpUpdate
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class ListOsagoFragment : BaseFragment<FragmentOsagoListAutosNewBinding>() {

    /**
     * Set in initView; until then the safe calls on it do nothing.
     */
    private var adapter: OsagoListAdapter? = null

    /**
     * Koin's activityViewModel gives every fragment in the same activity one shared instance, so
     * all car tabs observe the same uiState.
     */
    private val viewModel: OsagoListViewModel by activityViewModel()

    override fun initView() {
        // The fallback applies only when arguments are null; newInstance always puts the key, so
        // normally the stored id is used.
        val autoId = arguments?.getLong(CURRENT_AUTO_ID) ?: AutoTabsAdapter.ALL_TAB_AUTO_ID

        val analytics = OsagoAnalytics()
        // Function references are passed by position, so this order must match OsagoListAdapter's
        // constructor parameters.
        adapter = OsagoListAdapter(
            ::onClickOsago,
            ::onGetInsurancePolicyClick,
            ::onGetInsurancePolicyClickLimit,
            ::onClickHelp,
            ::onClickAddManually,
            ::onCopyButtonClick,
            ::checkFederalNumber,
            analytics
        )

        binding.listAutos.layoutManager = LinearLayoutManager(binding.listAutos.context)
        binding.listAutos.adapter = adapter

        // Tied to the view lifecycle so collection stops with the view. repeatOnLifecycle cancels
        // it on stop and restarts it on each start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the work for a previous state if a newer one arrives
                // before it is submitted.
                viewModel.uiState.collectLatest { uiState ->
                    Log.d("osago_osago", "collect")
                    // Switches to Main because the adapter and requireContext are used below.
                    withContext(Dispatchers.Main) {
                        // With autoId 5, only policies whose autoId is 5 stay; on the all-cars tab
                        // the second condition keeps every policy.
                        val list = uiState.osagoList
                            .filter { it.autoId == autoId || autoId == AutoTabsAdapter.ALL_TAB_AUTO_ID }
                            .map { osagoModel ->

                                val osagoUiModel = with(ToUiModel) {
                                    // ToUiModel is brought into scope so its Context extension can
                                    // be called on the fragment's context.
                                    requireContext().toUiModel(osago = osagoModel)
                                }

                                // A LOADING policy becomes a placeholder row, and its name falls
                                // back to the license number when title is null.
                                when (osagoModel.osagoPolicyStatus) {
                                    OsagoPolicyModel.OsagoPolicyStatus.LOADING -> {
                                        DataItem.AutoLoading(
                                            OsagoLoadingUIEntity(
                                                title = osagoModel.title ?: osagoUiModel.licenseNumber,
                                                licenseNumber = osagoUiModel.licenseNumber,
                                            )
                                        )
                                    }
                                    else -> {
                                        DataItem.AutoData(osagoUiModel)
                                    }
                                }
                            }

                        Log.d("test_osago", "list item submitList " + list.size)
                        // The Header row always comes first, so three policies submit four items
                        // and an empty filter still shows the header.
                        adapter?.submitList(
                            listOf(DataItem.Header) + list
                        )

                        /**
                         * Считаем кол-во одсаго полисов которые истекли или кончаются
                         * Сохраняем в префы для подсчета на панели навигации
                         */
                        updateOsagoBadgeVisibility(uiState.osagoList)
                    }
                }
            }
        }
    }

    /**
     * Receives the unfiltered list, so the badge counts policies of every car whichever tab
     * emitted it.
     */
    private fun updateOsagoBadgeVisibility(osagoList: List<OsagoPolicyModel>){
        // Example: EXPIRED, valid for 30 days and NOT_FOUND give a count of 2; a policy matching
        // several conditions is still counted once.
        val needVisibleCount = osagoList
            .filter {
                //показываем количество полисов только если скоро истекут, истекли или не найдены
                it.expiredStatus ==  OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_7_DAYS ||
                        it.expiredStatus ==  OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRED ||
                        it.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND
            }

        // Overwritten on every emission, so the stored value always reflects the latest state.
        BaseApplicationContext.preferences.setSaveIntField("OSAGO_BADGE_COUNT", needVisibleCount.size)

        // Called only after the new count has been saved.
        BaseApplicationContext.app.osagoAutosEventService.onAdded()
    }

    /**
     * Opens the offer page in an HtmlFragment on the back stack; if the host is not a
     * StatedActivity, the click does nothing.
     */
    private fun onClickOsago() {
        val activity = requireActivity()

        if (activity is StatedActivity) {
            activity.showFragment(
                (
                        HtmlFragment.newInstanceWithLink(
                            "Оферта",
                            "https://offers.example/docs/oferta_osago.html"
                        )
                        ), isBackStack = true
            )
        }
    }

    private fun onGetInsurancePolicyClick(
        licenseNumber: String,
        policyStatus: String,
        expireDaysCount: Long
    ) {

        Log.d("onGetInsurancePolicyClick", "$licenseNumber $expireDaysCount")

        // policyStatus arrives as text and is compared with the NOT_FOUND description, so not
        // found wins over any day count.
        val utn = when ( policyStatus ) {
            OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND.description -> {  // not found
                "notFound"
            }
            else -> {
                // Ranges are half-open: -1 gives expired, 4 gives valid4, 5 gives valid7, 45 gives
                // valid45, 59 gives valid59, and 60 or more gives valid.
                when {
                    expireDaysCount < 0 -> { // expired
                        "expired"
                    }
                    (0 <= expireDaysCount) && (expireDaysCount < 5) -> { //valid
                        "valid4"
                    }
                    (5 <= expireDaysCount) && (expireDaysCount < 8) -> { // valid
                        "valid7"
                    }
                    (8 <= expireDaysCount) && (expireDaysCount < 46) -> { // valid
                        "valid45"
                    }
                    (46 <= expireDaysCount) && (expireDaysCount < 60) -> { // valid
                        "valid59"
                    }
                    else -> { // valid
                        "valid"
                    }
                }
            }
        }

        // The chosen label is appended as utm_content, and the query string goes to
        // OsagoWebFragment along with the plate.
        val resultUtn = "utm_source=self&utm_medium=app&utm_campaign=shtrafy_Android&utm_content=$utn"

        Log.d("onGetInsurancePolicyClick", " result utn = $resultUtn\t\t $licenseNumber $expireDaysCount, $policyStatus")

        showFragment(
            OsagoWebFragment.newInstance(
                licenseNumber,
                resultUtn
            ),
        )
    }


    private fun onGetInsurancePolicyClickLimit(autoNumber: String) {
        // Uses a fixed utm_content whatever the plate is.
        val utn = "utm_source=self&utm_medium=app&utm_campaign=shtrafy_Android&utm_content=many_cars_not_search"
        showFragment(
            OsagoWebFragment.newInstance(autoNumber, utn)
        )
    }

    private fun onClickHelp(autoNumber: String, autoId: Long?) {
        // The id comes from this fragment's arguments and is null only when arguments are missing.
        showFragment(
            OsagoHelpFragment.newInstance(autoNumber, arguments?.getLong(CURRENT_AUTO_ID)),
        )
    }

    private fun onClickAddManually(autoNumber: String, autoId: Long?) {
        showFragment(
            OsagoHelpUpdate.newInstance(autoNumber, arguments?.getLong(CURRENT_AUTO_ID)),
        )
    }

    private fun onCopyButtonClick(copyText: String) {
        // Copies the text under the clip label "series", then shows a short toast.
        Helper.copyToClipboard(requireContext(), "series", copyText)
        Toast.makeText(
            context,
            "Скопировано в буфер обмена",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun checkFederalNumber(autoNumber: String) {
        // Finds the first stored car whose number plus region, trimmed and stripped of whitespace,
        // equals the given number after removeAfterSpace.
        ReqsData.getAll()
            .find {
                it.autoNumber.plus(it.region).trim().removeAllWhitespacesRegex() ==
                        autoNumber.removeAfterSpace()
            }
            .let {
                // With no matching car, nothing opens.
                if (it != null) {
                    showFragment(
                        EditAutoFragment.newInstance(it),
                    )
                }
            }
    }

    /**
     * Shows the fragment with the back-stack flag only when the host is MainActivity; any other
     * host ignores the request.
     */
    override fun showFragment(fragment: Fragment) {
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.showFragment(fragment, true)
        }
    }

    companion object {
        /**
         * Key shared by newInstance and every read of the car id.
         */
        private const val CURRENT_AUTO_ID = "AUTO_ID"
        private const val LICENSE_PLATE = "LICENSE_PLATE"

        /**
         * With the default id, the fragment shows policies of all cars.
         */
        fun newInstance(
            autoId: Long = AutoTabsAdapter.ALL_TAB_AUTO_ID
        ): ListOsagoFragment {
            val fragment = ListOsagoFragment()
            fragment.arguments = bundleOf(
                CURRENT_AUTO_ID to autoId
            )
            return fragment
        }
    }


}
