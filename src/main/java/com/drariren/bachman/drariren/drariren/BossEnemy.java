/*
 * Drives a boss actor through timed attack patterns. tick advances the clock, moves the boss by
 * its velocity, recentres its collision box, and then hands the pattern number in stageId to
 * runPattern, which calls one of six pattern methods. Each pattern method first rewrites its
 * tuning fields from difficulty and health, then advances a small state machine held in state. It
 * uses releaseTime as a start mark, with 0 meaning not started, and releaseCoolDown as how long to
 * stay before switching. Whenever elapsedTime passes lastShotTime plus shotInterval, the patterns
 * call the spawn methods, which append Enemy shots aimed at the asteroids to the shots list. The
 * state, timers and facing flags are shared by every pattern, so they carry over if stageId
 * changes mid-cycle.
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.Actor;
import com.drariren.bachman.drariren.framework.math.Vec2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Boss Enemy
 Cycles through attack patterns and fires shots at the asteroids.
 */
public class BossEnemy extends Actor {

    /**
     * Seconds patternOne spends firing from a side bound and patternFive spends in its broadside
     * states; both patterns rewrite it on every call.
     */
    public float cooldownB;
    /**
     * In patternTwo, the length of the still spread-fire phase; in patternFive, the pause after
     * each strafe pass. It gets smaller at lower health or higher difficulty.
     */
    public float cooldownC;
    /**
     * patternFive's x speed. It is set to target x minus boss x when a target is picked, so the
     * boss reaches the target's x in about one second; a boss at 3 with a target at 7 moves at 4
     * units per second.
     */
    public float strafeDirection;
    /**
     * Horizontal limits for the boss. steerAim and several patterns pin x to these values and use
     * them as the destinations of the side runs.
     */
    public int rightBound = 8;
    public int leftBound = 2;
    /**
     * patternThree dives repeatedly; repeatCount counts finished dives and the cycle ends once it
     * reaches repeatLimit.
     */
    public int repeatLimit;
    public int repeatCount;
    /**
     * Current step of whichever pattern runs. Every pattern method reads and writes this one
     * field, so its value carries over if stageId changes.
     */
    public int state;
    public int orbitRadius;
    /**
     * Set only by orbit: movingUp becomes 1 after the boss drops below y 10, and movingDown
     * becomes 1 after it passes the top limit.
     */
    public int movingUp;
    public int movingDown;
    /**
     * patternThree's vertical dive and climb speed: 5, 7 or 9 by difficulty.
     */
    public int diveSpeed;
    /**
     * Used as a count of seconds: patternTwo's short roam and both of its resize phases each last
     * burstCount seconds.
     */
    public int burstCount;
    /**
     * Index into the asteroid list. patternFive treats the value 2 as "pick a new target", and the
     * constructor starts it at 2 so the first strafe picks one. patternThree overwrites it with
     * its dive target.
     */
    public int targetIndex;
    public Random random;
    /**
     * facingLeft and facingRight hold 0 or 1. orbit and patternFive base their direction-dependent
     * steps on facingRight.
     */
    public int facingLeft;
    public int facingRight;
    /**
     * Side bound for the broadside run: rightBound when the first asteroid sits left of x 5,
     * otherwise leftBound, so the boss ends on the side away from it.
     */
    public float targetX;
    /**
     * Seconds the current state waits, counted from releaseTime; each state stores its own value
     * when it starts.
     */
    public float releaseCoolDown;
    public float nextJumpTime;
    /**
     * patternThree re-aims a dive at most once per 1.25 seconds; this holds the time of the next
     * re-aim.
     */
    public float nextDiveTime;
    public float hitCounter;
    /**
     * patternFive's pass counter and limit. They are compared for exact equality, so both stay
     * whole numbers.
     */
    public float maxHits;
    /**
     * Despite the name, this is a boss speed: the x speed taken after bouncing off a side in
     * steerAim and patternOne, and patternSix's cruise speed.
     */
    public float shotSpeed;
    /**
     * Minimum seconds between volleys; a volley fires once elapsedTime exceeds lastShotTime plus
     * this value.
     */
    public float shotInterval;
    /**
     * Time of the last volley. It is shared by all patterns, so a volley in one state delays the
     * next volley in another.
     */
    public float lastShotTime;
    public int animState;

    /**
     * Static, so all BossEnemy instances share one vector. Some methods replace it with a new Vec2
     * and others change its fields.
     */
    public static Vec2 velocity;
    static float speedLow = 1.6f, speedHigh = 0.4f;
    /**
     * Highest y the boss keeps to in steerAim, patternOne and patternFive, and where
     * patternThree's climb ends. It is larger than ceilingY.
     */
    public static float floorY = 15.7f;
    /**
     * Lower top line used as the entry height for stages 4, 5, 6 and 8, and as the top of
     * patternFour's orbit and climb.
     */
    public static float ceilingY = 14f;
    public float maxY = floorY;
    public float baseWidth, baseHeight;
    /**
     * Lowest y the roaming states allow before the y speed is turned upward.
     */
    public int bottomY = 12;
    /**
     * Pattern number passed to runPattern each tick. The default 0 matches no pattern, so the boss
     * then only moves.
     */
    public int stageId = 0;
    /**
     * Expected to be 1, 2 or 3. No pattern's tuning block has a branch for other values, so the
     * last tuning stays in place, or 0 if none was ever set.
     */
    int difficulty = 1;
    /**
     * Only difficulty 1 reads this, to pick one of three tuning tiers; the other difficulties
     * ignore it.
     */
    float health = 1.0f;
    /**
     * Start time of the current state. The value 0 means the state has not started, so each state
     * sets it on its first call and resets it to 0 when leaving.
     */
    public float releaseTime;
    /**
     * Sum of every delta passed to tick; all state timers compare against it.
     */
    float elapsedTime;
    float timer;
    float pauseTime;
    /**
     * Angle in radians used by orbit, advanced by 0.05 per call.
     */
    float orbitAngle;
    float offsetX;
    float offsetY = 0.0f;
    /**
     * Movement mode for tick. The start value 4, as well as 2 and 3, hold the boss still; 5 runs
     * the entry descent; any other value moves the boss and runs its pattern.
     */
    int attackStep;
    /**
     * Seconds that a roaming or holding phase lasts in most patterns; patternThree rerolls it as a
     * whole number on each call.
     */
    public float attackSpeed;
    public Vec2 targetVector = new Vec2(0.0f, 0.0f);
    /**
     * Shots spawned by the boss; the spawn methods only add to it.
     */
    public final List<Enemy> shots;

