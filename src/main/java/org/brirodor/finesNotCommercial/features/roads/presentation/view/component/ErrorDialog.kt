/*
 * Shows a modal Compose dialog that reports an error, warning or info message, with a confirm
 * button and an optional retry button, while the screen behind it is blurred and dimmed. The
 * caller owns visibility: when show is false nothing is composed. Every dismiss path (back press,
 * a tap on the dim overlay, the close icon, either button) ends by calling onDismiss, so the
 * caller must set show to false there for the dialog to go away. Blur is applied when the dialog
 * enters composition and removed when it leaves, through effects keyed on Unit. The preview
 * functions at the end render the dialog in several configurations under MonkeyTheme.
 */
package org.brirodor.finesNotCommercial.features.roads.presentation.view.component

import android.app.Activity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.uimapper.typography.fontFamily
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.features.roads.presentation.utils.BlurHelper

/**
 * Renders the dialog when show is true. The title, confirm and retry labels default to string
 * resources, which is allowed because default arguments of a composable are evaluated in
 * composable scope. The type only changes the card's accessibility description, and
 * showRetryButton adds a second button above the confirm one.
 */
@Composable
fun ErrorDialog(
    show: Boolean,
    title: String = stringResource(R.string.error_dialog_title),
    message: String,
    type: DialogType = DialogType.ERROR,
    confirmButtonText: String = stringResource(R.string.ok),
    showRetryButton: Boolean = false,
    retryButtonText: String = stringResource(R.string.retry),
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onRetry: () -> Unit = {},
    blurRadius: Float = 25f,
    overlayAlpha: Float = 0.3f
) {
    // Returning before any effect is registered means the blur effects below enter composition
    // only while show is true. Switching show from true to false disposes them, which triggers the
    // blur removal.
    if (!show) return

    val context = LocalContext.current
    // A safe cast: if the context is not an Activity, activity is null, and that null is what
    // BlurHelper receives in both calls.
    val activity = context as? Activity

    // Keyed on Unit, so it runs once each time the dialog enters composition; a later change to
    // blurRadius while the dialog stays shown is not applied again.
    LaunchedEffect(Unit) { BlurHelper.applyBlur(activity, blurRadius) }
    // Pairs with the blur above: onDispose runs when show becomes false or the caller leaves
    // composition, so the blur does not outlive the dialog.
    DisposableEffect(Unit) {
        onDispose { BlurHelper.removeBlur(activity) }
    }

    val animationState = remember { mutableStateOf(false) }
    val dialogAlpha by animateFloatAsState(
        targetValue = if (animationState.value) 1f else 0f,
        animationSpec = tween(300),
        label = "dialogAlpha"
    )

    LaunchedEffect(Unit) { animationState.value = true }

    // usePlatformDefaultWidth = false lets the content fill the whole window, which is what lets
    // the full-size overlay below cover the screen. Back presses still reach onDismissRequest and
    // so onDismiss.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // Full-window dim layer: with the default overlayAlpha of 0.3, the theme's black is drawn
        // at 30% opacity. Its click handler has no ripple and forwards taps outside the card to
        // onDismiss.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(themeColor(MonkeyColors.black).copy(alpha = overlayAlpha))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onDismiss() }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The card is inset 16 dp on each side of the full width. Its own clickable with an
            // empty onClick consumes taps on the card, so they do not fall through to the overlay
            // and dismiss the dialog.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                        onClick = {}
                    )
                    .semantics {
                        // The only place where type matters: it picks the spoken description of
                        // the whole card, for example DialogType.WARNING gives Warning dialog.
                        contentDescription = when (type) {
                            DialogType.ERROR -> "Error dialog"
                            DialogType.WARNING -> "Warning dialog"
                            DialogType.INFO -> "Information dialog"
                        }
                    },
                shape = RoundedCornerShape(4.dp),
                colors = CardDefaults.cardColors(containerColor = themeColor(MonkeyColors.backgroundDialog)),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                // The close icon row and the content column are stacked in the same Box, so the
                // row overlays the top-right corner of the column rather than pushing it down.
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // Иконка закрытия
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The close button is 20 dp with 8 dp padding around it and a 16 dp icon.
                        // It calls onDismiss directly, without onConfirm.
                        IconButton(
                            onClick = onDismiss,
                            modifier = Modifier
                                .padding(8.dp)
                                .size(20.dp),
                            content = {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = "Close",
                                    tint = themeColor(MonkeyColors.noticeText),
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                        )
                    }

                    // Основной контент
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ){

                        // Восклицательный знак в кружке
                        Box(
                            modifier = Modifier
                                .size(28.dp)
                                .clip(CircleShape)
                                .background(themeColor(MonkeyColors.red)),
                            contentAlignment = Alignment.Center
                        ) {
                            // The badge is drawn the same way for every type: a red 28 dp circle
                            // with a white exclamation mark.
                            Text(
                                text = "!",
                                color = themeColor(MonkeyColors.white),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontFamily,
                                textAlign = TextAlign.Center
                            )
                        }

                        // Vertical rhythm of the content is badge, 16 dp, title, 16 dp, message,
                        // 24 dp, then the buttons.
                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = title,
                            color = themeColor(MonkeyColors.titleText),
                            fontSize = 19.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.Center
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        Text(
                            text = message,
                            color = themeColor(MonkeyColors.noticeText),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = fontFamily,
                            textAlign = TextAlign.Center,
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // When shown, the retry button sits above the confirm button, separated by
                        // a 12 dp gap.
                        if (showRetryButton) {
                            // Runs onRetry before onDismiss, so the caller's retry logic starts
                            // while show is still true; the dialog itself only goes away once the
                            // caller reacts to onDismiss.
                            Button(
                                onClick = { onRetry(); onDismiss() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                                    .height(48.dp)
                                    .semantics { contentDescription = "Retry button" }, // Добавляем семантику
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(containerColor = themeColor(MonkeyColors.blueButton)) // Синий цвет
                            ) {
                                Text(
                                    text = retryButtonText,
                                    color = themeColor(MonkeyColors.white),
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = fontFamily,
                                    style = MaterialTheme.typography.labelLarge
                                )
                            }
                            Spacer(modifier = Modifier.height(12.dp)) // Отступ между кнопками
                        }

                        // The confirm button is always shown. Like retry, it calls onConfirm first
                        // and then onDismiss, so the caller does not need to hide the dialog
                        // inside onConfirm.
                        Button(
                            onClick = { onConfirm(); onDismiss() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                                .height(48.dp)
                                .semantics { contentDescription = "Confirm button" }, // Добавляем семантику
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = themeColor(MonkeyColors.actionButtonGreen))
                        ) {
                            Text(
                                text = confirmButtonText,
                                color = themeColor(MonkeyColors.white),
                                fontWeight = FontWeight.Medium,
                                fontFamily = fontFamily,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                    }
                }
            }
        }
    }
}


