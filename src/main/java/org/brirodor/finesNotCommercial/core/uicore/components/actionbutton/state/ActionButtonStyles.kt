/*
 * Names the three MonkeyColor values an action button uses, for its icon, background and text. The
 * nested Custom class takes all three directly through its constructor.
 */
package org.brirodor.finesNotCommercial.core.uicore.components.actionbutton.state

import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColor

interface ActionButtonStyles {
    val iconColorProvider: MonkeyColor
    val backgroundColorProvider: MonkeyColor
    val textColor: MonkeyColor

    class Custom(
        override val iconColorProvider: MonkeyColor,
        override val backgroundColorProvider: MonkeyColor,
        override val textColor: MonkeyColor
    ) : ActionButtonStyles
}
