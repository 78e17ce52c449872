/*
 * A bottom sheet that asks the user to turn notifications back on. The approve button logs
 * "settings", opens the system push settings and closes. The cancel button logs "cancel" and
 * closes. The binding exists only while the sheet's view does.
 */
package org.brirodor.finesNotCommercial.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.DialogPushEnablingBinding
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.NotificationHelper

/**
 * Shown when the system blocks the app's notifications: leads to the system notification
 * settings, where only the user can turn them back on.
 */
class PushReactivationBottomDialog : BottomSheetDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView. The binding getter throws outside that
     * span.
     */
    private var _binding: DialogPushEnablingBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogPushEnablingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(R.string.push_activation_title)
        binding.notice.setText(R.string.push_activation_notice)
        binding.buttonApprove.setText(R.string.push_activation_button)
        // Logs the choice first, opens the settings only when the sheet is still attached to an
        // activity, and closes even after the state is saved.
        binding.buttonApprove.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("push", "reactivation", "settings")
            activity?.let { NotificationHelper.launchPushSettings(it) }
            dismissAllowingStateLoss()
        }
        binding.buttonCancel.setOnClickListener {
            BaseApplicationContext.app.analyticsService.send("push", "reactivation", "cancel")
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding, so the fragment does not hold the view hierarchy after its view
        // is destroyed.
        _binding = null
    }

    companion object {
        fun newInstance() = PushReactivationBottomDialog()
    }
}
