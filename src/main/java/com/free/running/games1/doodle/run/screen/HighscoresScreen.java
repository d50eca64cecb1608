/*
 * Shows a 480x320 highscore screen with five level buttons and three tabs (local, global, today),
 * reading the score tables from Settings. update turns touches into changes of LEVEL and type, or
 * leaves for the main menu. Each frame present calls loadingScores to rebuild the row strings,
 * then draws the background, the tab highlight, the level buttons through presentReady and five
 * rows for the chosen tab. Global and today rows are filled and drawn only while
 * Settings.currentChangeLevel equals the chosen LEVEL; otherwise "Please wait!" is shown. A level
 * button stays locked, and ignores taps, until the previous level's best score passes its limit.
 */
package com.free.running.games1.doodle.run.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.free.running.games1.doodle.run.Assets;
import com.free.running.games1.doodle.run.DoodleRunner;
import com.free.running.games1.doodle.run.logic.DoodleScore;
import com.free.running.games1.doodle.run.logic.Settings;
import com.free.running.games1.doodle.run.tools.Game;
import com.free.running.games1.doodle.run.tools.OverlapTester;

public class HighscoresScreen extends Screen {
	boolean gotName;
    /**
     * Tables indexed [LEVEL-1][row], five levels by five rows; loadingScores resets them to
     * placeholders and then copies in any entries Settings holds.
     */
    String globalRankName[][] = new String[5][];
    String todayRankName[][] = new String[5][];
    String globalScore[][] = new String[5][];
    String todayScore[][] = new String[5][];
	

    /**
     * Tab codes compared against type; present and update switch on them.
     */
    int local = 0, global = 1 , today =2;
    
    /**
     * Set to 150 after loading; local rows start at 150, while global and today names start at 138
     * and their scores at 300.
     */
    float xOffset = 0;
    
    /**
     * One-based level; every table lookup uses LEVEL-1.
     */
    public int LEVEL = 1;
    int type;
    OrthographicCamera guiCam;
    Rectangle backBounds , level1 , level2 , level3, level4 , level5 , localBounds , globalBounds , todayBounds , scoreloop;
    Vector3 touchPoint;
    SpriteBatch batcher;
    /**
     * The five local rows, rebuilt only while type is local.
     */
    String highScores[];
    
    
    public HighscoresScreen(Game game , int level , int type) {
        super(game);
        
        // Values below 1 become 1, so level 0 still reads index 0 of each table.
        if(level < 1)
        	LEVEL = 1;
        else
        	LEVEL = level;
        	
        this.type = type;
        // World units match the 480x320 layout with the origin at bottom left; every rectangle and
        // draw call below uses these units.
        guiCam = new OrthographicCamera(480, 320);
        guiCam.position.set(480/2, 320/2, 0);
        // The back touch area (84x130) is larger than the 78x49 arrow drawn at the same corner.
        backBounds = new Rectangle(396,0, 84, 130);
        touchPoint = new Vector3();
        batcher = new SpriteBatch();
        
        // Same positions and sizes presentReady draws the buttons at, so a tap lands on the drawn
        // button.
        level1 = new Rectangle(142.8f, 33, 38, 32);
        level2 = new Rectangle(182.4f, 33, 38, 32);
        level3 = new Rectangle(224.4f, 33, 38, 32);
        level4 = new Rectangle(265.2f, 33, 38, 32);
        level5 = new Rectangle(306f, 33, 38, 32);
        
        // The tabs sit side by side from x=141: global starts where local ends and today where
        // global ends, all as tall as the bar image.
        localBounds = new Rectangle(141f , 201f, Assets.localClicked.getRegionWidth(), Assets.bar.getRegionHeight());
        globalBounds = new Rectangle(141f +Assets.localClicked.getRegionWidth() , 201f , Assets.globalClicked.getRegionWidth(), Assets.bar.getRegionHeight());
        todayBounds = new Rectangle(141f+Assets.localClicked.getRegionWidth()+Assets.globalClicked.getRegionWidth() , 201f , Assets.todayClicked.getRegionWidth(), Assets.bar.getRegionHeight());
        scoreloop = new Rectangle(0, 0, Assets.scoreloop.getRegionWidth(), Assets.scoreloop.getRegionHeight());
        
        highScores = new String[5];
        
        // Inner arrays must exist before loadingScores writes into them.
        for (int i = 0; i < 5; i++) {
            globalRankName[i] = new String[5];
            todayRankName[i] = new String[5];
            globalScore[i] = new String[5];
            todayScore[i] = new String[5];            
        }
        
        // Fills highScores before the first present; present calls it again on every frame.
        loadingScores();
        xOffset = 150;
    }
    
