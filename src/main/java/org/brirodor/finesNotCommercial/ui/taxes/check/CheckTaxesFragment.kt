/*
 * A screen for checking taxes by an INN, an optional UIN and an optional e-mail. initView wires
 * the fields: text watchers toggle completion marks and clear error flags as the user types. The
 * check button runs all three validators, and only when all pass does check() trim the input and
 * start CheckFullNalogTask. The task makes its network calls off the main thread and stores
 * results in ApplicationContext.lastInn and lastUin. On success it saves the LAST_TAX_CHECK time
 * and opens TaxesReqsListFragment; on failure it routes the error code, and a wait dialog covers
 * the whole run.
 */
package org.brirodor.finesNotCommercial.ui.taxes.check

import android.annotation.SuppressLint
import android.app.Activity
import android.os.AsyncTask
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.androidquery.AQuery
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.data.network.model.TaxReqs
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseMenuFragment
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayHelpDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.taxes.TaxesReqsListFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The input fields and their wrappers are null until initView runs, so every access uses safe
 * calls and the validators return false on a null field.
 */
class CheckTaxesFragment : BaseMenuFragment() {

    private var mUinText: EditText? = null

    private var mInnText: EditText? = null

    private var mEmailText: EditText? = null

    /**
     * The TextInputLayout wrappers carry only an error flag. A single space is set as the error to
     * put the layout into its error state without showing a message, and any later edit clears it
     * again.
     */
    private var mLayoutInn: TextInputLayout? = null

    private var mLayoutUin: TextInputLayout? = null

    private var mLayoutEmail: TextInputLayout? = null

    override val viewId: Int = R.layout.fragment_autonalog

    /**
     * The title is read through the application context when the fragment is constructed, so it
     * does not depend on the fragment being attached.
     */
    override val title: String = ApplicationContext.app.getString(R.string.autonalog_fragment_title)

    override val actionBarLayout: Int = R.layout.action_bar_white

    override val backButtonBackground: Int = R.drawable.ic_menu_black_24dp

    override val menuId: Long = R.id.autonalog.toLong()

