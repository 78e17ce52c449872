package org.brirodor.finesNotCommercial.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.html.HtmlFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * First start (and the way back after logout or account deletion): the car number, then the
 * documents; the screens stack in contentFrame. Fields typed before are restored from
 * preferences.
 */
class OnboardingActivity : StatedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        if (findViewById<ViewGroup?>(R.id.contentFrame) == null) {
            // The layout's holder under the id the screens add to.
            (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
                .addView(FrameLayout(this).apply { id = R.id.contentFrame }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        if (savedInstanceState == null) {
            val fields = BaseApplicationContext.preferences.getOnboardingFields()
            val first = if (fields != null) NumberInputFragment.newInstance(fields) else NumberInputFragment()
            supportFragmentManager.beginTransaction().replace(R.id.contentFrame, first, "NumberInput").commit()
        }
    }

    override fun showFragment(fragment: androidx.fragment.app.Fragment, isBackStack: Boolean) {
        if (isFinishing) return
        val transaction = supportFragmentManager.beginTransaction().add(R.id.contentFrame, fragment)
        if (isBackStack) transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    fun openHtmlFragment(url: String, title: String) {
        showFragment(HtmlFragment.newInstanceWithLink(title, url), true)
    }

    /** Onboarding is done: the main screen replaces it. */
    fun completeOnboarding() {
        BaseApplicationContext.preferences.setSaveBooleanField("ONBOARDING_COMPLETED", true)
        BaseApplicationContext.preferences.clearOnboardingFields()
        startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }
}
