/*
 * Lets the user send a tax question with an email and an optional ticket number, and keeps the
 * unsent form as a draft in preferences. On each start, initView refills the fields from that
 * draft. Once per view, it also attaches listeners that save every edit and clear error marks. The
 * send button runs validFields and then sendQuestion, which tries three routes in order: a comment
 * on the Zendesk request stored within the last 24 hours, a new Zendesk request, and the app's own
 * server. The stored request id and time are shared by these steps, and a final failure offers a
 * repeat that starts again from sendQuestion.
 */
package org.brirodor.finesNotCommercial.ui.tabHelp.help.nalogy

import android.content.pm.PackageManager
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button

import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.model.request.Comment
import com.zendesk.sdk.model.request.CreateRequest
import com.zendesk.sdk.model.request.CustomField
import com.zendesk.sdk.model.request.EndUserComment
import com.zendesk.sdk.network.RequestProvider
import com.zendesk.sdk.network.impl.ZendeskConfig
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback

import java.lang.ref.WeakReference
import java.util.Calendar

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.other.FixedTextInputEditText
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class SendQuestionFragment : BaseSubFragment() {
    /**
     * Appended to every draft key, so this form's drafts are stored under keys that differ from
     * the same names without the suffix.
     */
    private val POSTFIX_NALOG = "POSTFIX_NALOG"

    /**
     * Taken once when the fragment is constructed and reused both for adding comments and for
     * creating requests.
     */
    private val mRequestProvider: RequestProvider
    private var mNeedZendesk = true
    /**
     * Holds the view that already has listeners, weakly, so the fragment does not keep an old view
     * alive after it is replaced.
     */
    private var mWatchedView: WeakReference<View>? = null
    /**
     * Resolved once from the application's resources when the fragment is created.
     */
    override var title: String = BaseApplicationContext.app.getString(R.string.request_question_nalogy)

    init {
        val zendesk = ZendeskConfig.INSTANCE
        mRequestProvider = zendesk.provider().requestProvider()
    }

    /**
     * Runs on every start, so the fields are refilled from preferences each time the fragment
     * becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        initView()
    }

    private fun initView() {
        BaseApplicationContext.currentFragment = SendQuestionFragment::class.simpleName

        // Email precedence is the saved draft, then the last email remembered by the focus
        // listener below, then the user's stored email, then empty.
        var email: String = BaseApplicationContext.preferences.getSaveStringField(
            "FIELD_QUESTION_EMAIL" + POSTFIX_NALOG
        )
        if(email.isEmpty()) {
            email = BaseApplicationContext.getLastEmail()
        }
        if(email.isEmpty()) {
            email = BaseApplicationContext.getUserData().email ?: ""
        }
        getView()?.findViewById<FixedTextInputEditText>(R.id.email)?.setText(email)
        getView()?.findViewById<FixedTextInputEditText>(R.id.ticket_number)?.setText(
            BaseApplicationContext.preferences.getSaveStringField("FIELD_QUESTION_TICKET" + POSTFIX_NALOG)
        )

        getView()?.findViewById<FixedTextInputEditText>(R.id.question)?.setText(
            BaseApplicationContext.preferences.getSaveStringField("FIELD_QUESTION_QUESTION" + POSTFIX_NALOG)
        )

        // Listeners are attached only once per view instance, because onStart can run many times
        // on the same view. If there is no view, mWatchedView becomes null and every findViewById
        // call below yields null, so nothing is attached.
        if (getView() != null && mWatchedView?.get() === getView()) return
        mWatchedView = getView()?.let { WeakReference(it) }
        getView()?.findViewById<FixedTextInputEditText>(R.id.email)
            ?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            // Every keystroke overwrites the draft in preferences and removes any error mark that
            // validFields left on this field.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                BaseApplicationContext.preferences.setSaveStringField(
                    "FIELD_QUESTION_EMAIL" + POSTFIX_NALOG,
                    charSequence.toString()
                )

                if (getView()?.findViewById<TextInputLayout>(R.id.layoutEmail)?.error != null) {
                    getView()?.findViewById<TextInputLayout>(R.id.layoutEmail)?.error = null
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })


        // When the email field loses focus with a non-blank value, that value becomes the last
        // email, which initView falls back to when the draft is empty.
        getView()?.findViewById<FixedTextInputEditText>(R.id.email)?.onFocusChangeListener =
            View.OnFocusChangeListener { view, b ->
                if (!b) {
                    val email = getView()?.findViewById<FixedTextInputEditText>(R.id.email)?.text?.toString()?.trim { it <= ' ' }
                    if (email != null && !email.isEmpty()) {
                        BaseApplicationContext.setLastEmail(getView()?.findViewById<FixedTextInputEditText>(R.id.email)?.text?.toString()?.trim { it <= ' ' })
                    }
                }
            }

        getView()?.findViewById<FixedTextInputEditText>(R.id.ticket_number)
            ?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                BaseApplicationContext.preferences.setSaveStringField(
                    "FIELD_QUESTION_TICKET" + POSTFIX_NALOG,
                    charSequence.toString()
                )

                if (getView()?.findViewById<TextInputLayout>(R.id.layoutTicketNumber)?.error != null) {
                    getView()?.findViewById<TextInputLayout>(R.id.layoutTicketNumber)?.error = null
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        getView()?.findViewById<FixedTextInputEditText>(R.id.question)
            ?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                BaseApplicationContext.preferences.setSaveStringField(
                    "FIELD_QUESTION_QUESTION" + POSTFIX_NALOG,
                    charSequence.toString()
                )

                if (getView()?.findViewById<TextInputLayout>(R.id.layoutQuestion)?.error != null) {
                    getView()?.findViewById<TextInputLayout>(R.id.layoutQuestion)?.error = null
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // The wait dialog is shown before sending, and every route's final success or error path
        // hides it again.
        getView()?.findViewById<Button>(R.id.send)?.setOnClickListener(View.OnClickListener {
            if (validFields()) {
                WaitDialogFragment.Companion.show(R.string.send_question, BaseApplicationContext.currentActivity?.supportFragmentManager)
                sendQuestion()
            }
        })
    }

    /**
     * All three checks run even after one fails, so every invalid field is marked at once. The
     * error text is a single space, which puts the layout into its error state without a readable
     * message.
     */
    private fun validFields(): Boolean {
        var result = true
        // The lambda trim drops every character up to and including the space, control characters
        // too, from both ends.
        val email = getView()?.findViewById<FixedTextInputEditText>(R.id.email)?.text?.toString()?.trim { it <= ' ' } ?: ""
        val ticketNumber = getView()?.findViewById<FixedTextInputEditText>(R.id.ticket_number)?.text?.toString()?.trim { it <= ' ' } ?: ""
        val question = getView()?.findViewById<FixedTextInputEditText>(R.id.question)?.text?.toString()?.trim { it <= ' ' }

        if (!Constants.PATTERN_EMAIL.matcher(email).matches()) {
            getView()?.findViewById<TextInputLayout>(R.id.layoutEmail)?.error = " "
            result = false
        }
        // The ticket number may be left empty; only a non-empty value has to match
        // PATTERN_PROTOCOL.
        if (ticketNumber.isNotEmpty() && !Constants.PATTERN_PROTOCOL.matcher(ticketNumber).matches()) {
            getView()?.findViewById<TextInputLayout>(R.id.layoutTicketNumber)?.error = " "
            result = false
        }
        if (question.isNullOrEmpty()) {
            getView()?.findViewById<TextInputLayout>(R.id.layoutQuestion)?.error = " "
            result = false
        }
        return result
    }

    fun sendQuestion() {
        val email = getView()?.findViewById<FixedTextInputEditText>(R.id.email)?.text?.toString()?.trim() ?: ""
        val ticketNumber = getView()?.findViewById<FixedTextInputEditText>(R.id.ticket_number)?.text?.toString()?.trim() ?: ""
        val question = getView()?.findViewById<FixedTextInputEditText>(R.id.question)?.text?.toString()?.trim() ?: ""

        // A missing time reads as 0, which is always outside the 24-hour window, so a new request
        // is created.
        val last_request_time : Long = BaseApplicationContext.preferences.getSaveLongField("ZENDESK_NALOGI_LAST_REQUEST_TIME",0)
        val last_request_id : String = BaseApplicationContext.preferences.getSaveStringField("ZENDESK_NALOGI_LAST_REQUEST_ID")
        val inn: String =
            if (ticketNumber.isBlank())
                BaseApplicationContext.app.getString(R.string.ticket_number_none)
            else
                ticketNumber

        // A request created within the last 24 hours gets the question as a comment instead of a new request
        if (last_request_id.isNotEmpty() && last_request_time > Calendar.getInstance().timeInMillis - 86400000) {
            mRequestProvider.addComment(
                last_request_id,
                EndUserComment().apply {
                    // The comment body uses the same question-plus-label line that
                    // sendQuestionUseNewZendesk puts in a new request's description.
                    value = question + "\nИНН/УИН: " + inn
                },
                object : ZendeskCallback<Comment?>() {
                    override fun onSuccess(comment: Comment?) {
                        // Only the time is refreshed, so each successful comment moves the 24-hour
                        // window forward for the same request id.
                        BaseApplicationContext.preferences.setSaveLongField("ZENDESK_NALOGI_LAST_REQUEST_TIME", Calendar.getInstance().timeInMillis)
                        BaseApplicationContext.app.analyticsService.send(
                            "help",
                            "question"
                        )
                        WaitDialogFragment.hide()
                        clearFields()
                        if (BaseApplicationContext.currentActivity != null) {
                            Helper.showToast(R.string.send_question_complete_message)
                            clearFields()
                        }
                    }

                    override fun onError(errorResponse: ErrorResponse) {
                        // A failed comment falls through to creating a new request; the stored id
                        // and time stay in place unless that also fails.
                        sendQuestionUseNewZendesk(email, ticketNumber, question)
                    }
                })
        } else {
            sendQuestionUseNewZendesk(email, ticketNumber, question)
        }
    }

    private fun sendQuestionUseNewZendesk(email: String, ticketNumber: String, question: String) {
        // If the package lookup fails, the error is reported to Crashlytics and the version is
        // sent as an empty string.
        val version = try {
            BaseApplicationContext.app.packageManager.getPackageInfo(BaseApplicationContext.app.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            ""
        }
        val inn = if (ticketNumber.isBlank())
            BaseApplicationContext.app.getString(R.string.ticket_number_none)
        else
            ticketNumber
        val description = "$question\nИНН/УИН: $inn"
        // Device, app version, tax id and user uid go into a custom field rather than into the
        // description the user wrote.
        val technicalInfo = "appVersion: $version systemVersion: ${Build.VERSION.RELEASE} model: ${Build.MODEL} " +
                "INN/UIN: $inn " +
                "uid: ${BaseApplicationContext.getUserData().uid} "
        val identity = AnonymousIdentity.Builder()
            .withEmailIdentifier(email)
            .build()
        // The anonymous identity is set to the entered email before the request is created, so the
        // request is filed under that address.
        ZendeskConfig.INSTANCE.setIdentity(identity)

        val request = CreateRequest().apply {
            setDescription(description)
            setEmail(email)
            setCustomFields(mutableListOf(CustomField(360003262797L, technicalInfo)))
            setTags(listOf("android", "shtrafy", "transport_tax", "android_shtrafy_transport_tax"))
            setSubject("Вопрос из приложения штрафы Android по налогам")
        }

        mRequestProvider.createRequest(request, object : ZendeskCallback<CreateRequest?>() {
            override fun onSuccess(createRequest: CreateRequest?) {
                // Storing the new id and the current time starts the 24-hour window in which later
                // questions become comments on this request.
                BaseApplicationContext.preferences.setSaveStringField(
                    "ZENDESK_NALOGI_LAST_REQUEST_ID",
                    createRequest?.getId()
                )
                BaseApplicationContext.preferences.setSaveLongField(
                    "ZENDESK_NALOGI_LAST_REQUEST_TIME",
                    Calendar.getInstance().timeInMillis
                )
                BaseApplicationContext.app.analyticsService.send(
                    "help",
                    "question"
                )
                WaitDialogFragment.hide()
                clearFields()
                if (BaseApplicationContext.currentActivity != null) {
                    Helper.showToast(R.string.send_question_complete_message)
                    clearFields()
                }
            }

            override fun onError(error: ErrorResponse) {
                // Clearing both keys means a repeat from sendQuestion skips the comment step and
                // tries a new request first.
                BaseApplicationContext.preferences.removeField("ZENDESK_NALOGI_LAST_REQUEST_ID")
                BaseApplicationContext.preferences.removeField("ZENDESK_NALOGI_LAST_REQUEST_TIME")
                sendQuestionUseServer(
                    "Вопрос из приложения штрафы Android по налогам",
                    email,
                    inn,
                    technicalInfo,
                    description
                )
            }
        })
    }

    /**
     * Last route: the technical info and the description are joined into one body with a newline
     * and sent with the fixed title, email and tax id.
     */
    private fun sendQuestionUseServer(title: String, email: String, inn: String, technicalInfo: String, description: String) {
        // The FragmentServiceCallback is built with this fragment passed to it.
        Services.shtrafyService.sendQuestion(title, email, inn, "$technicalInfo\n$description", object : FragmentServiceCallback<Void?>(this) {
                override fun success(response: Void?) {
                    BaseApplicationContext.app.analyticsService.send(
                        "help",
                        "question"
                    )
                    WaitDialogFragment.hide()
                    if (BaseApplicationContext.currentActivity != null) {
                        Helper.showToast(R.string.send_question_complete_message)
                        clearFields()
                    }
                }

                override fun error(error: String) {
                    WaitDialogFragment.hide()
                    FirebaseCrashlytics.getInstance().recordException(Throwable(error))
                    // The repeat listener restarts from sendQuestion, which reads the current
                    // field text again rather than reusing these arguments.
                    Helper.handleResponseError(error, object : Helper.RepeatListener() {
                        override fun repeat() {
                            sendQuestion()
                        }
                    })
                }

            })
    }

    /**
     * The email field and its draft are left untouched, so the next question starts with the same
     * address. Only the ticket, question and name drafts are reset.
     */
    fun clearFields() {
        getView()?.findViewById<FixedTextInputEditText>(R.id.ticket_number)?.setText("")
        getView()?.findViewById<FixedTextInputEditText>(R.id.question)?.setText("")
        BaseApplicationContext.preferences.setSaveStringField("FIELD_NAME" + POSTFIX_NALOG, null)
        BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_TICKET" + POSTFIX_NALOG, null)
        BaseApplicationContext.preferences.setSaveStringField("FIELD_QUESTION_QUESTION" + POSTFIX_NALOG, null)
    }

    /**
     * Supplies the layout that BaseSubFragment inflates for this screen.
     */
    override fun getViewId(): Int =
        R.layout.fragment_send_nalogy_question
}
