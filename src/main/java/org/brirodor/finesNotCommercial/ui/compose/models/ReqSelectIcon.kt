/*
 * Bundles a drawable resource id with an IconSize for its size and offset.
 */
package org.brirodor.finesNotCommercial.ui.compose.models

data class ReqSelectIcon(val resource: Int, val size: IconSize, val offset: IconSize)
