/*
 * Shows the tax list for the inn held in BaseApplicationContext.lastInn, and refreshes it from the
 * network in the background. RefreshTaxesTask registers tax requisites when there are none,
 * subscribes the last known email and checks the taxes. It writes the result into lastInn and into
 * preference flags, then calls initContent. initContent reads that shared state and picks the
 * error, list or empty view. An event-service listener, registered in initView and removed in
 * onDestroyView, calls updateView on every requisites event, so changes made elsewhere redraw this
 * screen too.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxes

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.data.network.model.Tax
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.databinding.FragmentTaxesBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.addInn.AddInnFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.view.PartialPaymentFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.payment.TaxesPayFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.EventService
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * Also receives the tax item callbacks: onClickInstallNalogi, onClickMore and
 * onClickPartialPayment.
 */
class TaxesInnFragment : BaseTabFragment<FragmentTaxesBinding>(), TaxItemAdapter.TaxListener {

    private val viewModel: TaxesInnViewModel by viewModel()
    /**
     * Stays null until the first initList call. Once it is set, later initList calls only replace
     * the data and do not rebuild the recycler.
     */
    private var mAdapter: TaxItemAdapter? = null
    /**
     * Assigned only in initContent. onRefresh reads it, so initContent must run first; initView
     * calls initContent before it can call onRefresh.
     */
    private lateinit var taxCheck: TaxCheck
    /**
     * True from showWait until hideWait. While it is set, the add-inn action is ignored and
     * initEmpty does not draw the empty state.
     */
    private var mIsWait = false
    /**
     * Set in initContent from a package check and passed to every openNalogiWebViewOrApp call.
     */
    private var appIstalled = false
    /**
     * Copy of the per-requisites error flag, read again on each initContent call.
     */
    private var hasError = false
    /**
     * Tells the no-network dialog which action its Repeat button reruns.
     */
    private var mRetryPartialPayment = false
    private lateinit var backPressedCallback: OnBackPressedCallback

    /**
     * Created together with mWrappedAdapter in the first initList call; both are released in
     * onDestroyView.
     */
    private var mRecyclerViewExpandableItemManager: RecyclerViewExpandableItemManager? = null
    private var mWrappedAdapter: RecyclerView.Adapter<*>? = null
    // The tax reqs listener of the current view, removed in onDestroyView.
    private var taxReqsesListener: EventService.LoadListener<String, Tax>? = null

    /**
     * Falls back to 0 when there are no arguments or the key is missing; it is passed to
     * PartialPaymentFragment.
     */
    override val number: Int
        get() = arguments?.getInt(PARAM_NUMBER, 0) ?: 0

