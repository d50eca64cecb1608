/*
 * Stand-in for the Scoreloop SDK's leaderboard screen, which no registry serves: a plain activity.
 */
package com.scoreloop.client.android.ui;

import android.app.Activity;

/**
 * Shows nothing, unlike Scoreloop's screen, which lists the leaderboards.
 */
public class LeaderboardsScreenActivity extends Activity {
}
