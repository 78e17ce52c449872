/*
 * Shows the list of tax charges as a Compose screen and turns one-off events from the view model
 * into dialogs, screen changes and browser launches. The view model is owned by the parent
 * fragment, so the list state is shared with it. On every start the fragment sends a start action.
 * The composition collects the events, and each event type goes to its own handler. New screens
 * are added over the activity's container with a back-stack entry. The partial payment screen
 * hands its amount and INN back through a fragment result, which is forwarded to the view model as
 * a payment request.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.domain.exception.ApiException
import org.brirodor.finesNotCommercial.domain.exception.NoInternetConnectionException
import org.brirodor.finesNotCommercial.domain.model.TaxInn
import org.brirodor.finesNotCommercial.domain.model.TaxItem
import org.brirodor.finesNotCommercial.ui.dialogs.ErrorDialogFragment
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.innAdd.presentation.view.InnAddFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.innEdit.presentation.view.InnEditFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.partialPayment.presentation.view.PartialPaymentFragment
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxListAction
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi.TaxListEvent
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.viewmodel.TaxListViewModel
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.models.mvi.TaxMoreInfoMode
import org.brirodor.finesNotCommercial.ui.tabTaxes.taxMoreInfo.presentation.view.TaxMoreInfoFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * Фрагмент отображения списка налоговых начислений
 */
class TaxListFragment : Fragment() {

    // Viewmodels

    // Shared with the parent fragment
    private val viewModel: TaxListViewModel by viewModel(ownerProducer = { requireParentFragment() })

    // Overrides

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view's lifecycle owner is destroyed, so the event
        // collection below ends together with the view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Keyed on Unit, so the effect starts a single collector when it enters the
            // composition and keeps it running until the composition is disposed.
            LaunchedEffect(Unit) {
                viewModel.events.collect { event ->
                    when (event) {
                        is TaxListEvent.ShowError -> showErrorDialog(event.exception)
                        is TaxListEvent.TaxPayPartial -> showPartialPaymentFragment(event.taxItem)
                        is TaxListEvent.TaxMoreInfo -> showMoreInfoFragment(event.mode, event.sum)
                        is TaxListEvent.TaxInnReqEdit -> showInnEditFragment(event.inn)
                        is TaxListEvent.InnAddPressed -> showInnAddFragment()
                        is TaxListEvent.OfertaPress -> showOfertaFragment(event.index)
                        is TaxListEvent.OpenLink -> openPayLink(event.link)
                    }
                }
            }
            TaxListScreen(viewModel)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, including a return from the back stack or from the
        // background, not only on first creation.
        viewModel.handleAction(TaxListAction.TaxListOnStart)
    }

    // Dialogs

    private fun showErrorDialog(exception: ApiException) {
        // Only a missing connection gets its own message. Every other ApiException shows the
        // generic tax check error.
        when (exception) {
            is NoInternetConnectionException -> ErrorDialogFragment.show(
                R.string.network_unknown_error,
                fragmentManager
            )
            else -> ErrorDialogFragment.show(
                R.string.error_tax_check_error,
                fragmentManager
            )
        }
    }

    private fun openPayLink(uri: Uri) {
        // The activity is started from the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is needed for the launch.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        BaseApplicationContext.app.startActivity(intent)
    }

    // Navigation

    private fun openFragment(fragment: Fragment) {
        // The transaction uses add rather than replace, so this list stays underneath and comes
        // back on Back. The fragment's toString() serves as the back-stack entry name.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment)
            .addToBackStack(fragment.toString())
            .commit()
    }

    private fun showInnAddFragment() {
        openFragment(InnAddFragment.newInstance())
    }

    private fun showInnEditFragment(inn: TaxInn) {
        openFragment(InnEditFragment.newInstance(inn.innId))
    }

    private fun showMoreInfoFragment(mode: TaxMoreInfoMode, sum: Float) {
        openFragment(TaxMoreInfoFragment.newInstance(mode, sum))
    }

    private fun showOfertaFragment(index: Int) {
        openFragment(
            when (index) {
                // Index 0 opens the consent document and 1 opens the policy. Any other value,
                // negatives included, falls through to the offer.
                0 -> HtmlFragment.newInstanceWithLink(
                    requireContext().getString(R.string.tax_list_oferta_consent),
                    "https://r.service.example/docs/agreement.html"
                )
                1 -> HtmlFragment.newInstanceWithLink(
                    requireContext().getString(R.string.tax_list_oferta_policy),
                    "https://r.service.example/docs/privacy_policy.html"
                )
                else -> HtmlFragment.newInstanceWithLink(
                    requireContext().getString(R.string.tax_list_oferta_offer),
                    "https://r.service.example/docs/offer.html"
                )
            }
        )
    }

    private fun showPartialPaymentFragment(taxItem: TaxItem) {
        // The listener is registered before the screen opens so that its result is caught.
        // Registering again under the same key replaces the earlier listener instead of adding a
        // second one.
        setupPartialPaymentResultListener()
        openFragment(PartialPaymentFragment.newInstance(taxItem))
    }

    private fun setupPartialPaymentResultListener() {
        // The listener is tied to viewLifecycleOwner, so it is removed once this fragment's view
        // is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "partial_payment_request",
            viewLifecycleOwner
        ) { _, bundle ->
            val amount = bundle.getFloat("partial_payment_amount", 0f)
            // Missing keys default to 0f and an empty string.
            val inn = bundle.getString("partial_payment_inn", "")
            // A result is forwarded only with both a positive amount and a non-empty INN. For
            // example, amount 0f or a result with no INN is ignored.
            if (amount > 0f && !inn.isNullOrEmpty()) {
                viewModel.handleAction(TaxListAction.TaxPayPartialRequest(inn, amount))
            }
        }
    }

    // Companion object

    companion object {

        /**
         * Takes no arguments, because all of the fragment's data comes through the shared view
         * model.
         */
        fun newInstance() = TaxListFragment()
    }
}
