/*
 * Creates a new android.os.Handler on each call, bound to the Looper of the calling thread.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.os.Handler

internal object HandlerFactory : () -> Handler {
    override fun invoke(): Handler =
        Handler()
}
