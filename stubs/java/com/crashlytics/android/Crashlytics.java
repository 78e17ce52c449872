// Stand-in for Fabric Crashlytics (com.crashlytics.android, served by no registry; crash reporting
// is a host service): the older screens' reports go to the log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();

    public final Core core = new Core();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "logged", throwable);
    }

    public static final class Core {
        public void logException(Throwable throwable) {
            Crashlytics.logException(throwable);
        }
    }
}
