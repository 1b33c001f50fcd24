/*
 * initData must post a ten-field multipart form to the local MockWebServer and append the answer's
 * body to the given list. A request to a stopped server must leave the list unchanged and log the
 * failure. The request runs on its own thread and the answer arrives on OkHttp's, so the tests
 * block on takeRequest or poll with waitFor.
 */
package org.cocos2dx.cpp.akinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The promo request against okhttp's MockWebServer on this machine, with AppActivity started and
 * its task reported as the running one.
 */
@RunWith(RobolectricTestRunner.class)
public class InitDataUtilTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The list is synchronized because PromoRequestCallback adds to it from OkHttp's thread while
     * the test thread polls it.
     */
    private final List<String> answers = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startApp() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The manifest's package: Robolectric gives the app its own without a resource APK.
        task.topActivity = new ComponentName("org.cocos2dx.cpp", AppActivity.class.getName());
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // PromoRequest reads the top task's package, and this makes getRunningTasks return the one
        // task built above.
        shadowOf(am).setTasks(Collections.singletonList(task));
        server.start();
        // PromoRequest reads this field when its thread runs, so it must be set before initData.
        InitDataUtil.mAdRequestUrl = server.url("/index.php/adRequest").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void postsTheTenFieldsAndAddsTheAnswerToTheList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"ads\":[]}"));

        InitDataUtil.initData("7", "1080x1920", "US", "en", "gid", "uid", "30", "4", answers);

        // takeRequest waits up to 10 seconds and returns null on timeout, which then fails at the
        // next line.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/index.php/adRequest", request.getPath());
        Map<String, String> fields = new LinkedHashMap<String, String>();
        // Each part reads name="x", any further header lines, a blank line, then the value. Group
        // 1 is the name and group 2 the one-line value, for example ad_palace_id and 7.
        // LinkedHashMap keeps the sent order, so the toString check also checks order.
        Matcher part = Pattern.compile("name=\"(\\w+)\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)\r\n")
                .matcher(request.getBody().readUtf8());
        while (part.find()) {
            fields.put(part.group(1), part.group(2));
        }
        assertEquals("{ad_palace_id=7, screen_size=1080x1920, country=US, lang=en, google_id=gid, user_id=uid,"
                + " life_time=30, level=4, pkg_name=org.cocos2dx.cpp, genre=2}", fields.toString());
        // The body is added on OkHttp's thread after the server has the request, so the list is
        // polled rather than read at once.
        waitFor(() -> !answers.isEmpty());
        assertEquals(Collections.singletonList("{\"ads\":[]}"), answers);
    }

    @Test
    public void aFailedRequestLeavesTheListAsItWas() throws Exception {
        // With the server stopped the connection fails and OkHttp calls onFailure. The logged
        // throwable is the only sign that the failure arrived.
        server.shutdown();
        answers.add("earlier");

        InitDataUtil.initData("7", "1080x1920", "US", "en", "gid", "uid", "30", "4", answers);

        waitFor(() -> ShadowLog.getLogsForTag("adtrace").stream().anyMatch(item -> item.throwable != null));
        assertEquals(Collections.singletonList("earlier"), answers);
    }

    /**
     * waitFor polls every 20 ms and fails with "timed out" after 10 seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }
}
