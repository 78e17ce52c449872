/*
 * A bottom sheet with three buttons, each of which dismisses the sheet and asks the hosting
 * StatedActivity to show a full screen. Login opens with the last known email filled in, and
 * create opens the same screen with no email. Delete opens account removal. Only the two login
 * buttons send analytics. The view binding lives from onCreateView to onDestroyView.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.brirodor.finesNotCommercial.databinding.FragmentBottomSheetLoginBinding
import org.brirodor.finesNotCommercial.managers.AccountManager.models.LoginMode
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.account.AccountRemoveFragment
import org.brirodor.finesNotCommercial.ui.login.presentation.view.LoginFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The profile menu of a user who has no account yet: log in (or create an account: the login
 * screen offers it when the address is unknown), or delete the data kept in the app.
 */
class LoginBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentBottomSheetLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBottomSheetLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnLogin.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("account", "login")
            // Fills in the last email the app knows; the create button passes null so the form
            // starts empty, with every other argument the same.
            show(LoginFragment.newInstance(LoginMode.PROFILE, BaseApplicationContext.lastEmail, false, true))
        }
        binding.btnCreate.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("account", "create")
            show(LoginFragment.newInstance(LoginMode.PROFILE, null, false, true))
        }
        binding.btnDelete.setOnClickListener { show(AccountRemoveFragment()) }
    }

    /**
     * The host is read before dismissing, so it is still known while the sheet goes away; a host
     * that isn't a StatedActivity gets nothing shown, though the sheet closes.
     */
    private fun show(fragment: androidx.fragment.app.Fragment) {
        val activity = activity as? StatedActivity
        // Allowing state loss means a tap after the host saved its state doesn't throw.
        dismissAllowingStateLoss()
        activity?.showFragment(fragment, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the sheet holds no views after they are destroyed.
        _binding = null
    }

    companion object {
        fun newInstance() = LoginBottomSheetFragment()
    }
}
