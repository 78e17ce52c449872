// Stand-in for the old Google Wallet API's LineItem (play-services-wallet is served by no registry; Google Pay is a
// host service): one line of a cart; nothing reads it back, as no wallet takes the request.
package com.google.android.gms.wallet;

public final class LineItem {
    public static final class Role {
        public static final int REGULAR = 0;
        public static final int TAX = 1;
        public static final int SHIPPING = 2;
    }

    private LineItem() {
    }

    public static Builder newBuilder() {
        return new LineItem().new Builder();
    }

    public final class Builder {
        public Builder setCurrencyCode(String value) {
            return this;
        }

        public Builder setDescription(String value) {
            return this;
        }

        public Builder setQuantity(String value) {
            return this;
        }

        public Builder setUnitPrice(String value) {
            return this;
        }

        public Builder setTotalPrice(String value) {
            return this;
        }

        public Builder setRole(int value) {
            return this;
        }

        public LineItem build() {
            return LineItem.this;
        }
    }
}
