package com.selbenex.multiuninstallernew;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.valbeto.TypeFace.TypeFaceHelper;
import com.valbeto.analytics.AnaliticsTool;

public class LicenseControl implements LicenseCheckerCallback {
    private static final byte[] SALT = new byte[]{(byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 7, (byte) 8, (byte) 9, (byte) 10, (byte) 11, (byte) 12, (byte) 13, (byte) 14, (byte) 15, (byte) 16, (byte) 17, (byte) 18, (byte) 19, (byte) 20};
    public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    Activity act;
    AnaliticsTool anlt;
    String deviceId;
    Handler mHandler;
    private LicenseChecker mChecker;
    public LicenseControl(Activity act, AnaliticsTool anlt) {
        this.act = act;
        this.anlt = anlt;
        this.deviceId = Settings.Secure.getString(act.getContentResolver(), "android_id");
        // Handler() binds to the looper of the constructing thread and needs one, so the error
        // dialog posted by displayErrorDialog is shown on that thread.
        this.mHandler = new Handler();
        this.mChecker = new LicenseChecker(act, new ServerManagedPolicy(act, new AESObfuscator(SALT, act.getPackageName(), this.deviceId)), BASE64_PUBLIC_KEY);
    }

    private void displayErrorDialog() {
        this.mHandler.post(new ErrorDialogRunnable());
    }

    /**
     * Shows the license error text in the app font; both pressing OK and any other dismissal call
     * System.exit(0), so the process ends however the dialog closes.
     */
    class ErrorDialogRunnable implements Runnable {
        ErrorDialogRunnable() {
        }

        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(LicenseControl.this.act, R.style.AppCompatAlertDialogStyle);
            builder.setMessage(TypeFaceHelper.getSpannableString(ApplicationUtilities.getFont(), LicenseControl.this.act.getResources().getString(R.string.licenseError)));
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }
            });
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    System.exit(0);
                }
            });
            builder.show();
        }
    }

    public void doCheck() {
        this.mChecker.checkAccess(this);
    }

    public void allow(int policyReason) {
        setPolicyReason(policyReason, this.act);
        ApplicationUtilities.ISPRO = true;
        Log.i("licence", "policyReason:" + policyReason);
        this.anlt.sendEvent("License", "allow", "Device ID:" + this.deviceId + ", Policy Reason" + policyReason);
    }

    public void dontAllow(int policyReason) {
        // Callbacks arriving while the activity is finishing are ignored entirely: no event, no
        // stored reason, no dialog.
        if (!this.act.isFinishing()) {
            this.anlt.sendEvent("License", "dontAllow", "Device ID:" + this.deviceId + ", Policy Reason" + policyReason);
            // Reason 291 is never stored, so it leaves any earlier stored reason in place;
            // getPolicyReason also returns 291 when nothing has been stored.
            if (policyReason != 291) {
                setPolicyReason(policyReason, this.act);
            }
            Log.i("licence", "policyReason:" + policyReason);
            if (policyReason == 561) {
                ApplicationUtilities.ISPRO = false;
                displayErrorDialog();
            } else if (policyReason == 291) {
                // On 291 the check is repeated unless the last stored reason is 561, in which case
                // the error dialog is shown instead; reasons other than 291 and 561 are only
                // stored and logged.
                if (getPolicyReason(this.act) != 561) {
                    doCheck();
                } else {
                    displayErrorDialog();
                }
            }
        }
    }

    /**
     * Only logs; ISPRO and the stored reason stay as they were.
     */
    public void applicationError(int errorCode) {
        Log.i("licence", "errorCode:" + errorCode);
    }

    /**
     * Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the value is saved before this
     * returns.
     */
    private static void setPolicyReason(int policyReason, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("licensing", 0).edit();
        editor.putInt("policyReason", policyReason);
        editor.commit();
    }

    public static int getPolicyReason(Context context) {
        // Returns 291 when no reason has been stored yet.
        return context.getSharedPreferences("licensing", 0).getInt("policyReason", 291);
    }

    public void onDestroy() {
        this.mChecker.onDestroy();
    }
}
