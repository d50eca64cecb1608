/*
 * Loads and holds the textures, regions, animations, fonts and sounds the game uses, as public
 * static fields shared by the rest of the program. load() must run before any field is read; until
 * then they are null, and the arrays hold empty slots. Most regions are cut by pixel rectangle
 * from one large sheet texture. Each full-screen background gets its own texture and a single 480
 * by 320 region. playSound routes short effects through one check of the sound setting, so callers
 * need not test it.
 */
package com.free.running.games1.doodle.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.free.running.games1.doodle.run.logic.Settings;
import com.free.running.games1.doodle.run.tools.Animation;

public class Assets {
	
	/**
	 * Reads an image from the application's internal files into a new Texture; each call creates a
	 * separate texture, so loading the same file twice gives two textures.
	 */
	public static Texture loadTexture (String file) {
		return new Texture(Gdx.files.internal(file));
	}
	
	/**
	 * Whole textures; the TextureRegions below reference these, so a texture must stay alive while
	 * any region cut from it is drawn.
	 */
	public static Texture splash,mainSheet,levelmainSheet,gamebackground,mainbackground,highbackground,translucent;
	public static TextureRegion loading,run,life,plateform,rollArrow,longJumpArrow,jumpArrow,soundOn,scoreloop,
	soundOff,menuRegion,menuRegionGS,playRegion,highScoreRegion,rateAppRegion,resumeRegion,quitRegion,rateAppBig,bar,
	localClicked,globalClicked,todayClicked,selectLevelSmall,
	restartRegion,ready,rollKeyRegion,rollTutorial,jumpTutorial,longJumpTutorial,
	gameOverHighRegion,pause,selectLevelBig,lockOfScreen,newHighScore,tryAgainRegion,bulletRegion,
	level2Unlocked,level3Unlocked,level4Unlocked,level5Unlocked,helpRegion,gameOverFallRegion,gamePaused;
	public static TextureRegion jumpKeyRegion,translucentRegion,levelBackgroundRegion,skullRegion,tankRegion,lock,backarrow,
	highScoreBackgroundRegion,mainbackgroundRegion,goodToGo,gamebackgroundRegion,pencilTutorial;
	/**
	 * Allocated when the class loads; load() fills the slots by index, so these sizes must cover
	 * the highest index written there.
	 */
	public static TextureRegion[] obstical = new TextureRegion[3], pencil = new TextureRegion[4],
			buildings = new TextureRegion[11], level = new TextureRegion[5], levelGlow = new TextureRegion[5];
	public static TextureRegion levelsOfScreen[] = new TextureRegion[5];
	public static Animation runAnimation,rollAnimation,fallfrontAnimation,fallbackAnimation,
	blinkAnimation,scooter,rollingObstical,BonusScore;
	public static BitmapFont font,font2;
	public static Sound clickSound, jumpSound, hitSound, coinSound;
	public static Music music;

