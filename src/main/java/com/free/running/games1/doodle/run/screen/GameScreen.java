/*
 * Runs one play session of a level as a small state machine (ready, running, paused, tutorial and
 * game over), held in state and advanced by update before present draws the matching overlay on
 * top of WorldRenderer's view. While running, processKey turns left and right screen touches into
 * roll and jump states and jump timing on world.bob, then World.update advances the level and its
 * score feeds the score text. When the world reports game over the score is saved through the game
 * object, and the game-over buttons either reload the level through LevelScreen or go to the main
 * menu. All GUI drawing and touch hit tests share one 480x320 camera, so the button rectangles are
 * in that space.
 */
package com.free.running.games1.doodle.run.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.free.running.games1.doodle.run.Assets;
import com.free.running.games1.doodle.run.DoodleRunner;
import com.free.running.games1.doodle.run.actor.Bob;
import com.free.running.games1.doodle.run.logic.DoodleScore;
import com.free.running.games1.doodle.run.logic.Level;
import com.free.running.games1.doodle.run.logic.Settings;
import com.free.running.games1.doodle.run.logic.World;
import com.free.running.games1.doodle.run.logic.WorldRenderer;
import com.free.running.games1.doodle.run.tools.Game;
import com.free.running.games1.doodle.run.tools.OverlapTester;

public class GameScreen extends Screen {

    /**
     * Score step for the skyline drawn in present: a building appears once world.doodleScore is
     * above a multiple of this value, e.g. above 250 for the fifth one.
     */
    int scoreReqForBuilding=50;
    /**
     * State codes are only compared for equality in update and present, so the gaps between the
     * values carry no meaning.
     */
    static final int GAME_READY = 0;
    static final int GAME_RUNNING = 1;
    static final int GAME_PAUSED = 2;
    static final int GAME_OVER = 4;
    static final int GAME_TUTE = 6;

    int state;
    OrthographicCamera guiCam;
    Vector3 touchPoint;
    SpriteBatch batcher;
    WorldRenderer renderer;
    long gamePlayStartTime;
    Rectangle readyBounds;
    Rectangle pauseBounds;
    Rectangle resumeBounds;
    Rectangle quitBounds;
    Rectangle restartBounds;
    Rectangle rateAppBounds;
    Rectangle menuBounds;
    Rectangle menuBoundsGO;
    Rectangle tryBoundsGO;
    int lastScore;
    String scoreString;
    String highscore;
    World.WorldListener worldListener;
    World world;
    boolean loadingScores;
    GestureDetector gestureDetector;
    CameraController controller;
    /**
     * rollButton and jumpButton are recomputed from raw touches on each processKey call; timing
     * and jumpPressTime track one held jump; rateappshow keeps the game-over rate report to one
     * per screen.
     */
    boolean rollButton, jumpButton, timing,rateappshow;
	long jumpPressTime;
	Rectangle cannonBounds,forRoll,forJump;