    /*
    "Boss enemy." This is the constructor for the boss enemy class.
    */
    public BossEnemy(float x, float y, float size_x, float size_y, int difficulty) {
        super(x, y, size_x, size_y);
        baseWidth = size_x;
        baseHeight = size_y;
        timer = 0.0f;
        shots = new ArrayList<Enemy>();
        pauseTime = 0.0f;
        targetIndex = 2;
        this.difficulty = difficulty;
        // Replaces the shared static velocity, so creating a second boss also resets the first
        // boss's speed.
        velocity = new Vec2(5, 0);
        random = new Random();
        orbitAngle = 0.0f;
        state = 0;
        // attack step 4 keeps the boss from moving
        attackStep = 4;
    }

    /*
    "Steer and aim." Keeps the boss inside its bounds and picks a random velocity when needed.
    */
    public void steerAim () {
        // A zero component is rerolled to an integer from -3 to 2, since nextInt(6) gives 0 to 5.
        // A roll of 0 is retried on the next call.
        if (velocity.x == 0) {
            velocity.x = random.nextInt(6) - 3;
        }
        if (velocity.y == 0) {
            velocity.y = random.nextInt(6) - 3;
        }
        // Past the left bound, the boss is pinned to x 2, sent right at shotSpeed with an upward y
        // speed of 0, 1 or 2, and turned to face right. The right side mirrors this with a y speed
        // from 0 down to -4.
        if (position.x < leftBound){
            steer.set(0.0f, 0.0f);
            velocity = new Vec2(shotSpeed, random.nextInt(3));
            position.x = leftBound;
            facingRight = 1;
            facingLeft = 0;
        }
        if (position.x > rightBound){
            steer.set(0.0f, 0.0f);
            velocity = new Vec2(-shotSpeed, -random.nextInt(5));
            position.x = rightBound;
            facingRight = 0;
            facingLeft = 1;
        }
        // Above floorY (15.7) the y speed becomes a value in (-1, 0]; below bottomY (12) it
        // becomes one in [0, 1). A result of exactly 0 is rerolled by the zero check at the top on
        // the next call.
        if (position.y > floorY){
            steer.set(0.0f, 0.0f);
            velocity.y = -random.nextFloat();
        }
        if (position.y < bottomY){
            steer.set(0.0f, 0.0f);
            velocity.y = random.nextFloat();
        }
    }

    /*
    "Orbit". This method calculates the orbit velocity, to circle around.
    */
    public void orbit(float floorY,int pattern){
        // cos and sin treat orbitAngle as radians; the reset above 360 only bounds its growth.
        if (orbitAngle > 360){
            orbitAngle = 0;
        }
        // Velocity, not position, follows the circle, so the boss traces loops while drifting 0.7
        // units per second toward the side it faces.
        orbitAngle += 0.05f;
        if (position.x < leftBound) {
            facingRight = 1;
            facingLeft = 0;
            steer.set(0.0f,0.0f);
            if (pattern == 4 || pattern == 8){
                // Shifts the collision box 0.8 toward the middle and 0.5 down. tick recentres
                // bounds on position every frame, so the shift lasts only until the next tick.
                bounds.position.x = bounds.position.x + 0.8f;
                bounds.position.y = bounds.position.y -0.5f;
            }
        }
        if (position.x > rightBound){
            facingRight = 0;
            facingLeft = 1;
            steer.set(0.0f,0.0f);
            if (pattern == 4 || pattern == 8){
                bounds.position.x = bounds.position.x - 0.8f;
                bounds.position.y = bounds.position.y - 0.5f;
            }
        }
        // The floorY parameter hides the field. patternFour passes ceilingY, so there the boss
        // turns down above y 14. The bottom turn is fixed at y 10.
        if (position.y > floorY){
            movingUp = 0;
            movingDown = 1;
            steer.set(0.0f,0.0f);
        }
        if (position.y < 10){
            movingUp = 1;
            movingDown = 0;
            steer.set(0.0f,0.0f);
        }
        // Only facingRight changes the result; both movingUp cases compute the same value.
        // Example: radius 2, angle 0.05, facing right gives 2 × cos 0.05 ≈ 1.9975, plus 0.7 ≈
        // 2.70.
        if (facingRight == 1 && movingUp == 1){
            offsetX = (orbitRadius * (float) Math.cos(orbitAngle)) + 0.7f;
        }
        if (facingRight == 1 && movingUp == 0){
            offsetX = (orbitRadius * (float) Math.cos(orbitAngle)) + 0.7f;
        }
        if (facingRight == 0 && movingUp == 1){
            offsetX = (orbitRadius * (float) Math.cos(orbitAngle)) - 0.7f;
        }
        if (facingRight == 0 && movingUp == 0){
            offsetX = (orbitRadius * (float) Math.cos(orbitAngle)) - 0.7f;
        }
        // With the same example, 2 × sin 0.05 ≈ 0.10, so the velocity is about (2.70, 0.10).
        offsetY = orbitRadius * (float) Math.sin(orbitAngle);
        velocity = new Vec2(offsetX,offsetY);
        return;
    }

