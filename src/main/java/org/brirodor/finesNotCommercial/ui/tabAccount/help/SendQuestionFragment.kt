/*
 * Shows a form for sending a question with an email, an optional number and a message, adapting
 * its texts and button style to one of three postfix values. The postfix is set by the companion
 * factories and survives recreation through the saved instance state. It is appended to every
 * preference key, so each form kind keeps its own draft. initView restores the draft, then
 * attaches watchers that write every edit back to preferences. The send button validates the
 * trimmed fields and passes them to ChatManager, whose completion lambda clears the draft and
 * leaves the screen, while the scroll view is padded by the keyboard height.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.help

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentSendShtrafyQuestionBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants

class SendQuestionFragment : BaseFragment<FragmentSendShtrafyQuestionBinding>() {
    companion object {
        const val POSTFIX_SHTRAFY = "POSTFIX_SHTRAFY"
        const val POSTFIX_NALOGY = "POSTFIX_NALOGY"
        const val POSTFIX_ROADS = "POSTFIX_ROADS"
        private const val KEY_POSTFIX = "KEY_POSTFIX"

        private fun newInstanceWithPostfix(postfix: String): SendQuestionFragment {
            // The postfix is set on the instance, not in the arguments Bundle, so keeping it
            // across recreation depends on onSaveInstanceState and onCreate.
            return SendQuestionFragment().apply { setPostfix(postfix) }
        }

        fun newInstanceForNalogy() =
            newInstanceWithPostfix(POSTFIX_NALOGY)

        fun newInstanceForRoads() =
            newInstanceWithPostfix(POSTFIX_ROADS)

        fun newInstanceForShtrafy() =
            newInstanceWithPostfix(POSTFIX_SHTRAFY)
    }
    /**
     * A fragment recreated by the system with no saved postfix keeps this default,
     * POSTFIX_SHTRAFY.
     */
    private var postfix: String = POSTFIX_SHTRAFY

    fun setPostfix(postfix: String) {
        this.postfix = postfix
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the value written in onSaveInstanceState, so the title, hints and preference
        // keys match the form the user had open before recreation.
        savedInstanceState?.getString(KEY_POSTFIX)?.let { postfix = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_POSTFIX, postfix)
    }

    private fun clearFields() {
        with(binding) {
            ticketNumber.setText("")
            question.setText("")
        }
        // The email draft is not cleared here, so the address stays prefilled for the next
        // question.
        BaseApplicationContext.preferences.setSaveStringField("FIELD_NAME" + postfix, null)
        BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_TICKET" + postfix, null)
        BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_QUESTION" + postfix, null)
    }

    private fun sendQuestion(email: String, number: String, message: String) {
        // A postfix other than the three constants sends nothing. Each lambda runs only when
        // ChatManager invokes it; it clears the draft and closes the form.
        when (postfix){
            POSTFIX_SHTRAFY -> {
                ChatManager.client().sendQuestionFines(fragment = this, email, number, message) {
                    clearFields()
                    handleOnBackPressed(activity)
                }
            }
            POSTFIX_NALOGY -> {
                ChatManager.client().sendQuestionNalogi(fragment = this, email, number, message) {
                    clearFields()
                    handleOnBackPressed(activity)
                }
            }
            POSTFIX_ROADS -> {
                ChatManager.client().sendQuestionFines(fragment = this, email, number, message) {
                    clearFields()
                    handleOnBackPressed(activity)
                }
            }
        }
    }

    private fun setupUIByPostfix() {
        // An unknown postfix leaves the title, hint, message and button as the layout defines
        // them.
        when(postfix){
            POSTFIX_SHTRAFY ->{
                binding.actionBar.setTitle(getString(R.string.request_question_shtrafy))
                binding.layoutTicketNumber.hint = getString(R.string.fine_protocol_number)
                binding.messageTextView.text = getString(R.string.question_form_message1)
                binding.send.setBackgroundResource(R.drawable.button_common_without_corner)
            }

            POSTFIX_NALOGY ->{
                binding.actionBar.setTitle(getString(R.string.request_question_nalogy))
                binding.layoutTicketNumber.hint = getString(R.string.uin_or_inn)
                binding.messageTextView.text = getString(R.string.question_form_message1_nalogy)
                binding.send.setBackgroundResource(R.drawable.button_blue_without_corner)
            }

            POSTFIX_ROADS ->{
                binding.actionBar.setTitle("Задать вопрос о проездах")
                binding.layoutTicketNumber.hint = "Номер УИН"
                binding.messageTextView.text = " Задать вопрос о проездах"
                binding.messageTextView.text = "Если вопрос касается конкретного проезда, укажите его УИН."
                binding.send.setBackgroundResource(R.drawable.button_common_without_corner)
            }
        }
    }

    private fun validFields(email: String, number: String, message: String): Boolean {
        // Every check runs even after one fails, so all invalid fields are flagged at once. The
        // error is a single space, which marks the field without showing message text.
        var isValid = true
        with(binding) {
            //Проверка адреса эл. почты
            if (!Constants.PATTERN_EMAIL.matcher(email).matches()) {
                layoutEmail.error = " "
                isValid = false
            }

            //Проверка номера протокола
            if (number.isNotEmpty() && !Constants.PATTERN_PROTOCOL.matcher(number).matches()) {
                layoutTicketNumber.error = " "
                isValid = false
            }

            if (message.isEmpty()) {
                layoutQuestion.error = " "
                isValid = false
            }
        }

        return isValid
    }

    override fun initView() {
        BaseApplicationContext.currentFragment = SendQuestionFragment::class.simpleName
        with(binding) {
            actionBar.setOnBackClickListener { handleOnBackPressed(activity) }
        }
        setupUIByPostfix()

        //Email
        var email = BaseApplicationContext.preferences.getSaveStringField("FIELD_QUESTION_EMAIL" + postfix)
        // The fallback order is the saved draft for this postfix, then
        // BaseApplicationContext.lastEmail, then the profile email, then an empty string. For
        // example, with no draft and no last email, the user's profile email is shown.
        if (email.isEmpty()) {
            email = BaseApplicationContext.lastEmail
        }
        if (email.isEmpty()) {
            email = BaseApplicationContext.userData.email ?: ""
        }
        binding.email.setText(email)

        //Протокол
        binding.ticketNumber.setText(BaseApplicationContext.preferences.getSaveStringField("FIELD_QUESTION_TICKET" + postfix))

        //Вопрос
        binding.question.setText(BaseApplicationContext.preferences.getSaveStringField("FIELD_QUESTION_QUESTION" + postfix))

        //Слушатели изменения полей
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            // Values are restored with setText before the watchers are attached, so restoring does
            // not write them back. From here on, each change stores the whole current text under
            // this form's key and removes any error shown on the field.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_EMAIL" + postfix, charSequence.toString())
                if (binding.layoutEmail.error != null) {
                    binding.layoutEmail.error = null
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.email.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Only a non-blank trimmed address becomes lastEmail when the field loses focus.
                // initView then uses lastEmail as the fallback for any postfix without an email
                // draft.
                if (!binding.email.text?.toString()?.trim().isNullOrEmpty()) {
                    BaseApplicationContext.setLastEmail(binding.email.text?.toString()?.trim())
                }
            }
        }

        binding.ticketNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_TICKET" + postfix, charSequence.toString())
                if (binding.layoutTicketNumber.error != null) {
                    binding.layoutTicketNumber.error = null
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.question.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_QUESTION" + postfix, charSequence.toString())
                if (binding.layoutQuestion.error != null) {
                    binding.layoutQuestion.error = null
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        //Клик кнопки отправки формы
        binding.send.setOnClickListener {
            // Fields are trimmed before both validation and sending, so whitespace-only input
            // counts as empty and fails the message check.
            val emailField = binding.email.text?.toString()?.trim() ?: ""
            val numberField = binding.ticketNumber.text?.toString()?.trim() ?: ""
            val questionField = binding.question.text?.toString()?.trim() ?: ""
            if (validFields(emailField, numberField, questionField))
                sendQuestion(emailField, numberField, questionField)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the bottom padding to the keyboard inset height, which is 0 when the keyboard is
        // hidden, replacing any bottom padding from the layout. Returning the insets unchanged
        // passes them on to the scroll view's children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView) { v, insets ->

            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInsets.bottom)
            insets
        }
    }
}
