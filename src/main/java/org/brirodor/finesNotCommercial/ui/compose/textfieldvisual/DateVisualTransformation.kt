/*
 * Shows typed digits as a DD.MM.YYYY date without changing the stored value. A dot goes in after
 * the second and fourth characters, and unfilled positions show the underscore mask. The offset
 * mapping moves the cursor across the inserted dots.
 */
package org.brirodor.finesNotCommercial.ui.compose.textfieldvisual

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DateVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val sb = StringBuilder()
        for (i in raw.indices) {
            sb.append(raw[i])
            // Example: raw "1203" builds "12.03.", and the mask tail then fills it to
            // "12.03.____".
            if (i == 1 || i == 3) sb.append('.')
        }
        // Pad the rest with the DD.MM.YYYY placeholder mask
        if (sb.length < 10) sb.append("__.__.____".substring(sb.length))

        val originalLen = raw.length
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                val o = offset.coerceIn(0, originalLen)
                return when {
                    o <= 1 -> o
                    o <= 3 -> o + 1
                    // Raw offsets past the eighth character clamp to 10, the end of the full mask.
                    o <= 8 -> o + 2
                    else -> 10
                }
            }

            override fun transformedToOriginal(offset: Int): Int {
                val res = when {
                    // A dot position maps back to the character before it, so transformed 5, right
                    // after "12.03", gives raw 4.
                    offset <= 2 -> offset
                    offset <= 5 -> offset - 1
                    offset <= 10 -> offset - 2
                    else -> 8
                }
                // Clamping to originalLen keeps the cursor off mask placeholders beyond what was
                // typed.
                return res.coerceIn(0, originalLen)
            }
        }
        return TransformedText(AnnotatedString(sb.toString()), offsetMapping)
    }
}
