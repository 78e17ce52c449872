/*
 * Month analytics screen with two tabs in a view pager, one for fines and one for autotax.
 * initView sets the action-bar title to the previous month, removes the stored
 * MONTH_ANALYTICS_PUSH_TIME, records this fragment as current and calls setupViewPager.
 * setupViewPager attaches the adapter and links the tabs before it calls updateTabsName. That
 * order is needed because setupWithViewPager creates the tabs that setTabName looks up by
 * position. The autotax tab gets an inline icon when lastInn.number is null, empty or
 * "inn_removed".
 */
package org.brirodor.finesNotCommercial.ui.monthAnalytics

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.databinding.FragmentMonthAnalyticsBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.other.ViewPagerAdapter
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class MonthAnalyticsFragment : BaseFragment<FragmentMonthAnalyticsBinding>() {

    /**
     * The ImageSpan covers the message's last character, drawing the ic_alert_no_inn bitmap scaled
     * to a size_no_inn_icon square in its place. setTabName passes "$text ." so the icon stands
     * after a space.
     */
    private fun addQuestionIconAndHelp(textView: TextView, message: String) {
        val spannableStringBuilder = SpannableStringBuilder(message)
        val iconBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_alert_no_inn)
        val size = resources.getDimension(R.dimen.size_no_inn_icon).toInt()
        val baseIconBitmap = Bitmap.createScaledBitmap(iconBitmap, size, size, false)
        spannableStringBuilder.setSpan(
                ImageSpan(BaseApplicationContext.app, baseIconBitmap),
                spannableStringBuilder.length - 1,
                spannableStringBuilder.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    @SuppressLint("InflateParams")
    private fun setTabName(position: Int, resName: Int, needAlarm: Boolean = false) {

        // If the tab's custom view is already a LinearLayout it is reused. Otherwise custom_tab is
        // inflated and installed on the tab, so later calls update the same view rather than
        // stacking new ones.
        val tabLinearLayout = binding.tabs.getTabAt(position)?.customView as? LinearLayout ?: run {
            (LayoutInflater.from(activity).inflate(R.layout.custom_tab, null, false) as LinearLayout)
                    .apply { binding.tabs.getTabAt(position)?.customView = this }

        }

        val title = tabLinearLayout.findViewById<TextView>(R.id.title)!!

        tabLinearLayout.findViewById<ImageView>(R.id.reqsIcon)?.run {
            visibility = View.GONE
        }
        // When context is null, getText is skipped and the title becomes the string "null".
        val text = context?.getText(resName).toString()
        if (needAlarm) {
            addQuestionIconAndHelp(title, "$text .")
        } else {
            title.text = text
        }
    }

    private fun setupViewPager() {
        val adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(FinesAnalyticsFragment(), BaseApplicationContext.app.getString(R.string.month_analytics_tab_fines))
        adapter.addFragment(AutotaxAnalyticsFragment(), BaseApplicationContext.app.getString(R.string.month_analytics_tab_autotax))
        binding.viewpager.adapter = adapter
        binding.tabs.setupWithViewPager(binding.viewpager)
        updateTabsName()
    }

    override fun initView() {
        with(binding) {
            actionBar.run {
                val cal = Calendar.getInstance()
                // Stepping back one month makes the "LLLL yyyy" title name the month before the
                // current one, and in January the year rolls back too.
                cal.add(Calendar.MONTH, -1)
                setTitle(
                        BaseApplicationContext.app.getString(
                                R.string.month_analytics_title,
                                Helper.dateToStringByFormat(cal.time, "LLLL yyyy")
                        )
                )

                setOnBackClickListener {
                    handleOnBackPressed(activity)
                }
            }

            BaseApplicationContext.currentFragment = MonthAnalyticsFragment::class.simpleName
            BaseApplicationContext.preferences.run {
                removeField("MONTH_ANALYTICS_PUSH_TIME")

            }
            setHasOptionsMenu(true)

            setupViewPager()

        }
    }

    /**
     * Position 0 is fines and position 1 is autotax, matching the order in which setupViewPager
     * adds them. The method is public, so it can be called again to refresh the alert icon.
     */
    fun updateTabsName() {
        setTabName(0, R.string.month_analytics_tab_fines)
        setTabName(1, R.string.month_analytics_tab_autotax, BaseApplicationContext.lastInn.number.isNullOrEmpty() ||
                BaseApplicationContext.lastInn.number == "inn_removed")
    }
}
