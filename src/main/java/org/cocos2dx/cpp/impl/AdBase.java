/*
 * Base ad object that tracks one ad's lifecycle in mState and reports each event to native code.
 * Subclasses override loadAd, showAd, showBanner and the other hooks, then call the final
 * callbacks such as onStartLoading, onLoaded and onAdClosed as the ad progresses. Most callbacks
 * set mState right away on the calling thread. Each then posts the matching AdBridgeJni call to
 * the GL thread, so isReady and canLoad see a new state before native code hears of it.
 */
package org.cocos2dx.cpp.impl;

import android.app.Activity;

import org.cocos2dx.cpp.AdBridgeJni;
import org.cocos2dx.cpp.utils.FireBaseLoggerUtils;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AdBase {
    public enum AdState {
        AS_UNKNOWN,
        AS_INITIAL,
        AS_LOADING,
        AS_LOADED,
        AS_FAILED,
        AS_SHOWING,
        AS_CLOSED,
    }

    protected Activity mActivity;
    protected String mAdId;
    protected String mInstanceKey;
    /**
     * New instances start in AS_INITIAL, which canLoad accepts.
     */
    protected AdState mState = AdState.AS_INITIAL;

    protected int mAdType;

    public void init(final Activity activity, final String instanceKey, final String adId, final int adType) {
        mActivity = activity;
        mInstanceKey = instanceKey;
        mAdId = adId;
        mAdType = adType;
    }

    public int adType() {
        return mAdType;
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    public boolean isReady() {
        return mState == AdState.AS_LOADED;
    }

    /**
     * A loading, loaded or showing ad goes back to AS_INITIAL. AS_UNKNOWN is left as is, unlike in
     * resetState.
     */
    public final void cancelLoaded() {
        if (mState != AdState.AS_UNKNOWN) {
            mState = AdState.AS_INITIAL;
        }
    }

    public final void resetState() {
        mState = AdState.AS_INITIAL;
    }

    public void loadAd() {

    }

    public void showAd() {

    }

    /**
     * By default the delay is ignored and the ad is shown at once through showAd.
     */
    public void showAlpha(float delay) {
        showAd();
    }

    public void showBanner() {

    }

    public void hideBanner() {

    }

    /**
     * True only in AS_INITIAL, AS_FAILED or AS_CLOSED. A failed or closed ad may load again; a
     * loading, loaded or showing one may not.
     */
    protected final boolean canLoad() {
        switch (mState)
        {
            case AS_UNKNOWN:
            case AS_LOADING:
            case AS_LOADED:
            case AS_SHOWING:
                return false;
            default:
                break;
        }

        return true;
    }

    protected final boolean isLoaded() {
        return mState == AdState.AS_LOADED;
    }

    public final void onStartLoading() {
        mState = AdState.AS_LOADING;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdBridgeJni.nativeOnAdStartLoading(mInstanceKey);
            }
        });
    }

    public final void onLoaded() {
        mState = AdState.AS_LOADED;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdBridgeJni.nativeOnAdLoaded(mInstanceKey);
            }
        });
    }

    /**
     * The runnable captures errMsg and passes it to native code unchanged.
     */
    public final void onLoadFailed(final String errMsg) {
        mState = AdState.AS_FAILED;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {AdBridgeJni.nativeOnAdLoadFailed(mInstanceKey, errMsg);
            }
        });
    }

    /**
     * Like onLoadFailed, but it sends the ad id instead of an error message.
     */
    public final void changeLoaded2Failed() {
        mState = AdState.AS_FAILED;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdBridgeJni.nativeOnChangeLoaded2Failed(mInstanceKey, mAdId);
            }
        });
    }

    /**
     * Leaves mState unchanged and only notifies native code; onAdClicked and onPauseGameByAd do
     * the same.
     */
    public final void continueAdLoading() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdBridgeJni.nativeOnAdContinueLoading(mInstanceKey);
            }
        });
    }

    public final void onShowing() {
        mState = AdState.AS_SHOWING;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdBridgeJni.nativeOnAdShow(mInstanceKey, mAdId);
            }
        });
    }

    public final void onAdClicked() {

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdBridgeJni.nativeOnAdClicked(mInstanceKey, mAdId);
            }
        });
    }

    /**
     * A granted reward ends the ad: the state becomes AS_CLOSED, so canLoad allows a reload. The
     * event is logged before native code is told.
     */
    public final void onVideoAdRewardGot() {
        mState = AdState.AS_CLOSED;
        FireBaseLoggerUtils.loggerStringEvent("Video_Reward","","");
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdBridgeJni.nativeOnVideoAdRewardGot(mInstanceKey, mAdId);
            }
        });
    }

    public final void onAdClosed() {
        mState = AdState.AS_CLOSED;

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdBridgeJni.nativeOnAdClosed(mInstanceKey, mAdId);
            }
        });
    }

    public final void onPauseGameByAd() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AdBridgeJni.nativeOnPauseGameByAd(mInstanceKey, mAdId);
            }
        });
    }
}
