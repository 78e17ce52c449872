/*
 * Edits one driver's requisites record, passed in as a serialized ReqsData argument. The screen
 * shows the record's name and license, pushes name changes to the server, and deletes the record
 * after a confirmation dialog. Name saves start on focus loss, on the save button and on back.
 * Each save sends updateReqs only when the trimmed text differs from the stored name, and writes
 * the record locally once the server succeeds. Deletion calls deleteReqs, then removes the
 * record's subscriptions, fines and the record itself locally before leaving the screen.
 */
package org.brirodor.finesNotCommercial.ui.reqses

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.androidquery.AQuery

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

class EditDriverFragment : BaseSubFragment() {

    /**
     * Must be set by initArguments before initView runs, since initView dereferences it with !!.
     * Its name is changed in memory before the server answers.
     */
    var mDriver: ReqsData? = null

    private var tvName: EditText? = null
    private var tvLicense: EditText? = null

    override fun getTitle(): String =
        ApplicationContext.app.getString(R.string.edit_driver_title)

    override fun getViewId(): Int =
        R.layout.fragment_edit_driver

    override fun initView(view: View?) {
        super.initView(view)
        tvLicense = aq.id(R.id.tvLicense).editText
        tvLicense?.setText(mDriver!!.driver_license)
        tvName = aq.id(R.id.tvName).editText
        // Losing focus on the name field saves the entered name
        tvName?.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (!hasFocus){
                    saveDriverName()
                }
            }
        }
        tvName?.setText(mDriver!!.name)

        (aq.id(R.id.btnSave) as AQuery).clicked { saveDriver() }
        (aq.id(R.id.btnDelete) as AQuery).clicked { deleteAutoClicked() }
    }

    private fun deleteAutoClicked() {
        // The dialog is dismissed on either button; only the positive one leads to deletion.
        TwoButtonDialogFragment.show(activity, Helper.getDeleteQuestionString(mDriver!!), R.string.yes, R.string.no, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        deleteAuto()
                    }})
    }

    internal fun deleteAuto() {
        WaitDialogFragment.show(R.string.driver_deletion, fragmentManager)
        Services.getShtrafyService().deleteReqs(mDriver!!.reqs_id!!, object : FragmentServiceCallback<Complete>(this) {

            override fun success(data: Complete?) {
                WaitDialogFragment.hide()
                removeReqs()
            }

            override fun error(message: String) {
                WaitDialogFragment.hide()
                // "303" means the requisites are already gone on the server
                if (Constants.ERROR_CODE_REQS_NOT_FIND == message) {
                    // Treats a "not found" reply as a finished delete, so local data is still
                    // removed and the screen closes.
                    success(null)
                } else {
                    // Other errors go to Helper.handleResponseError; its retry re-runs the whole
                    // deletion, wait dialog included.
                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                         override fun repeat() { deleteAuto() }
                    })
                }
            }
        })
    }

    internal fun removeReqs() {
        // Dependent rows go first: subscriptions and fines linked by reqs_id, then the record
        // itself, and only then is the screen left.
        SubscriptionData.delete(mDriver!!.reqs_id!!)
        FineData.deleteByReqs(mDriver!!.reqs_id!!)
        ReqsData.delete(mDriver!!.reqs_id!!)
        activity?.onBackPressed()
    }

    internal fun saveDriverName() {
        tvName!!.clearFocus()
        // Trimming drops every character up to and including the space, so control characters go
        // too; null text becomes "".
        val name = tvName?.text?.toString()?.trim { it <= ' ' } ?: ""
        // For example, "  Ivan " against a stored "Ivan" trims to equal, so no request is sent.
        if (name != mDriver!!.name) {
            var license: String? = name
            // An empty name falls back to the driver license number
            if (name == null || name.isEmpty()) {
                license = mDriver!!.driver_license
            }

            // The database write waits for success, so a failed update leaves the new name only in
            // memory.
            mDriver!!.name = license
            Services.getShtrafyService().updateReqs(mDriver!!.reqs_id!!, license!!, object : ActivityServiceCallback<Any>(activity as MainActivity?) {
                override fun success(data: Any?) {
                    mDriver!!.save()
                }

                override fun error(message: String) {
                    // If the server no longer has the record, the local copies are deleted and the
                    // screen closes.
                    if (Constants.ERROR_CODE_REQS_NOT_FIND == message) {
                        removeReqs()
                    } else {
                        // The retry reuses this same callback and the license value computed for
                        // the first attempt.
                        val callback = this
                        Helper.handleResponseError(message, object : Helper.RepeatListener() {
                            override fun repeat() { Services.getShtrafyService().updateReqs(mDriver!!.reqs_id!!, license!!, callback) }
                        })
                    }
                }
            })
        }
    }

    private fun saveDriver() {
        saveDriverName()
    }

    override fun initArguments() {
        super.initArguments()

        // The cast throws when the key is missing or holds another type.
        mDriver = arguments!!.getSerializable(PARAM_DRIVER) as ReqsData
    }

    override fun updateViews() {
        super.updateViews()

        // Refreshes the name field from the record, or leaves the screen when there is no record.
        if (mDriver == null) {
            activity?.onBackPressed()
        } else {
            tvName?.setText(mDriver!!.name)
        }
    }

    override fun onBackPressed(): Boolean {
        // Every back press handled here starts a name save before returning false.
        saveDriverName()
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        setTargetFragment(null, 1)
    }

    companion object {

        /**
         * Key under which the ReqsData argument is stored and read back in initArguments.
         */
        val PARAM_DRIVER = "PARAM_DRIVER"
    }
}
