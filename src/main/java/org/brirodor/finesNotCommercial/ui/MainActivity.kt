/*
 * Single activity that hosts PagerBottomNavigationFragment in R.id.container under a tag; other
 * screens replace it there and go on the back stack. On a fresh start, onCreate copies launch
 * extras into the fines tab's keys, commits the pager synchronously and then routes the intent.
 * onNewIntent routes later intents the same way. Navigation falls into two kinds: selectTab clears
 * the back stack and switches the pager, while showFragment pushes a screen. Back goes first to
 * the visible screen, or to the pager's current tab, and only then pops or finishes.
 */
package org.brirodor.finesNotCommercial.ui

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.account.AccountUserDataFragment
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.monthAnalytics.MonthAnalyticsFragment
import org.brirodor.finesNotCommercial.ui.payment.checkout.PayFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.HelpFragment
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.PagerBottomNavigationFragment
import org.brirodor.finesNotCommercial.ui.tabBottomNavigation.TabType
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newAuto.NewAutoFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newDriver.NewDriverFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.newInn.NewInnFragment
import org.brirodor.finesNotCommercial.ui.tabFines.TabFinesFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.OneFineFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.ReqsListFragment
import org.brirodor.finesNotCommercial.ui.tabOsago.OsagoWebFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.view.InnEditFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.BillingManager
import org.brirodor.finesNotCommercial.utils.ShortcutsManager

/**
 * The app's main screen: the bottom navigation with the tabs, and the screens opened over it in
 * its own container. What splash, pushes, widgets and shortcuts hand it in the intent picks the
 * tab or screen that opens first.
 */
class MainActivity : StatedActivity(), Navigator {

