// Stand-in for Google Mobile Ads (Google Play services), an ad service that can't be reached here.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
