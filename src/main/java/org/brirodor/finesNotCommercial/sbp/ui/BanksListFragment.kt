/*
 * Shows a bottom sheet that the user cannot cancel, listing the banks for a payment link, and
 * opens the chosen bank's link in another app. The link travels through the fragment arguments to
 * BankListViewModel.fetchData in onViewCreated. The view model's uiState is rendered through
 * Compose, and user clicks go back to it as BankListAction values. Its one-shot events are
 * collected in BanksListScreen and handled in handleEvents. That method reports outcomes to the
 * OnBankSelectedListener, then hands the events back to consumeEvents.
 */
package org.brirodor.finesNotCommercial.sbp.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.rememberAsyncImagePainter

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.brirodor.finesNotCommercial.sbp.R
import org.brirodor.finesNotCommercial.sbp.SbpManager
import org.brirodor.finesNotCommercial.ui_core.databinding.FragmentComposeViewBinding

/**
 * The listener passed here is kept only in a field, not in the arguments bundle.
 */
internal class BanksListFragment(banksSelectionListener: SbpManager.OnBankSelectedListener? = null) : BottomSheetDialogFragment() {

    /**
     * onAttach replaces this value when the host context itself implements OnBankSelectedListener.
     */
    private var bankSelectionListener: SbpManager.OnBankSelectedListener? = banksSelectionListener

    private var _binding: FragmentComposeViewBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; outside that window the !! throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: BankListViewModel by viewModels()

    init {
        // Back presses and outside taps do not close the sheet, so it closes only through
        // dismiss() in the SelectionCanceled branch or in openUrl.
        isCancelable = false
    }

    @Composable
    private fun BankListContent(state: BankListUiState, onAction: (BankListAction) -> Unit) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.background))
        ) {
            // The value returned by BankListContentLambda is invoked at once, with the trailing
            // parentheses, inside the Surface content.
            BankListContentLambda(state, this@BanksListFragment, onAction)()
        }
    }

    @Composable
    internal fun BanksView(
        modifier: Modifier = Modifier,
        banks: List<BankUiData>,
        onAction: (BankListAction) -> Unit,
    ) {
        LazyColumn {
            // Each row sends OpenBank carrying its own bank, and the caller's modifier is applied
            // to every row rather than to the LazyColumn.
            items(banks) { bank ->
                BankItem(modifier = modifier, bank = bank, onClick = { onAction(BankListAction.OpenBank(bank)) })
            }
            // A fixed 16 dp gap follows the last bank, and it is present even when banks is empty.
            item {
                Spacer(modifier = Modifier.height(16.dp)) // Добавляем элемент в конце списка
            }
        }
    }

    @Composable
    internal fun NoBanksView(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.message_no_banks),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 16.dp, top = 11.dp, end = 16.dp),
                color = colorResource(id = R.color.text_light),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    companion object {

        private const val PARAM_LINK = "PARAM_LINK"

        /**
         * The link is stored in the arguments so onViewCreated can read it, and the listener goes
         * in through the constructor.
         */
        fun newInstance(payLink: String, listener: SbpManager.OnBankSelectedListener): BanksListFragment {
            val fragment = BanksListFragment(listener)
            val args = Bundle()
            args.putString(PARAM_LINK, payLink)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Events are handled in list order, and the same list is then passed to consumeEvents.
     */
    private fun handleEvents(events: List<BankListEvent>) {
        events.forEach { event ->
            when (event) {
                BankListEvent.NoAppBank -> {
                    Toast.makeText(requireContext(), R.string.message_no_app_bank, Toast.LENGTH_SHORT).show()
                }
                BankListEvent.SelectionCanceled -> {
                    bankSelectionListener?.onSelectionCanceled()
                    // The listener is notified before the sheet is dismissed.
                    dismiss()
                }
                BankListEvent.NoneBanksShown -> {
                    bankSelectionListener?.onNoneBanksShown()
                }
                is BankListEvent.OpenAppForSelectedBank -> {
                    // The bank's name and link go to openUrl, which notifies the listener only
                    // when startActivity does not throw.
                    openUrl(event.bank.name, event.bank.link)
                }
            }
        }
        viewModel.consumeEvents(events)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener taken from the context here overrides the one given to the constructor.
        if (context is SbpManager.OnBankSelectedListener) {
            bankSelectionListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the dialog frame, so the look comes from AppModalStyle and the
        // composable background.
        setStyle(STYLE_NO_FRAME, R.style.AppModalStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        _binding = FragmentComposeViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The composition is tied to the view's lifecycle, so it is disposed along with the view.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            BanksListScreen()
        }
        // The link is requested after the content is set; a fragment created without PARAM_LINK
        // fails here on the !!.
        viewModel.fetchData(requireArguments().getString(PARAM_LINK)!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view.
        _binding = null
    }

    private fun openUrl(bankName: String, link: String) {
        try {
            // If no app can handle the link, startActivity throws ActivityNotFoundException, which
            // the catch turns into a NoAppForBank action. If activity is null, nothing starts, yet
            // the listener is still told and the sheet closes.
            val intent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(link))
            activity?.startActivity(intent)
            bankSelectionListener?.onBankSelected(bankName)
            dismiss()
        } catch (e: Exception) {
            viewModel.handleAction(BankListAction.NoAppForBank)
        }
    }

    @Composable
    fun BankItem(modifier: Modifier = Modifier, bank: BankUiData, onClick: () -> Unit) {
        Row(
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onClick() }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads the logo from logoUrl asynchronously, and the weighted text between the
            // two images pushes the chevron to the row's end.
            Image(painter = rememberAsyncImagePainter(bank.logoUrl), contentDescription = null, modifier = Modifier.size(28.dp))
            Text(
                text = bank.name,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp),
                color = colorResource(id = R.color.text_black),
                fontSize = 16.sp,
            )
            Image(painter = painterResource(id = R.drawable.ic_right), contentDescription = null, modifier = Modifier.size(16.dp))
        }
    }

    @Preview
    @Composable
    fun BankListContentLoadingPreview() {
        // The previews render fixed states with an action handler that does nothing.
        BankListContent(BankListUiState.Loading, {})
    }

    @Preview
    @Composable
    fun BankListContentBanksPreview() {
        BankListContent(BankListUiState.HasBanks(listOf(BankUiData("Сбербанк", "https://static.payments.sberbank.ru/prod/1.0.0/images/banks/sberbank.png", "https://www.sberbank.ru/ru/person"))), {})
    }

    @Preview
    @Composable
    fun BankListContentNoBanksPreview() {
        BankListContent(BankListUiState.NoBanks, {})
    }

    @Composable
    fun BanksListScreen() {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        BankListContent(state = state, onAction = viewModel::handleAction)

        val events by viewModel.events.collectAsStateWithLifecycle()
        // handleEvents runs as part of composition, each time this composable recomposes.
        handleEvents(events)
    }
}
