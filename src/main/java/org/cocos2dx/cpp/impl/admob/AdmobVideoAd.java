package org.cocos2dx.cpp.impl.admob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.cpp.AdBridge;
import org.cocos2dx.cpp.impl.AdBase;
import org.cocos2dx.cpp.impl.AdPlatformBase;

/**
 * One rewarded-video placement. Loading and showing go through the shared rewarded instance, and
 * its callbacks are routed by the Admob platform.
 */
public class AdmobVideoAd extends AdBase
{
	private AdmobPlatform mPlatform = null;
	@Override
	public void init(Activity activity, String instanceKey, String adId, int adType)
	{
		super.init(activity, instanceKey, adId, adType);		
		// The PT_ADMOB platform is cast to AdmobPlatform. If it is null, load and show return
		// without doing anything, and no close is reported.
		AdPlatformBase platform = AdBridge.getAdPlatform(AdBridge.PlatformTypes.PT_ADMOB);
		if (platform != null)
		{
			mPlatform = (AdmobPlatform)platform;
		}
	}

	@Override
	public void loadAd() 
	{
		super.loadAd();
		if (mPlatform == null)
			return;
		// This makes sure the shared listener exists before any request.
		mPlatform.loadVideoAd();

		if (this.canLoad())
		{
			// The current id is set before the request, so the load callbacks reach this instance.
			mPlatform.setCurrentVideoId(mAdId);
			onStartLoading();
			AdRequest.Builder builder = new AdRequest.Builder();
			//设置测试用id
			String[] testDevices = AdBridge.getTestDevices();
			for (int i = 0 ; i<testDevices.length ;i++)
			{
				builder.addTestDevice(testDevices[i]);
			}
			
			Log.i("versperchen", "调用了admob激励视频广告的load,id = " + mAdId);
			MobileAds.getRewardedVideoAdInstance(mActivity).loadAd(mAdId, builder.build());
		}



	}

	@Override
	public void showAd() 
	{
		super.showAd();
		if (mPlatform == null)
			return;
		

		
		if (this.isLoaded())
		{
			mPlatform.setCurrentVideoId(mAdId);
			onShowing();
			Log.i("versperchen", "调用了admob激励视频广告的show,id = " + mAdId);
			MobileAds.getRewardedVideoAdInstance(mActivity).show();
			// The shared ad is used up once shown, so every video placement is marked failed.
			mPlatform.invalidateVideoAd();
		}
		else
		{
			onAdClosed();
		}
	}
	
	@Override
	public void onResume() 
	{
		// This acts on the shared rewarded instance, not just this placement.
		MobileAds.getRewardedVideoAdInstance(mActivity).resume(mActivity);
		super.onResume();
	}
	@Override
	public void onPause() 
	{
		MobileAds.getRewardedVideoAdInstance(mActivity).pause(mActivity);
		super.onPause();
	}
	
	@Override
	public void onDestroy() 
	{
		MobileAds.getRewardedVideoAdInstance(mActivity).destroy(mActivity);
		super.onDestroy();
	}
}
