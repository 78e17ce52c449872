/*
 * Contract for content drawn at an inline placeholder: id is the key written into the text and
 * getInlineTextContent builds it.
 */
package org.brirodor.finesNotCommercial.core.uicore.text

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.TextStyle
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColor

interface MonkeyInlineContent {
    val id: String

    fun getInlineTextContent(
        textColor: MonkeyColor,
        textStyle: TextStyle,
    ): InlineTextContent
}
