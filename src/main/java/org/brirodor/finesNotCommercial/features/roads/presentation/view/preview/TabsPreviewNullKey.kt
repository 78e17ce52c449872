package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

/** Returns null for every item. */
object TabsPreviewNullKey : (kotlin.Any?) -> kotlin.Any? {
  /**
   * This always returns null, whatever item is passed in, null included.
   */
  override operator fun invoke(item: kotlin.Any?): kotlin.Any? = null
}
