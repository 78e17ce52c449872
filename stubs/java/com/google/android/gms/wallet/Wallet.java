// Stand-in for Google Pay's Wallet entry point (play-services-wallet is served by no registry; Google Pay
// is a host service): hands out a payments client that is never ready to pay.
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.BooleanResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class Wallet {
    private Wallet() {
    }

    // The old client API: this device has no wallet service, so there is no Api to add to a GoogleApiClient
    // (building such a client fails) and a readiness check answers "not ready".
    public static final Api<WalletOptions> API = null;

    public static final class Payments {
        public static PendingResult<BooleanResult> isReadyToPay(GoogleApiClient client) {
            return PendingResults.immediatePendingResult(new BooleanResult(Status.RESULT_SUCCESS, false));
        }

        public static void loadMaskedWallet(GoogleApiClient client, MaskedWalletRequest request, int requestCode) {
        }

        public static void loadFullWallet(GoogleApiClient client, FullWalletRequest request, int requestCode) {
        }
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(options.environment);
    }

    public static final class WalletOptions implements Api.ApiOptions.HasOptions {
        final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