    public GameScreen(Game game, World world, World.WorldListener worldListener) {
        super(game);
        this.world = world;
        this.worldListener = worldListener;
        state = GAME_READY;

        // Fixed 480x320 view centred on its own middle, so unprojected touches land in the same
        // units as the bounds rectangles below.
        guiCam = new OrthographicCamera(480, 320);
        guiCam.position.set(480 / 2, 320 / 2, 0);
        touchPoint = new Vector3();
        batcher = new SpriteBatch();
        controller = new CameraController();
        gamePlayStartTime = System.currentTimeMillis();
        gestureDetector = new GestureDetector(controller);
        // Only the last processor set stays registered, so input events go to the game object;
        // processKey calls the gesture detector's touchDown and touchUp directly instead.
        Gdx.input.setInputProcessor(gestureDetector);
        Gdx.input.setInputProcessor(this.game);
        Gdx.input.setCatchBackKey(true);
        renderer = new WorldRenderer(batcher, world);

        readyBounds = new Rectangle(60, 33.5f, 360, 268);
        pauseBounds = new Rectangle(420, 253, 60, 67);
        resumeBounds = new Rectangle(65, 97, 132, 53);
        quitBounds = new Rectangle(196, 97, 133, 53);
        // Restart and quit share one rectangle, as do rate-app and menu; the paused screen tests
        // restartBounds and menuBounds, and presentGameOver replaces resumeBounds, quitBounds and
        // rateAppBounds with the game-over layout.
        restartBounds = new Rectangle(196, 97, 133, 53);
        rateAppBounds = new Rectangle(323, 97, 132, 51);
        menuBounds = new Rectangle(323, 97, 132, 51);

        menuBoundsGO = new Rectangle(272, 73.700005f, 132, 53);
        tryBoundsGO = new Rectangle(100, 73.700005f, 132, 53);

        lastScore = 0;
        scoreString = "SCORE 0";

        // Seeds the level's global score list with a placeholder entry so it is not empty before a
        // refresh fills it; the index is LevelScreen.LEVEL minus one, so levels count from 1.
        if (Settings.globalScores[LevelScreen.LEVEL - 1].size() == 0) {
            Settings.globalScores[LevelScreen.LEVEL - 1].add(new DoodleScore(1, "...", 0));
        }
        // Shown as the global score on the game-over screen until something replaces it.
        Settings.userGlobalScore = "...";
    }

    @Override
    public void  update(float deltaTime) {
        // Reports the screen name on every update while a resolver is set.
        if (DoodleRunner.myActionResolver != null) {
            DoodleRunner.myActionResolver.currentScreen("Game Screen");
        }
        switch (state) {
            case GAME_READY:
                updateReady();
                break;
            case GAME_RUNNING:
                updateRunning(deltaTime);
                break;
            case GAME_PAUSED:
                updatePaused();
                break;
            case GAME_TUTE:
                updateTute();
                break;
            case GAME_OVER:
                updateGameOver();
                break;
        }
    }

    private void updateReady() {
        // Touches in the first 100 ms after construction are ignored, so a touch still down from
        // the previous screen does not start play at once.
        if (gamePlayStartTime + 100 < System.currentTimeMillis()) {
            if (Gdx.input.justTouched()) {
                state = GAME_RUNNING;
            }
        }
    }

    private void updateTute() {
        // A touch clears each tutorial flag whose matching entry in Settings.soundEnabled is true
        // and records it through markTutorialShown, then always returns to running; a flag left
        // set sends the screen back into the tutorial state on the next running update.
        if (Gdx.input.justTouched()) {
            if (Settings.soundEnabled[1] == true && Level.JUMP_TUTE == true) {
                Level.JUMP_TUTE = false;
                Settings.markTutorialShown(1);
            }
            if (Settings.soundEnabled[2] == true && Level.ROLL_TUTE == true) {
                Level.ROLL_TUTE = false;
                Settings.markTutorialShown(2);
            }
            if (Settings.soundEnabled[3] == true && Level.LONG_JUMP_TUTE == true) {
                Level.LONG_JUMP_TUTE = false;
                // Puts Bob back into the jump state after the long-jump tutorial.
                world.bob.state = Bob.BOB_STATE_JUMP;
                Settings.markTutorialShown(3);
            }
            if (Settings.soundEnabled[4] == true && Level.PENCIL_TUTE == true) {
                Level.PENCIL_TUTE = false;
                Settings.markTutorialShown(4);
            }
            if (Settings.soundEnabled[5] == true && Level.GOOD_TUTE == true) {
                Level.GOOD_TUTE = false;
                Settings.markTutorialShown(5);
                Settings.saveSound();
            }
            state = GAME_RUNNING;
        }
    }