    /*
    "Tick". Advances the timers, moves the boss and runs the current attack pattern.
    */
    public void tick(float delta, List<Asteroid> n) {
        // Both clocks advance before any branch, so even the first tick has a nonzero elapsedTime.
        // The pattern states need this because they read a releaseTime of 0 as "not started".
        elapsedTime += delta;
        timer += delta;
        // Entry descent: x is held at 5 and the boss sinks at 1 unit per second until it reaches
        // its start height, then attackStep becomes 0 and the boss moves right at 5. Stages 4, 5,
        // 6 and 8 stop at ceilingY (14) and the rest at floorY (15.7); from y 18, a stage 4 boss
        // needs about 4 seconds.
        if (attackStep == 5){
            position.x = 5;
            velocity = new Vec2(0.0f, -1.0f);
            if (stageId == 4 || stageId == 8 || stageId == 5|| stageId == 6){
                if (position.y <= ceilingY){
                    attackStep = 0;
                    velocity.set(5.0f, 0.0f);
                }
            }else {
                if (position.y <= floorY){
                    attackStep = 0;
                    velocity.set(5.0f, 0.0f);
                }
            }
        }
        // Modes 2, 3 and 4 neither move the boss nor run a pattern.
        if (attackStep == 4 || attackStep == 2 || attackStep == 3) {
            // don't move
        }else{
            // Moves by velocity scaled by frame time; a velocity of (3, 0) over a 0.5 second frame
            // moves the boss 1.5 to the right.
            position.add(velocity.x*delta,velocity.y*delta);
            // Recentres the collision box on position, which also drops any offset a pattern put
            // on bounds during the previous frame.
            bounds.position.set(position).subtract(bounds.width/2,bounds.height/2);
            if (attackStep != 4 && attackStep != 5) {
                // The descent mode is excluded here, so a boss still sinking into place moves but
                // fires nothing. On the tick where the descent ends, the pattern already runs.
                runPattern(stageId, elapsedTime, n);
            }
        }
    }

    /*
    "Run". Runs the attack pattern matching the given pattern number.
    */
    public void runPattern(int pattern, float elapsedTime, List<Asteroid> n){
        // Patterns come in pairs that share one method: 1/11, 2/10, 3/9, 4/8 and 5/7, with 6
        // alone. Each method checks for the higher number of its pair to add extra shots or
        // animation. Any other number does nothing.
        if (pattern == 1 || pattern == 11){
            patternOne(pattern, elapsedTime, n);
        }
        if (pattern == 2 || pattern == 10){
            patternTwo(pattern, elapsedTime,n);
        }
        if (pattern == 3 || pattern == 9){
            patternThree(pattern, elapsedTime, n);
        }
        if (pattern == 4 || pattern == 8){
            patternFour(pattern, elapsedTime,n);
        }
        if (pattern == 5 || pattern == 7){
            patternFive(pattern, elapsedTime, n);
        }
        if (pattern == 6){
            patternSix(pattern, elapsedTime, n);
        }
    }

    /**
     * "Spawn homing shots". Creates shots that track objects.
     * @param n Array of asteroids
     */
    public void spawnHomingShots(List<Asteroid> n) {
        // Adds one homing shot per asteroid with hitCount 0. Asteroids already hit get none, and
        // an empty list adds nothing.
        int len = n.size();
        for (int i=0; i < len; i++) {
            final Asteroid aster = n.get(i);
            if (aster.hitCount == 0) {
                final Enemy shot = new Enemy(position.x, position.y);
                shot.type = 4;
                shot.state =1;
                // The shot starts at the boss, holds the asteroid's coordinates in velocity, and
                // takes drift from subtracting the boss position from them.
                shot.velocity.set(aster.position.x, aster.position.y);
                shot.drift = shot.velocity.subtract(position);
                shots.add(shot);
            }
        }
    }

    /**
     * "Spawn spread shots". This is for the spread firing
     * @param n array of asteroids
     * @param num width of the spread
     */
    public void spawnSpreadShots(List<Asteroid> n, int num) {
        final int len = n.size();
        // Half the width, rounded up: 5 becomes 3, 7 becomes 4 and 3 becomes 2. The loop below
        // runs num + 1 times. A spread of 5 therefore gives 1 + 4 × 2 = 9 shots per asteroid with
        // no hits, at x offsets 0, 0, 0, ±3, ±6 and ±9.
        num = (int) Math.ceil(num / 2.0);
        for (int i=0; i < len;i++) {
            final Asteroid aster = n.get(i);
            // This first shot is added for every asteroid, hit or not. Only the fan below is
            // limited to asteroids with no hits, so an asteroid that has been hit yields one shot.
            final Enemy shot1 = new Enemy(position.x, position.y);
            shot1.type = 2;
            shot1.state =1;
            shot1.velocity.set(aster.position.x, aster.position.y);
            shot1.drift = shot1.velocity.subtract(position);
            shots.add(shot1);
            // Shot counts per unhit asteroid: width 7 becomes 4, giving 5 passes and 11 shots;
            // width 3 becomes 2, giving 3 passes and 7 shots.
            for (int iss=0; iss <= num; iss++) {
                if (aster.hitCount == 0) {
                    final Enemy shot2 = new Enemy(position.x, position.y);
                    shot2.type = 2;
                    shot2.state =1;
                    shot2.velocity.set(aster.position.x + iss * 3.0f, aster.position.y);
                    shot2.drift = shot2.velocity.subtract(position);
                    shots.add(shot2);
                    final Enemy shot3 = new Enemy(position.x, position.y);
                    shot3.type = 2;
                    shot3.state =1;
                    shot3.velocity.set(aster.position.x - iss * 3.0f, aster.position.y);
                    shot3.drift = shot3.velocity.subtract(position);
                    shots.add(shot3);
                }
            }
        }
    }

