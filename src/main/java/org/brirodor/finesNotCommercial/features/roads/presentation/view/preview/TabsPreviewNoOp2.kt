package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

/** Second empty no-op action. */
internal object TabsPreviewNoOp2 : () -> kotlin.Unit {
  /**
   * This behaves the same as TabsPreviewNoOp1 but is a separate singleton instance.
   */
  override operator fun invoke() = Unit
}
