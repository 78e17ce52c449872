/*
 * Shows a card that asks the user to confirm or change an email address and then either create an
 * account with it or log in with it. The composable keeps the field text and a validation state in
 * Compose state. Every text change, focus and blur runs calculateState. Flags derived from that
 * state decide which buttons are active and which error text appears under the field. Each button
 * and the close icon first try to dismiss the hosting dialog found through the context, then call
 * their own callback.
 */
package org.brirodor.finesNotCommercial.ui.compose.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.extention.findDialogContext
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.ui.account.dialogs.CreateOrLoginDialogState
import org.brirodor.finesNotCommercial.ui.compose.styles.AppTextFieldStyles
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextField
import org.brirodor.finesNotCommercial.ui.compose.views.TextFieldConfig
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles
import org.brirodor.finesNotCommercial.utils.Constants

/**
 * initialEmail is both the field's starting text and the address that calculateState compares
 * against. The create and login callbacks receive the current field text, trimmed.
 */
@Composable
fun CreateOrLoginDialog(
    initialEmail: String,
    onCloseClick: () -> Unit,
    onCreateClick: (String) -> Unit,
    onLoginClick: (String) -> Unit
) {
    val context = LocalContext.current
    // remember has no key, so a new initialEmail on recomposition does not reset the typed text.
    var emailText by remember { mutableStateOf(initialEmail) }
    // The state starts as OLDEMAIl without checking initialEmail. So at first, login is active and
    // create is dimmed, until the field gains focus or its text changes.
    var emailState by remember { mutableStateOf(CreateOrLoginDialogState.OLDEMAIl) }

    // Create is active only for NEWEMAIL, which means the trimmed text passes the pattern and
    // differs from initialEmail.
    val isNewEmail by remember { derivedStateOf {emailState == CreateOrLoginDialogState.NEWEMAIL } }
    // Login accepts both valid states, so it works with the unchanged address or a new valid one.
    // EDITING, EMPTYEMAIL and WRONGEMAIL turn it off.
    val isCorrectEmail by remember { derivedStateOf {
        emailState == CreateOrLoginDialogState.NEWEMAIL || emailState == CreateOrLoginDialogState.OLDEMAIl
    } }
    // Only the two failure states yield a message. EDITING maps to null, so no error shows while
    // the field is focused.
    val emailErrorRes by remember { derivedStateOf {
        when (emailState) {
            CreateOrLoginDialogState.EMPTYEMAIL -> R.string.create_or_login_error_empty
            CreateOrLoginDialogState.WRONGEMAIL -> R.string.create_or_login_error_invalid
            else -> null
        }
    } }
    // stringResource is a composable call, so the resource id is resolved here, during
    // composition, and not inside derivedStateOf.
    val emailError = emailErrorRes?.let { stringResource(it) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        // The card is capped at 480dp wide with 16dp side margins. The Column and the close Icon
        // are both children of this Box, so the Icon is drawn over the column's top-end corner.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .widthIn(max = 480.dp)
                .clip(shape = RoundedCornerShape(6.dp))
                .background(MonkeyColors.backgroundDialog.themeColor())
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The icon spans 16–44dp from the card's end edge. The title stops at 16 + 36 =
                // 52dp from that edge, so the two never overlap.
                Text(
                    text = stringResource(R.string.create_or_login_title),
                    modifier = Modifier.padding(end = 36.dp),
                    color = MonkeyColors.grayPrimary.themeColor(),
                    fontSize = TextStyles.secondary,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The description is formatted with initialEmail, not emailText, so it keeps
                // showing the original address while the user edits.
                Text(
                    text = stringResource(R.string.create_or_login_description, initialEmail),
                    color = MonkeyColors.grayPrimary.themeColor(),
                    fontSize = TextStyles.subtitleFontSize,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp
                )
                Spacer(modifier = Modifier.height(10.dp))

                val emailLabel = stringResource(R.string.email)
                // While typing and on focus, calculateState gets isFocused = true, so an empty or
                // invalid entry becomes EDITING and any shown error disappears. On blur it gets
                // false, which turns the same text into EMPTYEMAIL or WRONGEMAIL, and only then
                // does the error show.
                FloatingLabelTextField(
                    value = emailText,
                    onValueChange = {
                        emailText = it
                        emailState = calculateState(it, initialEmail, true)
                    },
                    label = emailLabel,
                    error = emailError,
                    config = AppTextFieldStyles.default().copy(
                        keyboardType = KeyboardType.Email
                    ),
                    onFocus = { emailState = calculateState(emailText, initialEmail, true) },
                    onBlur = { emailState = calculateState(emailText, initialEmail, false) },
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The two buttons share the width equally with 8dp between them. An inactive
                // button is drawn at 0.2 alpha and gets no clickable modifier at all, so taps on
                // it do nothing.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Кнопка "СОЗДАТЬ"
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                            .alpha(if (isNewEmail) 1f else 0.2f)
                            .clip(shape = RoundedCornerShape(6.dp))
                            .background(MonkeyColors.actionButtonGreen.themeColor())
                            .then(
                                if (isNewEmail) Modifier.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {context.findDialogContext()?.dismiss()
                                    // The dialog is dismissed before the callback runs. If
                                    // findDialogContext returns null, only the callback runs. The
                                    // trimmed field text is passed on.
                                    onCreateClick(emailText.trim())
                                } else Modifier
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.create_or_login_create),
                            color = MonkeyColors.white.themeColor(),
                            fontSize = TextStyles.contentFontSize,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // The login button is built like the create button but depends on
                    // isCorrectEmail. Its grey background and darker text set it apart from the
                    // green create action.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                            .alpha(if (isCorrectEmail) 1f else 0.2f)
                            .clip(shape = RoundedCornerShape(6.dp))
                            .background(MonkeyColors.gray200.themeColor())
                            .then(
                                if (isCorrectEmail) Modifier.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {context.findDialogContext()?.dismiss()
                                    // The text is trimmed here as in the create path. For example,
                                    // initialEmail followed by a trailing space counts as
                                    // OLDEMAIl, and the callback receives it without the space.
                                    onLoginClick(emailText.trim())
                                } else Modifier
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.create_or_login_login),
                            color = MonkeyColors.gray600.themeColor(),
                            fontSize = TextStyles.contentFontSize,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }

            }
            // The close icon stays clickable whatever the email state is. A null indication means
            // it shows no ripple, like the two buttons.
            Icon(
                painter = painterResource(R.drawable.ic_close_grey),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(28.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {context.findDialogContext()?.dismiss()
                        // onCloseClick runs after the dismiss attempt, and it still runs when
                        // findDialogContext returns null.
                        onCloseClick()
                    },
                tint = MonkeyColors.gray500.themeColor()
            )
        }
    }
}

