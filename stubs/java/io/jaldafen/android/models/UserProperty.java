// Stand-in for the chat SDK's user property (the chat SDK is served by no registry; the chat service is a
// host): a key and its value.
package io.jaldafen.android.models;

public class UserProperty {
    private final String key;
    private final String value;

    public UserProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
