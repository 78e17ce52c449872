/*
 * Drives a small screen stack that starts at Configuration.Main. Its own StackNavigation pushes
 * and pops configurations, and the factory turns each configuration into a ScreenAComponent or a
 * ScreenBComponent. Screen A's callback pushes a Detailed configuration that carries its text, and
 * screen B's callback pops one entry. The stack is saved through Configuration's serializer, and
 * the system back button also pops.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value

class RoadsRootComponent(
    componentContext: ComponentContext,
) : ComponentContext by componentContext {
    private val navigation = StackNavigation<Configuration>()

    /**
     * Built once at construction. childFactory runs for each configuration that is added to the
     * stack.
     */
    val childStack: Value<ChildStack<Configuration, Any>> =
        childStack(
            source = navigation,
            serializer = Configuration.serializer(),
            initialConfiguration = Configuration.Main,
            handleBackButton = true,
            childFactory = ::createChild,
        )

    private fun createChild(
        config: Configuration,
        context: ComponentContext,
    ): Any =
        when (config) {
            is Configuration.Main -> {
                // The text from screen A becomes the Detailed argument, which later reaches
                // ScreenBComponent as config.text.
                ScreenAComponent(context) { text ->
                    navigation.navigate(
                        transformer = { it + Configuration.Detailed(text) },
                        onComplete = { _, _ -> },
                    )
                }
            }

            is Configuration.Detailed -> {
                ScreenBComponent(context, config.text) {
                    // Never removes the last entry, so [Main, Detailed] becomes [Main], while
                    // [Main] stays [Main].
                    navigation.navigate(
                        transformer = { stack ->
                            if (stack.size > 1) stack.dropLast(1) else stack
                        },
                        onComplete = { newStack, oldStack ->
                            newStack.size
                            oldStack.size
                        },
                    )
                }
            }
        }
}
