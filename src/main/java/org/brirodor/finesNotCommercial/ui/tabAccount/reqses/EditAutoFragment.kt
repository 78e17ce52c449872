/*
 * Lets the user rename or delete one saved vehicle record (ReqsData), which arrives as a
 * serialized argument. The name field is filled from the record. Every save or back press runs the
 * rename: it stores the new name locally, sends it to the server and notifies the fine and archive
 * event services. Deletion asks for confirmation, calls the server, then removes the record's
 * subscriptions, fines and the record itself locally. It then goes back, or opens onboarding if no
 * records remain. The isDeleted flag stops any later rename once the record is removed.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.reqses

import android.content.Intent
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
import org.brirodor.finesNotCommercial.ui.onboarding.OnboardingActivity
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class EditAutoFragment : BaseSubFragment() {
    /**
     * Set in initArguments; later methods dereference it with !!, so they rely on PARAM_AUTO
     * having been read first.
     */
    private var auto : ReqsData? = null
    private var tvName: EditText? = null
    private var tvNumber: EditText? = null
    private var tvRegion: EditText? = null
    private var tvLicense: EditText? = null
    /**
     * Set by removeReqs so saveAutoName returns early and a removed record is never re-saved or
     * re-uploaded.
     */
    private var isDeleted = false

    override fun getTitle(): String =
        BaseApplicationContext.app.getString(R.string.edit_auto_title)

    override fun getFunctionButtonBackground(): Int =
        R.drawable.ic_reqses_delete

    /**
     * The title-bar button, drawn with the delete icon, opens the delete confirmation.
     */
    override fun onFunctionPressed() {
        deleteAutoClicked()
    }

    override fun initView(view: View) {
        super.initView(view)

        BaseApplicationContext.app.analyticsService.send("user", "documents", "open_car")
        BaseApplicationContext.currentFragment = EditAutoFragment::class.java.simpleName

        getAq().id(R.id.tvDeleteDesc)
                .text(
                    Helper.fromHtml(BaseApplicationContext.app.getString(R.string.edit_auto_delete_desc))
                )

        tvRegion = getAq().id(R.id.tvRegion).editText
        tvNumber = getAq().id(R.id.tvNumber).editText
        tvLicense = getAq().id(R.id.tvLicense).editText
        tvName = getAq().id(R.id.tvName).editText
        getAq().id(R.id.btnSave).clicked { saveAuto() }
    }

    private fun deleteAutoClicked() {
        // With no record loaded the button does nothing.
        auto?.let { auto ->
            DeleteReqsDialogFragment.show(activity, auto, object : DeleteReqsDialogFragment.DeleteListener {
                override fun delete() {
                    deleteAuto()
                }
            })
        }
    }

    fun deleteAuto() {
        // The wait dialog is hidden on both the success and error paths below.
        WaitDialogFragment.show(R.string.auto_deletion, fragmentManager)
        Services.shtrafyService.deleteReqs(auto!!.reqs_id!!, object : FragmentServiceCallback<Complete>(this){
            override fun success(data: Complete?) {
                BaseApplicationContext.app.analyticsService.send("user", "documents", "delete_car")
                WaitDialogFragment.hide()
                removeReqs(true)
            }

            override fun error(message: String) {
                WaitDialogFragment.hide()
                // "303" is handled as if the deletion succeeded
                if ("303" == message) {
                    // Reuses the success path, so analytics are sent and removeReqs(true) shows
                    // the deleted toast.
                    success(null)
                } else {
                    // Other errors go to the shared handler; its repeat reruns deleteAuto, which
                    // shows the wait dialog again.
                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            deleteAuto()
                        }
                    })
                }
            }
        })
    }

    fun saveAutoName() {
        if (isDeleted) return
        tvName?.clearFocus()
        // A missing view or text yields "", which then takes the fallback below.
        var name = tvName?.text?.toString()?.trim() ?: ""
        // an empty name falls back to "<number> <region>"
        if (name.isBlank()) {
            // Example: number "A123BC" and region "77" with an empty field give "A123BC 77".
            name = "${auto!!.auto_number} ${auto!!.region}"
        }
        // The resulting name is compared with the stored name, so an unchanged name makes no save,
        // server call or change event.
        if (name != auto!!.name) {
            auto!!.name = name
            // The local save happens before the request, so the local name stays changed even if
            // the upload fails.
            auto!!.save()
            Services.shtrafyService.updateReqs(auto!!.reqs_id!!, name, object : ActivityServiceCallback<Any>(activity as MainActivity) {
                override fun success(data: Any?) {
                    // Posting to the main looper runs the toast and navigation on the UI thread,
                    // whatever thread delivers the callback.
                    Handler(Looper.getMainLooper()).post {
                        Helper.showToast(R.string.auto_saved)
                        // If this back press reaches saveAutoName again, the name now equals
                        // auto.name, so nothing is sent twice.
                        this@EditAutoFragment.activity?.onBackPressed()
                    }
                }

                override fun error(message: String) {
                    if ("303" == message) {
                        WaitDialogFragment.hide()
                        // A 303 on update removes the local data without the deleted toast.
                        removeReqs(false)
                    }else {
                        // Kept so a retry reuses this same callback and its handling.
                        val callback = this
                        Helper.handleResponseError(message, object : Helper.RepeatListener() {
                            override fun repeat() {
                                Services.shtrafyService.updateReqs(auto!!.reqs_id!!, name, callback)
                            }
                        })
                    }
                }
            })
            // These change events fire as soon as the request is started, not when it succeeds.
            BaseApplicationContext.app.getFineReqsesEventService().reqsChanged(auto!!.reqs_id!!.toLong())
            BaseApplicationContext.app.getArchiveReqsesEventService().reqsChanged(auto!!.reqs_id!!.toLong())
        }
    }

    fun removeReqs(needShowMessage: Boolean){
        // Set first so a saveAutoName triggered by the navigation below returns early.
        isDeleted = true
        if (needShowMessage) {
            Helper.showToast(R.string.auto_deleted)
        }
        // Dependent subscriptions and fines for this id are removed before the record itself.
        SubscriptionData.delete(auto!!.reqs_id!!)
        FineData.deleteByReqs(auto!!.reqs_id!!)
        ReqsData.delete(auto!!.reqs_id!!)
        BaseApplicationContext.app.getFineReqsesEventService().reqsDeleted(auto!!.reqs_id!!.toLong())
        BaseApplicationContext.app.getArchiveReqsesEventService().reqsDeleted(auto!!.reqs_id!!.toLong())
        Handler(Looper.getMainLooper()).post {
            // With records left the user goes back; with none, onboarding replaces this activity.
            if (ReqsData.getAll().size > 0) {
                activity?.onBackPressed()
            } else {
                showOnboarding()
            }
        }
    }

    private fun showOnboarding() {
        activity?.let {
            val intent = Intent(activity, OnboardingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            it.startActivity(intent)
        }
        // Finishing the current activity keeps the user from returning to a list with no records.
        activity?.finish()
    }

    private fun saveAuto() {
        saveAutoName()
    }

    override fun initArguments() {
        super.initArguments()
        // A missing argument makes this cast throw, because the cast target is non-null.
        auto = requireArguments().getSerializable(PARAM_AUTO) as ReqsData
    }

    override fun updateViews() {
        super.updateViews()
        if (auto == null) {
            activity?.onBackPressed()
            return
        }

        val name = auto!!.name
        // A name still in the default "number region" form is shown as an empty field, and
        // saveAutoName rebuilds it. Example: name "A123BC 77" with number "A123BC" and region "77"
        // shows "".
        if (name == auto!!.auto_number.toString() + " " + auto!!.region) {
            tvName?.setText("")
        } else {
            tvName?.setText(auto!!.name)
        }

        tvNumber?.setText(auto!!.auto_number)
        tvRegion?.setText(auto!!.region)
        tvLicense?.setText(auto!!.registration_full)
    }

    override fun onBackPressed(): Boolean {
        // Every back press saves the name first, so edits are kept without pressing save.
        saveAutoName()
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        setTargetFragment(null, 1)
    }

    override fun getViewId(): Int =
        R.layout.fragment_edit_auto

    companion object {
        private const val PARAM_AUTO = "PARAM_AUTO"
        fun newInstance(item: ReqsData): EditAutoFragment {
            val fragment = EditAutoFragment()
            val bundle = Bundle()
            // Stored under PARAM_AUTO, which initArguments reads back.
            bundle.putSerializable(PARAM_AUTO, item)
            fragment.arguments = bundle
            return fragment
        }
    }
}
