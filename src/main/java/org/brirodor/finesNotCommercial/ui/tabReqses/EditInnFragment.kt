/*
 * Shows the tax number held in BaseApplicationContext.lastInn and offers to delete it; edits to
 * the field are never saved. After the user confirms in the dialog, the shared lastInn is replaced
 * with an empty TaxCheck, a toast is shown and the screen is left.
 */
package org.brirodor.finesNotCommercial.ui.tabReqses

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

    private var tvInn: EditText? = null

    private lateinit var mInn: String

    override fun getViewId(): Int {
        return R.layout.fragment_edit_inn
    }

    override fun getTitle(): String {
        return BaseApplicationContext.app.getString(R.string.edit_inn_title)
    }

    override fun getFunctionButtonBackground(): Int {
        return R.drawable.ic_reqses_delete
    }

    override fun onFunctionPressed() {
        deleteInnClicked()
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)

        BaseApplicationContext.currentFragment = EditInnFragment::class.simpleName

        // lastInn.number must be non-null when the view is built, or the !! throws. Because mInn
        // is lateinit, the delete dialog depends on initView having run.
        mInn = BaseApplicationContext.lastInn.number!!
        tvInn = aq.id(R.id.tvInn).editText
        tvInn?.setText(mInn)

        aq.id(R.id.tvDeleteDesc).text(Helper.fromHtml(BaseApplicationContext.app.getString(R.string.edit_inn_delete_desc)))
    }

    private fun deleteInnClicked() {
        DeleteInnDialogFragment.show(activity, mInn, object : DeleteInnDialogFragment.DeleteListener {
            override fun delete() {
                deleteInn()
            }
        })
    }

    /**
     * The deletion is local only: no server request is made, and the shared lastInn is reset to a
     * new TaxCheck.
     */
    private fun deleteInn() {
        Helper.showToast(R.string.inn_deleted)
        BaseApplicationContext.lastInn = TaxCheck()
        activity?.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        setTargetFragment(null, 1)
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
