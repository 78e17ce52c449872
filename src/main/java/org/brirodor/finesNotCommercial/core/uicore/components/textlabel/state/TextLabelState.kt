/*
 * Describes, as plain immutable values, how a text label should look: its text, style, color,
 * alignment and line limit. Each implementation also fills the members required by
 * LazyContentState and Measurable as size, paddings, id and payload. Simple takes any
 * CharSequence, Spanned requires an android.text.Spanned and adds line spacing, and Linkable pairs
 * its text with a Links description. No member computes anything; all behavior lies with the code
 * that reads these states.
 */
package org.brirodor.finesNotCommercial.core.uicore.components.textlabel.state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColor
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.RobotoTextStyle
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.RobotoTypography
import org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel.LazyContentState
import org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel.Measurable
import org.brirodor.finesNotCommercial.core.uicore.utils.basesize.BaseSize

/**
 * Implementations are plain classes, not data classes, so two states built from equal arguments
 * are not equal under equals.
 */
interface TextLabelState : LazyContentState, Measurable {
    val text: CharSequence
    val textStyle: RobotoTextStyle
    val textColor: MonkeyColor
    val textAlignment: TextAlign
    /**
     * Every implementation here defaults this to Int.MAX_VALUE.
     */
    val numberOfLines: Int

    /**
     * backgroundColor exists only on Simple and Linkable, so code holding a TextLabelState must
     * cast to read it.
     */
    class Simple(
        override val text: CharSequence,
        override val textStyle: RobotoTextStyle = RobotoTypography.paragraphPrimaryMedium,
        override val textColor: MonkeyColor = MonkeyColors.titleText,
        val backgroundColor: MonkeyColor? = null,
        override val textAlignment: TextAlign = TextAlign.Start,
        override val numberOfLines: Int = Int.MAX_VALUE,
        override val size: BaseSize = BaseSize.wrapSize(),
        override val paddings: PaddingValues = PaddingValues(0.dp, 0.dp),
        override val id: String? = null,
        override val payload: Any? = null,
    ) : TextLabelState

    /**
     * Defaults to headlineMedium rather than paragraphPrimaryMedium, and its line spacing defaults
     * (0f extra, 1f multiplier) match Android TextView's own.
     */
    class Spanned(
        override val text: android.text.Spanned,
        override val textStyle: RobotoTextStyle = RobotoTypography.headlineMedium,
        override val textColor: MonkeyColor = MonkeyColors.titleText,
        override val textAlignment: TextAlign = TextAlign.Start,
        override val numberOfLines: Int = Int.MAX_VALUE,
        val lineSpacingExtra: Float = 0f,
        val lineSpacingMultiplier: Float = 1f,
        override val size: BaseSize = BaseSize.wrapSize(),
        override val paddings: PaddingValues = PaddingValues(0.dp, 0.dp),
        override val id: String? = null,
        override val payload: Any? = null
    ) : TextLabelState

    /**
     * Класс для составных текстов, содержащих ссылки.
     */
    class Linkable(
        override val text: CharSequence,
        val links: Links,
        override val textStyle: RobotoTextStyle = RobotoTypography.paragraphPrimaryMedium,
        override val textColor: MonkeyColor = MonkeyColors.textHint,
        val backgroundColor: MonkeyColor? = null,
        override val textAlignment: TextAlign = TextAlign.Start,
        override val numberOfLines: Int = Int.MAX_VALUE,
        override val size: BaseSize = BaseSize.wrapSize(),
        override val paddings: PaddingValues = PaddingValues(0.dp, 0.dp),
        override val id: String? = null,
        override val payload: Any? = null
    ) : TextLabelState {
        /**
         * linkTextColor defaults to textHint, Linkable's default textColor, so with both defaults
         * links differ from surrounding text only by Medium weight and underline.
         */
        @Immutable
        class Links(
            val links: List<Link>,
            val linkTextColor: MonkeyColor = MonkeyColors.textHint,
            val linkTextFontWeight: FontWeight = FontWeight.Medium,
            val linkTextDecoration: TextDecoration = TextDecoration.Underline,
        )

        /**
         * startIndex is optional and stays null unless given.
         */
        @Immutable
        class Link(
            val linkText: String,
            val linkUri: String,
            val startIndex: Int? = null
        )
    }
}
