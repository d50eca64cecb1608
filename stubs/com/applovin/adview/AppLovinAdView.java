/*
 * Stand-in for the AppLovin ad view, which no registry serves: a plain view that inflates from the
 * layout and shows no ad.
 */
package com.applovin.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AppLovinAdView extends View {

	public AppLovinAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