/**
 * The result depends only on the text, the reference address and the focus flag. For an empty
 * field, focused gives EDITING and unfocused gives EMPTYEMAIL. Text that passes the pattern gives
 * OLDEMAIl or NEWEMAIL whether or not the field is focused.
 */
private fun calculateState(
    email: String,
    initialEmail: String,
    isFocused: Boolean
): CreateOrLoginDialogState {
    // The emptiness check uses the raw text, so a field holding only spaces is not treated as
    // empty. It goes on to the pattern check with an empty trimmed string.
    return if (email.isEmpty()) {
        if (isFocused) CreateOrLoginDialogState.EDITING else CreateOrLoginDialogState.EMPTYEMAIL
    } else {
        // The pattern is tested on the trimmed text, so leading or trailing spaces alone do not
        // make an address wrong.
        if (Constants.PATTERN_EMAIL.matcher(email.trim()).matches()) {
            // The comparison ignores surrounding whitespace but is case-sensitive, so changing only
            // the letter case counts as NEWEMAIL.
            if (email.trim() == initialEmail) CreateOrLoginDialogState.OLDEMAIl else CreateOrLoginDialogState.NEWEMAIL
        } else {
            // Focus only postpones the WRONGEMAIL result until blur. Valid text turns the buttons
            // on at once, even while the user is still typing.
            if (isFocused) CreateOrLoginDialogState.EDITING else CreateOrLoginDialogState.WRONGEMAIL
        }
    }
}

@Preview(
    showBackground = true
)
/**
 * The preview renders the dialog inside MonkeyTheme with a sample initialEmail and empty
 * callbacks. This shows the starting OLDEMAIl state: login active, create dimmed.
 */
@Composable
private fun CreateOrLoginContentPreview() {
    MonkeyTheme {
        CreateOrLoginDialog(
            initialEmail = "old.mail@mail.ru",
            onCloseClick = {},
            onCreateClick = {},
            onLoginClick = {},
        )
    }
}
