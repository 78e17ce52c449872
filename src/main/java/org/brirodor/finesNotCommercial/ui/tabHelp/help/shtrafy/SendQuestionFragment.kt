/*
 * Collects an email, an optional protocol number and a question, and sends them as a support
 * question. The text of each field is saved to preferences as it is typed, so it survives leaving
 * the screen. Pressing send checks the fields, shows a wait dialog, then tries up to three routes
 * in order: add a comment to the Zendesk request created within the last day, otherwise create a
 * new Zendesk request, and if that fails post through the app's own shtrafy service. A stored
 * request id and creation time link successive sends. Listeners are attached once per view
 * instance, tracked through a weak reference.
 */
package org.brirodor.finesNotCommercial.ui.tabHelp.help.shtrafy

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
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.app
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.currentActivity
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.lastEmail
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.preferences
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext.Companion.userData
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.utils.Helper.handleResponseError
import org.brirodor.finesNotCommercial.utils.Helper.showToast

/**
 * Sub-fragment whose view is filled from preferences on every start, with its listeners wired only
 * once per view.
 */
class SendQuestionFragment : BaseSubFragment() {

    /**
     * Resolved through the application context when the instance is constructed, not when the view
     * is created.
     */
    override var title: String = app.getString(R.string.request_question_shtrafy)
    override fun getViewId(): Int = R.layout.fragment_send_shtrafy_question

