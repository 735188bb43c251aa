// Stand-in for the Mimo ad SDK's ad callback (see MimoSdk).
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onStimulateSuccess();

    void onAdPresent();

    void onAdLoaded(int count);

    void onAdFailed(String message);

    void onAdDismissed();

    void onAdClick();
}
