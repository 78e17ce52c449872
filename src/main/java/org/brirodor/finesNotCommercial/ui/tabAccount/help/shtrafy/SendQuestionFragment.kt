/*
 * Runs a form where the user sends a question about fines with an email, an optional ticket number
 * and the question text. initView restores the three fields from saved preferences, then installs
 * text watchers that save each edit and clear that field's error. Tapping send trims the three
 * values and runs validFields. Only if it passes does sendQuestion hand them to ChatManager, whose
 * callback runs clearFields.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.help.shtrafy

import android.text.Editable
import android.text.TextWatcher
import androidx.compose.runtime.internal.StabilityInferred
import org.brirodor.finesNotCommercial.databinding.FragmentSendShtrafyQuestionBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants

@StabilityInferred(parameters = 0)
class SendQuestionFragment : BaseFragment<FragmentSendShtrafyQuestionBinding>() {

    /**
     * The email field and its saved key are not touched here, so the next question keeps the same
     * address.
     */
    private fun clearFields() {
        binding.ticketNumber.setText("")
        binding.question.setText("")
        // The setText calls above already fire the watchers, which store empty strings; these
        // calls then set the keys to null.
        BaseApplicationContext.getPreferences().setSaveStringField("FIELD_NAME", null)
        BaseApplicationContext.getPreferences()
            .setSaveStringField("FIELD_QUESTION_TICKET", null)
        BaseApplicationContext.getPreferences()
            .setSaveStringField("FIELD_QUESTION_QUESTION", null)
    }

    private fun sendQuestion(email: String, number: String, message: String) {
        // Fields are cleared only from the trailing lambda passed to sendQuestionFines, not as
        // soon as this call returns.
        ChatManager.client().sendQuestionFines(
            this,
            email,
            number,
            message
        ) { clearFields() }
    }

    /**
     * Every check runs instead of returning at the first failure, so all bad fields are marked at
     * once. A single-space error puts the layout in its error state without readable message text.
     */
    private fun validFields(email: String, number: String, message: String): Boolean {
        var valid = true
        if (!Constants.PATTERN_EMAIL.matcher(email).matches()) {
            binding.layoutEmail.error = " "
            valid = false
        }
        // The ticket number is optional, so it is only checked when entered
        if (number.isNotEmpty()) {
            if (!Constants.PATTERN_PROTOCOL.matcher(number).matches()) {
                binding.layoutTicketNumber.error = " "
                valid = false
            }
        }
        // The caller trims the text first, so a question of only spaces also fails here.
        if (message.isEmpty()) {
            binding.layoutQuestion.error = " "
            valid = false
        }
        return valid
    }

    override fun initView() {
        BaseApplicationContext.setCurrentFragment(SendQuestionFragment::class.simpleName)

        with(binding) {
            actionBar.setOnBackClickListener { handleOnBackPressed(activity) }
            val lastEmail = BaseApplicationContext.getPreferences().getSaveStringField("FIELD_QUESTION_EMAIL")
            email.setText(lastEmail.ifEmpty { BaseApplicationContext.getLastEmail() }.ifEmpty { BaseApplicationContext.getUserData().email ?: "" })
            ticketNumber.setText(BaseApplicationContext.getPreferences().getSaveStringField("FIELD_QUESTION_TICKET"))
            question.setText(BaseApplicationContext.getPreferences().getSaveStringField("FIELD_QUESTION_QUESTION"))

            // The watchers are added after the fields are restored, so restoring does not write
            // the same values back.
            email.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    BaseApplicationContext.getPreferences().setSaveStringField("FIELD_QUESTION_EMAIL", s.toString())
                    // The error is cleared on the first edit after a failed validation, and later
                    // edits skip the setter.
                    if (layoutEmail.error != null) layoutEmail.error = null
                }
                override fun afterTextChanged(s: Editable) {}
            })
            // On losing focus, a non-blank trimmed address becomes the last email, which the
            // fallback in initView reads.
            email.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) email.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { BaseApplicationContext.setLastEmail(it) }
            }

            ticketNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    BaseApplicationContext.getPreferences().setSaveStringField("FIELD_QUESTION_TICKET", s.toString())
                    if (layoutTicketNumber.error != null) layoutTicketNumber.error = null
                }
                override fun afterTextChanged(s: Editable) {}
            })

            question.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    BaseApplicationContext.getPreferences().setSaveStringField("FIELD_QUESTION_QUESTION", s.toString())
                    if (layoutQuestion.error != null) layoutQuestion.error = null
                }
                override fun afterTextChanged(s: Editable) {}
            })

            send.setOnClickListener {
                // Null text becomes "" and surrounding spaces are dropped, so validation and
                // sending see the same strings.
                val emailStr = email.text?.toString()?.trim().orEmpty()
                val ticketNumberStr = ticketNumber.text?.toString()?.trim().orEmpty()
                val questionStr = question.text?.toString()?.trim().orEmpty()
                if (validFields(emailStr, ticketNumberStr, questionStr)) sendQuestion(emailStr, ticketNumberStr, questionStr)
            }
        }
    }
}
