// Stand-in for the chat SDK's incoming-message extra (the chat SDK is served by no registry; the chat
// service is a host): the value ChatManager reads from the SDK's new-message broadcast.
package io.jaldafen.android.presentation.mvp.view_entities.notifications;

import java.io.Serializable;

public class IncomingMessage implements Serializable {
    public String text;
}
