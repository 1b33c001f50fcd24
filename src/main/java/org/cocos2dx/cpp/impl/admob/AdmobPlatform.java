/*
 * Sets up the AdMob SDK and owns the one rewarded-video player that every video placement shares.
 * loadVideoAd gets the player on its first call and installs a single listener. That listener
 * routes each event to the AdBase in mAdInstances whose key equals mCurrentVideoId, which the
 * placement sets before loading or showing. mVideoRewarded is set on a reward or on completion,
 * and on close it decides between a reward report and a plain close. pause, resume and destroy
 * reach the player only once it exists.
 */
package org.cocos2dx.cpp.impl.admob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.cpp.AdBridge;
import org.cocos2dx.cpp.impl.AdBase;
import org.cocos2dx.cpp.impl.AdPlatformBase;
import org.cocos2dx.cpp.utils.FireBaseLoggerUtils;

public class AdmobPlatform extends AdPlatformBase
{
	/**
	 * Routing key for every listener callback; events whose key is not in mAdInstances are
	 * dropped.
	 */
	private String mCurrentVideoId = "";
	private RewardedVideoAd mVideoAd = null;
	/**
	 * Stays false until onRewarded or onRewardedVideoCompleted; it is read and cleared on close.
	 */
	private boolean mVideoRewarded = false;


	@Override
	public void init(Activity activity, int platformType, String appId) {
		super.init(activity, platformType, appId);
		MobileAds.initialize(activity, appId);
	}
	
	public void setCurrentVideoId(String id)
	{
		mCurrentVideoId = id;
	}

	public void onResume()
	{
		super.onResume();
		if (mVideoAd != null)
		{
			mVideoAd.resume(mActivity);
		}
	}

	public void onPause()
	{
		super.onPause();
		if (mVideoAd != null)
		{
			mVideoAd.pause(mActivity);
		}
	}

	public void onDestroy()
	{
		super.onDestroy();
		if (mVideoAd != null)
		{
			mVideoAd.destroy(mActivity);
		}
	}
	
	/**
	 * All video instances share one rewarded player. Once it is shown or fails, every
	 * AT_VIDEO_ADMOB instance is moved from loaded to failed.
	 */
	public final void invalidateVideoAd()
	{
			// For example, if two AT_VIDEO_ADMOB placements are both loaded, one show or failure
			// sets both to failed, because the player holds only one ad.
			for (String key : mAdInstances.keySet())
			{
				AdBase admobVideoAd = mAdInstances.get(key);
				if (admobVideoAd.adType() != AdBridge.AdTypes.AT_VIDEO_ADMOB)
					continue;
				admobVideoAd.changeLoaded2Failed();
			}
	}

	public final void loadVideoAd()
	{
		// The listener is installed only on the first call, so the routing above depends only on
		// mCurrentVideoId.
		if (mVideoAd == null)
		{
			mVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
			mVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
				@Override
				public void onRewardedVideoAdLoaded() {
					if (mAdInstances.containsKey(mCurrentVideoId))
					{
						FireBaseLoggerUtils.loggerStringEvent("Video_Success", "", "");
						Log.i("versperchen",  "admob激励视频加载成功,id = " + mCurrentVideoId);
						AdBase ad = mAdInstances.get(mCurrentVideoId);
						ad.onLoaded();
					}
				}

				@Override
				public void onRewardedVideoAdOpened() {
				}

				@Override
				public void onRewardedVideoStarted() {
					if (mAdInstances.containsKey(mCurrentVideoId))
					{
						AdBase ad = mAdInstances.get(mCurrentVideoId);
						ad.onPauseGameByAd();
					}
				}

				@Override
				public void onRewardedVideoAdClosed() {
					if (mAdInstances.containsKey(mCurrentVideoId))
					{
						AdBase ad = mAdInstances.get(mCurrentVideoId);
						// For example, after a completed video mVideoRewarded is true, so the
						// placement gets onVideoAdRewardGot instead of onAdClosed.
						if (mVideoRewarded)
						{
							ad.onVideoAdRewardGot();
						}
						else
						{
							ad.onAdClosed();
						}
					}
					// Cleared even when the key is missing, so the next show starts out
					// unrewarded.
					mVideoRewarded = false;
				}

				@Override
				public void onRewarded(RewardItem rewardItem) {
					mVideoRewarded = true;
				}

				@Override
				public void onRewardedVideoAdLeftApplication() {
					if (mAdInstances.containsKey(mCurrentVideoId))
					{
						AdBase ad = mAdInstances.get(mCurrentVideoId);
						ad.onAdClicked();
						FireBaseLoggerUtils.loggerStringEvent("Video_Click", "", "");
						ad.onPauseGameByAd();
					}
				}

				@Override
				public void onRewardedVideoAdFailedToLoad(int i) {
					// Placements are invalidated only if the player holds no loaded ad; an ad kept
					// from an earlier load leaves them loaded.
					if (!mVideoAd.isLoaded())
					{
						AdmobPlatform.this.invalidateVideoAd();
					}
					if (mAdInstances.containsKey(mCurrentVideoId))
					{
						FireBaseLoggerUtils.loggerStringEvent("Video_Failed", "", "");
						AdBase ad = mAdInstances.get(mCurrentVideoId);
						String codeStr = "[";
						// Builds the failure text: ERROR_CODE_NO_FILL gives "[No Fill]", and any
						// other code, for example 1, gives "[1]".
						if (AdRequest.ERROR_CODE_NO_FILL == i)
							codeStr += "No Fill";
						else
							codeStr += String.valueOf(i);
						codeStr += "]";
						ad.onLoadFailed(codeStr);
					}
				}

				@Override
				public void onRewardedVideoCompleted() {
					mVideoRewarded = true;
				}
			});
		}
	}

}
