/*
 * Shows the user's autos, drivers and tax records in a two-column grid, with a warning panel that
 * summarises problems. Each `uiState` emission from `TabDocumentsViewModel` rebuilds the grid and
 * the warning panels. It then dispatches that state's one-shot events and passes them to
 * `consumeEvents`. Clicks from `DocumentsAdapter` go back to the view model as actions, and the
 * events it returns open screens through `MainActivity`. A fragment result under the key "result"
 * asks the view model to reload.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.FragmentTabDocumentsBinding
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.useCase.TaxUseCases.GetInnsUseCase
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editDriver.EditDriverFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class TabDocumentsFragment : BaseTabFragment<FragmentTabDocumentsBinding>(), DocumentsAdapter.DocumentsListener {
    companion object {
        private const val PARAM_NUMBER = "PARAM_NUMBER"
        /**
         * Stores `number` in the arguments so it survives recreation; `getNumber` reads it back.
         */
        fun newInstance(number: Int): TabDocumentsFragment {
            return TabDocumentsFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_NUMBER, number)
                }
            }
        }
    }

    private val viewModel: TabDocumentsViewModel by viewModel()
    /**
     * Created once per fragment instance and re-attached to the `RecyclerView` on every state, so
     * it outlives view recreation.
     */
    private val adapter = DocumentsAdapter(listener = this)
    private val getInnsUseCase: GetInnsUseCase by inject()

    /**
     * Falls back to 0 when there are no arguments or the key is missing.
     */
    override fun getNumber(): Int = arguments?.getInt(PARAM_NUMBER, 0) ?: 0

    override fun initView() {
        // Any result posted under "result" triggers `UpdateData`; the bundle's contents are
        // ignored.
        setFragmentResultListener("result") { _, _ ->
            Log.i("test_test", "update data with fetch documents")
            viewModel.handleAction(TabDocumentsUiState.Action.UpdateData)
        }
        // Collection is tied to the view lifecycle and stops when the view is destroyed, but
        // `initReqsesList` launches its work in the fragment's own `lifecycleScope`.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                initReqsesList(state)
                handleEvents(state.events)
            }
        }
    }

    /**
     * Dispatches every event in the list before handing the same list to `consumeEvents`.
     * Consuming first could lose an event if a handler needs it.
     */
    private fun handleEvents(events: List<TabDocumentsUiState.Event>) {
        events.forEach { state ->
            when (state) {
                is TabDocumentsUiState.Event.OpenAuto -> showAuto(state.auto)
                is TabDocumentsUiState.Event.OpenDriver -> showDriver(state.driver)
                is TabDocumentsUiState.Event.OpenTax -> showTax(state.tax)
                TabDocumentsUiState.Event.AddAuto -> showAddAuto()
                TabDocumentsUiState.Event.AddDriver -> showAddDriver()
                TabDocumentsUiState.Event.AddTax -> showAddTax()
            }
        }
        viewModel.consumeEvents(events)

    }

    /**
     * Builds the grid rows in a fixed order: autos, then drivers, then taxes. Each section is a
     * header, its items and an add button, plus a more button when needed and a spacer.
     */
    private fun initReqsesList(state: TabDocumentsUiState) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val list = mutableListOf<DocumentItem>()

                list += DocumentItem.Header.Autos
                // A null list adds no rows, so the section shows only its header and add button.
                state.autos?.let { list += it }
                list += DocumentItem.ButtonAdd.Auto
                if (state.needShowAutosMoreButton) {
                    list += DocumentItem.ButtonMore.Autos(state.countMoreAutos, state.isAutosExpanded)
                }
                list += DocumentItem.Space

                list += DocumentItem.Header.Drivers
                state.drivers?.let { list += it }
                list += DocumentItem.ButtonAdd.Driver
                if (state.needShowDriversMoreButton) {
                    list += DocumentItem.ButtonMore.Drivers(
                        state.countMoreDrivers,
                        state.isDriversExpanded
                    )
                }
                list += DocumentItem.Space

                list += DocumentItem.Header.Taxes
                // The tax add button appears only while there are no taxes; once taxes exist, only
                // the taxes are listed.
                if (state.taxes.isEmpty()) {
                    list += DocumentItem.ButtonAdd.Tax
                } else {
                    list += state.taxes
                }

                // Only real document rows count toward the error tallies; headers and buttons are
                // excluded.
                val allDocs = list.filterIsInstance<DocumentItem.Item>()
                val countNotFound =
                    allDocs.count { it.typeError == DocumentItem.Item.TypeError.NOT_FOUND }
                val countExpired =
                    allDocs.count { it.typeError == DocumentItem.Item.TypeError.EXPIRED }
                val countImport =
                    allDocs.count { it.typeError == DocumentItem.Item.TypeError.IMPORT }
                // A null list gives null here, which is not treated as "not added". Only an empty
                // non-null list shows the missing-license or missing-auto panel.
                val isLicenseNotAdded = state.drivers?.isEmpty()
                val isAutoNotAdded = state.autos?.isEmpty()
                val isInnNotAdded = state.taxes.isEmpty()

                // Runs in a scope not tied to this fragment, so it completes even if the view is
                // gone. After 500 ms it records whether drivers and autos exist, and skips a null
                // list.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(500)
                    state.drivers?.let {
                        BaseApplicationContext.setDriverLicenseExistence(it.isNotEmpty())
                    }

                    state.autos?.let {
                        BaseApplicationContext.setAutoExistence(it.isNotEmpty())
                    }
                }
                // Shown when any row has an error or any section is empty.
                binding.llError.isVisible = allDocs.any { it.typeError != null } || isLicenseNotAdded == true || isInnNotAdded || isAutoNotAdded == true

                binding.llNotFound.isVisible = countNotFound != 0
                binding.llExpired.isVisible = countExpired != 0
                binding.llImport.isVisible = countImport != 0
                binding.llNoInn.isVisible = isInnNotAdded
                binding.llNoDriverLicense.isVisible = isLicenseNotAdded == true
                binding.llNoAuto.isVisible = isAutoNotAdded == true

                // Runs once per row, so the same panel text may be set several times. The singular
                // or plural text depends on the totals, not the row. For example, two IMPORT rows
                // give `countImport` 2 and the "many" text, while one EXPIRED row picks the single
                // text.
                allDocs.forEach { data ->
                    when (data.typeError) {
                        DocumentItem.Item.TypeError.NOT_FOUND -> {
                            binding.tvNotFoundStatus.text =
                                getString(AppResources.string.status_not_found)
                            // `tvNotFoundStatus` is only ever made visible here and is never
                            // hidden in this method.
                            binding.tvNotFoundStatus.isVisible = true
                            binding.llNotFound.isVisible = true
                        }

                        DocumentItem.Item.TypeError.IMPORT -> {
                            if (countImport > 1) {
                                binding.tvImportStatus.text =
                                    getString(AppResources.string.tab_document_status_import_many)
                            } else {
                                binding.tvImportStatus.text =
                                    getString(AppResources.string.tab_document_status_import_single)
                            }
                            binding.llImport.isVisible = true
                        }

                        DocumentItem.Item.TypeError.EXPIRED -> {
                            if (countExpired == 1) {
                                binding.tvExpired.text =
                                    getString(AppResources.string.tab_document_status_expired_single)
                            } else {
                                binding.tvExpired.text =
                                    getString(AppResources.string.tab_document_status_expired)
                            }
                            binding.llExpired.isVisible = true
                        }

                        null -> {
                            // not error
                        }
                    }
                }
                // Hides the outer panel when every sub-panel ended up hidden, so no empty frame is
                // left.
                if (binding.llImport.isVisible.not() && binding.llExpired.isVisible.not() && binding.llNotFound.isVisible.not() && binding.llNoDriverLicense.isVisible.not() && binding.llNoInn.isVisible.not() && binding.llNoAuto.isVisible.not()) {
                    binding.llError.isVisible = false
                }
                // A new two-span manager is made per state. The lookup reads `adapter.itemList`
                // when it is called, so it follows the list set below.
                val layoutManager = GridLayoutManager(context, 2)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Headers, more buttons and spacers take both columns. Items and add
                        // buttons take one column each, so two fit per row.
                        return when (adapter.itemList.getOrNull(position)) {
                            is DocumentItem.Header -> 2
                            is DocumentItem.Item -> 1
                            is DocumentItem.ButtonAdd -> 1
                            is DocumentItem.ButtonMore -> 2
                            is DocumentItem.Space -> 2
                            // A position outside the adapter's list is treated as full width.
                            null -> 2
                        }
                    }

                }
                binding.list.layoutManager = layoutManager
                // `setList` replaces the rows on the same adapter before it is attached again.
                binding.list.adapter = adapter.apply { setList(list) }
            } catch (e: Exception) {
                // Any failure while building is logged and this rebuild is dropped, so the
                // previously shown list stays.
                Log.e("TabDocumentsFragment", "Failed to build documents list", e)
                return@launch
            }
        }
    }


    /**
     * Tax clicks become view-model actions; the screen opens only when the view model sends back
     * an event.
     */
    override fun onTaxAddClick() = viewModel.handleAction(TabDocumentsUiState.Action.OnClickAddTax)
    override fun onTaxClick(reqsId: String) =
        viewModel.handleAction(TabDocumentsUiState.Action.OnClickTax(reqsId))

    override fun onTaxMoreClick() {
    }

    override fun onAutoAddClick() =
        viewModel.handleAction(TabDocumentsUiState.Action.OnClickAddAuto)

    override fun onAutoClick(reqsId: String) {
        viewModel.handleAction(TabDocumentsUiState.Action.OnClickAuto(reqsId))
    }

    /**
     * Expanding or collapsing the autos section is decided by the view model, which sends a new
     * state with a changed `isAutosExpanded`.
     */
    override fun onAutoMoreClick() =
        viewModel.handleAction(TabDocumentsUiState.Action.OnClickAutoMore)

    override fun onDriverAddClick() =
        viewModel.handleAction(TabDocumentsUiState.Action.OnClickAddDriver)

    override fun onDriverClick(reqsId: String) {
        viewModel.handleAction(TabDocumentsUiState.Action.OnClickDriver(reqsId))
    }

    override fun onDriverMoreClick() =
        viewModel.handleAction(TabDocumentsUiState.Action.OnClickDriverMore)

    /**
     * The `as?` cast means nothing opens when the host is not a `MainActivity` or the fragment is
     * detached.
     */
    private fun showAddAuto() {
        (activity as? MainActivity)?.showAddAuto()
    }

    private fun showAddDriver() {
        (activity as? MainActivity)?.showAddDriver()
    }

    private fun showAddTax() {
        (activity as? MainActivity)?.showAddInn()
    }

    /**
     * Uses `requireActivity`, which throws if the fragment is detached, unlike the `add` helpers.
     */
    private fun showAuto(reqsId: String) {
        (requireActivity() as? MainActivity)?.showFragment(
            EditAutoFragment.newInstance(
                reqsId,
            ), true
        )

    }

    private fun showDriver(item: ReqsData) {
        // Opens the editor 100 ms later on the main thread. The activity is read when the post
        // runs, so nothing opens if the fragment has been detached by then.
        Handler(Looper.getMainLooper()).postDelayed({
           ( activity as? MainActivity)?.showFragment(EditDriverFragment.newInstance(item), true)
        }, 100)
    }

    private fun showTax(taxInn: TaxInn) {
    }
}
