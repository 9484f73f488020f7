// Stand-in for the Unity Ads listener interface: the callbacks that the ad network makes.
package com.unity3d.ads.android;

public interface IUnityAdsListener
{
	void onFetchCompleted();
	void onFetchFailed();
	void onShow();
	void onHide();
	void onVideoStarted();
	void onVideoCompleted(String zoneId, boolean skipped);
}