    /**
     * Looked up by tag on every access instead of being cached, so it is null until the pager
     * transaction in onCreate has committed.
     */
    private val pager: PagerBottomNavigationFragment?
        get() = supportFragmentManager.findFragmentByTag(TAG_PAGER) as? PagerBottomNavigationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Billing is set up before the layout and released again in onDestroy.
        BillingManager.instance.init(this)
        setContentView(R.layout.activity_main)
        // When the layout has no view with the id container, a full-size FrameLayout with that id
        // is added to the content view's first child, so every transaction into R.id.container has
        // a host.
        if (findViewById<ViewGroup?>(R.id.container) == null) {
            (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
                .addView(FrameLayout(this).apply { id = R.id.container }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val top = supportFragmentManager.findFragmentById(R.id.container)
                // When the pager is on top, back is offered to the fragment of its current tab
                // rather than to the pager itself.
                val screen = if (top is PagerBottomNavigationFragment) top.currentTabFragment else top
                // Back counts as consumed only when a BaseFragment returns true; any other screen,
                // or false, falls through to popScreen.
                if ((screen as? BaseFragment<*>)?.onBackPressed() == true) return
                popScreen()
            }
        })
        // On recreation the fragment manager restores the pager and back stack itself, so adding
        // the pager and routing the intent happen only on a first start.
        if (savedInstanceState == null) {
            // The pager gets intent.extras as they stand at creation, so the keys copied here
            // reach it only because this call runs first.
            handOnToFinesTab(intent)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PagerBottomNavigationFragment.newInstance(intent.extras), TAG_PAGER)
                .commitNow()
            handleIntent(intent)
        }
    }

    override fun onDestroy() {
        BillingManager.instance.onDestroy()
        super.onDestroy()
    }

    /** A purchase's result goes to billing; any other result on to the fragments. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The lambda lets BillingManager hand back any result it does not take to the default
        // dispatch.
        BillingManager.instance.onActivityResult(requestCode, resultCode, data) { r, c, d -> super.onActivityResult(r, c, d) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so later getIntent calls see this intent.
        setIntent(intent)
        // A later intent is only routed; handOnToFinesTab does not run for it, so its extras are
        // not copied to the fines tab's keys.
        handleIntent(intent)
    }

    /**
     * Hands a push's extras on under the names the fines tab reads: its reqs, the archive page, the pay tap; the
     * shortcuts pay (2) and archive (3) likewise.
     */
    private fun handOnToFinesTab(intent: Intent) {
        // The push's reqs_id is copied under the fines tab's parameter name, and the original key
        // stays in place.
        intent.getStringExtra(KEY_REQS_ID)?.let { intent.putExtra(TabFinesFragment.PARAM_REQS_ID, it) }
        // Only the archive and payment-fines values set fines flags here; any other value leaves
        // the intent as it was.
        when (intent.getStringExtra(KEY_SHOW_FRAGMENT)) {
            VALUE_SHOW_ARCHIVE -> intent.putExtra(TabFinesFragment.PARAM_SHOW_ARCHIVE, true)
            VALUE_SHOW_PAYMENT_FINES -> intent.putExtra(ReqsListFragment.PARAM_NEED_PAY, true)
        }
        when (ShortcutsManager.handleLaunchIntent(intent)) {
            2 -> intent.putExtra(ReqsListFragment.PARAM_NEED_PAY, true)
            3 -> intent.putExtra(TabFinesFragment.PARAM_SHOW_ARCHIVE, true)
        }
    }

    /** Opens the tab or screen that the intent's extras name. */
    private fun handleIntent(intent: Intent?) {
        // An intent without extras leaves navigation unchanged.
        val extras = intent?.extras ?: return
        // Shortcut codes 1 to 3 all open the fines tab and end routing before KEY_SHOW_FRAGMENT is
        // read; the flags for codes 2 and 3 were already set by handOnToFinesTab.
        when (ShortcutsManager.handleLaunchIntent(intent)) {
            1, 2, 3 -> return selectTab(TabType.FINES)
        }
        if (extras.getBoolean(WIDGET_LAUNCH_KEY, false)) return selectTab(TabType.FINES)
        // A missing or unknown value matches no branch and does nothing.
        when (extras.getString(KEY_SHOW_FRAGMENT)) {
            VALUE_SHOW_HOME -> selectTab(TabType.HOME)
            // Month analytics is pushed over the tabs with a back stack entry, so back returns to
            // the tabs.
            VALUE_SHOW_MONTH_ANALYTICS -> showFragment(MonthAnalyticsFragment(), true)
            VALUE_SHOW_ACCOUNT, VALUE_SHOW_SUBSCRIPTIONS -> showTabAccount()
            VALUE_SHOW_USER_DATA -> showUserData()
            VALUE_SHOW_FINES, VALUE_SHOW_PAYMENT_FINES, VALUE_SHOW_ARCHIVE, VALUE_SHOW_REQS -> selectTab(TabType.FINES)
            // The tab is selected first, which clears the back stack, and then the fine screen is
            // pushed over it. Without fine_id only the tab shows. The payment and archived values
            // open the same fine screen.
            VALUE_SHOW_FINE, VALUE_SHOW_PAYMENT_FINE, VALUE_SHOW_ARCHIVED_FINE -> {
                selectTab(TabType.FINES)
                extras.getString(KEY_FINE_ID)?.let { openFine(it) }
            }
            VALUE_SHOW_TAX, VALUE_SHOW_PAYMENT_TAX -> showTabTaxes()
            VALUE_SHOW_OSAGO -> showTabOsago()
            VALUE_SHOW_OSAGO_WEB_VIEW -> {
                showTabOsago()
                // The web view needs the car number, while key_utm may be null; without a number
                // only the OSAGO tab is shown.
                extras.getString(KEY_AUTO_NUMBER)?.let { showFragment(OsagoWebFragment.newInstance(it, extras.getString(KEY_UTM)), true) }
            }
            VALUE_SHOW_MORE -> showTabAccount()
            VALUE_SHOW_ADD_AUTO -> showAddAuto()
            VALUE_SHOW_ADD_DRIVER -> showAddDriver()
        }
    }

    override fun showFragment(fragment: Fragment, isBackStack: Boolean) {
        // Same as StatedActivity.showFragment, but it targets R.id.container instead of the
        // content root, so the pager's container is the one replaced.
        if (isFinishing) return
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        if (isBackStack) transaction.addToBackStack(null)
        // commitAllowingStateLoss lets the transaction run after the state has been saved, so it
        // is not rejected then, but it may be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /** Back past the current screen: the screen under it, else leaves the app. */
    fun popScreen() {
        // With nothing stacked over the tabs, back leaves the activity.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    /** Closes the screens over the tabs, then shows [type]. */
    fun selectTab(type: TabType) {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // An inclusive pop with a null name removes every back stack entry. It runs
            // immediately, so the pager is back in the container before its tab is switched.
            supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // If the pager is not found, the tab switch is skipped without error.
        pager?.selectTab(type)
    }

    /** The menu button of the older screens: there is no side menu any more, so home is shown. */
    fun menuButton() = selectTab(TabType.HOME)

    /**
     * This function and the two below are three names for the same switch to the taxes tab.
     */
    fun showTabTaxes() = selectTab(TabType.TAXES)

    fun switchToTabTaxes() = selectTab(TabType.TAXES)

    fun showTaxes() = selectTab(TabType.TAXES)

    fun showTabAccount() = selectTab(TabType.PROFILE)

    fun showTabOsago() = selectTab(TabType.OSAGO)

    fun showUserData() = showFragment(AccountUserDataFragment(), true)

    fun showHelp() = showFragment(HelpFragment(), true)

    /**
     * reqsId is ignored, and only the fines tab is shown.
     */
    fun showSomeReqs(reqsId: String?) = selectTab(TabType.FINES)

    fun showAddInn() = showFragment(NewInnFragment.newInstanceForFines(), true)

    fun showEditInn(innId: String) = showFragment(InnEditFragment.newInstance(innId), true)

    fun showArchiveSnackbar(fineId: String?) {
        // fineId is not used. The snackbar anchors to the container, which onCreate ensures
        // exists.
        Snackbar.make(findViewById<android.view.View>(R.id.container)!!, R.string.fine_to_archive_wait, Snackbar.LENGTH_LONG).show()
    }

    fun showOutstandingFinesAndNeedShowOneFine() = showOutstandingFines()

    override fun showAddAuto() = showFragment(NewAutoFragment.newInstanceForFines(), true)

    override fun showAddDriver() = showFragment(NewDriverFragment.newInstanceForFines(), true)

    /**
     * message is ignored; this overload and the one below only select the fines tab.
     */
    override fun showCheckFines(message: String?) = selectTab(TabType.FINES)

    override fun showCheckFines() = selectTab(TabType.FINES)

    override fun showOutstandingFines() = selectTab(TabType.FINES)

    override fun showTrustMessage() = selectTab(TabType.FINES)

    /**
     * A null order shows nothing; license may be null and is passed on as it is.
     */
    override fun showPay(payOrderData: PayOrder?, license: String?) {
        if (payOrderData != null) showFragment(PayFragment.newInstance(payOrderData, license), true)
    }

    override fun openFine(fineId: String): Boolean {
        // Always returns true, because the fine screen is pushed without checking that the id
        // exists.
        showFragment(OneFineFragment.newInstance(fineId, true), true)
        return true
    }

    companion object {
        /**
         * The commit in onCreate and the pager getter both use this tag, so they must stay the
         * same.
         */
        private const val TAG_PAGER = "PagerBottomNavigation"
        /**
         * fine_id, reqs_id, key_auto_number and key_utm below are the same strings that
         * PushIntentService writes into its bundles, and KEY_IS_PUSH matches
         * PushIntentService.KEY_IS_PUSH.
         */
        const val KEY_SHOW_FRAGMENT = "KEY_SHOW_FRAGMENT"
        const val KEY_IS_PUSH = "KEY_IS_PUSH"
        const val KEY_FINE_ID = "fine_id"
        const val KEY_REQS_ID = "reqs_id"
        const val KEY_AUTO_NUMBER = "key_auto_number"
        const val KEY_UTM = "key_utm"
        const val WIDGET_LAUNCH_KEY = "WIDGET_LAUNCH_KEY"
        const val VALUE_SHOW_HOME = "VALUE_SHOW_HOME"
        const val VALUE_SHOW_ACCOUNT = "VALUE_SHOW_ACCOUNT"
        const val VALUE_SHOW_SUBSCRIPTIONS = "VALUE_SHOW_SUBSCRIPTIONS"
        const val VALUE_SHOW_MONTH_ANALYTICS = "VALUE_SHOW_MONTH_ANALYTICS"
        const val VALUE_SHOW_USER_DATA = "VALUE_SHOW_USER_DATA"
        const val VALUE_SHOW_ARCHIVED_FINE = "VALUE_SHOW_ARCHIVED_FINE"
        const val VALUE_SHOW_ARCHIVE = "VALUE_SHOW_ARCHIVE"
        const val VALUE_SHOW_FINE = "VALUE_SHOW_FINE"
        const val VALUE_SHOW_FINES = "VALUE_SHOW_FINES"
        const val VALUE_SHOW_TAX = "VALUE_SHOW_TAX"
        const val VALUE_SHOW_PAYMENT_FINE = "VALUE_SHOW_PAYMENT_FINE"
        const val VALUE_SHOW_PAYMENT_TAX = "VALUE_SHOW_PAYMENT_TAX"
        const val VALUE_SHOW_PAYMENT_FINES = "VALUE_SHOW_PAYMENT_FINES"
        const val VALUE_SHOW_REQS = "VALUE_SHOW_REQS"
        const val VALUE_SHOW_OSAGO = "VALUE_SHOW_OSAGO"
        const val VALUE_SHOW_OSAGO_WEB_VIEW = "VALUE_SHOW_OSAGO_WEB_VIEW"
        const val VALUE_SHOW_MORE = "VALUE_SHOW_MORE"
        const val VALUE_SHOW_ADD_AUTO = "VALUE_SHOW_ADD_AUTO"
        const val VALUE_SHOW_ADD_DRIVER = "VALUE_SHOW_ADD_DRIVER"
    }
}
