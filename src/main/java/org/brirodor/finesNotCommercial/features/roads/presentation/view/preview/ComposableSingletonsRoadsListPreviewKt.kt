/*
 * Holds one shared instance of each composable preview body for the roads list screen. Each is
 * built by composableLambdaInstance from an integer key and a body, then cast to a (Composer, Int)
 * function. Most entries wrap separately declared singleton objects. Two give their bodies inline:
 * one draws a single DocumentCheckCard and one a LazyColumn of inaccessible roads. All instances
 * are created when the object is first accessed and are reused after that.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.preview

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.DocumentCheckCard
import org.brirodor.finesNotCommercial.features.roads.presentation.view.component.inAccessibleRoadsAll

/**
 * The casts to Function2<Composer, Int, Unit> cannot be checked fully at runtime because of
 * generic erasure, which is why UNCHECKED_CAST is suppressed; only the Function2 interface itself
 * is verified.
 */
@Suppress("ktlint", "UNCHECKED_CAST")
object ComposableSingletonsRoadsListPreviewKt {
    /**
     * Each key is the number in the field name, with a leading underscore marking a negative key:
     * lambda_72880445 uses -72880445, while lambda1259084899 uses 1259084899. The second argument
     * passes false for the tracked flag.
     */
    internal val lambda_72880445: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-72880445, false, ComposableSingletonsRoadsListPreviewKt6) as Function2<Composer, Int, Unit>
    internal val lambda1259084899: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1259084899, false, ComposableSingletonsRoadsListPreviewKtLambda1259084899) as Function2<Composer, Int, Unit>
    internal val lambda_956967653: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-956967653, false, ComposableSingletonsRoadsListPreviewKt9) as Function2<Composer, Int, Unit>
    internal val lambda45819595: Function2<Composer, Int, Unit> = composableLambdaInstance(
        45819595,
        false,
        @Composable {
            // Draws one card with fixed Russian title and subtitle text and an empty trailing
            // lambda, so no action is attached.
            DocumentCheckCard(
                title = "Наименование",
                subTitle = "Подзаголовок",
            ) {}
        },
    ) as Function2<Composer, Int, Unit>
    internal val lambda_401294192: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-401294192, false, ComposableSingletonsRoadsListPreviewKt2) as Function2<Composer, Int, Unit>
    internal val lambda1564918: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1564918, false, ComposableSingletonsRoadsListPreviewKtLambda1564918) as Function2<Composer, Int, Unit>
    internal val lambda_743490458: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-743490458, false, ComposableSingletonsRoadsListPreviewKt7) as Function2<Composer, Int, Unit>
    internal val lambda_840757664: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-840757664, false, ComposableSingletonsRoadsListPreviewKt8) as Function2<Composer, Int, Unit>
    internal val lambda_467911135: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-467911135, false, ComposableSingletonsRoadsListPreviewKt4) as Function2<Composer, Int, Unit>
    internal val lambda_1756175035: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1756175035, false, ComposableSingletonsRoadsListPreviewKt1) as Function2<Composer, Int, Unit>
    internal val lambda_447963842: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-447963842, false, ComposableSingletonsRoadsListPreviewKt3) as Function2<Composer, Int, Unit>
    internal val lambda322678408: Function2<Composer, Int, Unit> = composableLambdaInstance(
        322678408,
        false,
        @Composable {
            // inAccessibleRoadsAll runs in the LazyColumn content block, whose receiver is
            // LazyListScope, so the items it declares there make up the scrolling list.
            LazyColumn {
                inAccessibleRoadsAll()
            }
        },
    ) as Function2<Composer, Int, Unit>
    internal val lambda_723543165: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-723543165, false, ComposableSingletonsRoadsListPreviewKt5) as Function2<Composer, Int, Unit>
    internal val lambda1238095779: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1238095779, false, ComposableSingletonsRoadsListPreviewKtLambda1238095779) as Function2<Composer, Int, Unit>
}
