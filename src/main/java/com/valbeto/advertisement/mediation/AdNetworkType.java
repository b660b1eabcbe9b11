/*
 * Ad networks that mediation entries can name; each constant carries a display name that toString
 * returns and that equalsName compares with an exact, case-sensitive match.
 */
package com.valbeto.advertisement.mediation;

public enum AdNetworkType {
    Admob("Admob"),
    StartApp("StartApp"),
    AppNext("AppNext"),
    Inmobi("Inmobi"),
    Flurry("Flurry"),
    MMedia("MMedia"),
    Tapjoy("Tapjoy"),
    Amazon("Amazon"),
    Mopub("Mopub"),
    Facebook("Facebook"),
    Applovin("Applovin");

    private final String name;

    private AdNetworkType(String s) {
        name = s;
    }

    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    public String toString() {
        return name;
    }

}
