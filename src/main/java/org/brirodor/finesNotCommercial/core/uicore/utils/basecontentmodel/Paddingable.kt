/*
 * Marks models that expose paddings as Compose PaddingValues; LazyContentState extends it.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel

import androidx.compose.foundation.layout.PaddingValues

interface Paddingable {
    val paddings: PaddingValues
}
