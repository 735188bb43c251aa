/*
 * Runs MainActivity under Robolectric, started from the launcher intent in the manifest, while the
 * SDK stubs log every call they receive. Assertions read those logs by tag, along with the toast
 * and dialog shadows and the views of the window. The tests cover lifecycle calls forwarded to the
 * Unity player, purchases that the stub answers as paid or unpaid, and the back-key quit dialog.
 * They also cover banner placement and retry, the interstitial and video ads with their one-minute
 * gates, and which Unity object and method each video reward reaches.
 */
package com.raldezo.xdpy.mi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // Both fields are static, so values left by an earlier test would carry into the next one;
        // each test starts them at zero.
        MainActivity.startTime = 0;
        MainActivity.startBannerTime = 0;
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
    }

    @After
    public void unpaid() {
        // The payment answer lives in the stub's singleton and would outlast this test. Resetting
        // it keeps a paid answer set with 0 from leaking into later tests.
        MiCommplatform.getInstance().answerPaymentsWith(MiCommplatform.UNPAID);
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Throws IndexOutOfBoundsException if nothing was logged under the tag.
     */
    private static String last(String tag) {
        List<String> messages = logs(tag);
        return messages.get(messages.size() - 1);
    }

    /**
     * Counts only exact matches, so a load for a different ad id is not counted.
     */
    private static int count(List<String> messages, String message) {
        int n = 0;
        for (String m : messages) {
            if (m.equals(message)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void startsFromTheManifestWithTheUnityPlayerAsContent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyPayApplication);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);

        // setup already logged start and resume. The calls here then add pause, resume, pause and
        // stop, and destroy shows up as quit; create logs nothing.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(List.of("start", "resume", "pause", "resume", "pause", "stop", "quit"),
                logs("UnityPlayer"));
    }

    @Test
    public void paidPurchaseSendsBuySuccessWithItsNumber() {
        // Code 0 is handed to finishPayProcess, and the activity treats it as paid.
        MiCommplatform.getInstance().answerPaymentsWith(0);
        // The pay number does not appear as such in the product code: 3 gives J03 here, while 7
        // gives G01 below. Both are bought with count 1.
        activity.StartPay(3);
        assertTrue(last("MiCommplatform")
                .startsWith("miUniPay product=J03 count=1 "));
        // BuySuccess carries the pay number, not the product code.
        assertEquals(List.of("Game.BuySuccess(3)"), logs("UnitySendMessage"));
    }

    @Test
    public void unpaidPurchaseSendsNothing() {
        activity.StartPay(7);
        assertTrue(last("MiCommplatform")
                .startsWith("miUniPay product=G01 count=1 "));
        assertTrue(logs("UnitySendMessage").isEmpty());
    }

    @Test
    public void backKeyAsksToQuitAndCancelDismisses() {
        // Only the key-down event is sent, and that is enough to open the quit dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
        // The confirm label is on the neutral button, not the positive one, and the negative
        // button cancels.
        assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Clicking a dialog button dismisses it through a message posted to the main looper, so
        // the looper has to run idle before isShowing turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private FrameLayout bannerContainer() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The cast fails if some other view has been added to the decor view after the banner
        // container.
        return (FrameLayout) decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void preloadShowsABannerInABottomContainerOnTheWindow() {
        activity.GameADprestrain(1);
        FrameLayout container = bannerContainer();
        assertEquals(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        // The stub sizes its banner as 320 by 50 dp multiplied by the display density, so both
        // sides come out positive.
        assertTrue(banner.getLayoutParams().width > 0 && banner.getLayoutParams().height > 0);
    }

    @Test
    public void failedBannerIsRequestedAgainAfterAMinute() {
        activity.GameADprestrain(1);
        // Moving the banner timestamp back by 60000 ms makes the last request look a full minute
        // old, so the failure triggers a new load. That gives two loads for the one banner id.
        MainActivity.startBannerTime -= 60000;
        activity.mMimoBannerAdListener.onAdFailed("no fill");
        assertEquals(2, count(logs("MimoSdk"), "load AD_BANNER " + Constans.MI_BANNER_ID));
        // The retry must not leave a second banner view stacked in the container.
        assertEquals(1, bannerContainer().getChildCount());
    }

    @Test
    public void readyInterstitialIsShownAndItsDismissalHidesTheSystemBars() {
        int hidden = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        View decor = activity.getWindow().getDecorView();
        activity.GameADprestrain(1);
        // Preloading alone leaves the system bars as they were.
        assertEquals(0, decor.getSystemUiVisibility() & hidden);

        // The stub calls onAdPresent and then onAdDismissed in the same call, so the dismissal
        // handling has already run when the next assertions check it.
        activity.showInters();
        assertEquals(1, count(logs("MimoSdk"), "show AD_INTERSTITIAL"));
        assertEquals(hidden, decor.getSystemUiVisibility() & hidden);
    }

    @Test
    public void secondPreloadInsideAMinuteLoadsNoNewInterstitial() {
        activity.GameADprestrain(1);
        activity.GameADprestrain(1);
        // After the first preload, a second preload inside the same minute must not reload the
        // interstitial.
        assertEquals(1, count(logs("MimoSdk"), "load AD_INTERSTITIAL " + Constans.MI_INTERSTIAL_ID));
    }

    @Test
    public void videoRewardReachesTheObjectThatItsTypeNames() {
        activity.GameADprestrain(1);
        // Each entry pairs a type string with the message it should produce. The object is the
        // part up to (Clone), and a suffix such as coins or car picks the method. For example,
        // "CustomiseScreen(Clone)car" gives CustomiseScreen(Clone).RewardCar() with an empty
        // argument.
        String[][] rewards = {
                {"FillXPBarButton(Clone)", "FillXPBarButton(Clone).AwardXP()"},
                {"CustomiseScreen(Clone)coins", "CustomiseScreen(Clone).RewardCoins()"},
                {"CustomiseScreen(Clone)car", "CustomiseScreen(Clone).RewardCar()"},
                {"GameOverUILevels(Clone)free", "GameOverUILevels(Clone).FreeTrial()"},
                {"GameOverUILevels(Clone)chance", "GameOverUILevels(Clone).GiveOneLastChance()"},
                {"MissionWidget(Clone)", "MissionWidget(Clone).SwapMissionVideoCallback()"},
                {"XPRewardSequence(Clone)", "XPRewardSequence(Clone).WatchVideoForCoinsCallback()"},
        };
        // The stub's show clears its ready flag. Every pass of this loop therefore succeeds only
        // if the activity loads a new video after each reward.
        for (String[] reward : rewards) {
            activity.showVideo(reward[0]);
            assertEquals(reward[1], last("UnitySendMessage"));
        }
        assertEquals(rewards.length, logs("UnitySendMessage").size());
        // None of the seven rewards may have fallen back to the "no video" toast.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoWithNothingLoadedToastsAndPreloadsTheNext() {
        // Nothing has been preloaded, so this request toasts and sends nothing to Unity.
        activity.showVideo("MissionWidget(Clone)");
        assertEquals("暂无视频广告", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("UnitySendMessage").isEmpty());

        // This second request succeeds, which shows that the failed request itself started a video
        // load.
        activity.showVideo("MissionWidget(Clone)");
        assertEquals(List.of("MissionWidget(Clone).SwapMissionVideoCallback()"), logs("UnitySendMessage"));
    }
}
