// Stand-in for the Google Play Licensing library (LVL), which can't be had here: the answer codes
// that the app's licence callbacks compare with.
package com.google.android.vending.licensing;

public interface Policy {
    int LICENSED = 0x0100;
    int NOT_LICENSED = 0x0231;
    int RETRY = 0x0123;
}
