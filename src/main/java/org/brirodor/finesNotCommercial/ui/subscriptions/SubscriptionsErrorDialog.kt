/*
 * Shows a dialog with a subscription error message, read from preferences or taken from a default
 * string. Closing the dialog also finishes the host activity. The companion's show creates the
 * fragment and shows it, recording, not rethrowing, an IllegalStateException from the fragment
 * transaction.
 */
package org.brirodor.finesNotCommercial.ui.subscriptions

import androidx.viewbinding.ViewBinding
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class SubscriptionsErrorDialog : BaseDialogFragment<ViewBinding>(), DialogInterface.OnClickListener {

    companion object {
        /**
         * Returns null only when manager is null. If show throws IllegalStateException, as
         * FragmentManager does after state is saved, the exception goes to Crashlytics and the
         * unshown instance is still returned.
         */
        fun show(manager: FragmentManager?): SubscriptionsErrorDialog? {
            if (manager != null) {
                val instance = newInstance()

                try {
                    instance.show(manager, "SubscriptionsErrorDialog")
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                return instance
            }

            return null
        }

        private fun newInstance(): SubscriptionsErrorDialog {
            return SubscriptionsErrorDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // When the stored message is empty, the default error string resource is shown instead.
        val error = BaseApplicationContext.preferences.getSaveStringField("PREMIUM_SUBSCRIPTION_ERROR_MESSAGE", "")
        aq.id(R.id.text).text(if (error.isEmpty()) getString(R.string.subscriptions_promo_default_error) else error)

        aq.id(R.id.button_close).button.text = "Ок"
        aq.id(R.id.button_close).clicked {
            // The isShowing check means a repeated tap after dismissal neither dismisses again nor
            // finishes the activity a second time.
            if (dialog?.isShowing == true) {
                dialog.dismiss()
                activity?.finish()
            }
        }

        return dialog
    }

    override fun getLayoutId() = R.layout.dialog_close
    override fun getRootLayoutId() = R.id.rootLayout

    /**
     * Same outcome as the close button: dismiss, then finish the host activity.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity?.finish()
    }

    /**
     * Re-applies margins to questionLayout after the base class handles the orientation change.
     */
    override fun changeOrientationView() {
        super.changeOrientationView()
        changeMargins(aq.id(R.id.questionLayout).view)
    }

}
