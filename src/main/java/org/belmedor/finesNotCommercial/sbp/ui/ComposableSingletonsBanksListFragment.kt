/*
 * Holds the trailing hint content as one shared composable lambda, created once in this object, so
 * every list build passes the same instance to scope.item.
 */
package org.belmedor.finesNotCommercial.sbp.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.Function3

internal object ComposableSingletonsBanksListFragment {
    @JvmField
    val lambda1: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-311518872,
        false, @Composable { scope: LazyItemScope -> ComposableSingletonsBanksListFragmentLambda1(scope) }) as Function3<LazyItemScope, Composer, Int, Unit>
}
