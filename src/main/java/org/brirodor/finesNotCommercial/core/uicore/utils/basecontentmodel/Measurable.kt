/*
 * Marks models that carry a BaseSize through their size property.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel

import org.brirodor.finesNotCommercial.core.uicore.utils.basesize.BaseSize

interface Measurable {
    val size: BaseSize
}
