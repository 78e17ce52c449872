// Stand-in for the chat SDK's public face (the chat SDK is served by no registry; the chat service is a
// host): the callback type that ChatManager hands to CarrotSDK.
package io.jaldafen.android;

public final class Carrot {
    private Carrot() {
    }

    public interface Callback<T> {
        void onResponse(T result);

        void onFailure(Throwable throwable);
    }
}