    /**
     * This is pattern one (aka shoot and sweep). The boss goes back and forth firing burst.
     * @param pattern Attack pattern currently in use
     * @param elapsedTime Time elapsed from the beginning.
     * @param n List of Asteroids
     */
    public void patternOne(int pattern, float elapsedTime, List<Asteroid> n){
        // These values are rewritten on every call. A difficulty outside 1 to 3 leaves whatever
        // was set before, which is 0 at the start. With health at its initial 1.0, difficulty 1
        // takes the last branch.
        if (difficulty == 1){
            if (health < 0.25f){
                attackSpeed = 4.0f; cooldownB = 8.0f; shotSpeed = 9.0f; shotInterval = 1.0f;
            }else if (health < 0.5){
                attackSpeed = 4.0f; cooldownB = 8.0f; shotSpeed = 6.0f; shotInterval = 1.5f;
            }else{
                attackSpeed = 6.0f; cooldownB = 6.0f; shotSpeed = 2.0f; shotInterval = 2.0f;
            }
        }else if (difficulty == 2){
            attackSpeed = 4.0f; cooldownB = 9.0f; shotSpeed = 6.0f; shotInterval = 1.0f;
        }else if (difficulty == 3){
            attackSpeed = 4.0f; cooldownB = 10.0f; shotSpeed = 6.0f; shotInterval = 0.5f;
        }
        // state = 0
        if (state == 0){
            // State 0 roams for attackSpeed seconds (6 at difficulty 1 and full health). It
            // bounces off the side, top and bottom limits like steerAim, but with >= tests on the
            // right and top.
            if (releaseTime == 0.0f){
                releaseTime = elapsedTime;
                releaseCoolDown = attackSpeed;
                animState = 2;
            }
            if (position.x < leftBound) {
                steer.set(0.0f,0.0f);
                velocity = new Vec2(shotSpeed, random.nextInt(5));
                position.x = leftBound;
                facingRight = 1;
                facingLeft = 0;
            }
            if (position.x >= rightBound){
                steer.set(0.0f,0.0f);
                velocity = new Vec2(-shotSpeed, -random.nextInt(5));
                position.x = rightBound;
                facingRight = 0;
                facingLeft = 1;
            }
            if (position.y >= floorY){
                steer.set(0.0f,0.0f);
                velocity.y = -random.nextFloat();
            }
            if (position.y <= bottomY){
                steer.set(0.0f,0.0f);
                velocity.y = random.nextFloat();
            }
            // The strict "<" means the state ends on the first call after the wait has fully
            // passed.
            if (releaseTime + releaseCoolDown < elapsedTime){
                state = 1;
                releaseTime = 0.0f;
            }
        }// state = 1
        if (state == 1 ){
            if (releaseTime == 0){
                releaseTime = elapsedTime;
                releaseCoolDown = cooldownB;
                animState = 2;
            }
            // Reads the first asteroid, so n must not be empty here.
            if (n.get(0).position.x < 5){
                targetX = rightBound;
            }else{
                targetX = leftBound;
            }
            // The x speed equals the distance to the chosen bound, so the boss gets there in about
            // one second; from x 5 to bound 8 it moves at 3.
            steer.set(targetX - position.x,0.0f);
            velocity = new Vec2(steer.x,0.0f);
            // State 1 is instant: it sets up the run and falls straight into state 2 in the same
            // call, because the state checks are separate ifs, not else-ifs.
            state = 2;
            releaseTime = 0.0f;
        }// state = 2
        if (state == 2) {
            if (releaseTime == 0) {
                releaseTime = elapsedTime;
                releaseCoolDown = cooldownB;
            }
            // Stops the boss once it reaches or overshoots a side bound, so it fires from there.
            if (position.x >= rightBound || position.x <= leftBound) {
                velocity.y = 0.0f;
                velocity.x = 0.f;
            }
            // Difficulty 1 at full health fires a 5-wide spread every 2 seconds over a 6 second
            // window: about three volleys, plus the closing one. Pattern 11 adds down and homing
            // shots to each.
            if (elapsedTime > lastShotTime + shotInterval) {
                spawnSpreadShots(n, 5);
                if (pattern == 11) {
                    spawnDownShots(n);
                    spawnHomingShots(n);
                }
                lastShotTime = elapsedTime;
            }else if (pattern == 11) {
                animState = 2;
            }
            // When cooldownB runs out, a final volley fires and the pattern returns to roaming.
            if (releaseTime + releaseCoolDown < elapsedTime) {
                spawnSpreadShots(n, 5);
                if (pattern == 11) {
                    spawnDownShots(n);
                    spawnHomingShots(n);
                }
                state = 0;
                releaseTime = 0.0f;
            }
        }

    }

    /**
     * Creates shots of type 3 aimed at each asteroid that has no hits.
     * @param n Array of asteroids
     * */
    public void spawnDownShots(List<Asteroid> n) {
        final int len = n.size();
        for (int i=0; i < len;i++) {
            final Asteroid aster = n.get(i);
            // Same as the homing spawn except for the shot type, 3; again one shot per unhit
            // asteroid.
            if (aster.hitCount == 0) {
                final  Enemy shot = new Enemy(position.x, position.y);
                shot.type = 3;
                shot.state =1;
                shot.velocity.set(aster.position.x , aster.position.y);
                shot.drift = shot.velocity.subtract(position);
                shots.add(shot);
            }
        }
    }


