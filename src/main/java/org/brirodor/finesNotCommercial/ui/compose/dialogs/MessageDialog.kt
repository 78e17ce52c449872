/*
 * Renders a centered card with an optional title, a message and one button, plus a close icon
 * pinned to the card's top-right corner. Both the button and the icon look up the dialog through
 * findDialogContext and dismiss it. Only the button then runs onClick, so closing with the icon
 * skips the caller's callback. The card's top spacing changes depending on whether a title is
 * shown.
 */
package org.brirodor.finesNotCommercial.ui.compose.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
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
 * A null buttonText does not hide the button; orEmpty turns it into an empty label.
 */
@Composable
fun MessageDialog(
	title: String? = null,
	message: AnnotatedString,
	buttonText: String? = "Понятно",
	onClick: (() -> Unit)? = null
) {
	// The context is read once during composition, so both click lambdas use it later when tapped.
	val context = LocalContext.current
	Box(
		modifier = Modifier.fillMaxSize(),
		contentAlignment = Alignment.Center
	) {
		// Padding comes before widthIn, so the 300dp cap applies to the card inside the 16dp
		// margins. Clip comes before background so the fill follows the rounded 8dp corners.
		Box(
			modifier = Modifier
				.padding(horizontal = 16.dp)
				.widthIn(max = 300.dp)
				.clip(shape = RoundedCornerShape(8.dp))
				.background(themeColor(MonkeyColors.backgroundSecondary)),
			contentAlignment = Alignment.TopStart
		) {
			Column(
				modifier = Modifier.fillMaxWidth(),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				// isNullOrEmpty treats an empty title like null, so the title text and its 10dp
				// spacer are both skipped.
				if (!title.isNullOrEmpty()) {
					AppText(
						title,
						modifier = Modifier
							.padding(top = 22.dp)
							.padding(horizontal = 16.dp),
						color = themeColor(MonkeyColors.grayPrimary),
						fontConfig = FontConfigs.subtitle.semibold(),
						align = TextAlign.Center
					)
					Spacer(modifier = Modifier.height(10.dp))
				}
				// Without a title the message gets 26dp of top padding. With a title it sits below
				// 22dp padding, the title text and a 10dp spacer.
				AppText(
					message,
					modifier = Modifier
						.padding(horizontal = 16.dp)
						.then(if (title.isNullOrEmpty()) Modifier.padding(top = 26.dp) else Modifier),
					color = themeColor(MonkeyColors.grayPrimary),
					fontConfig = FontConfigs.footnote,
					align = TextAlign.Center
				)
				Spacer(modifier = Modifier.height(8.dp))
				DefaultButton(
					modifier = Modifier.padding(16.dp),
					title = buttonText.orEmpty(),
					config = AppDefaultButtonStyles.defaultGreen().copy(height = 46.dp)
				) {
					// The dialog is dismissed before onClick runs. If findDialogContext yields
					// null, nothing is dismissed but onClick still runs.
					context.findDialogContext()?.dismiss()
					onClick?.invoke()
				}
			}
			// The source is remembered so it persists across recompositions, and the null
			// indication means the icon shows no ripple.
			val source = remember { MutableInteractionSource() }
			// Drawn after the Column inside the same Box, so it overlays the content at TopEnd.
			Icon(
				painter = painterResource(R.drawable.ic_close_grey),
				contentDescription = stringResource(
					R.string.close
				),
				modifier = Modifier
					.align(Alignment.TopEnd)
					.padding(12.dp)
					.size(28.dp)
					.clickable(
						interactionSource = source,
						indication = null,
						onClick = {
							context.findDialogContext()?.dismiss()
						}
					),
				tint = themeColor(MonkeyColors.gray500)
			)
		}
	}
}

@Preview
@Composable
private fun MessageDialogPreview() {
	MessageDialog(
		title = "Заголовок",
		message = AnnotatedString("Сообщение"),
		buttonText = "Понятно"
	)
}

/**
 * Exercises the no-title path, where the message takes the 26dp top padding.
 */
@Preview
@Composable
private fun MessageDialogPreviewNullTitle() {
	MessageDialog(
		title = null,
		message = AnnotatedString("Сообщение"),
		buttonText = "Понятно"
	)
}