    private void updateRunning(float deltaTime) {

        // The unprojected touch is used below for the pause-button test.
        guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

        // Any tutorial flag set by the level switches to the tutorial state, but the rest of this
        // update, input handling and world step included, still runs for this frame.
        if (Level.JUMP_TUTE == true) {
            state = GAME_TUTE;
        }
        if (Level.ROLL_TUTE == true) {
            state = GAME_TUTE;
        }
        if (Level.LONG_JUMP_TUTE == true) {
            state = GAME_TUTE;
        }
        if (Level.PENCIL_TUTE == true) {
            state = GAME_TUTE;
        }
        if (Level.GOOD_TUTE == true) {
            state = GAME_TUTE;
        }
        processKey();

        // Pausing returns before the world step, so the world is not updated on that frame.
        if (Gdx.input.justTouched() && OverlapTester.pointInRectangle(pauseBounds, touchPoint.x, touchPoint.y)) {
            Assets.playSound(Assets.clickSound);
            state = GAME_PAUSED;
            return;
        }

        world.update(deltaTime);
        // The score string is rebuilt only when the score changes, not on every frame.
        if (world.score != lastScore) {
            lastScore = world.score;
            scoreString = "SCORE: " + lastScore;
        }
        if (world.state == World.WORLD_STATE_GAME_OVER) {
            state = GAME_OVER;
            // A tie with the stored top score counts as a high score; the highscore text is set
            // only in the other branch.
            if (lastScore >= Settings.highscores[LevelScreen.LEVEL - 1][0]) {
                scoreString = "HEIGH SCORE: " + lastScore;
            } else {
                highscore = "HEIGH SCORE . " + Settings.highscores[LevelScreen.LEVEL - 1][0];
                scoreString = "SCORE: " + lastScore;
            }

            // Runs only on the frame the world first reports game over, because state leaves
            // GAME_RUNNING here and updateRunning is not called again.
            this.game.saveScore(lastScore,gamePlayStartTime);
        }
    }

    /**
     * Listener given to the gesture detector; touchDown always returns true, so tap always returns
     * false, and the pan, zoom and pinch callbacks report their events as not handled.
     */
    class CameraController implements GestureDetector.GestureListener {
        @Override
        public boolean longPress(float x, float y) {
            return true;
        }

        @Override
        public boolean touchDown(float x, float y, int pointer, int button) {
            return true;
        }

        @Override
        public boolean tap(float x, float y, int count, int button) {
            return !touchDown(x, y, 0, button) && !jumpButton;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            return true;
        }

        @Override
        public boolean pan(float x, float y, float deltaX, float deltaY) {
            return false;
        }

        @Override
        public boolean zoom(float originalDistance, float currentDistance) {
            return false;
        }

        @Override
        public boolean panStop(float x, float y, int pointer, int button) {
            return false;
        }

        @Override
        public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
            return false;
        }

