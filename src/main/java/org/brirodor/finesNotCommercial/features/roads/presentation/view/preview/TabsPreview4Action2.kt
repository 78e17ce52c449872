/*
 * Another no-argument callback object, and calling it has no effect.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

internal object TabsPreview4Action2 : () -> Unit {
    override fun invoke() {}
}
