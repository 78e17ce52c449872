/*
 * requiredId returns the id, or throws IllegalArgumentException when it is null.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel

val LazyContentState.requiredId: String
    get() = requireNotNull(id)
