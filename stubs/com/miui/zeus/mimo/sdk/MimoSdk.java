// Stand-in for Xiaomi's Mimo ad SDK, an ad service that is not rebuilt here: its ads are plain
// placeholders made on this device (see ad.AdWorkerFactory), and every call is written to
// android.util.Log under the tag "MimoSdk".
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {

    public static void init(Context context, String appId, String appKey, String appToken,
                            IMimoSdkListener listener) {
        Log.i("MimoSdk", "init appId=" + appId);
        listener.onSdkInitSuccess();
    }
}
