package com.valbeto.advertisement.mediation;

public enum AdType {
    Banner,
    Interstitial
}
