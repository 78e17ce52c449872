/*
 * Draws the onboarding login screen as a view of the login view model's state. The top-level
 * composable collects the state flow, keeps a toolbar at the top and picks one of three content
 * blocks from the current screen state. Each block reads the email, errors and flags from that
 * same state object and keeps none of its own. Button presses, link taps and keystrokes become
 * LoginAction values handed to the view model's handleAction, which then emits the next state. The
 * preview functions draw only placeholder labels inside the theme, not the real blocks.
 */
package org.brirodor.finesNotCommercial.ui.login.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.core.uicore.uimapper.colors.MonkeyColors
import org.brirodor.finesNotCommercial.core.uicore.utils.extension.themeColor
import org.brirodor.finesNotCommercial.features.roads.core_ui.MonkeyTheme
import org.brirodor.finesNotCommercial.ui.compose.styles.AppDefaultButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppNavigationToolbarBackButtonStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppNavigationToolbarStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.AppTextFieldStyles
import org.brirodor.finesNotCommercial.ui.compose.styles.FontConfigs
import org.brirodor.finesNotCommercial.ui.compose.views.AppText
import org.brirodor.finesNotCommercial.ui.compose.views.FloatingLabelTextField
import org.brirodor.finesNotCommercial.ui.compose.views.NavigationToolbar
import org.brirodor.finesNotCommercial.ui.compose.views.OfertaView
import org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi.LoginAction
import org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi.LoginScreenState
import org.brirodor.finesNotCommercial.ui.login.presentation.models.mvi.OnboardingLoginState
import org.brirodor.finesNotCommercial.ui.login.presentation.viewmodel.LoginViewModel
import org.brirodor.finesNotCommercial.ui_core.compose.DefaultButton

@Composable
fun OnboardingLoginScreen(viewModel: LoginViewModel) {
    // Collecting with the lifecycle stops reading the flow while the screen is below the started
    // state, and each new state value recomposes the parts below that read it.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Each content block uses fillMaxWidth with no height, so it paints the secondary background
    // only as tall as its own content, and everything below it stays in this column's primary
    // colour.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(themeColor(MonkeyColors.backgroundPrimary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Navigation Toolbar
        NavigationToolbar(
            title = stringResource(R.string.onboarding_login_toolbar_title),
            config = AppNavigationToolbarStyles.default(),
            backButtonStyle = AppNavigationToolbarBackButtonStyles.defaultIcon(),
            onBackClick = { viewModel.handleAction(LoginAction.BackPressed) }
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Main content based on screen state
        when (state.screenState) {
            // The branch depends only on screenState, and each block is given the whole state
            // object so it can read the fields it needs.
            LoginScreenState.EmailInput -> {
                EmailInputContent(
                    state = state,
                    onAction = viewModel::handleAction
                )
            }
            LoginScreenState.EmailNotFound -> {
                EmailNotFoundContent(
                    state = state,
                    onAction = viewModel::handleAction
                )
            }
            LoginScreenState.LoginInitiated -> {
                LoginInitiatedContent(
                    state = state
                )
            }
        }

        // Fills the remaining height with the primary background
        Column(
            modifier = Modifier
                .weight(1f)
                .background(themeColor(MonkeyColors.backgroundPrimary))
        ) {
        }
    }
}

/**
 * Shows the email form. The text field is controlled: it always displays state.email, and each
 * edit only sends EmailChanged, so typed text appears once the view model puts it back into the
 * state. validationError holds a string resource id that is resolved here, and null means no error
 * is shown. The button's enabled and loading looks come straight from canProceed and isRequesting,
 * so this view applies no checks of its own. SubmitLogin carries no email, so the view model must
 * use the one it already holds.
 */
