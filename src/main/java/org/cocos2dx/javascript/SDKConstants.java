/*
 * Holds compile-time constants for the ad SDK: app ID and key pairs, per-format ad placement IDs
 * and a WeChat app ID, exposed as public static finals for other classes to read.
 */
package org.cocos2dx.javascript;

public class SDKConstants {


    //测试
    public static final boolean isTestModel = false;
    public static final String appid_test = "YOUR_APP_ID";
    public static final String appKey_test = "YOUR_APP_KEY";

    public static final String appid = "YOUR_APP_ID";
    public static final String appKey = "YOUR_APP_KEY";
    public static final String mPlacementId_SplashAd = "YOUR_SPLASH_PLACEMENT_ID"; //开屏广告
    public static final String mPlacementId_BannerAd = "YOUR_BANNER_PLACEMENT_ID"; //banner广告
    public static final String mPlacementId_BannerAd_Native = "YOUR_NATIVE_BANNER_PLACEMENT_ID"; //native banner广告
    public static final String mPlacementId_RewardVideoAd = "YOUR_REWARD_VIDEO_PLACEMENT_ID"; //视频广告
    public static final String mPlacementId_NativeAD = "YOUR_NATIVE_PLACEMENT_ID"; //原生广告
    /**
     * Three further native ad placement IDs, numbered 1 to 3, alongside mPlacementId_NativeAD.
     */
    public static final String mPlacementId_NativeAD1 = "YOUR_NATIVE_PLACEMENT_ID_1";
    public static final String mPlacementId_NativeAD2 = "YOUR_NATIVE_PLACEMENT_ID_2";
    public static final String mPlacementId_NativeAD3 = "YOUR_NATIVE_PLACEMENT_ID_3";
    public static final String mPlacementId_InterstitialAd = "YOUR_INTERSTITIAL_PLACEMENT_ID"; //插屏广告
    /**
     * WeChat app ID, kept with the SDK constants.
     */
    public static final String wx_appid = "YOUR_WECHAT_APP_ID";

}
