// Stand-in for the Google Play Licensing library (LVL). The stand-in checker always refuses, so
// the policy keeps nothing.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy implements Policy {
    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}
