/*
 * A bottom sheet offering logout or account removal. Each button dismisses the sheet and asks the
 * hosting StatedActivity to show the chosen screen. The binding exists only between onCreateView
 * and onDestroyView.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.brirodor.finesNotCommercial.databinding.FragmentBottomSheetLogoutBinding
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.account.AccountLogoutFragment
import org.brirodor.finesNotCommercial.ui.account.AccountRemoveFragment

/** The profile menu of a signed-in user: log out, or delete the account. */
class LogoutBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentBottomSheetLogoutBinding? = null
    /**
     * Throws a NullPointerException if read outside the view's lifetime.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBottomSheetLogoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnLogout.setOnClickListener { show(AccountLogoutFragment()) }
        binding.btnDelete.setOnClickListener { show(AccountRemoveFragment()) }
    }

    /**
     * Reads the host before dismissing; if the host isn't a StatedActivity, the sheet still closes
     * but nothing opens.
     */
    private fun show(fragment: androidx.fragment.app.Fragment) {
        val activity = activity as? StatedActivity
        dismissAllowingStateLoss()
        activity?.showFragment(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the sheet keeps no destroyed views.
        _binding = null
    }

    companion object {
        fun newInstance() = LogoutBottomSheetFragment()
    }
}
