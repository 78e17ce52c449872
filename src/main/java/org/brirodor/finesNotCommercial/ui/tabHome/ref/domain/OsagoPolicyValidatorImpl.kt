/*
 * Sorts a list of OSAGO policy models by their status fields. It reports whether loading has
 * finished and how many policies have loaded, and it picks the first policy in list order for each
 * problem category. Every method is one stateless pass over the list, so calls can come in any
 * order.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.domain

import androidx.compose.runtime.internal.StabilityInferred
import org.brirodor.finesNotCommercial.domain.model.OsagoPolicyModel

@StabilityInferred(parameters = 1)
class OsagoPolicyValidatorImpl : OsagoPolicyValidator {

    /**
     * An empty list also yields true, because all holds when there are no elements.
     */
    override fun areAllPoliciesLoaded(osagoList: List<OsagoPolicyModel>): Boolean {
        return osagoList.all { it.osagoPolicyStatus != OsagoPolicyModel.OsagoPolicyStatus.LOADING }
    }

    /**
     * For statuses [LOADING, NOT_FOUND, CHECK_AUTO] this returns 2. It equals the list size
     * exactly when areAllPoliciesLoaded returns true.
     */
    override fun countLoadedPolicies(osagoList: List<OsagoPolicyModel>): Int {
        return osagoList.count { it.osagoPolicyStatus != OsagoPolicyModel.OsagoPolicyStatus.LOADING }
    }

    /**
     * The earliest CHECK_AUTO or CHECK_DOCUMENTS policy wins and later matches are ignored.
     * Returns null when there is no match or the list is empty.
     */
    override fun findCheckRequiredPolicy(osagoList: List<OsagoPolicyModel>): OsagoPolicyModel? {
        return osagoList.firstOrNull { model ->
            model.osagoPolicyStatus != OsagoPolicyModel.OsagoPolicyStatus.LOADING &&
            (model.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.CHECK_AUTO ||
             model.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.CHECK_DOCUMENTS)
        }
    }

    /**
     * Tests expiredStatus, so a policy whose status is still LOADING is skipped here even if its
     * expiredStatus is already EXPIRED.
     */
    override fun findExpiredPolicy(osagoList: List<OsagoPolicyModel>): OsagoPolicyModel? {
        return osagoList.firstOrNull { model ->
            model.osagoPolicyStatus != OsagoPolicyModel.OsagoPolicyStatus.LOADING &&
            model.expiredStatus == OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRED
        }
    }

    /**
     * Both expiry windows count equally: the first policy in list order matching either one is
     * returned, even if a later one expires in 7 days.
     */
    override fun findExpiringPolicy(osagoList: List<OsagoPolicyModel>): OsagoPolicyModel? {
        return osagoList.firstOrNull { model ->
            model.osagoPolicyStatus != OsagoPolicyModel.OsagoPolicyStatus.LOADING &&
            (model.expiredStatus == OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_7_DAYS ||
             model.expiredStatus == OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_45_DAYS)
        }
    }

    /**
     * Returns the first OSAGO_LIMIT policy, or null.
     */
    override fun findLimitExceededPolicy(osagoList: List<OsagoPolicyModel>): OsagoPolicyModel? {
        return osagoList.firstOrNull { model ->
            model.osagoPolicyStatus != OsagoPolicyModel.OsagoPolicyStatus.LOADING &&
            model.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.OSAGO_LIMIT
        }
    }

    /**
     * Returns the first NOT_FOUND policy, or null.
     */
    override fun findNotFoundPolicy(osagoList: List<OsagoPolicyModel>): OsagoPolicyModel? {
        return osagoList.firstOrNull { model ->
            model.osagoPolicyStatus != OsagoPolicyModel.OsagoPolicyStatus.LOADING &&
            model.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND
        }
    }

    /**
     * Unlike the finders, this has no LOADING check, so a loading policy whose expiredStatus is
     * EXPIRED or expiring still counts. Returns false for an empty list.
     */
    override fun hasAnyProblems(osagoList: List<OsagoPolicyModel>): Boolean {
        return osagoList.any { model ->
            model.expiredStatus == OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRED ||
            model.expiredStatus == OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_7_DAYS ||
            model.expiredStatus == OsagoPolicyModel.OsagoInsuranceExpiredStatus.EXPIRES_IN_45_DAYS ||
            model.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.NOT_FOUND ||
            model.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.CHECK_AUTO ||
            model.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.CHECK_DOCUMENTS ||
            model.osagoPolicyStatus == OsagoPolicyModel.OsagoPolicyStatus.OSAGO_LIMIT
        }
    }
}
