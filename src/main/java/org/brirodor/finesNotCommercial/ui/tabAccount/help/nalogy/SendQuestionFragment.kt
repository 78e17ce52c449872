/*
 * Runs a form that sends a question with an email, an optional ticket number and the question
 * text. Every edit to a field is saved at once as a draft in preferences, under keys ending in
 * POSTFIX_NALOG. initView restores those drafts, so an unfinished question survives leaving the
 * screen. The email is prefilled from its draft, then from the app-wide lastEmail, then from the
 * account email. Send trims the three values, checks them, and passes them to ChatManager with a
 * callback that clears the form.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.help.nalogy

import android.text.Editable
import android.text.TextWatcher
import androidx.compose.runtime.internal.StabilityInferred
import org.brirodor.finesNotCommercial.databinding.FragmentSendNalogyQuestionBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants

@StabilityInferred(parameters = 0)
class SendQuestionFragment : BaseFragment<FragmentSendNalogyQuestionBinding>() {

    /**
     * setText("") fires the ticket and question watchers, which save empty strings; the null
     * writes that follow then replace those drafts. The email field and its draft are left as they
     * are.
     */
    private fun clearFields() {
        with(binding) {
            ticketNumber.setText("")
            question.setText("")
            BaseApplicationContext.preferences.setSaveStringField(
                "FIELD_NAME" + POSTFIX_NALOG,
                null
            )
            BaseApplicationContext.preferences.setSaveStringField(
                "FIELD_QUESTION_TICKET" + POSTFIX_NALOG,
                null
            )
            BaseApplicationContext.preferences.setSaveStringField(
                "FIELD_QUESTION_QUESTION" + POSTFIX_NALOG,
                null
            )
        }
    }

    private fun sendQuestion(email: String, ticketNumber: String, question: String) {
        // The trailing lambda is the callback handed to ChatManager, and it clears the ticket and
        // question fields.
        ChatManager.client().sendQuestionNalogi(this, email, ticketNumber, question) {
            clearFields()
        }
    }

    /**
     * Every check runs without stopping at the first failure, so all bad fields are marked at
     * once. A one-space error gives the field its error state with no visible message.
     */
    private fun validFields(email: String, ticketNumber: String, question: String): Boolean {
        var result = true

        with(binding) {
            if (!Constants.PATTERN_EMAIL.matcher(email).matches()) {
                layoutEmail.error = " "
                result = false
            }

            // An empty ticket number passes, but one that is not empty must match
            // PATTERN_PROTOCOL.
            if (ticketNumber.isNotEmpty() && !Constants.PATTERN_PROTOCOL.matcher(ticketNumber).matches()) {
                layoutTicketNumber.error = " "
                result = false
            }

            // The values arrive trimmed, so a question of only spaces counts as empty and fails.
            if (question.isEmpty()) {
                layoutQuestion.error = " "
                result = false
            }
        }

        return result
    }

    override fun initView() {
        with(binding) {
            actionBar.setOnBackClickListener { handleOnBackPressed(activity) }

            with(BaseApplicationContext) {
                currentFragment = SendQuestionFragment::class.simpleName

                val email =
                    preferences.getSaveStringField("FIELD_QUESTION_EMAIL" + POSTFIX_NALOG)
                        .ifEmpty {
                            lastEmail
                        }.ifEmpty {
                            userData.email ?: ""
                        }

                // setText fires the email watcher added below only on later edits. The watcher is
                // attached after this, so the prefill itself is not saved as a draft.
                this@SendQuestionFragment.binding.email.setText(email)
                this@SendQuestionFragment.binding.ticketNumber.setText(preferences.getSaveStringField("FIELD_QUESTION_TICKET" + POSTFIX_NALOG))
                this@SendQuestionFragment.binding.question.setText(preferences.getSaveStringField("FIELD_QUESTION_QUESTION" + POSTFIX_NALOG))
            }

            this@SendQuestionFragment.binding.email.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Saves the raw, untrimmed text on each keystroke and clears the error mark as
                // soon as the user edits the field.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    BaseApplicationContext.preferences.setSaveStringField(
                        "FIELD_QUESTION_EMAIL" + POSTFIX_NALOG,
                        s.toString()
                    )

                    if (layoutEmail.error != null) {
                        layoutEmail.error = null
                    }
                }
            })

            // When the field loses focus with a non-blank value, the trimmed email becomes the
            // app-wide lastEmail. That value is the fallback used for prefilling.
            this@SendQuestionFragment.binding.email.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus && this@SendQuestionFragment.binding.email.text?.toString()?.trim()
                        ?.isNotEmpty() == true
                ) {
                    BaseApplicationContext.lastEmail =
                        this@SendQuestionFragment.binding.email.text?.toString()?.trim() ?: ""
                }
            }

            ticketNumber.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    BaseApplicationContext.preferences.setSaveStringField(
                        "FIELD_QUESTION_TICKET" + POSTFIX_NALOG,
                        s.toString()
                    )

                    if (layoutTicketNumber.error != null) {
                        layoutTicketNumber.error = null
                    }
                }
            })

            question.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    BaseApplicationContext.preferences.setSaveStringField(
                        "FIELD_QUESTION_QUESTION" + POSTFIX_NALOG,
                        s.toString()
                    )
                    if (layoutQuestion.error != null) {
                        layoutQuestion.error = null
                    }
                }
            })

            send.setOnClickListener {
                // The checks and the send use trimmed values, while the saved drafts keep the text
                // exactly as typed.
                val email = email.text?.toString()?.trim() ?: ""
                val ticketNumber = ticketNumber.text?.toString()?.trim() ?: ""
                val question = question.text?.toString()?.trim() ?: ""

                if (validFields(email, ticketNumber, question)) {
                    sendQuestion(email, ticketNumber, question)
                }
            }
        }
    }

    companion object {
        /**
         * Appended to every preference key this screen reads or writes.
         */
        private const val POSTFIX_NALOG = "POSTFIX_NALOG"
    }
}
