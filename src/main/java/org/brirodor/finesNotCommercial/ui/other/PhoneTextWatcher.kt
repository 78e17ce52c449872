/*
 * Formats a phone field as the user types. It strips spaces, makes the text start with the given
 * prefix and inserts a space three characters after that prefix. onTextChanged writes the result
 * back with setText, which fires this callback again, so isManual is raised around the write to
 * make that nested call return at once. The cursor is then moved so it stays after the prefix and
 * past any inserted space.
 */
package org.brirodor.finesNotCommercial.ui.other

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputEditText

import org.brirodor.finesNotCommercial.utils.Helper

open class PhoneTextWatcher(val input: TextInputEditText?, val offset: String) : TextWatcher {

    private var isManual = false

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isManual || s == null) {
            return
        }

        val textNumbers = Helper.removeAllSpaces(s.toString())
        var newText: StringBuilder = StringBuilder(textNumbers)

        val startWithCallingCodeInclude = newText.startsWith(offset)
        // The prefix is only prepended when it is missing. For example, with offset "+7", the text
        // "123" becomes "+7123".
        if (!startWithCallingCodeInclude) {
            newText = StringBuilder(offset + newText)
        }

        // после кода введено больше 3 символов
        val isBigInput = newText.length - offset.length > 3

        // добавляем пробел после первых 3 цифр
        var needAddSpace = false
        // Only the single position offset+3 is checked, so at most one space is added per change.
        // With offset "+7", "+71234" becomes "+7123 4".
        if (isBigInput && newText[offset.length + 3] != ' ') {
            newText.insert(offset.length + 3, ' ')
            needAddSpace = true
        }

        isManual = true

        input?.apply {
            // текущее положение курсора
            var cursorIndex = selectionStart

            setText(newText)

            // If a space was inserted and the cursor was at offset+4, it moves one place further.
            // A cursor inside the prefix is moved to the end of the prefix.
            cursorIndex = when {
                // если добавили пробел и курсор был после позиции где пробел добавлен
                needAddSpace && cursorIndex == offset.length + 3 + 1 -> cursorIndex + 1
                cursorIndex <= offset.length -> offset.length
                else -> cursorIndex
            }

            // The position is clamped to the new length so setSelection never gets an index past
            // the text.
            setSelection(
                if (cursorIndex > newText.length) {
                    newText.length
                } else
                    cursorIndex
            )
        }

        isManual = false
    }
}
