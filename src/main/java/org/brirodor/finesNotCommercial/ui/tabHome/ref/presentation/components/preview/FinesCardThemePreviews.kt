/*
 * Renders each fines card variant of the home tab in the Android Studio preview pane, once with
 * the night UI mode off and once with it on. Every preview wraps its card in MonkeyTheme and then
 * FinesCardBasicPreviewLayout, so the card and the shared layout are both composed inside the
 * theme. The functions are private and take no parameters, which is what the preview tooling needs
 * in order to call them, and no state passes between them. Each light and dark pair passes the
 * same arguments except the more-fines pair, which differs in lastLoadingVehicle.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import java.util.Date

@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun ErrorCardPreviewLigth() {
    // MonkeyTheme sits outermost so that both the preview layout and the card below it are
    // composed under the theme for the chosen uiMode.
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            ErrorCard(
                onClick = {},
            )
        }
    }
}

@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun ErrorCardPreviewDark() {
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            ErrorCard(
                onClick = {},
            )
        }
    }
}

@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun NoneFinesCardSuccessPreviewLigth() {
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            NoneFinesCard(
                onClickItAll = {},
                lastUpdatedAt = Date(),
            )
        }
    }
}

@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun NoneFinesCardSuccessPreviewDark() {
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            NoneFinesCard(
                onClickItAll = {},
                lastUpdatedAt = Date(),
            )
        }
    }
}


@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun MoreFinesCardPreviewLigth() {
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            // An empty cars list with one fine and none loaded yet, and no vehicle currently
            // loading, gives the more-fines state before any fine has arrived.
            PartialLoadingCard(
                cars = listOf(),
                type = PartialLoadingCardType.MORE_FINES,
                numberOfFines = 1,
                numberOfLoadedFines = 0,
                onClick = {},
                lastLoadingVehicle = null,
            )
        }
    }
}

@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun MoreFinesCardPreviewDark() {
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            // Same arguments as the light version except that lastLoadingVehicle is a sample
            // vehicle instead of null, so the two modes show different content, not just different
            // colours.
            PartialLoadingCard(
                cars = listOf(),
                type = PartialLoadingCardType.MORE_FINES,
                numberOfFines = 1,
                numberOfLoadedFines = 0,
                onClick = {},
                lastLoadingVehicle = CarData("A111AA777", "passport"),
            )
        }
    }
}


@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun PartialLoadingCardPreviewLigth() {
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            // The call leaves out type and onClick, so it relies on their default values in
            // PartialLoadingCard; here one of two fines is loaded.
            PartialLoadingCard(
                cars = listOf(),
                numberOfFines = 2,
                lastLoadingVehicle = CarData("A111AA777", "passport"),
                numberOfLoadedFines = 1,
            )
        }
    }
}

@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun PartialLoadingCardPreviewDark() {
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            PartialLoadingCard(
                cars = listOf(),
                numberOfFines = 2,
                lastLoadingVehicle = CarData("A111AA777", "passport"),
                numberOfLoadedFines = 1,
            )
        }
    }
}


@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun PartialLoadingWithFinesCardPreviewLigth() {
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            // The only change from the plain partial-loading previews is that showFines is set to
            // true.
            PartialLoadingCard(
                cars = listOf(),
                numberOfFines = 2,
                lastLoadingVehicle = CarData("A111AA777", "passport"),
                numberOfLoadedFines = 1,
                showFines = true,
            )
        }
    }
}

@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun PartialLoadingWithFinesCardPreviewDark() {
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            PartialLoadingCard(
                cars = listOf(),
                numberOfFines = 2,
                lastLoadingVehicle = CarData("A111AA777", "passport"),
                numberOfLoadedFines = 1,
                showFines = true,
            )
        }
    }
}


@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
private fun NoVehicleDataCardPreviewLigth() {
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            // Shows the add type of this card for the case where no vehicle data exists, with a
            // no-op click handler.
            NoVehicleDataCard(
                type = LoadingCardType.ADD,
                onClick = {},
            )
        }
    }
}

@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
private fun NoVehicleDataCardPreviewDark() {
    MonkeyTheme {
        FinesCardBasicPreviewLayout {
            NoVehicleDataCard(
                type = LoadingCardType.ADD,
                onClick = {},
            )
        }
    }
}
