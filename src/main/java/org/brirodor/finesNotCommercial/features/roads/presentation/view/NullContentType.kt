/*
 * Gives every item the same null content type, whatever the item is.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view

object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
