/*
 * Plays the map-travel step between stages, in two phases. In phase 1, render calls updateGame,
 * which draws the ship and moves it one step toward the target for the current stage. In phase 2,
 * render shows a menu panel instead. A pause moves the screen to phase 2, and the next update
 * returns it to phase 1. On arrival, the GL thread posts work to the UI thread, which either shows
 * an interstitial ad or moves to the next screen. The leaving flag is shared between the two
 * threads: the arrival frame sets it and closing the ad clears it.
 */
package com.drariren.bachman.drariren.drariren;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drariren.bachman.drariren.framework.Game;
import com.drariren.bachman.drariren.framework.gl.Camera;
import com.drariren.bachman.drariren.framework.gl.FrameCounter;
import com.drariren.bachman.drariren.framework.gl.SpriteBatch;
import com.drariren.bachman.drariren.framework.gl.TextureRegion;
import com.drariren.bachman.drariren.framework.impl.Screen;
import com.drariren.bachman.drariren.framework.input.TouchEvent;
import com.drariren.bachman.drariren.framework.math.Circle;
import com.drariren.bachman.drariren.framework.math.Collision;
import com.drariren.bachman.drariren.framework.math.Rectangle;
import com.drariren.bachman.drariren.framework.math.Vec2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Drives the ship sprite from the current stage's spawn point toward the next one, then hands off
 * to StageScreen with the same stage, base score, mode, lives and difficulty.
 */
public class GameScreen extends Screen {

	/**
	 * Used as the side of the square hitboxes, and equal to the 176 offset subtracted from each
	 * spawn point.
	 */
	public static int SPRITE_SIZE = 176;
	public static int WIDE_WIDTH = 240;
	public static int WIDE_HEIGHT = 160;
	int baseScore;
	int difficulty;
	int mode;
	int lives;
	float timer;
	Camera worldView;
	/**
	 * Rebuilt every frame at the ship's position before the move, with radius 1, and used only for
	 * the arrival test.
	 */
	Circle playerCircle;
	Vec2 touchPoint;
	SpriteBatch spriteBatch;
	int stage;
	Vec2 spawnPoint1;
	Vec2 spawnPoint2;	
	Vec2 spawnPoint3;
	Vec2 spawnPoint4;
	Vec2 spawnPoint5;
	Vec2 spawnPoint6;
	Vec2 spawnPoint7;
	Vec2 currentTarget;
	Vec2 playerPosition;	
	Vec2 velocity;
	Rectangle hitboxA;
	Rectangle hitboxB;
	Rectangle hitboxC;
	Rectangle hitboxD;
	Rectangle hitboxE;
	Rectangle hitboxF;
	Rectangle startButton;
	Rectangle exitButton;
	float rotation;
	float elapsedTime;
	float power;
	float offsetX;
	float offsetY;
	float recoil;
	float fadeAlpha;
	float spinOffset;
	/**
	 * Limits the ad to one showing per instance of this screen.
	 */
	boolean adShown = false;
	InvaderGame invaderGame;
	InterstitialAd interstitialAd;
	boolean adReady = false;
	/**
	 * Set on the first frame at the target so the handover is posted only once; onAdClosed clears
	 * it.
	 */
	boolean leaving = false;
	/**
	 * Phase 1 means travelling and phase 2 means the paused menu; update and render both switch on
	 * it.
	 */
	int phase = 1;
	FrameCounter frameCounter;

