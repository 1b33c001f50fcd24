/*
 * Each AdMob ad type is run through AdBridge against the stub SDK, whose answers are posted to the
 * main looper, so each idle() is where they land. The exact native calls are then checked. The
 * cases are the interstitial's load, show and close order, showAlpha's shorter sequence, preload
 * ignored while an ad is busy, and show with nothing loaded. Empty ad unit ids, the shared
 * rewarded video, and a banner's visibility and click are also covered.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.AdBridge.AdTypes.AT_BANNER_ADMOB;
import static org.cocos2dx.cpp.AdBridge.AdTypes.AT_INTERSTITIAL_ADMOB;
import static org.cocos2dx.cpp.AdBridge.AdTypes.AT_VIDEO_ADMOB;
import static org.cocos2dx.cpp.AdBridge.PlatformTypes.PT_ADMOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class AdmobAdsTest extends AdBridgeTestBase {

    @Test
    public void interstitialLoadsShowsAndCloses() {
        AdBridge.initPlatform("app", PT_ADMOB);
        AdBridge.initAd("inter", "inter-unit", AT_INTERSTITIAL_ADMOB);

        AdBridge.preload("inter");
        // isReady is still false right after preload, because the stub answers only once the
        // looper runs.
        assertFalse(AdBridge.isReady("inter"));
        idle();
        assertTrue(AdBridge.isReady("inter"));
        AdBridge.show("inter");
        idle();

        // nativeshowInterSuccess sits between nativeOnAdShow and the pause and comes only from
        // show(), as the showAlpha test shows; the close follows the stub's opened-then-closed
        // pair.
        assertEquals(Arrays.asList(
                "nativeOnAdStartLoading(inter)",
                "nativeOnAdLoaded(inter)",
                "nativeOnAdShow(inter, inter-unit)",
                "nativeshowInterSuccess()",
                "nativeOnPauseGameByAd(inter, inter-unit)",
                "nativeOnAdClosed(inter, inter-unit)"), nativeCalls());
    }

    @Test
    public void showAlphaShowsWithoutTheExtraNativeCalls() {
        AdBridge.initPlatform("app", PT_ADMOB);
        AdBridge.initAd("inter", "inter-unit", AT_INTERSTITIAL_ADMOB);
        AdBridge.preload("inter");
        idle();

        AdBridge.showAlpha("inter", 0.5f);
        idle();

        assertEquals(Arrays.asList(
                "nativeOnAdStartLoading(inter)",
                "nativeOnAdLoaded(inter)",
                "nativeOnAdShow(inter, inter-unit)",
                "nativeOnPauseGameByAd(inter, inter-unit)",
                "nativeOnAdClosed(inter, inter-unit)"), nativeCalls());
    }

    @Test
    public void aSecondPreloadWhileLoadingLoadedOrShowingSendsNoRequest() {
        AdBridge.initPlatform("app", PT_ADMOB);
        AdBridge.initAd("inter", "inter-unit", AT_INTERSTITIAL_ADMOB);

        AdBridge.preload("inter");
        // The second preload comes before the first answer, the third after loading and the fourth
        // while showing; none adds a start-loading call.
        AdBridge.preload("inter");
        idle();
        AdBridge.preload("inter");
        idle();
        AdBridge.show("inter");
        AdBridge.preload("inter");
        idle();

        assertEquals(1, Collections.frequency(nativeCalls(), "nativeOnAdStartLoading(inter)"));
        assertEquals(1, Collections.frequency(nativeCalls(), "nativeOnAdLoaded(inter)"));
    }

    @Test
    public void showWithNothingLoadedReportsClosed() {
        AdBridge.initPlatform("app", PT_ADMOB);
        AdBridge.initAd("inter", "inter-unit", AT_INTERSTITIAL_ADMOB);
        AdBridge.initAd("video", "video-unit", AT_VIDEO_ADMOB);

        // Neither ad was preloaded, so each show reports closed. Only one nativeShowak appears,
        // ahead of both closes.
        AdBridge.show("inter");
        AdBridge.show("video");
        idle();

        assertEquals(Arrays.asList(
                "nativeShowak()",
                "nativeOnAdClosed(inter, inter-unit)",
                "nativeOnAdClosed(video, video-unit)"), nativeCalls());
    }

    @Test
    public void anEmptyAdUnitIdReportsTheLoadFailures() {
        AdBridge.initPlatform("app", PT_ADMOB);
        // The platform links ads by ad unit id, the first one kept: the video comes first.
        AdBridge.initAd("video", "", AT_VIDEO_ADMOB);
        AdBridge.initAd("inter", "", AT_INTERSTITIAL_ADMOB);

        AdBridge.preload("inter");
        AdBridge.preload("video");
        idle();

        assertFalse(AdBridge.isReady("inter"));
        assertFalse(AdBridge.isReady("video"));
        // Only the prefix of the inter's failure is checked, while the video's report is matched
        // whole. Both come from the stub answering an empty id with ERROR_CODE_NO_FILL.
        assertTrue(nativeCalls().stream().anyMatch(call -> call.startsWith("nativeOnAdLoadFailed(inter, ")));
        assertTrue(nativeCalls().contains("nativeOnAdLoadFailed(video, [No Fill])"));
    }

    @Test
    public void rewardedVideoPaysTheRewardAndFailsEveryVideoPlacement() {
        AdBridge.initPlatform("app", PT_ADMOB);
        AdBridge.initAd("video-1", "video-unit-1", AT_VIDEO_ADMOB);
        AdBridge.initAd("video-2", "video-unit-2", AT_VIDEO_ADMOB);
        AdBridge.preload("video-1");
        idle();
        // Each preload gets its own idle(), so video-2 loads only after video-1 has answered on
        // the one shared rewarded player.
        AdBridge.preload("video-2");
        idle();
        assertTrue(AdBridge.isReady("video-1"));
        assertTrue(AdBridge.isReady("video-2"));

        AdBridge.show("video-1");
        idle();

        // Showing video-1 uses up the shared player, so video-2 is no longer ready and both get
        // nativeOnChangeLoaded2Failed.
        assertFalse(AdBridge.isReady("video-2"));
        // subList(4, ...) skips the two start-loading and two loaded calls from the preloads.
        assertEquals(Arrays.asList(
                "nativeOnAdShow(video-1, video-unit-1)",
                "nativeOnChangeLoaded2Failed(video-1, video-unit-1)",
                "nativeOnChangeLoaded2Failed(video-2, video-unit-2)",
                "nativeOnPauseGameByAd(video-1, video-unit-1)",
                "nativeOnVideoAdRewardGot(video-1, video-unit-1)"),
                nativeCalls().subList(4, nativeCalls().size()));
    }

    @Test
    public void aVideoMadeBeforeItsPlatformDoesNothing() {
        // The video is created before any AdMob platform exists. Even after the platform comes,
        // preload and show give no load and no native call.
        AdBridge.initAd("video", "video-unit", AT_VIDEO_ADMOB);
        AdBridge.initPlatform("app", PT_ADMOB);

        AdBridge.preload("video");
        AdBridge.show("video");
        idle();

        assertFalse(AdBridge.isReady("video"));
        assertEquals(Collections.emptyList(), nativeCalls());
    }

    @Test
    public void bannerStartsHiddenLoadsShowsHidesAndReportsAClick() {
        AdBridge.initPlatform("app", PT_ADMOB);
        AdBridge.initAd("banner", "banner-unit", AT_BANNER_ADMOB);
        // AdBridge toggles the layout two levels above the AdView, so that layout's visibility is
        // checked, not the AdView's.
        AdView adView = findAdView(controller.get().getWindow().getDecorView());
        View layout = (View) adView.getParent().getParent();
        assertEquals(View.GONE, layout.getVisibility());

        AdBridge.preload("banner");
        idle();
        assertTrue(AdBridge.isReady("banner"));
        AdBridge.showBanner("banner");
        assertEquals(View.VISIBLE, layout.getVisibility());
        // performClick reaches the stub's click listener; the three calls after nativeOnAdLoaded
        // all come from this click.
        adView.performClick();
        // hideBanner adds no native call; the list ends with the click's calls.
        AdBridge.hideBanner("banner");
        assertEquals(View.GONE, layout.getVisibility());

        assertEquals(Arrays.asList(
                "nativeOnAdStartLoading(banner)",
                "nativeOnAdLoaded(banner)",
                "nativeOnAdClicked(banner, banner-unit)",
                "nativeBannerClick()",
                "nativeOnPauseGameByAd(banner, banner-unit)"), nativeCalls());
    }
}
