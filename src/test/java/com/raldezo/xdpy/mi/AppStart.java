/*
 * Drives the app once under Robolectric, starting from the launcher entry in the manifest, and
 * prints what came back instead of asserting it. The run opens the activity and calls each ad and
 * payment entry that the game uses. It then prints the latest toast, the quit dialog, the banner
 * views and the logs written by the SDK and Unity stubs.
 */
package com.raldezo.xdpy.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

// The app's start (README): Android's part, then the Unity game's calls, printing what came back.
// Named so that the default test run leaves it out: mvn -q test -Dtest=AppStart
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The launcher intent comes from the manifest, so this line fails with a
        // NullPointerException on the next line if no activity is declared as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher: " + launch.getComponent().getClassName());
        // asSubclass makes the class fit buildActivity; the cast on the next line then requires
        // that the launcher is MainActivity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume before any game call is made.
        MainActivity game = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        System.out.println("Content: " + content.getChildAt(0).getClass().getName());

        // No ad has been preloaded at this point, so this first video request takes the no-video
        // path, and the line below prints its toast.
        game.showVideo("XPRewardSequence(Clone)");
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        game.GameADprestrain(1);
        game.showInters();
        game.showVideo("XPRewardSequence(Clone)");
        game.StartPay(1);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Dialog: " + shadowOf(dialog).getMessage() + " ["
                + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "] ["
                + dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + "]");
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // The banner container is taken as the last child that was added to the decor view; the
        // test class assumes the same.
        ViewGroup banner = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View ad = banner.getChildAt(i);
            System.out.println("Banner container: " + ad.getClass().getSimpleName() + " "
                    + ad.getLayoutParams().width + "x" + ad.getLayoutParams().height);
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps only the tags that the Unity and SDK stubs log under, and drops Robolectric's
            // own output.
            if (item.tag.matches("UnitySendMessage|UnityPlayer|MimoSdk|MiCommplatform")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
