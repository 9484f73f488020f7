/*
 * Runs the game's Android activity. It loads the native game library, builds the Cocos2d-x GL
 * view, keeps the screen in sensor landscape with immersive system bars, and passes lifecycle,
 * back-press and activity-result events to SDKBox. The static helpers (sharing, Parse upload and
 * download, Unity Ads) use the static instance set in onCreate, so they must not run before it.
 * Parse upload and download both make sure there is a Parse user, logging in through Facebook if
 * none is current, then link the Facebook token, then write or read the user's "info" field.
 * Results reach native code through runnables queued on the GL surface view's thread.
 */
package com.welvatix.jumpingflower;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.facebook.AccessToken;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.sdkbox.plugin.SDKBox;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;
import com.wetale.lib.WetaleHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import sonar.systems.framework.SonarFrameworkActivity;

public class projectP extends SonarFrameworkActivity implements IUnityAdsListener
{
	static {
		// Runs once when the class loads, so the native methods declared below can be bound before
		// any of them is called.
		System.loadLibrary("game_logic");
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// The arguments are red, green, blue, alpha, depth and stencil sizes: 16-bit RGB 5-6-5
		// colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	/**
	 * Kept as fields so that onWindowFocusChanged can re-apply exactly the flags computed in
	 * onCreate.
	 */
	private View decorView;
	private int uiOption;
	/**
	 * Null until onCreate runs; share, shareImg and the Parse login paths dereference it.
	 */
	public static projectP instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        WetaleHelper.init(this, null);
		SDKBox.init(this);

		// Registers this activity as the listener, so the IUnityAdsListener callbacks at the end
		// of the class receive ad events.
		UnityAds.init(this, "YOUR_UNITY_ADS_GAME_ID", this);

		instance = this;
		//for landscape lock.
		 this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		// Set the IMMERSIVE flag.
		// Set the content to appear under the system bars so that the content
		// doesn't resize when the system bars hide and show.

		decorView = this.getWindow().getDecorView();
		// Starts from the view's current flags and ORs more in, so flags that are already set stay
		// set.
		uiOption = decorView.getSystemUiVisibility();

		// Each block adds only flags that exist from that SDK level on, so a KitKat device gets
		// all three blocks and a Jelly Bean device only the first two.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			uiOption |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			uiOption |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			uiOption |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			uiOption |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			uiOption |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			uiOption |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}

		decorView.setSystemUiVisibility(uiOption);

	}

