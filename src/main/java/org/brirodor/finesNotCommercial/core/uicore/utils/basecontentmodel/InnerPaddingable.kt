/*
 * Marks models that expose innerPaddings as Compose PaddingValues.
 */
package org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel

import androidx.compose.foundation.layout.PaddingValues

interface InnerPaddingable {
    val innerPaddings: PaddingValues
}
