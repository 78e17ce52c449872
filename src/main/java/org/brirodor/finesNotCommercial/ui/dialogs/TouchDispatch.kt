package org.brirodor.finesNotCommercial.ui.dialogs

import android.view.MotionEvent

/** A screen that hands touches it gets from a floating view (e.g. a banner) on to its parent. */
interface TouchDispatch {
    fun onTouchDispatch(event: MotionEvent): Boolean
}
