/*
 * Replays a call script in one Robolectric test. Each line is split into a method name and an
 * optional argument and sent to a live MainActivity by reflection. The line is echoed first, and
 * ShadowLog sends the Android log to stdout, so the printed output shows each call followed by
 * what it logged.
 */
package com.obtedex.xmb.maowan;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

// The program's start: Android launches MainActivity, then the game's calls in the file -Dcalls names,
// one a line ("Method" or "Method argument"), are made by name as Unity's AndroidJavaObject.Call does.
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        // If -Dcalls is not set, Paths.get gets null and throws before any call is made.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The limit of 2 keeps spaces in the argument, so "Pay 6 x ORDER-1" gives the name
            // "Pay" and the argument "6 x ORDER-1". A blank line gives the name "", which
            // getMethod cannot find.
            String[] call = line.trim().split(" ", 2);
            System.out.println("> " + line);
            if (call.length == 1) {
                // getMethod finds only public methods. An exception thrown inside the call comes
                // back wrapped in InvocationTargetException and ends the run.
                MainActivity.class.getMethod(call[0]).invoke(activity);
            } else if (call[0].equals("UpdateLevel")) {
                activity.UpdateLevel(Integer.parseInt(call[1]));
            } else {
                MainActivity.class.getMethod(call[0], String.class).invoke(activity, call[1]);
            }
            // Exit leaves a dialog open. Its title, message and two button labels are printed, and
            // no button is clicked, so the run goes on.
            if (call[0].equals("Exit")) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
                        + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                        + dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + "]");
            }
        }
    }
}
