/*
 * Hosts the Compose create-or-login content inside a dialog fragment and routes its three actions
 * to caller-supplied callbacks. The dialog is dismissed before the create and login callbacks run,
 * but only after the close callback runs. onCreateDialog gives the window's status bar light-style
 * icons and a solid background color.
 */
package org.brirodor.finesNotCommercial.ui.account.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.CreateOrLoginDialogBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment

class CreateOrLoginDialog(
    val initialEmail: String,
    var onCreateClick: (String) -> Unit,
    var onLoginClick: (email: String) -> Unit = {},
    var onCloseClick: () -> Unit = {},
) : BaseDialogFragment<CreateOrLoginDialogBinding>() {
    private var email: String = initialEmail

    override fun initView() {
        // The content starts from initialEmail; the email handed to the create and login callbacks
        // is whatever the composable passes back.
        binding.composeView.setContent {
            CreateOrLoginContent(
                initialEmail,
                onCloseDialog = {
                    onCloseClick()
                    dismiss()
                },
                onCreateAccount = {
                    dismiss()
                    onCreateClick(it)
                },
                onLogin = {
                    dismiss()
                    onLoginClick(it)
                },
            )
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.decorView?.apply {
            systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        dialog.window?.apply {
            // Translucent status is cleared and system-bar background drawing enabled so that the
            // statusBarColor below takes effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(
                requireContext(),
                R.color.onboarding_dialog_background,
            )
        }

        return dialog
    }

}
