/*
 * Drives the account tab screen from a single view-model state stream. Each emitted state sets the
 * action bar subtitle and icon, rewires the buttons to send matching actions to the view model,
 * and toggles the cards, premium, unread-badge and notification-alert views. Navigation runs in
 * response to one-off events carried in that state: handleEvents turns each into a pushed
 * fragment, a bottom sheet, the chat screen or an external intent, then returns the processed list
 * to the view model. Clicks travel from the view to the view model as actions and come back as
 * events. The tab number travels in the arguments bundle from newInstance to getNumber.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.R as AppResources
import org.brirodor.finesNotCommercial.databinding.FragmentTabAccountBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.cards.CardsFragment
import org.brirodor.finesNotCommercial.ui.dialogs.PushReactivationBottomDialog
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.dialogs.LoginBottomSheetFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.dialogs.LogoutBottomSheetFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.ui.tabAccount.help.HelpFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.notifications.NotificationsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.premium.PremiumFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.premium.PremiumInfoWithCodesFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.receipts.ReceiptsFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.settings.SettingsFragment
import org.brirodor.finesNotCommercial.ui.tabProfile.TabProfileState.Account as TabAccountState
import org.brirodor.finesNotCommercial.ui_core.extention.gone
import org.brirodor.finesNotCommercial.ui_core.extention.visible
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Screen state comes from TabAccountViewModel. Most navigation goes through the hosting activity
 * being a MainActivity.
 */
class TabAccountFragment : BaseTabFragment<FragmentTabAccountBinding>() {
    /**
     * Koin's viewModel delegate scopes the instance to this fragment, so the same view model
     * survives configuration changes.
     */
    private val viewModel by viewModel<TabAccountViewModel>()

    /**
     * Reads the tab index that newInstance stored. It yields 0 when there are no arguments or when
     * the key is absent.
     */
    override fun getNumber(): Int =
        arguments?.getInt(PARAM_NUMBER, 0) ?: 0

