/*
 * Native callbacks into the game's C++ side, implemented in a loaded native library; the Java side
 * only declares them.
 */
package org.cocos2dx.cpp;

public class AdBridgeJni {
    /**
     * AdBase posts each of the ten callbacks from here through nativeOnPauseGameByAd via
     * Cocos2dxHelper.runOnGLThread, so they reach native code on the GL thread.
     */
    public static native void nativeOnAdStartLoading(final String id);
    public static native void nativeOnAdLoaded(final String id);
    public static native void nativeOnAdLoadFailed(final String id, final String errMsg);
    public static native void nativeOnChangeLoaded2Failed(final String id, final String adId);
    public static native void nativeOnAdContinueLoading(final String id);

    public static native void nativeOnAdShow(final String id, final String adId);

    public static native void nativeOnAdClicked(final String id, final String adId);

    public static native void nativeOnVideoAdRewardGot(final String id, final String adId);

    public static native void nativeOnAdClosed(final String id, final String adId);

    public static native void nativeOnPauseGameByAd(final String id, final String adId);
    public static native void  nativeshowInterSuccess();
    public static native void  nativeShowak();
    public static native void  nativeBannerClick();

}
