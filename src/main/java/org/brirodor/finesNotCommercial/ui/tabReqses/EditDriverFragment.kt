/*
 * Shows a driver record received in the arguments, lets the user rename it and deletes it on
 * request. initView dereferences mDriver, so it relies on initArguments having set it. Losing
 * focus on the name field, the Save button and a back press all lead to saveDriverName, which acts
 * only when the trimmed text differs from the stored name. A delete goes through a confirmation
 * dialog and then the server call deleteReqs. On success, removeReqs clears the local data,
 * notifies both event services and leaves the screen.
 */
package org.brirodor.finesNotCommercial.ui.tabReqses

import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import org.brirodor.finesNotCommercial.ui.dialogs.DeleteReqsDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class EditDriverFragment : BaseSubFragment() {

    private var tvLicense: EditText? = null
    private var tvName: EditText? = null

    /**
     * This is the record being edited, taken from the arguments in initArguments; if it is null
     * when updateViews runs, the screen is closed.
     */
    private var mDriver: ReqsData? = null

    override fun getViewId(): Int {
        return R.layout.fragment_edit_driver
    }

    override fun getTitle(): String {
        return BaseApplicationContext.app.getString(R.string.edit_driver_title)
    }

    override fun getFunctionButtonBackground(): Int {
        return R.drawable.ic_reqses_delete
    }

    override fun onFunctionPressed() {
        deleteAutoClicked()
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)

        BaseApplicationContext.currentFragment = EditDriverFragment::class.simpleName

        tvLicense = aq.id(R.id.tvLicense).editText
        tvLicense?.setText(mDriver!!.driver_license)

        tvName = aq.id(R.id.tvName).editText
        // Moving focus away from the name field is enough to save the name, with no need to press
        // Save.
        tvName?.setOnFocusChangeListener { v, hasFocus -> if (!hasFocus) saveDriverName() }
        // A name equal to the license number is shown as an empty field
        tvName?.setText(if (mDriver!!.name == mDriver!!.driver_license) "" else mDriver!!.name)

        aq.id(R.id.tvDeleteDesc).text(Helper.fromHtml(BaseApplicationContext.app.getString(R.string.edit_driver_delete_desc)))
        aq.id(R.id.btnSave).clicked { saveDriver() }
    }

    private fun deleteAutoClicked() {
        mDriver?.let {
            DeleteReqsDialogFragment.show(activity, it, object: DeleteReqsDialogFragment.DeleteListener {
                override fun delete() {
                    deleteDriver()
                }
            })
        }
    }

    fun deleteDriver() {
        WaitDialogFragment.show(R.string.driver_deletion, fragmentManager)

        Services.shtrafyService.deleteReqs(mDriver!!.reqs_id!!, object: FragmentServiceCallback<Complete?>(this) {
            override fun success(data: Complete?) {
                BaseApplicationContext.app.analyticsService.send("myDoc", "delete")
                WaitDialogFragment.hide()
                removeReqs()
            }

            override fun error(message: String) {
                WaitDialogFragment.hide()
                // A "not found" reply means the server no longer has the record, so it is treated
                // as a successful delete and the local cleanup still runs; any other error offers
                // a repeat that calls deleteDriver again.
                if (Constants.ERROR_CODE_REQS_NOT_FIND == message) {
                    success(null)
                } else {
                    Helper.handleResponseError(message, object: Helper.RepeatListener() {
                        override fun repeat() {
                            deleteDriver()
                        }
                    })
                }
            }

        })
    }

    /**
     * Subscriptions and fines are deleted before the record itself, all keyed by the same reqs_id.
     * Going back is posted to the main looper, so it runs after the current callback has returned
     * rather than inside it.
     */
    fun removeReqs() {
        Helper.showToast(R.string.driver_deleted)
        SubscriptionData.delete(mDriver!!.reqs_id!!)
        FineData.deleteByReqs(mDriver!!.reqs_id!!)
        ReqsData.delete(mDriver!!.reqs_id!!)
        BaseApplicationContext.app.getFineReqsesEventService().reqsDeleted(mDriver!!.reqs_id!!.toLong())
        BaseApplicationContext.app.getArchiveReqsesEventService().reqsDeleted(mDriver!!.reqs_id!!.toLong())

        Handler(Looper.getMainLooper()).post(Runnable { activity?.onBackPressed() })
    }

    fun saveDriverName() {
        // Clearing focus can fire the focus listener set in initView, which calls this method
        // again.
        tvName!!.clearFocus()
        val name = tvName?.getText()?.toString()?.trim { it <= ' ' } ?: ""
        // For example, a stored name "Ivan" and field text "  Ivan " trim to equal values, so
        // nothing is saved and no request is sent.
        if (name != mDriver!!.name) {
            // An empty name falls back to the license number
            val newName = if (name.isEmpty()) mDriver!!.driver_license else name
            // The local record is saved before the server call, so the new name stays locally even
            // if the request fails.
            mDriver!!.name = newName
            mDriver!!.save()

            Services.shtrafyService.updateReqs(mDriver!!.reqs_id!!, newName!!, object: ActivityServiceCallback<Any>(activity as MainActivity?) {
                override fun success(data: Any?) {
                    Helper.showToast(R.string.driver_saved)
                    this@EditDriverFragment.activity?.onBackPressed()
                }

                override fun error(message: String) {
                    // If the server no longer knows this record, the local copy is removed as if
                    // it had been deleted.
                    if (Constants.ERROR_CODE_REQS_NOT_FIND == message) {
                        removeReqs()
                    } else {
                        // The same callback object is kept so that a repeated request gets the
                        // same success and error handling.
                        val callback = this
                        Helper.handleResponseError(message, object: Helper.RepeatListener() {
                            override fun repeat() {
                                Services.shtrafyService.updateReqs(mDriver!!.reqs_id!!, newName!!, callback)
                            }
                        })
                    }
                }
            })

            // These change events are sent as soon as the request starts, without waiting for its
            // result.
            BaseApplicationContext.app.getFineReqsesEventService().reqsChanged(mDriver!!.reqs_id!!.toLong())
            BaseApplicationContext.app.getArchiveReqsesEventService().reqsChanged(mDriver!!.reqs_id!!.toLong())
        }
    }

    private fun saveDriver() {
        saveDriverName()
    }

    override fun initArguments() {
        super.initArguments()

        // The argument must be a serialized ReqsData; if the arguments bundle is missing, the !!
        // throws.
        mDriver = arguments!!.getSerializable(PARAM_DRIVER) as ReqsData
    }

    override fun updateViews() {
        super.updateViews()

        if (mDriver == null) {
            activity?.onBackPressed()
            return
        }

        // This writes the stored name as it is, including a license-number fallback, whereas
        // initView shows that case as an empty field.
        tvName?.setText(mDriver!!.name)
    }

    override fun onBackPressed(): Boolean {
        // The name is saved before false is returned.
        saveDriverName()
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        setTargetFragment(null, 1)
    }

    companion object {
        val PARAM_DRIVER = "PARAM_DRIVER"
    }
}
