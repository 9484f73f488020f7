// Stand-in for the Facebook SDK's access token: the sign-in is not rebuilt, it only marks that one
// took place.
package com.facebook;

public class AccessToken
{
	private static AccessToken current;

	/** The token of the last Facebook sign-in, null before one. */
	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		current = token;
	}
}
