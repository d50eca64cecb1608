/*
 * Draws each frame of a side-scrolling runner game from the state held in a World, using one
 * shared SpriteBatch and an orthographic camera 20 by 12 world units in size. render() moves the
 * camera to follow the runner, then draws the opaque background in one batch pass and all sprites
 * in a second, blended pass. Sprites are drawn in a fixed order: runner, obstacles, pickups,
 * platforms. Later draws land on top of earlier ones. The renderer also keeps its own state across
 * frames: one-shot hint flags, arrow heights and a bonus-animation timer.
 */
package com.free.running.games1.doodle.run.logic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.free.running.games1.doodle.run.Assets;
import com.free.running.games1.doodle.run.actor.Bob;
import com.free.running.games1.doodle.run.actor.Obstical;
import com.free.running.games1.doodle.run.actor.Pencil;
import com.free.running.games1.doodle.run.actor.Platform;
import com.free.running.games1.doodle.run.tools.Animation;

public class WorldRenderer {

    /**
     * One-shot flags for the nine hint arrows. Each becomes true when its arrow finishes its
     * travel and is never cleared here, so each hint plays at most once for the life of this
     * renderer.
     */
    boolean jump1 = false;
    boolean jump2 = false;
    boolean jump3 = false;
    boolean roll1 = false;
    boolean longJump1 = false;
    boolean roll2 = false;
    boolean roll3 = false;
    boolean longJump2 = false;
    boolean longJump3 = false;
    /**
     * Current height of the rising jump and long-jump arrows (5 up to 10). All six of those hints
     * share it. y2 is the falling roll-arrow height (10 down to 5), shared by the three roll
     * hints.
     */
    float y1 = 5;
    float y2 = 10;

    static final float FRUSTUM_WIDTH = 20;
    static final float FRUSTUM_HEIGHT = 12;

    World world;
    OrthographicCamera cam;
    SpriteBatch batch;
    /**
     * Timer for the bonus-score animation only. The runner's own animations use
     * world.bob.stateTime instead.
     */
    float stateTime;

    public WorldRenderer(SpriteBatch batch, World world) {
        this.world = world;
        // The camera starts centred on (10, 6), so the view's lower-left corner is the world
        // origin.
        this.cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
        cam.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
        this.batch = batch;
    }

    public void render() {

        // The camera keeps the runner 20/3 ≈ 6.67 units left of centre, which is about 3.33 units
        // from the left edge. It only ever moves right: with the runner at x = 5 the target is
        // 11.67, which beats 10, so the camera moves; if the runner then steps back, the camera
        // stays put. The camera y never changes.
        if ((world.bob.position.x + FRUSTUM_WIDTH / 3) > cam.position.x)
            cam.position.x = world.bob.position.x + FRUSTUM_WIDTH / 3;

        // The camera must be updated before its combined matrix is copied to the batch, or this
        // frame would use last frame's projection.
        cam.update();
        batch.setProjectionMatrix(cam.combined);
        renderBackground();
        renderObjects();
    }

    public void renderBackground() {
        // With blending off, the background fully overwrites the frame. It is stretched to exactly
        // the visible 20 × 12 area, based on the camera's current centre.
        batch.disableBlending();
        batch.begin();
        batch.draw(Assets.gamebackgroundRegion, cam.position.x - FRUSTUM_WIDTH
                / 2, cam.position.y - FRUSTUM_HEIGHT / 2, FRUSTUM_WIDTH,
                FRUSTUM_HEIGHT);
        batch.end();
    }

    public void renderObjects() {
        // Blending goes back on so the sprite images' transparency shows over the background.
        // Everything in this pass shares a single begin/end.
        batch.enableBlending();
        batch.begin();
        renderBob();
        renderItems();
        renderPencils();
        renderPlats();
        batch.end();
    }

