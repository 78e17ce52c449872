// Stand-in for the old Google Wallet API's MaskedWalletRequest (play-services-wallet is served by no registry; Google Pay is a
// host service): the request for the masked wallet; nothing reads it back, as no wallet takes it.
package com.google.android.gms.wallet;

public final class MaskedWalletRequest {
    private MaskedWalletRequest() {
    }

    public static Builder newBuilder() {
        return new MaskedWalletRequest().new Builder();
    }

    public final class Builder {
        public Builder setMerchantName(String value) {
            return this;
        }

        public Builder setCurrencyCode(String value) {
            return this;
        }

        public Builder setEstimatedTotalPrice(String value) {
            return this;
        }

        public Builder setCart(Cart value) {
            return this;
        }

        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters value) {
            return this;
        }

        public MaskedWalletRequest build() {
            return MaskedWalletRequest.this;
        }
    }
}
