// Stand-in for the Parse SDK's Facebook sign-in: the sign-in service is not rebuilt; signing in
// makes a new user the current one and sets the current Facebook token.
package com.parse;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;

import java.util.Collection;

public class ParseFacebookUtils
{
	public static void logInWithReadPermissionsInBackground(Activity activity, Collection<String> permissions, LogInCallback callback) {
		ParseUser user = new ParseUser();
		ParseUser.becomeCurrent(user);
		AccessToken.setCurrentAccessToken(new AccessToken());
		callback.done(user, null);
	}

	/**
	 * Only checks the token; Parse would also link the user.
	 */
	public static void linkInBackground(ParseUser user, AccessToken accessToken, SaveCallback callback) {
		callback.done(accessToken == null ? new ParseException("no Facebook access token") : null);
	}

	/** The sign-in here needs no activity, so there is no result for it to finish. */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
