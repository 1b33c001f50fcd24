/*
 * initData wraps its nine arguments in one PromoRequest and runs it. mAdRequestUrl is public and
 * static and is read by every PromoRequest, so changing it redirects all later requests.
 */
package org.cocos2dx.cpp.akinter;

import java.util.List;

/**
 * Entry point of the promo request, called by the native side.
 */
public class InitDataUtil {
    /**
     * Where the promo request is posted.
     */
    public static String mAdRequestUrl = "https://promo-server.example/index.php/adRequest";

    /**
     * Posts the fields to the promo server on a thread of its own; the answer's body is added to
     * arrayList.
     */
    public static void initData(String adPalaceId, String screenSize, String country, String lang, String googleId, String userId, String lifeTime, String level, List arrayList) {
        // run() is called directly, not through a new Thread, because PromoRequest.run() starts
        // the thread itself. initData returns without waiting for the request.
        new PromoRequest(adPalaceId, screenSize, country, lang, googleId, userId, lifeTime, level, arrayList).run();
    }
}
