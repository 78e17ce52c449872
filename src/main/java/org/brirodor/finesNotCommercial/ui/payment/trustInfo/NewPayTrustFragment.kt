/*
 * Configures a white sub-screen for the trust message. It supplies the base class with the
 * trust_title text, the layout, a green action-button colour and a close label, and initView
 * records this class's simple name as the current fragment.
 */
package org.brirodor.finesNotCommercial.ui.payment.trustInfo

import android.view.View
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class NewPayTrustFragment : BaseSubWhiteFragment() {

    override fun getTitle(): String {
        return BaseApplicationContext.app.getString(R.string.trust_title)
    }

    override fun getViewId(): Int {
        return R.layout.fragment_pay_trust_message_new
    }

    override fun getActionButtonTextColor(): Int {
        return R.color.action_button_green
    }

    override fun getBackTextButton(): Int {
        return R.string.close
    }

    override fun initView(view: View) {
        super.initView(view)
        BaseApplicationContext.currentFragment = NewPayTrustFragment::class.simpleName;
    }
}
