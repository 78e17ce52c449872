// Stand-in for the old Google Wallet API's FullWalletRequest (play-services-wallet is served by no registry; Google Pay is a
// host service): the request for the full wallet; nothing reads it back, as no wallet takes it.
package com.google.android.gms.wallet;

public final class FullWalletRequest {
    private FullWalletRequest() {
    }

    public static Builder newBuilder() {
        return new FullWalletRequest().new Builder();
    }

    public final class Builder {
        public Builder setGoogleTransactionId(String value) {
            return this;
        }

        public Builder setCart(Cart value) {
            return this;
        }

        public FullWalletRequest build() {
            return FullWalletRequest.this;
        }
    }
}
