/*
 * Shows the profile tab: a grid of the user's saved autos, drivers and tax records with an error
 * summary above it, plus account buttons for cards, receipts, premium, help and settings. initView
 * wires the click listeners and collects two view-model state flows: each document state rebuilds
 * the grid and the error block, and each account state toggles buttons and badges. Grid taps come
 * in through the DocumentsListener callbacks and button clicks go to the view model as actions.
 * The view model answers with events inside later states, which are dispatched to the show methods
 * and then handed back to be consumed. Navigation goes through MainActivity, through bottom sheets
 * on the child fragment manager, or through the chat client.
 */
package org.brirodor.finesNotCommercial.ui.tabProfile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.R.drawable
import org.brirodor.finesNotCommercial.R.string
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.FragmentTabProfileBinding
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.cards.CardsFragment
import org.brirodor.finesNotCommercial.ui.dialogs.PushReactivationBottomDialog
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.TabAccountFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.dialogs.LoginBottomSheetFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.dialogs.LogoutBottomSheetFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.ui.tabAccount.help.HelpFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.notifications.NotificationsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.premium.PremiumFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.premium.PremiumInfoWithCodesFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.receipts.ReceiptsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.settings.SettingsFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.DocumentItem
import org.brirodor.finesNotCommercial.ui.tabDocuments.DocumentsAdapter
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editDriver.EditDriverFragment
import org.brirodor.finesNotCommercial.ui.tabProfile.TabProfileState.Account
import org.brirodor.finesNotCommercial.ui.tabProfile.TabProfileState.DocumentsUi.Action
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class TabProfileFragment : BaseTabFragment<FragmentTabProfileBinding>(), DocumentsAdapter.DocumentsListener {

    /**
     * Falls back to 0 both when no arguments bundle was set and when PARAM_NUMBER is absent, so a
     * fragment created without newInstance still reports a number.
     */
    override fun getNumber(): Int =
        arguments?.getInt(PARAM_NUMBER, 0) ?: 0

    private val viewModel by viewModel<TabProfileViewModel>()
    /**
     * Created once per fragment instance with this fragment as its listener, and reattached to the
     * list on every document state, so it outlives rebuilt views and keeps its last item list.
     */
    private val adapter = DocumentsAdapter(this)

    override fun initView() {
        // The androidx extension registers on the parent fragment manager, so any screen that
        // posts a result under the key "result" makes the view model reload documents, whatever
        // the bundle holds.
        setFragmentResultListener("result") { _, _ ->
            Log.i("test_test", "update data with fetch documents")
            viewModel.handleDocumentAction(Action.UpdateData)
        }

        // Listeners are attached before the collectors start, so clicks work as soon as the view
        // shows.
        initAccountClickListeners()

        // Events come inside each state. They are handled and then consumed, so a later emission
        // of the same state does not fire them again. The view is rebuilt whenever a screen
        // replaces the tabs: collecting in the view's lifecycle keeps one collector per view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiDocumentState.collect {
                initDocumentsList(it)
                handleDocumentsEvents(it.events)
            }
        }

        // A separate coroutine, so a slow document rebuild never holds back account updates and
        // the two flows are collected independently.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiAccountState.collect {
                bindAccountState(it)
                updateCards(it.hasCards)
                updatePremium(it.isPremiumSupported)
                updateConversations(it.countUnreadConversation)
                updateNotificationAlert(it.isNotificationAvailable)
                handleAccountEvents(it.events)
            }
        }
    }

    /**
     * The state argument is not read; every emission only reattaches the same menu listener and
     * icon, so repeated calls are harmless.
     */
    internal fun bindAccountState(state: Account) {
        binding.actionBar.apply {
            setOnFunctionClickListener {
                viewModel.handleAccountAction(Account.Action.OnClickMenu)
            }
            setFunctionIcon(drawable.ic_tab_account_more)
        }
    }

    /**
     * Events run in list order, and the same list is then returned to the view model so it can
     * drop exactly these events and not ones that arrived meanwhile.
     */
    internal fun handleAccountEvents(events: List<Account.Event>) {
        events.forEach { event ->
            when (event) {
                Account.Event.ShowCards -> showCards()
                Account.Event.ShowNotifications -> showNotifications()
                Account.Event.ShowPremiumInfo -> showPremiumInfo()
                Account.Event.ShowPremium -> showPremium()
                Account.Event.ShowQA -> Helper.showQaDialog(childFragmentManager)
                Account.Event.ShowQuestions -> showQuestions()
                Account.Event.ShowRate -> showRate()
                Account.Event.ShowReceipts -> showReceipts()
                Account.Event.ShowSettings -> showSettings()
                Account.Event.ShowSupport -> showSupport()
                Account.Event.ShowUserData -> showUserData()
                Account.Event.ShowOferta -> showOferta()
                Account.Event.ShowPolicy -> showPolicy()
                Account.Event.ShowNotificationPermission -> showNotificationPermission()
                Account.Event.ShowMenuLogin -> showAccountLogintDialog()
                Account.Event.ShowMenuMore -> showAccountMoreDialog()
            }
        }
        viewModel.consumeAccountEvents(events)
    }

    /**
     * Same dispatch-then-consume pattern as the account events: the add events carry nothing, and
     * the open events carry the record to show.
     */
    internal fun handleDocumentsEvents(events: List<TabProfileState.DocumentsUi.Event>) {
        events.forEach { event ->
            when (event) {
                TabProfileState.DocumentsUi.Event.AddAuto -> showAddAuto()
                TabProfileState.DocumentsUi.Event.AddDriver -> showAddDriver()
                TabProfileState.DocumentsUi.Event.AddTax -> showAddTax()
                is TabProfileState.DocumentsUi.Event.OpenAuto -> showAuto(event.auto)
                is TabProfileState.DocumentsUi.Event.OpenDriver -> showDriver(event.driver)
                is TabProfileState.DocumentsUi.Event.OpenTax -> showTax(event.tax)
            }
        }
        viewModel.consumeDocumentEvents(events)
    }

    /**
     * Each button only reports an action; which screen opens is decided by the view model and
     * comes back as an Account.Event.
     */
    private fun initAccountClickListeners() {
        binding.btnCards.setOnClickListener { viewModel.handleAccountAction(Account.Action.OnClickCards) }

        binding.btnPayedFines.setOnClickListener { viewModel.handleAccountAction(Account.Action.OnClickReceipts) }

        binding.btnNotifications.setOnClickListener { viewModel.handleAccountAction(Account.Action.OnClickNotifications) }

        binding.btnUserData.setOnClickListener { viewModel.handleAccountAction(Account.Action.OnClickUserData) }

        binding.btnPremium.setOnClickListener { viewModel.handleAccountAction(Account.Action.OnClickPremium) }

        binding.btnShowQA.setOnClickListener { viewModel.handleAccountAction(Account.Action.OnClickQA) }

        // The support button sends OnClickQuestions, not a support action, so it ends in whatever
        // event the view model maps that action to.
        binding.btnSupport.setOnClickListener { viewModel.handleAccountAction(Account.Action.OnClickQuestions) }

        binding.btnRate.setOnClickListener { viewModel.handleAccountAction(Account.Action.OnClickRate) }

        binding.btnSettings.setOnClickListener { viewModel.handleAccountAction(Account.Action.OnClickSettings) }

        binding.btnOferta.setOnClickListener { viewModel.handleAccountAction(Account.Action.OnClickOferta) }

        binding.btnPolicy.setOnClickListener { viewModel.handleAccountAction(Account.Action.OnClickPolicy) }
    }

    /**
     * Builds the full grid from scratch on the main thread for each state, in a fixed order:
     * autos, drivers, taxes, each section being a header, its items, an add button, an optional
     * more button, with a Space between sections. It then works out which error rows to show. Any
     * exception is swallowed, so a failure leaves the previous grid and error block as they were.
     */
    internal fun initDocumentsList(ui: TabProfileState.DocumentsUi) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                val items: MutableList<DocumentItem> = mutableListOf()

                items += DocumentItem.Header.Autos
                // A null autos list adds no items but still yields the header and add button, so
                // the section never disappears.
                items += ui.autos ?: listOf()
                items += DocumentItem.ButtonAdd.Auto
                if (ui.needShowAutosMoreButton) {
                    items += DocumentItem.ButtonMore.Autos(
                        ui.countMoreAutos,
                        ui.isAutosExpanded
                    )
                }
                items += DocumentItem.Space
                items += DocumentItem.Header.Drivers
                items += ui.drivers ?: listOf()
                items += DocumentItem.ButtonAdd.Driver
                if (ui.needShowDriversMoreButton) {
                    items += DocumentItem.ButtonMore.Drivers(
                        ui.countMoreDrivers,
                        ui.isDriversExpanded
                    )
                }
                items += DocumentItem.Space
                items += DocumentItem.Header.Taxes

                // Both branches end with the add-tax button, so the button always closes the tax
                // items, even when there are none.
                if (ui.taxes.isEmpty()) {
                    items += DocumentItem.ButtonAdd.Tax
                } else {
                    items += ui.taxes
                    items += DocumentItem.ButtonAdd.Tax
                }
                if (ui.needShowTaxesMoreButton) {
                    items += DocumentItem.ButtonMore.Taxes(
                        ui.countMoreTaxes,
                        ui.isTaxesExpanded
                    )
                }

                // Only real records are DocumentItem.Item, so headers and buttons drop out here;
                // the list holds every record, and the name only says that some may carry an
                // error.
                val reqsWithError: List<DocumentItem.Item> = items.filterIsInstance<DocumentItem.Item>()

                val countNotFound: Int = reqsWithError.count { it.typeError == DocumentItem.Item.TypeError.NOT_FOUND }
                val countExpired: Int = reqsWithError.count { it.typeError == DocumentItem.Item.TypeError.EXPIRED }
                val countImport: Int = reqsWithError.count { it.typeError == DocumentItem.Item.TypeError.IMPORT }
                // Stays null when drivers is null, so the no-license row shows only for a list
                // that is present and empty; the same holds for autos below.
                val needShowNoDriverLicense = ui.drivers?.isEmpty()
                val needShowNoAuto = ui.autos?.isEmpty()
                // Empty taxes give a null first item and an empty string, so the no-INN row shows;
                // it also shows when the first tax number reads "inn_removed". Only the first tax
                // is checked.
                val needShowNoInn = ui.taxes.firstOrNull()?.number?.toString().orEmpty().let {
                    it.isEmpty() || it == "inn_removed"
                }

                // Runs in its own scope, not tied to this view, so the existence flags are written
                // 500 ms later even if the view is gone; a null list leaves its flag untouched.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(500)
                    ui.drivers?.let { BaseApplicationContext.setDriverLicenseExistence(it.isNotEmpty()) }
                    ui.autos?.let { BaseApplicationContext.setAutoExistence(it.isNotEmpty()) }
                }

                // The error block shows if any record has an error type or any of the three
                // missing-data checks is true; a null check counts as false.
                val showBlockErrors =
                        reqsWithError.any { it.typeError != null }
                                || needShowNoDriverLicense == true
                                || needShowNoInn == true
                                || needShowNoAuto == true

                binding.llError.visibility = if (!showBlockErrors) View.GONE else View.VISIBLE
                // Each row is driven by its own count or flag; the loop below only sets texts and
                // repeats the visibility these lines already set.
                binding.llNotFound.visibility = if (countNotFound > 0) View.VISIBLE else View.GONE
                binding.llExpired.visibility = if (countExpired > 0) View.VISIBLE else View.GONE
                binding.llImport.visibility = if (countImport > 0) View.VISIBLE else View.GONE
                binding.llNoInn.visibility = if (needShowNoInn == true) View.VISIBLE else View.GONE
                binding.llNoDriverLicense.visibility = if (needShowNoDriverLicense == true) View.VISIBLE else View.GONE
                binding.llNoAuto.visibility = if (needShowNoAuto == true) View.VISIBLE else View.GONE

                for (item in reqsWithError) {
                    when (item.typeError) {
                        DocumentItem.Item.TypeError.NOT_FOUND -> {
                            binding.tvNotFoundStatus.setText(getString(string.status_not_found))
                            binding.tvNotFoundStatus.visibility = View.VISIBLE
                            binding.llNotFound.visibility = View.VISIBLE
                        }
                        DocumentItem.Item.TypeError.EXPIRED -> {
                            // Exactly one expired record picks the single text; two or more pick
                            // the plural one. The check is made again for every expired record,
                            // with the same result each time.
                            if (countExpired == 1) {
                                binding.tvExpired.setText(getString(string.tab_document_status_expired_single))
                            } else {
                                binding.tvExpired.setText(getString(string.tab_document_status_expired))
                            }
                            binding.llExpired.visibility = View.VISIBLE

                        }
                        DocumentItem.Item.TypeError.IMPORT -> {
                            // The import text switches at more than one: countImport 1 gives the
                            // single text, 3 gives the many text.
                            if (countImport > 1) {
                                binding.tvImportStatus.setText(getString(string.tab_document_status_import_many))
                            } else {
                                binding.tvImportStatus.setText(getString(string.tab_document_status_import_single))

                            }
                            binding.llImport.visibility = View.VISIBLE
                        }
                        null -> {}
                    }
                }

                // Rechecks the rows as they now stand and hides the whole block when none is
                // visible, so the container never shows empty.
                if (
                    binding.llImport.visibility != View.VISIBLE
                    && binding.llExpired.visibility != View.VISIBLE
                    && binding.llNotFound.visibility != View.VISIBLE
                    && binding.llNoDriverLicense.visibility != View.VISIBLE
                    && binding.llNoInn.visibility != View.VISIBLE
                    && binding.llNoAuto.visibility != View.VISIBLE
                ) {
                    binding.llError.visibility = View.GONE
                }

                // With 2 spans a span size of 1 puts two cells in a row and a size of 2 fills the
                // row. Despite the names, records and add buttons share rows two at a time, while
                // headers, more buttons and spaces each take a full row.
                val spanCount = 2
                val twoColumns = 1
                val oneColumn = 2

                val layoutManager = GridLayoutManager(context, spanCount)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Reads the adapter's current list by position; an out-of-range position gives
                    // null and falls to a full row.
                    override fun getSpanSize(position: Int) = when (adapter.itemList.getOrNull(position)) {
                        is DocumentItem.Item -> twoColumns
                        is DocumentItem.ButtonAdd -> twoColumns
                        is DocumentItem.ButtonMore -> oneColumn
                        is DocumentItem.Header -> oneColumn
                        is DocumentItem.Space -> oneColumn
                        else -> oneColumn
                    }
                }

                binding.list.layoutManager = layoutManager
                // setList runs before the adapter is assigned to the list, so the grid binds with
                // the new items at once.
                binding.list.adapter = adapter.apply { setList(items) }
            } catch (exception: Exception) {
                // Nothing
            }
        }
    }

    /**
     * The listener callbacks only turn grid taps into document actions; expand, collapse and
     * navigation come back later through the state and its events.
     */
    override fun onDriverMoreClick() {
        viewModel.handleDocumentAction(Action.OnClickDriverMore)
    }

    override fun onDriverAddClick() {
        viewModel.handleDocumentAction(Action.OnClickAddDriver)
    }

    override fun onAutoMoreClick() {
        viewModel.handleDocumentAction(Action.OnClickAutoMore)
    }

    override fun onAutoAddClick() {
        viewModel.handleDocumentAction(Action.OnClickAddAuto)
    }

    override fun onTaxAddClick() {
        viewModel.handleDocumentAction(Action.OnClickAddTax)
    }

    override fun onTaxMoreClick() {
        viewModel.handleDocumentAction(Action.OnClickTaxMore)
    }

    /**
     * Only the record id is sent; the view model resolves it and emits an open event that carries
     * the full record.
     */
    override fun onTaxClick(reqsId: String) {
        viewModel.handleDocumentAction(Action.OnClickTax(reqsId))
    }

    override fun onDriverClick(reqsId: String) {
        viewModel.handleDocumentAction(Action.OnClickDriver(reqsId))
    }

    override fun onAutoClick(reqsId: String) {
        viewModel.handleDocumentAction(Action.OnClickAuto(reqsId))
    }

    override fun onResume() {
        // Records TabAccountFragment's simple name, not this class's, as the current fragment, and
        // resumes the chat client before calling super.
        BaseApplicationContext.setCurrentFragment(TabAccountFragment::class.simpleName)
        ChatManager.client().onResume()
        super.onResume()
    }

    private fun openApp() {
        // Fires a plain ACTION_VIEW intent for a fixed app-details URI; nothing checks whether an
        // app can handle it.
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse("appmarket://details?id=org.brirodor.finesNotCommercial"))
        activity?.startActivity(intent)
    }

    /**
     * A hard cast that throws if the host is not MainActivity or the fragment is detached, unlike
     * the as? calls below, which just do nothing.
     */
    private fun showPremiumInfo() {
        (activity as MainActivity).showFragment(PremiumInfoWithCodesFragment(), true)
    }

    /**
     * Both bottom sheets live on the child fragment manager under fixed tags, so they are tied to
     * this fragment's lifecycle.
     */
    private fun showAccountLogintDialog() {
        LoginBottomSheetFragment.newInstance()
            .show(childFragmentManager, "login")
    }

    private fun showAccountMoreDialog() {
        LogoutBottomSheetFragment.newInstance()
            .show(childFragmentManager, "logout")
    }

    private fun showUserData() {
        (activity as MainActivity).showUserData()
    }

    private fun showAddAuto() {
        (activity as? MainActivity)?.showAddAuto()
    }

    private fun showAddDriver() {
        (activity as? MainActivity)?.showAddDriver()
    }

    private fun showAddTax() {
        (activity as? MainActivity)?.showAddInn()
    }

    private fun showDriver(item: ReqsData) {
        // Opens the driver editor 100 ms later on the main looper; the activity is read when the
        // runnable runs, so if the fragment is detached by then nothing opens.
        Handler(Looper.getMainLooper()).postDelayed({
            (activity as? MainActivity)?.showFragment(EditDriverFragment.newInstance(item), true)
        }, 100)
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached; a host other
     * than MainActivity is ignored through as?.
     */
    private fun showAuto(reqsId: String) {
        (requireActivity() as? MainActivity)?.showFragment(
            EditAutoFragment.newInstance(reqsId),
            true
        )
    }

    /**
     * Only the INN id is passed on, not the whole TaxInn.
     */
    private fun showTax(inn: TaxInn) {
        (activity as? MainActivity)?.showEditInn(inn.innId)
    }

    private fun showQuestions() {
        (activity as? MainActivity)?.showFragment(HelpFragment(), true)
    }

    private fun showPremium() {
        (activity as MainActivity).showFragment(PremiumFragment(), true)
    }

    private fun showSupport() {
        Log.i("test_test", "show support")
        // The activity is passed even when null, so what happens when the fragment is detached
        // depends on the chat client.
        ChatManager.client().showShtrafyChat(activity)
    }

    private fun showRate() {
        openApp()
    }

    /**
     * The title comes from the application context, not from this fragment's context, so the
     * string resolves even when the fragment is detached; the cast to MainActivity still needs an
     * attached host.
     */
    private fun showOferta() {
        val fragment = HtmlFragment.newInstanceWithLink(
            BaseApplicationContext.app.getString(string.subscriptions_pay_oferta),
            "https://r.vendor.example/docs/oferta.html"
        )

        (requireActivity() as MainActivity).showFragment(fragment, true)
    }

    private fun showPolicy() {
        val fragment = HtmlFragment.newInstanceWithLink(
            BaseApplicationContext.app.getString(string.subscriptions_pay_policy),
            "https://r.vendor.example/docs/privacy_policy.html"
        )

        (requireActivity() as MainActivity).showFragment(fragment, true)
    }

    private fun showNotificationPermission() {
        PushReactivationBottomDialog.newInstance()
            .show(childFragmentManager, "push_disabled")
    }

    private fun showCards() {
        (activity as? MainActivity)?.showFragment(CardsFragment(), true)
    }

    private fun showReceipts() {
        (activity as? MainActivity)?.showFragment(ReceiptsFragment(), true)
    }

    private fun showSettings() {
        (activity as? MainActivity)?.showFragment(SettingsFragment.newInstance(number), true)
    }

    private fun showNotifications() {
        (activity as? MainActivity)?.showFragment(NotificationsFragment(), true)
    }

    /**
     * Wrapped in try so a state that arrives when there is no binding is dropped quietly and not
     * thrown.
     */
    internal fun updateCards(hasCards: Boolean) {
        try {
            binding.btnCards.visibility = if (hasCards) View.VISIBLE else View.GONE
        } catch (exception: Exception) {
            // Nothing
        }
    }

    internal fun updatePremium(isSupported: Boolean) {
        try {
            if (isSupported) binding.btnPremium.visible() else binding.btnPremium.gone()
        } catch (exception: Exception) {
            // Nothing
        }
    }

    /**
     * Zero hides the badge; 1 to 999 show the number, e.g. 42 shows "42"; anything above 999, e.g.
     * 1000, shows the badge_max_value string.
     */
    internal fun updateConversations(countUnread: Int) {
        if (countUnread == 0) binding.ivMarkCounter.visibility = View.GONE
        else {
            binding.ivMarkCounter.visibility = View.VISIBLE
            if (countUnread > 999) binding.ivMarkCounter.setText(string.badge_max_value)
            else {
                binding.ivMarkCounter.setText(countUnread.toString())
            }
        }
    }

    internal fun updateNotificationAlert(isAvailable: Boolean) {
        // The card is the prompt to turn notifications on, so it hides when notifications are
        // available; the listener is attached again on each state that shows it.
        if (isAvailable) binding.cardView.gone()
        else {
            binding.cardView.visible()
            binding.btnTurnOnNotify.setOnClickListener {
                viewModel.handleAccountAction(Account.Action.OnClickPermissionNotifications)
            }
        }
    }

    companion object {

        private const val PARAM_NUMBER = "PARAM_NUMBER"

        /**
         * Stores the number under PARAM_NUMBER in the arguments bundle, where getNumber reads it
         * back, so it survives the fragment being recreated.
         */
        fun newInstance(number: Int) =
            TabProfileFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_NUMBER, number)
                }
            }
    }
}
