/*
 * Shows a list of help questions and answers, followed by one extra row holding a form where the
 * user sends their own question. getView builds a collapsible answer row for each QuestionData
 * position and a collapsible form row for the last position, and a QuestionHolder binds each row.
 * The form restores its fields from saved preferences and saves them back on every keystroke.
 * Tapping send validates the fields, shows a wait dialog and submits through the Zendesk request
 * provider first. If Zendesk reports an error, the adapter-wide flag switches to the app's own
 * service and the same method sends again.
 */
package org.brirodor.finesNotCommercial.ui.help

import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import com.androidquery.AQuery
import com.google.android.material.textfield.TextInputLayout
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.model.request.CreateRequest
import com.zendesk.sdk.network.RequestProvider
import com.zendesk.sdk.network.impl.ZendeskConfig
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.QuestionData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.ui.other.CollapsibleTextView
import org.brirodor.finesNotCommercial.ui.other.CollapsibleView
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The fragment supplies the layout inflater and owns the app-service callback, and scrollView is
 * handed to every collapsible row so it can work with the enclosing scroll.
 */
class QuestionsAdapter(private val fragment: Fragment?,
                       qustions: List<QuestionData>?, private val scrollView: ScrollView?) : BaseAdapter() {
    /**
     * Never null after init: a null list passed to the constructor becomes an empty list.
     */
    private var qustions: List<QuestionData>
    private val inflater: LayoutInflater?
    private val mRequestProvider: RequestProvider
    /**
     * Starts true and is set to false after a Zendesk error, so later sends from any holder of
     * this adapter use the app service. Nothing in this adapter sets it back to true.
     */
    var mNeedZendesk = true

    /**
     * One extra row for the question form, so 3 questions give a count of 4: positions 0 to 2 are
     * answers and position 3 is the form.
     */
    override fun getCount(): Int {
        return qustions.size + 1
    }

    /**
     * Expects a position below qustions.size, and getView calls it only for those positions.
     */
    override fun getItem(position: Int): Any {
        return qustions[position]
    }

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // Each call inflates a fresh row instead of reusing convertView, so an answer layout is
        // never rebound as the form or the other way round.
        var convertView = convertView
        if (position < qustions.size) {
            // inflater is null when the fragment or its activity was null at construction, and
            // then this returns null.
            convertView = inflater?.inflate(R.layout.item_question, parent, false)
            val h = QuestionHolder(convertView)
            h.init(getItem(position) as QuestionData)
        } else {
            convertView = inflater?.inflate(R.layout.item_question_form, parent, false)
            val h = QuestionHolder(convertView)
            // The form body is inflated separately and handed to the holder, which places it
            // inside the collapsible wrapper.
            h.initQuestion(inflater?.inflate(R.layout.view_question_form, parent, false))
        }
        return convertView
    }

    /**
     * Binds one row through an AQuery rooted at the row view. For the form row it also keeps the
     * EditTexts and their TextInputLayouts, which stay null until initFields runs.
     */
    inner class QuestionHolder(view: View?) {
        private val aq: AQuery
        private var ticketNumber: EditText? = null
        private var question: EditText? = null
        private var name: EditText? = null
        var email: EditText? = null
        var layoutName: TextInputLayout? = null
        var layoutEmail: TextInputLayout? = null
        var layoutTicket: TextInputLayout? = null
        var layoutQuestion: TextInputLayout? = null

        fun init(item: QuestionData) {
            // The safe cast gives null if the view is missing or of another type, and each later
            // step then does nothing.
            val v = aq.id(R.id.questionView).getView() as? CollapsibleTextView
            v?.setTitle(item.question)
            // The answer is stored as HTML and converted by Helper.fromHtml before display.
            v?.setMessage(Helper.fromHtml(item.answer))
            if (scrollView != null && v != null) v.setScrollView(scrollView)
        }

        fun initQuestion(questionForm: View?) {
            val v = aq.id(R.id.questionFormView).getView() as? CollapsibleView
            if(v != null) v.setTitle(
                    ApplicationContext.app.getString(R.string.question_request_your_question))
            if(v != null) v.setIcon(R.mipmap.ic_question_help)
            // If the form failed to inflate, the fields stay null and the send button is never
            // wired.
            if (questionForm != null) {
                if (v != null) v.setCollapsibleView(questionForm)
                initQuestionForm(questionForm)
            }
            if (scrollView != null && v != null) v.setScrollView(scrollView)
        }

        private fun initQuestionForm(questionForm: View) {
            val aqQF = AQuery(questionForm)
            initFields(aqQF)
            aqQF.id(R.id.send).clicked(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Validation runs first, so no dialog is shown and no request is sent while
                    // any field is marked invalid.
                    if (validFields()) {
                        WaitDialogFragment.show(R.string.send_question,
                                ApplicationContext.currentActivity?.supportFragmentManager)
                        // The wait dialog shown above is hidden in the success or error callbacks,
                        // not here.
                        sendQuestion()
                    }
                }
            })
        }

        /**
         * Builds two texts. The app-service description includes the access token, while the
         * Zendesk description leaves it out. The name sent to the app service is the trimmed name,
         * a space and the access token.
         */
        fun sendQuestion() {
            // The trim predicate removes spaces and control characters at both ends.
            val name = (name?.text?.toString()?.trim { it <= ' ' } ?: "") + " " + ApplicationContext.userData.access_token
            val email = email?.text?.toString()?.trim { it <= ' ' } ?: ""
            var protocol: String? = ticketNumber?.text?.toString()?.trim { it <= ' ' }
            // A blank ticket becomes null, and string concatenation then writes it as "protocol
            // null" in both descriptions.
            if (protocol.isNullOrBlank()) protocol = null
            var version = ""
            try {
                // version stays an empty string if the package lookup fails.
                version = ApplicationContext.app.packageManager.getPackageInfo(
                        ApplicationContext.app.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            val description = (question?.text.toString().trim { it <= ' ' }
                    + "\nAndroid " + version + " access_token "
                    + ApplicationContext.userData.access_token + " user_id "
                    + ApplicationContext.userData.uid + " protocol " + protocol
                    )

            if (mNeedZendesk) {
                val identity = AnonymousIdentity.Builder()
                        .withEmailIdentifier(email)
                        .build()

                // The anonymous identity is set on the shared ZendeskConfig before the request is
                // made, so it carries the email from the form.
                ZendeskConfig.INSTANCE.setIdentity(identity)

                // Create the request you want to submit
                val request = CreateRequest()
                request.description = (question?.text.toString().trim { it <= ' ' }
                        + "\nAndroid " + version + " user_id "
                        + ApplicationContext.userData.uid + " protocol " + protocol
                        )
                request.email = email

                var version = ""
                try {
                    version = ApplicationContext.app.packageManager.getPackageInfo(ApplicationContext.app.packageName, 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                request.tags = listOf("android")
                // The subject combines the app version and the user's uid, so the ticket can be
                // matched to a user.
                request.subject =
                        "android: $version, uid: ${ApplicationContext.userData.uid}"

                // Asynchronous request

                mRequestProvider.createRequest(request, object : ZendeskCallback<CreateRequest>() {
                    override fun onSuccess(result: CreateRequest?) {
                        // The same analytics event is sent on both the Zendesk and the app-service
                        // success paths.
                        ApplicationContext.app.analyticsService.send("support", "question", null)

                        WaitDialogFragment.hide()
                        // Empties only the ticket and question fields. The name and email stay for
                        // the next question.
                        clearFields()
                        // The confirmation is shown only while an activity is current.
                        if (ApplicationContext.currentActivity != null) {
                            MessageDialogFragment.show(R.string.send_question_complete_message,
                                    ApplicationContext.currentActivity?.supportFragmentManager)
                            clearFields()
                        }
                    }

                    // On Zendesk failure, resend through the app's own service
                    override fun onError(error: ErrorResponse?) {
                        // Because this flag belongs to the adapter, the recursive call takes the
                        // app-service branch. The wait dialog stays open until that branch's
                        // callback hides it.
                        mNeedZendesk = false
                        sendQuestion()
                    }
                })
            } else {
                // The callback is tied to the fragment passed to the adapter.
                Services.shtrafyService.sendQuestion(name, email, protocol,
                        description, object : FragmentServiceCallback<Void>(fragment) {
                    override fun success(data: Void?) {
                        ApplicationContext.app.analyticsService.send("support", "question", null)

                        WaitDialogFragment.hide()
                        if (ApplicationContext.currentActivity != null) {
                            MessageDialogFragment.show(R.string.send_question_complete_message,
                                    ApplicationContext.currentActivity?.supportFragmentManager)
                            clearFields()
                        }
                    }

                    override fun error(message: String) {
                        WaitDialogFragment.hide()
                        // A retry through repeat calls sendQuestion directly, skipping the
                        // validation and wait dialog that the send button adds.
                        Helper.handleResponseError(message, object : Helper.RepeatListener() {
                            override fun repeat() {
                                sendQuestion()
                            }
                        })
                    }
                })
            }
        }

        /**
         * setText("") fires the TextWatchers, which save empty strings. The next lines then
         * overwrite the ticket and question preferences with null and save the current name. The
         * saved email is left as it is.
         */
        fun clearFields() {
            ticketNumber?.setText("")
            question?.setText("")
            ApplicationContext.preferences.setSaveStringField("FIELD_NAME", name?.text?.toString())
            ApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_TICKET", null)
            ApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_QUESTION", null)
        }

        /**
         * Finds the views, fills them from preferences and only then attaches the watchers, so
         * restoring text does not write back to preferences or clear errors.
         */
        private fun initFields(aqQF: AQuery) {
            layoutName = aqQF.id(R.id.layoutName).getView() as? TextInputLayout
            layoutEmail = aqQF.id(R.id.layoutEmail).getView() as? TextInputLayout
            layoutTicket = aqQF.id(R.id.layoutTicketNumber).getView() as? TextInputLayout
            layoutQuestion = aqQF.id(R.id.layoutQuestion).getView() as? TextInputLayout
            name = aqQF.id(R.id.name).getEditText()
            email = aqQF.id(R.id.email).getEditText()
            ticketNumber = aqQF.id(R.id.ticket_number).getEditText()
            question = aqQF.id(R.id.question).getEditText()
            name?.setText(ApplicationContext.preferences.getSaveStringField("FIELD_NAME"))
            // Email falls back in order: the saved form email, then ApplicationContext.lastEmail,
            // then the account email, and finally an empty string.
            var emailString = ApplicationContext.preferences.getSaveStringField("FIELD_QUESTION_EMAIL")
            if (emailString.length == 0) emailString = ApplicationContext.lastEmail
            if (emailString.length == 0) emailString = ApplicationContext.userData.email ?: ""
            email?.setText(emailString)
            ticketNumber?.setText(ApplicationContext.preferences.getSaveStringField("FIELD_QUESTION_TICKET"))
            question?.setText(ApplicationContext.preferences.getSaveStringField("FIELD_QUESTION_QUESTION"))

            name?.run {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                                   after: Int) {
                    }

                    // Saves every keystroke so the text survives the row being rebuilt, and clears
                    // the error as soon as the user edits the field.
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        ApplicationContext.preferences.setSaveStringField("FIELD_NAME", s.toString())
                        if (layoutName?.error != null) layoutName?.error = null
                    }
                })
            }

            email?.run {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                                   after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        ApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_EMAIL", s.toString())
                        if (layoutEmail?.error != null) layoutEmail?.error = null
                    }
                })

                // When the field loses focus with non-empty text, the trimmed email becomes
                // ApplicationContext.lastEmail, the second fallback used above.
                onFocusChangeListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        if (!hasFocus) {
                            if (!email?.text?.toString()?.trim { it <= ' ' }.isNullOrEmpty()) {
                                ApplicationContext.lastEmail = email?.text?.toString()?.trim { it <= ' ' } ?: ""
                            }
                        }
                    }
                };
            }

            ticketNumber?.run {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                                   after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        ApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_TICKET", s.toString())
                        if (layoutTicket?.error != null) layoutTicket?.error = null
                    }
                })
            }

            question?.run {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                                   after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        ApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_QUESTION", s.toString())
                        if (layoutQuestion?.error != null) layoutQuestion?.error = null
                    }
                })
            }
        }

        /**
         * Checks all four fields without stopping early, so every bad field is marked at once. An
         * error of a single space flags the layout without showing message text.
         */
        fun validFields(): Boolean {
            val nameStr = name?.text?.toString()?.trim { it <= ' ' }
            val emailStr = email?.text?.toString()?.trim { it <= ' ' } ?: ""
            val ticketStr = ticketNumber?.text?.toString()?.trim { it <= ' ' } ?: ""
            val questionStr = question?.text?.toString()?.trim { it <= ' ' }
            var valid = true
            if (nameStr.isNullOrEmpty()) {
                layoutName?.error = " "
                valid = false
            }
            // The whole trimmed email must match Constants.PATTERN_EMAIL.
            if (!Constants.PATTERN_EMAIL.matcher(emailStr).matches()) {
                layoutEmail?.error = " "
                valid = false
            }
            // The ticket is optional: empty passes, and any other value must fully match
            // Constants.PATTERN_PROTOCOL.
            if (ticketStr.isNotEmpty() && !Constants.PATTERN_PROTOCOL.matcher(ticketStr).matches()) {
                layoutTicket?.error = " "
                valid = false
            }
            if (questionStr.isNullOrEmpty()) {
                layoutQuestion?.error = " "
                valid = false
            }
            return valid
        }

        init {
            aq = AQuery(view)
        }
    }

    init {
        // Taken once from the fragment's activity, and null if either is missing at construction.
        inflater = fragment?.activity?.layoutInflater
        // One request provider is obtained per adapter and shared by every holder's Zendesk send.
        mRequestProvider = ZendeskConfig.INSTANCE.provider().requestProvider()
        this.qustions = qustions ?: ArrayList()
    }
}