	public GameScreen(Game game, int stage, int baseScore, int mode,
			int lives, int difficulty) {
		super(game);
		this.baseScore = baseScore;
		this.mode = mode;
		this.lives = lives;
		timer = 0;
		// camera is set for the world width and height
		this.worldView = new Camera(glGraphics, 1080, 1920);
		this.touchPoint = new Vec2();
		this.spriteBatch = new SpriteBatch(glGraphics, 1000);
		this.stage = stage;
		this.difficulty = difficulty;
		spawnPoint1 = new Vec2(0.0f, 0.0f);
		spawnPoint2 = new Vec2(0.0f, 0.0f);
		spawnPoint3 = new Vec2(0.0f, 0.0f);
		spawnPoint4 = new Vec2(0.0f, 0.0f);
		spawnPoint5 = new Vec2(0.0f, 0.0f);
		spawnPoint6 = new Vec2(0.0f, 0.0f);
		spawnPoint7 = new Vec2(0.0f, 0.0f);
		currentTarget = new Vec2(0.0f, 0.0f);
		playerPosition = new Vec2(0.0f, 0.0f);
		spawnPoint1.x = 259;
		spawnPoint1.y = 474;
		spawnPoint2.x = 620;
		spawnPoint2.y = 550;
		spawnPoint3.x = 850;
		spawnPoint3.y = 850;
		spawnPoint4.x = 700;
		spawnPoint4.y = 1150;
		spawnPoint5.x = 850;
		spawnPoint5.y = 1500;
		spawnPoint6.x = 400;
		spawnPoint6.y = 1400;
		spawnPoint7.x = 200;
		spawnPoint7.y = 1700;
		rotation = 0;
		power = 0;
		offsetX = 0;
		offsetY = 0;
		recoil = 0;
		fadeAlpha = 0;
		spinOffset = 0;

		// Stages 8 to 11 reuse spawn points 6 to 3 in reverse. For example, stage 9 starts at
		// (850, 1500). Any other stage number leaves the ship at (0, 0).
		if (stage == 1) {
			playerPosition.x = spawnPoint1.x;
			playerPosition.y = spawnPoint1.y;
		}
		if (stage == 2) {
			playerPosition.x = spawnPoint2.x;
			playerPosition.y = spawnPoint2.y;
		}
		if (stage == 3) {
			playerPosition.x = spawnPoint3.x;
			playerPosition.y = spawnPoint3.y;
		}
		if (stage == 4) {
			playerPosition.x = spawnPoint4.x;
			playerPosition.y = spawnPoint4.y;
		}
		if (stage == 5) {
			playerPosition.x = spawnPoint5.x;
			playerPosition.y = spawnPoint5.y;
		}
		if (stage == 6) {
			playerPosition.x = spawnPoint6.x;
			playerPosition.y = spawnPoint6.y;
		}
		if (stage == 7) {
			playerPosition.x = spawnPoint7.x;
			playerPosition.y = spawnPoint7.y;
		}
		if (stage == 8) {
			playerPosition.x = spawnPoint6.x;
			playerPosition.y = spawnPoint6.y;
		}
		if (stage == 9) {
			playerPosition.x = spawnPoint5.x;
			playerPosition.y = spawnPoint5.y;
		}
		if (stage == 10) {
			playerPosition.x = spawnPoint4.x;
			playerPosition.y = spawnPoint4.y;
		}
		if (stage == 11) {
			playerPosition.x = spawnPoint3.x;
			playerPosition.y = spawnPoint3.y;
		}
		// Each hitbox has its corner 176 units left of and below a spawn point. For example,
		// hitboxA starts at (444, 374). hitboxB alone is 240 by 160 instead of square.
		this.hitboxA = new Rectangle(spawnPoint2.x - 176, spawnPoint2.y - 176,
				SPRITE_SIZE, SPRITE_SIZE);
		this.hitboxB = new Rectangle(spawnPoint3.x - 176, spawnPoint3.y - 176,
				WIDE_WIDTH, WIDE_HEIGHT);
		this.hitboxC = new Rectangle(spawnPoint4.x - 176, spawnPoint4.y - 176,
				SPRITE_SIZE, SPRITE_SIZE);
		this.hitboxD = new Rectangle(spawnPoint5.x - 176, spawnPoint5.y - 176,
				SPRITE_SIZE, SPRITE_SIZE);
		this.hitboxE = new Rectangle(spawnPoint6.x - 176, spawnPoint6.y - 176,
				SPRITE_SIZE, SPRITE_SIZE);
		this.hitboxF = new Rectangle(spawnPoint7.x - 176, spawnPoint7.y - 176,
				SPRITE_SIZE, SPRITE_SIZE);
		// The exit button sits directly below the start button: 204 + 36 = 240.
		this.startButton = new Rectangle(64, 240, 192, 36);
		this.exitButton = new Rectangle(64, 204, 192, 36);
		frameCounter = new FrameCounter();

		// View changes must run on the Android UI thread. The overlay is shown only if it is
		// currently GONE.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (activity.overlayView.getVisibility() == View.GONE) {
					activity.showOverlay();
				}

			}
		});

		if (Settings.soundOn)
			GameAssets.vehicleMusic.play();

		// Create an ad.
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		// When the ad closes (onAdClosed() runs on the UI thread), another load is queued and the next
		// frame on the GL thread runs updateGame, which hands over to the next screen.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadAd();
				leaving = false;
			}
		});
		// The first ad load is queued here so that an ad can be ready by the time the ship
		// arrives.
		loadAd();

	}

	/**
	 * Each touch is turned into world coordinates, and the loop stops at the first one inside any
	 * hitbox. Apart from timer, only touchPoint changes; it ends up holding the last converted
	 * position.
	 */
	private void handleTouches(float deltaTime) {
		timer += deltaTime;
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();

		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			touchPoint.set(event.x, event.y);
			// touchToWorld rewrites touchPoint in place, so the screen coordinates are lost.
			worldView.touchToWorld(touchPoint);

			// stop at the first touch that lands on a stage marker
			if (Collision.contains(hitboxA, touchPoint)
					|| Collision.contains(hitboxB, touchPoint)
					|| Collision.contains(hitboxC, touchPoint)
					|| Collision.contains(hitboxD, touchPoint)
					|| Collision.contains(hitboxE, touchPoint)
					|| Collision.contains(hitboxF, touchPoint)) {
				break;
			}

			if (event.type == TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				worldView.touchToWorld(touchPoint);
			}
		}
	}

	/**
	 * Runs on the first update after a pause, so phase 2 lasts only until the next update.
	 */
	private void resetPhase(float deltaTime) {
		phase = 1;
	}

	@Override
	public void pause() {
		// Only phase 1 moves to phase 2, so repeated pauses leave it at 2.
		if (phase == 1)
			phase = 2;
		if (Settings.soundOn)
			GameAssets.vehicleMusic.pause();
	}

	/**
	 * The request is built and sent on the UI thread, and it registers the emulator as a test
	 * device.
	 */
	private void loadAd() {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AdRequest adRequest = new AdRequest.Builder().addTestDevice(
						AdRequest.DEVICE_ID_EMULATOR)
						.build();
				interstitialAd.loadAd(adRequest);
			}
		});

	}

	/**
	 * Called from render() in phase 1, so the ship moves a fixed 1.5 world units per rendered
	 * frame, not per second. The sprite is drawn before the move, so it shows last frame's
	 * position.
	 */
	private void updateGame(float deltaTime) {
		// elapsedTime drives the ship animation's key frame.
		elapsedTime += deltaTime;
		TextureRegion keyFrame = GameAssets.shipAnimationA
				.getKeyFrame(elapsedTime, 0);
		spriteBatch.drawSprite(playerPosition.x, playerPosition.y, 128,
				128, -rotation, keyFrame);
		// Stage 0 is treated as stage 1, so the next StageScreen builds its game at level 1. This
		// screen has no InvaderGame of its own unless one is handed to it.
		if (stage == 0) {
			stage = 1;
			if (invaderGame != null)
				invaderGame.level = 1;
		}

		// Stages 1 to 6 head to the next spawn point forward. Stages 7 to 11 walk back, from point
		// 6 down to point 2. For any other stage, the target keeps its last value, which starts at
		// (0, 0).
		if (stage == 1) {
			currentTarget.x = spawnPoint2.x;
			currentTarget.y = spawnPoint2.y;
		} else if (stage == 2) {
			currentTarget.x = spawnPoint3.x;
			currentTarget.y = spawnPoint3.y;
		} else if (stage == 3) {
			currentTarget.x = spawnPoint4.x;
			currentTarget.y = spawnPoint4.y;
		} else if (stage == 4) {
			currentTarget.x = spawnPoint5.x;
			currentTarget.y = spawnPoint5.y;
		} else if (stage == 5) {
			currentTarget.x = spawnPoint6.x;
			currentTarget.y = spawnPoint6.y;
		} else if (stage == 6) {
			currentTarget.x = spawnPoint7.x;
			currentTarget.y = spawnPoint7.y;
		} else if (stage == 7) {
			currentTarget.x = spawnPoint6.x;
			currentTarget.y = spawnPoint6.y;
		} else if (stage == 8) {
			currentTarget.x = spawnPoint5.x;
			currentTarget.y = spawnPoint5.y;
		} else if (stage == 9) {
			currentTarget.x = spawnPoint4.x;
			currentTarget.y = spawnPoint4.y;
		} else if (stage == 10) {
			currentTarget.x = spawnPoint3.x;
			currentTarget.y = spawnPoint3.y;
		} else if (stage == 11) {
			currentTarget.x = spawnPoint2.x;
			currentTarget.y = spawnPoint2.y;
		}
		playerCircle = new Circle(playerPosition.x,
				playerPosition.y, 1);
		// The step is the unit vector toward the target scaled by 1.5. For example, on stage 1 the
		// difference is (361, 76), with length about 368.9, giving a step of about (1.468, 0.309).
		velocity = currentTarget.copy();
		velocity = velocity.subtract(playerPosition);
		velocity.normalize();
		velocity.x = velocity.x * 1.5f;
		velocity.y = velocity.y * 1.5f;
		playerPosition.add(velocity);

		if (Collision.contains(playerCircle, currentTarget.x,
				currentTarget.y)) {
			// Only the first frame at the target hands over. Closing the ad clears leaving, so the
			// next frame hands over again and goes on.
			if (leaving)
				return;
			leaving = true;

			if (Settings.soundOn)
				GameAssets.vehicleMusic.stop();

			// The ad checks and goToNextScreen run on the UI thread.
			activity.runOnUiThread(new Runnable() {
				public void run() {

					adReady = interstitialAd.isLoaded();
					// An ad is shown only if one is loaded, none has been shown yet, and the stage
					// is even from 2 to 10. For example, arriving at stage 3 goes straight on. At
					// stage 4, the ad shows first; after it closes, the next frame runs this
					// again, and since adShown is now true, the screen moves on.
					if (adReady && !adShown) {
						if (stage == 2 || stage == 4 || stage == 6
								|| stage == 8 || stage == 10) {
							interstitialAd.show();
							adShown = true;
						} else
							goToNextScreen();

					} else
						goToNextScreen();

				}

			});
		} else
			rotation = 90 - velocity.angle();
	}

	private void drawMenu() {
		// Drawn inside the batch that render began with gridTexture.
		spriteBatch.drawSprite(160, 240, 192, 96, GameAssets.menuPanelRegion);
	}

	@Override
	public void update(float deltaTime) {
		// Caps the step after a stall at 0.1; this cap affects only the touch handling, not
		// movement.
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;

		switch (phase) {
		case 1:
			handleTouches(deltaTime);
			break;
		case 2:
			resetPhase(deltaTime);
			break;
		}

	}

	@Override
	public void render(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		// The full 1080 by 1920 background is drawn before the camera is applied and while
		// blending is still off.
		spriteBatch.beginBatch(GameAssets.planetsTexture);
		spriteBatch.drawSprite(540, 960, 1080, 1920, GameAssets.planetsRegion);
		spriteBatch.endBatch();
		worldView.apply();

		gl.glEnable(GL10.GL_BLEND);

		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		spriteBatch.beginBatch(GameAssets.gridTexture);

		switch (phase) {
		case 1:
			// Movement happens here in render rather than in update, because updateGame also
			// draws.
			updateGame(deltaTime);
			break;
		case 2:
			drawMenu();
			break;

		}

		spriteBatch.endBatch();
		gl.glDisable(GL10.GL_BLEND);

		frameCounter.countFrame();
	}

	public void goToNextScreen() {
		// In the shown calls, this runs on the UI thread from the runnable posted at arrival, and
		// it keeps the stage number unchanged.
		game.setScreen(new StageScreen(game, stage, baseScore, mode, lives, difficulty));
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		
	}

	
}
