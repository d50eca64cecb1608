/*
 * Stand-in for the Heyzap check-in button, which no registry serves: a plain button with a word on
 * it whose click checks in through HeyzapLib.
 */
package com.heyzap.sdk;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class HeyzapButton extends Button {

	public HeyzapButton(final Context context) {
		super(context);
		setText("Check in");
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HeyzapLib.checkin(context);
			}
		});
	}
}
