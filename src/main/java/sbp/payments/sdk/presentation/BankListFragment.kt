/*
 * Shows a searchable list of banks for the URL passed in the arguments. A view model built from
 * that URL loads the banks and holds the search text and a refresh state. Taps in the adapter call
 * selectBank, and each Failed or Succeeded state redraws the whole list. Typing in the search
 * field goes to a SearchTextWatcher bound to this fragment.
 */
package sbp.payments.sdk.presentation

import ui.banks.BankListAdapter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import banklist.BankListViewModel
import banklist.BankListViewModelFactory
import banklist.SearchTextWatcher
import kotlinx.coroutines.launch
import sbp.payments.sdk.R
import util.isQrScheme
import util.isSubScheme

internal class BankListFragment : Fragment(R.layout.fragment_bank_list) {

    /**
     * The factory needs the URL, so the view model is created lazily on first use, when the
     * arguments exist; the provider keeps the same instance across configuration changes.
     */
    private val viewModelLazy = lazy {
        val url = requireArguments().getString(URL_KEY)!!
        val factory = BankListViewModelFactory(url)
        val provider = ViewModelProvider(this, factory)

        provider.get(BankListViewModel::class.java)
    }
    private val viewModel: BankListViewModel by viewModelLazy

    /**
     * Selection runs in the view model's scope, so it is not tied to this fragment's view and
     * stops only when the view model is cleared.
     */
    private val bankAdapter = BankListAdapter { bank ->
        viewModel.viewModelScope.launch {
            viewModel.selectBank(bank)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        this.view?.findViewById<TextView?>(R.id.title)?.apply {
            val url = requireArguments().getString(BankListFragment.URL_KEY)

            if (url != null) {
                if (url.isQrScheme()) {
                    text = getString(R.string.sbp_qr_dialog_title)
                }
            }

            if (url != null) {
                if (url.isSubScheme()) {
                    text = getString(R.string.sbp_sub_dialog_title)
                }
            }

        }
        view.findViewById<RecyclerView?>(R.id.banks)?.adapter = bankAdapter

        // Puts back the stored search text before the watcher is attached below, so this setText
        // does not reach the watcher.
        viewModel.searchText.value?.let { searchText ->
            view.findViewById<EditText?>(R.id.search)?.setText(searchText)
        }

        // Blocks started with launchWhenResumed pause while the fragment is below the resumed
        // state, so loading and collecting happen only while it is resumed.
        lifecycleScope.launchWhenResumed {
            viewModel.loadBanks()
        }

        lifecycleScope.launchWhenResumed {
            viewModel.state.collect { state ->
                when (state) {
                    // Both end states redraw every row; any other state leaves the list unchanged.
                    RefreshState.Failed, RefreshState.Succeeded -> {
                        bankAdapter.notifyDataSetChanged()
                    }
                    else -> { }
                }
            }
        }

        view.findViewById<EditText?>(R.id.search)
            ?.addTextChangedListener(SearchTextWatcher(this))
    }

    companion object {

        /**
         * Argument key for the URL, also read by BankListDialogFragment.
         */
        const val URL_KEY = "sbp.payments.sdk.presentation.url"

        const val FRAGMENT_TAG = "sbp.payments.sdk.presentation.BankListFragment"

        /**
         * Request key and boolean flag that BankListDialogFragment checks before dismissing
         * itself.
         */
        const val REQUEST_KEY = "sbp.payments.sdk.request.key"

        const val OPENED_KEY = "sbp.payments.sdk.opened"

    }
}
