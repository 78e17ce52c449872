// Stand-in for the old Google Wallet API's FullWallet (play-services-wallet is served by no registry; Google Pay is a
// host service): a wallet's final answer; no wallet here ever answers, so nothing creates one.
package com.google.android.gms.wallet;

import android.os.Parcelable;

public abstract class FullWallet implements Parcelable {
    public abstract PaymentMethodToken getPaymentMethodToken();
}
