/*
 * Formats floats with space thousand separators and a comma before at most two decimals.
 */
package org.brirodor.finesNotCommercial.extention

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Whole values go through the Int formatter, for example 1500.0f gives "1 500".
 */
fun Float.toFormatString(): String = if (this % 1 == 0.0f) {
    this.toInt().toThousandFormatString()
} else {
    this.toThousandFormatString()
}

fun Float.toThousandFormatString(): String {
    val symbols = DecimalFormatSymbols(Locale.getDefault())
    symbols.groupingSeparator = ' '
    symbols.decimalSeparator = ','
    // For example, 1234.567f becomes "1 234,57", and trailing zero decimals are dropped.
    val df = DecimalFormat("#,##0.##", symbols)
    return df.format(this)
}
