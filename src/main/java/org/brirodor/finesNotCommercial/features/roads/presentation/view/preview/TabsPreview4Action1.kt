/*
 * Supplies a no-argument callback whose invocation does nothing at all.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

internal object TabsPreview4Action1 : () -> Unit {
    override fun invoke() {}
}