    /**
     * "Pattern two". Alternates steering, spread fire and resizing of the bounds.
     * @param pattern Attack pattern currently in use
     * @param elapsedTime Time elapsed from the beginning.
     * @param n Array list of asteroids
     */
    public void patternTwo(int pattern, float elapsedTime, List<Asteroid> n) {
        // Tuning is rewritten on every call; burstCount is 2 in every branch.
        if (difficulty == 1) {
            if (health < 0.25f) {
                attackSpeed = 3.0f;
                cooldownC = 7.0f;
                burstCount = 2;
                shotSpeed = 9.0f;
                shotInterval = 1.0f;
            } else if (health < 0.5) {
                attackSpeed = 4.0f;
                cooldownC = 6.0f;
                burstCount = 2;
                shotSpeed = 6.0f;
                shotInterval = 1.0f;
            } else {
                attackSpeed = 6.0f;
                cooldownC = 5.0f;
                burstCount = 2;
                shotSpeed = 2.0f;
                shotInterval = 2.0f;
            }
        } else if (difficulty == 2) {
            attackSpeed = 3.0f;
            cooldownC = 9.0f;
            burstCount = 2;
            shotSpeed = 6.0f;
            shotInterval = 0.75f;
        } else if (difficulty == 3) {
            attackSpeed = 3.0f;
            cooldownC = 10.0f;
            burstCount = 2;
            shotSpeed = 6.0f;
            shotInterval = 0.5f;
        }
        if (state == 0) { // state 0: steer and aim while firing
            if (pattern == 10) {
                animState = 2;
            }
            // State 0 fires down shots on the interval while steerAim roams the boss for
            // attackSpeed seconds, 6 at difficulty 1 and full health.
            if (elapsedTime > lastShotTime + shotInterval) {
                spawnDownShots(n);
                if (pattern == 10 && difficulty == 3) {
                    spawnHomingShots(n);
                }
                lastShotTime = elapsedTime;
            }

            if (releaseTime == 0.0f) {
                releaseTime = elapsedTime;
                releaseCoolDown = attackSpeed;
            }
            steerAim();
            if (releaseTime + releaseCoolDown < elapsedTime) {
                state = 1;
                releaseTime = 0.0f;
                // On leaving state 0, pattern 10 adds a homing volley, and at difficulty 2 a
                // second one.
                if (pattern == 10) {
                    spawnHomingShots(n);
                    if (pattern == 10 && difficulty == 2) {
                        spawnHomingShots(n);
                    }
                }
            }
        }
        if (state == 1) { // state 1: hold still and fire spread shots
            if (releaseTime == 0.0f) {
                releaseTime = elapsedTime;
                releaseCoolDown = cooldownC;

            }
            if (elapsedTime > lastShotTime + shotInterval) {
                spawnSpreadShots(n, 7);
                lastShotTime = elapsedTime;
            }
            // Zeroing velocity on every call keeps the boss still for the whole cooldownC wait
            // while 7-wide spreads fire on the interval.
            steer.set(0.0f,0.0f);
            velocity.set(0.0f,0.0f);
            if (releaseTime + releaseCoolDown < elapsedTime) {
                releaseTime = 0.0f;
                state = 2;
                spawnSpreadShots(n, 7);
                if (pattern == 10) {
                    spawnHomingShots(n);
                }
            }
        }
        if (state == 2) { // state 2: steer and aim again
            if (releaseTime == 0.0f) {
                releaseTime = elapsedTime;
                // burstCount (2) is used as seconds, so this roam lasts 2 seconds.
                releaseCoolDown = burstCount;
            }
            if (pattern == 10) {
                animState = 2;
            }
            steerAim();
            if (releaseTime + releaseCoolDown < elapsedTime) {
                releaseTime = 0.0f;
                state = 3;
                if (pattern == 10) {
                    spawnHomingShots(n);
                }
            }

        }
        if (state == 3) { //state 3: resize boss bounds

            if (releaseTime == 0.0f) {
                releaseTime = elapsedTime;
                releaseCoolDown = burstCount;

            }
            velocity.x = 0.0f;
            velocity.y = 0.0f;

            // This runs on every call, so the size flips each frame between 1.125 × 0.75 and the
            // large size: 3.375 × 2.25 for pattern 2 (three times the small size) or 6.75 × 4.5
            // for pattern 10 (six times). baseWidth records which size is current.
            if (baseWidth != 1.125f) {
                bounds.width = 1.125f;
                baseWidth = 1.125f;
                bounds.height = 0.750f;
                baseHeight = 0.750f;
            } else if (pattern == 2) {
                bounds.width = 3.375f;
                baseWidth = 3.375f;
                bounds.height = 2.250f;
                baseHeight = 2.250f;
            } else if (pattern == 10) {
                bounds.width = 6.750f;
                baseWidth = 6.750f;
                bounds.height = 4.500f;
                baseHeight = 4.500f;
            }
            // After burstCount seconds, the box is left small for the long roam.
            if (releaseTime + releaseCoolDown < elapsedTime) {
                releaseTime = 0.0f;
                bounds.width = 1.125f;
                baseWidth = 1.125f;
                bounds.height = 0.750f;
                baseHeight = 0.750f;
                state = 4;
            }
        }
        if (state == 4) { //state 4: steer and aim for longer
            if (releaseTime == 0.0f) {
                releaseTime = elapsedTime;
                // Three times attackSpeed, for example 18 seconds at difficulty 1 and full health.
                releaseCoolDown = attackSpeed * 3;
            }
            animState = 2;
            steerAim();
            // The state also waits until x lies strictly between 3 and 9, so it may run past its
            // timer until the boss roams inward.
            if (releaseTime + releaseCoolDown < elapsedTime && position.x > 3 && position.x < 9) {
                state = 5;
                releaseTime = 0.0f;
                if (pattern == 10) {
                    spawnDownShots(n);
                }
            }
        }
        if (state == 5) { //state 5: resize again
            if (releaseTime == 0.0f) {
                releaseTime = elapsedTime;
                releaseCoolDown = burstCount;

            }
            velocity.x = 0.0f;
            velocity.y = 0.0f;
            if (baseWidth != 1.125f) {
                bounds.width = 1.125f;
                baseWidth = 1.125f;
                bounds.height = 0.750f;
                baseHeight = 0.750f;
            } else if (pattern == 2) {
                bounds.width = 3.375f;
                baseWidth = 3.375f;
                bounds.height = 2.250f;
                baseHeight = 2.250f;
            } else if (pattern == 10) {
                bounds.width = 6.750f;
                baseWidth = 6.750f;
                bounds.height = 4.500f;
                baseHeight = 4.500f;
            }
            // Unlike state 3, this ends with the large size. That size stays until the next state
            // 3, whose first flip shrinks it because baseWidth differs from 1.125.
            if (releaseTime + releaseCoolDown < elapsedTime) {
                releaseTime = 0.0f;
                if (pattern == 2) {
                    bounds.width = 3.375f;
                    baseWidth = 3.375f;
                    bounds.height = 2.250f;
                    baseHeight = 2.250f;
                } else if (pattern == 10) {
                    bounds.width = 6.750f;
                    baseWidth = 6.750f;
                    bounds.height = 4.500f;
                    baseHeight = 4.500f;
                }
                state = 0;
                if (pattern == 10) {
                    spawnDownShots(n);
                }
            }
        }
    }

    /**
     * "Pattern three" (aka. dive bomb), boss proceeds to dive at a random asteroid
     * @param pattern Attack pattern currently in use
     * @param elapsedTime Time elapsed from the beginning.
     * @param n Array of asteroids
     */

