package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt).
 * The ad events of an AdView or InterstitialAd; each does nothing until overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
