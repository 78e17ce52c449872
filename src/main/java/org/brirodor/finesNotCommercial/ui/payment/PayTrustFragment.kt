/*
 * Shows a fixed trust message screen, with its layout taken from a resource and its title read
 * from a string resource through ApplicationContext.app.
 */
package org.brirodor.finesNotCommercial.ui.payment

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext

class PayTrustFragment : BaseSubWhiteFragment() {
    override fun getViewId() = R.layout.fragment_pay_trust_message

    override fun getTitle(): String {
        return ApplicationContext.app.getString(R.string.trust_title)
    }
}
