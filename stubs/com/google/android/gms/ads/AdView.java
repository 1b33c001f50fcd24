package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt).
 * A banner view of its AdSize. It answers later on the main looper: a load with a non-empty ad unit
 * id fills, an empty one gets no fill; a click on it reports onAdLeftApplication.
 */
public class AdView extends View {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId = "";
    private AdSize mAdSize = AdSize.BANNER;
    private AdListener mAdListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
        setOnClickListener(v -> mAdListener.onAdLeftApplication());
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * The stub answers from the ad unit id alone, with no network request; the real SDK asks the
     * network for an ad and can fail for other reasons.
     */
    public void loadAd(AdRequest request) {
        mHandler.post(() -> {
            if (mAdUnitId == null || mAdUnitId.isEmpty()) {
                mAdListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
                return;
            }
            mAdListener.onAdLoaded();
        });
    }

    /** Nothing plays in a banner here, so there is nothing to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    /** A destroyed banner reports nothing more. */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mAdListener = new AdListener() {
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (mAdSize.mWidth * density), (int) (mAdSize.mHeight * density));
    }
}
