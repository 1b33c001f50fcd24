package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, run under Robolectric: mvn -q test -Dtest=AdBridgeExample. The log, with the
 * native calls under the tag AdBridgeJni, prints to stdout. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBridgeExample {

    @Test
    public void playTheAds() {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();

        AdBridge.initPlatform("ca-app-pub-example~app", AdBridge.PlatformTypes.PT_ADMOB);
        AdBridge.initAd("inter", "ca-app-pub-example/inter", AdBridge.AdTypes.AT_INTERSTITIAL_ADMOB);
        AdBridge.initAd("video", "ca-app-pub-example/video", AdBridge.AdTypes.AT_VIDEO_ADMOB);
        AdBridge.initAd("banner", "ca-app-pub-example/banner", AdBridge.AdTypes.AT_BANNER_ADMOB);
        AdBridge.preload("inter");
        AdBridge.preload("video");
        AdBridge.preload("banner");
        shadowOf(Looper.getMainLooper()).idle();

        AdBridge.show("inter");
        shadowOf(Looper.getMainLooper()).idle();
        AdBridge.show("video");
        shadowOf(Looper.getMainLooper()).idle();
        AdBridge.showBanner("banner");
        AdBridge.hideBanner("banner");

        controller.pause().resume().pause().stop().destroy();
    }
}
