/*
 * The client is created on the first getInstance call; synchronized makes two threads racing on
 * that call still share one client.
 */
package org.cocos2dx.cpp.utils;

import okhttp3.OkHttpClient;

/**
 * One OkHttpClient shared by every request, so they share its connections and threads.
 */
public class OkHttpManager {
    private static OkHttpClient mClient = null;

    public static synchronized OkHttpClient getInstance() {
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        return mClient;
    }
}
