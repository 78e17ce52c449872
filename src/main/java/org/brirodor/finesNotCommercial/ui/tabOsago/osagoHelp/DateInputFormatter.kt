/*
 * Reformats digits typed into an EditText as a dd.MM.yyyy date, clamping the day and month and
 * keeping the cursor near where the user was typing. beforeTextChanged records the text and cursor
 * before each edit. afterTextChanged passes the new text and cursor to formatString, writes the
 * result back and moves the cursor by the returned offset. The isFormatting flag is set around
 * that write, so the change it causes is neither formatted again nor recorded as the previous
 * state.
 */
package org.brirodor.finesNotCommercial.ui.tabOsago.osagoHelp

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class DateInputFormatter(private val editText: EditText) : TextWatcher {
    /**
     * Guards against re-entry: the setText in afterTextChanged fires this watcher's callbacks
     * again while this is true.
     */
    private var isFormatting = false
    private var beforeText = ""
    private var beforeCursorPosition = 0

    /**
     * Returns the formatted text and an offset to add to the current cursor, not an absolute
     * position. The offset starts at minus the dots that stood before the old cursor and gains one
     * for each dot inserted before it. Example: old "12.0" with the cursor at 4, the user types 5,
     * so s is "12.05", currentPosition is 5, one old dot, adjusted 4, digits "1205"; a dot goes at
     * index 2 and 4 > 2, so the offset is -1 + 1 = 0.
     */
    private fun formatString(s: String, currentPosition: Int): Pair<String, Int> {
        // Получаем текст до курсора
        val textBeforeCursor = beforeText.substring(0, minOf(beforeCursorPosition, beforeText.length))
        val dotsBeforeCursor = textBeforeCursor.count { it == '.' }
        
        // Корректируем позицию курсора, учитывая точки до него
        val adjustedCursorPosition = currentPosition - dotsBeforeCursor
        
        // Оставляем только цифры, убираем точки
        var digitsOnly = s.replace(".", "").filter { it.isDigit() }
        
        // Проверяем день (первые две цифры)
        if (digitsOnly.length >= 2) {
            // For example "45" becomes "31" and "00" becomes "01"; the digits after the day are
            // kept.
            val day = digitsOnly.substring(0, 2).toIntOrNull() ?: 0
            if (day > 31) {
                digitsOnly = "31" + digitsOnly.substring(2) // Заменяем день на 31
            } else if (day == 0 && digitsOnly.length > 1) {
                digitsOnly = "01" + digitsOnly.substring(2) // Если день 00, делаем 01
            }
        }
        
        // Проверяем месяц (третья и четвертая цифры)
        if (digitsOnly.length >= 4) {
            // For example "1315" becomes "1312" and "1300" becomes "1301".
            val month = digitsOnly.substring(2, 4).toIntOrNull() ?: 0
            if (month > 12) {
                digitsOnly = digitsOnly.substring(0, 2) + "12" + digitsOnly.substring(4) // Заменяем месяц на 12
            } else if (month == 0 && digitsOnly.length > 3) {
                digitsOnly = digitsOnly.substring(0, 2) + "01" + digitsOnly.substring(4) // Если месяц 00, делаем 01
            }
        }
        
        // Eight digits make a full ddMMyyyy; any extra digits are dropped.
        if (digitsOnly.length > 8) {
            digitsOnly = digitsOnly.substring(0, 8)
        }
        
        val formatted = StringBuilder(digitsOnly)
        val oldLength = formatted.length
        // Смещение курсора относительно текущей позиции
        var newCursorPosition = -dotsBeforeCursor
        
        if (digitsOnly.isNotEmpty()) {
            // Вставляем первую точку после двух цифр
            if (oldLength > 2) {
                formatted.insert(2, ".")
                if (adjustedCursorPosition > 2) newCursorPosition++
            }
            
            // Вставляем вторую точку после четырех цифр
            if (oldLength > 4) {
                // Index 5 lies after four digits plus the first dot, so "12052024" becomes
                // "12.05.2024".
                formatted.insert(5, ".")
                if (adjustedCursorPosition >= 5) newCursorPosition++
            }
            
            // Если последний символ - точка, удаляем ее
            if (formatted.isNotEmpty() && formatted.last() == '.') {
                formatted.deleteCharAt(formatted.length - 1)
            }
        }
        
        return Pair(formatted.toString(), newCursorPosition)
    }

    override fun afterTextChanged(s: Editable?) {
        if (isFormatting || null == s) return
        isFormatting = true
        
        val currentPosition = editText.selectionStart
        val (formatted, newPosition) = formatString(s.toString(), currentPosition)
        
        // Гарантируем, что позиция курсора в пределах текста
        val safePosition = (currentPosition + newPosition).coerceIn(0, formatted.length)
        
        editText.setText(formatted)
        editText.setSelection(safePosition)
        
        isFormatting = false
    }
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (!isFormatting) {
            beforeText = s?.toString() ?: ""
            beforeCursorPosition = editText.selectionStart
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
