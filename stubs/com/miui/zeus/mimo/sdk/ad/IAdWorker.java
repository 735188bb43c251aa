// Stand-in for the Mimo ad SDK's interstitial and banner worker (see MimoSdk).
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void load(String adId);

    void loadAndShow(String adId);

    boolean isReady();

    void show();

    void recycle();
}
