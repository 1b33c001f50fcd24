package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt).
 * It answers later on the main looper: a load with a non-empty ad unit id fills, an empty one gets
 * no fill; show() of a filled ad reports opened, then closed, and uses the ad up.
 */
public class InterstitialAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId = "";
    private AdListener mAdListener = new AdListener() {
    };
    private boolean mFilled = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd(AdRequest request) {
        mHandler.post(() -> {
            if (mAdUnitId == null || mAdUnitId.isEmpty()) {
                mAdListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
                return;
            }
            mFilled = true;
            mAdListener.onAdLoaded();
        });
    }

    public void show() {
        if (!mFilled) {
            return;
        }
        mFilled = false;
        // Closed follows opened at once here; the real SDK calls onAdClosed only when the user
        // dismisses the ad.
        mHandler.post(() -> {
            mAdListener.onAdOpened();
            mAdListener.onAdClosed();
        });
    }
}
