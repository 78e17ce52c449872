/*
 * Renders the OSAGO insurance card in Compose previews, in every state listed below, under the
 * app's MonkeyTheme. Each case comes as a pair of private preview functions that differ only in
 * the uiMode of the @Preview annotation, one night and one day. The pairs pass a CardInfoItem as
 * previewState and, in later pairs, an OsagoCardLoadingPhase to OsagoCardPreview. The preview
 * tooling renders these functions; none of them is called from app code.
 */
package org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.preview

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme

/**
 * This pair passes no arguments, so both previewState and loadingPhase come from
 * OsagoCardPreview's own defaults.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun OsagoLoadingPreviewDark() {
    // Every preview wraps the card in MonkeyTheme, so the card is drawn with the app's theme
    // rather than bare Compose defaults.
    MonkeyTheme {
        OsagoCardPreview()
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun OsagoLoadingPreviewLight() {
    MonkeyTheme {
        OsagoCardPreview()
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun OsagoAllGoodPreviewDark() {
    MonkeyTheme {
        // AllGood is built with empty parentheses, so each preview constructs its own instance.
        OsagoCardPreview(previewState = CardInfoItem.AllGood())
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun OsagoAllGoodPreviewLight() {
    MonkeyTheme {
        OsagoCardPreview(previewState = CardInfoItem.AllGood())
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun OsagoPolicyNotFoundPreviewDark() {
    MonkeyTheme {
        // The three constructor arguments are passed by position: a false flag, then two empty
        // strings.
        OsagoCardPreview(previewState = CardInfoItem.PolicyNotFound(false, "", ""))
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun OsagoPolicyNotFoundPreviewLight() {
    MonkeyTheme {
        OsagoCardPreview(previewState = CardInfoItem.PolicyNotFound(false, "", ""))
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun OsagoExpiringPolicyPreviewDark() {
    MonkeyTheme {
        // A positive daysLeft of 5 goes with the expiring state.
        OsagoCardPreview(
            previewState = CardInfoItem.ExpiringAccident(daysLeft = 5, sectionName = "Полис")
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun OsagoExpiringPolicyPreviewLight() {
    MonkeyTheme {
        OsagoCardPreview(
            previewState = CardInfoItem.ExpiringAccident(daysLeft = 5, sectionName = "Полис")
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun OsagoExpiredPolicyPreviewDark() {
    MonkeyTheme {
        // The expired state takes a negative daysLeft of -1, the opposite sign from the expiring
        // pair.
        OsagoCardPreview(
            previewState = CardInfoItem.ExpiredAccident(daysLeft = -1, sectionName = "Полис")
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun OsagoExpiredPolicyPreviewLight() {
    MonkeyTheme {
        OsagoCardPreview(
            previewState = CardInfoItem.ExpiredAccident(daysLeft = -1, sectionName = "Полис")
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun OsagoPartialLoadingPreviewDark() {
    MonkeyTheme {
        // The state is the same AllGood as in the plain pair above, so any difference on screen
        // comes from the PARTIAL_LOADING phase.
        OsagoCardPreview(
            previewState = CardInfoItem.AllGood(),
            loadingPhase = OsagoCardLoadingPhase.PARTIAL_LOADING
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun OsagoPartialLoadingPreviewLight() {
    MonkeyTheme {
        OsagoCardPreview(
            previewState = CardInfoItem.AllGood(),
            loadingPhase = OsagoCardLoadingPhase.PARTIAL_LOADING
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun OsagoPartialLoadingWithWarningPreviewDark() {
    MonkeyTheme {
        // This pair sets a warning state and a partial load at once, the only pair to mix the two.
        OsagoCardPreview(
            previewState = CardInfoItem.ExpiringAccident(daysLeft = 5, sectionName = "Полис"),
            loadingPhase = OsagoCardLoadingPhase.PARTIAL_LOADING
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun OsagoPartialLoadingWithWarningPreviewLight() {
    MonkeyTheme {
        OsagoCardPreview(
            previewState = CardInfoItem.ExpiringAccident(daysLeft = 5, sectionName = "Полис"),
            loadingPhase = OsagoCardLoadingPhase.PARTIAL_LOADING
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun OsagoErrorPreviewDark() {
    MonkeyTheme {
        // ERROR is again paired with AllGood, so this pair shows the error phase on its own.
        OsagoCardPreview(
            previewState = CardInfoItem.AllGood(),
            loadingPhase = OsagoCardLoadingPhase.ERROR
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun OsagoErrorPreviewLight() {
    MonkeyTheme {
        OsagoCardPreview(
            previewState = CardInfoItem.AllGood(),
            loadingPhase = OsagoCardLoadingPhase.ERROR
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun OsagoCheckRequiredPreviewDark() {
    MonkeyTheme {
        // CheckRequired is used without parentheses, as a single shared value. loadingPhase is set
        // to null explicitly here, while every other pair either leaves it at its default or names
        // a phase.
        OsagoCardPreview(
            previewState = CardInfoItem.CheckRequired,
            loadingPhase = null
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO)
@Composable
private fun OsagoCheckRequiredPreviewLight() {
    MonkeyTheme {
        OsagoCardPreview(
            previewState = CardInfoItem.CheckRequired,
            loadingPhase = null
        )
    }
}
