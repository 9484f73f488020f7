/*
 * Checks the cloud upload path in a fresh process: the first upload signs in, reports the new
 * user's object id and stores the text under "info". A second upload keeps that user and
 * overwrites the value, and with the Facebook token cleared the upload fails.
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
public class CloudSaveTest
{
	@Test
	public void uploadSignsInThenSavesForTheCurrentUserAndFailsWithoutToken() {
		Robolectric.buildActivity(projectP.class).setup();

		String first = gameOutput(() -> projectP.parseUpload("level=3"));
		// Read after the first upload, because that upload is what signed the user in.
		ParseUser user = ParseUser.getCurrentUser();
		assertEquals("game_logic: nativeParseObjectID " + user.getObjectId() + "\n"
				+ "game_logic: nativeParseUploadSuccess\n", first);
		assertEquals("level=3", user.getString("info"));

		String second = gameOutput(() -> projectP.parseUpload("level=4"));
		assertEquals("game_logic: nativeParseUploadSuccess\n", second);
		assertEquals("level=4", ParseUser.getCurrentUser().getString("info"));

		AccessToken.setCurrentAccessToken(null);
		assertEquals("game_logic: nativeParseUploadFailed\n", gameOutput(() -> projectP.parseUpload("level=5")));
		// The value from before the failed upload is still there, so the rejected text never
		// reached the user.
		assertEquals("level=4", ParseUser.getCurrentUser().getString("info"));
	}
}
