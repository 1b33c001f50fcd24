/*
 * run() builds the promo form on a thread it starts. That thread reads the top running task's
 * package through AppActivity.me, which must already be set. It adds that package and a fixed
 * genre to the eight caller fields and posts the form to InitDataUtil.mAdRequestUrl with the
 * shared OkHttpManager client. The URL is read when the thread runs, so a change made after
 * construction still applies. The answer goes to PromoRequestCallback with the same list.
 */
package org.cocos2dx.cpp.akinter;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.utils.OkHttpManager;

/**
 * Holds the fields for one promo request. run() starts its own thread, so the network call and the
 * task query stay off whichever thread runs it.
 */
final class PromoRequest
implements Runnable {

    /**
     * These are the eight caller values, sent in the order they are declared. PromoRequestCallback
     * reads adPalaceId to label a failure.
     */
    final String adPalaceId;
    final String screenSize;
    final String country;
    final String lang;
    final String googleId;
    final String userId;
    final String lifeTime;
    final String level;
    /**
     * Not sent in the form. It is handed unchanged to the response callback PromoRequestCallback.
     */
    final List arrayList;

    /**
     * The arguments are stored as given; nothing is checked until run()'s thread adds them to the
     * form.
     */
    PromoRequest(String adPalaceId, String screenSize, String country, String lang, String googleId, String userId, String lifeTime, String level, List arrayList) {
        this.adPalaceId = adPalaceId;
        this.screenSize = screenSize;
        this.country = country;
        this.lang = lang;
        this.googleId = googleId;
        this.userId = userId;
        this.lifeTime = lifeTime;
        this.level = level;
        this.arrayList = arrayList;
    }

    @Override
    public void run() {

        // Each run() call starts a fresh thread and so posts its own request; calling run() twice
        // sends two.
        new Thread(() -> {
            // getRunningTasks(1) returns at most one task. The package of its top activity is sent
            // as pkg_name.
            ActivityManager am = (ActivityManager) AppActivity.me.getSystemService(Context.ACTIVITY_SERVICE);
            //get the top Activity
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
            //get the package name
            String packageName = cn.getPackageName();
            // addFormDataPart needs a non-null value, so every field must be set before this runs.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("ad_palace_id", adPalaceId);
            builder.addFormDataPart("screen_size", screenSize);
            builder.addFormDataPart("country", country);
            builder.addFormDataPart("lang", lang);
            builder.addFormDataPart("google_id", googleId);
            builder.addFormDataPart("user_id", userId);
            builder.addFormDataPart("life_time", lifeTime);
            builder.addFormDataPart("level", level);
            // pkg_name is the package owning the top activity of the first reported task; it is
            // not read from AppActivity.me's own package name.
            builder.addFormDataPart("pkg_name", packageName);
            // genre is always "2" for this request.
            builder.addFormDataPart("genre", "2");

            RequestBody params = builder.build();

            //创建Request
            Request request = new Request.Builder()
                    .url(InitDataUtil.mAdRequestUrl)
                    .post(params)
                    .build();
            // This line is logged under the tag adtrace, the same tag PromoRequestCallback uses,
            // so one filter shows the request, the answer and the failure.
            Log.i("adtrace","内推测试-uptoserver 请求素材上报url = https://promo-server.example/index.php/adRequest" + "ad_palace_id: " + adPalaceId +" screen_size: "+ screenSize+
                    " country: " + country + " lang: " + lang + " google_id: " +googleId+ " life_time: " +
                     lifeTime + " ad_palace_id: " + adPalaceId +  " level: " + level);
            // enqueue returns at once, and PromoRequestCallback handles the response on OkHttp's
            // dispatcher thread.
            Call call = OkHttpManager.getInstance().newCall(request);
            // Here this is the PromoRequest, since a lambda does not rebind this, so the callback
            // can read the request's fields.
            call.enqueue(new PromoRequestCallback(this, arrayList));

        }).start();
    }
}
