/*
 * Checks the game's rules piece by piece: the high-score table and settings file in Settings,
 * point and box tests in Collision, Vec2.directionTo, how Input hands touches to frames, Camera's
 * touch mapping, Animation key frames, walks on the map screen, and battles in InvaderGame,
 * Invader and BossEnemy. Most tests build their objects directly and drive them with fixed time
 * steps of 1/60 s. The others launch the app through the inherited phone and advance it frame by
 * frame. Settings is static, so its table and flags carry between calls within a test, and the
 * expected arrays rest on what it holds when each test starts.
 */
package com.drariren.bachman.drariren.drariren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.drariren.bachman.drariren.framework.FileIO;
import com.drariren.bachman.drariren.framework.gl.Animation;
import com.drariren.bachman.drariren.framework.gl.Camera;
import com.drariren.bachman.drariren.framework.input.Input;
import com.drariren.bachman.drariren.framework.math.Circle;
import com.drariren.bachman.drariren.framework.math.Collision;
import com.drariren.bachman.drariren.framework.math.Rectangle;
import com.drariren.bachman.drariren.framework.math.Vec2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules the jobs rest on, part by part.
 */
public class RulesTest extends AppTest {

    // Settings

    @Test
    public void highScoresGoBeforeTheFirstLowerEntryAndLowScoresDrop() {
        // The expected result shows the table held 1000, 800, 500, 300, 200, 100, 80, 50, 30, 20
        // before this call; 600 lands after 800 and ahead of 500, and the last entry, 20, falls
        // off the ten slots.
        Settings.insertHighScore(600);
        assertArrayEquals(new int[]{1000, 800, 600, 500, 300, 200, 100, 80, 50, 30}, Settings.highScores);
        // A tie goes after the equal score: the new 800 takes the slot of 600, the first entry
        // strictly lower, and 30 drops.
        Settings.insertHighScore(800);
        assertArrayEquals(new int[]{1000, 800, 800, 600, 500, 300, 200, 100, 80, 50}, Settings.highScores);
        // 50 only equals the last entry and finds nothing lower, so the table stays as it was.
        Settings.insertHighScore(50);
        assertArrayEquals(new int[]{1000, 800, 800, 600, 500, 300, 200, 100, 80, 50}, Settings.highScores);
    }

    /**
     * The stream is closed when the block ends, before any load reads the file.
     */
    static void write(FileIO files, String text) throws IOException {
        try (OutputStream out = files.writeFile(".weareinvaders")) {
            out.write(text.getBytes());
        }
    }

    @Test
    public void loadingStopsAtAFileCutShortOrABadNumber() throws IOException {
        FileIO files = new FileIO(RuntimeEnvironment.getApplication());
        // A sound flag, then only two scores: load puts them in slots 0 and 1, leaves slots 2 to 9
        // as they were, and privacyAccepted is left false.
        write(files, "false\n1\n2\n");
        Settings.load(files);
        assertFalse(Settings.soundOn);
        assertArrayEquals(new int[]{1, 2, 500, 300, 200, 100, 80, 50, 30, 20}, Settings.highScores);
        assertFalse(Settings.privacyAccepted);

        // Reading stops at x: the flag and 7 are taken, slot 1 keeps the 2 from the previous load,
        // and the 9 after the bad line is never read.
        write(files, "true\n7\nx\n9\n");
        Settings.load(files);
        assertTrue(Settings.soundOn);
        assertArrayEquals(new int[]{7, 2, 500, 300, 200, 100, 80, 50, 30, 20}, Settings.highScores);
    }

    // Collision and Vec2

    @Test
    public void rectangleEdgesCountAsInsideButACirclesRimDoesNot() {
        Rectangle box = new Rectangle(0, 0, 10, 5);
        // (10, 5) is the box's far corner, so the point check includes the edges.
        assertTrue(Collision.contains(box, 10, 5));
        assertTrue(Collision.contains(box, new Vec2(0, 0)));
        assertFalse(Collision.contains(box, 10.01f, 5));
        Circle circle = new Circle(0, 0, 1);
        // A point exactly one radius away counts as outside, while 0.99 counts as inside.
        assertFalse(Collision.contains(circle, 1, 0));
        assertTrue(Collision.contains(circle, 0.99f, 0));
        // Boxes that only share the edge x = 10 do not overlap, unlike a point on that edge, which
        // is contained.
        assertFalse(Collision.overlaps(box, new Rectangle(10, 0, 1, 1)));
        assertTrue(Collision.overlaps(box, new Rectangle(9.9f, 4.9f, 1, 1)));
        // A shot's box, centred by its update, overlaps the ship's edge.
        Asteroid ship = new Asteroid(5, 5);
        Enemy shot = new Enemy(5.7f, 5);
        // A zero time step moves nothing, so the update only refits the bounds to the position;
        // the two results put the x distance at which the boxes stop overlapping between 0.7 and
        // 0.85.
        shot.update(0, shot.position);
        assertTrue(Collision.overlaps(shot.bounds, ship.bounds));
        shot.position.x = 5.85f;
        shot.update(0, shot.position);
        assertFalse(Collision.overlaps(shot.bounds, ship.bounds));
    }

