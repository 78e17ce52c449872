package org.brirodor.finesNotCommercial.ui.other.banners

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import org.brirodor.finesNotCommercial.ui.dialogs.TouchDispatch

/**
 * Shows the banners of the fines list in [frame] (the OSAGO banner) while the list has nothing
 * else to show; touches on the frame go on to [touchDispatch].
 */
class BannersManager(private val frame: FrameLayout, private val touchDispatch: TouchDispatch) {

    @SuppressLint("ClickableViewAccessibility")
    fun initBanners() {
        if (frame.childCount == 0) frame.addView(OsagoBanner(frame.context))
        frame.setOnTouchListener { _, event -> touchDispatch.onTouchDispatch(event) }
        frame.visibility = View.VISIBLE
    }

    fun cancelAllBanners() {
        frame.removeAllViews()
        frame.visibility = View.GONE
    }
}
