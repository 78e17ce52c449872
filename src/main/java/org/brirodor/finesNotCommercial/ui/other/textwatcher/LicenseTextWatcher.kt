package org.brirodor.finesNotCommercial.ui.other.textwatcher

import android.text.Editable
import android.view.View

/**
 * Formats an STS or driver licence number as it is typed: upper case, grouped as series and
 * number ("1234567890" becomes "12 34 567890"), at most ten characters. afterFormatting gets the
 * text once it is in that form.
 */
open class LicenseTextWatcher(val view: View?) : SimpleTextWatcher() {
    private var selfChange = false

    override fun afterTextChanged(s: Editable?) {
        if (s == null || selfChange) return
        val plain = s.toString().replace(" ", "").uppercase().take(LENGTH)
        val formatted = buildString {
            plain.forEachIndexed { index, c ->
                if (index == 2 || index == 4) append(' ')
                append(c)
            }
        }
        if (formatted != s.toString()) {
            selfChange = true
            s.replace(0, s.length, formatted)
            selfChange = false
        }
        afterFormatting(s)
    }

    open fun afterFormatting(formattedText: Editable) {}

    private companion object {
        const val LENGTH = 10
    }
}
