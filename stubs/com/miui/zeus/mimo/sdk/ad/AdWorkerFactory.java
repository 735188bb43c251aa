// Stand-in for the Mimo ad SDK's worker factory (see MimoSdk). No ad is fetched: a load makes the
// worker ready at once and tells its listener; a shown banner is a plain grey bar placed in the
// container the worker was given; a shown interstitial or video is presented (a video also starts
// and completes) and dismissed at once; recycle drops what was loaded.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    private static final String TAG = "MimoSdk";

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener,
                                        AdType type) {
        return new AdWorker(context, container, listener, type);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String adId, AdType type) {
        return new RewardVideoAdWorker(adId);
    }

    private static class AdWorker implements IAdWorker {
        private final Context context;
        private final ViewGroup container;
        private final MimoAdListener listener;
        private final AdType type;
        private boolean ready;
        private View banner;

        AdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
            this.context = context;
            this.container = container;
            this.listener = listener;
            this.type = type;
        }

        @Override
        public void load(String adId) {
            Log.i(TAG, "load " + type + " " + adId);
            ready = true;
            // The listener runs inside load, before load returns, and onAdFailed is never called
            // here, whereas the real SDK fetches its ad over the network, so its load can fail and
            // it reports to the listener later.
            listener.onAdLoaded(1);
        }

        @Override
        public void loadAndShow(String adId) {
            load(adId);
            show();
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void show() {
            if (!ready) {
                return;
            }
            Log.i(TAG, "show " + type);
            ready = false;
            if (type == AdType.AD_BANNER) {
                float density = context.getResources().getDisplayMetrics().density;
                banner = new View(context);
                banner.setBackgroundColor(Color.GRAY);
                container.addView(banner, new FrameLayout.LayoutParams(
                        (int) (320 * density), (int) (50 * density)));
                listener.onAdPresent();
            } else {
                listener.onAdPresent();
                listener.onAdDismissed();
            }
        }

        @Override
        public void recycle() {
            ready = false;
            if (banner != null) {
                container.removeView(banner);
                banner = null;
            }
        }
    }

    private static class RewardVideoAdWorker implements IRewardVideoAdWorker {
        private final String adId;
        private MimoRewardVideoListener listener;
        private boolean ready;

        RewardVideoAdWorker(String adId) {
            this.adId = adId;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            Log.i(TAG, "load " + AdType.AD_REWARDED_VIDEO + " " + adId);
            ready = true;
            listener.onAdLoaded(1);
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void show() {
            if (!ready) {
                return;
            }
            Log.i(TAG, "show " + AdType.AD_REWARDED_VIDEO);
            ready = false;
            listener.onAdPresent();
            listener.onVideoStart();
            listener.onVideoComplete();
            listener.onAdDismissed();
        }

        @Override
        public void recycle() {
            ready = false;
        }
    }
}