    /**
     * Taken once from the SDK singleton at construction and shared by the comment and new-request
     * paths.
     */
    private val mRequestProvider = ZendeskConfig.INSTANCE.provider().requestProvider()
    private var mNeedZendesk = true
    /**
     * Points to the view that already has listeners; being weak, it does not keep a destroyed view
     * alive.
     */
    private var mWatchedView: WeakReference<View>? = null

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the fields are refilled from the saved drafts every time the
        // fragment becomes visible again.
        initView()
    }

    private fun initView() {
        BaseApplicationContext.currentFragment = SendQuestionFragment::class.simpleName
        // Email fallback order: saved draft, then the app-wide lastEmail, then the account email,
        // then empty. For example, with no draft and lastEmail set, the field shows lastEmail.
        var email = preferences.getSaveStringField("FIELD_QUESTION_EMAIL")
        if (email.isEmpty()) email = lastEmail
        if (email.isEmpty()) email = userData.email ?: ""
        this.view?.findViewById<FixedTextInputEditText>(R.id.email)?.setText(email)
        this.view?.findViewById<FixedTextInputEditText>(R.id.ticket_number)?.setText(preferences.getSaveStringField(
            "FIELD_QUESTION_TICKET"))
        this.view?.findViewById<FixedTextInputEditText>(R.id.question)?.setText(preferences.getSaveStringField(
            "FIELD_QUESTION_QUESTION"))
        // The fields are refilled on every start, but listeners are added only once per view. When
        // the weak reference still holds this same view, returning here stops duplicate watchers
        // and click handlers from stacking up. A recreated view differs from the stored one, so it
        // gets fresh listeners.
        if (this.view != null && mWatchedView?.get() === this.view) return
        mWatchedView = this.view?.let { WeakReference(it) }
        this.view?.findViewById<FixedTextInputEditText>(R.id.email)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Each keystroke overwrites the draft and drops any error mark left by validFields, so
            // the mark disappears as soon as the user edits.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                preferences.setSaveStringField("FIELD_QUESTION_EMAIL", s.toString())
                if (this@SendQuestionFragment.view?.findViewById<TextInputLayout>(R.id.layoutEmail)?.error != null)
                    this@SendQuestionFragment.view?.findViewById<TextInputLayout>(R.id.layoutEmail)?.error = null
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // When focus leaves the field, a non-blank trimmed email becomes lastEmail, the shared
        // fallback read during initView.
        this.view?.findViewById<FixedTextInputEditText>(R.id.email)?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val emailT = this@SendQuestionFragment.view?.findViewById<FixedTextInputEditText>(R.id.email)?.text?.toString()?.trim { it <= ' ' }
                if (!emailT.isNullOrEmpty()) lastEmail = this@SendQuestionFragment.view?.findViewById<FixedTextInputEditText>(R.id.email)?.text?.toString()?.trim { it <= ' ' }
            }
        }
        this.view?.findViewById<FixedTextInputEditText>(R.id.ticket_number)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                preferences.setSaveStringField("FIELD_QUESTION_TICKET", s.toString())
                if (this@SendQuestionFragment.view?.findViewById<TextInputLayout>(R.id.layoutTicketNumber)?.error != null)
                    this@SendQuestionFragment.view?.findViewById<TextInputLayout>(R.id.layoutTicketNumber)?.error = null
            }

            override fun afterTextChanged(s: Editable) {}
        })
        this.view?.findViewById<FixedTextInputEditText>(R.id.question)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                preferences.setSaveStringField("FIELD_QUESTION_QUESTION", s.toString())
                if (this@SendQuestionFragment.view?.findViewById<TextInputLayout>(R.id.layoutQuestion)?.error != null)
                    this@SendQuestionFragment.view?.findViewById<TextInputLayout>(R.id.layoutQuestion)?.error = null
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Sending starts only after validation passes. The wait dialog stays up until one of the
        // send callbacks hides it.
        this.view?.findViewById<Button>(R.id.send)?.setOnClickListener {
            if (validFields()) {
                WaitDialogFragment.show(R.string.send_question, currentActivity?.supportFragmentManager)
                sendQuestion()
            }
        }
    }

    /**
     * All three checks run without stopping at the first failure, so every invalid field is marked
     * at once. The error is a single space, which puts the layout into its error state with a
     * blank message.
     */
    private fun validFields(): Boolean {
        // The predicate trim removes every character up to and including space, control characters
        // as well as ordinary spaces.
        val email = this@SendQuestionFragment.view?.findViewById<FixedTextInputEditText>(R.id.email)?.text?.toString()?.trim { it <= ' ' } ?: ""
        val ticket = this@SendQuestionFragment.view?.findViewById<FixedTextInputEditText>(R.id.ticket_number)?.text?.toString()?.trim { it <= ' ' } ?: ""
        val question = this@SendQuestionFragment.view?.findViewById<FixedTextInputEditText>(R.id.question)?.text?.toString()?.trim { it <= ' ' }
        var result = true
        if (!Constants.PATTERN_EMAIL.matcher(email).matches()) {
            this@SendQuestionFragment.view?.findViewById<TextInputLayout>(R.id.layoutEmail)?.error = " "
            result = false
        }
        // The number is optional: an empty value passes, and only a non-empty one must match
        // PATTERN_PROTOCOL.
        if (ticket.isNotEmpty()
            && !Constants.PATTERN_PROTOCOL.matcher(ticket).matches()
        ) {
            this@SendQuestionFragment.view?.findViewById<TextInputLayout>(R.id.layoutTicketNumber)?.error = " "
            result = false
        }
        // The question is required; text made only of spaces is empty after trimming and fails
        // here.
        if (question.isNullOrEmpty()) {
            this@SendQuestionFragment.view?.findViewById<TextInputLayout>(R.id.layoutQuestion)?.error = " "
            result = false
        }
        return result
    }


    /**
     * Also serves as the retry entry point from the server fallback, so a retry reads the fields
     * again and restarts from the comment check.
     */
    internal fun sendQuestion() {
        val email = this@SendQuestionFragment.view?.findViewById<FixedTextInputEditText>(R.id.email)?.text?.toString()?.trim() ?: ""
        val number = this@SendQuestionFragment.view?.findViewById<FixedTextInputEditText>(R.id.ticket_number)?.text?.toString()?.trim() ?: ""
        val question = this@SendQuestionFragment.view?.findViewById<FixedTextInputEditText>(R.id.question)?.text?.toString()?.trim() ?: ""
        // With nothing saved, the time is 0 and the id is empty, so the first send always goes to
        // the new-request path.
        val lastTicketTime = preferences.getSaveLongField("ZENDESK_SHTRAFY_LAST_REQUEST_TIME", 0L)
        val lastTicketId = preferences.getSaveStringField("ZENDESK_SHTRAFY_LAST_REQUEST_ID")
        // The message is the question, a newline, then a label followed by the number, or the
        // "none" string when the number is blank.
        val questionMessage = "$question\n\u041f\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435: ${number.ifBlank { app.getString(R.string.ticket_number_none) }}"
        // A request created within the last day gets the question as a comment instead of a new request
        if (lastTicketId.isNotEmpty() && lastTicketTime > Calendar.getInstance().timeInMillis - 86400000L) {
            this@SendQuestionFragment.mRequestProvider.addComment(lastTicketId, EndUserComment().also { it.value = questionMessage }, object : ZendeskCallback<Comment>() {
                override fun onSuccess(result: Comment?) {
                    // Only the time is refreshed, so each successful comment extends the one-day
                    // window while the same request id is kept.
                    preferences.setSaveLongField("ZENDESK_SHTRAFY_LAST_REQUEST_TIME", Calendar.getInstance().timeInMillis)
                    app.analyticsService.send("help", "question")
                    WaitDialogFragment.hide()
                    this@SendQuestionFragment.clearFields()
                    currentActivity?.let {
                        showToast(R.string.send_question_complete_message)
                        this@SendQuestionFragment.clearFields()
                    }
                }

                // If adding the comment fails, the same values fall through to creating a new
                // request.
                override fun onError(error: ErrorResponse?) {
                    sendQuestionUseNewZendesk(email, number, question)
                }
            })
            // Without this return, a new request would also be created in parallel with the
            // comment.
            return
        }
        sendQuestionUseNewZendesk(email, number, question)
    }

    private fun sendQuestionUseNewZendesk(email: String, number: String, question: String) {
        var versionName = ""
        // The version name stays empty if the package lookup fails; the exception is recorded in
        // Crashlytics and sending continues.
        try {
            val pInfo = app.packageManager.getPackageInfo(app.packageName, 0)
            versionName = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val ticketNumber = number.ifBlank { app.getString(R.string.ticket_number_none) }
        val questionMessage = "$question\n\u041f\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435: $ticketNumber"
        // Single-line technical summary. It goes into the request's custom field and, on failure,
        // into the server fallback body.
        val technicalInfo = "appVersion: " + versionName + " " +
                "systemVersion: " + Build.VERSION.RELEASE + " " +
                "model: " + Build.MODEL + " " +
                "UIN: " + ticketNumber +
                " uid: ${userData.uid} "
        val identity = AnonymousIdentity.Builder()
            .withEmailIdentifier(email)
            .build()
        // The identity is set on the shared SDK config before the request is created, so the
        // request is made as an anonymous user identified by this email.
        ZendeskConfig.INSTANCE.setIdentity(identity)
        val request = CreateRequest().also {
            it.description = questionMessage
            it.email = email
            it.customFields = mutableListOf(CustomField(360003262797L, technicalInfo))
            it.tags = listOf("android", "shtrafy", "android_shtrafy")
            it.subject = "\u0412\u043e\u043f\u0440\u043e\u0441 \u0438\u0437 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u0448\u0442\u0440\u0430\u0444\u044b Android"
        }
        this@SendQuestionFragment.mRequestProvider.createRequest(request, object : ZendeskCallback<CreateRequest>() {

            override fun onSuccess(result: CreateRequest?) {
                // Saving the id and time makes the next send within a day take the comment path.
                preferences.setSaveStringField("ZENDESK_SHTRAFY_LAST_REQUEST_ID", result?.id)
                preferences.setSaveLongField("ZENDESK_SHTRAFY_LAST_REQUEST_TIME", Calendar.getInstance().timeInMillis)
                app.analyticsService.send("help", "question")
                WaitDialogFragment.hide()
                this@SendQuestionFragment.clearFields()
                currentActivity?.let {
                    showToast(R.string.send_question_complete_message)
                    this@SendQuestionFragment.clearFields()
                }
            }

            override fun onError(error: ErrorResponse?) {
                // Clearing both values keeps the next send from commenting on a request that may
                // not exist. The server fallback then receives the same title that served as the
                // subject.
                preferences.removeField("ZENDESK_SHTRAFY_LAST_REQUEST_ID")
                preferences.removeField("ZENDESK_SHTRAFY_LAST_REQUEST_TIME")
                sendQuestionUseServer("\u0412\u043e\u043f\u0440\u043e\u0441 \u0438\u0437 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u0448\u0442\u0440\u0430\u0444\u044b Android", email, ticketNumber, technicalInfo, questionMessage)
            }

        })
    }

    private fun sendQuestionUseServer(
        questionTitle: String,
        email: String,
        ticketNumber: String,
        technicalInfo: String,
        questionMessage: String
    ) {
        // The server body joins the technical summary and the message, separated by a newline.
        Services.shtrafyService.sendQuestion(questionTitle,
            email,
            ticketNumber,
            "$technicalInfo\n$questionMessage",
            object : FragmentServiceCallback<Void>(this@SendQuestionFragment) {
                override fun success(data: Void?) {
                    app.analyticsService.send("help", "question")
                    WaitDialogFragment.hide()
                    currentActivity?.let {
                        showToast(R.string.send_question_complete_message)
                        this@SendQuestionFragment.clearFields()
                    }
                }

                // Hides the dialog, records the message as a throwable, and hands off to
                // handleResponseError, whose repeat action reruns the whole chain from
                // sendQuestion.
                override fun error(message: String) {
                    WaitDialogFragment.hide()
                    FirebaseCrashlytics.getInstance().recordException(Throwable(message))
                    handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            sendQuestion()
                        }
                    })
                }
            })
    }


    /**
     * Only the number and question fields are emptied; the email stays. Because setText("") fires
     * the watchers, empty drafts are also written for those two fields.
     */
    internal fun clearFields() {
        this.view?.findViewById<FixedTextInputEditText>(R.id.ticket_number)?.setText("")
        this.view?.findViewById<FixedTextInputEditText>(R.id.question)?.setText("")
        // Writes null to the name, number and question drafts; the email draft is left as it is.
        preferences.setSaveStringField("FIELD_NAME", null)
        preferences.setSaveStringField("FIELD_QUESTION_TICKET", null)
        preferences.setSaveStringField("FIELD_QUESTION_QUESTION", null)
    }
}
