// Stand-in for the Google Play Licensing library (LVL). The stand-in checker stores no answer, so
// there is nothing to obfuscate.
package com.google.android.vending.licensing;

public class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