	/**
	 * Creates the assets in one pass: background textures first, then the shared sheet and
	 * everything cut from it, then fonts, music and sound effects. Regions use
	 * TextureRegion(texture, x, y, width, height) in sheet pixels, so any change to an image's
	 * layout means updating these rectangles.
	 */
	public static void load () {
		
		splash = loadTexture("data/splash.png");	
		// A 152 by 31 strip taken from the splash image at pixel (15, 365), available as soon as
		// the splash texture has loaded.
		loading = new TextureRegion(splash, 15, 365, 152, 31);	
		translucent=loadTexture("data/black_translucent.png");
		translucentRegion=new TextureRegion(translucent,0,0,480,320);
		mainbackground=loadTexture("data/main_menu.png");
		mainbackgroundRegion=new TextureRegion(mainbackground,0,0,480,320);
		gamebackground=loadTexture("data/gameplay.png");
		gamebackgroundRegion=new TextureRegion(gamebackground,0,0,480,320);
		highbackground=loadTexture("data/highscore_background.png");
		highScoreBackgroundRegion=new TextureRegion(highbackground,0,0,480,320);
		levelmainSheet=loadTexture("data/level-select.png");
		levelBackgroundRegion=new TextureRegion(levelmainSheet,0,0,480,320);
		// Every region from here down to the fonts is cut from this one sheet, so each rectangle
		// must lie inside its pixel size.
		mainSheet = loadTexture("data/sheet.png");
		
		// The standing frame is the same rectangle as the first run frame.
		run=new TextureRegion(mainSheet,38,36,34,49);
		// Twelve frames on row y=36, each 34 by 49, stepping right by 34 pixels: x = 38, 72, ...,
		// 412, since 38 + 11 × 34 = 412.
		runAnimation=new Animation(.05f,new TextureRegion(mainSheet,38,36,34,49),
				new TextureRegion(mainSheet,72,36,34,49),new TextureRegion(mainSheet,106,36,34,49),
				new TextureRegion(mainSheet,140,36,34,49),new TextureRegion(mainSheet,174,36,34,49),
				new TextureRegion(mainSheet,208,36,34,49),new TextureRegion(mainSheet,242,36,34,49),
				new TextureRegion(mainSheet,276,36,34,49),new TextureRegion(mainSheet,310,36,34,49),
				new TextureRegion(mainSheet,344,36,34,49),new TextureRegion(mainSheet,378,36,34,49),
				new TextureRegion(mainSheet,412,36,34,49));
		rollAnimation=new Animation(.05f,new TextureRegion(mainSheet,38,219,23,22),
				new TextureRegion(mainSheet,61,219,23,22),new TextureRegion(mainSheet,84,219,23,22),
				new TextureRegion(mainSheet,107,219,23,22),new TextureRegion(mainSheet,130,219,23,22),
				new TextureRegion(mainSheet,153,219,23,22));
		// Both fall animations open on the frame at x=578. The front fall then jumps to x=38 and
		// steps right by 45 pixels, while the back fall steps left from 533 down to 308, 45 pixels
		// per frame.
		fallfrontAnimation= new Animation(0.04f,new TextureRegion(mainSheet,578,134,45,45),
				new TextureRegion(mainSheet,38,134,45,45),new TextureRegion(mainSheet,83,134,45,45),
				new TextureRegion(mainSheet,128,134,45,45),new TextureRegion(mainSheet,173,134,45,45),
				new TextureRegion(mainSheet,218,134,45,45),new TextureRegion(mainSheet,263,134,45,45));
		fallbackAnimation= new Animation(0.04f,new TextureRegion(mainSheet,578,134,45,45),
				new TextureRegion(mainSheet,533,134,45,45),new TextureRegion(mainSheet,488,134,45,45),
				new TextureRegion(mainSheet,443,134,45,45),new TextureRegion(mainSheet,398,134,45,45),
				new TextureRegion(mainSheet,353,134,45,45),new TextureRegion(mainSheet,308,134,45,45));
		// Alternates the standing frame with a zero-size region at the sheet origin, so every
		// second frame covers no pixels and the figure switches between visible and invisible.
		blinkAnimation= new Animation(0.1f,new TextureRegion(mainSheet,38,36,34,49),
				new TextureRegion(mainSheet,0,0,0,0),new TextureRegion(mainSheet,38,36,34,49),
				new TextureRegion(mainSheet,0,0,0,0),new TextureRegion(mainSheet,38,36,34,49),
				new TextureRegion(mainSheet,0,0,0,0));
		
		jumpKeyRegion=new TextureRegion(mainSheet,1578,673,35,31);
		
		rollKeyRegion=new TextureRegion(mainSheet,1411,673,35,31);
		
		obstical[0] = new TextureRegion(mainSheet,83,309,30,31);
		obstical[2] = new TextureRegion(mainSheet,136,308,27,36);
		
		skullRegion=new TextureRegion(mainSheet,1411,547,33,32);
		
		tankRegion=new TextureRegion(mainSheet,1578,486,84,44);
		
		bulletRegion=new TextureRegion(mainSheet,1411,486,6,11);
		
		// Frames on row y=800 sit at uneven x positions (1411, 1503, 1578), so each rectangle is
		// listed explicitly and cannot be derived from a fixed step.
		scooter=new Animation(.05f,new TextureRegion(mainSheet,1411,800,42,38),
				new TextureRegion(mainSheet,1503,800,42,38),new TextureRegion(mainSheet,1578,800,42,38));
		rollingObstical=new Animation(.04f,new TextureRegion(mainSheet,38,270,26,26),
				new TextureRegion(mainSheet,83,270,26,26),new TextureRegion(mainSheet,136,270,26,26),
				new TextureRegion(mainSheet,177,270,26,26),new TextureRegion(mainSheet,38,309,26,26));
		BonusScore=new Animation(.2f,new TextureRegion(mainSheet,38,380,30,15),
				new TextureRegion(mainSheet,83,380,30,15),new TextureRegion(mainSheet,136,380,30,15));
		
		plateform=new TextureRegion(mainSheet,1411,119,480,5);
		
		soundOn=new TextureRegion(mainSheet,38,349,27,22);
		soundOff=new TextureRegion(mainSheet,83,349,27,22);
		
		menuRegion=new TextureRegion(mainSheet,825,547,134,54);
		menuRegionGS=new TextureRegion(mainSheet,1257,1798,134,54);
		playRegion=new TextureRegion(mainSheet,825,36,180,68);
		highScoreRegion=new TextureRegion(mainSheet,825,119,126,51);
		rateAppRegion=new TextureRegion(mainSheet,825,203,127,51);
		resumeRegion=new TextureRegion(mainSheet,825,270,132,53);
		quitRegion=new TextureRegion(mainSheet,825,349,133,53);
		rateAppBig=new TextureRegion(mainSheet,825,425,132,51);
		tryAgainRegion=new TextureRegion(mainSheet,825,486,134,53);
		restartRegion=new TextureRegion(mainSheet,1075,1798,134,53);
		helpRegion=new TextureRegion(mainSheet,1411,36,83,51);
		gameOverFallRegion=new TextureRegion(mainSheet,825,673,296,76);
		gameOverHighRegion=new TextureRegion(mainSheet,781,889,246,72);
		gamePaused=new TextureRegion(mainSheet,1411,219,172,73);
		
		ready=new TextureRegion(mainSheet,1578,36,114,47);
		
		life=new TextureRegion(mainSheet,1411,134,22,22);
		
		pencil[0]=new TextureRegion(mainSheet,1411,425,11,25);
		pencil[1]=new TextureRegion(mainSheet,1503,425,11,25);
		pencil[2]=new TextureRegion(mainSheet,1541,425,11,25);
		pencil[3]=new TextureRegion(mainSheet,1578,425,11,25);
		
		// Eleven regions on row y=1240 with differing sizes; code that indexes buildings must stay
		// within 0 to 10.
		buildings[0]=new TextureRegion(mainSheet,1075,1240,19,70);
		buildings[1]=new TextureRegion(mainSheet,1122,1240,17,15);
		buildings[2]=new TextureRegion(mainSheet,1167,1240,19,33);
		buildings[3]=new TextureRegion(mainSheet,1209,1240,28,49);
		buildings[4]=new TextureRegion(mainSheet,1257,1240,23,31);
		buildings[5]=new TextureRegion(mainSheet,1305,1240,22,45);
		buildings[6]=new TextureRegion(mainSheet,1345,1240,31,44);
		buildings[7]=new TextureRegion(mainSheet,1411,1240,20,59);
		buildings[8]=new TextureRegion(mainSheet,1450,1240,24,31);
		buildings[9]=new TextureRegion(mainSheet,1503,1240,20,43);
		buildings[10]=new TextureRegion(mainSheet,1578,1240,18,33);
		
		pause=new TextureRegion(mainSheet,258,1295,14,16);
		
		selectLevelBig=new TextureRegion(mainSheet,358,1240,275,43);
		
		bar=new TextureRegion(mainSheet,1075,1737,193,30);
		localClicked=new TextureRegion(mainSheet,1167,1676,66,30);
		globalClicked=new TextureRegion(mainSheet,1257,1676,66,30);
		todayClicked=new TextureRegion(mainSheet,1345,1676,66,30);
		selectLevelSmall=new TextureRegion(mainSheet,1075,1676,64,23);
		
		// level and levelGlow hold matching 38 by 32 tiles on the same five rows (y = 1295, 1345,
		// 1396, 1446, 1496). The glow set sits 98 pixels further right (136 − 38), so level[i] and
		// levelGlow[i] line up index for index.
		level[0]=new TextureRegion(mainSheet,38,1295,38,32);
		level[1]=new TextureRegion(mainSheet,38,1345,38,32);
		level[2]=new TextureRegion(mainSheet,38,1396,38,32);
		level[3]=new TextureRegion(mainSheet,38,1446,38,32);
		level[4]=new TextureRegion(mainSheet,38,1496,38,32);
		
		levelGlow[0]=new TextureRegion(mainSheet,136,1295,38,32);
		levelGlow[1]=new TextureRegion(mainSheet,136,1345,38,32);
		levelGlow[2]=new TextureRegion(mainSheet,136,1396,38,32);
		levelGlow[3]=new TextureRegion(mainSheet,136,1446,38,32);
		levelGlow[4]=new TextureRegion(mainSheet,136,1496,38,32);
		
		lock=new TextureRegion(mainSheet,258,1240,38,32);
		
		backarrow=new TextureRegion(mainSheet,258,1345,78,49);
		
		scoreloop=new TextureRegion(mainSheet,1075,1609,50,48);
		
		// Five 76 by 60 tiles, three on row y=1396 and two on row y=1496; lockOfScreen completes
		// the second row at x=567.
		levelsOfScreen[0]=new TextureRegion(mainSheet,358,1396,76,60);
		levelsOfScreen[1]=new TextureRegion(mainSheet,462,1396,76,60);
		levelsOfScreen[2]=new TextureRegion(mainSheet,565,1396,76,60);
		levelsOfScreen[3]=new TextureRegion(mainSheet,358,1496,76,60);
		levelsOfScreen[4]=new TextureRegion(mainSheet,462,1496,76,60);
		lockOfScreen=new TextureRegion(mainSheet,567,1496,76,60);
		
		newHighScore=new TextureRegion(mainSheet,38,1609,260,48);
		level2Unlocked=new TextureRegion(mainSheet,38,1676,274,35);
		level3Unlocked=new TextureRegion(mainSheet,38,1737,274,35);
		level4Unlocked=new TextureRegion(mainSheet,38,1798,274,35);
		level5Unlocked=new TextureRegion(mainSheet,38,1859,274,35);
		jumpTutorial=new TextureRegion(mainSheet,413,673,328,214);
		rollTutorial=new TextureRegion(mainSheet,38,486,336,218);
		longJumpTutorial=new TextureRegion(mainSheet,258,219,366,212);
		pencilTutorial=new TextureRegion(mainSheet,38,799,264,56);
		jumpArrow=new TextureRegion(mainSheet,1075,1345,37,33);
		rollArrow=new TextureRegion(mainSheet,1167,1345,37,33);
		longJumpArrow=new TextureRegion(mainSheet,1122,1396,49,81);
		
		goodToGo=new TextureRegion(mainSheet,1257,1345,240,21);
		
		// Each BitmapFont pairs a .fnt glyph description with its page image; false leaves the y
		// axis unflipped.
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"), Gdx.files.internal("data/font.png"), false);
		font2 = new BitmapFont(Gdx.files.internal("data/font2.fnt"), Gdx.files.internal("data/font2.png"), false);

		// Music streams from its file, loops at 70% volume, and starts here only if sound is
		// enabled when load runs. Turning sound on later does not start it from this method.
		music = Gdx.audio.newMusic(Gdx.files.internal("data/music.ogg"));
		music.setLooping(true);
		music.setVolume(0.7f);
		if(Settings.soundEnabled[0])
			music.play();
			
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("data/jump.wav"));
		hitSound = Gdx.audio.newSound(Gdx.files.internal("data/hit.wav"));
		coinSound = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
		clickSound = Gdx.audio.newSound(Gdx.files.internal("data/click.ogg"));
	}
	
	/**
	 * Plays an effect at half volume only while the first entry of Settings.soundEnabled is true;
	 * otherwise it does nothing. The sound comes from load(), so that must have run.
	 */
	public static void playSound (Sound sound) {
		if(Settings.soundEnabled[0])
			sound.play(0.5f);
	}
}
