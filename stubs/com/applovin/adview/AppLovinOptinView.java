/*
 * Stand-in for the AppLovin opt-in view, which no registry serves: a plain view that inflates from
 * the layout and shows nothing.
 */
package com.applovin.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AppLovinOptinView extends View {

	public AppLovinOptinView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
