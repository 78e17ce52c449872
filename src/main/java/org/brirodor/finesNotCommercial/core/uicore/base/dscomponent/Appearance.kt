/*
 * Describes how a component's background colour, stroke and corners change with its state. Plain
 * holds one such set. The other variants hold several Plain values and pick one through
 * getAppearanceForState. SelectionControl first chooses a Control by selection and then lets that
 * Control choose by enabled and highlighted state. States left out of a constructor fall back to
 * the default or deselected look.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.typo.ColorSource
import org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.typo.Corners
import org.brirodor.finesNotCommercial.core.uicore.base.dscomponent.typo.Stroke
import org.brirodor.finesNotCommercial.core.uicore.utils.getValue

@Immutable
sealed interface Appearance {
    class Plain(
        val backgroundColor: ColorSource = ColorSource.default,
        val stroke: Stroke = Stroke(),
        val corners: Corners = Corners(),
    ) : Appearance

    /**
     * selected defaults to deselected, so a Selection built with one argument looks the same
     * whether selected or not.
     */
    class Selection(
        val deselected: Plain = Plain(),
        val selected: Plain = deselected,
    ) : Appearance {
        fun getAppearanceForState(isSelected: Boolean): Plain = when (isSelected) {
            true -> selected
            false -> deselected
        }
    }

    class SelectionControl(
        val deselected: Control = Control(),
        val selected: Control = deselected,
    ) : Appearance {
        /**
         * The choice takes two steps: for example, selected, enabled and not highlighted returns
         * selected.default.
         */
        fun getAppearanceForState(isSelected: Boolean, isEnabled: Boolean, isHighlighted: Boolean): Plain =
            when (isSelected) {
                true -> selected
                false -> deselected
            }.getAppearanceForState(isEnabled, isHighlighted)
    }

    class Control(
        val default: Plain = Plain(),
        val disabled: Plain = default,
        val highlighted: Plain = default,
    ) : Appearance {
        /**
         * Highlight only counts while enabled: disabled and highlighted returns disabled, and
         * enabled and highlighted returns highlighted.
         */
        fun getAppearanceForState(isEnabled: Boolean, isHighlighted: Boolean) = when {
            isEnabled && isHighlighted -> highlighted
            isEnabled -> default
            else -> disabled
        }

        /**
         * The ripple uses the highlighted background colour, which is default's colour unless
         * highlighted was given.
         */
        @Composable
        fun getRippleColor() = highlighted.backgroundColor.getValue()
    }

    class Focus(
        val default: Plain = Plain(),
        val disabled: Plain = default,
        val highlighted: Plain = default,
        val focused: Plain = default,
    ) : Appearance {
        /**
         * Focus wins over highlight: enabled, highlighted and focused returns focused. Any
         * disabled state returns disabled, whatever the other flags are.
         */
        fun getAppearanceForState(isEnabled: Boolean, isHighlighted: Boolean, isFocused: Boolean) = when {
            isEnabled && isHighlighted && !isFocused -> highlighted
            isEnabled && isFocused -> focused
            isEnabled -> default
            else -> disabled
        }

        @Composable
        fun getRippleColor() = highlighted.backgroundColor.getValue()
    }
}