    @Test
    public void directionToHeadsForTheTargetAndGetsThereWithoutPassingIt() {
        Vec2 position = new Vec2(-13, 13);
        // directionTo writes the target minus the argument into the receiver, unscaled: (8 - -13,
        // 14 - 13) = (21, 1).
        Vec2 velocity = new Vec2(8, 14).directionTo(position);
        assertEquals(21, velocity.x, 0);
        assertEquals(1, velocity.y, 0);
        Circle home = new Circle(8, 14, 0.01f);
        int steps = 0;
        while (!Collision.contains(home, position.x, position.y)) {
            // Each step covers a tenth of the remaining offset, so the gap shrinks by 0.9 a step
            // and x approaches 8 from below without crossing; from about 21.02 it falls under the
            // 0.01 radius after 73 steps, well inside the 200 limit.
            velocity.set(8, 14).directionTo(position);
            position.add(velocity.x * 0.1f, velocity.y * 0.1f);
            assertTrue(position.x <= 8);
            assertTrue(++steps < 200);
        }
    }

    // Framework

    static MotionEvent event(int action, float x, float y) {
        // Builds a single-pointer event at (x, y) with zero down and event times and no meta
        // state.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void eachTouchReachesExactlyOneFrame() {
        phone.launch();
        Input input = phone.app.getInput();
        View view = phone.app.gameView.view;
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 20));
        // startFrame moves the waiting DOWN into this frame's list, where it has type 0.
        input.startFrame();
        assertEquals(1, input.getTouchEvents().size());
        assertEquals(0, input.getTouchEvents().get(0).type);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 40));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 30, 40));
        // Events dispatched mid-frame stay out of the list until pollEvents appends them after the
        // DOWN, MOVE as type 2 and UP as type 1.
        assertEquals(1, input.getTouchEvents().size());
        input.pollEvents();
        assertEquals(3, input.getTouchEvents().size());
        assertEquals(2, input.getTouchEvents().get(1).type);
        assertEquals(1, input.getTouchEvents().get(2).type);
        assertEquals(40, input.getTouchEvents().get(2).y);
        // The next frame starts with an empty list, so no event is seen twice.
        input.startFrame();
        assertEquals(0, input.getTouchEvents().size());
    }

    @Test
    public void touchToWorldTurnsViewPixelsIntoWorldUnitsWithYUp() {
        phone.launch();
        // The world view is 10 units wide and 17.7 high; the expected values fit a view of 1080 by
        // 1920 pixels with x centred at 5.
        Camera camera = new Camera(phone.app.gameView, 10, 17.7f);
        camera.position.y = 8.2f;
        Vec2 touch = new Vec2(540, 960);
        // The view's centre pixel (540, 960) maps to the camera position, 5 across and 8.2 up.
        camera.touchToWorld(touch);
        assertEquals(5, touch.x, 0.001);
        assertEquals(8.2f, touch.y, 0.001);
        // Pixel y grows downward, so the bottom-left pixel maps to x 0 and to the camera's y less
        // half the height, 17.7 / 2 = 8.85.
        camera.touchToWorld(touch.set(0, 1920));
        assertEquals(0, touch.x, 0.001);
        assertEquals(8.2f - 8.85f, touch.y, 0.001);
    }

    @Test
    public void animationsLoopOrHoldTheLastFrame() {
        phone.launch();
        Animation animation = new Animation(0.1f, GameAssets.coinRegion1, GameAssets.coinRegion2,
                GameAssets.coinRegion3);
        // With 0.1 s a frame, 0.25 s is frame 2; mode 0 wraps 0.35 s, frame 3, back to frame 0.
        assertSame(GameAssets.coinRegion3, animation.getKeyFrame(0.25f, 0));
        assertSame(GameAssets.coinRegion1, animation.getKeyFrame(0.35f, 0));
        // Mode 1 holds the last frame past the end but picks earlier frames the same way, 0.15 s
        // giving frame 1.
        assertSame(GameAssets.coinRegion3, animation.getKeyFrame(0.35f, 1));
        assertSame(GameAssets.coinRegion2, animation.getKeyFrame(0.15f, 1));
    }

    // The map

    @Test
    public void mapRoutesOutwardThenBack() {
        phone.launch();
        // Each leg is {first GameScreen argument, expected start x, start y, expected end x, end
        // y}; every leg ends at (620, 550).
        float[][] route = {{1, 259, 474, 620, 550}, {7, 200, 1700, 400, 1400}, {11, 850, 850, 620, 550},
                {0, 0, 0, 620, 550}};
        for (float[] leg : route) {
            GameScreen map = new GameScreen(phone.app, (int) leg[0], 0, 1, 3, 1);
            phone.app.setScreen(map);
            assertEquals(leg[1], map.playerPosition.x, 0);
            assertEquals(leg[2], map.playerPosition.y, 0);
            // Runs until the map hands over to another screen, capped at 600 frames; the walk may
            // stop up to 1.5 from the target.
            for (int i = 0; i < 600 && screen() == map; i++) phone.frames(1);
            assertEquals(StageScreen.class, screen().getClass());
            assertEquals(leg[3], map.playerPosition.x, 1.5);
            assertEquals(leg[4], map.playerPosition.y, 1.5);
        }
    }

    // The battle

    static InvaderGame battle(int level) {
        // Sound is turned off before the game is built, and the empty listener overrides nothing.
        Settings.soundOn = false;
        InvaderGame game = new InvaderGame(new InvaderGame.GameListener() {
        }, 1, level, 3, 2);
        game.arena.stageId = level;
        return game;
    }

    @Test
    public void bossDamageFollowsTheShipsLevel() {
        // Damage per hit is 0.005 + 0.002 × ship level, so level 2 leaves health at 1 - 0.009 =
        // 0.991.
        float[] damage = {0.007f, 0.009f, 0.011f};
        for (int level = 1; level <= 3; level++) {
            // A fresh game each pass, so health, score and attackStep start over.
            InvaderGame game = battle(1);
            // From attackStep 0 a hit advances it to 1 and scores 100.
            game.arena.attackStep = 0;
            game.players.get(0).level = level;
            game.bullets.add(new Debris(game.arena.position.x, game.arena.position.y, 0));
            game.update(1 / 60f, 0.5f);
            assertEquals(1 - damage[level - 1], game.arena.health, 0.00001);
            assertEquals(100, game.score);
            assertEquals(1, game.arena.attackStep);
        }
    }

    static void shootShip(InvaderGame game) {
        Asteroid ship = game.players.get(0);
        // The shot starts on the ship, so a single update makes it hit.
        Enemy shot = new Enemy(ship.position.x, ship.position.y);
        shot.type = 0;
        shot.state = 1;
        game.arena.shots.add(shot);
        game.update(1 / 60f, 0.5f);
    }

    @Test
    public void shieldTakesOneHitThenLivesGoThenTheGameIsOver() {
        InvaderGame game = battle(1);
        game.arena.attackStep = 0;
        Asteroid ship = game.players.get(0);
        // Shield 1 takes the first hit whole: lives and hitCount stay unchanged and the shot is
        // removed.
        ship.shield = 1;
        ship.level = 3;
        shootShip(game);
        assertEquals(0, ship.shield);
        assertEquals(3, ship.lives);
        assertEquals(0, ship.hitCount);
        assertTrue(game.arena.shots.isEmpty());

        // Without a shield the hit costs a life, counts in hitCount and drops level from 3 to 1.
        shootShip(game);
        assertEquals(2, ship.lives);
        assertEquals(1, ship.hitCount);
        assertEquals(1, ship.level);

        ship.hitCount = 0;
        // At zero lives a hit still counts and clears the bullets while lives stay at 0, but phase
        // stays 0 until an update finds hitCount at 2.
        ship.lives = 0;
        game.bullets.add(new Debris(5, 5, 0));
        shootShip(game);
        assertEquals(1, ship.hitCount);
        assertEquals(0, ship.lives);
        assertTrue(game.bullets.isEmpty());
        assertEquals(0, game.phase);
        ship.hitCount = 2;
        game.update(1 / 60f, 0.5f);
        assertEquals(2, game.phase);
    }

    @Test
    public void itemsRaiseTheLevelShieldScoreOrLives() {
        InvaderGame game = battle(1);
        Asteroid ship = game.players.get(0);
        for (int kind = 1; kind <= 4; kind++) {
            // Each kind from 1 to 4 is dropped on the ship and picked up in one update, which sets
            // its frameCount to 0.
            Bomb item = new Bomb(ship.position.x, ship.position.y);
            item.frameIndex = kind;
            game.items.add(item);
            game.update(1 / 60f, 0.5f);
            assertEquals(0, item.frameCount);
        }
        // Together the four kinds leave level 2, friction 0.20, one shield, 1500 points and 4
        // lives.
        assertEquals(2, ship.level);
        assertEquals(0.20f, ship.friction, 0);
        assertEquals(1, ship.shield);
        assertEquals(1500, game.score);
        assertEquals(4, ship.lives);
    }

    @Test
    public void aBeatenBossLetsTheShipsClimbOutToPhaseOneOrFourAfterTheLastStage() {
        for (int level : new int[]{1, 11}) {
            InvaderGame game = battle(level);
            // A boss at zero health puts the game in phase 3 with phaseEnd two time units after
            // the time passed, 10 + 2 = 12.
            game.arena.health = 0;
            game.updatePhase(10);
            assertEquals(3, game.phase);
            assertEquals(12, game.phaseEnd, 0);
            game.updatePhase(11);
            // During phase 3 the ship is placed at y 2 by time 11.
            assertEquals(2, game.players.get(0).position.y, 0);
            // Times past phaseEnd end phase 3: after stage 11 the game goes to phase 4, otherwise
            // back to 1, and unlockedLevels[0] holds the stage just beaten.
            for (int i = 0; i < 400 && game.phase == 3; i++) game.updatePhase(12.5f);
            assertEquals(level == 11 ? 4 : 1, game.phase);
            assertEquals(level, Settings.unlockedLevels[0]);
        }
    }

    @Test
    public void wavesFollowUntilNoneAreLeftThenTheBossComes() {
        InvaderGame game = battle(1);
        List<Integer> sizes = new ArrayList<>();
        // Expects a fresh level-1 battle to be at attackStep 4. Each pass kills every invader and
        // records how many remain after one update, with 5 passes as a cap.
        while (game.arena.attackStep == 4 && sizes.size() < 5) {
            for (Invader invader : game.invaders) invader.deathState = 2;
            game.update(1 / 60f, 0.5f);
            sizes.add(game.invaders.size());
        }
        // Three passes give 16, 24 and 24 invaders, after which attackStep has moved on to 5.
        assertEquals(List.of(16, 24, 24), sizes);
        assertEquals(5, game.arena.attackStep);
    }

    @Test
    public void invadersOfEveryPatternReachTheirHome() {
        for (int pattern = 1; pattern <= 3; pattern++) {
            Invader invader = new Invader(-13, 4, 3, 15, 1, 2, 0, 0, pattern);
            // 6000 updates of 1/60 s allow 100 s to leave phase 0, and each pattern must end at
            // (3, 15).
            for (int i = 0; i < 6000 && invader.phase == 0; i++) invader.update(1 / 60f);
            assertNotEquals(0, invader.phase);
            assertEquals(3, invader.position.x, 0.1);
            assertEquals(15, invader.position.y, 0.1);
        }
        // A step invader that starts after its first step's wait still flies home first.
        Invader late = new Invader(-13, 4, 3, 15, 1, 2, 6, 20, 1);
        // Same start and end as above, with the two wait arguments set to 6 and 20.
        for (int i = 0; i < 6000 && late.phase == 0; i++) late.update(1 / 60f);
        assertEquals(15, late.position.y, 0.1);
    }

    @Test
    public void bossDescendsToItsRowAndStaysWithinItsBounds() {
        for (int stage : new int[]{1, 4}) {
            // attackStep 5 is the descent; it ends by going to 0 with the boss on ceilingY for
            // stage 4 and on floorY for stage 1.
            BossEnemy boss = new BossEnemy(5, 22, 4, 3, 2);
            boss.stageId = stage;
            boss.attackStep = 5;
            for (int i = 0; i < 1200 && boss.attackStep == 5; i++) boss.tick(1 / 60f, new ArrayList<>());
            assertEquals(0, boss.attackStep);
            assertEquals(stage == 4 ? BossEnemy.ceilingY : BossEnemy.floorY, boss.position.y, 0.1);
        }
        BossEnemy boss = new BossEnemy(5, 14, 4, 3, 2);
        boss.position.x = 1;
        // Left of leftBound, steerAim clamps x to it and sets facingRight; right of rightBound it
        // clamps x and sets facingLeft.
        boss.steerAim();
        assertEquals(boss.leftBound, boss.position.x, 0);
        assertEquals(1, boss.facingRight);
        boss.position.x = 9;
        boss.steerAim();
        assertEquals(boss.rightBound, boss.position.x, 0);
        assertEquals(1, boss.facingLeft);
        // Pattern three's side-to-side phase does not turn on every tick.
        boss.stageId = 3;
        // With attackStep 0 and state 1 on stage 3, two ticks in a row must leave facingLeft the
        // same.
        boss.attackStep = 0;
        boss.state = 1;
        boss.tick(1 / 60f, new ArrayList<>());
        int facing = boss.facingLeft;
        boss.tick(1 / 60f, new ArrayList<>());
        assertEquals(facing, boss.facingLeft);
    }
}
