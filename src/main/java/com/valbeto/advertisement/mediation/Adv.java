/*
 * Base class for one ad network: it holds the activity, keys and target layout, and lets listeners
 * subscribe to banner load failures, which are reported by calling BannerAdLoadFailed. The load
 * and terminate methods here do nothing, so a network class that does not override them loads
 * nothing.
 */
package com.valbeto.advertisement.mediation;

import android.app.Activity;
import android.widget.LinearLayout;

public class Adv implements AdvInt {

    public Activity act;
    public String key;
    public LinearLayout linearLayout;
    public String accountKey;
    /**
     * Created with each instance, so listeners never carry over from one network object to
     * another.
     */
    protected EventListenerList listenerList = new EventListenerList();

    public Long interstitialKey;
    public Long bannerKey;

    public Adv(Activity refActivity, String adverKey, String advAccountID, LinearLayout advLayout) {
        act = refActivity;
        key = adverKey;
        accountKey = advAccountID;
        linearLayout = advLayout;

    }

    public Adv(Activity refActivity, String adverKey, LinearLayout advLayout) {
        act = refActivity;
        key = adverKey;
        linearLayout = advLayout;

    }

    /**
     * Each constructor leaves the fields it does not take as null; this one boxes both long ids,
     * while the others leave interstitialKey and bannerKey null.
     */
    public Adv(Activity refActivity, String adverKey, long banner, long interstital, LinearLayout advLayout) {
        act = refActivity;
        key = adverKey;
        linearLayout = advLayout;
        interstitialKey = interstital;
        bannerKey = banner;


    }

    public void addOnBannerAdLoadFailed(onBannerAdLoadFailed listener) {
        listenerList.add(onBannerAdLoadFailed.class, listener);
    }

    public void removeOnBannerAdLoadFailed(onBannerAdLoadFailed listener) {
        listenerList.remove(onBannerAdLoadFailed.class, listener);
    }

    public void BannerAdLoadFailed() {
        // the list holds (class, listener) pairs
        Object[] listeners = listenerList.getListenerList();
        // Stepping by two visits each class slot, with its listener right after it; only
        // onBannerAdLoadFailed entries are called, in stored order.
        for (int i = 0; i < listeners.length; i = i + 2) {
            if (listeners[i] == onBannerAdLoadFailed.class) {
                ((onBannerAdLoadFailed) listeners[i + 1]).loadFailed();
            }
        }
    }

    @Override
    public void loadBannerAdd() {
    }

    @Override
    public void loadInterstitialAdd() {
    }

    @Override
    public void terminate() {
    }


}
