// Stand-in for Umeng's game analytics agent (com.umeng.analytics.game.UMGameAgent), which no registry
// serves: it hands each call on to MobclickAgent of Umeng's served common SDK, marking the app a game.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {

    public static void init(Context context) {
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
