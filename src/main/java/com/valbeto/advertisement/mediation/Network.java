package com.valbeto.advertisement.mediation;

/**
 * One entry of Mediation's waterfall. The keys are string resource ids, 0 where the network has
 * none.
 */
public class Network {
    public AdNetworkType adNetworkType;
    public AdType adType;
    public int key;
    public int accountKey;
    public int bannerKey;
    public int interstatialKey;

    public Network(AdNetworkType adNetworkType, AdType adType, int key, int accountKey, int bannerKey, int interstatialKey) {
        this.adNetworkType = adNetworkType;
        this.adType = adType;
        this.key = key;
        this.accountKey = accountKey;
        this.bannerKey = bannerKey;
        this.interstatialKey = interstatialKey;
    }

    public AdNetworkType getAdNetworkType() {
        return adNetworkType;
    }

    public AdType getAdType() {
        return adType;
    }
}
