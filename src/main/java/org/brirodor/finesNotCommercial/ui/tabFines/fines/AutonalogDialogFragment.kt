/*
 * Shows a prompt dialog whose check button resets a stored tax-check value and switches the
 * hosting MainActivity to its taxes tab. The companion's show writes the shown flag to preferences
 * first, so the flag is set even when the manager is null or showing fails. An
 * IllegalStateException from show is sent to Crashlytics instead of crashing. Every button and the
 * background dismiss only while the dialog is showing.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines

import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.brirodor.finesNotCommercial.databinding.OverlayAutonalogBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class AutonalogDialogFragment : BaseDialogFragment<OverlayAutonalogBinding>() {

    companion object {

        fun show(manager: FragmentManager?) {
            BaseApplicationContext.preferences.setSaveBooleanField("AUTOTAX_WAS_SHOWED", true)

            manager?.let {
                val dialog = AutonalogDialogFragment()

                try {
                    dialog.show(it, "autonalog")
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    override fun initView() {
        binding.buttonClose.setOnClickListener {
            if (dialog?.isShowing == true) dialog?.dismiss()
        }

        binding.rootLayout.setOnClickListener {
            if (dialog?.isShowing == true) dialog?.dismiss()
        }

        binding.btnCheckAutotax.setOnClickListener {
            // The tab switch runs before dismissal, while the fragment still has its activity.
            openAutonalogi()

            if (dialog?.isShowing == true) dialog?.dismiss()
        }
    }

    private fun openAutonalogi() {
        // The value is reset even when the activity is not a MainActivity, in which case no tab
        // changes.
        BaseApplicationContext.preferences.setSaveLongField("LAST_TAX_CHECK_WITH_ENP", 0L)
        (activity as? MainActivity)?.showTabTaxes()
    }

}