    public void patternThree(int pattern, float elapsedTime, List<Asteroid> n) {
        // animState 0 is set on each call; the pattern 9 roam overrides it with 2.
        animState = 0;
        // These draws repeat on every call. Difficulty 1 at full health gives attackSpeed 5 to 10
        // and repeatLimit 2 or 3; difficulty 2 gives 3 to 5 for both; difficulty 3 gives 3 or 4
        // for both.
        if (difficulty == 1) {
            if (health < 0.25f) {
                attackSpeed = random.nextInt(3)+3;
                repeatLimit = random.nextInt(3)+3;
            } else if (health < 0.5f) {
                attackSpeed = random.nextInt(4)+4;
                repeatLimit = random.nextInt(3)+2;
            } else {
                attackSpeed = random.nextInt(6)+5;
                repeatLimit = random.nextInt(2)+2;
            }
            diveSpeed = 5;
        } else if (difficulty == 2) {
            attackSpeed = random.nextInt(3)+3;
            repeatLimit = random.nextInt(3)+3;
            diveSpeed = 7;
        } else if (difficulty == 3) {
            attackSpeed = random.nextInt(2)+3;
            repeatLimit = random.nextInt(2)+3;
            diveSpeed = 9;
        }
        if (state == 0) {
            if (releaseTime == 0.0f) {
                releaseTime = elapsedTime;
                // The roam length is the attackSpeed drawn on the call that starts the state;
                // later draws don't change it.
                releaseCoolDown = attackSpeed;
            }
            steerAim();
            if (pattern == 9) {
                animState = 2;
            }
            if (releaseTime + releaseCoolDown < elapsedTime) {
                state = 1;
                releaseTime = 0.0f;
            }
        }
        // State 1 lasts one second before the dive. nextJumpTime is cleared on leaving, so each
        // pass starts a fresh schedule.
        if (state == 1) {
            if (releaseTime == 0.0f) {
                releaseTime = elapsedTime;
                releaseCoolDown = 1.0f;
            }
            if (nextJumpTime == 0.0f) {
                nextJumpTime = 1.5f + elapsedTime;
            }
            if (nextJumpTime < elapsedTime) {
                if (facingLeft == 1) {
                    offsetX = -5.0f;
                    offsetY = 0.0f;
                    velocity = new Vec2(offsetX,offsetY);
                    nextJumpTime = 0.7f + elapsedTime;
                    facingLeft = 0;
                } else {
                    offsetX = 5.0f;
                    offsetY = 0.0f;
                    velocity = new Vec2(offsetX,offsetY);
                    nextJumpTime = 0.7f + elapsedTime;
                    facingLeft = 1;
                }
            }
            if (releaseTime + releaseCoolDown < elapsedTime) {
                state = 2;
                releaseTime = 0.0f;
                nextJumpTime = 0.0f;
            }
        }
        if (state == 2) {
            if (releaseTime == 0.0f) {
                releaseTime = elapsedTime;
                final int len = n.size();
                // Picks the dive target once per dive; nextInt throws if the asteroid list is
                // empty.
                targetIndex = random.nextInt(len);
            }
            // The velocity is aimed at the target at most once every 1.25 seconds. nextDiveTime is
            // not cleared between dives, so a new dive re-aims at once only if that time has
            // already passed.
            if (nextDiveTime < elapsedTime) {
                targetVector = n.get(targetIndex).position.copy();
                velocity = targetVector.subtract(position);
                nextDiveTime = 1.25f + elapsedTime;
            }
            // The y speed is forced to -diveSpeed on every call, so aiming only sets the sideways
            // speed.
            velocity.y = -diveSpeed;
            // Below y 1 the dive ends, and the boss climbs straight up at diveSpeed until it
            // reaches floorY.
            if (position.y < 1) {
                state = 3;
                releaseTime = 0.0f;
            }
        }
        // On reaching the top, state 4 follows in the same call; pattern 9 adds down shots, plus
        // homing shots at difficulty 3.
        if (state == 3) {
            if (position.y < floorY) {
                offsetX = 0.0f;
                offsetY = diveSpeed;
                velocity = new Vec2(offsetX, offsetY);
            } else {
                state = 4;
                releaseTime = 0.0f;
                if (pattern == 9) {
                    spawnDownShots(n);
                }
                if (pattern == 9 && difficulty == 3) {
                    spawnHomingShots(n);
                }
            }
        }
        // Stops the boss and counts the dive. The comparison uses the repeatLimit drawn on this
        // call: with a draw of 3, the third dive ends the cycle and the boss heads left at
        // diveSpeed back into roaming.
        if (state == 4) {
            velocity = new Vec2(0,0);
            releaseTime = 0.0f;
            repeatCount++;
            if (repeatCount < repeatLimit) {
                state = 1;
            } else {
                state = 0;
                offsetX = -diveSpeed;
                offsetY = 0.0f;
                velocity = new Vec2(offsetX,offsetY);
                repeatCount = 0;
            }
        }

    }
    /**
     * "Pattern four". Boss shoots homing and other shots.
     * First the boss circles while firing, then it dives to the bottom of the arena
     * and rises back to the top.
     * @param pattern Attack pattern currently in use
     * @param elapsedTime Time elapsed from the beginning.
     * @param n Array of asteroids
     */
    public void patternFour(int pattern, float elapsedTime, List<Asteroid> n){

        // At difficulty 1, lower health raises orbitRadius (2, 4, 7) and shortens shotInterval (3,
        // 2, 1 seconds).
        if (difficulty == 1) {
            if (health < 0.25f) {
                attackSpeed = 3.0f;
                repeatLimit = 5;
                orbitRadius = 7;
                shotInterval = 1.0f;
            } else if (health < 0.5f) {
                attackSpeed = 5.0f;
                repeatLimit = 4;
                orbitRadius = 4;
                shotInterval = 2.0f;
            } else {
                attackSpeed = 6.0f;
                repeatLimit = 3;
                orbitRadius = 2;
                shotInterval = 3.0f;
            }
        }else if (difficulty == 2) {
            attackSpeed = 3.0f;
            repeatLimit = 5;
            orbitRadius = 7;
            shotInterval = 0.75f;
        }else if (difficulty == 3){
            attackSpeed = 2.0f;
            repeatLimit = 6;
            orbitRadius = 4;
            shotInterval = 0.5f;
        }
        //state 0
        if (state == 0){
            if (releaseTime == 0.0f){
                releaseTime = elapsedTime;
                // nextInt(11) + 5 gives 5 to 15 whole seconds, drawn once when the state starts.
                releaseCoolDown = random.nextInt(11) + 5;
            }
            // Passing ceilingY makes the orbit turn down above y 14.
            orbit(ceilingY,pattern);
            // Each volley sends one homing shot per unhit asteroid. Pattern 8 adds more: homing
            // shots and a 3-wide spread at difficulty 3, homing shots at difficulty 2, and down
            // shots otherwise.
            if (elapsedTime > lastShotTime + shotInterval) {
                spawnHomingShots(n);
                if (pattern == 8 && difficulty == 3){
                    spawnHomingShots(n);
                    spawnSpreadShots(n,3);
                }else if (pattern == 8 && difficulty == 2){
                    spawnHomingShots(n);
                }else if (pattern == 8){
                    spawnDownShots(n);
                }
                lastShotTime = elapsedTime;
            }
            if (releaseTime + releaseCoolDown < elapsedTime){
                if (pattern == 8){
                    spawnSpreadShots(n,5);
                }
                if (pattern == 8 && difficulty == 2){
                    spawnHomingShots(n);
                }
                if (pattern == 8 && difficulty == 3){
                    spawnHomingShots(n);
                    spawnDownShots(n);
                }
                state = 1;
                releaseTime = 0.0f;
            }

        }// state 1
        // State 1 drops at 5 units per second with no sideways speed until the boss is below y 1.
        if (state == 1) { // state 1: dive down until below y = 1
            animState = 0;
            velocity.y = -5.0f;
            velocity.x = 0.0f;
            // velocity.x was just set to 0, so the second branch runs and the box shifts 0.8 right
            // and 0.5 down for this frame.
            if (velocity.x > 0){
                bounds.position.x = bounds.position.x + 0.8f;
                bounds.position.y = bounds.position.y + 0.5f;
            }else{
                bounds.position.x = bounds.position.x + 0.8f;
                bounds.position.y = bounds.position.y - 0.5f;
            }

            if (position.y < 1) {
                state = 2;
                releaseTime = 0.0f;
            }
        }// state 2
        // State 2 climbs at 5 until y 14, then fires a 7-wide spread (plus more for pattern 8). It
        // then restarts the orbit with a new random duration, since releaseTime goes back to 0.
        if (state == 2){ // rise back up
            if (position.y < ceilingY){
                offsetX = 0.0f;
                offsetY = 5.0f;
                velocity = new Vec2(offsetX,offsetY);

            }else{

                spawnSpreadShots(n,7);
                if (pattern == 8 && difficulty == 2){
                    spawnHomingShots(n);
                }
                if (pattern == 8 && difficulty == 3){
                    spawnHomingShots(n);
                    spawnDownShots(n);
                }

                state = 0;
                velocity = new Vec2(5,0);
                if (pattern == 4 || pattern == 8) {
                    bounds.position.x = bounds.position.x + 0.8f;
                    bounds.position.y = bounds.position.y - 0.5f;

                }
                releaseTime = 0;
            }
        }
    }

