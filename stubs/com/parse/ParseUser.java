// Stand-in for the Parse SDK's user: the game's server is not rebuilt, so a user and what is saved
// for it live in memory.
package com.parse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ParseUser
{
	private static ParseUser current;

	private final String objectId = UUID.randomUUID().toString();
	private final Map<String, Object> values = new HashMap<>();

	/** The signed-in user, null until a sign-in. */
	public static ParseUser getCurrentUser() {
		return current;
	}

	static void becomeCurrent(ParseUser user) {
		current = user;
	}

	public String getObjectId() {
		return objectId;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public String getString(String key) {
		return (String) values.get(key);
	}

	/**
	 * Succeeds at once; Parse saves to its server asynchronously.
	 */
	public void saveInBackground(SaveCallback callback) {
		callback.done(null);
	}
}