    /**
     * addx places the bonus and unlock messages 2 units ahead of the runner.
     */
    private void renderBob() {
        float addx = 2f;

        // Tutorial hints: animated arrows shown once as the runner approaches the first obstacles
        if (Settings.soundEnabled[5] && world.bob.position.x > 10) {
            // A hint starts once obstacle 0 lies less than 8 units ahead of the runner. The arrow
            // climbs 0.08 per frame from 5 and ends once it reaches 10, so it lasts about 63
            // frames; the speed depends on frame rate, not time. This block needs at least nine
            // entries in world.obsticals, since indices 0–8 are read.
            if (!jump1 && world.bob.position.x + 8 > world.obsticals
                    .get(0).position.x
                    ) {
                y1 = y1 + 0.08f;
                if (y1 < 10) {
                    batch.draw(Assets.jumpArrow, world.bob.position.x + 3, y1,
                            0.925f, 0.825f);
                    System.out.println("jump 1 ");
                } else {
                    jump1 = true;
                    y1 = 5;
                    System.out.println("jump 1 reset");
                }
            }

            // If two jump hints are active in the same frame, both add 0.08 to the shared y1, so
            // the arrow rises twice as fast.
            if (!jump2 && (world.bob.position.x + 8 > world.obsticals
                    .get(1).position.x
                    )) {
                y1 = y1 + 0.08f;
                if (y1 < 10) {
                    System.out.println("jump 2 ");
                    batch.draw(Assets.jumpArrow, world.bob.position.x + 3, y1,
                            0.925f, 0.825f);
                } else {
                    System.out.println("jump 2 reset ");
                    jump2 = true;
                    y1 = 5;
                }
            }

            if (!jump3 && (world.bob.position.x + 8 > world.obsticals
                    .get(2).position.x
                    )) {
                y1 = y1 + 0.08f;
                if (y1 < 10) {
                    System.out.println("jump 3 ");
                    batch.draw(Assets.jumpArrow, world.bob.position.x + 3, y1,
                            0.925f, 0.825f);
                } else {
                    System.out.println("jump 3 reset ");
                    jump3 = true;
                    y1 = 5;
                }
            }

            // Roll hints start earlier, at 10 units ahead. Their arrow falls from 10 to 5, drawn 2
            // units ahead of the runner instead of 3.
            if (!roll1 && (world.bob.position.x + 10 > world.obsticals
                    .get(3).position.x
                    )) {
                y2 = y2 - 0.08f;
                if (y2 > 5) {
                    System.out.println("roll 1 ");
                    batch.draw(Assets.rollArrow, world.bob.position.x + 2, y2,
                            0.925f, 0.825f);
                } else {
                    roll1 = true;
                    y2 = 10;
                }
            }

            if (!roll2 && (world.bob.position.x + 10 > world.obsticals
                    .get(4).position.x
                    )) {
                y2 = y2 - 0.08f;
                if (y2 > 5) {
                    batch.draw(Assets.rollArrow, world.bob.position.x + 2, y2,
                            0.925f, 0.825f);
                } else {
                    roll2 = true;
                    y2 = 10;
                }
            }
            if (!roll3 && (world.bob.position.x + 10 > world.obsticals
                    .get(5).position.x
                    )) {
                y2 = y2 - 0.08f;
                if (y2 > 5) {
                    batch.draw(Assets.rollArrow, world.bob.position.x + 2, y2,
                            0.925f, 0.825f);
                } else {
                    roll3 = true;
                    y2 = 10;
                }
            }

            // Long-jump hints use the same timing and height range as jump hints, but use a taller
            // 1.225 × 2.025 arrow.
            if (!longJump1 && (world.bob.position.x + 8 > world.obsticals
                    .get(6).position.x
                    )) {
                y1 = y1 + 0.08f;
                if (y1 < 10) {
                    batch.draw(Assets.longJumpArrow, world.bob.position.x + 3,
                            y1, 1.225f, 2.025f);
                } else {
                    longJump1 = true;
                    y1 = 5;
                }
            }

            if (!longJump2 && (world.bob.position.x + 8 > world.obsticals
                    .get(7).position.x
                    )) {
                y1 = y1 + 0.08f;
                if (y1 < 10) {
                    batch.draw(Assets.longJumpArrow, world.bob.position.x + 3,
                            y1, 1.225f, 2.025f);
                } else {
                    longJump2 = true;
                    y1 = 5;
                }
            }

            if (!longJump3 && (world.bob.position.x + 8 > world.obsticals
                    .get(8).position.x
                    )) {
                y1 = y1 + 0.08f;
                if (y1 < 10) {
                    batch.draw(Assets.longJumpArrow, world.bob.position.x + 3,
                            y1, 1.225f, 2.025f);
                } else {
                    longJump3 = true;
                    y1 = 5;
                }
            }
        }

        // The bonus animation plays only while world.gotPencil is true. Its timer advances by the
        // frame delta and drops back to 0 once it reaches 1 second, so only the first second of
        // the looping animation is ever shown.
        if (world.gotPencil == true) {

            batch.draw(Assets.BonusScore.getKeyFrame(stateTime, Animation.ANIMATION_LOOPING),
                    world.bob.position.x + addx, 6f, 1.15f, 0.625f);

            if (stateTime < 1) {
                stateTime += Gdx.graphics.getDeltaTime();
            } else {
                stateTime = 0;
            }
        }

        // The high-score banner sits at y = 9.3, and every level-unlock banner uses the same spot
        // at y = 8. If several brokeLevel flags are true at once, their banners are drawn over
        // each other in level order.
        if (world.brokeScore) {
            batch.draw(Assets.newHighScore, world.bob.position.x + addx,
                    9.3f, 9.4f, 1.7f);
        }

        if (world.brokeLevel2) {
            batch.draw(Assets.level2Unlocked, world.bob.position.x + addx,
                    8f, 9.75f, 1.25f);
        }
        if (world.brokeLevel3) {
            batch.draw(Assets.level3Unlocked, world.bob.position.x + addx,
                    8f, 9.75f, 1.25f);
        }
        if (world.brokeLevel4) {
            batch.draw(Assets.level4Unlocked, world.bob.position.x + addx,
                    8f, 9.75f, 1.25f);
        }
        if (world.brokeLevel5) {
            batch.draw(Assets.level5Unlocked, world.bob.position.x + addx,
                    8f, 9.75f, 1.25f);
        }
        // Each state sets the runner's size and then picks a frame. The standard sprite is 1.125 ×
        // 1.7 units (1.5 and 2.2667 scaled by 0.75), shifted left by 0.5625 so it is centred on
        // position.x, and 0.1 down.
        switch (world.bob.state) {
            case Bob.BOB_STATE_JUMP:
                // Jump and hit both show the single Assets.run image, not the run animation.
                world.bob.mChangeSize(Bob.BOB_WIDTH, Bob.BOB_HEIGHT);
                batch.draw(Assets.run, world.bob.position.x - 1.5f / 2 * 0.75f,
                        world.bob.position.y - 0.1f, 1.5f * 0.75f,
                        2.26666667f * 0.75f);
                // The jump state turns into the running animation once the runner drops below
                // y = 3.5.
                if (world.bob.position.y < 3.5f)
                    world.bob.state = Bob.BOB_STATE_RUN;
                break;
            case Bob.BOB_STATE_RUN:
                world.bob.mChangeSize(Bob.BOB_WIDTH, Bob.BOB_HEIGHT);
                batch.draw(Assets.runAnimation.getKeyFrame(
                        world.bob.stateTime, Animation.ANIMATION_LOOPING), world.bob.position.x
                        - 1.5f / 2 * 0.75f, world.bob.position.y - 0.1f,
                        1.5f * 0.75f, 2.26666667f * 0.75f);
                break;
            case Bob.BOB_STATE_HIT:
                world.bob.mChangeSize(Bob.BOB_WIDTH, Bob.BOB_HEIGHT);
                batch.draw(Assets.run, world.bob.position.x - 1.5f / 2 * 0.75f,
                        world.bob.position.y - 0.1f, 1.5f * 0.75f,
                        2.26666667f * 0.75f);
                break;
            case Bob.BOB_STATE_HIT_FRONT:
                // The fall animations use a 1.5 × 1.5 box, shifted 0.75 left so it is centred.
                // They don't call mChangeSize, so the runner keeps whatever size was last set.
                batch.draw(Assets.fallfrontAnimation.getKeyFrame(
                        world.bob.stateTime, Animation.ANIMATION_NONLOOPING), world.bob.position.x - 2f / 4
                        * 1.5f, world.bob.position.y - 0.1f, 2 * 0.75f,
                        2 * 0.75f);
                break;
            case Bob.BOB_STATE_HIT_BACK:
                batch.draw(Assets.fallbackAnimation.getKeyFrame(
                        world.bob.stateTime, Animation.ANIMATION_NONLOOPING), world.bob.position.x - 2f / 4
                        * 1.5f, world.bob.position.y - 0.1f, 2 * 0.75f,
                        2 * 0.75f);
                break;
            case Bob.BOB_STATE_ROLL:
                // A roll shrinks the runner to 1 × 1 for one frame only. Setting the run state
                // right after means the next frame draws it running again at full size.
                world.bob.mChangeSize(1, 1);
                batch.draw(Assets.rollAnimation.getKeyFrame(
                        world.bob.stateTime, Animation.ANIMATION_LOOPING), world.bob.position.x - 0.4f,
                        world.bob.position.y, 0.8f, 0.8f);
                world.bob.state = Bob.BOB_STATE_RUN;
                break;
            case Bob.BOB_STATE_BLINK:

                // Blink goes back to run only while world.hitBool is true. Otherwise the runner
                // keeps blinking frame after frame.
                world.bob.mChangeSize(Bob.BOB_WIDTH, Bob.BOB_HEIGHT);
                batch.draw(Assets.blinkAnimation.getKeyFrame(
                        world.bob.stateTime, Animation.ANIMATION_LOOPING), world.bob.position.x - 1.5f / 2
                        * 0.75f, world.bob.position.y - 0.1f, 1.5f * 0.75f,
                        2.26666667f * 0.75f);
                if (world.hitBool) {
                    world.bob.state = Bob.BOB_STATE_RUN;
                }
                break;
        }
    }