        @Override
        public void pinchStop() {
        }
    }

    public void processKey() {
        // Touch x positions scaled to the 480-wide GUI space
		float  touchX=(Gdx.input.getX(0)/(float)Gdx.graphics.getWidth())*480;
		// Pointer 1 is read even with no second finger down; its position only counts when
		// isTouched(1) holds. Example: on a 960-wide screen a touch at x 500 gives 250, inside the
		// jump zone.
		float  touchX2=(Gdx.input.getX(1)/(float)Gdx.graphics.getWidth())*480;

        // Left of 230 is the roll zone and right of 240 the jump zone; touches between 230 and 240
        // set neither, and two fingers can set both in one frame.
        if ((Gdx.input.isTouched(0) && touchX < 230) || (Gdx.input.isTouched(1) && touchX2 < 230)) {
            rollButton = true;
        } else {
            rollButton = false;
        }
        if ((Gdx.input.isTouched(0) && touchX > 240) || (Gdx.input.isTouched(1) && touchX2 > 240)) {
            jumpButton = true;
        } else {
            jumpButton = false;
        }
        // Roll starts only when Bob isn't already rolling or in a hit state; if jump is also
        // pressed, the block below overwrites this with the jump state unless Bob is hit.
        if (rollButton == true && world.bob.state != Bob.BOB_STATE_ROLL && world.bob.state != Bob.BOB_STATE_HIT && world.bob.state != Bob.BOB_STATE_HIT_FRONT && world.bob.state != Bob.BOB_STATE_HIT_BACK) {
            world.bob.state = Bob.BOB_STATE_ROLL;
        }
        if (jumpButton == true) {
            // Jump input is ignored while Bob is hit or falling.
            if (world.bob.state != Bob.BOB_STATE_HIT && world.bob.state != Bob.BOB_STATE_HIT_FRONT) {
                if (world.bob.state != Bob.BOB_STATE_HIT_BACK) {
                    world.bob.state = Bob.BOB_STATE_JUMP;
                    // The start of a press is recorded once per hold; while timing is set, later
                    // frames keep the first press time.
                    if (gestureDetector.touchDown(Gdx.input.getX(), Gdx.input.getY(), 0, 0)) {
                        if (timing == false) {
                            jumpPressTime = System.currentTimeMillis();
                            timing = true;
                        }
                        if (timing == true) {
                            world.bob.state = Bob.BOB_STATE_JUMP;
                            // Take-off needs Bob at exactly y 3 and a fresh touch this frame;
                            // jumpPressTime is zeroed and the method returns, so the release block
                            // below doesn't run on the take-off frame.
                            if (world.bob.position.y == 3 && Gdx.input.justTouched()) {
                                jumpPressTime = 0;
                                world.bob.velocity.y = Bob.BOB_JUMP_VELOCITY;
                                return;
                            } else if (jumpPressTime > 0 && ((System.currentTimeMillis() - jumpPressTime) / 100.0f) * 10 > 20) {
                                world.bob.accel.y = -42;
                            }
                        }
                        // The same scaling means a hold of more than 300 ms turns the jump into
                        // the run state.
                        if (jumpPressTime > 0 && ((System.currentTimeMillis() - jumpPressTime) / 100.0f) * 10 > 30) {
                            world.bob.state = Bob.BOB_STATE_RUN;
                        }
                    }
                }
            }
        }
        // While jumpPressTime is 0, the 1500 ms test is always true. So without a held jump,
        // timing is cleared and gravity is put back to -73 on every frame.
        if (gestureDetector.touchUp(Gdx.input.getX(), Gdx.input.getY(), 0, 0) || (jumpPressTime + 1500 < System.currentTimeMillis())) {
            jumpPressTime = 0;
            timing = false;
            world.bob.accel.y = -73;
        }
    }

    /**
     * Each touch is unprojected and tested against the buttons presentPaused draws; a touch
     * outside all three leaves the game paused.
     */
    public void updatePaused() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            System.out.println("in pause");
            if (OverlapTester.pointInRectangle(resumeBounds, touchPoint.x, touchPoint.y)) {
                System.out.println("in resume");
                Assets.playSound(Assets.clickSound);
                state = GAME_RUNNING;
                return;
            }
            // Restart reloads the level settings and goes back to LevelScreen in its loading
            // state.
            if (OverlapTester.pointInRectangle(restartBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                Settings.load(LevelScreen.LEVEL);
                LevelScreen.state = LevelScreen.LEVEL_LOADING;
                game.setScreen(new LevelScreen(game));
                Settings.saveSound();
                return;
            }
            if (OverlapTester.pointInRectangle(menuBounds, touchPoint.x, touchPoint.y)) {
                Assets.playSound(Assets.clickSound);
                // Leaves the session without saving the score; in this screen only the world's
                // game-over path calls saveScore.
                game.setScreen(new MainMenuScreen(game));
                Settings.saveSound();
                return;
            }
        }
    }

    private void updateGameOver() {
        if (Gdx.input.justTouched()) {
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // The button layout depends on the score: above 999 there are three buttons,
            // hit-tested with the rectangles presentGameOver last assigned; otherwise two,
            // hit-tested with the fixed game-over rectangles.
            if (lastScore > 999) {
                if (OverlapTester.pointInRectangle(resumeBounds, touchPoint.x, touchPoint.y)) {
                    Assets.playSound(Assets.clickSound);
                    Settings.load(LevelScreen.LEVEL);
                    LevelScreen.state = LevelScreen.LEVEL_LOADING;
                    game.setScreen(new LevelScreen(game));
                    Settings.saveSound();
                    return;
                }
                if (OverlapTester.pointInRectangle(quitBounds, touchPoint.x, touchPoint.y)) {
                    Assets.playSound(Assets.clickSound);
                    game.setScreen(new MainMenuScreen(game));
                    Settings.saveSound();
                    return;
                }
                if (OverlapTester.pointInRectangle(rateAppBounds, touchPoint.x, touchPoint.y)) {
                    Assets.playSound(Assets.clickSound);
                    if (DoodleRunner.myActionResolver != null) {
                        // Without a resolver both calls are skipped, but the touch is still
                        // consumed by the return.
                        DoodleRunner.myActionResolver.openUri();
                        DoodleRunner.myActionResolver.rateAppScreen("Game Over Clicked");
                    }
                    return;
                }
            } else {
                if (OverlapTester.pointInRectangle(tryBoundsGO, touchPoint.x, touchPoint.y)) {
                    Assets.playSound(Assets.clickSound);
                    Settings.load(LevelScreen.LEVEL);
                    LevelScreen.state = LevelScreen.LEVEL_LOADING;
                    game.setScreen(new LevelScreen(game));
                    Settings.saveSound();
                    return;
                }
                if (OverlapTester.pointInRectangle(menuBoundsGO, touchPoint.x, touchPoint.y)) {
                    Assets.playSound(Assets.clickSound);
                    game.setScreen(new MainMenuScreen(game));
                    Settings.saveSound();
                    return;
                }
            }

        }
    }

    @Override
    public void present(float deltaTime) {
        GL20 gl = Gdx.gl;
        // The world is drawn first with its own projection; the GUI camera's matrix is then set so
        // overlays and buildings use 480x320 units.
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gl.glEnable(GL20.GL_TEXTURE_2D);
        renderer.render();

        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        batcher.enableBlending();
        batcher.begin();

        switch (state) {
            case GAME_READY:
                presentReady();
                break;
            case GAME_RUNNING:
                presentRunning();
                break;
            case GAME_PAUSED:
                presentPaused();
                break;
            case GAME_TUTE:
                presentTute();
                break;
            case GAME_OVER:
                presentGameOver();
                break;
        }
        // Each threshold is a multiple of scoreReqForBuilding tested with strict greater-than, so
        // at exactly 50 no building shows and at 51 the first does. The second row, from x 244,
        // reuses the same eleven images at higher thresholds, up to above 5000 for the last.
        if (world.doodleScore > scoreReqForBuilding * 1) {
            batcher.draw(Assets.buildings[0], -1, 151.76f, 19, 70);
        }
        if (world.doodleScore > scoreReqForBuilding * 2) {
            batcher.draw(Assets.buildings[1], 19, 151.76f, 17, 15);
        }
        if (world.doodleScore > scoreReqForBuilding * 3) {
            batcher.draw(Assets.buildings[2], 36, 150.76f, 19, 33);
        }
        if (world.doodleScore > scoreReqForBuilding * 4) {
            batcher.draw(Assets.buildings[3], 57, 151.76f, 28, 49);
        }
        if (world.doodleScore > scoreReqForBuilding * 5) {
            batcher.draw(Assets.buildings[4], 84, 151.95999f, 23, 31);
        }
        if (world.doodleScore > scoreReqForBuilding * 10) {
            batcher.draw(Assets.buildings[5], 109, 154.76f, 22, 45);
        }
        if (world.doodleScore > scoreReqForBuilding * 12) {
            batcher.draw(Assets.buildings[6], 132, 152.76f, 31, 44);
        }
        if (world.doodleScore > scoreReqForBuilding * 14) {
            batcher.draw(Assets.buildings[7], 164, 150.76f, 20, 59);
        }
        if (world.doodleScore > scoreReqForBuilding * 16) {
            batcher.draw(Assets.buildings[8], 183, 154.76f, 24, 31);
        }
        if (world.doodleScore > scoreReqForBuilding * 18) {
            batcher.draw(Assets.buildings[9], 208, 152.76f, 20, 43);
        }
        if (world.doodleScore > scoreReqForBuilding * 25) {
            batcher.draw(Assets.buildings[10], 228, 152.76f, 18, 33);
        }


        if (world.doodleScore > scoreReqForBuilding * 28) {
            batcher.draw(Assets.buildings[0], 244, 151.76f, 19, 70);
        }
        if (world.doodleScore > scoreReqForBuilding * 31) {
            batcher.draw(Assets.buildings[1], 264, 152.76f, 17, 15);
        }
        if (world.doodleScore > scoreReqForBuilding * 34) {
            batcher.draw(Assets.buildings[2], 282, 151.76f, 19, 33);
        }
        if (world.doodleScore > scoreReqForBuilding * 37) {
            batcher.draw(Assets.buildings[3], 302, 152.76f, 28, 49);
        }
        if (world.doodleScore > scoreReqForBuilding * 50) {
            batcher.draw(Assets.buildings[4], 329, 152.76f, 23, 31);
        }
        if (world.doodleScore > scoreReqForBuilding * 55) {
            batcher.draw(Assets.buildings[5], 354.80f, 154.76f, 22, 45);
        }
        if (world.doodleScore > scoreReqForBuilding * 60) {
            batcher.draw(Assets.buildings[6], 378, 152.76f, 31, 44);
        }
        if (world.doodleScore > scoreReqForBuilding * 65) {
            batcher.draw(Assets.buildings[7], 409, 150.76f, 20, 59);
        }
        if (world.doodleScore > scoreReqForBuilding * 80) {
            batcher.draw(Assets.buildings[8], 429, 154.76f, 24, 31);
        }
        if (world.doodleScore > scoreReqForBuilding * 95) {
            batcher.draw(Assets.buildings[9], 453, 152.76f, 20, 43);
        }
        if (world.doodleScore > scoreReqForBuilding * 100) {
            batcher.draw(Assets.buildings[10], 473, 152.76f, 18, 33);
        }
        batcher.end();
    }

    private void presentReady() {
        batcher.draw(Assets.ready, 183, 137, 114, 47);
    }

    private void presentTute() {
        batcher.draw(Assets.rollKeyRegion, 10, 10, 35, 31);
        batcher.draw(Assets.jumpKeyRegion, 435, 10, 35, 31);
        // Life icons step 22 units leftward from a start shifted five units per life; with 3 lives
        // x is 225, 203 and 181.
        for (int i = 0; i < world.bob.LIFE; i++) {
            batcher.draw(Assets.life, 240 - (i * 22) - (world.bob.LIFE * 5), 298, 22, 22);
        }
        Assets.font.draw(batcher, scoreString, 10, 313);

        // Overlays use the same flag-and-setting pairs that updateTute clears, so each image
        // disappears on the touch that marks it shown.
        if (Settings.soundEnabled[1] == true && Level.JUMP_TUTE == true) {
            batcher.draw(Assets.jumpTutorial, 100, 13, 328, 214);
        }
        if (Settings.soundEnabled[2] == true && Level.ROLL_TUTE == true) {
            batcher.draw(Assets.rollTutorial, 60, 13, 336, 218);
        }
        if (Settings.soundEnabled[3] == true && Level.LONG_JUMP_TUTE == true) {
            batcher.draw(Assets.longJumpTutorial, 70, 8, 366, 212);
        }
        if (Settings.soundEnabled[4] == true && Level.PENCIL_TUTE == true) {
            batcher.draw(Assets.pencilTutorial, 108, 132, 264, 56);
        }
        if (Settings.soundEnabled[5] == true && Level.GOOD_TUTE == true) {
            batcher.draw(Assets.goodToGo, 120, 150, 240, 21);
        }
    }

    private void presentRunning() {
        // The colour is set on every frame because the paused and game-over overlays switch the
        // shared font to white.
        Assets.font.setColor(Color.BLACK);

        batcher.draw(Assets.pause, 435, 275, 14, 16);
        batcher.draw(Assets.rollKeyRegion, 10, 10, 35, 31);
        batcher.draw(Assets.jumpKeyRegion, 435, 10, 35, 31);
        for (int i = 0; i < world.bob.LIFE; i++) {
            batcher.draw(Assets.life, 240 - (i * 22) - (world.bob.LIFE * 5), 298, 22, 22);
        }
        Assets.font.draw(batcher, scoreString, 10, 313);

    }

    private void presentPaused() {
        // Button images sit on the same rectangles that resumeBounds, restartBounds and menuBounds
        // use for hit tests.
        batcher.draw(Assets.translucentRegion, 0, 0, 480, 320);
        batcher.draw(Assets.gamePaused, 154, 184, 172, 73);
        batcher.draw(Assets.resumeRegion, 65, 97, 132, 53);
        batcher.draw(Assets.restartRegion, 196, 97, 133, 53);
        batcher.draw(Assets.menuRegionGS, 323, 97, 132, 51);
        Assets.font.setColor(Color.WHITE);
        Assets.font.draw(batcher, scoreString, 205, 177.5f);
    }

    private void presentGameOver() {

        // Reported at most once per screen through rateappshow; this threshold is above 1000 while
        // the three-button layout starts above 999, so a score of exactly 1000 shows the rate
        // button without this report.
        if (lastScore > 1000 && rateappshow == false && DoodleRunner.myActionResolver != null) {
            DoodleRunner.myActionResolver.rateAppScreen("Game Over Impression");
            rateappshow = true;
        }
        Assets.font.setColor(Color.WHITE);
        batcher.draw(Assets.translucentRegion, 0, 0, 480, 320);
        Assets.font.draw(batcher, "You Scored: " + lastScore, 180, 173);

        // A stored top score of 0 never shows the high-score banner, so a run scoring 0 against an
        // empty table gets the other banner.
        if (lastScore >= Settings.highscores[LevelScreen.LEVEL - 1][0] && Settings.highscores[LevelScreen.LEVEL - 1][0] != 0) {
            batcher.draw(Assets.gameOverHighRegion, 117, 178, 246, 72);
        } else {
            batcher.draw(Assets.gameOverFallRegion, 92, 178, 296, 76);
        }
        // loadingScores limits the global score request to once per screen, although this overlay
        // is drawn on every frame.
        if (DoodleRunner.myActionResolver != null && loadingScores == false) {
            DoodleRunner.myActionResolver.refreshGlobalScores(LevelScreen.LEVEL);
            System.out.println("Refreshing");
            loadingScores = true;
        }
        Assets.font.draw(batcher, "Global Score: " + Settings.userGlobalScore, 60.000004f, 147.40001f);
        Assets.font.draw(batcher, "Global Rank: " + Settings.getGlobalRank(), 276, 147.40001f);

        if (lastScore > 999) {
            batcher.draw(Assets.tryAgainRegion, 65, 73.700005f, 132, 53);
            batcher.draw(Assets.menuRegion, 196, 73.700005f, 133, 53);
            batcher.draw(Assets.rateAppBig, 323, 73.700005f, 132, 51);
            // Hit rectangles are rebuilt on every game-over frame to match the drawn buttons, and
            // updateGameOver reads resumeBounds, quitBounds and rateAppBounds in this three-button
            // case.
            resumeBounds = new Rectangle(65, 73.700005f, 132, 53);
            quitBounds = new Rectangle(196, 73.700005f, 133, 53);
            rateAppBounds = new Rectangle(323, 73.700005f, 132, 51);
        } else {
            batcher.draw(Assets.tryAgainRegion, 100, 73.700005f, 132, 53);
            batcher.draw(Assets.menuRegion, 272, 73.700005f, 133, 53);
            resumeBounds = new Rectangle(100, 73.700005f, 132, 53);
            quitBounds = new Rectangle(272, 73.700005f, 133, 53);
        }
    }

    @Override
    public void pause() {
        // Only a running game is paused by the lifecycle call; ready, tutorial and game-over
        // states are kept.
        if (state == GAME_RUNNING) {
            state = GAME_PAUSED;
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Only the sprite batch is released here; the textures drawn come from Assets.
        batcher.dispose();
    }
}
