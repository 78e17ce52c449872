package org.brirodor.finesNotCommercial.ui.other.textwatcher

import android.text.Editable
import android.view.View

/**
 * Formats a car number as it is typed: the six-character plate, one space, then the region
 * ("А123ВС77" becomes "А123ВС 77"). afterFormatting gets the text once it is in that form.
 */
open class AutoNumberTextWatcher(val view: View?) : SimpleTextWatcher() {
    private var selfChange = false

    override fun afterTextChanged(s: Editable?) {
        if (s == null || selfChange) return
        val plain = s.toString().replace(" ", "")
        val formatted = if (plain.length > PLATE_LENGTH) plain.substring(0, PLATE_LENGTH) + " " + plain.substring(PLATE_LENGTH) else plain
        if (formatted != s.toString()) {
            selfChange = true
            s.replace(0, s.length, formatted)
            selfChange = false
        }
        afterFormatting(s)
    }

    open fun afterFormatting(formattedText: Editable) {}

    private companion object {
        const val PLATE_LENGTH = 6
    }
}
