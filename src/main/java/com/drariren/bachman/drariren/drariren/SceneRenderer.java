/*
 * Draws one frame of the game from the shared InvaderGame state, using a SpriteBatch and a camera
 * sized 10 by 17.7 units. render applies the camera, then drawBackground draws either a
 * full-screen end image or a scrolling stage background, and drawScene draws everything else
 * unless phase is 2. drawScene enables alpha blending, opens a single batch on gridTexture and
 * calls the draw helpers in a fixed order, so later helpers appear on top of earlier ones. Several
 * helpers also change state as they draw: the scroll offsets and blink toggle held here, and the
 * death, hit, attack and timer fields of invaders, players and the boss. Calling render more or
 * less often than once per frame therefore changes how fast these sequences advance.
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.gl.Animation;
import com.drariren.bachman.drariren.framework.gl.Camera;
import com.drariren.bachman.drariren.framework.gl.SpriteBatch;
import com.drariren.bachman.drariren.framework.gl.TextureRegion;
import com.drariren.bachman.drariren.framework.impl.GameView;

import javax.microedition.khronos.opengles.GL10;

public class SceneRenderer {

	/**
	 * Supplies the GL context that drawScene uses to switch blending on and off.
	 */
	GameView gameView;
	/**
	 * Shared game state that is read every frame and, for a few counters, written while drawing.
	 */
	InvaderGame gameState;
	Camera camera;
	SpriteBatch batch;

	/**
	 * scrollY, posX, size and rotation place the single decorative scenery sprite. bgOffsetA and
	 * bgOffsetB are the y centres of two stacked copies of the background.
	 */
	float scrollY, posX, rotation, size, bgOffsetA, bgOffsetB;
	/**
	 * Blink toggle shared by every player in the respawn state. It flips each time such a player
	 * is drawn, so one with hitCount 3 is drawn on every second call.
	 */
	int blinkFlag;

	/**
	 * Sets up the camera and picks a random start for the scenery sprite. nextInt(7)+9 gives a y
	 * from 9 to 15, nextInt(8)+2 gives an x from 2 to 9, and nextInt(2)+2 gives a size of 2 or 3.
	 */
	public SceneRenderer(GameView gameView, SpriteBatch batch, InvaderGame gameState) {

		this.gameView = gameView;
		this.gameState = gameState;
		this.camera = new Camera(gameView, 10.0f, 17.7f);
		this.batch = batch;

        scrollY = gameState.random.nextInt(7) +9;
        posX = gameState.random.nextInt(8)+2;
        rotation = 0;
        size = gameState.random.nextInt(2)+2;

		// The background copies start 16.4 apart: A at the camera centre of 8.2 and B at 24.6.
		// Their 17.7-unit height makes them overlap by 1.3 units, so no gap shows between them.
		camera.position.y = 8.2f;
		bgOffsetA = camera.position.y;
        bgOffsetB = camera.position.y + 16.4f;
        blinkFlag = 0;

    }

	/**
	 * Reads only player 0, so the players list must hold at least one entry. Each life is a 0.5
	 * icon placed 0.5 further right along y 16.2. With 3 lives the icons sit at x 0, 0.5 and 1.0.
	 * Zero or negative lives draw nothing.
	 */
	private void drawLives() {

		int lives = gameState.players.get(0).lives;
		for (int i = 0; i < lives; i++) {
			batch.drawBar(0.5f * i, 16.2f, 0.5f, 0.5f, GameAssets.spriteRegion8);
		}

	}

	/**
	 * Both bars are anchored at gameState.track.position. The 10-unit lower bar always shows the
	 * full length behind the health bar.
	 */
	private void drawProgressBars() {

        // draw the boss health
		batch.drawBar(gameState.track.position.x, gameState.track.position.y, 10.0f, 0.25f, GameAssets.barRegionLower);
		// The upper bar's width is 10 times health, e.g. 0.5 gives 5.0, so it covers part of
		// the full-width lower bar drawn just before it. At 0 only the lower bar shows.
		batch.drawBar(gameState.track.position.x, gameState.track.position.y, 10.0f * gameState.arena.health, 0.25f, GameAssets.barRegion);

	}

    private void drawInvaders() {

        // The size is read once before the loop, and null slots are skipped instead of ending the
        // loop.
        int len = gameState.invaders.size();

        for (int i = 0; i < len; i++) {

            if (gameState.invaders.get(i) != null) {

                Invader invader = gameState.invaders.get(i);

                // deathState 2 means the invader is no longer drawn.
                if (invader.deathState != 2) {

                    // The debris animation plays once, keyed on the invader's age. When age passes
                    // Invader.unitScale, deathState becomes 2, but the last debris frame is still
                    // drawn in this call, so the invader only vanishes on the next one.
                    if (invader.deathState == 1) {
                        TextureRegion asteroidRegion = GameAssets.debrisAnimation.getKeyFrame(invader.age, Animation.ANIMATION_NONLOOPING);

                        if (invader.age > Invader.unitScale) invader.deathState = 2;

                        batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, asteroidRegion);

                    } else {

                        // draw lower tier
                        if (invader.tier == 1) {
                            // tier 1 to 4 and category 1 to 5 together select one of 20 regions.
                            // For example, tier 2 with category 3 draws coinRegion8. Any tier or
                            // category outside these ranges matches no branch and draws nothing.
                            if (invader.category == 1) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion1);
                            }
                            if (invader.category == 2) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion2);
                            }
                            if (invader.category == 3) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion3);
                            }
                            if (invader.category == 4) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion4);
                            }
                            if (invader.category == 5) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion5);
                            }
                        }

                        // draw higher tier
                        if (invader.tier == 2) {
                            if (invader.category == 1) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion6);
                            }
                            if (invader.category == 2) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion7);
                            }
                            if (invader.category == 3) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion8);
                            }
                            if (invader.category == 4) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion9);
                            }
                            if (invader.category == 5) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion10);
                            }
                        }

                        // draw high tier
                        if (invader.tier == 3) {
                            if (invader.category == 1) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion11);
                            }
                            if (invader.category == 2) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion12);
                            }
                            if (invader.category == 3) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.coinRegion13);
                            }
                            if (invader.category == 4) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.shipSmallRegion10);
                            }
                            if (invader.category == 5) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.shipSmallRegion11);
                            }
                        }

                        // draw top tier
                        if (invader.tier == 4) {
                            if (invader.category == 1) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.shipSmallRegion12);
                            }
                            if (invader.category == 2) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.shipSmallRegion13);
                            }
                            if (invader.category == 3) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.shipSmallRegion14);
                            }
                            if (invader.category == 4) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.shipSmallRegion15);
                            }
                            if (invader.category == 5) {
                                batch.drawSprite(invader.position.x, invader.position.y, Invader.spriteWidth, Invader.spriteHeight, GameAssets.shipSmallRegion16);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Each player's hitCount picks a drawing mode: 2 is hidden, 1 plays the debris animation, 3
     * blinks after a respawn, and any other value draws the normal ship. The ring overlay is drawn
     * on top in every mode except 2.
     */
    private void drawShips() {

        int len = gameState.players.size();
        for (int i = 0; i < len; i++) {

            Asteroid asteroid = gameState.players.get(i);

            // With hitCount 2 both the body and the ring are skipped.
            if (asteroid.hitCount != 2) {

                // draw enemy hit
                if (asteroid.hitCount == 1) {

                    TextureRegion asteroidRegion = GameAssets.debrisAnimation.getKeyFrame(asteroid.elapsed, Animation.ANIMATION_NONLOOPING);

                    // Once elapsed passes Asteroid.baseSpeed, the hit ends in one of two ways.
                    // With no lives left the player is hidden for good (2). Otherwise the player
                    // enters the blink state (3) and is moved to the respawn point (5, 2). The
                    // debris frame is then drawn at the player's current position, which is
                    // already the respawn point on that call.
                    if (asteroid.elapsed > Asteroid.baseSpeed && asteroid.lives <= 0) {
                        asteroid.hitCount = 2;
                    } else if (asteroid.elapsed > Asteroid.baseSpeed && asteroid.lives > 0) {
                        asteroid.hitCount = 3;
                        asteroid.position.x = 5.0f;
                        asteroid.position.y = 2.0f;
                    }
                    batch.drawSprite(asteroid.position.x, asteroid.position.y, Asteroid.BODY_WIDTH, Asteroid.BODY_HEIGHT, asteroidRegion);
                } else if (asteroid.hitCount == 3) {

                    // blink every other frame after respawning
                    TextureRegion shipRegion = GameAssets.shipAnimationA.getKeyFrame(asteroid.elapsed, 0);

                    // The toggle lives in this renderer, not in the player, so two blinking
                    // players share it. In one call the first one drawn shows and the next one is
                    // skipped.
                    if (blinkFlag == 0) {
                        batch.drawSprite(asteroid.position.x, asteroid.position.y, Asteroid.BODY_WIDTH, Asteroid.BODY_HEIGHT, shipRegion);
                        blinkFlag = 1;
                    } else {
                        blinkFlag = 0;
                    }

                    // Blinking ends and normal drawing resumes once elapsed passes
                    // Asteroid.maxSpeed.
                    if (asteroid.elapsed > Asteroid.maxSpeed) {
                        asteroid.hitCount = 0;
                    }
                } else {

                    // draw the body
                    TextureRegion shipRegion;

                    // frame selects which ship animation is used, and each uses its own shield
                    // offset: 0.4 above centre with animation A, 0.2 with animation B. The shield
                    // is drawn before the body so the body covers it.
                    if (asteroid.frame == 0) {
                        shipRegion = GameAssets.shipAnimationA.getKeyFrame(asteroid.elapsed, 0);

                        // draw the shield
                        if (asteroid.shield == 1) {
                            batch.drawSprite(asteroid.position.x, asteroid.position.y + 0.4f, 1.0f, 1.0f, GameAssets.starRegion);
                        }

                    } else {
                        shipRegion = GameAssets.shipAnimationB.getKeyFrame(asteroid.elapsed, 0);

                        // draw the shield
                        if (asteroid.shield == 1) {
                            batch.drawSprite(asteroid.position.x, asteroid.position.y + 0.2f, 1.0f, 1.0f, GameAssets.starRegion);
                        }
                    }

                    // draw ship
                    batch.drawSprite(asteroid.position.x, asteroid.position.y, Asteroid.BODY_WIDTH, Asteroid.BODY_HEIGHT, shipRegion);

                }

                // draw the ring
                if (asteroid.exploded) {
                    // The ring plays at 1.5 by 1.5 over the player. exploded is cleared once
                    // elapsed passes the player's angle value, and the ring stops from the next
                    // call.
                    TextureRegion deathSet = GameAssets.buttonRingAnimation.getKeyFrame(asteroid.elapsed, 0);
                    batch.drawSprite(asteroid.position.x, asteroid.position.y, 1.5f, 1.5f, deathSet);
                    if (asteroid.angle < asteroid.elapsed) asteroid.exploded = false;
                }
            }
        }
    }

    /**
     * Only active bullets of kind 0 are drawn. The sprite is chosen by player 0's level for every
     * bullet: levels 1 and 2 use 0.33-wide sprites, level 3 uses 0.55, and any level of 4 or more
     * uses 0.66. A level below 1 draws nothing.
     */
    private void drawBullets() {

        int len = gameState.bullets.size();
        for (int i = 0; i < len; i++) {
            Debris item = gameState.bullets.get(i);
            if (item.state != Debris.STATE_IDLE) {

                if (item.kind == 0) {

                    if (gameState.players.get(0).level == 1) {
                        batch.drawSprite(item.position.x, item.position.y, 0.33f, 1.0f, GameAssets.spriteRegion12);
                    } else if (gameState.players.get(0).level == 2) {
                        batch.drawSprite(item.position.x, item.position.y, 0.33f, 1.0f, GameAssets.spriteRegion13);
                    } else if (gameState.players.get(0).level == 3) {
                        batch.drawSprite(item.position.x, item.position.y, 0.55f, 1.0f, GameAssets.spriteRegion14);
                    } else if (gameState.players.get(0).level >= 4) {
                        batch.drawSprite(item.position.x, item.position.y, 0.66f, 1.0f, GameAssets.spriteRegion16);
                    }
                }

            }
        }
    }

    /**
     * An item is drawn only while frameCount is exactly 1. frameIndex 1 to 4 chooses one of four
     * 1-by-1 icons, and any other index draws nothing.
     */
    private void drawItems() {

        int len = gameState.items.size();
        for (int i = 0; i < len; i++) {

            Bomb bomb = gameState.items.get(i);

            if (bomb.frameCount == 1) {

                if (bomb.frameIndex == 1) batch.drawSprite(bomb.position.x, bomb.position.y, 1f, 1f, GameAssets.iconRegion1);
                if (bomb.frameIndex == 2) batch.drawSprite(bomb.position.x, bomb.position.y, 1f, 1f, GameAssets.iconRegion2);
                if (bomb.frameIndex == 3) batch.drawSprite(bomb.position.x, bomb.position.y, 1f, 1f, GameAssets.iconRegion3);
                if (bomb.frameIndex == 4) batch.drawSprite(bomb.position.x, bomb.position.y, 1f, 1f, GameAssets.iconRegion4);

            }
        }

    }

    /**
     * Moves and draws the one scenery sprite, then draws all particles whose variant is 1. In
     * phase 5 the sprite stays where it is but is still drawn.
     */
    private void drawScenery() {

        // draw objects
        if (gameState.phase != 5) {

            // scroll the background object and wrap it around
            scrollY -= 0.005f;
            // At 0.005 per frame, a start of y 12 falls below -5 after 3400 frames and jumps back
            // to 20. posX and size keep the values chosen in the constructor, so the sprite
            // reappears in the same column.
            if (scrollY < -5.0f) {
                scrollY = 20.0f;
            }

        }

        // Stages are paired around 6: stage n and stage 12 - n use the same sprite, for example 2
        // and 10. Stages 3 and 9 stretch the width by 1.5, so a size of 2 is drawn 3 by 2. A
        // stageId outside 1 to 11 draws no scenery sprite.
        BossEnemy thor = gameState.arena;

        if (thor.stageId == 1 || thor.stageId == 11) batch.drawSprite(posX, scrollY, size, size, rotation, GameAssets.spriteRegion2);
        else if (thor.stageId == 2 || thor.stageId == 10) batch.drawSprite(posX, scrollY, size, size, rotation, GameAssets.spriteRegion3);
        else if (thor.stageId == 3 || thor.stageId == 9) batch.drawSprite(posX, scrollY, size*1.5f, size, rotation, GameAssets.spriteRegion4);
        else if (thor.stageId == 4 || thor.stageId == 8) batch.drawSprite(posX, scrollY, size, size, rotation, GameAssets.spriteRegion5);
        else if (thor.stageId == 5 || thor.stageId == 7) batch.drawSprite(posX, scrollY, size, size, rotation, GameAssets.spriteRegion6);
        else if (thor.stageId == 6) batch.drawSprite(posX, scrollY, size, size, rotation, GameAssets.spriteRegion7);

        // draw shapes
        int len = gameState.particles.size();
        for (int i = 0; i < len; i++) {
            // Particle type 1 to 9 picks a 0.5-unit region, rotated by the particle's angle. Other
            // types, and particles whose variant is not 1, are not drawn.
            Particle particle = gameState.particles.get(i);
            if (particle.variant == 1) {

                if (particle.type == 1) batch.drawSprite(particle.position.x, particle.position.y, 0.5f, 0.5f, particle.angle, GameAssets.coinRegion14);
                else if (particle.type == 2) batch.drawSprite(particle.position.x, particle.position.y, 0.5f, 0.5f, particle.angle, GameAssets.coinRegion15);
                else if (particle.type == 3) batch.drawSprite(particle.position.x, particle.position.y, 0.5f, 0.5f, particle.angle, GameAssets.coinRegion16);
                else if (particle.type == 4) batch.drawSprite(particle.position.x, particle.position.y, 0.5f, 0.5f, particle.angle, GameAssets.coinRegion17);
                else if (particle.type == 5) batch.drawSprite(particle.position.x, particle.position.y, 0.5f, 0.5f, particle.angle, GameAssets.coinRegion18);
                else if (particle.type == 6) batch.drawSprite(particle.position.x, particle.position.y, 0.5f, 0.5f, particle.angle, GameAssets.coinRegion19);
                else if (particle.type == 7) batch.drawSprite(particle.position.x, particle.position.y, 0.5f, 0.5f, particle.angle, GameAssets.dotRegion1);
                else if (particle.type == 8) batch.drawSprite(particle.position.x, particle.position.y, 0.5f, 0.5f, particle.angle, GameAssets.dotRegion2);
                else if (particle.type == 9) batch.drawSprite(particle.position.x, particle.position.y, 0.5f, 0.5f, particle.angle, GameAssets.dotRegion3);

            }
        }

    }

    /**
     * Picks three animations by stage, using the same stage pairs as drawScenery, then draws the
     * boss according to health and attackStep. It may reset the boss timer, set attackStep to 3 or
     * start the music.
     */
    private void drawBoss() {

        BossEnemy thor = gameState.arena;

		float centerX, centerY;
        Animation animationSetA;
        Animation animationSetB;
        Animation animationSetC;
        TextureRegion shipRegionB;

        // Despite their names, centerX and centerY are passed to drawSprite as the sprite's width
        // and height.
        centerX = thor.baseWidth;
        centerY = thor.baseHeight;

        if (thor.stageId == 1 || thor.stageId == 11) {

            animationSetA = GameAssets.panelAnimation;
            animationSetB = GameAssets.shieldAnimation;
            animationSetC = GameAssets.enemyAnimation;
            shipRegionB = animationSetC.getKeyFrame(thor.timer, 0);

            // When facingLeft is not 1 the width is negated. Stages 3 and 9 have no such branch,
            // so their width keeps the base value whatever the facing.
            if (gameState.arena.facingLeft != 1) {
                centerX = (-centerX);
            }

        } else if (thor.stageId == 2 || thor.stageId == 10) {

            animationSetA = GameAssets.planetAnimation;
            animationSetB = GameAssets.shipAnimation;
            animationSetC = GameAssets.enemyAnimation;
            shipRegionB = animationSetC.getKeyFrame(thor.timer, 0);

            if (gameState.arena.facingLeft != 1) {
                centerX = (-centerX);
            }

        } else if (thor.stageId == 3 || thor.stageId == 9) {

            animationSetA = GameAssets.meteorAnimation;
            animationSetB = GameAssets.asteroidAnimation;
            animationSetC = GameAssets.enemyAnimation;
            shipRegionB = animationSetC.getKeyFrame(thor.timer, 0);

        } else if (thor.stageId == 4 || thor.stageId == 8) {

            animationSetA = GameAssets.planetSetAnimation;
            animationSetB = GameAssets.buttonSetAnimation;
            animationSetC = GameAssets.enemyAnimation;
            shipRegionB = animationSetC.getKeyFrame(thor.timer, 0);

            if (gameState.arena.facingLeft != 1) {
                centerX = (-centerX);
            }

        } else if (thor.stageId == 5 || thor.stageId == 7) {

            animationSetA = GameAssets.numberAnimation;
            animationSetB = GameAssets.letterAnimation;
            animationSetC = GameAssets.enemyAnimation;
            shipRegionB = animationSetC.getKeyFrame(thor.timer, 0);

            if (gameState.arena.facingLeft != 1) {
                centerX = (-centerX);
            }

        } else {

            animationSetC = GameAssets.enemyAnimation;
            shipRegionB = animationSetC.getKeyFrame(thor.timer, 0);

            if(thor.state == 1 || thor.state == 3) {
                animationSetA = GameAssets.tinySetAnimation;
            } else {
                animationSetA = GameAssets.wideSetAnimation;
            }

            animationSetB = GameAssets.smallSetAnimation;

            if (gameState.arena.facingLeft != 1) {
                centerX = (-centerX);
            }
        }

        // attackStep 3 skips every boss sprite, including the overlay below.
        if (thor.attackStep != 3) {

            TextureRegion shipRegionA;

            if (thor.health > 0) {

                // attackSteps 0 and 5 show the set A animation. Any other attack step shows set B
                // until timer reaches BossEnemy.speedHigh; then the timer and attackStep are reset
                // to 0, which switches the boss back to set A on the next call.
                if (thor.attackStep == 0 || thor.attackStep == 5) {

                    if (thor.stageId == 6 && (thor.state == 1 || thor.state == 3)) {
                        shipRegionA = animationSetA.getKeyFrame(thor.timer, Animation.ANIMATION_NONLOOPING);
                    } else {
                        shipRegionA = animationSetA.getKeyFrame(thor.timer, 0);
                    }

                    shipRegionB = animationSetC.getKeyFrame(thor.timer, 0);
                } else {
                    shipRegionA = animationSetB.getKeyFrame(thor.timer, 0);

                    if (thor.timer >= BossEnemy.speedHigh && thor.attackStep != 5) {
                        thor.timer = 0;
                        thor.attackStep = 0;
                    }
                }
            } else {
                // With health at or below 0 the boss plays the ring animation at a fixed
                // 4.7272 x 4.0 size, never mirrored. After BossEnemy.speedLow, attackStep 3 hides
                // it from the next frame on.
                shipRegionA = GameAssets.planetRingAnimation.getKeyFrame(thor.timer, Animation.ANIMATION_NONLOOPING);

                if (thor.timer >= BossEnemy.speedLow) {
                    thor.attackStep = 3;

                    // play sfx
                    if (Settings.soundOn && !GameAssets.vehicleMusic.isPlaying())
                        GameAssets.vehicleMusic.play();
                }

                centerX = 4.7272f;
                centerY = 4.0f;
            }

            // draw character
            batch.drawSprite(thor.position.x, thor.position.y, centerX, centerY, thor.pauseTime, shipRegionA);
            // Unless attackStep is 2, stages 2, 10, 5 and 7 in state 1 add the enemy-animation
            // sprite beside the boss. Each stage has its own offset and size, for example 2.4 to
            // the side at 4 by 4 for stage 10. The side is chosen by facingRight, a different
            // field from the facingLeft used for the width sign.
            if (thor.attackStep != 2) {

                if (thor.stageId == 2 && thor.state == 1) {
                    if (thor.facingRight == 1) {
                        batch.drawSprite(thor.position.x + 1.1f, thor.position.y - 0.09f, 2.0f, 2.0f, shipRegionB);
                    } else {
                        batch.drawSprite(thor.position.x - 1.1f, thor.position.y - 0.09f, 2.0f, 2.0f, shipRegionB);
                    }
                }

                if (thor.stageId == 10 && thor.state == 1) {
                    if (thor.facingRight == 1) {
                        batch.drawSprite(thor.position.x + 2.4f, thor.position.y - 0.08f, 4.0f, 4.0f, shipRegionB);
                    } else {
                        batch.drawSprite(thor.position.x - 2.4f, thor.position.y - 0.08f, 4.0f, 4.0f, shipRegionB);
                    }
                }

                if (thor.stageId == 5 && thor.state == 1) {
                    if (thor.facingRight == 1) {
                        batch.drawSprite(thor.position.x + 0.5f, thor.position.y + 0.2f, 2.0f, 2.0f, shipRegionB);
                    } else {
                        batch.drawSprite(thor.position.x - 0.5f, thor.position.y + 0.2f, 2.0f, 2.0f, shipRegionB);
                    }
                }

                if (thor.stageId == 7 && thor.state == 1) {
                    if (thor.facingRight == 1) {
                        batch.drawSprite(thor.position.x + 0.8f, thor.position.y + 0.2f, 3.0f, 3.0f, shipRegionB);
                    } else {
                        batch.drawSprite(thor.position.x - 0.8f, thor.position.y + 0.2f, 3.0f, 3.0f, shipRegionB);
                    }
                }

            }

        }
    }

    /**
     * Draws the boss's shots first and then the bullets of every invader, skipping null slots and
     * any projectile whose state is not 1.
     */
    private void drawShots() {

        // draw bullets
        int len = gameState.arena.shots.size();
        TextureRegion beamRegion;

        for (int i = 0; i < len; i++) {
            if (gameState.arena.shots.get(i) != null) {

                Enemy projectile = gameState.arena.shots.get(i);

                if (projectile.state == 1) {

                    // Types 1 to 4 are small 0.4 sprites on looping animations keyed on the
                    // projectile's elapsed time. Every other type plays digitAnimation5 once as a
                    // 0.5-by-14 beam, placed 7 units (half its height) below the projectile
                    // position.
                    if (projectile.type == 1) {
                        beamRegion = GameAssets.digitAnimation1.getKeyFrame(projectile.elapsed, 0);
                        batch.drawSprite(projectile.position.x, projectile.position.y, 0.4f, 0.4f, beamRegion);
                    } else if (projectile.type == 2) {
                        beamRegion = GameAssets.digitAnimation2.getKeyFrame(projectile.elapsed, 0);
                        batch.drawSprite(projectile.position.x, projectile.position.y, 0.4f, 0.4f, beamRegion);
                    } else if (projectile.type == 3) {
                        beamRegion = GameAssets.digitAnimation3.getKeyFrame(projectile.elapsed, 0);
                        batch.drawSprite(projectile.position.x, projectile.position.y, 0.4f, 0.4f, beamRegion);
                    } else if (projectile.type == 4) {
                        beamRegion = GameAssets.digitAnimation4.getKeyFrame(projectile.elapsed, 0);
                        batch.drawSprite(projectile.position.x, projectile.position.y, 0.4f, 0.4f, beamRegion);
                    } else {
                        beamRegion = GameAssets.digitAnimation5.getKeyFrame(projectile.elapsed, Animation.ANIMATION_NONLOOPING);

                        if (gameState.arena.facingRight == 1) {
                            batch.drawSprite(projectile.position.x, projectile.position.y - 7.0f, 0.5f, 14.0f, beamRegion);
                        } else {
                            batch.drawSprite(projectile.position.x, projectile.position.y - 7.0f, 0.5f, 14.0f, beamRegion);
                        }
                    }
                }
            }
        }

        // draw enemy projectiles
        len = gameState.invaders.size();
        // Invader bullets are drawn for every non-null invader in the list, whatever its
        // deathState.
        for (int i = 0; i < len; i++) {
            if (gameState.invaders.get(i) != null) {

                Invader invader = gameState.invaders.get(i);

                // loop through bullets
                int ammo = invader.bullets.size();
                for (int j = 0; j < ammo; j++) {
                    if (invader.bullets.get(j) != null) {

                        Enemy projectile = invader.bullets.get(j);

                        if (projectile.state == 1) {
                            if (projectile.type == 1) {
                                beamRegion = GameAssets.digitAnimation1.getKeyFrame(projectile.elapsed, 0);
                                batch.drawSprite(projectile.position.x, projectile.position.y, 0.4f, 0.4f, beamRegion);
                            } else if (projectile.type == 2) {
                                beamRegion = GameAssets.digitAnimation2.getKeyFrame(projectile.elapsed, 0);
                                batch.drawSprite(projectile.position.x, projectile.position.y, 0.4f, 0.4f, beamRegion);
                            } else if (projectile.type == 3) {
                                beamRegion = GameAssets.digitAnimation3.getKeyFrame(projectile.elapsed, 0);
                                batch.drawSprite(projectile.position.x, projectile.position.y, 0.4f, 0.4f, beamRegion);
                            } else if (projectile.type == 4) {
                                beamRegion = GameAssets.digitAnimation4.getKeyFrame(projectile.elapsed, 0);
                                batch.drawSprite(projectile.position.x, projectile.position.y, 0.4f, 0.4f, beamRegion);
                            } else {
                                beamRegion = GameAssets.digitAnimation5.getKeyFrame(projectile.elapsed, Animation.ANIMATION_NONLOOPING);

                                if (gameState.arena.facingRight == 1) {
                                    batch.drawSprite(projectile.position.x, projectile.position.y - 7.0f, 0.5f, 14.0f, beamRegion);
                                } else {
                                    batch.drawSprite(projectile.position.x, projectile.position.y - 7.0f, 0.5f, 14.0f, beamRegion);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

	/**
	 * The camera is applied before any batch is drawn so every sprite uses its projection. In
	 * phase 2 only the full-screen background is drawn.
	 */
	public void render() {

		camera.apply();

		// process scenes
        drawBackground();
        if (gameState.phase != 2) drawScene();

	}

    public void drawBackground() {

        // Phases 2, 1 and 4 each draw one full-screen image, 10 by 17.7 at the camera centre, in
        // its own batch. All other phases draw the stage background, picked by the same stage
        // pairs used elsewhere.
        if (gameState.phase == 2) {
            batch.beginBatch(GameAssets.gameOverTexture);
            batch.drawSprite(camera.position.x, camera.position.y, 10.0f, 17.7f, GameAssets.gameOverRegion);
            batch.endBatch();
        } else if (gameState.phase == 1) {
            batch.beginBatch(GameAssets.congratsTexture);
            batch.drawSprite(camera.position.x, camera.position.y, 10.0f, 17.7f, GameAssets.congratsRegion);
            batch.endBatch();
        } else if (gameState.phase == 4) {
            batch.beginBatch(GameAssets.congratsEarthTexture);
            batch.drawSprite(camera.position.x, camera.position.y, 10.0f, 17.7f, GameAssets.congratsEarthRegion);
            batch.endBatch();
        } else {

            if (gameState.arena.stageId == 1 || gameState.arena.stageId == 11) batch.beginBatch(GameAssets.background2bTexture);
            else if (gameState.arena.stageId == 2 || gameState.arena.stageId == 10) batch.beginBatch(GameAssets.background3bTexture);
            else if (gameState.arena.stageId == 3 || gameState.arena.stageId == 9) batch.beginBatch(GameAssets.background1bTexture);
            else if (gameState.arena.stageId == 4 || gameState.arena.stageId == 8) batch.beginBatch(GameAssets.background4bTexture);
            else if (gameState.arena.stageId == 5 || gameState.arena.stageId == 7) batch.beginBatch(GameAssets.background5bTexture);
            else if (gameState.arena.stageId == 6) batch.beginBatch(GameAssets.background6bTexture);

            // Phase 5 holds the background still. Otherwise both copies fall 0.1 per frame and
            // wrap at -8.2 to 24.6. The wrap distance of 32.8 is twice their 16.4 spacing, so they
            // stay 16.4 apart. For example, A reaches -8.2 after about 164 frames and jumps to
            // 24.6 just as B reaches 8.2.
            if (gameState.phase != 5) {

                // background
                bgOffsetA -= .10f;
                bgOffsetB -= .10f;

                if (bgOffsetA <= -8.2f) bgOffsetA = 24.6f;
                if (bgOffsetB <= -8.2f) bgOffsetB = 24.6f;

            }

            // Both copies use background2bRegion whichever stage texture was bound above.
            batch.drawSprite(camera.position.x, bgOffsetA, 10.0f, 17.7f, GameAssets.background2bRegion);
            batch.drawSprite(camera.position.x, bgOffsetB, 10.0f, 17.7f, GameAssets.background2bRegion);
            batch.endBatch();

        }
    }

	/**
	 * Blending with source alpha and one minus source alpha lets transparent sprite pixels show
	 * what lies under them. Blending is switched off again after the batch ends.
	 */
	public void drawScene() {

		GL10 gl = gameView.getGL();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Every sprite drawn in this method goes through this one batch begun on gridTexture.
		batch.beginBatch(GameAssets.gridTexture);

        // Scenery is skipped in phases 1, 2 and 4, which show a full-screen end image instead.
        if (gameState.phase != 1 && gameState.phase != 2 && gameState.phase != 4) {
            drawScenery();
        }

        // attackStep 4 hides both the boss and its health bars. attackStep 5 hides only the bars.
        if (gameState.arena.attackStep != 4) {
            drawBoss();
        }

        // progress bars states
        if (gameState.arena.attackStep != 4 && gameState.arena.attackStep != 5) {
            drawProgressBars();
        }

        // The order sets the layering: bullets, shots, items, invaders, players and the lives row
        // are drawn over the boss and bars. The lives row is drawn last, so it sits on top of
        // everything.
        drawBullets();
        drawShots();
        drawItems();
        drawInvaders();
        drawShips();
        drawLives();

        batch.endBatch();
		gl.glDisable(GL10.GL_BLEND);
	}

}
