/*
 * Enumerates the email-input states of the create-or-login dialog.
 */
package org.brirodor.finesNotCommercial.ui.account.dialogs

enum class CreateOrLoginDialogState {
    OLDEMAIl,
    NEWEMAIL,
    EMPTYEMAIL,
    EDITING,
    WRONGEMAIL,
}
