/*
 * Key function that ignores its item and always returns null.
 */
package org.brirodor.finesNotCommercial.sbp.ui

internal object BanksViewNullKey : (Any?) -> Nothing? {
    override fun invoke(ignored: Any?): Nothing? = null
}
