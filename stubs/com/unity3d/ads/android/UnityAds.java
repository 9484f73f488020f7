// Stand-in for the Unity Ads network: init has an ad ready, and show plays it through the listener
// to its end, unskipped.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds
{
	private static IUnityAdsListener listener;
	private static String zone;

	public static void init(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		listener.onFetchCompleted();
	}

	public static boolean canShow() {
		return listener != null;
	}

	public static void setZone(String zoneId) {
		if (listener == null) {
			throw new IllegalStateException("Unity Ads is not initialized");
		}
		zone = zoneId;
	}

	/**
	 * Everything runs at once; real ads play asynchronously.
	 */
	public static boolean show() {
		if (!canShow()) {
			return false;
		}
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted(zone, false);
		listener.onHide();
		return true;
	}
}
