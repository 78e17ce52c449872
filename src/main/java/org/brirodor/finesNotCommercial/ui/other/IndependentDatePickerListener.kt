/*
 * Keeps a DatePicker's day, month and year spinners from dragging each other along. When the
 * picker reports a combined change that looks like one field wrapping, onDateChanged recomputes a
 * date from the stored fields and pushes it back with updateDate. currentYear, currentMonth and
 * currentDay mirror the last accepted date and serve as the reference for every comparison. An
 * optional maxDate caps the year.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.widget.DatePicker
import java.util.Calendar
import kotlin.math.abs

class IndependentDatePickerListener(
    currentDate: Calendar,
    private val maxDate: Calendar? = null
) : DatePicker.OnDateChangedListener {

    /**
     * Set around each updateDate, so a callback fired by that call skips correction and only
     * records the values.
     */
    private var isManual = false

    private var currentYear: Int = currentDate.get(Calendar.YEAR)
    private var currentMonth: Int = currentDate.get(Calendar.MONTH)
    private var currentDay: Int = currentDate.get(Calendar.DAY_OF_MONTH)


    override fun onDateChanged(picker: DatePicker?, year: Int, month: Int, day: Int) {

        var finDay: Int = day
        val finMonth: Int = month
        val finYear: Int = year

        // Both day and month differ, as when the day spinner wraps or the picker clamps the day
        // after a month change.
        if (finDay != currentDay && finMonth != currentMonth) {
            if (!isManual) {
                val pickerCalendar = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.YEAR, currentYear)
                    set(Calendar.MONTH, currentMonth)
                }

                // Day count of the stored month, used as the target for the wrap cases below.
                val dayCount = pickerCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)


                when {
                    // A small day jump means the month spinner moved and the picker clamped the
                    // day: going from 31 Jan to Feb reports 28 Feb (diff 3), so Feb is accepted
                    // and the day set to Feb's last day.
                    abs(currentDay - finDay) < 4 -> {
                        currentMonth = finMonth

                        val innerPickerCalendar = Calendar.getInstance().apply {
                            set(Calendar.DAY_OF_MONTH, 1)
                            set(Calendar.YEAR, currentYear)
                            set(Calendar.MONTH, currentMonth)
                        }

                        finDay = innerPickerCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    }

                    // A year change within maxDate's year is accepted; the stored month is kept
                    // and the day set to its last day.
                    finYear != currentYear && maxDate != null && finYear <= maxDate.get(Calendar.YEAR) -> {
                        currentYear = finYear

                        val innerPickerCalendar = Calendar.getInstance().apply {
                            set(Calendar.DAY_OF_MONTH, 1)
                            set(Calendar.YEAR, currentYear)
                            set(Calendar.MONTH, currentMonth)
                        }

                        finDay = innerPickerCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                    }

                    // A backward wrap from 1 Mar reports 28 Feb; 28 is Feb's last day, so the day
                    // becomes 31 and the month stays March.
                    finDay <= dayCount -> {
                        val innerPickerCalendar = Calendar.getInstance().apply {
                            set(Calendar.DAY_OF_MONTH, 1)
                            set(Calendar.YEAR, currentYear)
                            set(Calendar.MONTH, finMonth)
                        }

                        if (finDay == innerPickerCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                            finDay = dayCount
                        }
                    }

                    else -> {
                        // A reported day past the stored month's length is clamped to its last
                        // day.
                        finDay = dayCount
                    }
                }


                // isManual stays true during updateDate, so any nested callback just records the
                // corrected date.
                isManual = true

                picker?.updateDate(currentYear, currentMonth, finDay)

                isManual = false
            }

            currentDay = finDay

        } else if (finMonth != currentMonth && finYear != currentYear) {
            // Month and year changed together, as when the month wraps December to January; the
            // stored year is restored and the new month kept.
            if (!isManual) {
                isManual = true

                picker?.updateDate(currentYear, finMonth, finDay)

                isManual = false
            }

            currentDay = finDay
            currentMonth = finMonth

        } else if (maxDate != null && finYear > maxDate.get(Calendar.YEAR)) {
            // A year past maxDate's year is reverted to the stored year, keeping the new month and
            // day.
            if (!isManual) {
                isManual = true

                picker?.updateDate(currentYear, finMonth, finDay)

                isManual = false
            }

            currentDay = finDay
            currentMonth = finMonth

        } else {
            // Any other change is a plain single-field edit and is stored as is.
            currentYear = finYear
            currentDay = finDay
            currentMonth = finMonth
        }
    }
}
