/*
 * Starts the app under Robolectric and checks the start-up state in one pass. The Application and
 * the leaderboard session exist before any activity does. The window is title-less, fullscreen and
 * landscape. The layout holds the ad views, the game view and the check-in button, and the
 * resolver is installed. A wake lock is held only while the activity is resumed.
 */
package com.free.running.games1.doodle.run;

import static org.junit.Assert.*;

import android.content.pm.ActivityInfo;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinOptinView;
import com.badlogic.gdx.Gdx;
import com.scoreloop.client.android.core.model.Session;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AndroidStartTest {

	@Test
	public void startShowsLayoutGameViewButtonAndAdsAndHoldsWakeLockWhileResumed() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof DoodleApplication);
		assertNotNull(Session.getCurrentSession());
		assertNotNull(ScoreloopManagerSingleton.get());

		// setup runs the activity through to resumed, so the wake lock is already held at the
		// first check.
		ActivityController<DoodleRunnerActivity> c = Robolectric.buildActivity(DoodleRunnerActivity.class).setup();
		DoodleRunnerActivity a = c.get();
		assertTrue(a.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getPackageManager()
				.getActivityInfo(a.getComponentName(), 0).screenOrientation);
		RelativeLayout layout = a.findViewById(R.id.child);
		assertTrue(a.findViewById(R.id.formView) instanceof AppLovinOptinView);
		assertTrue(a.findViewById(R.id.adView) instanceof AppLovinAdView);
		assertSame(DoodleRunnerActivity.formView, a.findViewById(R.id.formView));
		// The activity is the libGDX application itself, so Gdx.app points at it.
		assertSame(a, Gdx.app);
		assertTrue(DoodleRunner.myActionResolver instanceof ActionResolverAndroid);
		// the game view, then the check-in button above it in the bottom-left corner
		View button = layout.getChildAt(layout.getChildCount() - 1);
		assertSame(DoodleRunnerActivity.button, button);
		// The game view is the second-to-last child, so the button added after it draws on top of
		// it.
		assertSame(((com.badlogic.gdx.backends.android.AndroidGraphics) a.getGraphics()).getView(), layout.getChildAt(layout.getChildCount() - 2));
		int[] rules = ((RelativeLayout.LayoutParams) button.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);

		// getLatestWakeLock returns the most recently created lock. pause releases it and resume
		// takes it again.
		PowerManager.WakeLock wl = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wl.isHeld());
		c.pause();
		assertFalse(wl.isHeld());
		c.resume();
		assertTrue(wl.isHeld());
	}
}
