/*
 * Tries ad networks one after another for a single layout, treating the supplied list as a queue.
 * loadAdv removes the head entry, terminates the previous network, builds the matching Adv
 * subclass, registers adLoadFailed on it and loads a banner or an interstitial. A reported failure
 * or an exception hides the layout and calls loadAdv again for the next entry. The list passed in
 * is changed in place, so it is used up as networks are tried, and onDestroy terminates whichever
 * network is current.
 */
package com.valbeto.advertisement.mediation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.valbeto.advertisement.mediation.networks.AdmobNetwork;
import com.valbeto.advertisement.mediation.networks.ApplovinNetwork;
import com.valbeto.advertisement.mediation.networks.FacebookNetwork;
import com.valbeto.advertisement.mediation.networks.FlurryNetwork;
import com.valbeto.advertisement.mediation.networks.InmobiNetwork;
import com.valbeto.advertisement.mediation.networks.StartappNetwork;

import java.util.Arrays;
import java.util.List;

public class Mediation {
    Activity act;
    LinearLayout advLayout;
    List<Network> networks;
    Adv adv;
    List<AdNetworkType> defaultNetworkOrder = Arrays.asList(AdNetworkType.Admob, AdNetworkType.Inmobi, AdNetworkType.AppNext);
    /**
     * Runs when the current network reports a banner failure or when loadAdv throws; it removes
     * the layout's first child, hides the layout and moves on to the next queued network.
     */
    onBannerAdLoadFailed adLoadFailed = new onBannerAdLoadFailed() {
        @Override
        public void loadFailed() {
            Log.w("Ads", "Add load failed");
            if (networks.size() > 0) {
                // Any exception here, for example from a null layout, is ignored so the next
                // network is still tried.
                try {
                    advLayout.removeViewAt(0);
                    advLayout.setVisibility(View.GONE);
                    Log.w("Ads", "Add layout visible gone");
                } catch (Exception ex) {
                }
                loadAdv();
            } else {
                // With the queue empty the layout stays hidden, and nothing here calls loadAdv
                // again.
                if (advLayout != null)
                    advLayout.setVisibility(View.GONE);
                Log.w("Ads", "There no other network source");
            }



        }


    };

    public
    Mediation(Activity a, int advLayoutId, List<Network> networks) {
        act = a;
        // Null if the id is not in the activity's current view; the null checks below and in
        // adLoadFailed then skip the layout work.
        advLayout = act.findViewById(advLayoutId);
        this.networks = networks;
        // The layout starts hidden.
        if (advLayout != null)
            advLayout.setVisibility(View.GONE);


    }

    public
    Mediation(Activity a, View v, List<Network> networks) {
        act = a;
        // The cast throws ClassCastException if v is not a LinearLayout; a null v passes through
        // as a null layout.
        advLayout = (LinearLayout) v;
        this.networks = networks;
        if (advLayout != null)
            advLayout.setVisibility(View.GONE);


    }

    /**
     * Lets a tester pick one network from a dialog instead of running the whole queue.
     */
    public void loadAdvOnTestMode() {
        int size = networks.size();
        String[] listArray = new String[size];

        for (int i = 0; i < listArray.length; i++) {
            // Each label joins the network type name and the ad type with an underscore, in queue
            // order, so a dialog item index matches the list index used in onClick.
            listArray[i] = networks.get(i).getAdNetworkType().toString() + "_" + networks.get(i).getAdType().toString();
        }


        AlertDialog.Builder adb = new AlertDialog.Builder(act);
        DialogInterface.OnClickListener onNetworkChosen = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // keep only the chosen network and load it
                Network adNetwork = networks.get(which);
                // After clearing, the chosen entry is the whole queue, so a failure ends mediation
                // instead of falling back to other networks.
                networks.clear();
                networks.add(adNetwork);
                loadAdv();
            }



        };
        adb.setItems(listArray, onNetworkChosen);
        adb.show();


    }

    public void loadAdv() {
        // An empty queue leaves nothing to try; the layout keeps whatever visibility it has.
        if (networks.size() <= 0) {
            return;
        }
        // take the next network from the queue
        Network network = networks.get(0);
        // The entry is removed before it is tried, so a failing network is not retried and each
        // call shrinks the queue by one.
        networks.remove(0);

        try {
            // The previous network is terminated before its replacement is built.
            if (adv != null) {
                adv.terminate();
            }
            adv = null;
            // Types without a case here, such as AppNext, leave adv null: nothing loads and no
            // failure fires, so the rest of the queue is not tried.
            switch (network.adNetworkType) {
                case Admob:
                    adv = new AdmobNetwork(act, act.getString(network.key), advLayout);
                    break;
                case Inmobi:
                    // Keys are string resource ids read from the activity. For InMobi the
                    // placement strings are parsed to long and a resource id of 0 gives null. A
                    // non-numeric string throws into the catch below, which moves on to the next
                    // network.
                    adv = new InmobiNetwork(act, act.getString(network.key),
                            (network.bannerKey != 0 && act.getString(network.bannerKey) != null) ? Long.valueOf(Long.parseLong(act.getString(network.bannerKey))) : null,
                            (network.interstatialKey != 0 && act.getString(network.interstatialKey) != null) ? Long.valueOf(Long.parseLong(act.getString(network.interstatialKey))) : null,
                            advLayout);

                    break;
                case StartApp:
                    adv = new StartappNetwork(act, act.getString(network.key), act.getString(network.accountKey), advLayout);
                    break;
                case Flurry:
                    adv = new FlurryNetwork(act, act.getString(network.key), act.getString(network.bannerKey), act.getString(network.interstatialKey), advLayout);
                    break;
                case Applovin:
                    adv = new ApplovinNetwork(act, act.getString(network.key), advLayout);
                    break;
                case Facebook:
                    adv = new FacebookNetwork(act, act.getString(network.key), act.getString(network.accountKey), advLayout);
                    break;
            }
            if (adv != null) {

                // Registered before loading, so a failure reported during the load still reaches
                // adLoadFailed.
                adv.addOnBannerAdLoadFailed(adLoadFailed);

                switch (network.adType) {
                    case Banner:
                        adv.loadBannerAdd();
                        break;
                    case Interstitial:
                        adv.loadInterstitialAdd();
                        break;
                }

            }
            Log.w("Ads", "Request for Ad Network :" + network.adNetworkType.name() + ", Request for Loaded Ad Type :" + network.adType.name());
        } catch (Exception ex) {
            adLoadFailed.loadFailed();
            Log.w("Ads", "There is an error adload failed.");
        }

    }

    /**
     * Terminates the current network and drops the reference; the remaining queue is left as it
     * is.
     */
    public void onDestroy() {
        if (adv != null) {
            adv.terminate();
        }
        adv = null;
    }


}
