/*
 * Shows the bank list in a bottom sheet. When the view is created, it expands the sheet and adds a
 * BankListFragment under a fixed tag, passing on the URL argument. It then listens for that
 * child's result and picks the title from the URL's scheme. The sheet closes when the close button
 * is pressed or when the child reports that a bank was opened.
 */
package sbp.payments.sdk.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sbp.payments.sdk.R
import util.isQrScheme
import util.isSubScheme

internal class BankListDialogFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.ThemeOverlay_Sbp_BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.dialog_bank_list,
        container,
        false,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // After recreation the restored child is found by its tag, so a second copy is not stacked
        // on top.
        if (childFragmentManager.findFragmentByTag(BankListFragment.FRAGMENT_TAG) == null) {
            val fragment = BankListFragment().apply {
                // Whoever opens this dialog must supply the URL argument; without it, the non-null
                // assertion throws here.
                arguments = bundleOf(
                    BankListFragment.URL_KEY to this@BankListDialogFragment.requireArguments()
                        .getString(BankListFragment.URL_KEY)!!
                )
            }
            // Allowing state loss lets the commit proceed even after state was saved, though such
            // a commit may be dropped on restore.
            childFragmentManager.beginTransaction()
                .replace(R.id.fragment, fragment, BankListFragment.FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }

        // Bound to the view lifecycle, so the listener goes away with the view and is registered
        // again on the next onViewCreated.
        childFragmentManager.setFragmentResultListener(
            BankListFragment.REQUEST_KEY,
            getViewLifecycleOwner()
        ) { key, result -> onFragmentResult(key, result) }

        view.findViewById<ImageView?>(R.id.buttonClose)?.setOnClickListener(::onCloseClick)
        // If both checks match, the sub title wins because it is set last; if neither matches, the
        // layout's own text stays.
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
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * A result closes the dialog only if its opened flag is true; any other result is ignored.
     */
    private fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == BankListFragment.REQUEST_KEY
            && result.getBoolean(BankListFragment.OPENED_KEY)) {
            dismiss()
        }
    }
}
