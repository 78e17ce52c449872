/*
 * Shows passport input with one space after the fourth character, leaving the stored text
 * untouched. It maps cursor offsets across that single inserted space.
 */
package org.brirodor.finesNotCommercial.ui.compose.textfieldvisual

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PassportVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val sb = StringBuilder()
        for (i in raw.indices) {
            // The space appears only once a fifth character exists, so "1234" stays as it is and
            // "123456" shows "1234 56".
            if (i == 4) sb.append(' ')
            sb.append(raw[i])
        }

        val originalLen = raw.length
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                val o = offset.coerceIn(0, originalLen)
                return if (o <= 4) o else o + 1
            }

            override fun transformedToOriginal(offset: Int): Int {
                // Transformed offset 5, right after the space, maps back to raw 4.
                val res = if (offset <= 4) offset else offset - 1
                return res.coerceIn(0, originalLen)
            }
        }
        return TransformedText(AnnotatedString(sb.toString()), offsetMapping)
    }
}
