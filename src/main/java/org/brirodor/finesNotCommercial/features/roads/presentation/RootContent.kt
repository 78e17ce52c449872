/*
 * Draws screens from RoadsRootComponent's child stack, picking a composable by each child's
 * component type. Screen A hands a fixed string to onNavigateToB, and screen B shows the text its
 * component holds and calls onGoBack. These composables never change the stack themselves, only
 * calling the callbacks the components received.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation

@Composable
fun RootContent(component: RoadsRootComponent) {
    // Observes childStack and recomposes on each change, animating switches between entries with
    // the default stackAnimation.
    Children(
        stack = component.childStack,
        animation = stackAnimation()
    ) {
        // Chooses the screen by the child's component type and passes that component along.
        when (val child = it.instance) {
            is ScreenAComponent -> ScreenAContent(child)
            is ScreenBComponent -> ScreenBContent(child)
        }
    }
}

@Composable
fun ScreenAContent(component: ScreenAComponent) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("\u042d\u043a\u0440\u0430\u043d \u0410 (Compose)")
        Button(onClick = { component.onNavigateToB("\u041f\u0440\u0438\u0432\u0435\u0442 \u0438\u0437 Compose!") }) {
            Text("\u041f\u0435\u0440\u0435\u0439\u0442\u0438 \u043d\u0430 B")
        }
    }
}

@Composable
fun ScreenBContent(component: ScreenBComponent) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // component.text is the string given when screen B's component was built, such as the one
        // screen A's button passes.
        Text("\u042d\u043a\u0440\u0430\u043d B: ${component.text}")
        Button(onClick = { component.onGoBack() }) {
            Text("\u041d\u0430\u0437\u0430\u0434")
        }
    }
}