    private void renderItems() {
        // sep limits how many obstacles are examined. It is min(bob.x / 25 + 20, list size), cut
        // down to an int. For example, with the runner at x = 100 and 30 obstacles, 100/25 + 20 =
        // 24, so entries 0–23 are looked at. The limit grows by one entry for every 25 units run.
        int sep = 0;
        int i = 0;
        if (((world.bob.position.x / 25.0f) + 20) < world.obsticals.size())
            sep = (int) ((world.bob.position.x / 25.0f) + 20);
        else
            sep = world.obsticals.size();

        for (i = 0; i < sep; i++) {
            Obstical obstical = world.obsticals.get(i);
            // If this position test fails, the loop ends rather than skipping the entry, so no
            // later entry is drawn this frame.
            if (obstical.position.x < (world.bob.position.x + 20)
                    || obstical.position.x > (world.bob.position.x - 10)) {
                // Asset types 0–6 choose the image and size. Any other value draws nothing. Most
                // images are centred on position.x; the skull is also centred on y.
                switch (obstical.getAssetType()) {
                    case 0:
                        batch.draw(Assets.obstical[0], obstical.position.x
                                - 0.55f, obstical.position.y,
                                1.1f, 1.15f);
                        break;
                    case 1:
                        // Type 1 uses image index 2 of Assets.obstical. Its height works out to
                        // 1.325 × 2 × 0.5 = 1.325.
                        batch.draw(Assets.obstical[2], obstical.position.x
                                - 0.5f, obstical.position.y,
                                1f, 1.325f * 2 * 0.5f);
                        break;
                    case 2:
                        batch.draw(Assets.skullRegion, obstical.position.x
                                - 2.75f / 4f, obstical.position.y - 2.75f / 4f,
                                1.375f, 1.375f);
                        break;
                    case 3:
                        batch.draw(Assets.tankRegion, obstical.position.x - 6f
                                / 4, obstical.position.y, 3, 1.55f);
                        break;
                    case 4:
                        // Animated obstacles take their frame from the runner's stateTime, so they
                        // stay in step with the runner's animation.
                        batch.draw(Assets.rollingObstical.getKeyFrame(
                                world.bob.stateTime, Animation.ANIMATION_LOOPING), obstical.position.x
                                - 0.45f, obstical.position.y,
                                0.9f, 0.9f);
                        break;
                    case 5:
                        batch.draw(Assets.scooter.getKeyFrame(
                                world.bob.stateTime, Animation.ANIMATION_LOOPING), obstical.position.x
                                - 2.85f / 4, obstical.position.y,
                                2.85f / 2, 2.5f / 2);
                        break;
                    case 6:

                        batch.draw(Assets.bulletRegion, obstical.position.x
                                - 0.4f / 2, obstical.position.y - 0.65f / 2,
                                0.4f, 0.65f);
                        break;
                }

            } else {
                break;
            }
        }
    }

