/*
 * Runs the game in a 480 by 320 desktop window, passing null as its action resolver.
 */
package com.free.running.games1.doodle.run;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class DoodleRunnerDesktop {
	public static void main (String[] argv) {
		ActionResolver actionResolver = null;
		new JoglApplication(new DoodleRunner(actionResolver), "Doodle Run", 480, 320,
				false);
	}
}
