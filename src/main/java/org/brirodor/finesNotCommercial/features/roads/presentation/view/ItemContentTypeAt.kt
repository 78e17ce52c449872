/*
 * Turns a per-item content type function into an index-based one; the index must lie within items.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(
            items[index],
        )
}