    override fun initView() {
        // The coroutine is tied to the view lifecycle, so collection stops when the view is
        // destroyed. This keeps binding access inside the period when the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                binding.actionBar.apply {
                    // A signed-out user gets an empty subtitle and the login icon, while a
                    // signed-in user sees the email and the more icon.
                    if (state.isUserActive) {
                        setSubTitle(state.userEmail)
                    } else {
                        setSubTitle("")
                    }
                    // The same function button sends OnClickMenu in both states. The view model
                    // then answers with ShowMenuLogin or ShowMenuMore.
                    setOnFunctionClickListener {
                        viewModel.handleAction(TabAccountState.Action.OnClickMenu)
                    }
                    setFunctionIcon(
                        if (state.isUserActive) {
                            AppResources.drawable.ic_tab_account_more
                        } else {
                            AppResources.drawable.ic_tab_account_login
                        }
                    )
                }
                // Listeners are reassigned on every emission. Each assignment replaces the
                // previous one, so every button keeps exactly one listener that sends one action.
                binding.btnCards.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickCards)
                }
                binding.btnPayedFines.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickReceipts)
                }
                binding.btnNotifications.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickNotifications)
                }
                binding.btnUserData.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickUserData)
                }
                binding.btnPremium.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickPremium)
                }
                binding.btnShowQA.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickQA)
                }
                binding.btnQuestions.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickQuestions)
                }
                binding.btnSupport.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickSupport)
                }
                binding.btnRate.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickRate)
                }
                binding.btnSettings.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickSettings)
                }
                binding.btnOferta.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickOferta)
                }
                binding.btnPolicy.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickPolicy)
                }
                // These calls apply the remaining state to the layout. Events are handled last,
                // after the layout matches the state that carried them.
                updateCards(state.hasCards)
                updatePremium(state.isPremiumSupported)
                updateConversations(state.countUnreadConversation)
                updateNotificationAlert(state.isNotificationAvailable)
                handleEvents(state.events)
            }
        }
    }

    /**
     * Runs every event in list order, so several events in one state all act. For example,
     * ShowCards followed by ShowSettings pushes both fragments one after the other.
     */
    private fun handleEvents(events: List<TabAccountState.Event>) {
        events.forEach {
            when (it) {
                TabAccountState.Event.ShowQA -> {
                    Helper.showQaDialog(childFragmentManager)
                }

                TabAccountState.Event.ShowCards -> {
                    showCards()
                }

                TabAccountState.Event.ShowNotifications -> {
                    showNotifications()
                }

                TabAccountState.Event.ShowPremium -> {
                    showPremium()
                }

                TabAccountState.Event.ShowPremiumInfo -> {
                    showPremiumInfo()
                }

                TabAccountState.Event.ShowQuestions -> {
                    showQuestions()
                }

                TabAccountState.Event.ShowRate -> {
                    showRate()
                }

                TabAccountState.Event.ShowReceipts -> {
                    showReceipts()
                }

                TabAccountState.Event.ShowSettings -> {
                    showSettings()
                }

                TabAccountState.Event.ShowSupport -> {
                    showSupport()
                }

                TabAccountState.Event.ShowUserData -> {
                    showUserData()
                }

                TabAccountState.Event.ShowMenuLogin -> {
                    showAccountLogintDialog()
                }

                TabAccountState.Event.ShowMenuMore -> {
                    showAccountMoreDialog()
                }

                TabAccountState.Event.ShowOferta -> {
                    showOferta()
                }

                TabAccountState.Event.ShowPolicy -> {
                    showPolicy()
                }

                TabAccountState.Event.ShowNotificationPermission -> {
                    showNotificationPermission()
                }
            }
        }
        // Hands the exact list just processed back to the view model, after every event in it has
        // run. This lets the view model tell which events the screen has acted on.
        viewModel.consumeEvents(events)
    }

    /**
     * Marks this fragment as the current one and resumes the chat client before the base class
     * resumes.
     */
    override fun onResume() {
        BaseApplicationContext.setCurrentFragment(TabAccountFragment::class.simpleName)
        ChatManager.client().onResume()
        super.onResume()
    }

    /**
     * Opens the app's store page through an ACTION_VIEW intent. Nothing is started when the
     * fragment is detached, because activity is then null and the safe call skips startActivity.
     */
    private fun openApp() {
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse("appmarket://details?id=org.brirodor.finesNotCommercial"))
        activity?.startActivity(intent)
    }

    /**
     * Shown on childFragmentManager under the tag login, so the sheet is owned by this fragment
     * rather than by the activity.
     */
    private fun showAccountLogintDialog() {
        val dialog = LoginBottomSheetFragment.newInstance()
        dialog.show(childFragmentManager, "login")
    }

    /**
     * Uses the tag logout on the child manager, kept apart from the login sheet's tag.
     */
    private fun showAccountMoreDialog() {
        val dialog = LogoutBottomSheetFragment.newInstance()
        dialog.show(childFragmentManager, "logout")
    }

    /**
     * The safe cast makes this a no-op when the host is not a MainActivity or when the fragment is
     * detached. The true flag is passed to showFragment unchanged.
     */
    private fun showCards() {
        (activity as? MainActivity)?.showFragment(CardsFragment(), true)
    }

    /**
     * Shown when the state asks for notification permission, under the tag push_disabled.
     */
    private fun showNotificationPermission() {
        val dialog = PushReactivationBottomDialog.newInstance()
        dialog.show(childFragmentManager, "push_disabled")
    }

    private fun showNotifications() {
        (activity as? MainActivity)?.showFragment(NotificationsFragment(), true)
    }

    /**
     * Loads the offer terms page in HtmlFragment, titled from a string resource. requireActivity
     * throws if the fragment is detached, and the cast throws if the host is another activity.
     */
    private fun showOferta() {
        val fragment = HtmlFragment.newInstanceWithLink(
            BaseApplicationContext.app.getString(AppResources.string.subscriptions_pay_oferta),
            "https://docs.fines-service.example/docs/oferta.html"
        )
        (requireActivity() as MainActivity).showFragment(fragment, true)
    }

    /**
     * Built the same way as the offer page, with the policy title resource and the policy
     * document.
     */
    private fun showPolicy() {
        val fragment = HtmlFragment.newInstanceWithLink(
            BaseApplicationContext.app.getString(AppResources.string.subscriptions_pay_policy),
            "https://docs.fines-service.example/docs/privacy_policy.html"
        )
        (requireActivity() as MainActivity).showFragment(fragment, true)
    }

    /**
     * Unlike showCards, this uses a plain cast. It throws if the host is not a MainActivity or if
     * activity is null.
     */
    private fun showPremium() {
        (activity as MainActivity).showFragment(PremiumFragment(), true)
    }

    /**
     * Uses the same plain cast as showPremium, with the same failure when the host is missing or
     * of another type.
     */
    private fun showPremiumInfo() {
        (activity as MainActivity).showFragment(PremiumInfoWithCodesFragment(), true)
    }

    private fun showQuestions() {
        (activity as? MainActivity)?.showFragment(HelpFragment(), true)
    }

    /**
     * Rating is delegated to the store-page intent in openApp.
     */
    private fun showRate() {
        openApp()
    }

    private fun showReceipts() {
        (activity as? MainActivity)?.showFragment(ReceiptsFragment(), true)
    }

    private fun showSettings() {
        (activity as? MainActivity)?.showFragment(SettingsFragment.newInstance(number), true)
    }

    @Suppress("unused")
    private fun showShare() {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            .putExtra(
                Intent.EXTRA_SUBJECT,
                requireContext().getString(AppResources.string.tab_help_share_app_message)
            )
            .putExtra(
                Intent.EXTRA_TEXT,
                requireContext().getString(AppResources.string.tab_help_share_app_message)
            )
        startActivity(Intent.createChooser(intent, "Share link!"))
    }

    private fun showSupport() {
        Log.i("test_test", "show support")
        // Opens the chat through the shared ChatManager client and passes the possibly null
        // activity as it is.
        ChatManager.client().showShtrafyChat(activity)
    }

    /**
     * The user data screen is opened by MainActivity itself, not pushed as a fragment from here.
     */
    private fun showUserData() {
        (activity as MainActivity).showUserData()
    }

    /**
     * Hides the cards button when the state reports no cards.
     */
    private fun updateCards(hasCards: Boolean) {
        try {
            binding.btnCards.isVisible = hasCards
        } catch (_: Exception) {
        }
    }

    /**
     * Badge rules: 0 hides the badge, 1 to 999 show the number as text, and anything above 999
     * shows the badge_max_value string. For example, 42 shows 42 and 1500 shows the capped text.
     * Negative counts reach the else branch and appear as written.
     */
    private fun updateConversations(countUnread: Int) {
        binding.apply {
            if (countUnread == 0) {
                ivMarkCounter.isVisible = false
            } else {
                ivMarkCounter.isVisible = true
                if (countUnread > 999) {
                    ivMarkCounter.setText(AppResources.string.badge_max_value)
                } else {
                    ivMarkCounter.text = countUnread.toString()
                }
            }
        }
    }

    /**
     * The card is the prompt to enable notifications. It is hidden when notifications are
     * available; otherwise it is shown, and its button is wired to send
     * OnClickPermissionNotifications.
     */
    private fun updateNotificationAlert(isAvailable: Boolean) {
        binding.apply {
            if (isAvailable) {
                cardView.gone()
            } else {
                cardView.visible()
                btnTurnOnNotify.setOnClickListener {
                    viewModel.handleAction(TabAccountState.Action.OnClickPermissionNotifications)
                }
            }
        }
    }

    /**
     * Shows the premium entry only when the state says premium is supported, and hides it
     * otherwise.
     */
    private fun updatePremium(isSupported: Boolean) {
        try {
            binding.apply {
                if (isSupported) {
                    btnPremium.visible()
                } else {
                    btnPremium.gone()
                }
            }
        } catch (_: Exception) {
        }
    }

    companion object {
        private const val PARAM_NUMBER = "PARAM_NUMBER"
        /**
         * Builds the fragment with its tab index in the arguments bundle. Android restores that
         * bundle when it recreates the fragment, so getNumber still finds the index.
         */
        fun newInstance(number: Int): TabAccountFragment {
            val instance = TabAccountFragment()
            val bundle = Bundle()
            bundle.putInt(PARAM_NUMBER, number)
            instance.arguments = bundle
            return instance
        }
    }
}
