/*
 * Holds three composable lambdas, each built once through composableLambdaInstance with a fixed
 * integer key and cast to the Function3 form that Compose calls with a Composer and an Int.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import com.arkivanov.decompose.Child

// Shared composable lambdas of RootContent: the child stack content and the button labels.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$RootContentKt` {
    /**
     * Picks the screen by the runtime type of the created child's instance. Because the when has
     * no else branch, an instance that is neither ScreenAComponent nor ScreenBComponent draws
     * nothing.
     */
    internal val `lambda$1713485032`: Function3<Child.Created<Configuration, Any>, Composer, Int, Unit> =
        composableLambdaInstance(
            1713485032,
            false,
            @Composable { it: Child.Created<Configuration, Any> ->
                when (val instance = it.instance) {
                    is ScreenAComponent -> ScreenAContent(instance)
                    is ScreenBComponent -> ScreenBContent(instance)
                }
            },
        ) as Function3<Child.Created<Configuration, Any>, Composer, Int, Unit>

    /**
     * Ignores its RowScope receiver and only draws a fixed text, so it fits any row-scoped slot,
     * such as a button body.
     */
    internal val `lambda$1019018466`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1019018466,
            false,
            @Composable { _: RowScope ->
                Text("На экран B")
            },
        ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Has the same shape as the label above, but with a different fixed text.
     */
    internal val `lambda$1372146434`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1372146434,
            false,
            @Composable { _: RowScope ->
                Text("Назад")
            },
        ) as Function3<RowScope, Composer, Int, Unit>
}