    override fun initView(view: View?) {
        ApplicationContext.app.analyticsService.send("mytax", "show", null)
        super.initView(view)

        // The as? casts give null if a view is not a TextInputLayout, and the later error calls on
        // that wrapper then do nothing.
        mUinText = aq.id(R.id.tvUin).getEditText()
        mInnText = aq.id(R.id.tvInn).getEditText()
        mEmailText = aq.id(R.id.tvEmail).getEditText()
        mLayoutInn = aq.id(R.id.layoutInn).view as? TextInputLayout
        mLayoutUin = aq.id(R.id.layoutUin).view as? TextInputLayout
        mLayoutEmail = aq.id(R.id.layoutEmail).view as? TextInputLayout
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // validateUin accepts an empty field, so the extra non-empty check keeps the mark
                // off when nothing is typed. For example, 20 characters marks it complete, 0
                // characters passes validateUin but fails the length check, and 15 characters
                // fails both.
                val isComplete = validateUin() && (s == null || s.isNotEmpty())
                setComplete((aq.id(R.id.ivUinHelp) as AQuery).getView(), isComplete)
                // The error set by the check button is cleared on any edit, so the flag lasts only
                // until the user types in that field.
                if (mLayoutUin?.getError() != null)
                    mLayoutUin?.setError(null)
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        mUinText?.addTextChangedListener(textWatcher)
        val textWatcher2 = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (mLayoutInn?.getError() != null)
                    mLayoutInn?.setError(null)
                // The INN mark turns on only at exactly 12 trimmed characters.
                val isComplete = validateInn()
                setComplete((aq.id(R.id.ivInnHelp) as AQuery).getView(), isComplete)
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        mInnText?.addTextChangedListener(textWatcher2)
        // The stored number is filled in after the watcher is attached, so setText fires
        // onTextChanged and the INN completion mark reflects the restored value at once.
        mInnText?.setText(ApplicationContext.lastInn?.number ?: "")
        mEmailText?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                // The e-mail is saved only when focus leaves and the trimmed text is non-empty, so
                // clearing the field never clears the stored ApplicationContext.lastEmail.
                var eMail = mEmailText?.getText()?.toString()
                if (eMail != null)
                    eMail = eMail.trim()
                if (!hasFocus && !eMail.isNullOrEmpty()) {
                    ApplicationContext.lastEmail = eMail
                }
            }
        })
        val textWatcher3 = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (mLayoutEmail?.error != null)
                    mLayoutEmail?.error = null
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        mEmailText?.addTextChangedListener(textWatcher3)
        // With a stored e-mail, the layout is hidden but the field is still filled. validateEmail
        // and check() therefore still read that e-mail and send it.
        if (!ApplicationContext.lastEmail.isEmpty()) {
            hideEmail()
            mEmailText?.setText(ApplicationContext.lastEmail)
        } else {
            showEmail()
        }
        (aq.id(R.id.ivInnHelp) as AQuery).clicked(object : View.OnClickListener {
            override fun onClick(v: View) {
                OverlayHelpDialogFragment.showHelp(
                    this@CheckTaxesFragment.activity,
                    R.layout.overlay_help_inn
                )
            }
        })
        (aq.id(R.id.ivUinHelp) as AQuery).clicked(object : View.OnClickListener {
            override fun onClick(v: View) {
                OverlayHelpDialogFragment.showHelp(
                    this@CheckTaxesFragment.activity,
                    R.layout.overlay_help_uin
                )
            }
        })
        (aq.id(R.id.tvNoneReceipHelp) as AQuery).clicked(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@CheckTaxesFragment.showNoneReceiptTaxHelp()
            }
        })
        (aq.id(R.id.btnCheck) as AQuery).clicked(object : View.OnClickListener {
            override fun onClick(v: View) {
                // All three validators run instead of stopping at the first failure, so every
                // invalid field is flagged in one press. check() is called only when none failed.
                var noErrors = true
                if (!validateInn()) {
                    noErrors = false
                    mLayoutInn?.error = " "
                }
                if (!validateUin()) {
                    noErrors = false
                    mLayoutUin?.error = " "
                }
                if (!validateEmail()) {
                    noErrors = false
                    mLayoutEmail?.error = " "
                }
                if (noErrors)
                    check()
            }
        })
        val textWatcher4 = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The e-mail mark is visible whenever validateEmail passes, which includes an
                // empty field.
                if (validateEmail())
                    (aq.id(R.id.ivEmailComplete) as AQuery).visible()
                else
                    (aq.id(R.id.ivEmailComplete) as AQuery).gone()
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        mEmailText?.addTextChangedListener(textWatcher4)

        // When the TAX_PAY_DUE_DATE preference is true, the UIN section is only hidden. Its field
        // still exists, so validateUin and check() still read whatever text it holds.
        if (ApplicationContext.preferences.getSaveBooleanField("TAX_PAY_DUE_DATE"))
            (aq.id(R.id.viewUin) as AQuery).gone()
    }

    /**
     * The null check on activity guards the !! below. The message text comes from the
     * AUTOTAX_UIN_CHECK_HELP preference, with the string resource as its default.
     */
    private fun showNoneReceiptTaxHelp() {
        if (activity == null) return
        OverlayHelpDialogFragment.showPanelMessage(
            activity!!,
            ApplicationContext.app.getString(R.string.mytax_none_receipt_help_title),
            ApplicationContext.preferences.getSaveStringField(
                "AUTOTAX_UIN_CHECK_HELP",
                ApplicationContext.app.getString(R.string.mytax_none_receipt_help_message)
            ),
            false
        )
    }

    private fun hideEmail() {
        (aq.id(R.id.layoutEmail) as AQuery).gone()
    }

    private fun showEmail() {
        (aq.id(R.id.layoutEmail) as AQuery).visible()
    }

    /**
     * The method returns silently when the fragment is detached. Each field is read as text, with
     * null turned into "" and the result trimmed, so the task never gets null numbers. The lambda
     * flags the INN field and is called by the task only for error "103".
     */
    private fun check() {
        if (activity == null || fragmentManager == null) return
        var uin: String? = mUinText?.getText()?.toString()
        if (uin == null) uin = ""
        uin = uin.trim()
        var inn: String? = mInnText?.getText()?.toString()
        if (inn == null) inn = ""
        inn = inn.trim()
        var email = mEmailText?.getText()?.toString()
        if (email == null) email = ""
        email = email.trim()
        CheckFullNalogTask(
            activity!!,
            fragmentManager!!,
            uin,
            inn,
            email,
            { mLayoutInn?.error = " " }).execute()
    }

    /**
     * Only the trimmed length is checked, not which characters are used. For example, "
     * 123456789012 " passes with 12, and a null field before initView fails.
     */
    private fun validateInn(): Boolean {
        val text = mInnText?.getText()
        text ?: return false
        val textLength = text.trim().length
        return textLength == 12
    }

    /**
     * Either an empty field or exactly 20 trimmed characters passes, which lets the UIN stay
     * optional.
     */
    private fun validateUin(): Boolean {
        val text = mUinText?.getText()
        text ?: return false
        val textLength = text.trim().length
        return textLength == 0 || textLength == 20
    }

    private fun validateEmail(): Boolean {
        var email = mEmailText?.getText()?.toString()
        if (email != null)
            email = email.trim()
        // An empty e-mail is allowed, the subscription is optional
        return email.isNullOrEmpty() || Constants.PATTERN_EMAIL.matcher(email).matches()
    }

    /**
     * As an inner class, each task holds a reference to the fragment for its whole run. The run
     * checks the INN first and then the UIN if one was given. The first RequestErrorException ends
     * the run, and its response becomes the result.
     */
    @SuppressLint("StaticFieldLeak")
    inner class CheckFullNalogTask(
        var activity: Activity?,
        var fragmentManager: FragmentManager,
        var uinNumber: String?,
        var innNumber: String,
        var email: String? = "",
        var handleNumberInvalid: (() -> Unit)? = null
    ) :
        AsyncTask<Void, Void, BaseResponse<*>>() {

        /**
         * The wait dialog is shown on the main thread before the background work starts, and
         * onPostExecute hides it on every path.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            WaitDialogFragment.show("", fragmentManager)
        }

        /**
         * newTaxReqsId is shared by both steps. It is reused for the UIN request so that the INN
         * result does not leak into it.
         */
        override fun doInBackground(vararg voids: Void): BaseResponse<*>? {
            var newTaxReqsId: String?
            try {
                ApplicationContext.app.analyticsService.send("mytax", "inn_check", null)
                val response = Services.getShtrafyService().newTax(
                    innNumber,
                    2
                )
                // If data is null or has no tax_reqs_id, the subscription and check steps are
                // skipped and lastInn keeps its earlier value.
                val innReqs = response.data as TaxReqs?
                newTaxReqsId = innReqs?.tax_reqs_id
                if (newTaxReqsId != null) {
                    // The var property is copied into a local so Kotlin can smart-cast it to
                    // non-null after the isNullOrEmpty check.
                    val email = email

                    var hasSubscription = false
                    // A failed subscription is only logged. hasSubscription stays false and the
                    // check goes on.
                    if (!email.isNullOrEmpty())
                        try {
                            Services.getShtrafyService().newTaxSubscription(newTaxReqsId, email)
                            hasSubscription = true
                        } catch (e: RequestErrorException) {
                            e.printStackTrace()
                        } catch (e: NullPointerException) {
                            e.printStackTrace()
                        }

                    // The INN number and subscription flag are written into the result before it
                    // is stored. If the response data is null, lastInn becomes null.
                    val taxCheckResponse =
                        Services.getShtrafyService().checkTax(newTaxReqsId)
                    val innCheck = taxCheckResponse.data as TaxCheck?
                    innCheck?.number = innNumber
                    innCheck?.hasSubs = hasSubscription
                    ApplicationContext.lastInn = innCheck
                }
            } catch (e: RequestErrorException) {
                // Returning here skips the UIN step entirely. A NullPointerException, by contrast,
                // is only logged, and the run moves on to the UIN.
                return e.response
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            // The UIN step runs only for a non-empty UIN. The request passes 0 where the INN step
            // passes 2, makes no subscription and leaves hasSubs unset.
            if (!uinNumber.isNullOrEmpty()) {
                try {
                    ApplicationContext.app.analyticsService.send("mytax", "uin_check", null)
                    val newTaxReqsResponse =
                        Services.getShtrafyService().newTax(uinNumber!!, 0)
                    val uinReqs = newTaxReqsResponse.data as TaxReqs?
                    if (uinReqs != null) {
                        newTaxReqsId = uinReqs.tax_reqs_id
                        if (newTaxReqsId != null) {
                            val taxCheckResponse =
                                Services.getShtrafyService().checkTax(newTaxReqsId)
                            val uinCheck = taxCheckResponse.data as TaxCheck?
                            uinCheck?.number = uinNumber
                            ApplicationContext.lastUin = uinCheck
                        }
                    }
                } catch (e: RequestErrorException) {
                    // A UIN request error is returned even though the INN result may already be
                    // stored in lastInn.
                    return e.response
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }

            }
            // A null result means no error was returned. onPostExecute then sees a null error and
            // takes the success path.
            return null
        }

        /**
         * An error that is null or empty counts as success. Even then, the time is saved and the
         * list opened only when the activity is a StatedActivity; otherwise only the dialog is
         * hidden.
         */
        override fun onPostExecute(baseResponse: BaseResponse<*>?) {
            if (baseResponse?.error.isNullOrEmpty()) {
                if (activity is StatedActivity) {

                    val c = Calendar.getInstance()
                    ApplicationContext.preferences.setSaveLongField("LAST_TAX_CHECK", c.timeInMillis)
                    (activity as StatedActivity).showFragment(TaxesReqsListFragment.newInstance())
                }
            } else {
                ApplicationContext.app.analyticsService.send("mytax", "check_error", baseResponse?.error)
                // Four codes get fixed handling. "103" calls handleNumberInvalid, which in this
                // fragment flags the INN field, and the other three still open the list. Every
                // other code goes to Helper.handleResponseError.
                if (baseResponse?.error == "103"
                    || baseResponse?.error == "1402"
                    || baseResponse?.error == "701"
                    || baseResponse?.error == "703"
                ) {
                    if (baseResponse?.error == "103")
                        handleNumberInvalid?.invoke()
                    else
                        (activity as StatedActivity).showFragment(TaxesReqsListFragment.newInstance())
                } else {
                    Helper.handleResponseError(baseResponse?.error, object : Helper.RepeatListener() {
                        override fun repeat() {
                            // The retry builds a new task with the same arguments, because an
                            // AsyncTask instance can be executed only once.
                            CheckFullNalogTask(
                                this@CheckFullNalogTask.activity,
                                fragmentManager,
                                uinNumber,
                                innNumber,
                                email,
                                handleNumberInvalid
                            ).execute()
                        }
                    })
                }
            }
            // The dialog is hidden last, after any fragment switch or error handling has been
            // started.
            WaitDialogFragment.hide()
        }
    }


    /**
     * A nested class, so it holds no fragment reference. It checks a single number, treated as a
     * UIN or an INN according to mIsUin, and stores the result in the matching ApplicationContext
     * field.
     */
    @SuppressLint("StaticFieldLeak")
    class CheckAutonalogTask(
        var mActivity: Activity,
        var mFragmentManager: FragmentManager,
        var mNumber: String,
        var mIsUin: Boolean,
        var mEmail: String? = "",
        var handleNumberInvalid: (() -> Unit)? = null
    ) : AsyncTask<Void, Void, BaseResponse<*>>() {
        /**
         * The id is kept in a field so the second try block can read what the first one set.
         */
        private var mTaxReqsId: String? = null

        override fun onPreExecute() {
            super.onPreExecute()
            WaitDialogFragment.show("", mFragmentManager)
        }

        /**
         * The first phase creates the request and optionally subscribes the e-mail, and the second
         * checks taxes. If the first phase yields no id, the method returns null, which
         * onPostExecute treats as success.
         */
        protected override fun doInBackground(vararg voids: Void): BaseResponse<*>? {
            var hasSubscription = false
            try {
                val newTaxReqsResponse = Services.getShtrafyService().newTax(
                    mNumber,
                    if (mIsUin) 0 else 2
                )

                val innReqs = newTaxReqsResponse.data as TaxReqs?
                mTaxReqsId = innReqs?.tax_reqs_id
                // The subscription is tried only when there is a non-empty e-mail and an id, and
                // its failure is logged without stopping the check.
                if (mEmail != null && !mEmail!!.isEmpty() && mTaxReqsId != null)
                    try {
                        Services.getShtrafyService().newTaxSubscription(mTaxReqsId!!, mEmail!!)
                        hasSubscription = true
                    } catch (e: RequestErrorException) {
                        e.printStackTrace()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }

            } catch (e: RequestErrorException) {
                return e.response
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            if (mTaxReqsId != null) {
                try {
                    val taxCheckResponse = Services.getShtrafyService().checkTax(mTaxReqsId!!)

                    val innCheck = taxCheckResponse.data as TaxCheck?
                    innCheck?.number = mNumber
                    innCheck?.hasSubs = hasSubscription
                    if (mIsUin)
                        ApplicationContext.lastUin = innCheck
                    else
                        ApplicationContext.lastInn = innCheck
                } catch (e: RequestErrorException) {
                    // After the empty record is stored, the method falls through to return null,
                    // so onPostExecute takes the success path and opens the list. Any other error,
                    // or error 1404 for an INN, is returned as the result.
                    if (mIsUin && e.response?.error == "1404") {
                        // A UIN without data is still stored, with an empty list of taxes
                        ApplicationContext.app.analyticsService
                            .send("mytax", "check_error", e.response?.error)
                        val innCheck = TaxCheck()
                        innCheck.tax_reqs = mTaxReqsId
                        innCheck.number = mNumber
                        innCheck.hasSubs = hasSubscription
                        innCheck.taxes = ArrayList()
                        ApplicationContext.lastUin = innCheck
                    } else
                        return e.response
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }

            }
            return null
        }

        /**
         * This follows the same routing as CheckFullNalogTask, but passes mIsUin to
         * TaxesReqsListFragment.newInstance.
         */
        protected override fun onPostExecute(baseResponse: BaseResponse<*>?) {
            if (baseResponse?.error.isNullOrEmpty()) {
                if (mActivity is StatedActivity) {

                    val c = Calendar.getInstance()
                    ApplicationContext.preferences
                        .setSaveLongField(
                            "LAST_TAX_CHECK",
                            c.getTimeInMillis()
                        )
                    (mActivity as StatedActivity).showFragment(
                        TaxesReqsListFragment.newInstance(mIsUin)
                    )
                }
            } else {
                ApplicationContext.app.analyticsService
                    .send("mytax", "check_error", baseResponse?.error)
                if (baseResponse?.error == "103"
                    || baseResponse?.error == "1402"
                    || baseResponse?.error == "701"
                    || baseResponse?.error == "703"
                ) {
                    if (baseResponse?.error == "103")
                        handleNumberInvalid?.invoke()
                    else
                        (mActivity as StatedActivity).showFragment(TaxesReqsListFragment.newInstance(mIsUin))
                } else {
                    // Here the fixed code "-5" is passed instead of the received error. The retry
                    // listener starts a fresh task with the same fields.
                    Helper.handleResponseError(
                        "-5",
                        object : Helper.RepeatListener() {
                            override fun repeat() {
                                CheckAutonalogTask(
                                    mActivity,
                                    mFragmentManager,
                                    mNumber,
                                    mIsUin,
                                    mEmail,
                                    handleNumberInvalid
                                ).execute()
                            }
                        })
                }
            }
            WaitDialogFragment.hide()
        }
    }

    companion object {

        /**
         * The AQuery is built on the given view, so circle, text and bg are looked up inside that
         * help icon only. Complete hides circle and text and shows bg, and incomplete does the
         * reverse.
         */
        fun setComplete(helpView: View?, isComplete: Boolean) {
            val query = AQuery(helpView)
            if (isComplete) {
                (query.id(R.id.circle) as AQuery).gone()
                (query.id(R.id.text) as AQuery).gone()
                (query.id(R.id.bg) as AQuery).visible()
            } else {
                (query.id(R.id.circle) as AQuery).visible()
                (query.id(R.id.text) as AQuery).visible()
                (query.id(R.id.bg) as AQuery).gone()
            }
        }
    }

}
