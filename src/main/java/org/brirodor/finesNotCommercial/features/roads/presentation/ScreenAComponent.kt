/*
 * Delegates ComponentContext to its given context and exposes a callback for navigating to B with
 * text.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation

import com.arkivanov.decompose.ComponentContext

class ScreenAComponent(
    componentContext: ComponentContext,
    val onNavigateToB: (text: String) -> Unit
) : ComponentContext by componentContext
