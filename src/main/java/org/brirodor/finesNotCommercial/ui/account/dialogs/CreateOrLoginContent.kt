/*
 * Shows a dialog card where the user confirms or edits an email address and then chooses to create
 * an account or log in with it. The text and a CreateOrLoginDialogState value live in remembered
 * state; derived states read that value to decide which buttons are enabled and which error
 * message, if any, appears under the field. Every edit, focus and blur event runs calculateState
 * on the current text, the default address and the focus flag, and writes the result back. Button
 * taps pass the trimmed text to the caller's callbacks, and the close icon calls onCloseDialog
 * directly.
 */
package org.brirodor.finesNotCommercial.ui.account.dialogs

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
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
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.ui.compose.AppTextFieldDefaults
import org.brirodor.finesNotCommercial.ui.tabHome.ref.presentation.components.TextStyles
import org.brirodor.finesNotCommercial.ui_core.compose.FloatingLabelTextField
import org.brirodor.finesNotCommercial.ui_core.compose.TextFieldConfig
import org.brirodor.finesNotCommercial.utils.Constants

@Composable
internal fun CreateOrLoginContent(
    defaultEmail: String,
    onCloseDialog: () -> Unit,
    onCreateAccount: (email: String) -> Unit,
    onLogin: (email: String) -> Unit,
) {
    // Seeded from defaultEmail only on first composition; because remember has no key, a later
    // change to defaultEmail does not overwrite what the user has typed.
    val textState: MutableState<String> = remember { mutableStateOf(defaultEmail) }
    // Starts as OLDEMAIl without checking the text, so before any edit or focus event Login is
    // enabled and Create is dimmed.
    val stateVal: MutableState<CreateOrLoginDialogState> = remember { mutableStateOf(CreateOrLoginDialogState.OLDEMAIl) }
    // Create is enabled only for a valid address that differs from defaultEmail; derivedStateOf
    // lets readers recompose only when the boolean flips, not on every keystroke.
    val isCreateActive: State<Boolean> = remember { derivedStateOf { stateVal.value == CreateOrLoginDialogState.NEWEMAIL } }
    val isLoginActive: State<Boolean> = remember {
        derivedStateOf {
            stateVal.value == CreateOrLoginDialogState.NEWEMAIL ||
            stateVal.value == CreateOrLoginDialogState.OLDEMAIl
        }
    }
    // Only the two blur-time states map to a message, so EDITING, which covers empty or invalid
    // input while focused, never shows an error.
    val inputError: State<Int?> = remember {
        derivedStateOf {
            when (stateVal.value) {
                CreateOrLoginDialogState.EMPTYEMAIL -> R.string.create_or_login_error_empty
                CreateOrLoginDialogState.WRONGEMAIL -> R.string.create_or_login_error_invalid
                else -> null
            }
        }
    }
    // Resolved during composition because stringResource is composable; null passes through as no
    // error for the text field.
    val errorText: String? = inputError.value?.let { stringResource(id = it) }

    // Keyed on defaultEmail so the lambda is rebuilt when the default changes and compares against
    // the current one.
    val onValueChangeAction: (String) -> Unit = remember(defaultEmail) {
        { newValue ->
            textState.value = newValue
            // The text is stored before the state is computed from newValue, so the state always
            // matches what the field shows; for example, typing "abc" while focused gives EDITING.
            stateVal.value = calculateState(newValue, defaultEmail, isFocused = true)
        }
    }
    val onFocuseChangeAction: () -> Unit = remember(defaultEmail) {
        {
            // This evaluates as unfocused, so when the field loses focus,
            // empty or invalid text becomes a visible error.
            stateVal.value = calculateState(textState.value, defaultEmail, isFocused = false)
        }
    }

    // Takes the shared default field config and changes only the keyboard type to the email
    // layout.
    val appTextFieldTheme: TextFieldConfig = AppTextFieldDefaults.default().copy(keyboardType = KeyboardType.Email)



    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .widthIn(max = 480.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(themeColor(color = MonkeyColors.backgroundDialog)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The end padding keeps the title clear of the close icon, which sits over the
                // same top-end corner of the enclosing Box.
                Text(
                    text = stringResource(id = R.string.create_or_login_title),
                    modifier = Modifier.padding(end = 36.dp),
                    color = themeColor(color = MonkeyColors.grayPrimary),
                    fontSize = TextStyles.secondary,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(10.dp))

                // defaultEmail is substituted into the description string as a format argument.
                Text(
                    text = stringResource(id = R.string.create_or_login_description, defaultEmail),
                    color = themeColor(color = MonkeyColors.grayPrimary),
                    fontSize = TextStyles.subtitleFontSize,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp
                )

                Spacer(modifier = Modifier.height(10.dp))

                // onFocus recomputes as focused, so an error shown after blur drops back to
                // EDITING once the user returns to the field; onBlur recomputes as unfocused and
                // can surface it again.
                FloatingLabelTextField(
                    value = textState.value,
                    onValueChange = onValueChangeAction,
                    label = stringResource(id = R.string.email),
                    error = errorText,
                    config = appTextFieldTheme,
                    onFocus = { stateVal.value = calculateState(textState.value, defaultEmail, isFocused = true) },
                    onBlur = onFocuseChangeAction,
                )

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The alpha is applied before the background, so a disabled button's fill and
                    // label are both drawn at 20%; clickable is attached only while active, so
                    // taps on a dimmed button do nothing, and indication null removes the press
                    // ripple.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                            .alpha(alpha = if (isCreateActive.value) 1f else 0.2f)
                            .clip(RoundedCornerShape(6.dp))
                            .background(color = themeColor(color = MonkeyColors.actionButtonGreen))
                            .then(if (isCreateActive.value) {

                                val interactionSource = remember { MutableInteractionSource() }
                                // The lambda reads textState when tapped rather than when built,
                                // so it always sends the current trimmed text even though it is
                                // remembered only against onCreateAccount.
                                val onCreateAction: () -> Unit = remember(onCreateAccount) {
                                    { onCreateAccount(textState.value.trim()) }
                                }

                                Modifier.clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = onCreateAction
                                )
                            } else Modifier),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.create_or_login_create),
                            color = themeColor(color = MonkeyColors.white),
                            fontSize = TextStyles.contentFontSize,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // Same construction as the Create button, but its active flag is isLoginActive
                    // and it uses a different fill and text color.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(46.dp)
                            .alpha(if (isLoginActive.value) 1f else 0.2f)
                            .clip(RoundedCornerShape(6.dp))
                            .background(color = themeColor(color = MonkeyColors.gray200))
                            .then(if (isLoginActive.value) {

                                val interactionSource = remember { MutableInteractionSource() }
                                val onLoginAction: () -> Unit = remember(onLogin) {
                                    { onLogin(textState.value.trim()) }
                                }

                                Modifier.clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = onLoginAction
                                )
                            } else Modifier),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.create_or_login_login),
                            color = themeColor(color = MonkeyColors.gray600),
                            fontSize = TextStyles.contentFontSize,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // Declared after the Column inside the same Box, so it is drawn on top of the content
            // at the top-end corner; its tap area is the 28dp icon plus its 16dp padding, with no
            // ripple.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_grey),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
                    .size(28.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onCloseDialog
                    ),
                tint = themeColor(color = MonkeyColors.gray500)
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun CreateOrLoginContentPreview() {
    // Wraps the content in the app theme so themeColor lookups resolve in the preview.
    MonkeyTheme {
        CreateOrLoginContent(
            onCloseDialog = {},
            onCreateAccount = {},
            onLogin = {},
            defaultEmail = "user@mail.example"
        )
    }
}

// While the field is focused, empty or invalid input counts as editing rather than an error.
private fun calculateState(
    email: String,
    defaultEmail: String,
    isFocused: Boolean,
): CreateOrLoginDialogState {
    // isEmpty checks the untrimmed text, so input made only of spaces is not treated as empty: it
    // trims to "", fails the pattern, and yields EDITING while focused or WRONGEMAIL on blur,
    // never EMPTYEMAIL. matches() must fit the whole trimmed string, not just find a match
    // somewhere inside it.
    return when {
        email.isEmpty() -> if (isFocused) CreateOrLoginDialogState.EDITING else CreateOrLoginDialogState.EMPTYEMAIL
        // The pattern is matched against the trimmed text, and so is the comparison with
        // defaultEmail, so the default address with surrounding spaces yields OLDEMAIl rather
        // than NEWEMAIL.
        Constants.PATTERN_EMAIL.matcher(email.trim()).matches() -> if (email.trim() == defaultEmail) CreateOrLoginDialogState.OLDEMAIl else CreateOrLoginDialogState.NEWEMAIL
        else -> if (isFocused) CreateOrLoginDialogState.EDITING else CreateOrLoginDialogState.WRONGEMAIL
    }
}
