/*
 * Checks the cloud download path in a fresh process: the first download signs in, reports the new
 * user's object id and finds nothing saved. After an upload it returns the saved text, and once
 * the Facebook token is cleared it reports empty again.
 */
package com.welvatix.jumpingflower;

import static com.welvatix.jumpingflower.ProjectPTest.gameOutput;
import static org.junit.Assert.assertEquals;

import com.facebook.AccessToken;
import com.parse.ParseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs in a JVM of its own (reuseForks=false), so it starts with no signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class CloudLoadTest
{
	@Test
	public void downloadSignsInToEmptyThenReadsSavedInfoAndIsEmptyWithoutToken() {
		Robolectric.buildActivity(projectP.class).setup();

		String first = gameOutput(projectP::parseDownload);
		// The user id is read only after gameOutput returns, since the user exists only once the
		// download has signed in.
		assertEquals("game_logic: nativeParseObjectID " + ParseUser.getCurrentUser().getObjectId() + "\n"
				+ "game_logic: nativeParseDownloadEmpty\n", first);

		projectP.parseUpload("level=3");
		assertEquals("game_logic: nativeParseDownloadSuccess level=3\n", gameOutput(projectP::parseDownload));

		// The Parse user stays current, so the expected empty result rests on the missing token
		// alone.
		AccessToken.setCurrentAccessToken(null);
		assertEquals("game_logic: nativeParseDownloadEmpty\n", gameOutput(projectP::parseDownload));
	}
}
