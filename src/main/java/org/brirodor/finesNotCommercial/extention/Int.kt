/*
 * Int helpers that convert dp to pixels by screen density and group thousands with spaces.
 */
package org.brirodor.finesNotCommercial.extention

import android.content.Context
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The result truncates toward zero, so 10 dp at density 2.625 gives 26 px.
 */
fun Int.dpToPx(context: Context): Int =
    (this * context.resources.displayMetrics.density).toInt()

fun Int.toThousandFormatString(): String {
    val symbols = DecimalFormatSymbols(Locale.getDefault())
    symbols.groupingSeparator = ' '
    // For example, 1234567 becomes "1 234 567".
    val df = DecimalFormat("#,##0", symbols)
    return df.format(this)
}
