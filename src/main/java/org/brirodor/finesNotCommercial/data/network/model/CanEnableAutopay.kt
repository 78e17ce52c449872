/*
 * Whether the server allows autopay to be switched on; defaults to false.
 */
package org.brirodor.finesNotCommercial.data.network.model

data class CanEnableAutopay(var can_enable_autopay: Boolean = false)
