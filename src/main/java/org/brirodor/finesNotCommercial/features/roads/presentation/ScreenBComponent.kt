/*
 * Delegates ComponentContext, carrying the text screen B displays and a callback for going back.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation

import com.arkivanov.decompose.ComponentContext

class ScreenBComponent(
    componentContext: ComponentContext,
    val text: String,
    val onGoBack: () -> Unit
) : ComponentContext by componentContext
