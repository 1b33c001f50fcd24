/*
 * Shows one AdMob banner pinned to the bottom of the activity. init builds a full-screen container
 * with bottom gravity, puts a black, margin-lifted row inside it that holds the AdView, and adds
 * the container on top of the activity content. It then wires the ad events to the AdBase
 * callbacks and analytics, and leaves the banner hidden. loadAd sends a request, while showBanner
 * and hideBanner only toggle the outer container's visibility. init must run before loadAd,
 * showBanner or hideBanner, because those use mAdView and mLayout without null checks.
 */
package org.cocos2dx.cpp.impl.admob;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.cocos2dx.cpp.AdBridge;
import org.cocos2dx.cpp.AdBridgeJni;
import org.cocos2dx.cpp.impl.AdBase;
import org.cocos2dx.cpp.impl.BannerConfig;
import org.cocos2dx.cpp.utils.FireBaseLoggerUtils;

public class AdmobBannerAd extends AdBase
{
	/**
	 * Created in init; only the lifecycle methods guard against it still being null.
	 */
	private AdView mAdView;
	private LinearLayout  mLayout ;//盛放adview的layout

	@Override
	public void init(Activity activity, String instanceKey, String adId, int adType) {
		super.init(activity, instanceKey, adId, adType);
		mLayout = new LinearLayout(mActivity);
		mLayout.setGravity(Gravity.BOTTOM);//所有的banner都放到layout中

		LinearLayout linearLayout = new LinearLayout(mActivity);//单独的放banner用的
		linearLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams linearLayoutLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The bottom margin lifts the banner row above the screen edge by the configured amount.
		linearLayoutLP.setMargins(0, 0, 0, BannerConfig.getBannerBottomMargin());
		linearLayout.setLayoutParams(linearLayoutLP);
		linearLayout.setBackgroundColor(0xFF000000);
		mLayout.addView(linearLayout);

		ViewGroup.LayoutParams p_v=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The container fills the whole content area, so its bottom gravity pushes the banner row
		// to the bottom of the screen, over the existing game view.
		mActivity.addContentView(mLayout,p_v);

		mAdView = new AdView(mActivity);
		mAdView.setAdUnitId(mAdId);
		mAdView.setAdSize(BannerConfig.getAdmobAdSize());
		
		// Scaling is applied when drawing, around the view's pivot, so the row is still laid out
		// for the unscaled ad size.
		mAdView.setScaleX(BannerConfig.getBannerScale());
		mAdView.setScaleY(BannerConfig.getBannerScale());
		// 设置广告事件监听器
		mAdView.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				AdmobBannerAd.this.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				AdmobBannerAd.this.onLoadFailed(String.valueOf(i));
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);
				Log.i("versperchen", "admobbanner加载失败,id = " + mAdId);
				FireBaseLoggerUtils.loggerStringEvent("Banner_Failed", "", "");
				AdmobBannerAd.this.onLoadFailed(loadAdError.toString());
			}

			@Override
			public void onAdLeftApplication() {
				// Leaving the app counts as a click: it is reported to AdBase, to analytics and to
				// the native side, and then the game is paused.
				super.onAdLeftApplication();
				AdmobBannerAd.this.onAdClicked();
				FireBaseLoggerUtils.loggerStringEvent("Banner_Click", "", "");
				AdBridgeJni.nativeBannerClick();
				AdmobBannerAd.this.onPauseGameByAd();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.i("versperchen", "admobbanner加载成功,id = " + mAdId);
				FireBaseLoggerUtils.loggerStringEvent("Banner_Success", "", "");
				AdmobBannerAd.this.onLoaded();
			}
		});

		linearLayout.addView(mAdView);
		
		// The banner starts GONE, so a loaded ad stays invisible until showBanner is called.
		this.hideBanner();

	}

	@Override
	public void loadAd() {
		AdRequest.Builder builder = new AdRequest.Builder();
		//设置测试用id
		String[] testDevices = AdBridge.getTestDevices();
		for (int i = 0 ; i<testDevices.length ;i++)
		{
			builder.addTestDevice(testDevices[i]);
		}
		
		// The loading state is marked before the request starts, so onLoaded or onLoadFailed from
		// the listener comes after it.
		onStartLoading();
		Log.i("versperchen", "调用了admobbanner广告的load,id = " + mAdId);
		mAdView.loadAd(builder.build());
	}
	
	@Override
	public void showBanner()
	{
		super.showBanner();
		Log.i("versperchen", "调用了admobbanner广告的show,id = " + mAdId);
		// Visibility is set on the outer container, so the black row and the AdView appear and
		// disappear together.
		mLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void hideBanner()
	{
		super.hideBanner();
		Log.i("versperchen", "调用了admobbanner广告的隐藏,id = " + mAdId);
		mLayout.setVisibility(View.GONE);
	}


	@Override
	public void onResume() {
		super.onResume();
		if (mAdView == null ) return;
		mAdView.resume();
	}

	@Override
	public void onPause() {
		if (mAdView != null )
		{
			mAdView.pause();
		}

		super.onPause();
	}
	@Override
	public void onDestroy() {

		if (mAdView != null )
		{
			// The AdView is removed from its row before destroy; the outer container stays
			// attached to the activity content.
			ViewParent p = mAdView.getParent();
			if (p != null)
			{
				ViewGroup g = (ViewGroup) p;
				g.removeView(mAdView);
			}
			mAdView.destroy();
		}
		super.onDestroy();
	}
	
}
