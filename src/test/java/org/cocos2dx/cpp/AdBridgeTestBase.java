/*
 * Every test starts with both AdBridge registries cleared, because they are static and would
 * otherwise carry entries over from the previous test. It also gets a fresh AppActivity that
 * setup() has created, started and resumed. The helpers read the native-call log, drain the main
 * looper and search a view tree for the banner's AdView.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AppActivity with AdBridge's registries empty; the native calls are read from what the
 * native stand-in logs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdBridgeTestBase {
    protected ActivityController<AppActivity> controller;

    @Before
    public void startApp() {
        AdBridge.mAdInstances.clear();
        AdBridge.mAdPlatforms.clear();
        // The activity is built after the clearing, so its AdBridge.onStart sees empty registries.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
    }

    protected static List<String> nativeCalls() {
        List<String> calls = new ArrayList<String>();
        // Messages come back in log order, and the tests compare them as exact sequences.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdBridgeJni")) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** Lets the ad SDK's answers, posted to the main looper, arrive. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The search is depth-first, children in index order. It returns the first AdView found, or
     * null when there is none.
     */
    protected static AdView findAdView(View view) {
        if (view instanceof AdView) {
            return (AdView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AdView found = findAdView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
