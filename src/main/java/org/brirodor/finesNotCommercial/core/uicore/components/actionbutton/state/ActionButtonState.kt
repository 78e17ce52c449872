/*
 * Describes one action button as plain data: a drawable resource icon, an optional label, enabled
 * and loading flags, and its sizing defaults. It also implements LazyContentState and Measurable,
 * so it carries the size, paddings, payload and id those interfaces declare. The default size
 * pairs BaseSizeValue.Min with BaseSizeValue.Wrap.Height().
 */
package org.brirodor.finesNotCommercial.core.uicore.components.actionbutton.state

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel.LazyContentState
import org.brirodor.finesNotCommercial.core.uicore.utils.basecontentmodel.Measurable
import org.brirodor.finesNotCommercial.core.uicore.utils.basesize.BaseSize
import org.brirodor.finesNotCommercial.core.uicore.utils.basesize.BaseSizeValue

class ActionButtonState(
    @DrawableRes val icon: Int,
    val label: CharSequence? = null,
    val isEnabled: Boolean = true,
    val isLoading: Boolean = false,
    val defaults: ActionButtonDefaults = ActionButtonDefaults(),
    override val size: BaseSize = BaseSize(BaseSizeValue.Min, BaseSizeValue.Wrap.Height()),
    override val paddings: PaddingValues = PaddingValues(),
    override val payload: Any? = null,
    override val id: String? = null,
) : LazyContentState, Measurable
