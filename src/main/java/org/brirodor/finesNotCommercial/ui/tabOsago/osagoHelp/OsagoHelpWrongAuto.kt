/*
 * Shows a help screen for a car number passed in through the fragment arguments. newInstance
 * stores the number, autoNumber reads it back on each access, and initView uses it for the bold
 * explanation text and to look up the matching saved car once. The delete button opens
 * EditAutoFragment for that car through MainActivity.
 */
package org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp

import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.FragmentOsagoWrongAutoBinding
import org.brirodor.finesNotCommercial.extention.removeAfterSpace
import org.brirodor.finesNotCommercial.extention.removeAllWhitespacesRegex
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.tabDocuments.reqses.editAuto.EditAutoFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class OsagoHelpWrongAuto : BaseFragment<FragmentOsagoWrongAutoBinding>() {

    /**
     * If no saved car matches, the delete button does nothing on this screen.
     */
    override fun initView() {
        // Find the saved car whose number with region matches the passed number up to the first space
        val reqsData = ReqsData.getAll()
            .find { (it.autoNumber + it.region).removeAllWhitespacesRegex() == autoNumber?.removeAfterSpace() }

        with(binding) {
            actionBar.setOnBackClickListener { requireActivity().supportFragmentManager.popBackStack() }
            // The number is wrapped in a b tag before the resource string is formatted, and the
            // result is parsed as HTML so it shows in bold.
            explanationText.text = HtmlCompat.fromHtml(
                BaseApplicationContext.app.getString(
                    AppResources.string.osago_helper_wrong_auto_text,
                    "<b>$autoNumber</b>"
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // The car is looked up once in initView, so this listener keeps using that result.
            deleteButton.setOnClickListener {
                reqsData?.let { showFragment(EditAutoFragment.newInstance(it, true, "not_my_car")) }
            }
        }

    }

    /**
     * This is null without arguments, and then no car can match because the left side is never
     * null.
     */
    val autoNumber: String?
        get() = arguments?.getString(AUTO_NUMBER)

    /**
     * If the host activity is not a MainActivity, the cast gives null and nothing is shown.
     */
    override fun showFragment(fragment: Fragment) {
        (requireActivity() as? MainActivity)?.showFragment(fragment, true)
    }

    companion object {

        private const val AUTO_NUMBER = "AUTO_NUMBER"

        fun newInstance(autoNumber: String): OsagoHelpWrongAuto =
            OsagoHelpWrongAuto().apply {
                arguments = Bundle().apply {
                    putString(AUTO_NUMBER, autoNumber)
                }
            }
    }
}
