/*
 * Lets the user rename or delete one stored vehicle record (ReqsData) that arrives through the
 * fragment arguments. initArguments reads the record and updateViews fills the fields from it.
 * saveAutoName runs when the name field loses focus, when save is pressed and on back; it writes
 * the new name locally first and then sends it to the server. Deletion goes through a confirmation
 * dialog, a wait dialog and a server call, after which removeReqs deletes the linked
 * subscriptions, fines and the record locally, notifies both event services and leaves the screen.
 * Both server paths treat the not-found error code as meaning the record is already gone.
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

class EditAutoFragment : BaseSubFragment() {

	private var tvRegion: EditText? = null
	private var tvNumber: EditText? = null
	private var tvLicense: EditText? = null
	private var tvName: EditText? = null
	private var auto: ReqsData? = null

	override fun getViewId(): Int =
		R.layout.fragment_edit_auto

	override fun getTitle(): String =
		BaseApplicationContext.app.getString(R.string.edit_auto_title)

	/**
	 * The toolbar function button, which uses the delete icon, opens the deletion confirmation
	 * rather than deleting directly.
	 */
	override fun onFunctionPressed() {
		deleteAutoClicked()
	}

	override fun getFunctionButtonBackground(): Int =
		R.drawable.ic_reqses_delete

	override fun initView(view: View?) {
		super.initView(view)
		BaseApplicationContext.currentFragment = EditAutoFragment::class.simpleName

		aq.id(R.id.tvDeleteDesc).text(Helper.fromHtml(BaseApplicationContext.app.getString(R.string.edit_auto_delete_desc)))

		tvRegion = aq.id(R.id.tvRegion).editText
		tvNumber = aq.id(R.id.tvNumber).editText
		tvLicense = aq.id(R.id.tvLicense).editText
		tvName = aq.id(R.id.tvName).editText

		// Leaving the name field saves it, so a rename is kept even if the save button is never
		// pressed.
		tvName?.setOnFocusChangeListener(object : View.OnFocusChangeListener {
			override fun onFocusChange(view: View, hasFocus: Boolean) {
				if (!hasFocus) {
					saveAutoName()
				}
			}
		})
		aq.id(R.id.btnSave).clicked(object : View.OnClickListener {
			override fun onClick(view: View) {
				this@EditAutoFragment.saveAuto()
			}
		})
	}

	private fun deleteAutoClicked() {
		// The confirmation only opens once a record has been loaded; deleteAuto itself assumes
		// auto is non-null.
		if (auto != null) {

			DeleteReqsDialogFragment.show(activity, auto!!,
					object : DeleteReqsDialogFragment.DeleteListener {
						override fun delete() {
							deleteAuto()
						}
					})
		}
	}

	fun deleteAuto() {
		WaitDialogFragment.show(R.string.auto_deletion, fragmentManager)

		// reqs_id must be non-null here, or the !! throws before any request is sent.
		Services.shtrafyService.deleteReqs(auto!!.reqs_id!!, object : FragmentServiceCallback<Complete>(this) {
			override fun success(data: Complete?) {
				BaseApplicationContext.app.analyticsService.send("myDoc", "delete")
				WaitDialogFragment.hide()
				this@EditAutoFragment.removeReqs()
			}

			override fun error(message: String) {
				WaitDialogFragment.hide()
				// "303" is handled as a completed deletion
				if (Constants.ERROR_CODE_REQS_NOT_FIND == message) {
					// Passing null reuses the success path, so the local cleanup and navigation
					// happen as if the server had deleted the record.
					success(null)
				} else {
					// Other errors go to the shared handler, whose repeat callback restarts the
					// whole deletion, wait dialog included.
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
		if (tvName != null) {
			tvName!!.clearFocus()
		}

		// The trim treats every character up to a space as blank, so "  My car \n" becomes "My
		// car".
		val name = if (tvName?.text?.toString() != null) tvName?.text?.toString()!!.trim { it <= ' ' } else null

		// an empty name falls back to the auto number
		val nameFinal = if (name == null || name.isEmpty()) auto!!.auto_number else name
		// Nothing is stored or sent when the resulting name matches the stored one, or when the
		// field is empty and the stored name is the default one.
		if (nameFinal != auto!!.name
				&& !((name == null || name.isEmpty()) && auto!!.name == auto!!.auto_number + " " + auto!!.region)) {
			// Example: with number "A123BC" and region "77", the stored name is "A123BC 77"; an
			// empty field gives nameFinal "A123BC", which differs, but the default-name check
			// skips the save. Otherwise the local copy is saved before the server replies.
			auto!!.name = nameFinal
			auto!!.save()

			Services.shtrafyService.updateReqs(auto!!.reqs_id!!, nameFinal!!, object : ActivityServiceCallback<Any>(activity as MainActivity?) {
				override fun success(data: Any?) {
					// The toast and navigation are posted to the main looper, so the UI work runs
					// on the main thread whichever thread delivers the callback.
					Handler(Looper.getMainLooper()).post(object : Runnable {
						override fun run() {
							Helper.showToast(R.string.auto_saved)
							if (activity != null) {
								activity!!.onBackPressed()
							}
						}
					})
				}

				override fun error(message: String) {
					// The record no longer exists on the server, so it is removed locally the same
					// way as a completed deletion.
					if (Constants.ERROR_CODE_REQS_NOT_FIND == message) {
						WaitDialogFragment.hide()
						this@EditAutoFragment.removeReqs()
					} else {
						// The callback is kept so that a retry reuses the same success and error
						// handling.
						val callback = this
						Helper.handleResponseError(message, object : Helper.RepeatListener() {
							override fun repeat() {
								Services.shtrafyService.updateReqs(auto!!.reqs_id!!, nameFinal!!, callback)
							}
						})
					}
				}
			})

			// Listeners are told about the change right after the local save, without waiting for
			// the server reply.
			BaseApplicationContext.app.fineReqsesEventService.reqsChanged(auto!!.reqs_id!!.toLong())
			BaseApplicationContext.app.archiveReqsesEventService.reqsChanged(auto!!.reqs_id!!.toLong())
		}
	}

	fun removeReqs() {
		Helper.showToast(R.string.auto_deleted)
		// All local data tied to this reqs_id is removed (subscriptions, then fines, then the
		// record) before the listeners are told.
		SubscriptionData.delete(auto!!.reqs_id!!)
		FineData.deleteByReqs(auto!!.reqs_id!!)
		ReqsData.delete(auto!!.reqs_id!!)
		BaseApplicationContext.app.fineReqsesEventService.reqsDeleted(auto!!.reqs_id!!.toLong())
		BaseApplicationContext.app.archiveReqsesEventService.reqsDeleted(auto!!.reqs_id!!.toLong())
		// activity is null once the fragment is detached, and navigation is skipped then.
		if (activity != null) {
			activity!!.onBackPressed()
		}
	}

	private fun saveAuto() {
		saveAutoName()
	}

	override fun initArguments() {
		super.initArguments()
		// The record must be passed under PARAM_AUTO; missing arguments or a missing value make
		// this line throw.
		auto = arguments!!.getSerializable(PARAM_AUTO) as ReqsData
	}

	override fun updateViews() {
		super.updateViews()
		// Without a record there is nothing to edit, so the screen closes.
		if (auto == null) {
			if (activity != null) activity!!.onBackPressed()
			return
		}

		// the default name (number and region) is shown as an empty field
		if (auto!!.name == auto!!.auto_number + " " + auto!!.region) {
			if (tvName != null) {
				tvName!!.setText("")
			}
		} else {
			if (tvName != null) {
				tvName!!.setText(auto!!.name)
			}
		}
		if (tvNumber != null) {
			tvNumber!!.setText(auto!!.auto_number)
		}
		if (tvRegion != null) {
			tvRegion!!.setText(auto!!.region)
		}
		if (tvLicense != null) {
			tvLicense!!.setText(auto!!.registration_full)
		}
	}

	override fun onBackPressed(): Boolean {
		// Saves any pending name change whenever back is pressed.
		saveAutoName()
		return false
	}

	override fun onSaveInstanceState(outState: Bundle) {
		setTargetFragment(null, 1)
	}

	companion object {

		val PARAM_AUTO = "PARAM_AUTO"
	}
}
