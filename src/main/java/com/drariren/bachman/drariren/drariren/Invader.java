/*
 * Models one enemy in a vertical shooter. It flies to a home point and then moves in one of three
 * patterns, and it drops shots into its own bullets list. The constructor sets health, step delay
 * and fire rate from a speed class and the level. It also sets tier and category from the pattern
 * number. Each update adds to a shared timer. That timer first decides when the invader activates,
 * and after that it times steps or pauses. The update then runs the chosen pattern as a small
 * phase machine and re-centres the collision box on the position.
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.Actor;
import com.drariren.bachman.drariren.framework.math.Circle;
import com.drariren.bachman.drariren.framework.math.Collision;
import com.drariren.bachman.drariren.framework.math.Vec2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Invader extends Actor {

    /**
     * Static and read only in the constructor, so changing them affects only invaders built
     * afterwards.
     */
    public static float spriteWidth = 0.8f;
    public static float spriteHeight = 0.8f;
    public int tier = 1;
    public int category = 1;
    public int movePattern = 1;
    public boolean active = false;
    /**
     * A value of 2 stops firing in every pattern, and in pattern 1 it also stops movement.
     */
    public int deathState = 0;
    public float extraTime = 0;
    /**
     * Phase 0 means the invader is still flying home. Later phases mean resting, stepping or
     * weaving, depending on movePattern.
     */
    public int phase = 0;
    public Vec2 velocity;
    /**
     * update only appends to this list. Each shot starts at the invader's position at that moment.
     */
    public final List<Enemy> bullets;
    public Random random;
    /**
     * Pattern 1 counts its steps here. The direction flips after five steps.
     */
    public int stepCount;
    public int direction;
    public int startTime;
    static float unitScale = 1f;
    float angle;
    float speed;
    float homeX, homeY;
    int level;
    float health;
    float age = 0;
    float waitTime, fireRate, targetY;
    Circle homeArea;
    float offset;
    /**
     * Timer is also the activation clock. Patterns reset it, but active is never cleared once set,
     * so the resets cannot deactivate the invader.
     */
    float timer, threshold;
    float duration;
    boolean firstStep = true;


    /**
     * The speed argument is a class from 1 to 3. It is not stored, and it only chooses the health,
     * waitTime and fireRate values.
     */
    public Invader(float x, float y, float homeX, float homeY, int level, int speed, int starttime, float duration, int movePattern) {
        super(x, y, spriteWidth, spriteHeight);
        this.homeX = homeX; //home destination
        this.homeY = homeY;
        this.level = level;
        angle = 0;
        velocity = new Vec2 (0, 0);
        targetY = 0;
        offset = 0;
        // Fixed at 50 whatever speed class is given, and used only by the circle pattern.
        this.speed = 50;
        bullets = new ArrayList<>();
        random = new Random();
        stepCount = 0;
        direction = 0; //0 for down 1 for up
        startTime = starttime;
        this.movePattern = movePattern;
        this.duration = duration;

        //define area near home position
        homeArea = new Circle(homeX, homeY, 0.01f);

        //scale invader properties by speed class and level
        if (speed == 1) {
            // Level bands are below 7, 7 to 8, and 9 or higher. For example, level 8 with speed
            // class 2 gives 0.033.
            if (level < 7) {
                health = 0.011f;
            } else if (level <9) {
                health = 0.013f;
            } else {
                health = 0.014f;
            }
            // For a speed class outside 1 to 3, waitTime and fireRate stay 0. A fireRate of 0
            // never beats nextInt, so that invader never fires.
            waitTime = 5;
            fireRate = 1;
        }
        else if (speed == 2) {
            if (level < 7) {
                health = 0.023f;
            } else if (level <9) {
                health = 0.033f;
            } else {
                health = 0.042f;
            }
            waitTime = 4;
            fireRate = 3;
        }
        else if (speed == 3) {
            if (level < 7) {
                health = 0.05f;
            } else if (level <9) {
                health = 0.06f;
            } else {
                health = 0.07f;
            }
            waitTime = 3;
            fireRate = 6;
        }
        // Patterns 2 and 3 map to tiers 3 and 2 crosswise. Any other pattern gets tier 4 and keeps
        // category 1.
        if (movePattern == 1) {
            category = 1;
            this.tier = 1;
        } else if (movePattern == 3) {
            category = 2;
            this.tier = 2;
        } else if (movePattern == 2) {
            category = 3;
            this.tier = 3;
        } else {
            this.tier = 4;
        }
    }

    /**
     * Patterns 1 and 3 approach home, then each phase block runs in order within the same call. So
     * a phase set by one block is handled by the next block in the same frame.
     */
    public void update(float deltaTime) {

        timer = timer + deltaTime;
        // For example, with startTime 2 and duration 1.5, the invader activates once the
        // accumulated deltaTime passes 3.5.
        if (startTime + duration < timer) {
            active = true; //active means the invader moves into home position and begins moving in formation pattern
        }

        if (active) {

            // The first step waits 12 extra units. For example, speed class 1 waits 17 before its
            // first step and 5 after that.
            if (firstStep) {
                threshold = waitTime + 12f; //delay before the next step
            } else {
                threshold = waitTime;
            }

        //tier 1 sudden step movement behaviour

        if (movePattern == 1) {
            // Once the invader is home and the threshold passes, phase is set to 2.
            if (phase != 0 && timer > threshold) {
                timer = 0;
                phase = 2;
                firstStep = false;
                // After every 5 steps the direction flips and the count restarts.
                stepCount++;
                // Five steps go down, then five go up, so the invader swings back and forth about
                // its rest point.
                if (stepCount == 5) {
                    if (direction == 0) {
                        direction = 1;
                    } else {
                        direction = 0;
                    }
                    stepCount = 0;
                }
            }


            // With deathState 2 this pattern neither moves nor fires. The other patterns still move
            // and only stop firing.
            if (deathState != 2) {
                // phase is only 0 before the invader reaches home, so a non-zero phase earlier in
                // this update means it has already arrived.
                if (phase == 0) {
                    //go toward home position
                    velocity.set(homeX, homeY);
                    velocity.directionTo(position);
                    position.add(velocity.x * deltaTime, velocity.y * deltaTime);
                    //once its in the target zone, stop movement
                    if (Collision.contains(homeArea, position.x, position.y)) {
                        velocity.set(0, 0);
                        phase = 1;
                        targetY = position.y;
                    }
                }

                // While resting, targetY is recomputed every frame to one unit beyond the current
                // y. When phase 2 begins, its goal is therefore one unit from where the invader
                // stood.
                if (phase == 1) {
                    velocity.x = 0;
                    velocity.y = 0;
                    if (direction == 0) {
                        targetY = position.y - 1;
                    } else {
                        targetY = position.y + 1;
                    }
                }

                if (phase == 2) {
                    velocity.x = 0;
                    if (direction == 0) {
                        velocity.y = -1;
                    } else {
                        velocity.y = 1;
                    }
                    position.add(velocity.x * deltaTime, velocity.y * deltaTime);
                    // On passing targetY, the invader snaps back to rest and the timer restarts,
                    // so the next step waits a full threshold.
                    if ((direction == 0 && position.y <= targetY) || (direction == 1 && position.y >= targetY)) {
                        velocity.y = 0;
                        velocity.x = 0;
                        targetY = position.y;
                        timer = 0;
                        phase = 1;
                    }
                }

                //fire at random
                if (fireRate > random.nextInt(1000)) {
                    // nextInt(1000) gives 0 to 999, so this runs with chance fireRate/1000 per
                    // update. For example, fireRate 6 gives 0.6%.
                    Enemy shot = new Enemy(position.x, position.y);
                    shot.type = 1;
                    shot.state = 1;
                    bullets.add(shot);
                }
                if (fireRate > random.nextInt(5000)) {
                    // The second shot kind is five times rarer. For example, fireRate 6 gives
                    // 6/5000.
                    Enemy shot = new Enemy(position.x, position.y);
                    shot.type = 4;
                    shot.state = 1;
                    bullets.add(shot);
                }
            }
        }



        //circle movement
        if (movePattern == 3) {
            // Resetting every frame means threshold never matters here, and the activation check
            // can never succeed again.
            timer = 0;  //ignore time constraints
            firstStep = false;

            if (phase == 0) {
                //go toward home position
                velocity.set(homeX, homeY);
                velocity.directionTo(position);
                position.add(velocity.x * deltaTime, velocity.y * deltaTime);
                //once its in the target zone, stop movement
                if (Collision.contains(homeArea, position.x, position.y)) {
                    velocity.set(0, 0);
                    phase = 1;
                    targetY = position.y;
                }
            }
            if (phase == 1) {
                // The angle is in radians. It grows by 0.05 per update regardless of deltaTime, so
                // the turn rate depends on the frame rate. Taking a whole turn off keeps the value
                // bounded without changing the heading.
                if (angle > 90) {
                    // At 0.05 per update, the first wrap comes after about 1800 updates, when
                    // angle drops from just over 90 to about 83.8.
                    angle -= (float) (2 * Math.PI);
                }
                angle = angle + 0.05f;
                // The velocity has magnitude 50. With deltaTime/10 below, the invader moves 5
                // units per unit of deltaTime along a turning path.
                velocity.x = speed*(float)Math.cos(angle);
                velocity.y = -speed*(float)Math.sin(angle);
                position.add(velocity.x * (deltaTime / 10), velocity.y * (deltaTime / 10));

            }
                //fire at random
                if (deathState != 2) {
                    if (fireRate > random.nextInt(1000)) {
                        Enemy shot = new Enemy(position.x, position.y);
                        shot.type = 1;
                        shot.state = 1;
                        bullets.add(shot);
                    }
                    if (fireRate > random.nextInt(5000)) {
                        Enemy shot = new Enemy(position.x, position.y);
                        shot.type = 4;
                        shot.state = 1;
                        bullets.add(shot);
                    }
                }
        }


        //weave movement
        if (movePattern == 2) {
            //random wait between weaves

            if (firstStep) {
                // This runs only on the first active frame and picks a wait from 0 to 24. That
                // frame's threshold was already computed from the old waitTime plus 12.
                waitTime = random.nextInt(25);
            }

            firstStep = false;
            if (phase == 0) {
                //go toward home position
                velocity.set(homeX, homeY);
                velocity.directionTo(position);
                position.add(velocity.x * deltaTime, velocity.y * deltaTime);
                //once its in the target zone, stop movement
                if (Collision.contains(homeArea, position.x, position.y)) {
                    velocity.set(0, 0);
                    phase = 1;
                    targetY = position.y;
                }
            }
            if (phase == 1) {
                    // velocity.x stays 0 from the arrival stop, so the weave is purely vertical,
                    // at 3 units per unit of deltaTime.
                    velocity.y = -3;
                    position.add(velocity.x * deltaTime, velocity.y * deltaTime);

                // The invader dives until y goes below 0, then climbs back.
                if (position.y < 0) {
                    phase = 2;
                }
            }
            if (phase == 2) {
                velocity.y = 3;
                position.add(velocity.x * deltaTime, velocity.y * deltaTime);

                // Above the home y, it rests and restarts the timer for the wait in phase 3.
                if (position.y > homeY) {
                    phase = 3;
                    timer = 0;
                }
            }
            if (phase == 3) {
                // After the first weave, threshold equals the random waitTime, so every later
                // pause lasts the same time.
                if (timer > threshold) {
                    phase = 1;
                }
            }
            //fire at random
            if (deathState != 2) {
                if (fireRate > random.nextInt(1000)) {
                    Enemy shot = new Enemy(position.x, position.y);
                    shot.type = 1;
                    shot.state = 1;
                    bullets.add(shot);
                }
                if (fireRate > random.nextInt(5000)) {
                    Enemy shot = new Enemy(position.x, position.y);
                    shot.type = 4;
                    shot.state = 1;
                    bullets.add(shot);
                }
            }

        }
        }

        //center the box on the current position
        bounds.position.set(position).subtract(bounds.width/2, bounds.height/2);
        // Age grows on every update, even before activation.
        age = age + deltaTime;


    }

}
