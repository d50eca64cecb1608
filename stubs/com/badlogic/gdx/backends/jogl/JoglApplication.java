/*
 * Stand-in for libGDX's old JOGL desktop backend, which no registry serves any more. It hands the
 * listener on to libGDX's LWJGL3 backend with the given title and window size.
 */
package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class JoglApplication {

	/**
	 * Runs until the application exits. useGL20 has no meaning any more: LWJGL3 always gives GL20.
	 */
	public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(title);
		config.setWindowedMode(width, height);
		new Lwjgl3Application(listener, config);
	}
}
