/*
 * The test runs the whole ad flow through AdBridge and then the activity's lifecycle, asserting
 * nothing; it only prints what happens.
 */
package org.cocos2dx.cpp;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, run under Robolectric: mvn -q test -Dtest=AdBridgeExample. The log, with the
 * native calls under the tag AdBridgeJni, prints to stdout. Not part of the normal test run.
 */
public class AdBridgeExample extends AdBridgeTestBase {

    @Test
    public void playTheAds() {
        ShadowLog.stream = System.out;

        AdBridge.initPlatform("ca-app-pub-example~app", AdBridge.PlatformTypes.PT_ADMOB);
        AdBridge.initAd("inter", "ca-app-pub-example/inter", AdBridge.AdTypes.AT_INTERSTITIAL_ADMOB);
        AdBridge.initAd("video", "ca-app-pub-example/video", AdBridge.AdTypes.AT_VIDEO_ADMOB);
        AdBridge.initAd("banner", "ca-app-pub-example/banner", AdBridge.AdTypes.AT_BANNER_ADMOB);
        AdBridge.preload("inter");
        AdBridge.preload("video");
        AdBridge.preload("banner");
        // idle() lets the stub SDK's posted load answers arrive, so the shows below find their ads
        // ready.
        idle();

        AdBridge.show("inter");
        idle();
        AdBridge.show("video");
        idle();
        AdBridge.showBanner("banner");
        AdBridge.hideBanner("banner");

        // Each controller step calls the matching AppActivity method, so AdBridge sees pause,
        // resume, pause, stop and destroy.
        controller.pause().resume().pause().stop().destroy();
    }
}
