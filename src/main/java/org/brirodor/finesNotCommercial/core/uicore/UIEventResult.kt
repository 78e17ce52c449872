package org.brirodor.finesNotCommercial.core.uicore

import androidx.compose.runtime.Immutable

/** Specified result of [UIEvent] */
@Immutable
interface UIEventResult
