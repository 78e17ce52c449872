package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

/**
 * Maps an index to the key of the item at that position.
 */
class TabsPreviewItemKey(
  private val key: (kotlin.Any?) -> kotlin.Any,
  private val items: kotlin.collections.List<kotlin.Any?>,
) : (kotlin.Int) -> kotlin.Any {
  /**
   * The index must lie within the bounds of items, or the list lookup throws
   * IndexOutOfBoundsException.
   */
  override operator fun invoke(index: kotlin.Int): kotlin.Any = key(items[index])
}
