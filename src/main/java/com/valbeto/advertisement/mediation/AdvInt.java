package com.valbeto.advertisement.mediation;

public interface AdvInt {
    void loadBannerAdd();

    void loadInterstitialAdd();

    void terminate();
}
