// Stand-in for the Xiaomi game centre SDK (billing and sign-in), which is not rebuilt here. It writes
// what it is asked to android.util.Log (tag "MiCommplatform"). It signs nobody in, and every payment
// answers unpaid, unless a test's own call to answerPaymentsWith sets another answer.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {

    private static final String TAG = "MiCommplatform";
    public static final int UNPAID = -1;

    private static final MiCommplatform instance = new MiCommplatform();

    private int payAnswer = UNPAID;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        Log.i(TAG, "Init appId=" + appInfo.getAppId());
    }

    /** For tests only: the code that each later payment answers. */
    public void answerPaymentsWith(int code) {
        payAnswer = code;
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay product=" + buyInfo.getProductCode() + " count=" + buyInfo.getCount()
                + " order=" + buyInfo.getCpOrderId() + " answer=" + payAnswer);
        listener.finishPayProcess(payAnswer);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "miAppExit");
    }
}
