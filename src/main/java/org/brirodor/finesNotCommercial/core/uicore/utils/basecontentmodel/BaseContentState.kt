/*
 * Base contract for content states: each carries an untyped payload, which may be null.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel

import androidx.compose.runtime.Immutable

@Immutable
interface BaseContentState {
    val payload: Any?
}
