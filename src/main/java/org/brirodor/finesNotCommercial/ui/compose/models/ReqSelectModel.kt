/*
 * Describes one selectable row with an id, title, selection state, an optional value and three
 * optional icons.
 */
package org.brirodor.finesNotCommercial.ui.compose.models

interface ReqSelectModel {
    val id: String
    val title: String
    val isSelected: Boolean
    val value: String?
    val icon: ReqSelectIcon?
    val loadingIcon: ReqSelectIcon?
    val warningIcon: ReqSelectIcon?
}
