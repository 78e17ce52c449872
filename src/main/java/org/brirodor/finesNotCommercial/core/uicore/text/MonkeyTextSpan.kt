/*
 * Inline content that also writes its own placeholder and text into a builder.
 */
package org.brirodor.finesNotCommercial.core.uicore.text

import androidx.compose.ui.text.AnnotatedString

interface MonkeyTextSpan : MonkeyInlineContent {
    fun append(builder: AnnotatedString.Builder)
}
