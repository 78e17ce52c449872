package org.brirodor.finesNotCommercial.ui.premiumSubs.others

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The lock over an archived fine's details, which premium opens: shown while the user has no premium.
 */
class PremiumArchiveLockerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_premium_archive_locker, this, true)
        if (!isInEditMode && BaseApplicationContext.app.premiumManager.hasPremium()) visibility = GONE
    }
}
