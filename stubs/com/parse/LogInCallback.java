// Stand-in for the Parse SDK's sign-in callback.
package com.parse;

public interface LogInCallback
{
	void done(ParseUser user, ParseException e);
}
