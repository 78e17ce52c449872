/*
 * Shows the stored INN in an editable field and lets the user delete it after a confirmation
 * dialog. initView copies BaseApplicationContext.lastInn into mInn and the field, and the delete
 * flow reads mInn later. The function button opens DeleteInnDialogFragment, and its delete
 * callback overwrites the shared lastInn with the "inn_removed" marker, then goes back. Analytics
 * events are sent when the screen opens and when the INN is deleted.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.reqses

import android.os.Bundle
import android.view.View
import android.widget.EditText
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.model.TaxCheck
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.dialogs.DeleteInnDialogFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class EditInnFragment : BaseSubFragment() {
    override fun getViewId(): Int = R.layout.fragment_edit_inn

    private val analyticsService = BaseApplicationContext.app.analyticsService
    /**
     * Set only in initView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mInn: String
    private var tvInn: EditText? = null

    override fun getFunctionButtonBackground(): Int {
        return R.drawable.ic_reqses_delete
    }

    override fun onFunctionPressed() {
        deleteInnClicked()
    }

    override fun getTitle(): String {
        return BaseApplicationContext.app.getString(R.string.edit_inn_title)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun initView(view: View) {
        super.initView(view)
        analyticsService.send("user", "documents", "open_inn")
        analyticsService.send("mydocuments", "inn_open")
        // Records this screen's simple class name in the shared application context.
        BaseApplicationContext.currentFragment = EditInnFragment::class.java.simpleName

        // A removed INN is stored as a marker value and shown as an empty field
        mInn = if (BaseApplicationContext.lastInn.number == "inn_removed") "" else BaseApplicationContext.lastInn.number!!
        tvInn = aq.id(org.brirodor.finesNotCommercial.R.id.etInn).editText
        tvInn?.setText(mInn)

        aq.id(R.id.tvDeleteDesc).text(Helper.fromHtml(BaseApplicationContext.app.getString(
                R.string.edit_inn_delete_desc)))
    }

    private fun deleteInnClicked() {
        // mInn is passed as shown, so it is empty when the INN was already removed.
        DeleteInnDialogFragment.show(activity, mInn, object : DeleteInnDialogFragment.DeleteListener {
            override fun delete() {
                deleteInn()
            }
        })
    }


    private fun deleteInn() {
        Helper.showToast(R.string.inn_deleted)
        analyticsService.send("user", "documents", "delete_inn")
        analyticsService.send("mydocuments", "inn_deleted")
        // Storing the marker instead of a null number keeps the not-null assertion in initView
        // from throwing when the screen is reopened.
        BaseApplicationContext.lastInn = TaxCheck(number = "inn_removed")
        activity?.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        setTargetFragment(null, 1)
    }
}
