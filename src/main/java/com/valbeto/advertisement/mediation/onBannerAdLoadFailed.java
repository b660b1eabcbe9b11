package com.valbeto.advertisement.mediation;

import java.util.EventListener;

public interface onBannerAdLoadFailed extends EventListener {
    void loadFailed();
}
