/*
 * Shows a form with email, optional ticket number and question fields, and hands a valid set of
 * values to ChatManager's sendQuestionFines. On every start, initQuestionView refills the fields
 * from drafts saved in preferences. It then attaches one TextWatcher per field, which writes each
 * change back to its draft and clears that field's error, and wires the send button. Send trims
 * the three texts, runs validFields, and calls sendQuestion only if every check passes. The
 * completion lambda of sendQuestion empties the ticket and question fields and their drafts.
 */
package org.brirodor.finesNotCommercial.ui.tabMore.help.shtrafy

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

import com.google.android.material.textfield.TextInputLayout

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText
import org.brirodor.finesNotCommercial.ui.tabAccount.help.ChatManager
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants

class SendQuestionFragment : BaseSubFragment() {

    /**
     * Holds the listener added last, so the next initQuestionView call can remove that exact
     * instance before adding a new one instead of stacking watchers on the view.
     */
    private var emailWatcher: TextWatcher? = null
    private var ticketWatcher: TextWatcher? = null
    private var questionWatcher: TextWatcher? = null

    override fun getTitle(): String = BaseApplicationContext.app.getString(R.string.request_question_shtrafy)

    /**
     * Setup runs on every start, not once, so coming back to the fragment reloads the drafts and
     * binds the listeners again.
     */
    override fun onStart() {
        super.onStart()

        initQuestionView()
    }

    private fun initQuestionView() {
        BaseApplicationContext.currentFragment = SendQuestionFragment::class.simpleName

        // Email falls back in order: saved draft, then the last email stored on focus loss, then
        // the profile email, then an empty string. For example, an empty draft, an empty last
        // email and a null profile email leave the field blank.
        var email = BaseApplicationContext.preferences.getSaveStringField("FIELD_QUESTION_EMAIL")
        if (email.isEmpty()) {
            email = BaseApplicationContext.getLastEmail()
        }
        if (email.isEmpty()) {
            email = BaseApplicationContext.userData.email ?: ""
        }
        requireView().findViewById<FixedTextInputEditText>(R.id.email)?.setText(email)

        // The ticket and question fields have no fallback and show whatever their drafts hold.
        requireView().findViewById<FixedTextInputEditText>(R.id.ticket_number)?.setText(
            BaseApplicationContext.preferences.getSaveStringField("FIELD_QUESTION_TICKET"))
        requireView().findViewById<FixedTextInputEditText>(R.id.question)?.setText(
            BaseApplicationContext.preferences.getSaveStringField("FIELD_QUESTION_QUESTION"))

        // Each keystroke is saved as a draft, so the text comes back the next time initQuestionView runs.
        requireView().findViewById<FixedTextInputEditText>(R.id.email)?.removeTextChangedListener(emailWatcher)
        requireView().findViewById<FixedTextInputEditText>(R.id.email)?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_EMAIL", s.toString())

                // The layout is only touched when an error is set, so the first edit after a
                // failed validation removes the mark.
                if (requireView().findViewById<TextInputLayout>(R.id.layoutEmail)?.error != null) {
                    requireView().findViewById<TextInputLayout>(R.id.layoutEmail)?.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        }.also { emailWatcher = it })
        // On focus loss, a non-blank trimmed email is stored through setLastEmail, which feeds the
        // second fallback above. It is stored without validation, and blank input keeps the
        // previous value.
        requireView().findViewById<FixedTextInputEditText>(R.id.email)?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                if (requireView().findViewById<FixedTextInputEditText>(R.id.email)?.text?.toString()?.trim().isNullOrEmpty().not()) {
                    BaseApplicationContext.setLastEmail(requireView().findViewById<FixedTextInputEditText>(R.id.email)?.text?.toString()?.trim())
                }
            }
        }
        requireView().findViewById<FixedTextInputEditText>(R.id.ticket_number)?.removeTextChangedListener(ticketWatcher)
        requireView().findViewById<FixedTextInputEditText>(R.id.ticket_number)?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_TICKET", s.toString())

                if (requireView().findViewById<TextInputLayout>(R.id.layoutTicketNumber)?.error != null) {
                    requireView().findViewById<TextInputLayout>(R.id.layoutTicketNumber)?.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        }.also { ticketWatcher = it })
        requireView().findViewById<FixedTextInputEditText>(R.id.question)?.removeTextChangedListener(questionWatcher)
        requireView().findViewById<FixedTextInputEditText>(R.id.question)?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_QUESTION", s.toString())

                if (requireView().findViewById<TextInputLayout>(R.id.layoutQuestion)?.error != null) {
                    requireView().findViewById<TextInputLayout>(R.id.layoutQuestion)?.error = null
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        }.also { questionWatcher = it })

        requireView().findViewById<Button>(R.id.send)?.setOnClickListener {
            // Each value is trimmed, and a missing view becomes an empty string, so validFields
            // always receives non-null text.
            val email = requireView().findViewById<FixedTextInputEditText>(R.id.email)?.text?.toString()?.trim() ?: ""
            val ticketNumber = requireView().findViewById<FixedTextInputEditText>(R.id.ticket_number)?.text?.toString()?.trim() ?: ""
            val question = requireView().findViewById<FixedTextInputEditText>(R.id.question)?.text?.toString()?.trim() ?: ""

            if (validFields(email, ticketNumber, question)) {
                sendQuestion(email, ticketNumber, question)
            }
        }
    }

    // A blank error text only marks the field as invalid.
    private fun validFields(email: String, ticketNumber: String, question: String): Boolean {
        // All three checks run even after one fails, so every invalid field is marked at once.
        var isValid = true

        // The whole email must match PATTERN_EMAIL, and an empty string is checked like any other.
        if (!Constants.PATTERN_EMAIL.matcher(email).matches()) {
            isValid = false
            requireView().findViewById<TextInputLayout>(R.id.layoutEmail)?.error = " "
        }
        // The ticket number is optional: empty passes, otherwise the whole value must match
        // PATTERN_PROTOCOL.
        if (ticketNumber.isNotEmpty()) {
            if (!Constants.PATTERN_PROTOCOL.matcher(ticketNumber).matches()) {
                isValid = false
                requireView().findViewById<TextInputLayout>(R.id.layoutTicketNumber)?.error = " "
            }
        }
        // The question is already trimmed, so whitespace-only input fails here.
        if (question.isEmpty()) {
            isValid = false
            requireView().findViewById<TextInputLayout>(R.id.layoutQuestion)?.error = " "
        }
        return isValid
    }

    private fun sendQuestion(email: String, ticketNumber: String, question: String) {
        // clearFields runs only when ChatManager invokes this trailing lambda, and this method
        // adds no handling of its own for a send that does not complete.
        ChatManager.client().sendQuestionFines(this, email, ticketNumber, question) {
            clearFields()
        }
    }

    /**
     * The email field and its draft are kept, so the next question starts with the same address.
     * Setting the texts to empty also fires the attached watchers, which store empty drafts before
     * the null writes below.
     */
    private fun clearFields() {
        requireView().findViewById<FixedTextInputEditText>(R.id.ticket_number)?.setText("")
        requireView().findViewById<FixedTextInputEditText>(R.id.question)?.setText("")
        BaseApplicationContext.preferences.setSaveStringField("FIELD_NAME", null)
        BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_TICKET", null)
        BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_QUESTION", null)
    }

    /**
     * Every view lookup in this class uses ?., so a layout lacking one of these ids skips that
     * step instead of throwing. requireView itself still throws if the fragment has no view.
     */
    override fun getViewId(): Int = R.layout.fragment_send_shtrafy_question
}
