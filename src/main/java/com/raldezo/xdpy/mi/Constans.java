/*
 * Holds the Xiaomi payment and ad identifiers as mutable static strings. MyPayApplication passes
 * the pay id and key, and the ad id, key and token, to the SDK initializers. MainActivity reads
 * the interstitial, video and banner ad ids.
 */
package com.raldezo.xdpy.mi;

public class Constans {

    // 支付参数
    public static String MI_PAY_APPID = "YOUR_MI_APP_ID";  //小米应用id
    public static String MI_PAY_APPKEY = "YOUR_MI_APP_KEY"; //小米应用appKey
    public static String MI_PAY_APPSECRET = "YOUR_MI_APP_SECRET"; //小米应用appSecret

    // 请在开发者平台上申请条目后，把新生成的条目appId，appKey，appToken提交上架的时候填到这
    public static String MI_AD_APPID = "YOUR_MI_APP_ID";       //小米应用id
    /**
     * MainActivity copies the interstitial and video ids into its own static finals when that
     * class initializes, so later changes do not reach them. The banner id is read again at each
     * banner load.
     */
    public static String MI_AD_APP_KEY = "fake_app_key";    //小米应用appKey
    public static String MI_AD_APP_TOKEN = "fake_app_token"; //小米应用appToken

    //开屏
    public static String MI_SplashL_ID = ""; //写上你的开屏广告Id

    //插屏
    public static  String MI_INTERSTIAL_ID = "YOUR_INTERSTITIAL_AD_ID"; // 写上你申请的插屏广告Id

    //视频
    public static   String MI_VIDEO_ID = "YOUR_VIDEO_AD_ID"; //  写上你申请的视频广告Id

    //Banner
    public static   String MI_BANNER_ID = "YOUR_BANNER_AD_ID"; //  写上你申请的Banner广告Id


}
