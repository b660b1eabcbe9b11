/*
 * Keeps a registry of banner-load-failure listeners and notifies each one when BannerAdLoadFailed
 * is called. The ad network classes in this package call that method from their SDK failure
 * callbacks.
 */
package com.valbeto.advertisement.mediation.networks;

import com.valbeto.advertisement.mediation.EventListenerList;
import com.valbeto.advertisement.mediation.onBannerAdLoadFailed;

/**
 * Infomation while loading ads
 *
 */

public class AdLoadListeners {

    protected EventListenerList listenerList = new EventListenerList();

    public void addOnBannerAdLoadFailed(onBannerAdLoadFailed listener) {
        listenerList.add(onBannerAdLoadFailed.class, listener);
    }

    public void removeOnBannerAdLoadFailed(onBannerAdLoadFailed listener) {

        listenerList.remove(onBannerAdLoadFailed.class, listener);

    }

    public void BannerAdLoadFailed() {

        // process the listeners first to last, notifying
        // those that are interested in this event

        Object[] listeners = listenerList.getListenerList();
        // The loop reads the array as class/listener pairs, so it steps by 2: the class sits at
        // even index i and its listener at i+1.
        for (int i = 0; i < listeners.length; i += 2) {

            if (listeners[i] == onBannerAdLoadFailed.class) {
                ((onBannerAdLoadFailed) listeners[i + 1]).loadFailed();
            }

        }

    }
}
