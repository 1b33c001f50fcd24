/*
 * OkHttp calls exactly one of these methods per enqueued call, on its own thread, and only
 * onResponse touches the list.
 */
package org.cocos2dx.cpp.akinter;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of one promo request. The response body's text is added to the list that the request was
 * given; a failure is only logged.
 */
final class PromoRequestCallback
implements Callback {

    final PromoRequest request;
    final List arrayList;

    PromoRequestCallback(PromoRequest request, List arrayList) {
        this.request = request;
        this.arrayList = arrayList;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("adtrace", "promo request failed, ad_palace_id: " + request.adPalaceId, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() reads the whole body into memory. The body is added whatever the HTTP status
        // is, since OkHttp reports any received answer through onResponse.
        String body = response.body().string();
        Log.i("adtrace", "promo response: " + body);
        arrayList.add(body);
    }
}
