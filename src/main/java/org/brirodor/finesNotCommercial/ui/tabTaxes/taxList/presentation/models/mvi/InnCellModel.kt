/*
 * Describes one selectable item as a ReqSelectModel. Every field has a default: id "0", selected,
 * an ic_inn icon sized 18 by 18 with zero offset, and no loading icon, warning icon or value.
 */
package org.brirodor.finesNotCommercial.ui.tabTaxes.taxList.presentation.models.mvi

import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.ui.compose.models.IconSize
import org.brirodor.finesNotCommercial.ui.compose.models.ReqSelectIcon
import org.brirodor.finesNotCommercial.ui.compose.models.ReqSelectModel

/**
 * Only isSelected is a var, so selection can change in place. Other fields change only through
 * copy.
 */
data class InnCellModel(
    override val id: String = "0",
    override var isSelected: Boolean = true,
    override val title: String = "",
    override val icon: ReqSelectIcon? = ReqSelectIcon(
        resource = AppResources.drawable.ic_inn,
        size = IconSize(width = 18f, height = 18f),
        offset = IconSize.zero
    ),
    override val loadingIcon: ReqSelectIcon? = null,
    override val warningIcon: ReqSelectIcon? = null,
    override val value: String? = null
) : ReqSelectModel
