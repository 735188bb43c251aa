/*
 * Extends the Unity host activity with public entry points for payment, game exit and Mimo
 * advertising, and reports results to Unity objects through UnityPlayer.UnitySendMessage. Most
 * state is static: the activity and context stored in onCreate, the current ad workers, the
 * pending pay id and video type, and timestamps that limit interstitial and banner reloads to one
 * per 60 seconds. GameADprestrain creates the interstitial, reward video and bottom banner
 * workers, and showInters shows nothing until an interstitial exists and is loaded. UI work is
 * posted with runOnUiThread so the entry points can be called from any thread.
 */
package com.raldezo.xdpy.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

/**
 * Takes the Unity view and lifecycle forwarding from UnityPlayerActivity and replaces its
 * onKeyDown with back-key handling.
 */
public class MainActivity extends UnityPlayerActivity {

    public static final String TAG = "MISDK-MainActivity";


    /**
     * Set in onCreate and read later by the posted runnables and the ad listeners.
     */
    public static Activity mActivity =null;
    public static Context mContext =null;

    //广告施法时间戳
    public static long startTime = 0;
    /**
     * startTime marks the last interstitial load and endTime the latest request; MainADinit
     * reloads only when they are at least 60000 ms apart or nothing has loaded yet.
     */
    public static long  endTime = 0;
    /**
     * The same throttle pair for the bottom banner, used by BannerBottom.
     */
    public static long startBannerTime = 0;
    public static long  endBannerTime = 0;

    public Handler handler = new Handler();
    private int mPayType = 1;
    // 商品名称
    private String[] mPayBillingInfo = {"购买100金币", "购买588金币", "购买1288金币", "购买4288金币", "购买7388金币",
            "购买18888金币", "解锁关卡城市"};
    // 商品code
    private String[] mPayMoneyInfo = {"J01", "J02", "J03", "J04", "J05", "J06", "G01"};


    /**
     * One-based index into mPayMoneyInfo: 1 selects J01 and 7 selects G01, and any other value
     * makes pay() throw ArrayIndexOutOfBoundsException. The same number is sent back with
     * BuySuccess.
     */
    public static int mPayId = 1 ;

    protected static IAdWorker mInterstitialAd;


    public static final String TOAST_PREFIX = "【DEMO】";

    /**
     * Copied from Constans once, when this class is initialized.
     */
    protected static final String INTERSTITIAL_AD_ID = Constans.MI_INTERSTIAL_ID;                   //插屏广告Id


    //视频广告
    protected static IRewardVideoAdWorker mVideoAdWorker;
    final static String VIDEO_AD_ID = Constans.MI_VIDEO_ID;                 //视频广告Id


    //Banner
    protected static IAdWorker mBannerAd;
    private static FrameLayout mBannerTopContainer;
    private static FrameLayout mBannerBottomContainer;

    /**
     * Set by showVideo before showing and read in onVideoComplete to choose which Unity object and
     * method get the reward.
     */
    public static String videoType ;

    //支付登录
    private static String session;
    private static MiAccountInfo accountInfo;


    /**
     * Stores this in the statics before anything else, then turns off Umeng logging before the
     * game agent is initialized.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity =this;
        mContext = this;

        //关闭log
        UMConfigure.setLogEnabled(false);
        //友盟初始化
        UMGameAgent.init(mContext);

    }


    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so the Unity player has already quit when the ad workers are
        // recycled; if one recycle throws, the rest are skipped and the error is only printed.
        super.onDestroy();
        //释放广告
        try {
            if (mBannerAd != null) mBannerAd.recycle();//回收广告
            if (mInterstitialAd != null) mInterstitialAd.recycle();//回收广告
            if (mVideoAdWorker != null) mVideoAdWorker.recycle();//回收视频广告
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /******************支付**********************/

    public  void   StartPay(int PayID)
    {
        // The pay callback reads the static mPayId when it fires, so it reports the id from the
        // most recent StartPay call.
        mPayId = PayID ;
        pay();
    }

