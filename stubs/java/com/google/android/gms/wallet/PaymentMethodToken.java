// Stand-in for the old Google Wallet API's PaymentMethodToken (play-services-wallet is served by no registry; Google Pay is a
// host service): the token inside a full wallet; no wallet here ever answers, so nothing creates one.
package com.google.android.gms.wallet;

public abstract class PaymentMethodToken {
    public abstract String getToken();
}
