/*
 * Checks two listener lists: an AppInfo icon change reaches every added listener in the order
 * added, with the same drawable, and an Adv banner failure reaches only the listeners not removed.
 */
package com.selbenex.multiuninstallernew;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.valbeto.advertisement.mediation.Adv;
import com.valbeto.advertisement.mediation.onBannerAdLoadFailed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenersTest {

    @Test
    public void appInfoIconReachesEachListenerInOrder() {
        AppInfo appInfo = new AppInfo();
        List<String> heard = new ArrayList<>();
        Drawable icon = new ColorDrawable(0xff00ff00);
        // The == check logs true only when the listener receives the very drawable passed to
        // setIcon.
        appInfo.addOnCacheChanged(changed -> heard.add("first " + (changed == icon)));
        appInfo.addOnCacheChanged(changed -> heard.add("second " + (changed == icon)));
        appInfo.setIcon(icon);
        assertEquals(Arrays.asList("first true", "second true"), heard);
    }

    @Test
    public void advFailureReachesOnlyTheListenersStillAdded() {
        Adv adv = new Adv(null, "key", null);
        List<String> heard = new ArrayList<>();
        onBannerAdLoadFailed first = () -> heard.add("first");
        onBannerAdLoadFailed second = () -> heard.add("second");
        adv.addOnBannerAdLoadFailed(first);
        adv.addOnBannerAdLoadFailed(second);
        // Removing first before the failure fires means only second may run; the expected list
        // also rules out second running twice.
        adv.removeOnBannerAdLoadFailed(first);
        adv.BannerAdLoadFailed();
        assertEquals(Arrays.asList("second"), heard);
    }
}
