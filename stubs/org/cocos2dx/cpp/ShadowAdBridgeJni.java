package org.cocos2dx.cpp;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native code behind AdBridgeJni, as a Robolectric shadow (listed in
 * robolectric.properties). Each native call is logged with its arguments under the tag
 * "AdBridgeJni", e.g. "nativeOnAdLoaded(inter)".
 */
@Implements(AdBridgeJni.class)
public class ShadowAdBridgeJni {
    private static void log(String method, String... args) {
        // Under Robolectric, Log.i is captured by ShadowLog, so a test can read these lines with
        // ShadowLog.getLogsForTag("AdBridgeJni"). None of the game's native code runs, so its
        // reactions to these callbacks never happen here.
        Log.i("AdBridgeJni", method + "(" + String.join(", ", args) + ")");
    }

    @Implementation
    protected static void nativeOnAdStartLoading(String id) {
        log("nativeOnAdStartLoading", id);
    }

    @Implementation
    protected static void nativeOnAdLoaded(String id) {
        log("nativeOnAdLoaded", id);
    }

    @Implementation
    protected static void nativeOnAdLoadFailed(String id, String errMsg) {
        log("nativeOnAdLoadFailed", id, errMsg);
    }

    @Implementation
    protected static void nativeOnChangeLoaded2Failed(String id, String adId) {
        log("nativeOnChangeLoaded2Failed", id, adId);
    }

    @Implementation
    protected static void nativeOnAdContinueLoading(String id) {
        log("nativeOnAdContinueLoading", id);
    }

    @Implementation
    protected static void nativeOnAdShow(String id, String adId) {
        log("nativeOnAdShow", id, adId);
    }

    @Implementation
    protected static void nativeOnAdClicked(String id, String adId) {
        log("nativeOnAdClicked", id, adId);
    }

    @Implementation
    protected static void nativeOnVideoAdRewardGot(String id, String adId) {
        log("nativeOnVideoAdRewardGot", id, adId);
    }

    @Implementation
    protected static void nativeOnAdClosed(String id, String adId) {
        log("nativeOnAdClosed", id, adId);
    }

    @Implementation
    protected static void nativeOnPauseGameByAd(String id, String adId) {
        log("nativeOnPauseGameByAd", id, adId);
    }

    @Implementation
    protected static void nativeshowInterSuccess() {
        log("nativeshowInterSuccess");
    }

    @Implementation
    protected static void nativeShowak() {
        log("nativeShowak");
    }

    @Implementation
    protected static void nativeBannerClick() {
        log("nativeBannerClick");
    }
}