    /**
     * Placeholders are reset on each call, so rows with no entry in Settings show "...": if the
     * global list for level 1 holds 3 entries, rows 4 and 5 stay "4. ..." and "5. ...".
     */
    public void loadingScores() {
    	// Without a resolver Settings keeps whatever player name it already had.
    	if(DoodleRunner.myActionResolver != null)
    		Settings.setPlayerName(DoodleRunner.myActionResolver.getPlayerName());
    	
    	for (int i = 0; i < 5; i++) {
        	for (int j = 0; j < 5; j++) {
		        globalRankName[i][j] = (j+1)+". "+"...";
		        todayRankName[i][j] = (j+1)+". "+"...";
		        globalScore[i][j] = "...";
		        todayScore[i][j] = "...";
        	}
    	}
        
    	if(type == local) {
        	// Runs on every call while local is shown, so each frame reloads the level's saved
        	// scores.
        	Settings.load(LEVEL);  
        	for (int i = 0; i < 5; i++) {
        		// Each row reads "n. name", a run of tabs, then the score; all five rows carry the
        		// same player name.
        		highScores[i] = (i+1) + ". " + Settings.playerName + "\t \t\t \t\t \t\t \t\t \t\t \t" + Settings.highscores[LEVEL-1][i];            
			}
        }
    	
    	// Copies list data only for the level Settings last filled; for any other level the
    	// placeholders set above remain.
    	if(Settings.currentChangeLevel == LEVEL) {
	        if(type == global) {
		        // Entry i goes to row i, shown as "rank. player" with the score in its own column.
		        for(int i = 0; i < Settings.globalScores[LEVEL-1].size(); i++)
		        {
		        	DoodleScore entry = Settings.globalScores[LEVEL-1].get(i);
		        	globalRankName[LEVEL-1][i] = entry.rank + ". " + entry.player;
		        	globalScore[LEVEL-1][i] = entry.score;
		        }       
	        }
	        if(type == today) {
	        	for(int i = 0; i < Settings.todayHighscores[LEVEL-1].size(); i++) 
		        {
		        	DoodleScore entry = Settings.todayHighscores[LEVEL-1].get(i);
		        	todayRankName[LEVEL-1][i] = entry.rank + ". " + entry.player;
		        	todayScore[LEVEL-1][i] = entry.score;
		        }
	        }
    	}
    }

