// Stand-in for the Google Play Licensing library (LVL). No licence server is reached here, so
// every check is refused: dontAllow(Policy.NOT_LICENSED), answered on the checker's own thread
// after checkAccess has returned, as the real service answers. It makes and checks no key.
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class LicenseChecker {
    private final Handler handler;

    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
        HandlerThread thread = new HandlerThread("license checker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public synchronized void checkAccess(final LicenseCheckerCallback callback) {
        handler.post(() -> callback.dontAllow(Policy.NOT_LICENSED));
    }

    public synchronized void onDestroy() {
        handler.getLooper().quit();
    }
}
