/*
 * Seeds the device with packages, an expansion file and a usage record, launches the activity the
 * manifest names as launcher, and waits until each laid-out row shows an install date. It then
 * prints those rows, notes a dialog still showing, and saves a PNG of the window.
 */
package com.selbenex.multiuninstallernew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in Robolectric, its host here: not a test, and the test command leaves it out.
 * Run it with mvn -B -ntp test -Dtest=Launcher. It gives the device a few packages, starts Home
 * through the manifest's launcher intent, waits for the list, prints each row and saves a
 * screenshot to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /**
     * The trailing L makes the product long: 86,400 times 1000L is 86,400,000, so 20100 * DAY
     * gives 1,736,640,000,000 without int overflow.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void start() throws Exception {
        // The size arguments are computed in int, where 5 * 1024 * 1024 is 5,242,880 and even 300
        // * 1024 * 1024 (314,572,800) still fits.
        Device.install("org.example.notes", "Notes", 5 * 1024 * 1024, 19500 * DAY, false);
        Device.install("org.example.game", "Game", 40 * 1024 * 1024, 20100 * DAY, false);
        Device.addExpansion("org.example.game", "main.3.org.example.game.obb", 300 * 1024 * 1024);
        Device.install("org.example.camera", "Camera", 800 * 1024, 18200 * DAY, false);
        Device.install("org.example.settings", "Settings (system)", 9 * 1024 * 1024, 0, true);
        Device.addUsage("org.example.notes", 20400 * DAY, 5 * 3600 * 1000L);

        // The class started follows the manifest's launcher entry; without one the intent is null
        // and getComponent throws.
        Intent launch = Device.context().getPackageManager().getLaunchIntentForPackage(Device.context().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create through resume and makes the activity visible, so its views exist
        // before the lookup below.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        ListView listView = home.findViewById(R.id.listView_apps);
        Device.idleUntil(() -> loaded(listView));

        System.out.println("Started " + launcher.getSimpleName() + " with " + listView.getCount() + " rows:");
        // getChildCount covers only laid-out rows, so fewer lines can print than getCount
        // reported.
        for (int i = 0; i < listView.getChildCount(); i++) {
            Home.ViewHolder holder = (Home.ViewHolder) listView.getChildAt(i).getTag();
            System.out.println("  " + holder.textView_name.getText() + " | " + holder.textView_size.getText() + " | installed "
                    + holder.textView_instalitionDate.getText() + " | last used " + holder.textView_lastUsageDate.getText()
                    + (holder.imageView_attachment.getVisibility() == View.VISIBLE ? " | expansion files" : ""));
        }
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Shown over it: the licence check's dialog");
        }
        View decorView = home.getWindow().getDecorView();
        // A zero width or height from layout makes createBitmap throw; real pixels need the NATIVE
        // graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening fails if target is missing
        // there.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    /**
     * False when nothing is laid out, so an empty list never counts as loaded, and false at the
     * first row whose install date text is empty; true only when every laid-out row has one.
     */
    static boolean loaded(ListView listView) {
        if (listView.getChildCount() == 0) {
            return false;
        }
        for (int i = 0; i < listView.getChildCount(); i++) {
            Home.ViewHolder holder = (Home.ViewHolder) listView.getChildAt(i).getTag();
            if (holder.textView_instalitionDate.getText().length() == 0) {
                return false;
            }
        }
        return true;
    }
}
