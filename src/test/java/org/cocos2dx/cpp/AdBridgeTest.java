/*
 * The tests check AdBridge's registries and dispatch. Platforms and ads are created once per type
 * or key, and the first is kept. The AdMob ad types map to their classes. cancelLoaded lets an ad
 * load again, and unknown keys reach no native code. The activity's lifecycle detaches a banner's
 * view. Each test starts from empty registries and a fresh activity.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.AdBridge.AdTypes.AT_BANNER_ADMOB;
import static org.cocos2dx.cpp.AdBridge.AdTypes.AT_INTERSTITIAL_ADMOB;
import static org.cocos2dx.cpp.AdBridge.AdTypes.AT_INTERSTITIAL_FACEBOOK;
import static org.cocos2dx.cpp.AdBridge.AdTypes.AT_VIDEO_ADMOB;
import static org.cocos2dx.cpp.AdBridge.PlatformTypes.PT_ADMOB;
import static org.cocos2dx.cpp.AdBridge.PlatformTypes.PT_FACEBOOK;
import static org.cocos2dx.cpp.AdBridge.PlatformTypes.PT_IRON_SOURCE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Collections;

import org.cocos2dx.cpp.impl.AdBase;
import org.cocos2dx.cpp.impl.AdPlatformBase;
import org.cocos2dx.cpp.impl.admob.AdmobBannerAd;
import org.cocos2dx.cpp.impl.admob.AdmobInterstitialAd;
import org.cocos2dx.cpp.impl.admob.AdmobPlatform;
import org.cocos2dx.cpp.impl.admob.AdmobVideoAd;
import org.junit.Test;

public class AdBridgeTest extends AdBridgeTestBase {

    @Test
    public void startSetsMeAndHandsTheLifecycleToTheAds() {
        // setup() has already run onCreate, so me is this controller's activity.
        assertSame(controller.get(), AppActivity.me);
        AdBridge.initPlatform("app", PT_ADMOB);
        AdBridge.initAd("banner", "banner-unit", AT_BANNER_ADMOB);
        // initAd for a banner attaches its AdView under the window at once, before any preload;
        // the search starts at the decor view.
        View adView = findAdView(controller.get().getWindow().getDecorView());
        assertNotNull(adView.getParent());

        controller.pause().resume().pause().stop().destroy();

        assertNull(adView.getParent());
    }

    @Test
    public void initPlatformMakesOnePlatformPerTypeAndKeepsTheFirst() {
        AdBridge.initPlatform("app-1", PT_ADMOB);
        AdBridge.initPlatform("app-2", PT_FACEBOOK);
        AdPlatformBase admob = AdBridge.getAdPlatform(PT_ADMOB);

        // The second PT_ADMOB init, with another app id, is ignored; assertSame below shows the
        // first object survives.
        AdBridge.initPlatform("app-3", PT_ADMOB);

        assertTrue(admob instanceof AdmobPlatform);
        assertSame(admob, AdBridge.getAdPlatform(PT_ADMOB));
        // PT_FACEBOOK gets a plain AdPlatformBase, not a subclass; PT_IRON_SOURCE, never
        // initialised, gives null.
        assertEquals(AdPlatformBase.class, AdBridge.getAdPlatform(PT_FACEBOOK).getClass());
        assertNull(AdBridge.getAdPlatform(PT_IRON_SOURCE));
    }

    @Test
    public void initAdMakesEachAdmobTypeAndKeepsTheFirstPerKey() {
        AdBridge.initPlatform("app", PT_ADMOB);
        AdBridge.initAd("inter", "inter-unit", AT_INTERSTITIAL_ADMOB);
        AdBridge.initAd("video", "video-unit", AT_VIDEO_ADMOB);
        AdBridge.initAd("banner", "banner-unit", AT_BANNER_ADMOB);
        AdBase inter = AdBridge.mAdInstances.get("inter");

        // Reusing the key "inter" with another type and unit changes nothing; the first instance
        // stays.
        AdBridge.initAd("inter", "video-unit-2", AT_VIDEO_ADMOB);
        // AT_INTERSTITIAL_FACEBOOK creates no entry here, as the containsKey check below shows.
        AdBridge.initAd("facebook", "facebook-unit", AT_INTERSTITIAL_FACEBOOK);

        assertTrue(inter instanceof AdmobInterstitialAd);
        assertSame(inter, AdBridge.mAdInstances.get("inter"));
        assertTrue(AdBridge.mAdInstances.get("video") instanceof AdmobVideoAd);
        assertTrue(AdBridge.mAdInstances.get("banner") instanceof AdmobBannerAd);
        assertEquals(AT_VIDEO_ADMOB, AdBridge.mAdInstances.get("video").adType());
        assertFalse(AdBridge.mAdInstances.containsKey("facebook"));
        // The video reaches its load callbacks only through its platform's link.
        AdBridge.preload("video");
        idle();
        assertTrue(AdBridge.isReady("video"));
    }

    @Test
    public void cancelLoadedDropsTheAdAndLetsItLoadAgain() {
        AdBridge.initPlatform("app", PT_ADMOB);
        AdBridge.initAd("inter", "inter-unit", AT_INTERSTITIAL_ADMOB);
        AdBridge.preload("inter");
        idle();
        assertTrue(AdBridge.isReady("inter"));

        // isReady turns false at once, without running the looper.
        AdBridge.cancelLoaded("inter");
        assertFalse(AdBridge.isReady("inter"));
        AdBridge.preload("inter");
        idle();

        assertTrue(AdBridge.isReady("inter"));
        // Two nativeOnAdLoaded calls show that the second preload sent a new request instead of
        // keeping the first ad.
        assertEquals(2, Collections.frequency(nativeCalls(), "nativeOnAdLoaded(inter)"));
    }

    @Test
    public void anUnknownKeyIsNotReadyAndDoesNothing() {
        AdBridge.initPlatform("app", PT_ADMOB);

        assertFalse(AdBridge.isReady("none"));
        AdBridge.cancelLoaded("none");
        AdBridge.preload("none");
        AdBridge.show("none");
        AdBridge.showAlpha("none", 0.5f);
        AdBridge.showBanner("none");
        AdBridge.hideBanner("none");
        idle();

        // The looper is drained first, so a late posted report would also have been caught.
        assertEquals(Collections.emptyList(), nativeCalls());
    }
}
