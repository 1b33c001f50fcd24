/*
 * Base ad platform that stores its activity, type code and app id, and gives lifecycle hooks that
 * do nothing until a subclass overrides them. AdBridge uses it as is for unrecognized platform
 * types. Ads are kept per ad id.
 */
package org.cocos2dx.cpp.impl;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AdPlatformBase {
    protected Activity mActivity;
    protected int mPlatformType;
    protected String mAppId;

    protected Map<String, AdBase> mAdInstances = new HashMap<String, AdBase>();

    public void init(final Activity activity, final int platformType, final String appId) {
        mActivity = activity;
        mPlatformType = platformType;
        mAppId = appId;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    /**
     * The first instance registered for an ad id wins; later ones with the same id are ignored.
     */
    public void addAdInstance(final String adId, final AdBase instance) {
        if (!mAdInstances.containsKey(adId)) {
            mAdInstances.put(adId, instance);
        }
    }
}
