/*
 * Looks up the item at an index and returns its key; the index must be in range.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(
            items[index],
        )
}
