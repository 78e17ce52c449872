// Stand-in for the old Google Wallet API's Cart (play-services-wallet is served by no registry; Google Pay is a
// host service): a request's cart; nothing reads it back, as no wallet takes the request.
package com.google.android.gms.wallet;

public final class Cart {
    private Cart() {
    }

    public static Builder newBuilder() {
        return new Cart().new Builder();
    }

    public final class Builder {
        public Builder setCurrencyCode(String value) {
            return this;
        }

        public Builder setTotalPrice(String value) {
            return this;
        }

        public Builder setLineItems(java.util.List<LineItem> value) {
            return this;
        }

        public Cart build() {
            return Cart.this;
        }
    }
}
