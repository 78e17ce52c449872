/*
 * Shows a non-cancelable bottom sheet listing banks for a payment link and opens the chosen bank's
 * link in another app. The link is passed through the arguments bundle in newInstance and handed
 * to the view model in onViewCreated. The view model's uiState picks the Compose content, and row
 * taps go back to it as BankListAction values. Its events list is read during composition, each
 * event is acted on, and the whole list is passed back to consumeEvents. The outcome reaches the
 * caller through an OnBankSelectedListener.
 */
package org.belmedor.finesNotCommercial.sbp.ui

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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.belmedor.finesNotCommercial.sbp.R
import org.belmedor.finesNotCommercial.sbp.SbpManager
import org.belmedor.finesNotCommercial.ui_core.databinding.FragmentComposeViewBinding

internal class BanksListFragment() : BottomSheetDialogFragment() {

    /**
     * Null when the fragment is created without a listener and the host activity does not
     * implement the interface; every callback uses ?. so it is then skipped.
     */
    private var bankSelectionListener: SbpManager.OnBankSelectedListener? = null

    /**
     * Only newInstance uses this constructor. Fragments rebuilt by the framework go through the
     * no-arg constructor, so this field is not restored then; only onAttach can set it again.
     */
    constructor(
        banksSelectionListener: SbpManager.OnBankSelectedListener
    ) : this() {
        bankSelectionListener = banksSelectionListener
    }

    init {
        // Back press and outside taps do not close the sheet. It closes only through dismiss() on
        // SelectionCanceled or after a bank app is launched.
        isCancelable = false
    }

    /**
     * onAttach runs after construction, so an activity listener replaces one passed to the
     * constructor.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity takes over as listener when it implements the interface
        if (context is SbpManager.OnBankSelectedListener) {
            this.bankSelectionListener = context
        }
    }

    private val viewModel by viewModels<BankListViewModel>()

    private var _binding: FragmentComposeViewBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding: FragmentComposeViewBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, which happens after onCreate, for the style to
        // apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AppModalStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentComposeViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties disposal of the composition to the view's lifecycle owner rather than to the window
        // detaching.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            BanksListScreen()
        }
        // The !! throws when the arguments lack PARAM_LINK, which happens if the fragment was not
        // built through newInstance.
        viewModel.fetchData(
            requireArguments().getString(PARAM_LINK)!!
        )
    }

    @Composable
    fun BanksListScreen() {
        // Collection stops while the lifecycle is below STARTED, so no state is read while the
        // sheet is hidden.
        val state by viewModel.uiState.collectAsStateWithLifecycle()

        BankListContent(state = state, handleAction = viewModel::handleAction)

        val events by viewModel.events.collectAsStateWithLifecycle()

        // Because this runs inside composition, it runs again on every recomposition that reads a
        // list.
        handleEvents(events)
    }

    /**
     * Every event in the list is acted on before the same list is handed to consumeEvents in one
     * call.
     */
    private fun handleEvents(events: List<BankListEvent>) {
        for (event in events) {
            when (event) {
                is BankListEvent.OpenAppForSelectedBank -> {
                    val bank = event
                    openUrl(bank.bank.name, bank.bank.link)
                }
                BankListEvent.SelectionCanceled -> {
                    bankSelectionListener?.onSelectionCanceled()
                    dismiss()
                }
                // The listener is told, but the sheet stays open and shows NoBanksView.
                BankListEvent.NoneBanksShown -> bankSelectionListener?.onNoneBanksShown()
                BankListEvent.NoAppBank -> {
                    Toast.makeText(requireContext(), R.string.message_no_app_bank, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        viewModel.consumeEvents(events)
    }

    /**
     * The listener is notified and the sheet dismissed only when startActivity returns normally.
     */
    private fun openUrl(
        bankName: String,
        link: String,
    ) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            activity?.startActivity(intent)
            bankSelectionListener?.onBankSelected(bankName)
            dismiss()
        } catch (e: Exception) {
            // Reached when startActivity throws, for example when no installed app handles the
            // link's URI. The failure is reported to the view model instead of closing the sheet.
            viewModel.handleAction(BankListAction.NoAppForBank)
        }
    }

    /**
     * Stateless: all input comes in through state and handleAction, so the previews below can
     * render it without a view model.
     */
    @Composable
    private fun BankListContent(
        state: BankListUiState,
        handleAction: (BankListAction) -> Unit
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(R.color.background))
        ) {
            // Loading shows only a spinner. NoBanks and HasBanks pick the message or the list.
            when (state) {
                BankListUiState.Loading -> CircularProgressIndicator()
                BankListUiState.NoBanks -> NoBanksView()
                is BankListUiState.HasBanks -> BanksView(
                    banks = state.banks,
                    handleAction = handleAction,
                )
            }
        }
    }

    @Composable
    private fun NoBanksView(
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 50.dp)
        ) {
            Text(
                text = stringResource(R.string.message_no_banks),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(start = 16.dp, top = 11.dp, end = 16.dp),
                color = colorResource(R.color.text_light),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun BanksView(
        modifier: Modifier = Modifier,
        banks: List<BankUiData>,
        handleAction: (BankListAction) -> Unit
    ) {
        LazyColumn {
            // Each row's click sends BankSelected with that row's BankUiData. The fragment does
            // not open the link itself here.
            items(banks) { bank ->
                BankItem(
                    modifier = modifier,
                    bank = bank,
                    onClick = { handleAction(BankListAction.BankSelected(bank)) }
                )
            }
        }
    }

    @Composable
    fun BankItem(
        modifier: Modifier = Modifier,
        bank: BankUiData,
        onClick: () -> Unit
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickable { onClick() }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The logo is loaded asynchronously from bank.logoUrl, so the row appears before the
            // image arrives.
            Image(
                painter = rememberAsyncImagePainter(bank.logoUrl),
                contentDescription = null,
                modifier = Modifier.size(28.dp)
            )
            // weight(1f) gives the name all width left after the two fixed-size images, keeping
            // the arrow at the right edge.
            Text(
                text = bank.name,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp),
                color = colorResource(R.color.text_black),
                fontSize = 16.sp
            )
            Image(
                painter = painterResource(R.drawable.ic_right),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }
    }

    @Preview
    @Composable
    fun BankListContentLoadingPreview() {
        // handleAction is a no-op, so taps in previews do nothing.
        BankListContent(
            state = BankListUiState.Loading,
            handleAction = {}
        )
    }

    @Preview
    @Composable
    fun BankListContentNoBanksPreview() {
        BankListContent(
            state = BankListUiState.NoBanks,
            handleAction = {}
        )
    }

    @Preview
    @Composable
    fun BankListContentBanksPreview() {
        // A one-item list is enough to show a single row's layout.
        BankListContent(
            state = BankListUiState.HasBanks(
                listOf(
                    BankUiData(
                        "Сбербанк",
                        "https://static.payments.sberbank.ru/prod/1.0.0/images/banks/sberbank.png",
                        "https://www.sberbank.ru/ru/person"
                    )
                )
            ),
            handleAction = {}
        )
    }

    companion object {
        private const val PARAM_LINK = "PARAM_LINK"

        /**
         * The link goes into the arguments bundle, which the framework restores on recreation. The
         * listener is only held in the field set by the constructor.
         */
        fun newInstance(
            payLink: String,
            listener: SbpManager.OnBankSelectedListener,
        ) = BanksListFragment(listener)
            .also {
                val args = Bundle()
                args.putString(PARAM_LINK, payLink)
                it.arguments = args
            }

    }
}
