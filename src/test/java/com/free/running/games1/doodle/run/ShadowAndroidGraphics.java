/*
 * Robolectric sends calls to these two AndroidGraphics methods here, while every other method
 * keeps its real body. This lets the activity start and be destroyed with no native GL context.
 */
package com.free.running.games1.doodle.run;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only stand-in for the device's GL (registered in robolectric.properties): EGL is native, so
 * the GLES 2.0 check answers yes, and destroy does not wait for a frame that never comes.
 */
@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	@Implementation
	protected void destroy() {
	}
}
