/*
 * Shows one vehicle's ReqsData, read from the PARAM_AUTO argument, and lets the user rename or
 * delete it. A rename is saved locally and then sent through updateReqs when the name field loses
 * focus, on Save and on back. Deletion first asks for confirmation, then shows a wait dialog and
 * calls deleteReqs. Both server calls treat the ERROR_CODE_REQS_NOT_FIND message as the record
 * already being gone and go to removeReqs, which clears the local rows and leaves the screen.
 */
package org.brirodor.finesNotCommercial.ui.reqses

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.ActivityServiceCallback
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Complete
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class EditAutoFragment : BaseSubFragment() {

    private var auto: ReqsData? = null
    private var tvName: EditText? = null
    private var tvNumber: EditText? = null
    private var tvRegion: EditText? = null
    private var tvLicense: EditText? = null

    override fun getTitle(): String =
        ApplicationContext.app.getString(R.string.edit_auto_title)

    override fun getViewId(): Int =
        R.layout.fragment_edit_auto

    override fun initView(view: View?) {
        super.initView(view)

        tvRegion = aq.id(R.id.tvRegion).editText
        tvNumber = aq.id(R.id.tvNumber).editText
        tvLicense = aq.id(R.id.tvLicense).editText
        tvName = aq.id(R.id.tvName).editText

        // Moving focus away from the name field commits the rename, so a plain focus change saves
        // without pressing Save.
        tvName?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                saveAutoName()
            }
        }

        aq.id(R.id.btnSave).clicked {
            saveAuto()
        }

        aq.id(R.id.btnDelete).clicked {
            deleteAutoClicked()
        }
    }

    private fun deleteAutoClicked() {
        TwoButtonDialogFragment.show(activity, Helper.getDeleteQuestionString(auto!!),
                R.string.yes, R.string.no, DialogInterface.OnClickListener { di, i ->
            di.dismiss()
            if (i == DialogInterface.BUTTON_POSITIVE) {
                deleteAuto()
            }
        })
    }

    /**
     * Runs after the user confirms; the repeat listener given to handleResponseError calls this
     * method again, which shows a fresh wait dialog for each retry.
     */
    internal fun deleteAuto() {
        WaitDialogFragment.show(R.string.auto_deletion, fragmentManager)

        val shtrafyService = Services.shtrafyService
        shtrafyService.deleteReqs(auto!!.reqs_id!!, object : FragmentServiceCallback<Complete>(this) {
            override fun success(data: Complete?) {
                WaitDialogFragment.hide()
                removeReqs()
            }

            override fun error(message: String) {
                WaitDialogFragment.hide()
                // A not-found answer means the server no longer holds this record, so it is
                // handled like a successful delete and the local copy is removed.
                if (Constants.ERROR_CODE_REQS_NOT_FIND == message) {
                    success(null)
                } else {
                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            deleteAuto()
                        }
                    })
                }
            }
        })
    }

    internal fun saveAutoName() {
        tvName?.clearFocus()
        // The trim predicate drops leading and trailing characters at or below a space, which
        // includes control characters as well as blanks.
        val newName = tvName?.text?.toString()?.trim { it <= ' ' }

        // A blank field falls back to auto_number before the comparison, so clearing the name of a
        // record whose name already equals its number sends nothing.
        if ((if (newName.isNullOrEmpty()) auto!!.auto_number else newName) != auto!!.name) {
            var name: String? = newName
            if (name == null || name.isEmpty()) {
                name = auto!!.auto_number
            }

            // The local record takes the new name before the request goes out, so it keeps that
            // name even if the server call fails.
            auto!!.name = name
            auto!!.save()

            val shtrafyService = Services.shtrafyService
            shtrafyService.updateReqs(auto!!.reqs_id!!, name!!, object : ActivityServiceCallback<Any>(activity as MainActivity?) {
                override fun success(data: Any?) {

                }

                override fun error(message: String) {
                    if (Constants.ERROR_CODE_REQS_NOT_FIND == message) {
                        WaitDialogFragment.hide()
                        removeReqs()
                    } else {
                        // Holds this callback so a retried update goes through the same not-found
                        // and error handling.
                        val callback = this
                        Helper.handleResponseError(message, object: Helper.RepeatListener() {
                            override fun repeat() {
                                shtrafyService.updateReqs(auto!!.reqs_id!!, name!!, callback)
                            }
                        })
                    }
                }
            })
        }
    }

    internal fun removeReqs() {
        // Subscriptions and fines tied to reqs_id are deleted before the reqs row itself, and then
        // the screen is left through the activity's back handling.
        SubscriptionData.delete(auto!!.reqs_id!!)
        FineData.deleteByReqs(auto!!.reqs_id!!)
        ReqsData.delete(auto!!.reqs_id!!)

        activity?.onBackPressed()
    }

    private fun saveAuto() {
        saveAutoName()
    }

    override fun initArguments() {
        super.initArguments()
        // Throws if the fragment was created without arguments, or if PARAM_AUTO is missing or
        // holds something other than a ReqsData.
        auto = arguments!!.getSerializable(PARAM_AUTO) as ReqsData
    }

    override fun updateViews() {
        super.updateViews()

        // With no record loaded, the screen is left at once and none of the fields are filled.
        if (auto == null) {
            activity?.onBackPressed()
            return
        }

        tvName?.setText(auto!!.name)
        tvNumber?.setText(auto!!.auto_number)
        tvRegion?.setText(auto!!.region)
        tvLicense?.setText(auto!!.registration_full)
    }

    override fun onBackPressed(): Boolean {
        // Commits any pending rename before the screen is left by back navigation.
        saveAutoName()
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Clears the target fragment every time instance state is saved.
        setTargetFragment(null, 1)
    }

    companion object {
        val PARAM_AUTO = "PARAM_AUTO"
    }
}
