/*
 * Shows a rating dialog and acts on the user's star choice. Five stars records a positive rating
 * and opens the review link. Four stars reveals a comment form with a softer hint, and any other
 * rating reveals the negative comment form. The send button validates rating, email and message,
 * then posts them through the question service. The view fields are set in onCreateDialog, so
 * later methods assume it has run, and every exit path goes through hide.
 */
package org.brirodor.finesNotCommercial.ui.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.View.OnFocusChangeListener
import android.widget.EditText
import android.widget.RatingBar
import android.widget.RatingBar.OnRatingBarChangeListener

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.textfield.TextInputLayout

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import androidx.viewbinding.ViewBinding
import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class RateDialogFragment : BaseDialogFragment<ViewBinding>() {
    /**
     * Assigned only by the second show overload, and only after show() has been called. While it
     * is null, hide just dismisses.
     */
    private var hideListener: DialogInterface.OnClickListener? = null
    private var messageLayout: TextInputLayout? = null
    private var emailText: EditText? = null
    private var messageText: EditText? = null
    override fun getLayoutId(): Int = R.layout.dialog_rate
    override fun getRootLayoutId(): Int = R.id.rootLayout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Moves focus onto the clear_focus view. The email field's listener below saves a value
        // only when that field loses focus.
        aq.id(R.id.clear_focus).view.requestFocus()
        aq.id(R.id.btnClose).clicked {
            ApplicationContext.app.analyticsService.send("rate", "close", null)
            // Closing also counts as rated. openLink and sendEmail set the same flag.
            ApplicationContext.preferences.setSaveBooleanField("IS_RATED_FOR_190", true)
            hide()
        }
        aq.id(R.id.send).clicked { v: View? -> sendNegative() }
        // Only changes made by the user act. The checks use exact equality, so 4.5 or 3 stars fall
        // to the negative form.
        aq.id(R.id.ratingBar).ratingBar.onRatingBarChangeListener = OnRatingBarChangeListener { ratingBar: RatingBar?, rating: Float, fromUser: Boolean ->
            if (fromUser) {
                if (rating == 5f) {
                    ApplicationContext.preferences.setSaveBooleanField("IS_POSITIVE_RATED_FOR_190", true)
                    ApplicationContext.app.analyticsService.send("rate", "vote", "5")
                    openLink()
                }
                else if (rating == 4f) {
                    ApplicationContext.preferences.setSaveBooleanField("IS_POSITIVE_RATED_FOR_190", true)
                    showNormal()
                } else {
                    showNegative()
                }
            }
        }
        emailText = aq.id(R.id.tvEmail).editText
        // On blur, stores the trimmed email app-wide. A blank value never overwrites the
        // previously saved one.
        emailText?.onFocusChangeListener = OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (!hasFocus) {
                val lastEmail = emailText?.text?.toString()?.trim { it <= ' ' }
                if (!lastEmail.isNullOrEmpty()) {
                    ApplicationContext.lastEmail = lastEmail
                }
            }
        }
        // Prefers the email typed earlier in this process and falls back to the account email when
        // none is saved.
        if (ApplicationContext.lastEmail.isEmpty()) {
            emailText?.setText(ApplicationContext.userData.email)
        } else {
            emailText?.setText(ApplicationContext.lastEmail)
        }
        // Safe casts leave these fields null if the views are other types, and every later use is
        // null-tolerant.
        messageLayout = aq.id(R.id.layoutMessage).view as? TextInputLayout
        messageText = aq.id(R.id.tvMessage).view as? EditText
        return dialog
    }

    override fun handleOutsideTouch() {
        super.handleOutsideTouch()
        Helper.hideKeyboard(emailText)
        Helper.hideKeyboard(messageText)
    }

    /**
     * Clearing focus first fires the email blur listener, so the typed address is saved before
     * dismissal. The listener is always told BUTTON_POSITIVE, whichever path closed the dialog.
     */
    override fun hide() {
        emailText?.clearFocus()
        messageText?.clearFocus()
        dismiss()
        if (hideListener != null) {
            hideListener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        }
    }

    private fun sendNegative() {
        if (validateField()) {
            sendEmail()
        }
    }

    /**
     * Disables the bar so the choice is final. It reuses the negative title view with the normal
     * text and swaps in the normal hint.
     */
    private fun showNormal() {
        aq.id(R.id.ratingBar).enabled(false)
        aq.id(R.id.tvRateAppNegativeTitle).text(R.string.rate_app_normal_title).visible()
        aq.id(R.id.tvRateAppCommentIfNeeded).visible()
        aq.id(R.id.layoutMessage).visible()
        messageLayout?.hint = ApplicationContext.app.getString(R.string.rate_normal_hint)
        aq.id(R.id.send).visible()
    }

    /**
     * Keeps the layout's default title text and hint.
     */
    private fun showNegative() {
        aq.id(R.id.ratingBar).enabled(false)
        aq.id(R.id.tvRateAppNegativeTitle).visible()
        aq.id(R.id.tvRateAppCommentIfNeeded).visible()
        aq.id(R.id.layoutMessage).visible()
        aq.id(R.id.send).visible()
    }

    private fun openLink() {
        ApplicationContext.preferences.setSaveBooleanField("IS_RATED_FOR_190", true)
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(ApplicationContext.variablesData.review_app_link))
        // If the fragment has no activity, nothing is launched, but the flag is already set and
        // the dialog still hides.
        activity?.startActivity(intent)
        hide()
    }

    private fun sendEmail() {
        // Truncates the rating, so 3.5 stars is sent as 3.
        val rating = aq.id(R.id.ratingBar).ratingBar.rating.toInt()
        val email = emailText?.text?.toString() ?: ""
        val message = messageText?.text?.toString() ?: ""
        ApplicationContext.app.analyticsService.send("rate", "vote", rating.toString())
        // Fire-and-forget: both callbacks are empty and the dialog hides without waiting. The
        // rated flag is set whatever the result.
        Services.shtrafyService.sendQuestion(String.format(Constants.LOCALE_RU,
            "Оценка приложения (оценка:%d)", rating), email,
            null, message, object : FragmentServiceCallback<Void?>(this) {
                override fun error(message: String) {}
                override fun success(data: Void?) {}
            })
        hide()

        ApplicationContext.preferences.setSaveBooleanField("IS_RATED_FOR_190", true)
    }

    /**
     * Checks run in order, and each later check needs isOk, so only the first failure shows a
     * toast. A 0.5 rating truncates to 0 and fails the first check.
     */
    private fun validateField(): Boolean {
        val ratingValue = aq.id(R.id.ratingBar).ratingBar.rating.toInt()
        var isOk = true
        if (ratingValue == 0) {
            Helper.showToast(R.string.need_select_rating)
            isOk = false
        }
        // Trimming drops every char up to a space, so whitespace-only input counts as empty.
        if (aq.id(R.id.tvEmail).text.toString().trim { it <= ' ' }.isEmpty() && isOk) {
            Helper.showToast(R.string.need_enter_email)
            isOk = false
        }
        if (aq.id(R.id.tvMessage).text.toString().trim { it <= ' ' }.isEmpty() && isOk) {
            Helper.showToast(R.string.need_enter_message)
            isOk = false
        }
        return isOk
    }

    override fun changeOrientationView() {
        super.changeOrientationView()
        // Also re-applies margins to the comment form container after rotation.
        changeMargins(aq.id(R.id.negativeLayout).view)
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager?) {
            // The show event is logged even when fragmentManager is null and nothing appears.
            ApplicationContext.app.analyticsService.send("rate", "show", null)
            if (fragmentManager != null) {
                val rateDialog = RateDialogFragment()
                // Adds the dialog on the back stack with commitAllowingStateLoss, so a call made
                // after state save does not throw.
                fragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(rateDialog, "rate")
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }
        }

        @JvmStatic
        fun show(fragmentManager: FragmentManager?, hideListener: DialogInterface.OnClickListener) {
            ApplicationContext.app.analyticsService.send("rate", "show", null)
            if (fragmentManager != null) {
                val rateDialog = RateDialogFragment()
                // An IllegalStateException from show is swallowed. The listener is still attached
                // to the instance afterwards.
                try {
                    rateDialog.show(fragmentManager, "rate")
                } catch (ignored: IllegalStateException) {
                }
                rateDialog.hideListener = hideListener
            }
        }
    }
}
