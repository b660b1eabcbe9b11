/*
 * Offers share, rate and feedback actions for the running app. The constructors resolve string
 * resource IDs to text up front and build the store link by formatting the marketUrl resource with
 * the package name. show lists Mail, Facebook, Twitter and a close entry, then routes a tap to the
 * matching share method. The mail and feedback actions show a cancelable progress dialog, then
 * build and launch a send intent on a worker thread that also dismisses the dialog. The setters
 * change the fields that later actions read.
 */
package com.valbeto.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.valbeto.R;
import com.valbeto.helpers.AppInfoHelper;
import com.valbeto.share.facebook.FacebookSharer;

public class Share {
    int logoutButtonDrawable;
    int loginButtonDrawable;
    String marketUrl;
    String select;
    String app_name;
    String pleasewait;
    String feedBackMail;
    String description;
    String close;
    int closeDrawable;
    String mail_subject;
    Activity act;

    /**
     * In this constructor close comes right after description, and the mail subject is just the
     * app name.
     */
    public Share(Activity act, int select, int app_name, int pleasewait, int feedBackMail, int description, int close,int closeDrawable,   int logoutButtonDrawable, int loginButtonDrawable) {
        this.close = act.getString(close);
        this.logoutButtonDrawable = logoutButtonDrawable;
        this.loginButtonDrawable = loginButtonDrawable;
        this.act = act;
        this.marketUrl = String.format(act.getString(R.string.marketUrl), act.getPackageName());
        this.select = act.getString(select);
        this.app_name = act.getString(app_name);
        this.pleasewait = act.getString(pleasewait);
        this.feedBackMail = act.getString(feedBackMail);
        this.description = act.getString(description);
        this.closeDrawable= closeDrawable;
        this.mail_subject = this.app_name;
    }

