/*
 * Combines a payload and paddings with an optional string id; the requiredId extension reads that
 * id as non-null.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel

interface LazyContentState : BaseContentState, Paddingable {
    val id: String?
    override val payload: Any?
}
