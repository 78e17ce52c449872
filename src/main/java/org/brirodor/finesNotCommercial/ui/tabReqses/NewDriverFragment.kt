/*
 * Runs a screen where the user enters a driver license and a name and then creates a driver record
 * through a background task. initView sets up the license field with an upper-case filter and a
 * masked watcher, along with the help buttons and the submit button. Both submit and the action
 * bar function button call addDriver. addDriver checks the license against the license pattern
 * before it runs CreateDriverTask, shows a wait dialog while the task runs and leaves the screen
 * on success. onStart reads error strings saved in preferences after a short delay, and either
 * offers to retry addDriver or moves on to outstanding fines.
 */
package org.brirodor.finesNotCommercial.ui.tabReqses

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.androidquery.AQuery
import com.google.android.material.textfield.TextInputLayout
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.onboarding.dialogs.BaseOnboardingHelpDialog
import org.brirodor.finesNotCommercial.ui.other.MaskedTextWatcher
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.utils.tasks.CreateDriverTask
import org.brirodor.finesNotCommercial.utils.tasks.TaskListener

class NewDriverFragment : BaseSubFragment() {

    private var tvDriverLicense: EditText? = null
    private var layoutDriverLicense: TextInputLayout? = null
    private var tvName: EditText? = null

    /**
     * The value comes from the PARAM_SOURCE ordinal in the arguments. Missing arguments give 0,
     * which maps to DOCS, and an out-of-range ordinal makes getOrNull return null, which also
     * falls back to DOCS. For example, newInstanceForFines stores 1, which maps to FINES and gives
     * "my_fines".
     */
    private val category by lazy {
        val position =
            Source.values().getOrNull(arguments?.getInt(PARAM_SOURCE, 0) ?: 0) ?: Source.DOCS
        when (position) {
            Source.DOCS -> "my_doc"
            Source.FINES -> "my_fines"
        }
    }

    override fun getViewId(): Int {
        return R.layout.fragment_new_driver
    }

    override fun getTitle(): String {
        return BaseApplicationContext.app.getString(R.string.reqs_new_driver_title)
    }

    override fun getActionBarLayout(): Int {
        return R.layout.action_bar_new_reqs
    }

    override fun onFunctionPressed() {
        addDriver()
    }

    override fun initActionBar() {
        super.initActionBar()
        actionBarQuery?.id(org.brirodor.finesNotCommercial.R.id.title)?.text(title)
        actionBarQuery?.id(org.brirodor.finesNotCommercial.R.id.backButtonText)
            ?.clicked { v ->
                Handler().postDelayed({
                    handleOnBackPressed(requireActivity())
                }, 100)
            }
    }


    override fun onStart() {
        super.onStart()
        // The checks run 100 ms after onStart. A non-empty create error is passed to Helper with a
        // retry that calls addDriver again. clearError runs only when the update-task error is
        // empty, whether or not a create error was handled.
        Handler().postDelayed({
            //Обрабатываем ошибку создания заявки
            val errorCreateReqs =
                BaseApplicationContext.preferences.getSaveStringField("KEY_CREATE_REQS_ERROR")
            if ("" != errorCreateReqs) {
                Helper.handleResponseError(errorCreateReqs, object : Helper.RepeatListener() {
                    override fun repeat() {
                        addDriver()
                    }
                })
            }

            //Обрабатываем ошибку обновления задания
            val errorUpdateTask =
                BaseApplicationContext.preferences.getSaveStringField("KEY_UPDATE_TASK_ERROR")
            if ("" != errorUpdateTask) {
                (activity as MainActivity).showOutstandingFines()
            } else {
                BaseApplicationContext.clearError()
            }
        }, 100)
    }

    fun updateHelpButtons() {
        // The value is true once the license text reaches DRIVER_LICENSE_MAX_LENGTH. A full
        // license shows bg and hides text and circle, while a shorter or empty field does the
        // reverse.
        val keyboard = (tvDriverLicense?.text?.toString()?.length ?: 0) >= Constants.DRIVER_LICENSE_MAX_LENGTH
        AQuery(aq.id(org.brirodor.finesNotCommercial.R.id.driver_help).view).let {
            it.id(org.brirodor.finesNotCommercial.R.id.bg).visibility(if (keyboard) View.VISIBLE else View.GONE)
            it.id(org.brirodor.finesNotCommercial.R.id.text).visibility(if (keyboard) View.GONE else View.VISIBLE)
            it.id(org.brirodor.finesNotCommercial.R.id.circle).visibility(if (keyboard) View.GONE else View.VISIBLE)
        }
    }

