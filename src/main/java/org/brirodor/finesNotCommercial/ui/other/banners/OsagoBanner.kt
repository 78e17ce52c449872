/*
 * A banner view that asks the user for a date and enables its save button once one is picked. It
 * inflates banner_layout into itself, and init then sets up the texts, the visibility of each view
 * and the listeners. Tapping the input field shows a spinner-style date picker. Each date change
 * writes the formatted date into the field and enables the button. When the button gains focus,
 * the picker is hidden again.
 */
package org.brirodor.finesNotCommercial.ui.other.banners

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.util.Calendar
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.utils.tasks.TaskListener

class OsagoBanner(context: Context) : FrameLayout(context), Banner {

    var taskListener: TaskListener? = null

    // The views of banner_layout, found once it is inflated in init.
    private val bannerTitle: TextView get() = findViewById<TextView>(R.id.bannerTitle)!!
    private val bannerTypeIcon: ImageView get() = findViewById<ImageView>(R.id.bannerTypeIcon)!!
    private val bannerTypeTitle: TextView get() = findViewById<TextView>(R.id.bannerTypeTitle)!!
    private val bannerInputLayout: EditText get() = findViewById<EditText>(R.id.bannerInputLayout)!!
    private val bannerHelpIcon: ImageView get() = findViewById<ImageView>(R.id.bannerHelpIcon)!!
    private val bannerButton: Button get() = findViewById<Button>(R.id.bannerButton)!!
    private val bannerDatePicker: DatePicker get() = findViewById<DatePicker>(R.id.bannerDatePicker)!!

    init {
        // The layout must be inflated before initViews runs, because every view getter would
        // otherwise find nothing and throw.
        FrameLayout.inflate(context, R.layout.banner_layout, this)
        initViews()
    }

    private fun initViews() {
        bannerTitle.setText(R.string.banner_osago_title)
        bannerTypeIcon.visibility = View.GONE
        bannerTypeTitle.setText(R.string.banner_osago_type)
        bannerInputLayout.hint = context.getString(R.string.banner_osago_hint)
        // Because the field cannot take focus, no keyboard opens and a tap goes to the click
        // listener below.
        bannerInputLayout.isFocusable = false
        bannerInputLayout.setOnClickListener { openDateSelector() }
        bannerHelpIcon.visibility = View.GONE
        bannerButton.setText(R.string.save)
        // The button stays disabled until the picker's change listener enables it after a first
        // date change.
        bannerButton.isEnabled = false
        bannerButton.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                bannerDatePicker.visibility = View.GONE
            }
        }
        bannerButton.setOnClickListener {
            val code = bannerInputLayout.text.toString()

            if (code.isNotEmpty()) {
            }
        }
    }

    private fun openDateSelector() {
        bannerDatePicker.visibility = View.VISIBLE

        // The picker is reset to today's date each time it opens, so an earlier choice is not
        // restored.
        val calendar = Calendar.getInstance()
        bannerDatePicker.spinnersShown = true
        bannerDatePicker.init(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ) { _, year, monthOfYear, dayOfMonth ->
            calendar.set(year, monthOfYear, dayOfMonth)
            bannerInputLayout.setText(
                Helper.dateToStringByFormat(
                    calendar.time,
                    "d MMMM yyyy"
                )
            )
            if (!bannerButton.isEnabled) {
                bannerButton.isEnabled = true
            }
        }
    }

    override fun showError() {
        super.showError()
    }

}
