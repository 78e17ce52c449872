package org.brirodor.finesNotCommercial.ui.account.dialogs

import androidx.compose.runtime.Composable

// Sample content of the create-or-login dialog with no-op callbacks
internal val createOrLoginContentPreview: @Composable () -> Unit = {
    CreateOrLoginContent(
        defaultEmail = "test@example.com",
        onCloseDialog = {},
        onCreateAccount = {},
        onLogin = {},
    )
}