    /**
     * Nested, not inner, so it holds no fragment reference, only the activity and fragment manager
     * it is given. It creates a payment order for the given tax ids and opens TaxesPayFragment on
     * success.
     */
    class CreateOrderTask(var mActivity: Activity?, var mFragmentManager: FragmentManager?, var mNumber: String,
                          var taxes: List<String>, var mIsUin: Boolean, private val needReloadReqs: (() -> Unit)? = null
    ): AsyncTask<Void, Void, BaseResponse<PayOrder>?>() {
        /**
         * A RequestErrorException still yields the response it carries, so onPostExecute can read
         * the error code. A NullPointerException yields null.
         */
        override fun doInBackground(vararg p0: Void?): BaseResponse<PayOrder>? {
            return try {
                // The ids are joined with commas, e.g. ["a", "b"] becomes "a,b".
                Services.getShtrafyService().createTaxOrder(Helper.join(taxes, ","))
            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.response
            } catch (e: NullPointerException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                null
            }
        }

        /**
         * Runs on the main thread and hides the wait dialog on every path. Codes 1403 and 701 call
         * needReloadReqs. A response with an empty error and non-null data opens the payment
         * screen. Anything else goes to handleResponseError with a retry.
         */
        override fun onPostExecute(result: BaseResponse<PayOrder>?) {
            WaitDialogFragment.hide()
            // The string template turns a null result or a null error into "null", which matches
            // neither code, so a null result falls through to the error handling.
            if ( "${result?.error}" == "1403" || "${result?.error}" == "701" ){
                needReloadReqs?.invoke()
            } else {
                // Both conditions are needed: an empty error with null data is still treated as a
                // failure.
                if (result?.error.isNullOrEmpty() && result?.data != null) {
                    (mActivity as? StatedActivity)?.showFragment(TaxesPayFragment.newInstance(mNumber, taxes, mIsUin, result.data!!, false), true)
                } else {
                    Helper.handleResponseError(result?.error, object : Helper.RepeatListener {
                        override fun repeat() {
                            // The retry task keeps needReloadReqs, so a 1403 or 701 on retry
                            // reloads requisites.
                            CreateOrderTask(mActivity, mFragmentManager, mNumber, taxes, mIsUin, needReloadReqs).execute()
                        }
                    })
                }
            }
        }

        /**
         * Shows the wait dialog before the background work starts; onPostExecute hides it.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            WaitDialogFragment.show("", mFragmentManager)
        }

    }

    /**
     * Inner, so it can call updateLastInn and the view methods of this fragment. A null return
     * means success to onPostExecute; a returned response carries an error code.
     */
    inner class RefreshTaxesTask(private val taxData: TaxCheck): AsyncTask<Void, Void, BaseResponse<*>?>() {
        override fun doInBackground(vararg p0: Void?): BaseResponse<*>? {
            try {
                // Without a number there is nothing to check; the null result still leads to
                // initContent.
                val number = taxData.number ?: return null
                var taxReqs = taxData.taxReqs
                var hasSubs = taxData.hasSubs

                // No requisites yet: they are registered with newTax(number, 2). The "newInn"
                // analytics event is sent only when preferences do not already list this number.
                if (taxReqs == null) {
                    if (!BaseApplicationContext.preferences.isAddedInn(number)) {
                        BaseApplicationContext.app.analyticsService.send("newInn", "add")
                    }
                    taxReqs = Services.getShtrafyService().newTax(number, 2).data?.taxReqsId
                }

                // Registration gave no id, so the subscription and check steps are skipped.
                if (taxReqs == null) return null

                // The number is recorded as added only after requisites exist.
                BaseApplicationContext.preferences.addInn(number)

                // Subscribes only when an email is known and no subscription exists. Success sets
                // hasSubs, so the TaxCheck stored later carries it.
                if (BaseApplicationContext.lastEmail.isNotEmpty() && !hasSubs) {
                    try {
                        Services.getShtrafyService().newTaxSubscription(taxReqs, BaseApplicationContext.lastEmail)
                        hasSubs = true
                    } catch (e: RequestErrorException) {
                        // On 1402, if lastInn is this number it is swapped for the "inn_removed"
                        // marker and the response is returned at once, skipping the check. Other
                        // subscription errors are recorded and the check still runs.
                        if ("1402" == e.response.error) {
                            if (BaseApplicationContext.lastInn.number == number) BaseApplicationContext.lastInn = TaxCheck(number = "inn_removed")
                            return e.response
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            e.printStackTrace()
                        }
                    } catch (e: NullPointerException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }
                }

                // On success the server data gets the local number and hasSubs, since the check
                // response does not supply them here. The error flag for these requisites is then
                // cleared.
                return try {
                    val response = Services.getShtrafyService().checkTax(taxReqs)
                    val taxCheck = response.data
                    taxCheck?.number = number
                    taxCheck?.hasSubs = hasSubs
                    // Leaves an "inn_removed" marker in place instead of overwriting it with fresh
                    // data.
                    if (BaseApplicationContext.lastInn.number != "inn_removed") {
                        updateLastInn(taxCheck)
                    }
                    BaseApplicationContext.preferences.setSaveBooleanField("CHECK_TAXES_ERROR_$taxReqs", false)
                    null
                } catch (e: RequestErrorException) {
                    val error = e.response.error
                    // 1402 during the check gets the same marker handling as during subscription.
                    if ("1402" == error) {
                        if (BaseApplicationContext.lastInn.number == number) BaseApplicationContext.lastInn = TaxCheck(number = "inn_removed")
                        e.response
                    } else if ("1404" == error) {
                        updateLastInn(TaxCheck(taxReqs = taxReqs, hasSubs = hasSubs, taxes = ArrayList(), number = number))
                        BaseApplicationContext.preferences.setSaveBooleanField("CHECK_TAXES_ERROR_$taxReqs", true)
                        null
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.response
                    }
                } catch (e: NullPointerException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    e.printStackTrace()
                    null
                }
            } catch (e: RequestErrorException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                return e.response
            } catch (e: NullPointerException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
                return null
            }
        }

        /**
         * Ends the loading state whatever happened. It notifies the event service, stamps the
         * check time and clears NEED_REFRESH_TAXES. The view is touched only while the fragment is
         * added. For example, a null result has a null error, so isNullOrEmpty is true and
         * initContent runs.
         */
        override fun onPostExecute(result: BaseResponse<*>?) {
            try {
                hideWait()

                // Uses the same id as onStartLoad in onPreExecute, including the empty-string
                // fallback, so the start and stop of a load match.
                BaseApplicationContext.app.taxReqsesEventService.onStopLoad(taxData.taxReqs ?: "")
                // Stamped at both start and end; needCheck measures the 12-hour interval from the
                // latest stamp.
                BaseApplicationContext.preferences.setSaveLongField("LAST_TAX_CHECK_WITH_ENP", Calendar.getInstance().timeInMillis)
                BaseApplicationContext.preferences.setSaveBooleanField("NEED_REFRESH_TAXES", false)

                if (isAdded) {
                    if (result?.error.isNullOrEmpty()) {
                        initContent()
                    } else {
                        // These codes redraw from the stored state, because lastInn already
                        // reflects them (for example the marker for 1402). Any other error shows
                        // the error view.
                        if ("103" == result?.error || "1402" == result?.error || "701" == result?.error || "1403" == result?.error || "703" == result?.error) {
                            initContent()
                        } else {
                            initError()
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }

        /**
         * Starts the swipe indicator and marks these requisites as loading before the background
         * work begins.
         */
        override fun onPreExecute() {
            super.onPreExecute()

            showWait()

            BaseApplicationContext.app.taxReqsesEventService.onStartLoad(taxData.taxReqs ?: "")
            BaseApplicationContext.preferences.setSaveLongField("LAST_TAX_CHECK_WITH_ENP", Calendar.getInstance().timeInMillis)
        }

    }

    /**
     * Replaces lastInn only when the numbers match, so a result for an inn that is no longer the
     * last one is dropped.
     */
    private fun updateLastInn(newTaxCheck: TaxCheck?) {
        if (BaseApplicationContext.lastInn.number == newTaxCheck?.number) {
            BaseApplicationContext.lastInn = newTaxCheck
        }
    }

    /**
     * Uses a different label while a refresh is running; the click handler ignores taps during
     * that time.
     */
    private fun updateFunctionButton() {
        binding.actionBar.setFunctionText(binding.rootView.context.getString(if (mIsWait) R.string.taxes_other_inn_empty else R.string.taxes_other_inn))
    }

    /**
     * Returns true when a network is available. Otherwise it shows a retry dialog and returns
     * false, and the caller skips its action.
     */
    private fun checkInternetConnection(): Boolean {
        if (!Helper.isNetworkAvailable(BaseApplicationContext.app)) {
            // Repeat retries the action that started the check, onClickInstallNalogi or
            // onClickPartialPayment.
            TwoButtonDialogFragment.show(activity,
                BaseApplicationContext.app.getString(R.string.network_not_available),
                R.string.repeat,
                R.string.cancel
            ) { dialog, which ->
                if (DialogInterface.BUTTON_POSITIVE == which) {
                    if (mRetryPartialPayment) onClickPartialPayment() else onClickInstallNalogi()
                }
                dialog.dismiss()
            }
            return false
        }
        return true
    }

    /**
     * Cancels any pending stopWait first, so a delayed stop left by an earlier refresh cannot end
     * this refresh's indicator.
     */
    private fun showWait() {
        mIsWait = true
        binding.swiperefresh.removeCallbacks(stopWait)
        // Posted to the view's queue, so the indicator is started from the view's message queue
        // rather than in the middle of the current call.
        binding.swiperefresh.post {
            try {
                binding.swiperefresh.showRefresh(1)
            } catch (_: Exception) {
            }
        }
        updateFunctionButton()
    }

    /**
     * The flag clears at once, but the indicator and button label update 2000 ms later through
     * stopWait.
     */
    private fun hideWait() {
        mIsWait = false
        binding.swiperefresh.postDelayed(stopWait, 2000)
    }

    /**
     * Kept as a single instance so that showWait can cancel it with removeCallbacks.
     */
    private val stopWait = Runnable {
        try {
            binding.swiperefresh.stop()
            updateFunctionButton()
        } catch (_: Exception) {
        }
    }

    /**
     * Back first walks the web view history, then hides the three web view layers. Only after that
     * does it disable itself and pass back to the activity. It is tied to viewLifecycleOwner and
     * toggled in onPause and onResume.
     */
    private fun initBackPressed() {
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    if (binding.webview.visibility == View.VISIBLE) {
                        binding.webview.visibility = View.GONE
                        binding.webviewBar.visibility = View.GONE
                        binding.webviewLayout.visibility = View.GONE
                    } else {
                        // Disabling first stops the dispatcher from sending this back press
                        // straight into the same callback again.
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    /**
     * Picks the action and description texts from three cases: app installed; not installed with a
     * stored error; not installed without one.
     */
    private fun initBanner() {
        if (appIstalled) {
            binding.tvNalogiAction.setText(R.string.nalogi_open)
            binding.tvNalogiTitle.setText(R.string.nalogi_desc_open)
        } else {
            binding.tvNalogiAction.setText(R.string.nalogi_install)
            if (hasError) {
                binding.tvNalogiTitle.setText(R.string.nalogi_desc_install_error)
            } else {
                binding.tvNalogiTitle.setText(R.string.nalogi_desc_install)
            }
        }

        // Formatted with the current action text, so it must run after tvNalogiAction is set
        // above. The listed word becomes a span that opens the agreement in HtmlFragment.
        val string = getString(R.string.taxes_oferta_agreement_app, binding.tvNalogiAction.text)
        binding.tvOfertaAgreement.apply {
            text = Helper.getMultiplySpanFromString(string,
                ContextCompat.getColor(context, R.color.title_text), listOf(
                "оферту" to {
                    (activity as MainActivity).showFragment(
                        HtmlFragment.newInstanceWithLink(
                            BaseApplicationContext.app.getString(R.string.title_warn_web_agreement),
                            "https://legal.service.example/docs/agreement.html"
                        ),
                        true
                    )
                }
            ))
            // The span is clickable only with LinkMovementMethod; the remaining settings keep the
            // rest of the text inert.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            isClickable = false
            isFocusable = false
            isLongClickable = false
            setTextIsSelectable(false)
        }
    }

    /**
     * Reads the shared state and chooses a view. Order of checks: error flag, then a non-empty tax
     * list. After that a pending NEED_REFRESH_TAXES triggers a refresh; otherwise the empty state
     * is shown. A null list and an empty list take the same branch.
     */
    private fun initContent() {
        appIstalled = Helper.isPackageInstalled("ru.shtrafy_gibdd.nalogi", BaseApplicationContext.app.packageManager) ||
                Helper.isPackageInstalled("ru.shtrafy_gibdd.nalogi.debug", BaseApplicationContext.app.packageManager)

        binding.actionBar.setSubTitle(BaseApplicationContext.lastInn.number)
        // Records whether the previous state was already the marker. onChanged("") is then fired
        // only on the change to "inn_removed". Because this fragment's own listener answers
        // onChanged with initContent, firing it every time would loop.
        val wasRemoved = ::taxCheck.isInitialized && taxCheck.number == "inn_removed"
        taxCheck = BaseApplicationContext.lastInn
        if (taxCheck.number == "inn_removed" && !wasRemoved) {
            BaseApplicationContext.app.taxReqsesEventService.onChanged("")
        }

        // The key includes the requisites id, e.g. "CHECK_TAXES_ERROR_" plus taxReqs, so each set
        // of requisites keeps its own flag.
        hasError = BaseApplicationContext.preferences.getSaveBooleanField("CHECK_TAXES_ERROR_" + taxCheck.taxReqs, false)

        if (hasError) {
            initError()
        } else {
            taxCheck.taxes?.let {
                if (it.isNotEmpty()) {
                    initList(it)
                } else {
                    if (BaseApplicationContext.preferences.getSaveBooleanField("NEED_REFRESH_TAXES", false)) {
                        onRefresh()
                    } else {
                        initEmpty()
                    }
                }
            } ?: run {
                if (BaseApplicationContext.preferences.getSaveBooleanField("NEED_REFRESH_TAXES", false)) {
                    onRefresh()
                } else {
                    initEmpty()
                }
            }
        }
    }

    /**
     * While a refresh runs, the empty state is not drawn, but the banner is still updated.
     */
    private fun initEmpty() {
        if (!mIsWait) {
            BaseApplicationContext.app.analyticsService.send("myTax", "taxes", "no")
            binding.empty.visibility = View.VISIBLE
            binding.layoutBanner.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
            binding.ivEmptyIcon.setImageResource(R.drawable.ic_taxes_no_inn)
            binding.tvEmptyTitle.text = BaseApplicationContext.app.getString(R.string.inn_taxes_not_found)
            binding.tvEmptySubtitle.text = BaseApplicationContext.app.getString(R.string.inn_taxes_not_found_desc)
            binding.btnNalogiAction.setOnClickListener {
                BaseApplicationContext.app.analyticsService.send("myTax", "tax_app_button", "click")
                viewModel.acceptOferta("nalogi_oferta", "nalogi_no_taxes")
                Helper.installNalogi()
            }
        }
        initBanner()
    }

    /**
     * Unlike initEmpty, this draws even while waiting, because the error flag already decided the
     * outcome.
     */
    private fun initError() {
        BaseApplicationContext.app.analyticsService.send("myTax", "taxes", "no")
        binding.empty.visibility = View.VISIBLE
        binding.layoutBanner.visibility = View.VISIBLE
        binding.list.visibility = View.GONE
        binding.ivEmptyIcon.setImageResource(R.drawable.ic_taxes_error)
        binding.tvEmptyTitle.text = BaseApplicationContext.app.getString(R.string.inn_taxes_error)
        binding.tvEmptySubtitle.text = BaseApplicationContext.app.getString(R.string.inn_taxes_error_desc)
        binding.btnNalogiAction.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("myTax", "tax_app_button", "click")
            viewModel.acceptOferta("nalogi_oferta", "nalogi_error_load")
            Helper.installNalogi()
        }

        initBanner()
    }

    /**
     * Sets up the banner and payment buttons for the given taxes, then fills the recycler. On the
     * first call it builds the expandable adapter; later calls replace the data.
     */
    private fun initList(taxes: MutableList<Tax>) {
        // Asked for every list, but the button is shown only for a single tax; the agreement text
        // below also uses it.
        val hasPartialPayment = viewModel.isTaxPartialPaymentAvailable(taxes)

        binding.layoutBanner.visibility = View.VISIBLE
        binding.ivTaxesBanner.visibility = View.GONE
        binding.tvNalogiTitle.visibility = View.GONE
        // Partial payment is offered only for a single tax. With more than one tax the button is
        // hidden.
        if (taxes.size > 1) {
            binding.tvNalogiAction.setText(R.string.taxes_pay_taxes)
            binding.btnPartialPayment.visibility = View.GONE
        } else {
            binding.tvNalogiAction.setText(R.string.taxes_pay_tax)
            if (hasPartialPayment) {
                binding.btnPartialPayment.visibility = View.VISIBLE
                binding.btnPartialPayment.setOnClickListener {
                    onClickPartialPayment()
                }
            } else {
                binding.btnPartialPayment.visibility = View.GONE
            }
        }
        binding.btnNalogiAction.setOnClickListener { onClickInstallNalogi() }

        BaseApplicationContext.app.analyticsService.send("myTax", "taxes", "has")
        binding.empty.visibility = View.GONE
        binding.list.visibility = View.VISIBLE

        // The manager and the wrapped adapter are created once per view and released in
        // onDestroyView, which also nulls mAdapter so a new view rebuilds them.
        if (mAdapter == null) {
            mRecyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(null)
            mAdapter = TaxItemAdapter(Helper.sortTaxes(taxes), this)

            // The recycler must hold the wrapped adapter, not mAdapter, for the expandable groups
            // to work.
            mWrappedAdapter = mRecyclerViewExpandableItemManager?.createWrappedAdapter(mAdapter!!)

            // disable change animations
            val animator: SimpleItemAnimator = RefactoredDefaultItemAnimator()
            animator.supportsChangeAnimations = false

            binding.list.layoutManager = LinearLayoutManager(activity)
            binding.list.adapter = mWrappedAdapter  // requires *wrapped* adapter
            binding.list.itemAnimator = animator
            binding.list.setHasFixedSize(false)

            // Attached after the adapter and animator are set on the list.
            mRecyclerViewExpandableItemManager?.attachRecyclerView(binding.list)
        } else {
            mAdapter?.setTaxes(Helper.sortTaxes(taxes))
        }

        // The partial-payment clause is added to the agreement text only when hasPartialPayment is
        // true.
        val string = getString(R.string.taxes_oferta_agreement_pay, binding.tvNalogiAction.text, if (hasPartialPayment) resources.getString(R.string.taxes_partial_payment_oferta) else "")

        binding.tvOfertaAgreement.apply {
            text = Helper.getMultiplySpanFromString(string,
                ContextCompat.getColor(context, R.color.title_text), listOf(
                "оферту" to {
                    (activity as MainActivity).showFragment(
                        HtmlFragment.newInstanceWithLink(
                            BaseApplicationContext.app.getString(R.string.title_warn_web_agreement),
                            "https://legal.service.example/docs/agreement.html"
                        ),
                        true
                    )
                }
            ))
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            isClickable = false
            isFocusable = false
            isLongClickable = false
            setTextIsSelectable(false)
        }
    }

    /**
     * True when more than 12 hours (43,200,000 ms) have passed since the last stamp. A missing
     * stamp reads as 0, so the first visit always refreshes.
     */
    private fun needCheck(): Boolean {
        val lastCheck = BaseApplicationContext.preferences.getSaveLongField("LAST_TAX_CHECK_WITH_ENP", 0)
        return Calendar.getInstance().timeInMillis - lastCheck > 1000*60*60*12 // 12 часов
    }

    /**
     * Passes the current taxCheck, so the task works on the state initContent last read.
     */
    private fun onRefresh() {
        RefreshTaxesTask(taxCheck).execute()
    }

    /**
     * Posts to the main looper so that initContent and the indicator run on the main thread,
     * whichever thread sent the event. It also shows the indicator again while any requisites are
     * still loading.
     */
    private fun updateView() {
        Handler(Looper.getMainLooper()).post {
            try {
                initContent()
                if (BaseApplicationContext.app.taxReqsesEventService.isAnyLoading()) {
                    binding.topView.triggered()
                    binding.swiperefresh.showRefresh(1)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Listens on the activity's fragment manager, for the lifetime of this view, for the amount
     * chosen in PartialPaymentFragment. A missing amount reads as 0 and, like any non-positive
     * value, is ignored.
     */
    private fun setupPartialPaymentResultListener() {
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.setFragmentResultListener("partial_payment_request", viewLifecycleOwner) { _, bundle ->
            Log.d("TaxesInnFragment", "Получен результат частичной оплаты")
            val partialPaymentAmount = bundle.getFloat("partial_payment_amount", 0f)

            Log.d("TaxesInnFragment", "Сумма частичной оплаты: $partialPaymentAmount")

            if (partialPaymentAmount > 0) {
                Helper.openNalogiWebViewOrApp(appIstalled, binding.webview, binding.webviewBar, binding.webviewLayout, partialPaymentAmount = partialPaymentAmount)
            }
        }
    }

    /**
     * Setup order matters: the listener is registered, then initContent assigns taxCheck. The back
     * callback and the result listener follow. needCheck may then start a refresh that relies on
     * taxCheck.
     */
    override fun initView() {
        BaseApplicationContext.app.analyticsService.send("myTax", "show")

        setHasOptionsMenu(true)

        // The instance is kept in a field so that onDestroyView removes the same listener. All
        // four event kinds just redraw through updateView.
        BaseApplicationContext.app.taxReqsesEventService.addOnAllReqsLoadListener(object : EventService.LoadListener<String> {
            override fun onChanged(id: String) {
                updateView()
            }
            override fun onDeleted(id: String) {
                updateView()
            }
            override fun onLoaded(id: String, items: List<Tax>) {
                updateView()
            }
            override fun onStartLoad(id: String) {
                updateView()
            }
        }.also { taxReqsesListener = it })

        initContent()
        updateFunctionButton()
        initBackPressed()
        setupPartialPaymentResultListener()

        // Ignored while a refresh is running, matching the label set by updateFunctionButton.
        binding.actionBar.setOnFunctionClickListener {
            if (!mIsWait) {
                (activity as? MainActivity)?.showFragment(AddInnFragment(), true)
            }
        }

        // Only moves the top view's animation; a null progress counts as 0.
        binding.swiperefresh.setOnPullListener { _, progress, _ ->
            binding.topView.ready(progress ?: 0f)
        }
        // The top view always animates, but only an auto trigger starts a refresh.
        binding.swiperefresh.setOnTriggerListener { _, auto ->
            binding.topView.triggered()
            if (auto) {
                onRefresh()
            }
        }

        // Starts hidden; the open helpers receive it along with its bar and layout.
        binding.webview.apply {
            webViewClient = WebViewClient()
            settings.supportZoom()
            settings.builtInZoomControls = true
            visibility = View.GONE
            settings.javaScriptEnabled = true
            settings.allowContentAccess = true
            settings.allowFileAccessFromFileURLs = true
            settings.javaScriptCanOpenWindowsAutomatically = true
        }

        binding.webviewBar.apply {
            visibility = View.GONE
            // Does the same as the back callback's first two steps: web history first, then hiding
            // the web view layers.
            setOnBackClickListener {
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    binding.webview.visibility = View.GONE
                    binding.webviewBar.visibility = View.GONE
                    binding.webviewLayout.visibility = View.GONE
                }
            }
        }

        binding.webviewLayout.visibility = View.GONE

        // The automatic refresh runs only when the last stamp is stale.
        if (needCheck()) {
            onRefresh()
        }
    }

    /**
     * Resets the retry flag before the network check, so the dialog's Repeat reruns this action.
     */
    override fun onClickInstallNalogi() {
        mRetryPartialPayment = false
        if (checkInternetConnection()) {
            BaseApplicationContext.app.analyticsService.send("myTax", "tax_app_button", "click")
            viewModel.acceptOferta("nalogi_oferta", "nalogi_pay")
            Helper.openNalogiWebViewOrApp(appIstalled, binding.webview, binding.webviewBar, binding.webviewLayout)
        }
    }

    /**
     * Runs without a network check and passes true, which the other open calls in this file do
     * not.
     */
    override fun onClickMore() {
        BaseApplicationContext.app.analyticsService.send("myTax", "tax_app_button", "click")
        viewModel.acceptOferta("nalogi_oferta", "nalogi_list_taxes")
        Helper.openNalogiWebViewOrApp(appIstalled, binding.webview, binding.webviewBar, binding.webviewLayout, true)
    }

    /**
     * Sets the retry flag so a Repeat after a failed network check returns here. The screen is
     * opened with this fragment's number.
     */
    override fun onClickPartialPayment() {
        mRetryPartialPayment = true
        if (checkInternetConnection()) {
            viewModel.acceptOferta("nalogi_oferta", "nalogi_partial_pay")
            (activity as? MainActivity)?.showFragment(PartialPaymentFragment.newInstance(number), true)
        }
    }

    /**
     * Disables the back callback while paused and re-enables it in onResume.
     */
    override fun onPause() {
        super.onPause()
        backPressedCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressedCallback.isEnabled = true
    }

    /**
     * Removes the event listener and takes the recycler apart before super.onDestroyView().
     * Clearing mAdapter makes the next initList build everything anew.
     */
    override fun onDestroyView() {
        BaseApplicationContext.app.taxReqsesEventService.removeOnAllReqsLoadListener(taxReqsesListener)
        taxReqsesListener = null
        mRecyclerViewExpandableItemManager?.release()
        mRecyclerViewExpandableItemManager = null
        binding.list.itemAnimator = null
        binding.list.adapter = null
        mWrappedAdapter?.let { WrapperAdapterUtils.releaseAll(it) }
        mWrappedAdapter = null
        mAdapter = null
        super.onDestroyView()
    }

    companion object {
        private const val PARAM_NUMBER = "PARAM_NUMBER"

        /**
         * The number goes into the arguments bundle, which the number property reads back.
         */
        fun newInstance(number: Int): TaxesInnFragment {
            val fragment = TaxesInnFragment()
            val args = Bundle()
            args.putInt(PARAM_NUMBER, number)
            fragment.arguments = args
            return fragment
        }
    }
}
