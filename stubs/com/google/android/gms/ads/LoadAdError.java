package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt).
 * Why a load failed: a code of AdRequest and a message.
 */
public class LoadAdError {
    private final int mCode;
    private final String mMessage;

    public LoadAdError(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "Code: " + mCode + ", Message: " + mMessage;
    }
}
