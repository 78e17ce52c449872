/*
 * Bundles a UiText with font size, weight and color, and offers presets that pair one size from
 * TextStyles with a fixed weight while letting only the color vary.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.core

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles

data class UiTextConfig(
    val text: UiText = UiText.Empty,
    val fontSize: TextUnit = TextStyles.contentFontSize,
    val fontWeight: FontWeight = FontWeight.Normal,
    val color: UiColor = UiColor.Default,
) {
    /**
     * Depends on the text alone, so a config that sets only styling still counts as empty.
     */
    val isNotEmpty: Boolean
        get() = text.isNotEmpty()

    companion object {
        // Bold weight here, medium for title, normal for subtitle and content.
        fun large(
            text: UiText,
            color: UiColor = UiColor.Default,
        ) = UiTextConfig(
            text = text,
            fontSize = TextStyles.largeFontSize,
            fontWeight = FontWeight.Bold,
            color = color,
        )

        fun title(
            text: UiText,
            color: UiColor = UiColor.Default,
        ) = UiTextConfig(
            text = text,
            fontSize = TextStyles.titleFontSize,
            fontWeight = FontWeight.Medium,
            color = color,
        )

        fun subtitle(
            text: UiText,
            color: UiColor = UiColor.Default,
        ) = UiTextConfig(
            text = text,
            fontSize = TextStyles.subtitleFontSize,
            fontWeight = FontWeight.Normal,
            color = color,
        )

        // Matches the constructor defaults except that the text must be supplied.
        fun content(
            text: UiText,
            color: UiColor = UiColor.Default,
        ) = UiTextConfig(
            text = text,
            fontSize = TextStyles.contentFontSize,
            fontWeight = FontWeight.Normal,
            color = color,
        )

        // Shared default whose text is Empty, so isNotEmpty is false.
        val empty = UiTextConfig()
    }
}
