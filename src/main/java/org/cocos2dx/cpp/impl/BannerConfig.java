/*
 * Fixed banner settings: the standard AdMob banner size, a zero bottom margin and a scale of one.
 */
package org.cocos2dx.cpp.impl;

import com.google.android.gms.ads.AdSize;

public class BannerConfig {

    public static AdSize getAdmobAdSize() {
        return AdSize.BANNER;
    }
    public static int getBannerBottomMargin(){
        return 0;
    }
    public static float getBannerScale(){
        return 1f;
    }
}