    @Override
    public void update(float deltaTime) {
    	
    	// Reports the screen name to the resolver on every update.
    	if(DoodleRunner.myActionResolver != null){
    		DoodleRunner.myActionResolver.currentScreen("HighScore Screen");
		}
    	
        if (Gdx.input.justTouched()) {
            // Converts the touch from window pixels, y pointing down, into camera units.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

            // Checked first and returns at once, so no other button reacts once the screen has
            // been replaced.
            if (OverlapTester.pointInRectangle(backBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                game.setScreen(new MainMenuScreen(game));
                return;
            }
            
            // An else-if chain, so one touch triggers at most one button; picking a level always
            // goes back to the local tab.
            if (OverlapTester.pointInRectangle(level1, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                this.LEVEL = 1;
                type = local;
            }
            else if (OverlapTester.pointInRectangle(level2, touchPoint.x, touchPoint.y)) {
            	// Level 2 opens only once level 1's best score is above 800; presentReady checks the
            	// same limits.
            	if(Settings.highscores[0][0] > LevelScreen.LEVEL2LLIMIT) {
            		Assets.playSound(Assets.clickSound);
            		this.LEVEL = 2;
            		type = local;
            	}
                
            }
            else if (OverlapTester.pointInRectangle(level3, touchPoint.x, touchPoint.y)) {
            	// Level n opens only when level n-1's best score, index 0, exceeds its limit; a
            	// tap on a locked level plays no sound and changes nothing.
            	if(Settings.highscores[1][0] > LevelScreen.LEVEL3LLIMIT){
            		Assets.playSound(Assets.clickSound);
            		this.LEVEL = 3;
            		type = local;
            	}                
            }
            else if (OverlapTester.pointInRectangle(level4, touchPoint.x, touchPoint.y)) {
            	if(Settings.highscores[2][0] > LevelScreen.LEVEL4LLIMIT){
            		Assets.playSound(Assets.clickSound);
            		this.LEVEL = 4;
            		type = local;
            	}                
            }
            else if (OverlapTester.pointInRectangle(level5, touchPoint.x, touchPoint.y)) {
            	if(Settings.highscores[3][0] > LevelScreen.LEVEL5LLIMIT){
            		Assets.playSound(Assets.clickSound);
            		this.LEVEL = 5;
            		type = local;
            	}                
            }
            
            else if (OverlapTester.pointInRectangle(localBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                type = local;
            }
            else if (OverlapTester.pointInRectangle(globalBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // type changes even without a resolver; the rows then show placeholders or data
                // loaded earlier.
                if(DoodleRunner.myActionResolver != null){
                	DoodleRunner.myActionResolver.refreshGlobalScores(LEVEL);
        		}
                type = global;
                
            }
            
            else if (OverlapTester.pointInRectangle(todayBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                if(DoodleRunner.myActionResolver != null){
                	DoodleRunner.myActionResolver.refreshTodayScores(LEVEL);
        		}
                type = today;
            }
            
            else if (OverlapTester.pointInRectangle(scoreloop, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                if(DoodleRunner.myActionResolver != null){
                	DoodleRunner.myActionResolver.showScoreloop();
        		}
            }
        }
    }
    
    
    @Override
    public void present(float deltaTime) {
        GL20 gl = Gdx.gl;
        gl.glClearColor(1, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        // The background is drawn opaque in its own batch; blending is turned on for the overlays
        // drawn after it.
        batcher.disableBlending();
        batcher.begin();
        batcher.draw(Assets.highScoreBackgroundRegion, 0, 0, 480, 320);

        batcher.end();
        
        // Runs between the two batches each frame so newly arrived Settings data show up without
        // reopening the screen.
        loadingScores();
        
        batcher.enableBlending();
        batcher.begin();
        batcher.draw(Assets.selectLevelSmall,
        		72f, 36.850002f,
        		64, 23);
        batcher.draw(Assets.bar,  141f, 201f);
		// Only the chosen tab's highlight is drawn over the bar.
		if(type == local) {
	        batcher.draw(Assets.localClicked,  141f, 201f);
		} 
		if(type == global)
		{
			batcher.draw(Assets.globalClicked,  139.8f+Assets.localClicked.getRegionWidth(), 201f);
		}
		if(type == today)
		{
			batcher.draw(Assets.todayClicked,  138f+Assets.localClicked.getRegionWidth()+Assets.globalClicked.getRegionWidth(), 201f);
		}
		
		// Also sets the font to black before any text is drawn.
		presentReady();		
		
		if(LEVEL != 0)
		{
			if(type == local) {
					
					float y = 90f;
                    // Rows go from i=4 at y=90 upward by line height minus 6.7, putting row 1 on
                    // top; with a 26.7 line height the rows sit at 90, 110, 130, 150 and 170.
                    for (int i = 4; i >= 0; i--) {
                        Assets.font.draw(batcher, highScores[i], xOffset, y);
                        y += Assets.font.getLineHeight()-6.7000003f;
                    }
			}else if(Settings.currentChangeLevel == LEVEL) {
				if(type == global) {
	                float y = 90f;
	                for (int i = 4; i >= 0; i--) {
	                    Assets.font.draw(batcher, globalRankName[LEVEL-1][i], xOffset-12, y);
	                    Assets.font.draw(batcher, globalScore[LEVEL-1][i], xOffset+150, y);
	                    y += Assets.font.getLineHeight()-6.7000003f;
	                }
				}
				if(type == today) {
					
					float y = 90f;
		            for (int i = 4; i >= 0; i--) {
		            	Assets.font.draw(batcher, todayRankName[LEVEL-1][i] , xOffset-12, y);
		            	Assets.font.draw(batcher, todayScore[LEVEL-1][i] , xOffset+150, y);
		                y += Assets.font.getLineHeight()-6.7000003f;
		            }
			}
		}else
		 {
			// Reached for the global or today tab while Settings holds data for a different level.
			Assets.font.draw(batcher, "Please wait!", 168f, 147.40001f);
		 }	
		}
        
        batcher.draw(Assets.backarrow, 396, 0, 78 , 49);
        // Drawn last, so these sit above the score text.
        batcher.draw(Assets.scoreloop, 0, 0);
        batcher.end();
    }
    
    /**
     * Each case draws all five buttons and differs only in which one glows; a chosen level that
     * fails its unlock check shows the lock instead of the glow, and level 1 is never locked.
     */
    private void presentReady() {
        Assets.font.setColor(Color.BLACK);
        
        
        switch(LEVEL)
        {
        	case 1:
		        batcher.draw(Assets.levelGlow[0], 142.8f, 33, 38, 32);
		        if(Settings.highscores[0][0] > LevelScreen.LEVEL2LLIMIT)
		        	batcher.draw(Assets.level[1], 182.4f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 182.4f, 33, 38, 32);
		        if(Settings.highscores[1][0] > LevelScreen.LEVEL3LLIMIT)
		        	batcher.draw(Assets.level[2], 224.4f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 224.4f, 33, 38, 32);
		        if(Settings.highscores[2][0] > LevelScreen.LEVEL4LLIMIT)
		        	batcher.draw(Assets.level[3], 265.2f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 265.2f, 33, 38, 32);
		        if(Settings.highscores[3][0] > LevelScreen.LEVEL5LLIMIT)
		        	batcher.draw(Assets.level[4], 306f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 306f, 33, 38, 32);
        	break;
        	case 2:
        		batcher.draw(Assets.level[0], 142.8f, 33, 38, 32);
		        if(Settings.highscores[0][0] > LevelScreen.LEVEL2LLIMIT)
		        	batcher.draw(Assets.levelGlow[1], 182.4f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 182.4f, 33, 38, 32);
		        if(Settings.highscores[1][0] > LevelScreen.LEVEL3LLIMIT)
		        	batcher.draw(Assets.level[2], 224.4f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 224.4f, 33, 38, 32);
		        if(Settings.highscores[2][0] > LevelScreen.LEVEL4LLIMIT)
		        	batcher.draw(Assets.level[3], 265.2f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 265.2f, 33, 38, 32);
		        if(Settings.highscores[3][0] > LevelScreen.LEVEL5LLIMIT)
		        	batcher.draw(Assets.level[4], 306f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 306f, 33, 38, 32);
        	break;
        	case 3:
        		batcher.draw(Assets.level[0], 142.8f, 33, 38, 32);
		        if(Settings.highscores[0][0] > LevelScreen.LEVEL2LLIMIT)
		        	batcher.draw(Assets.level[1], 182.4f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 182.4f, 33, 38, 32);
		        if(Settings.highscores[1][0] > LevelScreen.LEVEL3LLIMIT)
		        	batcher.draw(Assets.levelGlow[2], 224.4f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 224.4f, 33, 38, 32);
		        if(Settings.highscores[2][0] > LevelScreen.LEVEL4LLIMIT)
		        	batcher.draw(Assets.level[3], 265.2f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 265.2f, 33, 38, 32);
		        if(Settings.highscores[3][0] > LevelScreen.LEVEL5LLIMIT)
		        	batcher.draw(Assets.level[4], 306f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 306f, 33, 38, 32);
        	break;
        	case 4:
        		batcher.draw(Assets.level[0], 142.8f, 33, 38, 32);
		        if(Settings.highscores[0][0] > LevelScreen.LEVEL2LLIMIT)
		        	batcher.draw(Assets.level[1], 182.4f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 182.4f, 33, 38, 32);
		        if(Settings.highscores[1][0] > LevelScreen.LEVEL3LLIMIT)
		        	batcher.draw(Assets.level[2], 224.4f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 224.4f, 33, 38, 32);
		        if(Settings.highscores[2][0] > LevelScreen.LEVEL4LLIMIT)
		        	batcher.draw(Assets.levelGlow[3], 265.2f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 265.2f, 33, 38, 32);
		        if(Settings.highscores[3][0] > LevelScreen.LEVEL5LLIMIT)
		        	batcher.draw(Assets.level[4], 306f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 306f, 33, 38, 32);
        	break;
        	case 5:
        		batcher.draw(Assets.level[0], 142.8f, 33, 38, 32);
		        if(Settings.highscores[0][0] > LevelScreen.LEVEL2LLIMIT)
		        	batcher.draw(Assets.level[1], 182.4f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 182.4f, 33, 38, 32);
		        if(Settings.highscores[1][0] > LevelScreen.LEVEL3LLIMIT)
		        	batcher.draw(Assets.level[2], 224.4f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 224.4f, 33, 38, 32);
		        if(Settings.highscores[2][0] > LevelScreen.LEVEL4LLIMIT)
		        	batcher.draw(Assets.level[3], 265.2f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 265.2f, 33, 38, 32);
		        if(Settings.highscores[3][0] > LevelScreen.LEVEL5LLIMIT)
		        	batcher.draw(Assets.levelGlow[4], 306f, 33, 38, 32);
		        else
		        	batcher.draw(Assets.lock, 306f, 33, 38, 32);
        	break;
        }
    }

    @Override public void pause() {}
    @Override public void resume() {}
    /**
     * Frees the batch this screen created in its constructor.
     */
    @Override public void dispose() { batcher.dispose(); }
}
