/*
 * Static bridge between native game code and Android ad objects. initPlatform and initAd build
 * platform and ad objects on the UI thread and store them in the two shared maps, and each later
 * ad call finds its ad by the caller's instance key. preload, show, showAlpha, showBanner and
 * hideBanner check the key on the calling thread, then run the ad's method on the UI thread;
 * isReady and cancelLoaded act at once. Lifecycle methods fan out to every platform and, for
 * pause, resume and destroy, to every ad as well. An ad is linked to its platform only when
 * initPlatform for that platform ran first.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.cpp.impl.AdBase;
import org.cocos2dx.cpp.impl.AdPlatformBase;
import org.cocos2dx.cpp.impl.admob.AdmobBannerAd;
import org.cocos2dx.cpp.impl.admob.AdmobInterstitialAd;
import org.cocos2dx.cpp.impl.admob.AdmobPlatform;
import org.cocos2dx.cpp.impl.admob.AdmobVideoAd;

public class AdBridge {
    /**
     * Platform codes. initAd derives a platform from the units digit of an ad type, so these
     * values must match those digits.
     */
    public static class PlatformTypes {
        public static final int PT_ADMOB = 0;
        public static final int PT_FACEBOOK = 1;
        public static final int PT_IRON_SOURCE = 2;
        public static final int PT_RECOMMENDED = 20;
    }

    /**
     * Ad types group by hundreds (1xx interstitial, 3xx video, 4xx banner), and the units digit
     * names the platform; for example, AT_VIDEO_IRON_SOURCE is 302, which maps to PT_IRON_SOURCE
     * 2.
     */
    public static class AdTypes {
        public static final int AT_INTERSTITIAL_ADMOB = 100;
        public static final int AT_INTERSTITIAL_FACEBOOK = 101;
        public static final int AT_INTERSTITIAL_IRON_SOURCE = 102;

        public static final int AT_VIDEO_ADMOB = 300;
        public static final int AT_VIDEO_FACEBOOK = 301;
        public static final int AT_VIDEO_IRON_SOURCE = 302;

        public static final int AT_BANNER_ADMOB = 400;         // Admob Banner
        public static final int AT_BANNER_FACEBOOK = 401;     // Facebook Banner

        public static final int AT_RECOMMENDED = 800;
    }

    /**
     * Ads keyed by the caller's instance key. The map is read on the calling thread by isReady and
     * the other entry points, and written on the UI thread by initAd.
     */
    public static Map<String, AdBase> mAdInstances = Collections.synchronizedMap(new HashMap<String, AdBase>());

    /**
     * Platforms keyed by the decimal string of their type code; for example, PT_ADMOB is stored
     * under "0".
     */
    public static Map<String, AdPlatformBase> mAdPlatforms = new HashMap<String, AdPlatformBase>();


    public static List<String> mTestDevices = new ArrayList<String>();
    /**
     * Returns a new array holding the current list entries; an empty list gives an empty array.
     */
    public static String[] getTestDevices() {
        return mTestDevices.toArray(new String[0]);
    }

    /**
     * Work is posted to the UI thread, so the platform is not in mAdPlatforms when this returns,
     * and getAdPlatform may still give null.
     */
    public static void initPlatform(final String appId, final int plType) {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    Log.i("AdTrace","1111");
                // A repeated call for the same type is ignored, so the first app id is kept.
                if (!mAdPlatforms.containsKey(String.valueOf(plType))) {
                    AdPlatformBase platform = null;
                    switch (plType)
                    {
                        case PlatformTypes.PT_ADMOB:
                            platform = new AdmobPlatform();
                            break;
                        // Unrecognized types get a base platform whose hooks do nothing, so every
                        // stored value is non-null for the lifecycle loops.
                        default:
                            platform = new AdPlatformBase();
                            break;
                    }

                    platform.init(AppActivity.me, plType, appId);
                    mAdPlatforms.put(String.valueOf(plType), platform);
                }
                }
            });
    }

    public static AdPlatformBase getAdPlatform(int platformType) {
        if (mAdPlatforms.containsKey(String.valueOf(platformType))) {
            return mAdPlatforms.get(String.valueOf(platformType));
        }
        return null;
    }

    /**
     * Posted to the UI thread. Until that runnable runs, the key is unknown to every other method
     * here.
     */
    public static void initAd(final String instanceKey, final String adId, final int adType) {
        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An existing key is kept as is, even if adId or adType differ.
                if (!mAdInstances.containsKey(instanceKey)) {
                    AdBase instance = null;
                    switch (adType)
                    {
                        case AdTypes.AT_INTERSTITIAL_ADMOB:
                            instance = new AdmobInterstitialAd();
                            break;
                        case AdTypes.AT_VIDEO_ADMOB:
                            instance = new AdmobVideoAd();
                            break;
                        case AdTypes.AT_BANNER_ADMOB:
                            instance = new AdmobBannerAd();
                            break;
                        // Unsupported types return before anything is stored, so every later call
                        // with this key does nothing and isReady stays false.
                        default:
                            return;
                    }

                    // The instance is initialized before it goes into the shared map, so readers
                    // on other threads find its key and ad id already set.
                    instance.init(AppActivity.me, instanceKey, adId, adType);

                    mAdInstances.put(instanceKey, instance);

                    int platform = 0;
                    if (AdTypes.AT_RECOMMENDED == adType) {
                        platform = PlatformTypes.PT_RECOMMENDED;
                    } else {
                        // The units digit picks the platform: 300 % 100 = 0 gives PT_ADMOB, and
                        // 101 % 100 = 1 gives PT_FACEBOOK.
                        platform = adType % 100;
                    }
                    // If initPlatform has not run for this platform, the ad stays only in
                    // mAdInstances and the platform never learns of it.
                    if (mAdPlatforms.containsKey(String.valueOf(platform))) {
                        AdPlatformBase pl = mAdPlatforms.get(String.valueOf(platform));
                        pl.addAdInstance(adId, instance);
                    }
                }
            }
        });
    }

    /**
     * onStart and onStop reach platforms only. The pause, resume and destroy methods below also
     * reach each ad, after all platforms.
     */
    public static void onStart() {
        for (String key : mAdPlatforms.keySet()) {
            AdPlatformBase pl = mAdPlatforms.get(key);
            pl.onStart();
        }
    }
    public static void onStop() {
        for (String key : mAdPlatforms.keySet()) {
            AdPlatformBase pl = mAdPlatforms.get(key);
            pl.onStop();
        }
    }

    public static void onPause() {
        for (String key : mAdPlatforms.keySet()) {
            AdPlatformBase pl = mAdPlatforms.get(key);
            pl.onPause();
        }

        for (String key : mAdInstances.keySet()) {
            AdBase instance = mAdInstances.get(key);
            instance.onPause();
        }
    }

    public static void onResume() {
        for (String key : mAdPlatforms.keySet()) {
            AdPlatformBase pl = mAdPlatforms.get(key);
            pl.onResume();
        }

        for (String key : mAdInstances.keySet()) {
            AdBase instance = mAdInstances.get(key);
            instance.onResume();
        }
    }

    public static void onDestroy() {
        for (String key : mAdPlatforms.keySet()) {
            AdPlatformBase pl = mAdPlatforms.get(key);
            pl.onDestroy();
        }

        for (String key : mAdInstances.keySet()) {
            AdBase instance = mAdInstances.get(key);
            instance.onDestroy();
        }
    }

    /**
     * Runs on the calling thread. Returns false for an unknown key, or for any ad state other than
     * AS_LOADED.
     */
    public static boolean isReady(String instanceKey) 
    {
        if (!mAdInstances.containsKey(instanceKey)) 
        {
            return false;
        }
        
        AdBase instance = mAdInstances.get(instanceKey);
        return instance.isReady();
    }

    /**
     * Runs on the calling thread, not the UI thread, and moves the ad back to AS_INITIAL so
     * isReady turns false.
     */
    public static void cancelLoaded(String instanceKey) {
        if (!mAdInstances.containsKey(instanceKey)) {
            return;
        }

        AdBase instance = mAdInstances.get(instanceKey);
        instance.cancelLoaded();
    }

    /**
     * The key check happens before posting. A call made right after initAd, before its runnable
     * has run, is dropped without notice.
     */
    public static void preload(final String instanceKey) {
        if (!mAdInstances.containsKey(instanceKey)) {
            return;
        }

        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdBase instance = mAdInstances.get(instanceKey);
                instance.loadAd();
            }
        });
    }

    /**
     * Same check-then-post pattern as preload. The ad's class decides what showAd does; the base
     * class does nothing.
     */
    public static void show(final String instanceKey) {
        if (!mAdInstances.containsKey(instanceKey)) {
            return;
        }

        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdBase instance = mAdInstances.get(instanceKey);
                instance.showAd();
            }
        });
    }

    /**
     * delay is passed to the ad unchanged. The base showAlpha ignores it and calls showAd.
     */
    public static void showAlpha(final String instanceKey, final float delay) {
        if (!mAdInstances.containsKey(instanceKey)) {
            return;
        }

        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdBase instance = mAdInstances.get(instanceKey);
                instance.showAlpha(delay);
            }
        });
    }

    /**
     * Like show, this is dropped if the key is not registered yet. The base showBanner does
     * nothing.
     */
    public static void showBanner(final String instanceKey) {
        Log.i("AdTrace","javashowbannercall");
        if (!mAdInstances.containsKey(instanceKey)) {
            return;
        }

        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdBase instance = mAdInstances.get(instanceKey);
                instance.showBanner();
            }
        });
    }

    public static void hideBanner(final String instanceKey) {
        if (!mAdInstances.containsKey(instanceKey)) {
            return;
        }

        AppActivity.me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdBase instance = mAdInstances.get(instanceKey);
                instance.hideBanner();
            }
        });
    }
}
