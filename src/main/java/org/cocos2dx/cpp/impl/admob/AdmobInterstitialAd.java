/*
 * Loads and shows an AdMob interstitial. The first loadAd creates the InterstitialAd and its
 * listener, and later calls reuse them. A request is sent only when canLoad() allows it. showAd
 * shows the ad only when isLoaded() is true and then notifies the native side. Otherwise it tells
 * the native side and reports onAdClosed at once. showAlpha follows the same branch without the
 * transition, logs or native calls.
 */
package org.cocos2dx.cpp.impl.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import org.cocos2dx.cpp.AdBridge;
import org.cocos2dx.cpp.AdBridgeJni;
import org.cocos2dx.cpp.impl.AdBase;
import org.cocos2dx.cpp.utils.FireBaseLoggerUtils;

public class AdmobInterstitialAd extends AdBase
{
	private InterstitialAd  mInterstitialAd = null;

	@Override
	public void loadAd()
	{
		super.loadAd();
		// Created only once, so the listener is attached once and later loads go through the same
		// object.
		if (mInterstitialAd == null)
		{
			mInterstitialAd = new InterstitialAd(mActivity);
			mInterstitialAd.setAdUnitId(mAdId);
			Log.i("versperchen", "admob插屏开始load,id = " + mAdId);
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {

					super.onAdClosed();
					AdmobInterstitialAd.this.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
					AdmobInterstitialAd.this.onLoadFailed(String.valueOf(i));
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					super.onAdFailedToLoad(loadAdError);
					Log.i("versperchen", "调用了admob插屏失败,id = " + mAdId);
					Log.i("versperchen", "失败原因为：" + loadAdError.toString());
					AdmobInterstitialAd.this.onLoadFailed(loadAdError.toString());
					FireBaseLoggerUtils.loggerStringEvent("Inter_Failed", "", "");
				}

				@Override
				public void onAdLeftApplication() {

					super.onAdLeftApplication();
					AdmobInterstitialAd.this.onAdClicked();
					FireBaseLoggerUtils.loggerStringEvent("Inter_Click", "", "");
					AdmobInterstitialAd.this.onPauseGameByAd();
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					AdmobInterstitialAd.this.onPauseGameByAd();
				}

				@Override
				public void onAdLoaded() {

					super.onAdLoaded();
					Log.i("versperchen", "admob插屏加载成功,id = " + mAdId);
					AdmobInterstitialAd.this.onLoaded();
					FireBaseLoggerUtils.loggerStringEvent("Inter_Success", "", "");
				}
			});
		}

		// The ad object is created regardless of canLoad, so showAd can use it even if the first
		// request is refused.
		if (this.canLoad())
		{
			AdRequest.Builder builder = new AdRequest.Builder();
			//设置测试用id
			String[] testDevices = AdBridge.getTestDevices();
			for (int i = 0 ; i<testDevices.length ;i++)
			{
				builder.addTestDevice(testDevices[i]);
			}
			
			onStartLoading();
			mInterstitialAd.loadAd(builder.build());
		}
	}

	@Override
	public void showAd()
	{
		super.showAd();

		Log.i("versperchen", "show Inter!");
		if (this.isLoaded())
		{
			onShowing();

			mInterstitialAd.show();
			Log.i("versperchen", "调用了admob插屏广告的show,id = " + mAdId);
			// Applies a fade animation to the activity transition that show() starts.
			mActivity.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);

			//jni回调
			AdBridgeJni.nativeshowInterSuccess();
			Log.i("versperchen", "打点测试-插屏广告展示成功，计数+1");
		}
		else
		{
			Log.i("versperchen", "内推测试-admob未加载成功");
			// When no ad is loaded, the native side is told through nativeShowak, and onAdClosed
			// is reported so the caller continues as if the ad had closed.
			AdBridgeJni.nativeShowak();
			onAdClosed();
		}
	}
	
	@Override
	public void showAlpha(final float alpha)
	{
			// Like showAd, an ad that is not loaded is reported as closed straight away.
			if (this.isLoaded())
			{
				onShowing();

				mInterstitialAd.show();
			}
			else
			{
				onAdClosed();
			}

	}

}
