/*
 * Shows an error card centred on the screen, with an optional icon, an optional title, a required
 * message, an action button and a close icon in the top-right corner. The button and the close
 * icon both look up a dialog through the context and dismiss it if one is found. Only the button
 * also runs the caller's callback, after that dismissal. Three previews cover the title and icon
 * combinations that change the message's top padding.
 */
package org.brirodor.finesNotCommercial.ui.compose.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.extention.findDialogContext
import org.brirodor.finesNotCommercial.ui.compose.styles.AppDefaultButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui_core.compose.DefaultButton

/**
 * The icon defaults to a drawable, so callers must pass null to hide it. A null buttonText still
 * draws the button, with an empty label. The onButtonClick callback runs only from the action
 * button.
 */
@Composable
fun ErrorDialog(
    title: String? = null,
    message: AnnotatedString,
    icon: Int? = R.drawable.ic_osago_check_auto_error,
    buttonText: String? = "Понятно",
    onButtonClick: (() -> Unit)? = null
) {
    // The context is read here, during composition, because the click lambdas below are not
    // composable and cannot read LocalContext themselves.
    val context = LocalContext.current
    // The outer Box fills the space it is given and centres the card inside it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The card keeps 16dp side margins and is at most 300dp wide. The clip comes before the
        // background in the chain, so the background is drawn with rounded corners.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp).widthIn(max = 300.dp).clip(RoundedCornerShape(8.dp)).background(themeColor(MonkeyColors.backgroundSecondary)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // The image gets 24dp of top padding only when an icon is given.
                icon?.let {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = "failed_icon",
                        modifier = Modifier.padding(top = 24.dp).size(28.dp)
                    )
                }
                // An empty title is treated like a null one. The 10dp spacer after it appears only
                // when a title is shown.
                if (!title.isNullOrEmpty()) {
                    AppText(
                        text = title,
                        modifier = Modifier.padding(top = 12.dp).padding(horizontal = 16.dp),
                        color = themeColor(MonkeyColors.grayPrimary),
                        fontConfig = FontConfigs.subtitle.semibold(),
                        align = TextAlign.Center
                    )

                    Spacer(Modifier.height(10.dp))
                }

                // Top padding stacks: 16dp when title is null or empty and another 16dp when icon
                // is null, so with both null the message starts 32dp down.
                AppText(
                    text = message,
                    modifier = Modifier.padding(horizontal = 16.dp)
                        .then(if (title.isNullOrEmpty()) Modifier.padding(top = 16.dp) else Modifier)
                        .then(if (icon == null) Modifier.padding(top = 16.dp) else Modifier),
                    color = themeColor(MonkeyColors.grayPrimary),
                    fontConfig = FontConfigs.footnote,
                    align = TextAlign.Center
                )

                // The 8dp spacer always separates the message from the button.
                Spacer(Modifier.height(8.dp))

                // The button uses a copy of the default green style with its height set to 46dp.
                // The other style values are left as they are.
                DefaultButton(
                    Modifier.padding(16.dp),
                    buttonText.orEmpty(),
                    config = AppDefaultButtonStyles.defaultGreen().copy(
                        height = 46.dp
                    )
                ) {
                    // The dismissal comes first. If findDialogContext returns null, nothing is
                    // dismissed but onButtonClick still runs.
                    context.findDialogContext()?.dismiss()
                    onButtonClick?.invoke()
                }
            }

            // The close icon is declared after the Column in the same Box, so it is drawn over the
            // content and pinned to the top-end corner.
            Icon(
                painter = painterResource(R.drawable.ic_close_grey),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier.align(Alignment.TopEnd).padding(12.dp).size(28.dp).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // This closes the dialog without calling onButtonClick.
                    context.findDialogContext()?.dismiss()
                },
                tint = themeColor(MonkeyColors.gray500)
            )
        }
    }
}

/**
 * This preview has a title and uses the default icon, so the message gets no extra top padding.
 */
@Preview(showBackground = false)
@Composable
private fun ErrorDialogPreview() {
    ErrorDialog(
        title = "Заголовок",
        message = AnnotatedString("Сообщение")
    )
}

@Preview(showBackground = false)
@Composable
private fun ErrorDialogPreviewNullTitle() {
    // With no title, the message gets one extra 16dp of top padding.
    ErrorDialog(
        title = null,
        message = AnnotatedString("Сообщение")
    )
}

@Preview(showBackground = false)
@Composable
private fun ErrorDialogPreviewNullTitleNullIcon() {
    // With both the title and the icon null, both extra paddings apply to the message.
    ErrorDialog(
        title = null,
        icon = null,
        message = AnnotatedString("Сообщение")
    )
}