/**
 * Error preview without the retry button, using the default title and confirm text from resources.
 */
@Preview(name = "Error Dialog - Light")
@Composable
private fun ErrorDialogPreview() {
    MonkeyTheme {
        ErrorDialog(
            show = true,
            message = "Сервер не доступен, попробуйте позже",
            type = DialogType.ERROR,
            showRetryButton = false,
            onDismiss = {},
            onConfirm = {},
            onRetry = {} // Добавляем здесь обработчик
        )
    }
}

/**
 * Info type with the retry button shown, while onRetry is left at its empty default.
 */
@Preview(name = "Info Dialog")
@Composable
private fun InfoDialogPreview() {
    MonkeyTheme {
        ErrorDialog(
            show = true,
            message = "Сервер не доступен, попробуйте позже",
            type = DialogType.INFO,
            showRetryButton = true,
            onDismiss = {},
            onConfirm = {}
        )
    }
}

/**
 * Warning type with a custom title that replaces the resource default.
 */
@Preview(name = "Warning Dialog")
@Composable
private fun WarningDialogPreview() {
    MonkeyTheme {
        ErrorDialog(
            show = true,
            title = "Warning title",
            message = "Some important warning details about this action",
            type = DialogType.WARNING,
            showRetryButton = true,
            onDismiss = {},
            onConfirm = {}
        )
    }
}

/**
 * The same error setup with retry, rendered in night mode to check the theme colors.
 */
@Preview(name = "Error Dialog - Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun ErrorDialogDarkPreview() {
    MonkeyTheme {
        ErrorDialog(
            show = true,
            message = "Сервер не доступен, попробуйте позже",
            type = DialogType.ERROR,
            showRetryButton = true,
            onDismiss = {},
            onConfirm = {}
        )
    }
}

/**
 * A long message to check that the centered text wraps inside the card.
 */
@Preview(name = "Error Dialog - Long Message")
@Composable
private fun ErrorDialogLongMessagePreview() {
    MonkeyTheme {
        ErrorDialog(
            show = true,
            message = "Very long message text that should wrap to multiple lines to test the dialog's behavior with longer content. The message should remain centered and properly formatted.",
            type = DialogType.ERROR,
            showRetryButton = true,
            onDismiss = {},
            onConfirm = {}
        )
    }
}
