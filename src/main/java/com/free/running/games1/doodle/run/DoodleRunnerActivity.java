/*
 * Android entry point that builds the screen from the main layout, embeds the libGDX game view
 * with a resolver for native features, and adds a Heyzap button over it. It keeps the screen awake
 * between onResume and onPause. It opens and closes Flurry sessions in onStart and onStop, and
 * logs the minutes since the previous launch from a stored timestamp.
 */
package com.free.running.games1.doodle.run;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinOptinView;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.flurry.android.FlurryAgent;
import com.heyzap.sdk.HeyzapButton;
import com.heyzap.sdk.HeyzapLib;
import com.scoreloop.client.android.core.model.Client;

import java.util.HashMap;
import java.util.Map;

public class DoodleRunnerActivity extends AndroidApplication {
	/**
	 * Created in onCreate; onPause reads its currentScreen when logging the exit event.
	 */
	ActionResolverAndroid actionResolverAndroid;
	/**
	 * Created in onCreate, acquired in onResume and released in onPause, so each acquire is
	 * matched by one release.
	 */
	private WakeLock wl;
	Bundle next;
	public static HeyzapButton button;
    public static AppLovinOptinView formView;
    public static AppLovinAdView adView;
    Map<String, String> strMapMinutes;
    long lastAccessed;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which is why the window is
		// set up first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.main);
        
	    RelativeLayout layout = (RelativeLayout) findViewById(R.id.child);
	    
	    formView = (AppLovinOptinView) findViewById( R.id.formView );
	    adView = (AppLovinAdView) findViewById( R.id.adView );
	    button = new HeyzapButton(this);
	    // hparams puts the Heyzap button at the bottom-left of the layout, while lparams below
	    // puts the game view at the top-left.
	    RelativeLayout.LayoutParams hparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    hparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    hparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    
		actionResolverAndroid=new ActionResolverAndroid(this,button,formView,adView);
		View gameView=initializeForView(new DoodleRunner(actionResolverAndroid));
	    Client.init(this, "YOUR_SCORELOOP_GAME_SECRET", null);
	    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(
           PowerManager.FULL_WAKE_LOCK, 
           "DoNotDimScreen");
        SharedPreferences prefs =PreferenceManager.getDefaultSharedPreferences(this);
        
        // Skipped on the first launch, when no timestamp is stored, so the default given to
        // getLong is not used. Example: 150000 ms since the last launch gives 150000 / 60000 = 2
        // minutes, because integer division drops the remainder.
        if(prefs.contains("LAST")){
        	lastAccessed = prefs.getLong("LAST", System.currentTimeMillis());
            long diff = (System.currentTimeMillis() - lastAccessed)/(1000*60);
            strMapMinutes = new HashMap<String, String>();
    		strMapMinutes.put("Minutes",""+diff);
    		FlurryAgent.logEvent("New Session Time(min)",strMapMinutes);
        }
        
        // The current time is written on every launch, after the old value has been read, so the
        // next launch measures from now.
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("LAST", System.currentTimeMillis());
        edit.commit();  
	    
	    RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layout.addView(gameView, lparams);
		layout.addView(button, hparams);
	}
	public void onCheckinClicked(View v) {

	    HeyzapLib.checkin(this);

	}
	@Override
     protected void onResume() {
        super.onResume();
        wl.acquire();
     }
    
    @Override
     protected void onPause() {
        super.onPause();
        FlurryAgent.logEvent("Exit from "+actionResolverAndroid.currentScreen);
        wl.release();
     }
    @Override
    public void onStart()
    {
        super.onStart();
        // Sessions resumed within 120000 ms (two minutes) count as the same Flurry session; this
        // is set before onStartSession.
        FlurryAgent.setContinueSessionMillis(120000L);
        FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");
        // pass appid for flurry
    }
    @Override
    public void onStop()
    {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
}
