/*
 * AppActivity.me must be set before the first call, because FirebaseAnalytics.getInstance takes it
 * as its Context; each call builds a fresh one-entry Bundle.
 */
package org.cocos2dx.cpp.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.cpp.AppActivity;

/**
 * Sends named ad events to Firebase Analytics.
 */
public class FireBaseLoggerUtils {

    /**
     * Logs the event with one string parameter, key = value.
     */
    public static void loggerStringEvent(String event, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        FirebaseAnalytics.getInstance(AppActivity.me).logEvent(event, bundle);
    }
}
