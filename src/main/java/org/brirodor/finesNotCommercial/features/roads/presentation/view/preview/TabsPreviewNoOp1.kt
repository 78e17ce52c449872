/*
 * A singleton () -> Unit for any place that needs a do-nothing callback.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

/** Empty no-op action. */
internal object TabsPreviewNoOp1 : () -> kotlin.Unit {
  override operator fun invoke() = Unit
}