    private void renderPencils() {

        int sep = 0;
        int i = 0;

        // Pickups use the same window rule as obstacles: min(bob.x / 25 + 20, list size) entries.
        if (((world.bob.position.x / 25.0f) + 20) < world.pencils.size())
            sep = (int) ((world.bob.position.x / 25.0f) + 20);
        else
            sep = world.pencils.size();

        for (i = 0; i < sep; i++) {
            Pencil pen = world.pencils.get(i);
            if (pen.position.x < (world.bob.position.x + 20)
                    || pen.position.x > (world.bob.position.x - 10))
                switch (pen.getAssetType()) {
                    case 0:
                        batch.draw(Assets.pencil[0], pen.position.x - 0.85f / 4,
                                pen.position.y - 1.85f / 4, 0.85f / 2,
                                1.85f / 2);
                        break;
                    case 1:
                        batch.draw(Assets.pencil[1], pen.position.x - 0.85f / 4,
                                pen.position.y - 1.85f / 4, 0.85f / 2,
                                1.85f / 2);
                        break;
                    case 2:
                        batch.draw(Assets.pencil[2], pen.position.x - 0.85f / 4,
                                pen.position.y - 1.85f / 4, 0.85f / 2,
                                1.85f / 2);
                        break;
                    case 3:
                        batch.draw(Assets.pencil[3], pen.position.x - 0.85f / 4,
                                pen.position.y - 1.85f / 4, 0.85f / 2,
                                1.85f / 2);
                        break;
                    case 4:
                        batch.draw(Assets.life, pen.position.x - 1.9f / 4,
                                pen.position.y - 1.95f / 4, 0.95f,
                                0.975f);
                        break;
                }
            else
                break;
        }

    }

    private void renderPlats() {
        int sep = 0;
        int i = 0;

        // Platforms use the same window rule as obstacles and pickups.
        if (((world.bob.position.x / 25.0f) + 20) < world.plats.size())
            sep = (int) ((world.bob.position.x / 25.0f) + 20);
        else
            sep = world.plats.size();

        for (i = 0; i < sep; i++) {
            Platform plat = world.plats.get(i);
            // Each platform is drawn 25 units wide (50 / 2 is integer division) and 0.5 high. It
            // is centred on x, with its top 0.05 above position.y.
            if (plat.position.x < (world.bob.position.x + 20)
                    || plat.position.x > (world.bob.position.x - 10))
                batch.draw(Assets.plateform, plat.position.x - 50f / 4,
                        plat.position.y - 1.8f / 4, 50 / 2, 2f / 4);
            else
                break;
        }
    }

}