@Composable
internal fun EmailInputContent(
    state: OnboardingLoginState,
    onAction: (LoginAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(themeColor(MonkeyColors.backgroundSecondary))
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Message above text field
        AppText(
            text = stringResource(R.string.account_login_message1),
            color = themeColor(MonkeyColors.grayPrimary),
            fontConfig = FontConfigs.secondary
        )

        Spacer(modifier = Modifier.height(30.dp))

        // TextField with label
        FloatingLabelTextField(
            value = state.email,
            onValueChange = { newValue ->
                onAction(LoginAction.EmailChanged(newValue))
            },
            label = stringResource(R.string.email),
            error = state.validationError?.let { stringResource(it) },
            config = AppTextFieldStyles.defaultAndroid().copy(
                keyboardType = KeyboardType.Email
            )
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Primary button at bottom
        DefaultButton(
            title = stringResource(R.string.create_or_login_login),
            enabled = state.canProceed,
            isLoading = state.isRequesting,
            config = AppDefaultButtonStyles.defaultGreen(),
            onClick = {
                onAction(LoginAction.SubmitLogin)
            }
        )
    }
}

/**
 * Preview for EmailInput state
 */
@Preview(uiMode = 16)
@Composable
private fun EmailInputPreviewLight() {
    // uiMode 16 is Android's night-mode-off flag, so this preview renders in the light
    // configuration; its body is only a placeholder label and does not call EmailInputContent.
    MonkeyTheme {
        AppText(text = "EmailInput Preview - Light Theme", fontConfig = FontConfigs.secondary)
    }
}

@Preview(uiMode = 32)
@Composable
private fun EmailInputPreviewDark() {
    // Same placeholder, rendered with uiMode 32, Android's night-mode-on flag.
    MonkeyTheme {
        AppText(text = "EmailInput Preview - Dark Theme", fontConfig = FontConfigs.secondary)
    }
}

/**
 * Shown when the entered email has no account. Its two buttons take no enabled or loading flags,
 * so they stay tappable here. One sends CreateAccount to go on with the same email, and the other
 * sends OtherEmailPressed. In both cases the view model decides the next screen state.
 */
@Composable
internal fun EmailNotFoundContent(
    state: OnboardingLoginState,
    onAction: (LoginAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(themeColor(MonkeyColors.backgroundSecondary))
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Attention icon
        Image(
            painter = painterResource(R.drawable.ic_attention_login),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Message with bold email
        val messageText = stringResource(R.string.onboarding_login_email_not_found_message, state.email)
        // The formatted message already embeds state.email, and that same email is searched for in
        // the result to find which characters to bold.
        val boldEmail = state.email
        val startIndex = messageText.indexOf(boldEmail)
        val annotatedString = buildAnnotatedString {
            append(messageText)
            // Without this check, a -1 index would put the style range partly before the start of
            // the appended text.
            if (startIndex >= 0) {
                addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = startIndex,
                    end = startIndex + boldEmail.length
                )
            }
        }

        AppText(
            text = annotatedString,
            color = themeColor(MonkeyColors.grayPrimary),
            fontConfig = FontConfigs.secondary,
            align = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Primary button - register with this email
        DefaultButton(
            title = stringResource(R.string.continue_text),
            config = AppDefaultButtonStyles.defaultGreen(),
            onClick = {
                onAction(LoginAction.CreateAccount)
            }
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Secondary button - enter another email
        DefaultButton(
            title = stringResource(R.string.enter_another_email),
            config = AppDefaultButtonStyles.defaultGray(),
            onClick = {
                onAction(LoginAction.OtherEmailPressed)
            }
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Each link sends its own fixed index: policy sends 2, oferta sends 0 and agreement sends
        // 1. The action carries nothing else, so these numbers are the only way handleAction can
        // tell the three links apart, and they must stay matched to what it expects.
        OfertaView(
            fullText = stringResource(R.string.onboarding_oferta_text),
            onPoliticClick = {
                onAction(LoginAction.OfertaRequested(2))
            },
            onOfertaClick = {
                onAction(LoginAction.OfertaRequested(0))
            },
            onAgreementClick = {
                onAction(LoginAction.OfertaRequested(1))
            }
        )
    }
}

/**
 * Preview for EmailNotFound state
 */
@Preview(uiMode = 16)
@Composable
private fun EmailNotFoundPreviewLight() {
    // Light-mode placeholder only; EmailNotFoundContent itself is not previewed.
    MonkeyTheme {
        AppText(text = "EmailNotFound Preview - Light Theme", fontConfig = FontConfigs.secondary)
    }
}

@Preview(uiMode = 32)
@Composable
private fun EmailNotFoundPreviewDark() {
    // Dark-mode variant of the same placeholder.
    MonkeyTheme {
        AppText(text = "EmailNotFound Preview - Dark Theme", fontConfig = FontConfigs.secondary)
    }
}

/**
 * Confirmation shown once login has been initiated. It takes no action callback and has no
 * buttons, so the toolbar's back button in the parent screen is the only control left in this
 * state.
 */
@Composable
internal fun LoginInitiatedContent(
    state: OnboardingLoginState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(themeColor(MonkeyColors.backgroundSecondary))
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Letter image
        Image(
            painter = painterResource(R.drawable.ic_letter),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Title
        AppText(
            text = stringResource(R.string.onboarding_login_check_email_title),
            fontConfig = FontConfigs.title.bold(),
            color = themeColor(MonkeyColors.grayPrimary),
            align = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Message with bold email
        val loginMessageText = stringResource(R.string.onboarding_login_check_email_message, state.email)
        val loginBoldEmail = state.email
        // The bolding works the same way as in EmailNotFoundContent: the first occurrence of the
        // email in the formatted message is bolded, and nothing is styled when the email does not
        // appear in it.
        val loginStartIndex = loginMessageText.indexOf(loginBoldEmail)
        val loginAnnotatedString = buildAnnotatedString {
            append(loginMessageText)
            if (loginStartIndex >= 0) {
                addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = loginStartIndex,
                    end = loginStartIndex + loginBoldEmail.length
                )
            }
        }

        AppText(
            text = loginAnnotatedString,
            fontConfig = FontConfigs.secondary,
            color = themeColor(MonkeyColors.grayPrimary),
            align = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Follow link message
        AppText(
            text = stringResource(R.string.onboarding_login_check_email_follow_link),
            fontConfig = FontConfigs.secondary,
            color = themeColor(MonkeyColors.grayPrimary),
            align = TextAlign.Center
        )
    }
}

/**
 * Preview for LoginInitiated state
 */
@Preview(uiMode = 16)
@Composable
private fun LoginInitiatedPreviewLight() {
    // Light-mode placeholder; LoginInitiatedContent is not rendered here.
    MonkeyTheme {
        AppText(text = "LoginInitiated Preview - Light Theme", fontConfig = FontConfigs.secondary)
    }
}

@Preview(uiMode = 32)
@Composable
private fun LoginInitiatedPreviewDark() {
    // Dark-mode variant of the same placeholder.
    MonkeyTheme {
        AppText(text = "LoginInitiated Preview - Dark Theme", fontConfig = FontConfigs.secondary)
    }
}
