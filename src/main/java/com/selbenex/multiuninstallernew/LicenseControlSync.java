/*
 * Performs the same license check as LicenseControl, built for a caller blocked on a shared lock.
 * allow runs under that lock and ends with notify, so the waiting caller can go on. dontAllow does
 * the same while the activity is not finishing. Results go to the same "licensing" preferences key
 * as LicenseControl, but here dontAllow shows no dialog.
 */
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

public class LicenseControlSync implements LicenseCheckerCallback {
    private static final byte[] SALT = new byte[]{(byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5, (byte) 6, (byte) 7, (byte) 8, (byte) 9, (byte) 10, (byte) 11, (byte) 12, (byte) 13, (byte) 14, (byte) 15, (byte) 16, (byte) 17, (byte) 18, (byte) 19, (byte) 20};
    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    Activity act;
    AnaliticsTool anlt;
    String deviceId;
    Handler mHandler;
    /**
     * The lock shared with the waiting caller; it has to be the same object that caller waits on,
     * or notify wakes nobody.
     */
    Object object;
    private LicenseChecker mChecker;

    public LicenseControlSync(Activity act, AnaliticsTool anlt, Object object) {
        this.act = act;
        this.anlt = anlt;
        this.object = object;
        this.deviceId = Settings.Secure.getString(act.getContentResolver(), "android_id");
        this.mChecker = new LicenseChecker(act, new ServerManagedPolicy(act, new AESObfuscator(SALT, act.getPackageName(), this.deviceId)), BASE64_PUBLIC_KEY);
    }

    public void displayErrorDialog() {
        this.mHandler.post(new ErrorDialogRunnable());
    }

    class ErrorDialogRunnable implements Runnable {
        ErrorDialogRunnable() {
        }

        public void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(LicenseControlSync.this.act, R.style.AppCompatAlertDialogStyle);
            builder.setMessage(TypeFaceHelper.getSpannableString(ApplicationUtilities.getFont(), LicenseControlSync.this.act.getResources().getString(R.string.licenseError)));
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
        // notify may only be called while holding the lock's monitor, hence the synchronized
        // block; it also keeps this callback from running until the waiter has released the lock
        // in wait.
        synchronized (this.object) {
            setPolicyReason(policyReason, this.act);
            ApplicationUtilities.ISPRO = true;
            Log.i("licence", "policyReason:" + policyReason);
            this.anlt.sendEvent("License", "allow", "Device ID:" + this.deviceId + ", Policy Reason" + policyReason);
            // wake the waiting checker task
            this.object.notify();
        }
    }

    public void dontAllow(int policyReason) {
        synchronized (this.object) {
            // Returning here skips the notify below, so a waiter on the lock is not woken by this
            // call.
            if (this.act.isFinishing()) {
                return;
            }
            this.anlt.sendEvent("License", "dontAllow", "Device ID:" + this.deviceId + ", Policy Reason" + policyReason);
            // Reason 291 is never stored, so it leaves any earlier stored reason in place;
            // getPolicyReason returns 291 when nothing is stored.
            if (policyReason != 291) {
                setPolicyReason(policyReason, this.act);
            }
            Log.i("licence", "policyReason:" + policyReason);
            // Unlike LicenseControl, 561 only clears ISPRO here and shows no dialog.
            if (policyReason == 561) {
                ApplicationUtilities.ISPRO = false;
            } else if (policyReason == 291) {
                // On 291 the check is repeated unless the stored reason is 561; the notify below
                // still runs right after, without waiting for the repeated result.
                if (getPolicyReason(this.act) != 561) {
                    doCheck();
                }
            }
            this.object.notify();
        }
    }

    /**
     * Only logs and never calls notify, so a waiter on the lock is not woken by an application
     * error.
     */
    public void applicationError(int errorCode) {
        Log.i("licence", "errorCode:" + errorCode);
    }

    /**
     * Uses the same file and key as LicenseControl, so both classes share one stored value.
     */
    private static void setPolicyReason(int policyReason, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("licensing", 0).edit();
        editor.putInt("policyReason", policyReason);
        editor.commit();
    }

    public static int getPolicyReason(Context context) {
        return context.getSharedPreferences("licensing", 0).getInt("policyReason", 291);
    }

    public void onDestroy() {
        this.mChecker.onDestroy();
    }
}