	@Override
	// re-apply the landscape orientation and immersive flags when focus returns
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// Any flag added to uiOption in onCreate is also restored here whenever focus returns.
		if (hasFocus) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			decorView.setSystemUiVisibility(uiOption);
		} else {
			// clear the flag here..
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// SDKBox lifecycle callbacks. DO NOT REMOVE!!
		SDKBox.onResume();
	}
	
	@Override
	public void onPause()
	{
	    super.onPause();
		// SDKBox lifecycle callbacks. DO NOT REMOVE!!
	    SDKBox.onPause();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// SDKBox lifecycle callbacks. DO NOT REMOVE!!
	    SDKBox.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// SDKBox lifecycle callbacks. DO NOT REMOVE!!
		SDKBox.onStop();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// SDKBox back pressed listener
		if(!SDKBox.onBackPressed())
		{
			// The default back behaviour runs only when SDKBox reports that it did not consume the
			// press.
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data) {
		// SDKBox result listener
		if(!SDKBox.onActivityResult( requestCode, resultCode, data)) {
			// Only results that SDKBox does not claim reach the superclass and ParseFacebookUtils,
			// which completes the Facebook logins started in parseUpload and parseDownload.
			super.onActivityResult( requestCode, resultCode, data);
			ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	
	/**
	 * Sends plain text through the system chooser with an empty title.
	 */
	public static void share(String msg)
	{
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        sendIntent.setType("text/plain");
        instance.startActivity(Intent.createChooser(sendIntent, ""));
	}

	/**
	 * The path is wrapped in a file URI, and the type is always image/jpeg whatever the file
	 * holds.
	 */
	public static void shareImg(String imgpath)
	{
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.fromFile(new File(imgpath)));
		shareIntent.setType("image/jpeg");
		instance.startActivity(Intent.createChooser(shareIntent, ""));
	}

	/**
	 * Both branches run the same link-then-save chain; the logged-out branch first logs in and
	 * reports the object ID. Native code gets nativeParseUploadSuccess only when the link and the
	 * save both succeed, and nativeParseUploadFailed on a login with no user, a link error or a
	 * save error.
	 */
	public static void parseUpload(final String info)
	{
		ParseUser currentUser = ParseUser.getCurrentUser();
		if (currentUser != null) {
			// The token is linked even when a user is already logged in, and the save starts only
			// after the link reports no error.
			ParseFacebookUtils.linkInBackground(currentUser, AccessToken.getCurrentAccessToken(), new SaveCallback() {
				@Override
				public void done(ParseException e) {
					if (e == null) {
						ParseUser user = ParseUser.getCurrentUser();
						// Overwrites any earlier "info" value with the given string.
						user.put("info", info);
						user.saveInBackground(new SaveCallback() {
							@Override
							public void done(ParseException e) {
								if (e == null) {
									// Queued so that the native callback runs on the GL thread
									// rather than on the thread that Parse calls back on.
									Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
										@Override
										public void run() {
											nativeParseUploadSuccess();
										}
									});
								} else {
									Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
										@Override
										public void run() {
											nativeParseUploadFailed();
										}
									});
								}
							}
						});
					} else {
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
							@Override
							public void run() {
								nativeParseUploadFailed();
							}
						});
					}
				}
			});
		} else {
			List<String> permissions = new ArrayList<>();
			permissions.add("public_profile");
			// Asks only for the public_profile read permission and needs instance as the activity
			// that shows the login.
			ParseFacebookUtils.logInWithReadPermissionsInBackground(projectP.instance, permissions, new LogInCallback() {
				@Override
				public void done(ParseUser user, ParseException err) {
					if (user != null) {
						final String objectId = user.getObjectId();
						try {
							// The object ID reaches native code before the link starts; if
							// encoding throws, the ID is never sent but the link still goes ahead.
							final byte [] bytesUTF8 = objectId.getBytes("UTF8");
							Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
								@Override
								public void run() {
									nativeParseObjectID(bytesUTF8);
								}
							});
						} catch (UnsupportedEncodingException e) {}

						ParseFacebookUtils.linkInBackground(user, AccessToken.getCurrentAccessToken(), new SaveCallback() {
							@Override
							public void done(ParseException e) {
								if (e == null) {
									// Reads the current user again rather than using the user
									// passed to the login callback.
									ParseUser user = ParseUser.getCurrentUser();
									user.put("info", info);
									user.saveInBackground(new SaveCallback() {
										@Override
										public void done(ParseException e) {
											if (e == null) {
												Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
													@Override
													public void run() {
														nativeParseUploadSuccess();
													}
												});
											} else {
												Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
													@Override
													public void run() {
														nativeParseUploadFailed();
													}
												});
											}
										}
									});
								} else {
									Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
										@Override
										public void run() {
											nativeParseUploadFailed();
										}
									});
								}
							}
						});
					} else {
						// A null user, such as after a login error, counts as an upload failure.
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
							@Override
							public void run() {
								nativeParseUploadFailed();
							}
						});
					}
				}
			});
		}
	}

	private static native void nativeParseUploadFailed();
	private static native void nativeParseUploadSuccess();

	/**
	 * Follows the same login and link flow as parseUpload but reads "info". Native code gets
	 * nativeParseDownloadSuccess with the UTF-8 bytes, or nativeParseDownloadEmpty when the field
	 * is absent, the link fails or the login gives no user, so errors and a missing value look the
	 * same to the caller.
	 */
	public static void parseDownload()
	{
		ParseUser currentUser = ParseUser.getCurrentUser();
		if (currentUser != null) {
			ParseFacebookUtils.linkInBackground(currentUser, AccessToken.getCurrentAccessToken(), new SaveCallback() {
				@Override
				public void done(ParseException err) {
					if (err == null) {
						ParseUser user = ParseUser.getCurrentUser();
						String info = user.getString("info");
						// A null value means the user has no "info" field, and it is reported as
						// empty rather than as a failure.
						if (info != null) {
							try {
								// If encoding throws here, neither the success nor the empty
								// callback is queued.
								final byte [] bytesUTF8 = info.getBytes("UTF8");
								Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
									@Override
									public void run() {
										nativeParseDownloadSuccess(bytesUTF8);
									}
								});
							} catch (UnsupportedEncodingException e) {}
						} else {
							Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
								@Override
								public void run() {
									nativeParseDownloadEmpty();
								}
							});
						}
					} else {
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
							@Override
							public void run() {
								nativeParseDownloadEmpty();
							}
						});
					}
				}
			});
		} else {
			List<String> permissions = new ArrayList<>();
			permissions.add("public_profile");
			ParseFacebookUtils.logInWithReadPermissionsInBackground(projectP.instance, permissions, new LogInCallback() {
				@Override
				public void done(ParseUser user, ParseException err) {
					if (user != null) {
						final String objectId = user.getObjectId();
						try {
							final byte [] bytesUTF8 = objectId.getBytes("UTF8");
							Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
								@Override
								public void run() {
									nativeParseObjectID(bytesUTF8);
								}
							});
						} catch (UnsupportedEncodingException e) {}

						ParseFacebookUtils.linkInBackground(user, AccessToken.getCurrentAccessToken(), new SaveCallback() {
							@Override
							public void done(ParseException err) {
								if (err == null) {
									ParseUser user = ParseUser.getCurrentUser();
									String info = user.getString("info");
									if (info != null) {
										try {
											final byte [] bytesUTF8 = info.getBytes("UTF8");
											Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
												@Override
												public void run() {
													nativeParseDownloadSuccess(bytesUTF8);
												}
											});
										} catch (UnsupportedEncodingException e) {}
									} else {
										Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
											@Override
											public void run() {
												nativeParseDownloadEmpty();
											}
										});
									}
								} else {
									Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
										@Override
										public void run() {
											nativeParseDownloadEmpty();
										}
									});
								}
							}
						});
					} else {
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
							@Override
							public void run() {
								nativeParseDownloadEmpty();
							}
						});
					}
				}
			});
		}
	}

	/**
	 * Implemented in the game_logic library; each receives UTF-8 bytes rather than a Java string.
	 */
	private static native void nativeParseDownloadSuccess(byte[] data);
	private static native void nativeParseDownloadEmpty();
	private static native void nativeParseObjectID(byte[] data);


	/**
	 * The argument tells native code whether the viewer skipped the video.
	 */
	private static native void nativeUnityAdsVideoComplete(boolean skipped);

	/**
	 * Left empty: of the listener callbacks, only onVideoCompleted passes anything on to native
	 * code.
	 */
	@Override
	public void onFetchCompleted() {
	}
	@Override
	public void onFetchFailed() {
	}
	@Override
	public void onShow() {
	}
	@Override
	public void onHide() {
	}
	@Override
	public void onVideoStarted() {
	}
	@Override
	public void onVideoCompleted(String zoneId, final boolean skip) {
		// The zone id is not passed on.
		// Queued onto the GL thread, like the Parse results, so native code gets the result on its
		// own thread.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			@Override
			public void run() {
				nativeUnityAdsVideoComplete(skip);
			}
		});
	}

	/**
	 * Returns UnityAds.canShow() unchanged, so native code can check availability before calling
	 * unityAdsShow.
	 */
	public static boolean unityAdsCanShow() {
		return UnityAds.canShow();
	}
	public static void unityAdsShow() {
		UnityAds.show();
	}
	/**
	 * An IllegalStateException from setZone is caught and dropped, so the caller is not told that
	 * the zone change failed.
	 */
	public static void unityAdsSetZone(String zoneName) {
		try {
			UnityAds.setZone(zoneName);
		} catch (IllegalStateException e) {
		}
	}
}
