/*
 * Shows a help screen for a car number passed through the fragment arguments, without the
 * explanation text. initView looks up the matching saved car once, and the delete button sends
 * that car to EditAutoFragment through MainActivity.
 */
package org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.FragmentOsagoWrongPolicyBinding
import org.brirodor.finesNotCommercial.extention.removeAfterSpace
import org.brirodor.finesNotCommercial.extention.removeAllWhitespacesRegex
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoFragment

class OsagoHelpWrongPolicy : BaseFragment<FragmentOsagoWrongPolicyBinding>() {

    /**
     * With no matching saved car the delete button does nothing on this screen.
     */
    override fun initView() {
        // Find the saved car whose number with region matches the passed number up to the first space
        val reqsData = ReqsData.getAll()
            .find { (it.autoNumber + it.region).removeAllWhitespacesRegex() == autoNumber?.removeAfterSpace() }

        with(binding) {
            actionBar.setOnBackClickListener { requireActivity().supportFragmentManager.popBackStack() }

            deleteButton.setOnClickListener {
                // The third argument is "not_my_policy" here and "not_my_car" on the wrong-auto
                // screen.
                reqsData?.let { showFragment(EditAutoFragment.newInstance(it, true, "not_my_policy")) }
            }
        }

    }

    /**
     * This is null if arguments are missing, and then the lookup in initView finds no car.
     */
    val autoNumber: String?
        get() = arguments?.getString(AUTO_NUMBER)

    /**
     * Nothing is shown when the host activity is not a MainActivity.
     */
    override fun showFragment(fragment: Fragment) {
        (requireActivity() as? MainActivity)?.showFragment(fragment, true)
    }

    companion object {

        private const val AUTO_NUMBER = "AUTO_NUMBER"

        fun newInstance(autoNumber: String): OsagoHelpWrongPolicy =
            OsagoHelpWrongPolicy().apply {
                // The number goes into the arguments Bundle, so it is still there when Android
                // recreates the fragment.
                arguments = Bundle().apply {
                    putString(AUTO_NUMBER, autoNumber)
                }
            }
    }
}