    override fun initView(view: View?) {
        super.initView(view)

        BaseApplicationContext.setCurrentFragment(NewDriverFragment::class.simpleName)

        initDriverLicenseField()
        tvName = aq.id(R.id.tvName).editText

        aq.id(R.id.driver_help).clicked {
            BaseOnboardingHelpDialog.showHelpLicense(
                requireFragmentManager()
            )
        }

        // This call comes after initDriverLicenseField so the initial visibility matches whatever
        // text the field already holds.
        updateHelpButtons()

        aq.id(R.id.submit_button)?.clicked {
            addDriver()
        }
    }

    private fun initDriverLicenseField() {
        layoutDriverLicense =
            aq.id(org.brirodor.finesNotCommercial.R.id.layoutDriverLicense).view as? TextInputLayout

        tvDriverLicense = aq.id(
            org.brirodor.finesNotCommercial.R.id.tvDriverLicense
        ).editText

        // Assigning the array replaces every filter the view already had, so AllCaps becomes the
        // only filter.
        tvDriverLicense?.filters = arrayOf(InputFilter.AllCaps())
        tvDriverLicense?.addTextChangedListener(
            object : MaskedTextWatcher(Constants.PATTERN_DRIVER_LICENSE, Constants.FORMATS_DRIVER_LICENSE) {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    // When the license is complete, focus moves to the name field. The soft input
                    // mode is changed only if that focus request succeeds and a window exists.
                    if (s.length >= Constants.DRIVER_LICENSE_MAX_LENGTH && tvName?.requestFocus() == true && activity != null && activity!!.window != null) {
                        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                    }
                    updateHelpButtons()
                    // The current text is saved on every change, including when it is cleared.
                    BaseApplicationContext.preferences.setSaveStringField(
                        "CHECK_TEMP_DRIVER_LICENSE",
                        tvDriverLicense?.text?.toString()
                    )
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    super.onTextChanged(s, start, before, count)
                    // Any edit removes the error marker that validateDriver set.
                    layoutDriverLicense?.error = null
                }
            }
        )

        aq.id(org.brirodor.finesNotCommercial.R.id.driver_help).clicked {
            BaseOnboardingHelpDialog.showHelpLicense(
                requireFragmentManager()
            )
        }
        aq.id(org.brirodor.finesNotCommercial.R.id.layoutDriverHelp).clicked {
            BaseOnboardingHelpDialog.showHelpLicense(
                requireFragmentManager()
            )
        }
    }

    private fun validateDriver(driverLicense: String): Boolean {
        if (!Constants.PATTERN_DRIVER_LICENSE.matcher(driverLicense).matches()) {
            // A non-null error puts the layout into its error state, and the only text shown is a
            // single space.
            layoutDriverLicense?.error = " "
            return false
        }
        return true
    }

    internal fun addDriver() {
        // The license is read by view id through aq, which gives the same view as tvDriverLicense.
        val driver_license =
            aq.id(org.brirodor.finesNotCommercial.R.id.tvDriverLicense).text.toString()
        if (validateDriver(driver_license)) {
            val task = CreateDriverTask(object : TaskListener {
                override fun taskStarted() {
                    WaitDialogFragment.show(
                        BaseApplicationContext.variablesData.check_fines_popup_text,
                        fragmentManager
                    )
                }

                override fun taskInProgress() {
                }

                override fun taskCompleted(result: BaseResponse<*>?) {
                    WaitDialogFragment.hide()
                    // On success the wait dialog closes and the screen is popped back.
                    activity?.onBackPressed()
                }

                override fun taskError(result: BaseResponse<*>?) {
                    // On failure only the dialog closes, so the user stays on the form with the
                    // input unchanged.
                    WaitDialogFragment.hide()
                }
            })
            // The arguments go in the order license, then name. The name is not validated and may
            // be empty.
            task.execute(driver_license, aq.id(R.id.tvName).text.toString())
        }
    }

    companion object {
        private const val PARAM_SOURCE = "PARAM_SOURCE"

        fun newInstanceForFines(): NewDriverFragment {
            val fragment = NewDriverFragment()
            val args = Bundle()
            // This stores ordinal 1, which category maps to "my_fines".
            args.putInt(PARAM_SOURCE, Source.FINES.ordinal)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceForDocs(): NewDriverFragment {
            val fragment = NewDriverFragment()
            val args = Bundle()
            // This stores ordinal 0, which is also the fallback used by category.
            args.putInt(PARAM_SOURCE, Source.DOCS.ordinal)
            fragment.arguments = args
            return fragment
        }

        /**
         * Arguments store only the ordinals, so reordering these constants would change what
         * existing arguments and category resolve to.
         */
        private enum class Source {
            DOCS, FINES
        }
    }
}
