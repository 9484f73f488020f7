/*
 * Builds the game activity under Robolectric and checks what can be seen from outside: the engine
 * view as content, sensor landscape with sticky immersive flags, and the same state restored when
 * focus returns. It also checks that shares are sent through a chooser, that the back key finishes
 * the activity and that a finished rewarded ad reaches the game. gameOutput is also used by the
 * cloud tests.
 */
package com.welvatix.jumpingflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProjectPTest
{
	/**
	 * The six immersive system UI bits; each test masks the visibility with them so other bits set
	 * on the view cannot fail the check.
	 */
	private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	/** What the native game stand-in prints while the job runs. */
	static String gameOutput(Runnable job) {
		// The old stream is kept so that the finally block can put it back even when the job
		// throws, and autoflush pushes each print into the buffer at once.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			job.run();
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	private static Intent sharedIntent(projectP activity) {
		// The share is expected to be wrapped in a chooser, and the intent that actually sends
		// sits in its EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		return shared;
	}

	@Test
	public void startShowsTheGameViewLandscapeAndImmersive() {
		projectP activity = Robolectric.buildActivity(projectP.class).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
		assertEquals(IMMERSIVE_FLAGS, visibility & IMMERSIVE_FLAGS);
	}

	@Test
	public void focusLossClearsFullscreenAndFocusRestoresFlagsAndOrientation() {
		projectP activity = Robolectric.buildActivity(projectP.class).setup().get();
		// The flag is set by hand so that the focus loss has a fullscreen flag to clear.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		activity.onWindowFocusChanged(false);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

		View decorView = activity.getWindow().getDecorView();
		// The immersive bits are cleared and the orientation is turned to portrait, so regaining
		// focus must set both back rather than find them unchanged.
		decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.onWindowFocusChanged(true);
		assertEquals(IMMERSIVE_FLAGS, decorView.getSystemUiVisibility() & IMMERSIVE_FLAGS);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void shareSendsPlainText() {
		projectP activity = Robolectric.buildActivity(projectP.class).setup().get();

		projectP.share("my score");

		Intent shared = sharedIntent(activity);
		assertEquals("text/plain", shared.getType());
		assertEquals("my score", shared.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareImgSendsTheFileAsJpeg() {
		projectP activity = Robolectric.buildActivity(projectP.class).setup().get();
		// The file is never written; only the path coming back as a file Uri is checked.
		String path = new File(activity.getCacheDir(), "shot.jpg").getPath();

		projectP.shareImg(path);

		Intent shared = sharedIntent(activity);
		assertEquals("image/jpeg", shared.getType());
		assertEquals(Uri.fromFile(new File(path)), shared.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void lifecycleRunsAndTheBackKeyFinishes() {
		ActivityController<projectP> controller = Robolectric.buildActivity(projectP.class).setup();
		// The activity is run through a full pause, stop, restart and resume cycle before the back
		// key is pressed.
		controller.pause().stop().restart().start().resume();

		controller.get().onBackPressed();

		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void videoAdEndReachesTheGame() {
		Robolectric.buildActivity(projectP.class).setup();
		// The zone can only be set after setup, because UnityAds.setZone throws until init has
		// stored a listener.
		projectP.unityAdsSetZone("rewarded");
		assertTrue(projectP.unityAdsCanShow());

		// UnityAds.show calls the listener at once, through to onVideoCompleted with skipped
		// false, so the output is complete when gameOutput returns.
		String output = gameOutput(projectP::unityAdsShow);

		assertEquals("game_logic: nativeUnityAdsVideoComplete skipped=false\n", output);
	}
}
