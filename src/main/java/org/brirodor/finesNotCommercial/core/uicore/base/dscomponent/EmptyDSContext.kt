/*
 * A single shared DSContext whose parentInfoModel is null.
 */
package org.brirodor.finesNotCommercial.core.uicore.base.dscomponent

object EmptyDSContext: DSContext()
