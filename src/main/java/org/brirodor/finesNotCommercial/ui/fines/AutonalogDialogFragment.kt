/*
 * Shows a promotional overlay for the tax feature and reports its show, close and click events to
 * analytics. The companion show stores the shown flag and then attaches the dialog. onCreateDialog
 * wires three clickable views: two of them only close the dialog, and the open button hands
 * control to MainActivity's taxes screen.
 */
package org.brirodor.finesNotCommercial.ui.fines

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext

class AutonalogDialogFragment : BaseDialogFragment<ViewBinding>() {
    override fun getRootLayoutId(): Int {
        return R.id.rootLayout
    }

    companion object {
        fun show(fragmentManager: FragmentManager?) {
            // The flag is written before any check, so it stays true even when fragmentManager is
            // null or showing throws.
            ApplicationContext.preferences.setSaveBooleanField("AUTOTAX_WAS_SHOWED", true)
            val fragment: AutonalogDialogFragment = AutonalogDialogFragment()
            // FragmentManager can throw IllegalStateException after the host has saved its state;
            // the exception is swallowed and no dialog appears.
            try {
                if (fragmentManager != null) {
                    fragment.show(fragmentManager, "autonalog")
                }
            } catch (e: java.lang.IllegalStateException) { }

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        aq.id(R.id.button_close).clicked(View.OnClickListener {
            ApplicationContext.app.analyticsService.send("mytax", "banner", "close")
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        })

        // A tap on the root layout is treated exactly like the close button, with the same
        // analytics event.
        aq.id(R.id.rootLayout).clicked(View.OnClickListener {
            ApplicationContext.app.analyticsService.send("mytax", "banner", "close")
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        })

        // The open button navigates first, then reports the click and dismisses.
        aq.id(R.id.button_open).clicked(View.OnClickListener {
            openAutonalogi()
            ApplicationContext.app.analyticsService.send("mytax", "banner", "click")
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        })
        // This runs on every dialog creation, so a recreated fragment reports the show event
        // again.
        ApplicationContext.app.analyticsService.send("mytax", "banner", "show")
        return dialog
    }

    private fun openAutonalogi() {
        // LAST_TAX_CHECK is reset to 0 even when the host is not a MainActivity; in that case
        // nothing else happens.
        ApplicationContext.preferences.setSaveLongField("LAST_TAX_CHECK", 0)
        if (activity is MainActivity) {
            (activity as MainActivity).showTaxes()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.overlay_autonalog
    }
}
