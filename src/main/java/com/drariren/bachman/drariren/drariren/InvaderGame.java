/*
 * Runs one stage of a shooting game: a ship list (the constructor adds one ship), a boss with its
 * own shot list, waves of invaders with their shots, the player's bullets, pickups and particles,
 * all held in lists that one instance owns. A caller calls update with the step time and the total
 * time, and update moves everything, resolves collisions, checks whether every ship is finished
 * and then advances phase, in that order. The boss's attackStep picks the mode: at 4 the boss,
 * track and boss shots are not updated and invader waves are spawned instead, at 4 and 5 only
 * invader shots are tested against the ship, and in any other step player bullets are tested
 * against the boss and boss shots against the ships. Every ship hit follows one pattern: a shield
 * absorbs the hit, otherwise the ship gets hitCount 1, power level 1 and friction 0.22, and loses
 * a life while it has lives left. The caller reads phase and score to learn how the stage went.
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.math.Collision;
import com.drariren.bachman.drariren.framework.math.Vec2;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class InvaderGame {
    public static final Vec2 jumpVelocity = new Vec2(0, 36);
    public static final Vec2 heavyGravity = new Vec2(0, -12);
    public static final Vec2 mediumGravity = new Vec2(0, -6);
    public static final Vec2 lightGravity = new Vec2(0, -3);
    public static final Vec2 featherGravity = new Vec2(0, -1);
    /**
     * Ships. Several methods read players.get(0) with no size check, so the list must keep at
     * least one ship; the constructor adds exactly one.
     */
    public final List<Asteroid> players;
    /**
     * Invaders from every wave so far. Destroyed invaders stay in the list, and only
     * checkAllShipsDead clears it.
     */
    public final List<Invader> invaders;
    /**
     * The player's bullets. Hits mark them Debris.STATE_IDLE, and the final loop of
     * checkBulletInvaderHits removes them; several hit checks and checkAllShipsDead clear the
     * whole list at once.
     */
    public final List<Debris> bullets;
    /**
     * Pickups. After a drop, frameIndex holds the pickup type 1 to 4; updateItems adds, moves and
     * drops them, and collectItems applies them.
     */
    public final List<Bomb> items;
    public final List<Particle> particles;
    public final GameListener listener;
    /**
     * One generator shared by item drops, particles, wave patterns and random formations.
     */
    public final Random random;
    /**
     * The boss. Its attackStep selects which update and collision paths run, and its shots list
     * holds the boss's shots. configureLevel replaces it.
     */
    public BossEnemy arena;
    /**
     * Built by spawnPlayer with 0 and 16.8, and advanced only while the boss's attackStep is not
     * 4.
     */
    public Ground track;
    /**
     * Seconds between item drops, set from difficulty in the constructor to 10, 12 or 15.
     * updateItems takes the whole second modulo this value.
     */
    public int dropInterval = 0;
    /**
     * Last whole second that spawned a particle or item; both start at 0.
     */
    public int lastParticleSecond = 0;
    public int lastItemSecond = 0;
    public float timer;
    /**
     * Grows by 10 per ship for each bullet hit on a live invader, 50 for each invader knocked out
     * by bullets, 100 for each damaging boss hit and 1500 for each type 3 pickup; nothing here
     * lowers it.
     */
    public int score;
    /**
     * Starts at 0. It becomes 2 when every ship is finished and 3 once the boss's health
     * reaches 0. After the ship leaves the top it becomes 1, or 4 for boss level 11 and above.
     */
    public int phase;
    /**
     * Rebuilt from zero on every updateFormation call, so its value between calls only reflects
     * the last count.
     */
    int destroyedCount;
    public int level;
    public int difficulty;
    /**
     * Only mode 3 is tested: spawnPlayer then starts the ship at hitCount 2.
     */
    int mode;
    /**
     * Holds the last roll, 1 to 3, made by randomizeFormation; it stays 0 until a wave with
     * pattern 4 is spawned while the list holds invaders.
     */
    public int formation = 0;
    /**
     * Extra waves still to spawn after the first one, set by configureLevel and counted down by
     * updateFormation.
     */
    int wavesLeft;

    /**
     * Builds the stage for one level. lives sets the ship's starting lives, and difficulty goes
     * both to the boss and to the choice of dropInterval.
     */
    public InvaderGame(GameListener listener, int mode, int level, int lives, int difficulty) {
        this.players = new ArrayList<>();
        this.invaders = new ArrayList<>();
        this.destroyedCount = 0;
        this.bullets = new ArrayList<>();
        this.items = new ArrayList<>();
        this.particles = new ArrayList<>();
        this.level = level;
        this.difficulty = difficulty;
        // mode must be set before spawnPlayer runs, because spawnPlayer reads it for the mode 3
        // ship.
        this.mode = mode;
        this.listener = listener;
        this.random = new Random();
        // spawnPlayer builds the boss, the track, the ship and the first invader wave, with time 0
        // and pattern 1, so the first wave never gets a random formation.
        spawnPlayer(level, lives, difficulty, 0);
        timer = 0;
        score = 0;
        phase = 0;
        phaseEnd = 0;
        // Example: difficulty 2 sets 12, so a pickup can drop at total seconds 12, 24, 36 and so
        // on.
        if (difficulty == 1) {
            dropInterval = 10;
        } else if (difficulty == 2) {
            dropInterval = 12;
        } else if (difficulty == 3) {
            dropInterval = 15;
        }
    }

    /**
     * Runs every collision check for one frame. The choice on attackStep swaps the boss checks for
     * the invader shot check during the waves, and the remaining checks run in every step.
     */
    private void checkCollisions() {
        if (arena.attackStep == 4 || arena.attackStep == 5) {
            checkInvaderShotsHitShips();
        } else {
            checkBulletBossHits();
            checkPlayerHits();
        }
        // collectItems runs before the contact checks, so a shield picked up this frame already
        // absorbs contact with the boss or an invader, but it comes after checkPlayerHits, so it
        // cannot absorb a boss shot in the same frame.
        collectItems();
        checkShipContact();
        // checkBulletInvaderHits comes after checkBulletBossHits, so bullets spent on the boss are
        // removed by its final loop in the same frame.
        checkBulletInvaderHits();
        checkInvaderHits();
    }

    /**
     * Moves each boss shot, passing normal, the first ship's position from update. A shot with x
     * or y below 0 gets state 0, which checkPlayerHits skips when testing hits; the shot is
     * removed only once its y is below -2.
     */
    private void moveBossBullets(float deltaTime, Vec2 normal) {
        int len = this.arena.shots.size();
        for (int i = 0; i < len; i++) {
            if (arena.shots.get(i) != null) {
                Enemy spk = arena.shots.get(i);
                spk.update(deltaTime, normal);
                if (spk.position.x < 0 || spk.position.y < 0) {
                    this.arena.shots.get(i).state = 0;
                }
            }
        }
    }

    /**
     * Hands the ship list to the boss's own tick; update skips this while attackStep is 4.
     */
    private void moveBoss(float deltaTime, List<Asteroid> ships) {
        arena.tick(deltaTime, ships);
    }

    // Sets the number of extra invader waves and the boss size for the level.
    private void configureLevel(int level, int difficulty) {
        float width;
        float height;
        // Example: level 4 gives a boss 4 wide and 4 high and three extra waves after the first.
        if (level == 1) {
            width = 4.3636f;
            height = 3;
            wavesLeft = 2;
        } else if (level == 2) {
            width = 3.375f;
            height = 2.25f;
            wavesLeft = 2;
        } else if (level == 3) {
            width = 2.75f;
            height = 5.5f;
            wavesLeft = 2;
        } else if (level == 4) {
            width = 4;
            height = 4;
            wavesLeft = 3;
        } else if (level == 5) {
            width = 3f;
            height = 4.5f;
            wavesLeft = 3;
        } else if (level == 6) {
            width = 4.5f;
            height = 3;
            wavesLeft = 3;
        } else if (level == 11) {
            width = 8.72f;
            height = 6;
            wavesLeft = 4;
        } else if (level == 10) {
            width = 6.75f;
            height = 4.5f;
            wavesLeft = 4;
        } else if (level == 9) {
            width = 3.437f;
            height = 6.875f;
            wavesLeft = 4;
        } else if (level == 8) {
            width = 5.0f;
            height = 5.0f;
            wavesLeft = 4;
        } else {
            width = 4.5f;
            height = 6.75f;
            wavesLeft = 4;
        }
        // The new BossEnemy replaces the field, so shots of any earlier boss are no longer moved
        // or checked.
        this.arena = new BossEnemy(5, 22, width, height, difficulty);
    }

    /**
     * Sets up a stage: the boss and wave count, a fresh track, one new ship added to players, and
     * the first invader wave with state 6. It is called only from the constructor, so players
     * holds exactly one ship afterwards.
     */
    private void spawnPlayer(int level, int lives, int difficulty, float time) {
        configureLevel(level, difficulty);
        this.track = new Ground(0, 16.8f);
        Asteroid aspaceship1 = new Asteroid(5, 2);
        aspaceship1.frame = 0;
        aspaceship1.lives = lives;
        // hitCount 2 is the value checkAllShipsDead reads as finished, and any hitCount other than
        // 0 keeps the ship out of every hit check; 0 or 3 is needed to collect pickups.
        if (mode == 3) {
            aspaceship1.hitCount = 2;
        }
        this.players.add(aspaceship1);

        spawnInvaders(level, difficulty, 6, time, 1);
    }

    /**
     * Appends one wave for the level to invaders. Every invader gets the same level, difficulty,
     * state, time and pattern; only the first four arguments differ per invader. Counts are 8 for
     * levels 1 and 2, 10 for levels 3 and 10, 11 for level 6, 13 for levels 5, 7 and 9, and 16 for
     * levels 4, 8 and 11. A level outside 1 to 11 adds nothing. Each branch ends with
     * randomizeFormation, which acts only for pattern 4 and then covers the whole list, earlier
     * waves included.
     */
    private void spawnInvaders(int level, int difficulty, int state, float time, int pattern) {
        // Two groups of four: the first arguments of the first group step down by 4 from -1, those
        // of the second step up by 5 from 40.
        if (level == 1) {
            Invader im1 = new Invader(-1, 13, 2, 13, level, difficulty, state, time, pattern);
            Invader im2 = new Invader(-5, 13, 4, 13, level, difficulty, state, time, pattern);
            Invader im3 = new Invader(-9, 13, 6, 13, level, difficulty, state, time, pattern);
            Invader im4 = new Invader(-13, 13, 8, 13, level, difficulty, state, time, pattern);

            Invader im5 = new Invader(40, 15, 2, 15, level, difficulty, state, time, pattern);
            Invader im6 = new Invader(45, 15, 4, 15, level, difficulty, state, time, pattern);
            Invader im7 = new Invader(50, 15, 6, 15, level, difficulty, state, time, pattern);
            Invader im8 = new Invader(55, 15, 8, 15, level, difficulty, state, time, pattern);

            this.invaders.add(im1);
            this.invaders.add(im2);
            this.invaders.add(im3);
            this.invaders.add(im4);

            this.invaders.add(im5);
            this.invaders.add(im6);
            this.invaders.add(im7);
            this.invaders.add(im8);

            randomizeFormation(pattern);
        } else if (level == 2) {
            Invader im1 = new Invader(-1, 4, 5, 15, level, difficulty, state, time, pattern);
            Invader im2 = new Invader(-5, 3, 3, 15, level, difficulty, state, time, pattern);
            Invader im3 = new Invader(-9, 2, 7, 15, level, difficulty, state, time, pattern);
            Invader im4 = new Invader(-13, 1, 5, 13, level, difficulty, state, time, pattern);

            Invader im5 = new Invader(11, 1, 3, 13, level, difficulty, state, time, pattern);
            Invader im6 = new Invader(15, 2, 7, 13, level, difficulty, state, time, pattern);
            Invader im7 = new Invader(19, 3, 1, 13, level, difficulty, state, time, pattern);
            Invader im8 = new Invader(23, 3, 9, 13, level, difficulty, state, time, pattern);

            this.invaders.add(im1);
            this.invaders.add(im2);
            this.invaders.add(im3);
            this.invaders.add(im4);

            this.invaders.add(im5);
            this.invaders.add(im6);
            this.invaders.add(im7);
            this.invaders.add(im8);

            randomizeFormation(pattern);
        } else if (level == 3) {
            Invader im1 = new Invader(-1, 4, 1, 15, level, difficulty, state, time, pattern);
            Invader im2 = new Invader(-5, 3, 9, 15, level, difficulty, state, time, pattern);
            Invader im3 = new Invader(-9, 2, 7, 15, level, difficulty, state, time, pattern);
            Invader im4 = new Invader(-13, 1, 3, 15, level, difficulty, state, time, pattern);

            Invader im5 = new Invader(11, 1, 2, 14, level, difficulty, state, time, pattern);
            Invader im6 = new Invader(12, 2, 8, 14, level, difficulty, state, time, pattern);
            Invader im7 = new Invader(13, 3, 5, 14, level, difficulty, state, time, pattern);

            Invader im8 = new Invader(14, 4, 4, 13, level, difficulty, state, time, pattern);
            Invader im9 = new Invader(14, 4, 6, 13, level, difficulty, state, time, pattern);
            Invader im10 = new Invader(14, 4, 5, 12, level, difficulty, state, time, pattern);

            this.invaders.add(im1);
            this.invaders.add(im2);
            this.invaders.add(im3);
            this.invaders.add(im4);

            this.invaders.add(im5);
            this.invaders.add(im6);
            this.invaders.add(im7);

            this.invaders.add(im8);
            this.invaders.add(im9);
            this.invaders.add(im10);

            randomizeFormation(pattern);
        } else if (level == 4) {
            Invader im1 = new Invader(-1, 4, 2, 15, level, difficulty, state, time, pattern);
            Invader im2 = new Invader(-5, 3, 2, 14, level, difficulty, state, time, pattern);
            Invader im3 = new Invader(-9, 2, 2, 13, level, difficulty, state, time, pattern);
            Invader im4 = new Invader(-13, 1, 2, 12, level, difficulty, state, time, pattern);

            Invader im5 = new Invader(11, 1, 8, 15, level, difficulty, state, time, pattern);
            Invader im6 = new Invader(12, 2, 8, 14, level, difficulty, state, time, pattern);
            Invader im7 = new Invader(13, 3, 8, 13, level, difficulty, state, time, pattern);
            Invader im8 = new Invader(14, 4, 8, 12, level, difficulty, state, time, pattern);

            Invader im9 = new Invader(-1, 4, 6, 15, level, difficulty, state, time, pattern);
            Invader im10 = new Invader(-5, 4, 6, 14, level, difficulty, state, time, pattern);
            Invader im11 = new Invader(-9, 4, 6, 13, level, difficulty, state, time, pattern);
            Invader im12 = new Invader(-13, 4, 6, 12, level, difficulty, state, time, pattern);

            Invader im13 = new Invader(14, 4, 4, 15, level, difficulty, state, time, pattern);
            Invader im14 = new Invader(14, 4, 4, 14, level, difficulty, state, time, pattern);
            Invader im15 = new Invader(14, 4, 4, 13, level, difficulty, state, time, pattern);
            Invader im16 = new Invader(14, 4, 4, 12, level, difficulty, state, time, pattern);

            this.invaders.add(im1);
            this.invaders.add(im2);
            this.invaders.add(im3);
            this.invaders.add(im4);

            this.invaders.add(im5);
            this.invaders.add(im6);
            this.invaders.add(im7);
            this.invaders.add(im8);

            this.invaders.add(im9);
            this.invaders.add(im10);
            this.invaders.add(im11);
            this.invaders.add(im12);

            this.invaders.add(im13);

            this.invaders.add(im14);
            this.invaders.add(im15);
            this.invaders.add(im16);

            randomizeFormation(pattern);
        } else if (level == 5) {
            Invader im1 = new Invader(-1, 4, 1, 15, level, difficulty, state, time, pattern);
            Invader im2 = new Invader(-5, 3, 2, 14, level, difficulty, state, time, pattern);
            Invader im3 = new Invader(-9, 2, 3, 13, level, difficulty, state, time, pattern);
            Invader im4 = new Invader(-13, 1, 4, 12, level, difficulty, state, time, pattern);
            Invader im5 = new Invader(11, 1, 9, 15, level, difficulty, state, time, pattern);
            Invader im6 = new Invader(12, 2, 8, 14, level, difficulty, state, time, pattern);
            Invader im7 = new Invader(13, 3, 7, 13, level, difficulty, state, time, pattern);
            Invader im8 = new Invader(14, 4, 6, 12, level, difficulty, state, time, pattern);

            Invader im9 = new Invader(-1, 4, 3, 15, level, difficulty, state, time, pattern);
            Invader im10 = new Invader(-5, 4, 4, 14, level, difficulty, state, time, pattern);
            Invader im11 = new Invader(-13, 4, 7, 15, level, difficulty, state, time, pattern);
            Invader im12 = new Invader(14, 4, 6, 14, level, difficulty, state, time, pattern);
            Invader im13 = new Invader(-13, 4, 5, 13, level, difficulty, state, time, pattern);

            this.invaders.add(im1);
            this.invaders.add(im2);
            this.invaders.add(im3);
            this.invaders.add(im4);
            this.invaders.add(im5);
            this.invaders.add(im6);
            this.invaders.add(im7);
            this.invaders.add(im8);

            this.invaders.add(im9);
            this.invaders.add(im10);
            this.invaders.add(im11);
            this.invaders.add(im12);
            this.invaders.add(im13);

            randomizeFormation(pattern);
        } else if (level == 6) {
            Invader im1 = new Invader(-1, 4, 1, 15, level, difficulty, state, time, pattern);
            Invader im2 = new Invader(-5, 3, 2, 14, level, difficulty, state, time, pattern);
            Invader im3 = new Invader(-9, 2, 3, 13, level, difficulty, state, time, pattern);
            Invader im4 = new Invader(-13, 1, 4, 12, level, difficulty, state, time, pattern);
            Invader im5 = new Invader(11, 1, 4, 15, level, difficulty, state, time, pattern);
            Invader im6 = new Invader(12, 2, 5, 14, level, difficulty, state, time, pattern);
            Invader im7 = new Invader(13, 3, 6, 13, level, difficulty, state, time, pattern);
            Invader im8 = new Invader(14, 4, 7, 12, level, difficulty, state, time, pattern);

            Invader im9 = new Invader(-1, 4, 7, 15, level, difficulty, state, time, pattern);
            Invader im10 = new Invader(-1, 4, 8, 14, level, difficulty, state, time, pattern);
            Invader im11 = new Invader(-1, 4, 9, 13, level, difficulty, state, time, pattern);

            this.invaders.add(im1);
            this.invaders.add(im2);
            this.invaders.add(im3);
            this.invaders.add(im4);
            this.invaders.add(im5);
            this.invaders.add(im6);
            this.invaders.add(im7);
            this.invaders.add(im8);

            this.invaders.add(im9);
            this.invaders.add(im10);
            this.invaders.add(im11);

            randomizeFormation(pattern);
        } else if (level == 11) {
            Invader im1 = new Invader(11, 15, 2, 15, level, difficulty, state, time, pattern);
            Invader im2 = new Invader(15, 15, 4, 15, level, difficulty, state, time, pattern);
            Invader im3 = new Invader(19, 15, 6, 15, level, difficulty, state, time, pattern);
            Invader im4 = new Invader(23, 15, 8, 15, level, difficulty, state, time, pattern);

            Invader im5 = new Invader(-7, 14, 2, 14, level, difficulty, state, time, pattern);
            Invader im6 = new Invader(-5, 14, 4, 14, level, difficulty, state, time, pattern);
            Invader im7 = new Invader(-4, 14, 6, 14, level, difficulty, state, time, pattern);
            Invader im8 = new Invader(-1, 14, 8, 14, level, difficulty, state, time, pattern);

            Invader im9 = new Invader(-7, 13, 2, 13, level, difficulty, state, time, pattern);
            Invader im10 = new Invader(-5, 13, 4, 13, level, difficulty, state, time, pattern);
            Invader im11 = new Invader(-4, 13, 6, 13, level, difficulty, state, time, pattern);
            Invader im12 = new Invader(-1, 13, 8, 13, level, difficulty, state, time, pattern);

            Invader im13 = new Invader(11, 12, 2, 12, level, difficulty, state, time, pattern);
            Invader im14 = new Invader(15, 12, 4, 12, level, difficulty, state, time, pattern);
            Invader im15 = new Invader(19, 12, 6, 12, level, difficulty, state, time, pattern);
            Invader im16 = new Invader(23, 12, 8, 12, level, difficulty, state, time, pattern);

            this.invaders.add(im9);
            this.invaders.add(im10);
            this.invaders.add(im11);
            this.invaders.add(im12);

            this.invaders.add(im1);
            this.invaders.add(im2);
            this.invaders.add(im3);
            this.invaders.add(im4);

            this.invaders.add(im5);
            this.invaders.add(im6);
            this.invaders.add(im7);
            this.invaders.add(im8);

            this.invaders.add(im13);
            this.invaders.add(im14);
            this.invaders.add(im15);
            this.invaders.add(im16);

            randomizeFormation(pattern);
        } else if (level == 10) {
            Invader im1 = new Invader(-1, 4, 5, 15, level, difficulty, state, time, pattern);
            Invader im2 = new Invader(-5, 3, 3, 15, level, difficulty, state, time, pattern);
            Invader im3 = new Invader(-9, 2, 7, 15, level, difficulty, state, time, pattern);
            Invader im4 = new Invader(-5, 3, 1, 15, level, difficulty, state, time, pattern);
            Invader im5 = new Invader(-9, 2, 9, 15, level, difficulty, state, time, pattern);
            Invader im6 = new Invader(-13, 1, 5, 13, level, difficulty, state, time, pattern);

            Invader im7 = new Invader(11, 1, 3, 13, level, difficulty, state, time, pattern);
            Invader im8 = new Invader(15, 2, 7, 13, level, difficulty, state, time, pattern);
            Invader im9 = new Invader(19, 3, 1, 13, level, difficulty, state, time, pattern);
            Invader im10 = new Invader(23, 3, 9, 13, level, difficulty, state, time, pattern);

            this.invaders.add(im1);
            this.invaders.add(im2);
            this.invaders.add(im3);
            this.invaders.add(im4);

            this.invaders.add(im5);
            this.invaders.add(im6);
            this.invaders.add(im7);
            this.invaders.add(im8);

            this.invaders.add(im9);
            this.invaders.add(im10);

            randomizeFormation(pattern);
        } else if (level == 9) {
            Invader im1 = new Invader(-1, 4, 1, 14, level, difficulty, state, time, pattern);
            Invader im2 = new Invader(-5, 3, 9, 14, level, difficulty, state, time, pattern);
            Invader im3 = new Invader(-9, 2, 7, 14, level, difficulty, state, time, pattern);
            Invader im4 = new Invader(-13, 1, 3, 14, level, difficulty, state, time, pattern);

            Invader im5 = new Invader(11, 1, 2, 13, level, difficulty, state, time, pattern);
            Invader im6 = new Invader(12, 2, 8, 13, level, difficulty, state, time, pattern);
            Invader im7 = new Invader(13, 3, 5, 13, level, difficulty, state, time, pattern);

            Invader im8 = new Invader(14, 4, 4, 12, level, difficulty, state, time, pattern);
            Invader im9 = new Invader(14, 4, 6, 12, level, difficulty, state, time, pattern);

            Invader im10 = new Invader(-1, 4, 1, 15, level, difficulty, state, time, pattern);
            Invader im11 = new Invader(-5, 3, 9, 15, level, difficulty, state, time, pattern);
            Invader im12 = new Invader(-9, 2, 7, 15, level, difficulty, state, time, pattern);
            Invader im13 = new Invader(-13, 1, 3, 15, level, difficulty, state, time, pattern);

            this.invaders.add(im1);
            this.invaders.add(im2);
            this.invaders.add(im3);
            this.invaders.add(im4);

            this.invaders.add(im5);
            this.invaders.add(im6);
            this.invaders.add(im7);

            this.invaders.add(im8);
            this.invaders.add(im9);

            this.invaders.add(im10);
            this.invaders.add(im11);
            this.invaders.add(im12);
            this.invaders.add(im13);

            randomizeFormation(pattern);
        } else if (level == 8) {
            Invader im1 = new Invader(-1, 4, 2, 15, level, difficulty, state, time, pattern);
            Invader im2 = new Invader(-5, 3, 2, 14, level, difficulty, state, time, pattern);
            Invader im3 = new Invader(-9, 2, 2, 13, level, difficulty, state, time, pattern);
            Invader im4 = new Invader(-13, 1, 2, 12, level, difficulty, state, time, pattern);

            Invader im5 = new Invader(11, 1, 8, 15, level, difficulty, state, time, pattern);
            Invader im6 = new Invader(12, 2, 8, 14, level, difficulty, state, time, pattern);
            Invader im7 = new Invader(13, 3, 8, 13, level, difficulty, state, time, pattern);
            Invader im8 = new Invader(14, 4, 8, 12, level, difficulty, state, time, pattern);

            Invader im9 = new Invader(-1, 4, 6, 15, level, difficulty, state, time, pattern);
            Invader im10 = new Invader(-5, 4, 6, 14, level, difficulty, state, time, pattern);
            Invader im11 = new Invader(-9, 4, 6, 13, level, difficulty, state, time, pattern);
            Invader im12 = new Invader(-13, 4, 6, 12, level, difficulty, state, time, pattern);

            Invader im13 = new Invader(14, 4, 4, 15, level, difficulty, state, time, pattern);
            Invader im14 = new Invader(14, 4, 4, 14, level, difficulty, state, time, pattern);
            Invader im15 = new Invader(14, 4, 4, 13, level, difficulty, state, time, pattern);
            Invader im16 = new Invader(14, 4, 4, 12, level, difficulty, state, time, pattern);

            this.invaders.add(im1);
            this.invaders.add(im2);
            this.invaders.add(im3);
            this.invaders.add(im4);

            this.invaders.add(im5);
            this.invaders.add(im6);
            this.invaders.add(im7);
            this.invaders.add(im8);

            this.invaders.add(im9);
            this.invaders.add(im10);
            this.invaders.add(im11);
            this.invaders.add(im12);

            this.invaders.add(im13);

            this.invaders.add(im14);
            this.invaders.add(im15);
            this.invaders.add(im16);

            randomizeFormation(pattern);
        } else if (level == 7) {
            Invader im1 = new Invader(-1, 4, 1, 15, level, difficulty, state, time, pattern);
            Invader im2 = new Invader(-5, 3, 2, 14, level, difficulty, state, time, pattern);
            Invader im3 = new Invader(-9, 2, 3, 13, level, difficulty, state, time, pattern);
            Invader im4 = new Invader(-13, 1, 4, 12, level, difficulty, state, time, pattern);
            Invader im5 = new Invader(11, 1, 9, 15, level, difficulty, state, time, pattern);
            Invader im6 = new Invader(12, 2, 8, 14, level, difficulty, state, time, pattern);
            Invader im7 = new Invader(13, 3, 7, 13, level, difficulty, state, time, pattern);
            Invader im8 = new Invader(14, 4, 6, 12, level, difficulty, state, time, pattern);

            Invader im9 = new Invader(-1, 4, 3, 15, level, difficulty, state, time, pattern);
            Invader im10 = new Invader(-5, 4, 4, 14, level, difficulty, state, time, pattern);
            Invader im11 = new Invader(-13, 4, 7, 15, level, difficulty, state, time, pattern);
            Invader im12 = new Invader(14, 4, 6, 14, level, difficulty, state, time, pattern);
            Invader im13 = new Invader(-13, 4, 5, 13, level, difficulty, state, time, pattern);

            this.invaders.add(im1);
            this.invaders.add(im2);
            this.invaders.add(im3);
            this.invaders.add(im4);
            this.invaders.add(im5);
            this.invaders.add(im6);
            this.invaders.add(im7);
            this.invaders.add(im8);

            this.invaders.add(im9);
            this.invaders.add(im10);
            this.invaders.add(im11);
            this.invaders.add(im12);
            this.invaders.add(im13);

            randomizeFormation(pattern);
        }
    }

    /**
     * Boss shots against the ships, and only a ship with hitCount 0 can be hit. A nonzero
     * shield absorbs the hit and removes the shot. Otherwise the ship loses a life and its
     * power level.
     */
    private void checkPlayerHits() {
        // size() is read on each pass, so the bound follows the removals made below.
        for (int i = 0; i < this.arena.shots.size(); i++) {
            Enemy sbullet = this.arena.shots.get(i);
            if (sbullet != null) {
                // state 0 is set by moveBossBullets once the shot's x or y drops below 0; such a
                // shot cannot hit.
                if (sbullet.state != 0) {
                    int len2 = this.players.size();
                    for (int o = 0; o < len2; o++) {
                        Asteroid ship = this.players.get(o);
                        // Only a ship with hitCount 0 can be hit, and every hit sets 1; this class
                        // never sets hitCount back to 0.
                        if (ship.hitCount == 0) {
                            if (Collision.overlaps(sbullet.bounds, ship.bounds)) {
                                if (ship.shield == 0) {
                                    // With no lives left no life is taken, but the ship gets
                                    // hitCount 1 and every player bullet and boss shot is cleared,
                                    // this shot included.
                                    if (ship.lives <= 0) {
                                        ship.hitCount = 1;
                                        ship.elapsed = 0;
                                        ship.level = 1;
                                        ship.friction = 0.22f;
                                        this.bullets.clear();
                                        this.arena.shots.clear();
                                        if (Settings.soundOn) {
                                            GameAssets.playSound(GameAssets.blastSound);
                                        }
                                    } else {
                                        // With lives left only this shot is removed, while all of
                                        // the player's bullets are still cleared.
                                        this.arena.shots.remove(i);
                                        if (Settings.soundOn) {
                                            GameAssets.playSound(GameAssets.blastSound);
                                        }
                                        ship.lives -= 1;
                                        ship.elapsed = 0f;
                                        ship.hitCount = 1;
                                        this.bullets.clear();
                                        // Power level goes back to 1 and friction to 0.22, the
                                        // value collectItems pairs with level 1.
                                        ship.level = 1;
                                        ship.friction = 0.22f;
                                    }
                                } else {
                                    // The shield is spent and hitCount stays 0, so the ship can be
                                    // hit by the next shot.
                                    ship.shield = 0;
                                    this.arena.shots.remove(i);
                                }
                            }
                        }
                    }
                }
            }

            // Shots below -2 are removed here whether or not they hit anything.
            if (sbullet.position.y < -2) {
                this.arena.shots.remove(i);
            }
        }
    }

    /**
     * Drops at most one pickup in each whole second that is a multiple of dropInterval, then moves
     * every pickup and removes those below -1. lastItemSecond starts at 0, so second 0 never
     * drops, and nothing drops while attackStep is 2 or 3.
     */
    private void updateItems(float deltaTime, float totalTime) {
        if (((int) totalTime) % dropInterval == 0) {
            if ((this.lastItemSecond != (int) totalTime) && arena.attackStep != 3 && arena.attackStep != 2) {
                // Placed with a random 1 to 9 and 16.
                Bomb yellow = new Bomb(this.random.nextInt(9) + 1, 16);
                // frameIndex first holds a roll of 1 to 99 and is then replaced by the pickup
                // type.
                yellow.frameIndex = this.random.nextInt(99) + 1;
                // With 5 or more lives the roll gives type 1 for 1 to 45, type 2 for 46 to 85 and
                // type 3 for 86 to 99, so the extra life, type 4, cannot drop. Example: a roll of
                // 50 gives type 2.
                if (this.players.get(0).lives >= 5) {
                    if (yellow.frameIndex <= 45) {
                        yellow.frameIndex = 1;
                    } else if (yellow.frameIndex <= 85) {
                        yellow.frameIndex = 2;
                    } else if (yellow.frameIndex <= 100) {
                        yellow.frameIndex = 3;
                    }
                } else {
                    // Below 5 lives the roll gives type 1 for 1 to 35, type 2 for 36 to 65, type 3
                    // for 66 to 90 and type 4 for 91 to 99, a 9 in 99 chance of an extra life. The
                    // last test always holds because the roll never exceeds 99.
                    if (yellow.frameIndex <= 35) {
                        yellow.frameIndex = 1;
                    } else if (yellow.frameIndex <= 65) {
                        yellow.frameIndex = 2;
                    } else if (yellow.frameIndex <= 90) {
                        yellow.frameIndex = 3;
                    } else if (yellow.frameIndex <= 100) {
                        yellow.frameIndex = 4;
                    }
                }
                this.items.add(yellow);
                // Recording the second stops later frames in the same second from dropping again.
                this.lastItemSecond = (int) totalTime;
            }
        }
        for (int i = 0; i < this.items.size(); i++) {
            Bomb yellow = this.items.get(i);
            if (yellow != null) {
                yellow.update(deltaTime);
                if (yellow.position.y < -1) {
                    this.items.remove(i);
                }
            }
        }
    }

    /**
     * Moves every invader's shots, passing normal, the first ship's position, to each shot's
     * update. Shots with x or y below 0 get state 0 but are not removed here.
     */
    private void moveInvaderBullets(float deltaTime, Vec2 normal) {
        int l = this.invaders.size();
        for (int o = 0; o < l; o++) {
            if (this.invaders.get(o) != null) {
                Invader in = this.invaders.get(o);
                int len = in.bullets.size();
                for (int i = 0; i < len; i++) {
                    if (in.bullets.get(i) != null) {
                        Enemy blt = in.bullets.get(i);
                        blt.update(deltaTime, normal);
                        if (blt.position.x < 0 || blt.position.y < 0) {
                            in.bullets.get(i).state = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs update on every invader in the list, destroyed ones included.
     */
    private void updateInvaders(float deltaTime) {
        int len = this.invaders.size();
        for (int i = 0; i < len; i++) {
            Invader blt = this.invaders.get(i);
            blt.update(deltaTime);
        }
    }

    /**
     * Every 4 whole seconds this adds one Particle at x 0 to 8 and height 17, with type 1 to 9.
     * lastParticleSecond stops repeats within the same second and skips second 0. No collision
     * check here uses these.
     */
    private void updateParticles(float deltaTime, float totalTime) {
        if ((((int) totalTime) % 4) == 0) {
            if (this.lastParticleSecond != (int) totalTime) {
                Particle particle = new Particle(this.random.nextInt(9), 17);
                particle.type = this.random.nextInt(9) + 1;
                this.particles.add(particle);
                this.lastParticleSecond = (int) totalTime;
            }
        }
        // len is refreshed after a removal so the index never runs past the end of the shorter
        // list.
        for (int i = 0, len = this.particles.size(); i < len; i++) {
            Particle particle = this.particles.get(i);
            particle.update(deltaTime);

            if (particle.position.y < -1) {
                this.particles.remove(i);
                len = this.particles.size();
            }
        }
    }

    /**
     * Called only while attackStep is not 4.
     */
    private void updateTrack(float deltaTime) {
        this.track.update(deltaTime);
    }

    /**
     * Moves every bullet; bullets are removed later, in the collision checks.
     */
    private void updateBullets(float deltaTime) {
        int len = this.bullets.size();
        for (int i = 0; i < len; i++) {
            this.bullets.get(i).update(deltaTime);
        }
    }

    /**
     * Player bullets against invaders, taking off their health.
     */
    private void checkBulletInvaderHits() {
        // len1 stays valid for this loop because no bullet is removed until the reverse loop at
        // the end.
        int len1 = this.bullets.size();
        for (int i = 0; i < len1; i++) {
            if (this.bullets.get(i) != null) {
                if (this.bullets.get(i).state != Debris.STATE_IDLE) {
                    Debris sbullet = this.bullets.get(i);
                    int l = this.invaders.size();
                    for (int x = 0; x < l; x++) {
                        if (this.invaders.get(x) != null) {
                            Invader im = this.invaders.get(x);
                            if (Collision.overlaps(sbullet.bounds, im.bounds)) {
                                // Invaders with deathState 1 or 2 are already down and let bullets
                                // pass.
                                if (im.deathState == 1 || im.deathState == 2) {
                                } else {
                                    // Marking the bullet idle is what lets the final loop remove
                                    // it.
                                    sbullet.state = Debris.STATE_IDLE;
                                    int len = this.players.size();
                                    // Damage and the 10 points are applied once per ship; the 10
                                    // points come with any bullet kind, damage only with kind 0.
                                    for (int o = 0; o < len; o++) {
                                        Asteroid ship = this.players.get(o);
                                        if (sbullet.kind == 0 && ship.level == 1) {
                                            im.health -= 0.007f;
                                        }
                                        if (sbullet.kind == 0 && ship.level == 2) {
                                            im.health -= 0.009f;
                                        }
                                        if (sbullet.kind == 0 && ship.level >= 3) {
                                            im.health -= 0.011f;
                                        }
                                        this.score += 10;
                                    }
                                    // Example: at ship level 1, an invader with health 0.02
                                    // goes through 0.013 and 0.006 and falls on the third hit at
                                    // -0.001. That earns 3 × 10 + 50 = 80 points.
                                    if (im.health <= 0) {
                                        // deathState 1 also takes the invader out of
                                        // checkInvaderHits, which only tests invaders with
                                        // deathState 0.
                                        im.deathState = 1;
                                        im.age = 0;
                                        if (Settings.soundOn) {
                                            GameAssets.playSound(GameAssets.blastSound);
                                        }
                                        this.score = this.score + 50;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The last check on the bullets this frame, so spent bullets and those above 18 are
        // dropped here, in the invader waves as well.
        for (int i = this.bullets.size() - 1; i >= 0; i--) {
            // Walking from the end means a removal never shifts a bullet that is still to be
            // checked.
            if (this.bullets.get(i).state == Debris.STATE_IDLE || this.bullets.get(i).position.y > 18) {
                this.bullets.remove(i);
            }
        }
    }

    /**
     * Runs at attackStep 4 and 5 in place of the boss checks. Only the first ship is tested,
     * against the shots of every invader. Damage follows checkPlayerHits with two differences: the
     * final hit clears only this invader's shots, and a hit with lives left keeps the player's
     * bullets.
     */
    private void checkInvaderShotsHitShips() {
        int l = this.invaders.size();
        for (int i = 0; i < l; i++) {
            if (this.invaders.get(i) != null) {
                Invader im = this.invaders.get(i);
                int len = im.bullets.size();
                for (int o = 0; o < len; o++) {
                    Enemy imb = im.bullets.get(o);
                    if (this.players.get(0).hitCount == 0) {
                        if (Collision.overlaps(imb.bounds, this.players.get(0).bounds)) {
                            if (this.players.get(0).shield == 0) {
                                if (this.players.get(0).lives <= 0) {
                                    this.players.get(0).hitCount = 1;
                                    this.players.get(0).elapsed = 0;
                                    this.players.get(0).level = 1;
                                    this.players.get(0).friction = 0.22f;
                                    im.bullets.clear();
                                    // len is refreshed after the clear, so the inner loop ends at
                                    // once.
                                    len = im.bullets.size();
                                    if (Settings.soundOn) {
                                        GameAssets.playSound(GameAssets.blastSound);
                                    }
                                } else {
                                    im.bullets.remove(o);
                                    // len shrinks with the removal, so the index stays inside the
                                    // list.
                                    len = im.bullets.size();
                                    if (Settings.soundOn) {
                                        GameAssets.playSound(GameAssets.blastSound);
                                    }
                                    this.players.get(0).lives = this.players.get(0).lives - 1;
                                    this.players.get(0).elapsed = 0f;
                                    this.players.get(0).hitCount = 1;
                                    this.players.get(0).level = 1;
                                    this.players.get(0).friction = 0.22f;
                                }
                            } else {
                                // The shield absorbs the hit: the shot is removed and hitCount
                                // stays 0.
                                this.players.get(0).shield = 0;
                                im.bullets.remove(o);
                                len = im.bullets.size();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Player bullets against the boss, taking off its health. Each
     * damaging hit scores 100 and sets attackStep 1.
     */
    private void checkBulletBossHits() {
        // len is refreshed below whenever a bullet is removed.
        int len = this.bullets.size();
        for (int i = 0; i < len; i++) {
            if (this.bullets.get(i) != null) {
                if (this.bullets.get(i).state != Debris.STATE_IDLE) {
                    Debris sbullet = this.bullets.get(i);
                    if (Collision.overlaps(sbullet.bounds, this.arena.bounds)) {
                        // attackStep 2 means health has already reached 0, so hits no longer
                        // count.
                        if (this.arena.attackStep != 2) {
                            // While stageId is 6 and the boss state is 1 or 3, a touching bullet
                            // is pushed 0.1 along x and stays active, with no damage and no score;
                            // it can touch again next frame.
                            if (this.arena.stageId == 6 && (this.arena.state == 1 || this.arena.state == 3)) {
                                sbullet.position.x = sbullet.position.x + 0.1f;
                            } else {
                                // The boss timer is reset only once it has reached
                                // BossEnemy.speedHigh.
                                if (this.arena.timer >= BossEnemy.speedHigh) {
                                    this.arena.timer = 0;
                                }
                                this.arena.attackStep = 1;
                                sbullet.state = Debris.STATE_IDLE;
                                if (Settings.soundOn) {
                                    GameAssets.playSound(GameAssets.metallicImpactSound);
                                }
                                this.score += 100;
                                int len2 = this.players.size();
                                for (int o = 0; o < len2; o++) {
                                    Asteroid ship = this.players.get(o);
                                    // Only bullet kind 0 does damage, scaled by ship level and
                                    // applied once per ship: 0.007 at level 1, 0.009 at level 2,
                                    // 0.011 at level 3 and above. Example: at level 1, a
                                    // health of 0.07 takes 10 hits.
                                    if (sbullet.kind == 0 && ship.level == 1) {
                                        this.arena.health = this.arena.health - 0.007f;
                                    }
                                    if (sbullet.kind == 0 && ship.level == 2) {
                                        this.arena.health = this.arena.health - 0.009f;
                                    }
                                    if (sbullet.kind == 0 && ship.level >= 3) {
                                        this.arena.health = this.arena.health - 0.011f;
                                    }
                                }
                            }
                            // This check runs even after a deflected bullet on level 6. Reaching 0
                            // sets attackStep 2 once, clamps health to 0 and stops any music
                            // that is playing. updatePhase then starts the stage exit.
                            if (this.arena.health <= 0) {
                                if (this.arena.attackStep != 2) {
                                    this.arena.attackStep = 2;
                                    this.arena.health = 0;
                                    if (Settings.soundOn) {
                                        if (GameAssets.readyMusic.isPlaying()) {
                                            GameAssets.readyMusic.stop();
                                        }
                                        if (GameAssets.destructionMusic.isPlaying()) {
                                            GameAssets.destructionMusic.stop();
                                        }
                                        if (GameAssets.epicMusic.isPlaying()) {
                                            GameAssets.epicMusic.stop();
                                        }
                                        GameAssets.playSound(GameAssets.blastSound);
                                    }
                                }
                            }
                        }
                    }
                    // A bullet above 18 is removed at once here; during the invader waves this
                    // check does not run and the final loop of checkBulletInvaderHits removes it
                    // instead.
                    if (sbullet.position.y > 18) {
                        sbullet.state = Debris.STATE_IDLE;
                        this.bullets.remove(i);
                        len = this.bullets.size();
                    }
                }
            }
        }
    }

    /**
     * The stage counts as lost only when every ship has hitCount 2, which this class assigns only
     * to the mode 3 ship at start. On loss the boss's shots, all invaders and all bullets are
     * cleared and phase becomes 2, and this repeats on every update while it holds.
     */
    private void checkAllShipsDead() {
        int len = this.players.size();
        boolean allShipsDead = true;
        for (int i = 0; i < len; i++) {
            // The ternary can only turn the flag false, so one ship not at 2 is enough to keep the
            // stage going.
            allShipsDead = this.players.get(i).hitCount != 2 ? false : allShipsDead;
        }

        if (allShipsDead) {
            this.arena.shots.clear();
            this.invaders.clear();
            this.bullets.clear();
            this.phase = 2;
        }
    }

    /**
     * Total time after which the ships start their exit climb; set to 2 seconds after the boss's
     * health reaches 0.
     */
    public float phaseEnd;

    /**
     * time is totalTime. The phase != 3 guard keeps phaseEnd from being pushed back every frame
     * while health stays at 0.
     */
    public void updatePhase(float time) {
        // Boss shots are cleared and its timer reset as soon as health is 0, from any phase but 3;
        // a phase of 2 set this frame is replaced by 3.
        if (arena.health <= 0 && phase != 3) {
            arena.timer = 0;
            arena.shots.clear();
            // Example: if health reaches 0 at total time 40.5, the ships start climbing once time
            // passes 42.5.
            phaseEnd = 2.0f + time;
            phase = 3;
        }
        if (phase == 3 && time > phaseEnd) {
            int len = players.size();
            for (int i = 0; i < len; i++) {
                Asteroid player = players.get(i);
                // The climb is 0.05 per call, not scaled by the step time. Example: a ship at y 2
                // needs more than 320 calls to pass 18.
                player.position.y = player.position.y + 0.05f;
                if (player.position.y > 18) {
                    if (Settings.soundOn) {
                        GameAssets.vehicleMusic.stop();
                    }
                    // A boss stageId below 11 leads to phase 1, and 11 or above to phase 4.
                    // Both paths store the current level in Settings.
                    if (arena.stageId < 11) {
                        phase = 1;
                        Settings.setLevel(level);
                    } else {
                        phase = 4;
                        Settings.setLevel(level);
                    }
                }
            }
        }
    }

    /**
     * Advances the stage by one step. Movement runs before the collision checks so they see this
     * step's positions, and checkAllShipsDead runs before updatePhase, so a loss and a boss defeat
     * in the same step end with phase 3. Both shot movers get the first ship's position as normal.
     */
    public void update(float deltaTime, float totalTime) {
        moveInvaderBullets(deltaTime, players.get(0).position);
        updateBullets(deltaTime);
        updateInvaders(deltaTime);
        updatePlayers(deltaTime);
        // At attackStep 4 the boss, track and boss shots are not updated; only the invader waves
        // advance.
        if (arena.attackStep != 4) {
            moveBoss(deltaTime, players);
            updateTrack(deltaTime);
            moveBossBullets(deltaTime, players.get(0).position);

        }
        if (arena.attackStep == 4) {
            // updateFormation receives deltaTime, which new waves get as their time argument.
            updateFormation(deltaTime);
        }
        // Particles and items keep running in every attackStep.
        updateParticles(deltaTime, totalTime);
        updateItems(deltaTime, totalTime);
        checkCollisions();
        checkAllShipsDead();
        updatePhase(totalTime);
    }

    private void updatePlayers(float deltaTime) {
        int len = players.size();
        for (int i = 0; i < len; i++) {
            Asteroid player = players.get(i);
            player.update(deltaTime);
        }
    }

    /**
     * Only pattern 4 does anything. Each invader in the list, from every wave so far, gets its own
     * roll of 1 to 3, written to movePattern, category and tier alike, and formation keeps the
     * last roll. Example: with 16 invaders there are 16 rolls, and formation ends with the
     * sixteenth.
     */
    public void randomizeFormation(int formation2) {
        if (formation2 == 4) {
            for (int i = 0; i < invaders.size(); i++) {
                formation = this.random.nextInt(3) + 1;
                invaders.get(i).movePattern = formation;
                invaders.get(i).category = formation;
                invaders.get(i).tier = formation;
            }
        }
    }

    /**
     * Applies pickups that touch a ship. Only a pickup with frameCount 1 counts, and only for a
     * ship with hitCount 0 or 3. Setting frameCount to 0 afterwards stops it from being collected
     * again, but it stays in items until updateItems drops it below -1.
     */
    private void collectItems() {
        int len = items.size();
        for (int i = 0; i < len; i++) {
            Bomb boomb = items.get(i);

            if (boomb.frameCount == 1) {
                int len2 = players.size();
                for (int o = 0; o < len2; o++) {
                    Asteroid ship = this.players.get(o);
                    if (((ship.hitCount == 0) || (ship.hitCount == 3)) && Collision.overlaps(boomb.bounds, ship.bounds)) {
                        if (Settings.soundOn) {
                            GameAssets.playSound(GameAssets.powerUpSound);
                        }
                        // Every pickup type sets exploded and stores elapsed plus
                        // Asteroid.minScale in angle.
                        ship.exploded = true;
                        ship.angle = ship.elapsed + Asteroid.minScale;
                        // Type 1 raises power level by one and matches friction to it: 0.20 at
                        // level 2 and 0.17 at level 3. Past level 3 friction alternates: 0.17
                        // drops by 0.01 to 0.16, and the next pickup, finding it below 0.17, sets
                        // it back to 0.17.
                        if (boomb.frameIndex == 1) {
                            ship.level++;
                            if (ship.level == 1) {
                                ship.friction = 0.22f;
                            }
                            if (ship.level == 2) {
                                ship.friction = 0.20f;
                            }
                            if (ship.level >= 3) {
                                if (ship.level > 3) {
                                    if (ship.friction < 0.17f) {
                                        ship.friction = 0.17f;
                                    } else {
                                        ship.friction -= 0.01f;
                                    }
                                } else {
                                    ship.friction = 0.17f;
                                }
                            }
                        }
                        // Type 2 sets the shield: in the hit checks it absorbs
                        // one hit and is then cleared.
                        if (boomb.frameIndex == 2) {
                            ship.shield = 1;
                        }
                        // Type 3 is worth 1500 points.
                        if (boomb.frameIndex == 3) {
                            this.score += 1500;
                        }
                        if (boomb.frameIndex == 4) {
                            // Type 4 adds the life to the first ship, whichever ship collected the
                            // pickup.
                            this.players.get(0).lives++;
                        }
                        items.get(i).frameCount = 0;
                    }
                }
            }
        }
    }

    /**
     * Body contact between live invaders (deathState 0) and ships. Without a shield the ship takes
     * the same damage as from a shot, and the invader is knocked out (deathState 1, age 0) with no
     * score. A shield absorbs the contact, and the invader stays.
     */
    private void checkInvaderHits() {
        int l = players.size();
        for (int i = 0; i < l; i++) {
            Asteroid ship = players.get(i);
            int len = invaders.size();
            for (int o = 0; o < len; o++) {
                Invader imb = invaders.get(o);
                if (imb.deathState == 0) {
                    if (ship.hitCount == 0) {
                        if (Collision.overlaps(imb.bounds, ship.bounds)) {
                            if (ship.shield == 0) {
                                // With no lives left all player bullets and boss shots are
                                // cleared; with lives left they are kept.
                                if (ship.lives <= 0) {
                                    ship.hitCount = 1;
                                    ship.elapsed = 0;
                                    ship.level = 1;
                                    ship.friction = 0.22f;
                                    bullets.clear();
                                    arena.shots.clear();
                                    if (Settings.soundOn) {
                                        GameAssets.playSound(GameAssets.blastSound);
                                    }
                                } else {
                                    if (Settings.soundOn) {
                                        GameAssets.playSound(GameAssets.blastSound);
                                    }
                                    ship.elapsed = 0f;
                                    ship.lives -= 1;
                                    ship.hitCount = 1;
                                    ship.level = 1;
                                    ship.friction = 0.22f;
                                }
                                imb.deathState = 1;
                                imb.age = 0;
                            } else {
                                // The shield is spent but the invader stays live, so if they still
                                // overlap next frame the ship takes the hit.
                                ship.shield = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Body contact between ship and boss, skipped in phases 2 and 3. Damage follows
     * checkInvaderHits: the final hit clears player bullets and boss shots, otherwise a life is
     * lost. The boss is not changed.
     */
    private void checkShipContact() {
        int l = players.size();
        for (int i = 0; i < l; i++) {
            Asteroid ship = players.get(i);
            if (phase != 2 && phase != 3) {
                if (ship.hitCount == 0) {
                    if (Collision.overlaps(arena.bounds, ship.bounds)) {
                        if (ship.shield == 0) {
                            if (ship.lives <= 0) {
                                ship.hitCount = 1;
                                ship.elapsed = 0;
                                ship.level = 1;
                                ship.friction = 0.22f;
                                bullets.clear();
                                arena.shots.clear();
                                if (Settings.soundOn) {
                                    GameAssets.playSound(GameAssets.blastSound);
                                }
                            } else {
                                if (Settings.soundOn) {
                                    GameAssets.playSound(GameAssets.blastSound);
                                }
                                ship.elapsed = 0f;
                                ship.lives -= 1;
                                ship.hitCount = 1;
                                ship.level = 1;
                                ship.friction = 0.22f;
                            }
                        } else {
                            // The shield is spent and nothing here moves the ship off the boss, so
                            // a ship still touching next frame takes the hit.
                            ship.shield = 0;
                        }
                    }
                }
            }
        }
    }

    // Spawns the next wave once every invader is gone, or ends the stage when no waves are left.
    private void updateFormation(float time) {
        int len = invaders.size();
        // With an empty list, for example after checkAllShipsDead, the loop never runs, no wave
        // spawns and attackStep stays 4.
        destroyedCount = 0;
        for (int i = 0; i < len; i++) {
            if (invaders.get(i).deathState == 2) {
                destroyedCount++;
                // Destroyed invaders stay in the list, so this equality only holds once every
                // invader from every earlier wave also has deathState 2. Setting destroyedCount to
                // the new size afterwards stops the rest of this pass from matching again, since
                // the pass only walks the old length.
                if (destroyedCount == invaders.size()) {
                    if (wavesLeft > 0) {
                        wavesLeft--;
                        // Pattern 1 to 4; only 4 randomizes the formation, a 1 in 4 chance.
                        int pattern = random.nextInt(4) + 1;
                        // Later waves get state 3, where the first wave had 6.
                        spawnInvaders(level, difficulty, 3, time, pattern);
                        destroyedCount = invaders.size();
                    } else {
                        // attackStep 5 makes update move the boss again and stops calls to this
                        // method. Example: level 1 starts with wavesLeft 2, so the list grows from
                        // 8 to 16 to 24, and the third full clearance sets 5.
                        arena.attackStep = 5;
                    }
                }
            }
        }
    }

    /**
     * Declares no methods; the constructor stores the listener it is given.
     */
    public interface GameListener {}
}