    /**
     * "Pattern F(ive)". Allows boss to skeet shoot along the sides
     * boss goes back and forth firing burst.
     * @param pattern current pattern of boss
     * @param elapsedTime elapsed time
     * @param n Array of asteroids
     */
    public void patternFive(int pattern, float elapsedTime, List<Asteroid> n){
        // maxHits sets how many strafe passes happen before the broadside; at difficulty 1 it is
        // 6, 8 or 10 as health falls.
        if (difficulty == 1) {
            if (health < 0.25f) {
                cooldownC = 0.5f;
                maxHits = 10.0f;
                cooldownB = 8.0f;
                shotInterval = 1.0f;
            } else if (health < 0.5f) {
                cooldownC = 0.8f;
                maxHits = 8.0f;
                cooldownB = 8.0f;
                shotInterval = 1.5f;
            } else {
                cooldownC = 1.2f;
                maxHits = 6.0f;
                cooldownB = 8.0f;
                shotInterval = 2.0f;
            }
        }else if (difficulty == 2){
            cooldownC = 0.5f;
            maxHits = 5.0f;
            cooldownB = 9.0f;
            shotInterval = 0.75f;
        }else if (difficulty == 3){
            cooldownC = 0.35f;
            maxHits = 4.0f;
            cooldownB = 8.0f;
            shotInterval = 0.5f;
        }
        if (state == 0) {
            // A new target is drawn only when targetIndex is 2, and nextInt throws on an empty
            // list. The y speed drawn here lies in (-1, 0].
            if (targetIndex == 2){
                final int length = n.size();
                final int asterIndex = random.nextInt(length);
                targetIndex = asterIndex;
                strafeDirection = n.get(targetIndex).position.x - position.x;
                velocity.y = -random.nextFloat();
            }
            // The x speed is reapplied on every call, because the stop at each pass zeroes the
            // whole velocity.
            velocity.x = strafeDirection;
            if (position.y > floorY){
                steer.set(0.0f,0.0f);
                velocity.y = -random.nextFloat();
                velocity.x = strafeDirection;
            }
            if (position.y < bottomY){
                steer.set(0.0f,0.0f);
                velocity.y = random.nextFloat();
                velocity.x = strafeDirection;
            }
            if (strafeDirection > 0){
                facingRight = 1;
                facingLeft = 0;
            }else{
                facingRight = 0;
                facingLeft = 1;
            }

            // A pass counts once the boss crosses the target's x in the direction it faces. The
            // target is read from n on each call, so targetIndex must stay a valid index.
            if (facingRight == 1 && position.x > n.get(targetIndex).position.x|| // passed target moving right
                facingRight == 0 && position.x < n.get(targetIndex).position.x){ // passed target moving left
                velocity = new Vec2(0,0);
                hitCounter++;
                // This is exact equality: difficulty 2, with maxHits 5, switches to the broadside
                // on the fifth pass. Any other pass pauses in state 1.
                if (hitCounter == maxHits){
                    state = 3;
                    hitCounter = 0;
                }else{
                    state = 1;
                }
                releaseTime = 0.0f;

            }
        }// state 1
        // Pause of cooldownC seconds, for example 1.2 at difficulty 1 and full health.
        if (state == 1){ // hold position for a moment
            if (releaseTime == 0){
                releaseTime = elapsedTime;
                releaseCoolDown = cooldownC;
            }
            steer.set(0.0f,0.0f);
            velocity.set(0.0f,0.0f);
            if (releaseTime + releaseCoolDown < elapsedTime){
                releaseTime = 0.0f;
                animState = 1;
                state = 2;
            }
        }// state 2
        // State 2 only resets: it returns to state 0 with targetIndex 2, so the next call draws a
        // new target.
        if (state == 2){
            state = 0;
            targetIndex = 2;
        }
        // Like patternOne's run: the boss picks the bound away from the first asteroid and moves
        // at a speed equal to the distance, arriving in about one second. State 4 then runs in the
        // same call.
        if (state == 3) { // move to the left or right bound
            if (releaseTime == 0.0f) {
                releaseTime = elapsedTime;
                releaseCoolDown = cooldownB;
                if (pattern == 7){
                    animState = 2;
                }
            }
            if (n.get(0).position.x < 5) {
                targetX = rightBound;
            } else {
                targetX = leftBound;
            }
            steer.set(targetX - position.x, 0.0f);
            velocity = new Vec2(steer.x,0.0f);
            state = 4;
            releaseTime = 0.0f;
        }// state 4
        if (state == 4) {
            if (releaseTime == 0.0f) {
                releaseTime = elapsedTime;
                releaseCoolDown = cooldownB;
            }
            if (position.x >= rightBound || position.x <= leftBound) {
                velocity.y = 0.0f;
                velocity.x = 0.f;
            }
            // Fires 5-wide spreads on the interval; pattern 7 adds homing shots, plus a 3-wide
            // spread at difficulty 3.
            if (elapsedTime > lastShotTime + shotInterval) {
                spawnSpreadShots(n, 5);
                if (pattern == 7 && difficulty == 3) {
                    spawnHomingShots(n);
                    spawnSpreadShots(n,3);
                }else if (pattern == 7 && difficulty == 2){
                    spawnHomingShots(n);
                }
                lastShotTime = elapsedTime;
            }
            else if (pattern == 7) {
                animState = 2;
            }

            // After cooldownB seconds a last spread fires and strafing resumes. A new target is
            // drawn only if targetIndex is 2; otherwise the old target and strafeDirection carry
            // on.
            if (releaseTime + releaseCoolDown < elapsedTime) {
                spawnSpreadShots(n, 5);
                state = 0;
                releaseTime = 0.0f;
            }
        }
    }

