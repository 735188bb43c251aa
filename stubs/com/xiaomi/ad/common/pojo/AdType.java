// Stand-in for the Mimo ad SDK's ad kinds (see com.miui.zeus.mimo.sdk.MimoSdk).
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_INTERSTITIAL,
    AD_BANNER,
    AD_REWARDED_VIDEO
}
