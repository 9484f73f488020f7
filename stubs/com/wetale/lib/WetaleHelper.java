// Stand-in for the Wetale helper library: nothing of it is known beyond this call, so it does nothing.
package com.wetale.lib;

import android.app.Activity;

public class WetaleHelper
{
	public static void init(Activity activity, Object options) {
	}
}
