package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt).
 * The reward of a watched video; the project reads none of it.
 */
public interface RewardItem {
}
