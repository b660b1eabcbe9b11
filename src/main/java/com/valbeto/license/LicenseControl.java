package com.valbeto.license;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.valbeto.MyApplicationUtilities;
import com.valbeto.R;
import com.valbeto.TypeFace.TypeFaceHelper;
import com.valbeto.analytics.AnaliticsTool;

public class LicenseControl implements LicenseCheckerCallback {

    private static final byte[] SALT = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0
    };
    Activity act;
    Typeface typeface;
    AnaliticsTool anlt;
    int dialogTheme;
    MyApplicationUtilities applicationUtility;
    String publicKey;
    String deviceId;
    Handler mHandler;
    private LicenseChecker mChecker;
    /**
     * Counts doCheck calls over this object's lifetime and is never reset.
     */
    int tryCount = 0;

    public LicenseControl(Activity act, AnaliticsTool anlt, Typeface typeface, String publicKey, int dialogTheme,
                          MyApplicationUtilities applicationUtility) {
        super();
        this.act = act;
        this.anlt = anlt;
        this.typeface = typeface;
        this.publicKey = publicKey;
        this.dialogTheme = dialogTheme;
        this.applicationUtility = applicationUtility;

        this.deviceId = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);

        // Handler() binds to the constructing thread's looper, so the error dialog is posted to
        // whichever thread built this object.
        mHandler = new Handler();
        mChecker = new LicenseChecker(
                act,
                new ServerManagedPolicy(act, new AESObfuscator(SALT, act.getPackageName(), deviceId)), publicKey);

    }

    private void displayErrorDialog() {
        // Licensing callbacks arrive off the UI thread, so the dialog is built and shown through
        // mHandler.
        mHandler.post(new Runnable() {
            public void run() {
                AlertDialog.Builder alertbox = new AlertDialog.Builder(
                        act, dialogTheme);
                alertbox.setMessage(TypeFaceHelper.getSpannableString(typeface, act.getResources().getString(R.string.licenseError)));
                alertbox.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Both pressing OK and any dismissal exit the process, so the dialog
                        // cannot be closed while the app keeps running.
                        System.exit(0);
                    }
                });
                alertbox.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface arg0) {
                        System.exit(0);
                    }
                });
                alertbox.show();
            }
        });
    }

    public void doCheck() {
        // Incrementing before the guard means the sixth and later calls return at once. With
        // repeated RETRY answers at most five checks run, and after that no dialog appears and
        // ISPRO keeps its value.
        tryCount++;
        if (tryCount > 5) {
            return;
        }
        try {
            mChecker.checkAccess(this);
        } catch (Exception ex) {
            // A synchronous failure to start the check is handled like a refusal.
            displayErrorDialog();
        }
    }

    @Override
    public void allow(int policyReason) {
        setPolicyReason(policyReason, act);
        // ISPRO is static, so this sets pro mode for the whole app.
        MyApplicationUtilities.ISPRO = true;
        Log.i("licence", "policyReason:" + policyReason);
        anlt.sendEvent("License", "allow", "Device ID:" + deviceId + ", Policy Reason" + policyReason);

    }

    @Override
    public void dontAllow(int policyReason) {
        // A refusal that arrives after the activity started finishing is dropped without logging,
        // storing or showing anything.
        if (act.isFinishing()) {
            return;
        }
        anlt.sendEvent("License", "dontAllow", "Device ID:" + deviceId + ", Policy Reason" + policyReason);
        // RETRY is not stored, so it cannot overwrite the last definite answer that the RETRY
        // branch below reads back.
        if (policyReason != Policy.RETRY) {
            setPolicyReason(policyReason, act);
        }
        Log.i("licence", "policyReason:" + policyReason);
        // Reasons other than NOT_LICENSED and RETRY are stored and logged but trigger no dialog
        // and leave ISPRO unchanged.
        if (policyReason == Policy.NOT_LICENSED) {
            MyApplicationUtilities.ISPRO = false;
            displayErrorDialog();
        } else {
            if (policyReason == Policy.RETRY) {
                // A stored NOT_LICENSED blocks the retry and shows the error. Any other stored
                // value retries through doCheck, within the tryCount limit; for example, a
                // LICENSED answer stored by allow followed by a RETRY now leads to another check.
                if (getPolicyReason(act) != Policy.NOT_LICENSED) {
                    doCheck();
                } else {
                    displayErrorDialog();
                }
            }
        }
    }


    @Override
    public void applicationError(int errorCode) {
        // Application errors are only logged: no dialog, no retry and no change to ISPRO.
        Log.i("licence", "errorCode:" + errorCode);
    }

    private static void setPolicyReason(int policyReason, Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("licensing",
                Context.MODE_PRIVATE);

        // commit writes synchronously, so the value is on disk before the callback continues.
        prefs.edit().putInt("policyReason", policyReason).commit();
    }

    public static int getPolicyReason(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences("licensing",
                Context.MODE_PRIVATE);

        // Returns RETRY when no reason has been stored yet, which the RETRY branch treats as
        // permission to check again.
        return prefs.getInt("policyReason", Policy.RETRY);
    }

    public void onDestroy() {
        mChecker.onDestroy();
    }
}
