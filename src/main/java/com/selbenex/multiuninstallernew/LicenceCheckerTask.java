/*
 * Runs a blocking license check in the background: doInBackground starts a LicenseControlSync that
 * shares this task's lock object, then waits on that lock until one of its callbacks calls notify.
 * onPostExecute then reads the stored policy reason.
 */
package com.selbenex.multiuninstallernew;

import android.app.Activity;
import android.os.AsyncTask;

import com.valbeto.analytics.AnaliticsTool;

public class LicenceCheckerTask extends AsyncTask<Integer, Integer, Void> {
    private Object object = new Object();
    Activity act;
    AnaliticsTool anlt;
    LicenseControlSync checker;

    public LicenceCheckerTask(Activity act, AnaliticsTool anlt) {
        this.act = act;
        this.anlt = anlt;

    }

    @Override
    protected void onPreExecute() {
    }

    public void progress(int p) {
        publishProgress(new Integer[]{Integer.valueOf(p)});
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected Void doInBackground(Integer... params) {
        // Holding the lock across doCheck means a callback arriving on another thread blocks until
        // wait releases the lock, so its notify cannot come before the wait.
        synchronized (this.object) {
            this.checker = new LicenseControlSync(this.act, this.anlt, this.object);
            this.checker.doCheck();
            try {

                this.object.wait();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    @Override
    protected void onPostExecute(Void result) {
        LicenseControl.getPolicyReason(this.act);
    }
}
