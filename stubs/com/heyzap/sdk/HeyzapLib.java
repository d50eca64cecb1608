/*
 * Stand-in for the Heyzap check-in SDK, which no registry serves. A check-in is written to the
 * Android log under the tag "HeyzapLib".
 */
package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

public final class HeyzapLib {

	public static void checkin(Context context) {
		Log.i("HeyzapLib", "checkin " + context.getPackageName());
	}
}
