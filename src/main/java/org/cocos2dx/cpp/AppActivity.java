/*
 * AppActivity publishes itself through the static me field and forwards each lifecycle step to
 * AdBridge. Start, stop, pause and resume reach AdBridge after the framework's own step. Destroy
 * reaches AdBridge first.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity. AdBridge reaches it through me, and every lifecycle step is handed on to
 * AdBridge, which passes it to the platforms and ad instances.
 */
public class AppActivity extends Activity {
    public static AppActivity me;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // me is set here because onStart, and with it the first AdBridge call, always follows
        // onCreate. PromoRequest and FireBaseLoggerUtils also take their Context from it, and it
        // is null until the first onCreate.
        me = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdBridge.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdBridge.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdBridge.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdBridge.onResume();
    }

    @Override
    protected void onDestroy() {
        // This step runs before super.onDestroy(), the reverse of the other steps, so AdBridge
        // acts before the activity's own teardown.
        AdBridge.onDestroy();
        super.onDestroy();
    }
}