    /**
     * Each call uses a fresh random UUID as the order id and asks for exactly one unit of the
     * chosen product.
     */
    private void pay() {
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        //设置orderId
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        //设置商品code
        miBuyInfo.setProductCode(
                mPayMoneyInfo[mPayId - 1]);
        //设置请求的商品数量
        miBuyInfo.setCount(1);

        MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                // Only result code 0 sends BuySuccess to the Unity object Game, with the pay id as
                // a string, e.g. "3" for J03; every other code sends nothing back.
                switch (code){
                    case 0: //支付成功
                        UnityPlayer.UnitySendMessage("Game", "BuySuccess",mPayId+"");
                        break;

                }
            }
        });
    }


    /**********退出游戏**********/
    public void  QuiteGame() {
        // A non-empty session runs the platform's own exit flow; otherwise a confirm dialog is
        // shown.
        if (!TextUtils.isEmpty(session)) {

            MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    // Only code 10001 ends the process; any other code leaves the game running.
                    if (code == 10001) { //确认退出
                        System.exit(0);
                    }
                }
            });
        }
        else {
            // Dialogs must be built and shown on the UI thread, so this work is posted there.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }});//不退出
                    builder.setMessage("是否退出游戏？");
                    // Confirming ends the process with System.exit(0) instead of finishing the
                    // activity, so onDestroy and its ad recycling do not run.
                    builder.setNeutralButton("确定",//确定
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    System.exit(0);
                                }});//退出
                    builder.create().show();//显示提示框
                }
            });
        }
    }
    /**
     * 手机返回键退出
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed to QuiteGame. Every other key returns false, so unlike the
        // parent, this override no longer passes key-down events to unityPlayer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            QuiteGame();
            return true;

        }
        return false;
    }



    /*************************广告*********************************/

    //预加载游戏中所有广告资源
    public  void  GameADprestrain(int InterstialAD_index)
    {
        // Starts the interstitial first, then the reward video, then the bottom banner.
        MainADinit(InterstialAD_index);
        preLoadVideo();
        BannerBottom();
    }

    private void MainADinit(final int InterstialAD_index) {
        // endTime is taken on the calling thread, while the 60-second comparison and the startTime
        // update happen later on the UI thread.
        endTime = System.currentTimeMillis();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                 try {

                // Example: the first call sees startTime 0 and loads; a call 30000 ms later does
                // nothing; a call 61000 ms later recycles the old worker and loads again.
                if (endTime - startTime >=  60000|| startTime == 0){
                    startTime =System.currentTimeMillis() ;
                    // The old worker is recycled before it is replaced, because this static field
                    // holds the only reference kept here.
                    if (mInterstitialAd != null) mInterstitialAd.recycle();//回收上一个插屏
                    // The decor view serves as the interstitial's container.
                    mInterstitialAd = AdWorkerFactory.getAdWorker(mContext, (ViewGroup)mActivity.getWindow().getDecorView(), mMimoInterstialAdListener, AdType.AD_INTERSTITIAL);
                    mInterstitialAd.load(INTERSTITIAL_AD_ID);
                }


                } catch(Exception e){

                }

            }
        });
    }

    /**
     * A failure and a dismissal both ask for a new interstitial through MainADinit, so both pass
     * through the 60-second gate. A load that fails 10 s after the last load is not retried until
     * a later call finds the gap long enough.
     */
    private MimoAdListener mMimoInterstialAdListener = new MimoAdListener(){


        @Override
        public void onStimulateSuccess() {

        }

        @Override
        public void onAdPresent() {

        }

        @Override
        public void onAdLoaded(int i) {

        }

        @Override
        public void onAdFailed(String s) {
            MainADinit(1);
        }

        @Override
        public void onAdDismissed() {

                MainADinit(1);

            //重新赋值并隐藏虚拟按键
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        }

        @Override
        public void onAdClick() {

        }
    };
    //展示插屏
    public void showInters()
    {
        // Shows only an interstitial that is ready; if no worker exists yet, the exception is
        // caught and nothing happens.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //展示广告的示例代码
                    if (mInterstitialAd.isReady()) {
                        mInterstitialAd.show();
                    }
                } catch (Exception e){

                }
            }
        });
    }



    /********************视频playAd******************************/
    // 预加载视频广告
    void preLoadVideo() {
        // Each call creates a new worker and overwrites mVideoAdWorker, giving it a listener bound
        // to that worker; load starts only if the worker is not already ready.
        try {
            // 加载视频广告
            mVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(this, VIDEO_AD_ID, AdType.AD_REWARDED_VIDEO);
            mVideoAdWorker.setListener(new RewardVideoListener(mVideoAdWorker));
            mVideoAdWorker.recycle();
            if (!mVideoAdWorker.isReady()) {//如果还没有预加载
                mVideoAdWorker.load();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by the reward listener, true after onAdLoaded and false after onAdFailed; showVideo
     * shows a video only when it is true.
     */
    boolean hasVideo = false;
    //播放视频
    public void    showVideo(String  type)
    {
        // videoType is stored first because the completion callback reads it to route the reward.
        videoType =type ;
        try {
            if (hasVideo)
            mVideoAdWorker.show();
            else
                Toast.makeText(mActivity, "暂无视频广告", Toast.LENGTH_SHORT).show();
            // A new video worker is requested after every call, whether or not a video was shown.
            preLoadVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Turns a completed reward video into a UnitySendMessage, and keeps hasVideo in step with the
     * load results.
     */
    private class RewardVideoListener implements MimoRewardVideoListener {
        private IRewardVideoAdWorker mAdWorker;

        public RewardVideoListener(IRewardVideoAdWorker adWorker) {
            mAdWorker = adWorker;
        }


        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");

        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete");

            System.out.println("回调="+videoType);
            // Some keys name the Unity object directly; others add a suffix that picks the method.
            // For example, "CustomiseScreen(Clone)car" sends RewardCar to
            // "CustomiseScreen(Clone)", while "MissionWidget(Clone)" sends
            // SwapMissionVideoCallback to itself. An unmatched type sends nothing.
            switch (videoType)
            {
                case "FillXPBarButton(Clone)":
                    UnityPlayer.UnitySendMessage(videoType, "AwardXP","");
                    break;

                case "CustomiseScreen(Clone)coins":
                    UnityPlayer.UnitySendMessage("CustomiseScreen(Clone)", "RewardCoins",""); //金币奖励
                    break;
                case "CustomiseScreen(Clone)car":
                    UnityPlayer.UnitySendMessage("CustomiseScreen(Clone)", "RewardCar",""); //免费车辆
                    break;


                case "GameOverUILevels(Clone)free":
                    UnityPlayer.UnitySendMessage("GameOverUILevels(Clone)", "FreeTrial",""); //免费试玩
                    break;
                case "GameOverUILevels(Clone)chance":
                    UnityPlayer.UnitySendMessage("GameOverUILevels(Clone)", "GiveOneLastChance",""); //最后一次机会
                    break;


                case "MissionWidget(Clone)":
                    UnityPlayer.UnitySendMessage(videoType, "SwapMissionVideoCallback",""); //更换任务
                    break;

                case "XPRewardSequence(Clone)":
                    UnityPlayer.UnitySendMessage(videoType, "WatchVideoForCoinsCallback",""); //看视频得金币
                    break;
            }
        }

        @Override
        public void onAdPresent() {
            Log.i(TAG, "onAdPresent");

        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG, "onAdDismissed");

        }

        @Override
        public void onAdFailed(String s) {
            Log.e(TAG, "onAdFailed : " + s);
            hasVideo=false;
        }

        @Override
        public void onAdLoaded(int i) {
            Log.i(TAG, "onAdLoaded : " + i);
            hasVideo=true;

        }

        @Override
        public void onStimulateSuccess() {
            Log.i(TAG, "onStimulateSuccess");

        }

    }


    /*****************Banner*********************/

    //添加bannerAd在顶部(gravity=48) 或 底部显示(gravity=80) ，已经在代码中实现了这部分的功能，正常调用即可
    public void addBannerViewToContentView(final Context context,final int gravity) {

        // 定义FrameLayout的布局
        if (gravity == Gravity.TOP) {
            // Gravity 48 (TOP) creates the top container; any other value, not only 80, creates a
            // new bottom container and replaces the earlier one in the field.
            mBannerTopContainer = new FrameLayout(context);
        } else if (gravity == Gravity.BOTTOM) {
            mBannerBottomContainer = new FrameLayout(context);
        } else {
            mBannerBottomContainer = new FrameLayout(context);
        }
        final ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();

        final FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // Places the banner at the chosen edge and centers it across, e.g. BOTTOM |
        // CENTER_HORIZONTAL.
        frameLayoutParams.gravity = gravity | Gravity.CENTER_HORIZONTAL;

        // The container is created on the calling thread but attached on the UI thread, where
        // views must be added.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gravity == Gravity.TOP) {
                    rootView.addView(mBannerTopContainer, frameLayoutParams);
                } else if (gravity == Gravity.BOTTOM) {
                    rootView.addView(mBannerBottomContainer, frameLayoutParams);
                } else {
                    rootView.addView(mBannerBottomContainer, frameLayoutParams);
                }
            }
        });

    }

    private void BannerBottom() {

        // A container is added only when none exists or it belongs to another context, such as an
        // earlier instance of this activity, so repeated calls do not stack containers.
        if (mBannerBottomContainer == null || mBannerBottomContainer.getContext() != mContext) //本页面还没有banner容器时才添加
            addBannerViewToContentView(mContext , Gravity.BOTTOM);
        endBannerTime = System.currentTimeMillis();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {


                    // The same 60000 ms gate as the interstitial, keyed on startBannerTime.
                    if (endBannerTime - startBannerTime >= 60000 || startBannerTime == 0) {
                        startBannerTime =System.currentTimeMillis() ;
                        if (mBannerAd != null) mBannerAd.recycle();//回收上一个banner
                        mBannerAd = AdWorkerFactory.getAdWorker(mContext, mBannerBottomContainer, mMimoBannerAdListener, AdType.AD_BANNER);
                        mBannerAd.loadAndShow(Constans.MI_BANNER_ID);
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    //关闭bannerAd 广告
    private void closeBannerAD() {
        // Expects both containers to exist, since removeAllViews is called on each without a null
        // check.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerBottomContainer.removeAllViews();
                mBannerTopContainer.removeAllViews();
                if (mBannerAd != null){
                    try{
                        mBannerAd.recycle();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 广告回调处理
    public MimoAdListener mMimoBannerAdListener = new MimoAdListener() {

        @Override
        public void onStimulateSuccess() {
        }

        @Override
        public void onAdPresent() {
            Log.e(TAG, "onAdPresent");
        }

        @Override
        public void onAdClick() {
            Log.e(TAG, "onAdClick");
        }

        @Override
        public void onAdDismissed() {
        }

        // The retry passes through the 60-second gate in BannerBottom, so a failure soon after a
        // load is not retried at once.
        @Override
        public void onAdFailed(String message) {
            //            重新请求广告
            BannerBottom();
        }

        @Override
        public void onAdLoaded(int i) {

        }
    };
    /********友盟相关***********/
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the onPause call below; it runs after the parent has
        // resumed the Unity player.
        UMGameAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);

    }

}