    /**
     * "Pattern six". Moves side to side, stopping at each bound to fire.
     * @param pattern current pattern of boss
     * @param elapsedTime elapsed time
     * @param n Array of asteroids
     */
    public void patternSix(int pattern, float elapsedTime, List<Asteroid> n){
        if (difficulty == 1){
            // These tests compare with "greater than", unlike the other patterns. With health at
            // 1.0, difficulty 1 takes the first branch.
            if (health > 0.6){
                shotSpeed = 1.0f;
                shotInterval = 3.0f;
                attackSpeed = 5.0f;
                orbitRadius = 2;
            }else if (health > 0.3){
                shotSpeed = 1.0f;
                shotInterval = 2.0f;
                attackSpeed = 8.0f;
                orbitRadius = 4;
            }else{
                shotSpeed = 1.0f;
                shotInterval = 1.0f;
                attackSpeed = 10.0f;
                orbitRadius = 7;
            }
        }else if (difficulty == 2){
            shotSpeed = 1.0f;
            shotInterval = 0.75f;
            attackSpeed = 7.0f;
            orbitRadius = 2;
        }else if (difficulty == 3){
            shotSpeed = 1.0f;
            shotInterval = 0.5f;
            attackSpeed = 9.0f;
            orbitRadius = 2;
        }
        // State 0 moves right at shotSpeed (1) until x reaches 8; from the left bound at 2 this
        // takes about 6 seconds. The y speed is left as it was.
        if (state == 0){ // right
            facingRight = 1;
            facingLeft = 0;
            velocity.x = shotSpeed;
            animState = 2;
            if (position.x >= rightBound){
                state = 1;
                releaseTime = 0.0f;
            }
        }
        // State 1 holds still for attackSpeed seconds and fires on the interval. Each volley is
        // one homing shot per unhit asteroid and a 7-wide spread (11 shots per unhit asteroid, 1
        // per hit one), with more at difficulty 2 and 3.
        if (state == 1) { // right
            if (releaseTime == 0.0f){
                releaseTime = elapsedTime;
                releaseCoolDown = attackSpeed;
            }

            velocity.x = 0;
            velocity.y = 0.0f;
            animState = 0;
            if (elapsedTime > lastShotTime + shotInterval) {
                spawnHomingShots(n);
                spawnSpreadShots(n, 7);
                if (difficulty == 3) {
                    spawnHomingShots(n);
                    spawnSpreadShots(n,3);
                }else if (difficulty == 2){
                    spawnHomingShots(n);
                }
                lastShotTime = elapsedTime;
            }
            // Difficulty 1 at full health holds for 5 seconds with a 3 second interval, so it
            // fires one or two volleys depending on lastShotTime.
            if (releaseTime + releaseCoolDown < elapsedTime){
                state = 2;
                releaseTime = 0.0f;
            } // shift to shooting and then move
        }
        // States 2 and 3 mirror states 0 and 1 toward the left bound, and then the cycle repeats
        // from state 0.
        if (state == 2){ // left
            facingRight = 0;
            facingLeft = 1;
            velocity.x = -shotSpeed;
            animState = 2;
            if (position.x <= leftBound){
                state = 3;
                releaseTime = 0.0f;
            }
        }
        if (state == 3){ // left
            if (releaseTime == 0.0f){
                releaseTime = elapsedTime;
                releaseCoolDown = attackSpeed;
            }

            velocity.x = 0;
            velocity.y = 0.0f;

            animState = 0;
            if (elapsedTime > lastShotTime + shotInterval) {
                spawnHomingShots(n);
                spawnSpreadShots(n, 7);
                if (difficulty == 3) {
                    spawnHomingShots(n);
                    spawnSpreadShots(n,3);
                }else if (difficulty == 2){
                    spawnHomingShots(n);
                }
                lastShotTime = elapsedTime;
            }
            if (releaseTime + releaseCoolDown < elapsedTime){
                state = 0;
                releaseTime = 0.0f;
            } // shift to shooting and then move
        }
    }
}
