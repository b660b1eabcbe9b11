package com.valbeto.share.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares the url through Facebook's web share page. That page signs the user in itself, so the
 * name, description and the dialog drawables are not used.
 */
public class FacebookSharer {

    public FacebookSharer(Activity act, String url, String name, String description, int closeDrawable, int logoutButtonDrawable, int loginButtonDrawable) {
        act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(url))));
    }
}
