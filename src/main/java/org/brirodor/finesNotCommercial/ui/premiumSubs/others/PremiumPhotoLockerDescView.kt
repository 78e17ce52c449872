package org.brirodor.finesNotCommercial.ui.premiumSubs.others

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.FrameLayout
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The lock over the photo block of a fine, with the text that premium opens them: shown while the user has no premium.
 */
class PremiumPhotoLockerDescView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_premium_photo_locker_desc, this, true)
        findViewById<TextView>(R.id.tvPremiumPhotosLock)?.setText(R.string.premium_fine_photos_lock)
        if (!isInEditMode && BaseApplicationContext.app.premiumManager.hasPremium()) visibility = GONE
    }
}
