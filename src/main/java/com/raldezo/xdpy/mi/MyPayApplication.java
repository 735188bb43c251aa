/*
 * Runs when the application process starts, before any activity. It initializes the Xiaomi game
 * center platform with the pay id and key, then the Mimo ad SDK with the ad id, key and token.
 * Both init callbacks are empty, so success or failure is not acted on here.
 */
package com.raldezo.xdpy.mi;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyPayApplication extends Application {

    //支付参数
    public static MiAppInfo appInfo ;
    @Override
    public void onCreate() {
        super.onCreate();
        // Kept in a static field so the app info stays reachable after onCreate returns.
        appInfo = new MiAppInfo();
        appInfo.setAppId(Constans.MI_PAY_APPID);
        appInfo.setAppKey(Constans.MI_PAY_APPKEY);
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> arg0, int arg1) {

            }
        });

        MimoSdk.init(this, Constans.MI_AD_APPID, Constans.MI_AD_APP_KEY, Constans.MI_AD_APP_TOKEN, new IMimoSdkListener() {
                    @Override
                    public void onSdkInitSuccess() {
                    }
                    @Override
                    public void onSdkInitFailed() {
                    }
                }
        );

    }

}