    /**
     * Here close and mail_subject come last, after the drawables, so positional arguments do not
     * line up with the other constructor. If the subject resource is "MyApp" and the version
     * string is "1.2", the subject becomes "MyApp 1.2 feedback".
     */
    public Share(Activity act, int select, int app_name, int pleasewait, int feedBackMail, int description, int closeDrawable,   int logoutButtonDrawable, int loginButtonDrawable, int close, int mail_subject) {
        this.close = act.getString(close);
        this.logoutButtonDrawable = logoutButtonDrawable;
        this.loginButtonDrawable = loginButtonDrawable;
        this.act = act;
        this.marketUrl = String.format(act.getString(R.string.marketUrl), act.getPackageName());
        this.select = act.getString(select);
        this.app_name = act.getString(app_name);
        this.pleasewait = act.getString(pleasewait);
        this.feedBackMail = act.getString(feedBackMail);
        this.description = act.getString(description);
        this.mail_subject = act.getString(mail_subject) + " " + AppInfoHelper.getAppVersion(act) + " feedback";
        this.closeDrawable= closeDrawable;

    }
    public void show() {
        final String[] items = {"Mail", "Facebook", "Twitter", this.close};
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle(this.select);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // Matching compares the label text, ignoring case; "mail" matches "Mail". If the
                // close text equals one of these labels ignoring case, tapping it runs that action
                // instead of only closing.
                if ("Facebook".equalsIgnoreCase(items[item]))
                    Share.this.shareFacebook();
                else if ("Twitter".equalsIgnoreCase(items[item]))
                    Share.this.shareTwitter();
                else if ("mail".equalsIgnoreCase(items[item]))
                    Share.this.shareMail();
                // Runs after every choice, so the close entry simply dismisses the list.
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void gotoMarket() {
        final Uri u = Uri.parse("market://search?q=pname:" + "packagename"
                + "pro");
        final Intent i = new Intent(Intent.ACTION_VIEW, u);
        // Unlike rate, this method has no fallback, so startActivity throws
        // ActivityNotFoundException when no handler exists for the market link.
        act.startActivity(i);
    }

    public void rate() {
        Uri uri = Uri.parse("market://details?id=" + act.getPackageName());
        final Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
            act.startActivity(i);
        }
        catch(ActivityNotFoundException e)
        {
            // Falls back to the web store page for the same package when no app handles the
            // market: scheme.
            act.startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + act.getPackageName())));
        }
    }


    public void shareFacebook() {


        // The FacebookSharer is created only for its effect and is not kept; it receives the store
        // link, name, description and button drawables.
        new FacebookSharer(act, this.marketUrl, this.app_name, this.description, this.closeDrawable, this.logoutButtonDrawable, this.loginButtonDrawable);


    }

    public void shareTwitter() {

        // Each part is percent-encoded so that spaces or '&' in the name cannot split the query;
        // "My App" becomes "My%20App" before "&url=" and the encoded store link.
        String query = Uri.encode(this.app_name) + "&url=" + Uri.encode(this.marketUrl);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text="+query ));
        intent.putExtra(Intent.EXTRA_TEXT, this.app_name);

        act.startActivity(intent);


    }

    public void shareMail() {
        // The progress dialog is shown on the calling thread before the worker starts, and it is
        // cancelable so the user can dismiss it.
        final ProgressDialog myProgressDialog = ProgressDialog.show(act,
                this.pleasewait, this.pleasewait, true);

        myProgressDialog.setCancelable(true);

        // The intent is built and launched on a new thread. Any exception is caught, and the
        // progress dialog is dismissed whether or not the chooser opened.
        new Thread() {

            public void run() {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("plain/text");
                    // A single empty address leaves the recipient for the user to fill in.
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                    i.putExtra(Intent.EXTRA_SUBJECT, Share.this.app_name);
                    // The HTML body becomes styled text: the app name, then a link whose text and
                    // target are both the store URL.
                    i.putExtra(
                            android.content.Intent.EXTRA_TEXT,
                            Html.fromHtml("<div>"
                                    + Share.this.app_name
                                    + "</div><div><a href=\""
                                    + Share.this.marketUrl
                                    + "\">"
                                    + Share.this.marketUrl
                                    + "</a></div>"));
                    act.startActivity(Intent.createChooser(i, "Send E-Mail"));
                } catch (Exception ex) {

                }

                if (null != myProgressDialog)
                    myProgressDialog.dismiss();

            }

        }.start();

    }

    public void feedBack() {
        final ProgressDialog myProgressDialog = ProgressDialog.show(act,
                this.pleasewait, this.pleasewait, true);

        myProgressDialog.setCancelable(true);

        new Thread() {

            public void run() {
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("plain/text");
                    // Feedback goes to the configured address with mail_subject and no body; the
                    // subject includes the version only when the second constructor was used.
                    i.putExtra(Intent.EXTRA_EMAIL,
                            new String[]{Share.this.feedBackMail});
                    i.putExtra(Intent.EXTRA_SUBJECT, Share.this.mail_subject);
                    act.startActivity(Intent.createChooser(i, "Send E-Mail"));
                } catch (Exception ex) {

                }

                if (null != myProgressDialog)
                    myProgressDialog.dismiss();

            }

        }.start();

    }

    public String getMarketUrl() {
        return marketUrl;
    }

    /**
     * Replaces the link that the mail, Facebook and Twitter actions share from then on.
     */
    public void setMarketUrl(String marketUrl) {
        this.marketUrl = marketUrl;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getPleasewait() {
        return pleasewait;
    }

    public void setPleasewait(String pleasewait) {
        this.pleasewait = pleasewait;
    }

    public String getFeedBackMail() {
        return feedBackMail;
    }

    public void setFeedBackMail(String feedBackMail) {
        this.feedBackMail = feedBackMail;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getClose() {
        return close;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public int getCloseDrawable() {
        return closeDrawable;
    }

    public void setCloseDrawable(int closeDrawable) {
        this.closeDrawable = closeDrawable;
    }

    public int getLogoutButtonDrawable() {
        return logoutButtonDrawable;
    }

    public void setLogoutButtonDrawable(int logoutButtonDrawable) {
        this.logoutButtonDrawable = logoutButtonDrawable;
    }

    public int getLoginButtonDrawable() {
        return loginButtonDrawable;
    }

    public void setLoginButtonDrawable(int loginButtonDrawable) {
        this.loginButtonDrawable = loginButtonDrawable;
    }


}
