/*
 * Runs one stage of an InvaderGame as an Android screen, driven by the int screenState, which both
 * update and render switch on. State 0 waits for any touch and starts the stage music. State 1
 * runs the stage: it spawns debris and enemy shots, lets the player drag ships, advances the game
 * and reads its phase. From state 1 the close button or pause() moves to the paused state 2, and
 * game phases 1, 2 and 4 move to the end states 3, 4 and 5. The end states handle replay, home,
 * next-stage and share touches. Touches are mapped into a 1080 x 1920 camera space, and dividing
 * by 108 gives game units.
 */
package com.drariren.bachman.drariren.drariren;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.drariren.bachman.drariren.R;
import com.drariren.bachman.drariren.framework.Game;
import com.drariren.bachman.drariren.framework.gl.Camera;
import com.drariren.bachman.drariren.framework.gl.FrameCounter;
import com.drariren.bachman.drariren.framework.gl.SpriteBatch;
import com.drariren.bachman.drariren.framework.input.TouchEvent;
import com.drariren.bachman.drariren.framework.math.Rectangle;
import com.drariren.bachman.drariren.framework.math.Collision;
import com.drariren.bachman.drariren.framework.math.Vec2;
import com.drariren.bachman.drariren.framework.impl.Screen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Values of screenState: 0 waiting to start, 1 running, 2 paused, 3 stage cleared, 4 game over
 * with a score label, 5 final defeat screen with sharing; a new state needs a case in both update
 * and render.
 */
public class StageScreen extends Screen {

	int screenState;
	/**
	 * score is game.score plus baseScore, recomputed in updateStage; baseScore is the score
	 * carried in from earlier stages and becomes the next stage's base.
	 */
	int score, baseScore;
	int difficulty;
	int stageIndex;

	/**
	 * Running time in seconds, summed from deltas already clamped to at most 0.1 by update; debris
	 * timing compares it against each player's spin.
	 */
	float elapsed;

	// Screen view.
	Camera camera;
	/**
	 * A single vector reused for every touch; camera.touchToWorld overwrites it in place, so it
	 * must be set from the event before each conversion.
	 */
	Vec2 touchPoint;
	SpriteBatch batch;
	InvaderGame.GameListener listener;
	SceneRenderer renderer;
	FrameCounter frameCounter;

	/**
	 * This field hides super.game: game is the InvaderGame being played, while super.game is the
	 * host used for input, levels and setScreen.
	 */
	InvaderGame game;

	// Bounds
	Rectangle closeBounds;
	/**
	 * homeBounds and replayBounds have the same x and the same 704 by 256 size, and their y
	 * differs by 256, so they stack with no gap.
	 */
	Rectangle homeBounds;
	Rectangle replayBounds;
	Rectangle shareBounds;
	Rectangle nextBounds;
	Rectangle shareEndBounds;

	boolean newHighScore;
	String scoreText;

	/**
	 * level becomes both stageIndex and arena.stageId, and mode, lives and difficulty go straight
	 * to InvaderGame; the activity is told the stage started.
	 */
	public StageScreen(Game host, int level, int baseScore, int mode, int lives, int difficulty) {

		super(host);

		stageIndex = level;
		this.difficulty = difficulty;

		this.baseScore = baseScore;

		newHighScore = false;

		screenState = 0;  // Start at first phase.

		elapsed = 0;

		// Every bound and draw position below uses this 1080 x 1920 space; dividing by 108 gives
		// game units, so the width is 10 units.
		camera = new Camera(glGraphics, 1080, 1920);
		touchPoint = new Vec2();

		batch = new SpriteBatch(glGraphics, 1000);

		listener = new InvaderGame.GameListener() {

		};

		game = new InvaderGame(listener, mode, level, lives, difficulty);

		renderer = new SceneRenderer(glGraphics, batch, game);

		// Compose touch bounds.
		closeBounds = new Rectangle(984, 1788, 96, 132);
		homeBounds = new Rectangle(188, 704, 704, 256);
		replayBounds = new Rectangle(188, 960, 704, 256);
		nextBounds = new Rectangle(188, 736, 704, 128);
		shareBounds = new Rectangle(192, 280, 696, 160);
		shareEndBounds = new Rectangle(192, 1120, 696, 180);

		scoreText = Integer.toString(baseScore);

		frameCounter = new FrameCounter();

		// stageId must be set before the checks below, which read it. Example: stage 1 loses 1
		// from both width and height, stage 3 loses 2 from height and 1 from width, and stage 9 or
		// any stage above 11 keeps the full arena.
		game.arena.stageId = stageIndex;

		// Shrink the arena size depending on the stage ID
		if (game.arena.stageId == 1 || game.arena.stageId == 2 ||
				game.arena.stageId == 11 || game.arena.stageId == 10) {
			game.arena.bounds.width -= 1;
		}
		if (game.arena.stageId == 1 || game.arena.stageId == 2 ||
				game.arena.stageId == 5 || game.arena.stageId == 11 ||
				game.arena.stageId == 10 || game.arena.stageId == 7) {
			game.arena.bounds.height -= 1;
		}
		if (game.arena.stageId == 3) {
			game.arena.bounds.height -= 2;
			game.arena.bounds.width -= 1;
		}

		if (game.arena.stageId == 4 || game.arena.stageId == 8) {
			game.arena.bounds.height -= 1;
			game.arena.bounds.width -= 1.2f;
		}

		if (game.arena.stageId == 6) {
			game.arena.bounds.width -= 1.5f;
		}

		// Posted to the UI thread so the activity callback does not run on the thread that builds
		// this screen.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.onStageStart();
			}
		});
	}

	/**
	 * Order each call: debris timers, touch input, random and scripted enemy shots, game.update,
	 * score refresh, then phase checks. A close-button touch returns before game.update runs.
	 */
	private void updateStage(float delta) {
		// Update game time
		elapsed += delta;

		// Check player spin.
		for (int i = 0; i < game.players.size(); i++) {
			// A player whose hitCount is not 1 drops Debris 0.4 units above itself once elapsed -
			// spin exceeds friction, and spin is reset to elapsed. Example: with friction 0.5 and
			// spin 1.0, the next debris comes on the first call with elapsed above 1.5. While
			// attackStep is 2 or 3, spin is not reset, so debris comes at once when that ends.
			if (game.players.get(i).hitCount != 1) {
				if ((elapsed - game.players.get(i).spin) > game.players.get(i).friction) {
					if (game.arena.attackStep != 2 && game.arena.attackStep != 3) {
						Debris d = new Debris(game.players.get(i).position.x,
								0.4f + game.players.get(i).position.y, game.players.get(i).frame);
						game.bullets.add(d);
						game.players.get(i).spin = elapsed;
					}
				}
			}
		}

		// Handle touch input
		List<TouchEvent> eventList = super.game.getInput().getTouchEvents();
		int eventCount = eventList.size();

		for (int e = 0; e < eventCount; e++) {
			TouchEvent event = eventList.get(e);
			// A touch-up clears every player's grabbed flag, which ends any drag. grabbed 1
			// marks a grabbed player, and phase holds the pointer that grabbed it.
			if (event.type == TouchEvent.TOUCH_UP) {
				for (int p = 0; p < game.players.size(); p++) {
					game.players.get(p).grabbed = 0;
				}
			}

			touchPoint.set(event.x, event.y);
			camera.touchToWorld(touchPoint);
			// The close button reacts to any event type, including down and drag, not only
			// touch-up. It sets game.phase 5 as pause() does, and it returns, so later events and
			// the game step are skipped for this call. Music is paused only when sound is on, but
			// the state change always happens.
			if (Collision.contains(closeBounds, touchPoint)) {
				if (Settings.soundOn) {
					GameAssets.playSound(GameAssets.buttonClickSound);
					if (GameAssets.readyMusic.isPlaying()) {
						GameAssets.readyMusic.pause();
					}
					if (GameAssets.destructionMusic.isPlaying()) {
						GameAssets.destructionMusic.pause();
					}
					if (GameAssets.epicMusic.isPlaying()) {
						GameAssets.epicMusic.pause();
					}
				}
				screenState = 2;
				game.phase = 5;
				return;
			}
			if (event.type == TouchEvent.TOUCH_DRAGGED) {
				touchPoint.set(event.x, event.y);
				camera.touchToWorld(touchPoint);
				// Try to drag a player
				for (int p = 0; p < game.players.size(); p++) {
					// Players are not grabbed or moved while game.phase is 3 or when their
					// hitCount is 2.
					if (game.phase != 3 && game.players.get(p).hitCount != 2) {
						// Player bounds are in game units, so the camera point is divided by 108.
						// Example: a touch at 540, 960 is tested as 5, about 8.89.
						if (Collision.contains(game.players.get(p).bounds, touchPoint.x / 108f, touchPoint.y / 108f)) {
							game.players.get(p).grabbed = 1;
							game.players.get(p).phase = event.pointer;
						}
						// A player with hitCount 1 can still be marked grabbed here but is not
						// moved. Only the pointer stored in phase moves the player, so a second
						// finger cannot take it over.
						if (!(game.players.get(p).hitCount == 1)) {
							if (event.pointer == game.players.get(p).phase &&
									game.players.get(p).grabbed == 1) {
								// Move the player only inside the allowed area
								if (touchPoint.y / 108f < 12f &&
										touchPoint.y / 108f > 1f &&
										touchPoint.x / 108f > 0.8f &&
										touchPoint.x / 108f < 9.2f) {
									game.players.get(p).position.x = touchPoint.x / 108f;
									game.players.get(p).position.y = touchPoint.y / 108f;
									game.players.get(p).bounds.position.set(game.players.get(p).position).subtract(game.players.get(p).bounds.width / 2, game.players.get(p).bounds.height / 2);
								} else {
									// Outside vertically: follow only horizontally
									if ((touchPoint.y / 108f > 12f ||
											touchPoint.y / 108f < 1f) &&
											touchPoint.x / 108f > 0.8f &&
											touchPoint.x / 108f < 9.2f) {
										game.players.get(p).position.x = touchPoint.x / 108f;
									}
									// Outside horizontally: follow only vertically
									if ((touchPoint.x / 108f < 0.8f ||
											touchPoint.x / 108f > 9.2f) &&
											touchPoint.y / 108f < 12f &&
											touchPoint.y / 108f > 1f) {

										game.players.get(p).position.y = touchPoint.y / 108f;
									}
								}
							}
						}
					}
				}
			}
		}

		// nextInt(100) gives 0 to 99 and the test passes for 0, 1 and 2, so each update while
		// animState is 2 has a 3 in 100 chance of a shot. The impact sound then plays for 0 to 30,
		// a 31 in 100 chance.
		if (game.arena.animState == 2 && game.arena.attackStep != 3 &&
				game.arena.attackStep != 2) {
			int r = game.random.nextInt(100);
			if (2 >= r) {
				Enemy s;
				// stageIndex equals arena.stageId, set in the constructor. Stages 2 and 10 in
				// arena state 4 fire from the arena centre; all other cases fire 1.5 units lower.
				if ((stageIndex == 2 || stageIndex == 10) &&
						game.arena.state == 4) {
					s = new Enemy(game.arena.position.x, game.arena.position.y);
				} else {
					s = new Enemy(game.arena.position.x, game.arena.position.y - 1.5f);
				}
				s.type = 1;
				s.state = 1;
				game.arena.shots.add(s);
				if (Settings.soundOn) {
					if (30 >= game.random.nextInt(100)) {
						GameAssets.playSound(GameAssets.impactSound);
					}
				}
			}
		}

		// An animState of 1 is handled once and reset to 0 below. Stage 3 fires one aimed shot at
		// each player whose hitCount is 0. Stages 5 and 7 fire one type 6 shot. Stages 1, 4 and 11
		// fire nothing.
		if (game.arena.animState == 1) {
			if (game.arena.stageId != 1 &&
					game.arena.stageId != 11) {
				if (game.arena.stageId == 3) {
					// Shoot at every active player
					int playerCount = game.players.size();
					for (int i = 0; i < playerCount; i++) {
						Asteroid player = game.players.get(i);
						if (player.hitCount == 0) {
							Enemy s = new Enemy(game.arena.position.x, game.arena.position.y);
							s.type = 3;
							s.state = 1;
							// Target the current player position
							s.velocity.set(player.position.x, player.position.y);
							s.drift = s.velocity.subtract(game.arena.position);
							game.arena.shots.add(s);
						}
					}
				} else if (game.arena.stageId != 4) {
					if (game.arena.stageId == 5 ||
							game.arena.stageId == 7) {
						Enemy s = new Enemy(game.arena.position.x, game.arena.position.y);
						s.type = 6;
						s.state = 1;
						game.arena.shots.add(s);
					}
				}
			}
			// The reset makes each animState 1 produce its shots once, even on stages that fire
			// none.
			game.arena.animState = 0;
		}

		// Update the game.
		game.update(delta, elapsed);

		// Retrieve score from the game
		if (game.score + baseScore != score) {
			score = game.score + baseScore;
			scoreText = "" + score;
		}

		// Stop music when level ends. 
		if (game.phase == 1) {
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
			}
			activity.runOnUiThread(new Runnable() {
				public void run() {
					activity.onStageCleared();
				}
			});
			screenState = 3;
		}

		// Phase 2 leads to state 4 and phase 4 to state 5. Both branches below give the same
		// scoreText, so only newHighScore tells the draw code which label to use. The score is
		// compared with highScores[9], the tenth entry, and inserted either way.
		if (game.phase == 2 || game.phase == 4) {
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
			}
			if (game.phase == 2) {
				screenState = 4;
			} else {
				if (game.phase == 4) {
					screenState = 5;
				}
			}
			if (score >= Settings.highScores[9]) {
				// New high score
				scoreText = ":" + score;
				newHighScore = true;
			} else {
				scoreText = ":" + score;
				newHighScore = false;
			}
			// Add high score.
			Settings.insertHighScore(score);
			// Save progress regardless of victory
			Settings.setLevel(super.game.getLevel());
		}
	}

	/**
	 * Any event type starts the stage, not only touch-up. Music by stage: 1, 4, 7 and 10 play
	 * readyMusic; 2, 5, 8 and 11 play destructionMusic; every other stage plays epicMusic. The
	 * same grouping is used by checkExitTouches and pause.
	 */
	private void beginStage() {
		// Start the stage and its music on any touch.
		List<TouchEvent> eventList = super.game.getInput().getTouchEvents();
		if (eventList.size() > 0) {
			screenState = 1;
			game.phase = 0;
			if (Settings.soundOn) {
				if (game.arena.stageId == 1 || game.arena.stageId == 4 ||
						game.arena.stageId == 7 || game.arena.stageId == 10) {
					if (Settings.soundOn) {
						if (!GameAssets.readyMusic.isPlaying()) {
							GameAssets.readyMusic.play();
						}
					}
				} else if (game.arena.stageId == 2 || game.arena.stageId == 5 ||
						game.arena.stageId == 8 || game.arena.stageId == 11) {
					if (Settings.soundOn) {
						if (!GameAssets.destructionMusic.isPlaying()) {
							GameAssets.destructionMusic.play();
						}
					}
				} else {
					if (Settings.soundOn) {
						if (!GameAssets.epicMusic.isPlaying()) {
							GameAssets.epicMusic.play();
						}
					}
				}
			}
		}
	}

	/**
	 * Only touch-up events are checked. Replay resumes the stage and its music, and home stops all
	 * music before leaving.
	 */
	private void checkExitTouches() {
		List<TouchEvent> eventList = super.game.getInput().getTouchEvents();
		int eventCount = eventList.size();
		for (int e = 0; e < eventCount; e++) {
			TouchEvent event = eventList.get(e);
			if (event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				camera.touchToWorld(touchPoint);
				// Replay calls play() without checking isPlaying. It relies on the music having
				// been paused, not stopped, by the close button or pause().
				if (Collision.contains(replayBounds, touchPoint)) {
					// Resume the stage
					screenState = 1;
					game.phase = 0;
					// Resume the stage music.
					if (Settings.soundOn) {
						if (game.arena.stageId == 1 || game.arena.stageId == 4 ||
								game.arena.stageId == 7 || game.arena.stageId == 10) {
							GameAssets.readyMusic.play();
						} else if (game.arena.stageId == 2 || game.arena.stageId == 5 ||
								game.arena.stageId == 8 || game.arena.stageId == 11) {
							GameAssets.destructionMusic.play();
						} else {
							GameAssets.epicMusic.play();
						}
					}
					return;
				} else {
					if (Collision.contains(homeBounds, touchPoint)) {
						if (Settings.soundOn) {
							GameAssets.playSound(GameAssets.buttonClickSound);
							if (GameAssets.readyMusic.isPlaying()) {
								GameAssets.readyMusic.stop();
							}
							if (GameAssets.destructionMusic.isPlaying()) {
								GameAssets.destructionMusic.stop();
							}
							if (GameAssets.epicMusic.isPlaying()) {
								GameAssets.epicMusic.stop();
							}
						}
						super.game.setScreen(new MainMenuScreen(super.game));
						return;
					}
				}
			}
		}
	}

	/**
	 * Picks the share picture by stageId (2 and 10, 3 and 9, 4 and 8, 5 and 7 share one each, and
	 * 11 uses iend), with i01 for 1 and any unlisted id. The picture is saved as a JPEG at quality
	 * 100 to LatestShare.jpg in the public Pictures folder and sent through a chooser.
	 */
	private void shareScoreImage() {
		// Get new victory Image for sharing
		Bitmap bm;
		if (game.arena.stageId == 1) {
			bm = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.i01);
		} else {
			if (game.arena.stageId == 2 || game.arena.stageId == 10) {
				bm = BitmapFactory.decodeResource(activity.getResources(),
						R.drawable.i02);
			} else {
				if (game.arena.stageId == 3 || game.arena.stageId == 9) {
					bm = BitmapFactory.decodeResource(activity.getResources(),
							R.drawable.i03);
				} else {
					if (game.arena.stageId == 4 || game.arena.stageId == 8) {
						bm = BitmapFactory.decodeResource(activity.getResources(),
								R.drawable.i04);
					} else {
						if (game.arena.stageId == 5 || game.arena.stageId == 7) {
							bm = BitmapFactory.decodeResource(activity.getResources(),
									R.drawable.i05);
						} else if (game.arena.stageId == 6) {
							bm = BitmapFactory.decodeResource(activity.getResources(),
									R.drawable.i06);
						} else if (game.arena.stageId == 11) {
							bm = BitmapFactory.decodeResource(activity.getResources(),
									R.drawable.iend);
						} else {
							bm = BitmapFactory.decodeResource(activity.getResources(),
									R.drawable.i01);
						}
					}
				}
			}
		}

		// The annotation sits on the local variable because getExternalStoragePublicDirectory is
		// deprecated on newer APIs.
		@SuppressWarnings("deprecation")
		String filefullname = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES) + "/LatestShare.jpg";

		File mypath = new File(filefullname);

		// Make sure old image is deleted
		if (mypath.exists()) {
			mypath.delete();
		}

		OutputStream fos = null;
		try {
			fos = new FileOutputStream(mypath);
			// compress and save bitmap jpg.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Share the image
		Uri uri = Uri.parse("file://" + mypath.getPath());
		String myshare = "I just beat this monster! Cool!! http://www.studio.example";

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareIntent.putExtra(Intent.EXTRA_TEXT, myshare);
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		shareIntent.setType("image/jpg");
		activity.startActivity(Intent.createChooser(shareIntent, "Share with"));
	}

	/**
	 * Stage-cleared touches, read on touch-up only. Stages below 11 share through shareBounds and
	 * stage 11 through shareEndBounds. From API 23 the image is shared only when both storage
	 * permissions are granted, else both are requested with request code 1. Below API 23 only text
	 * is shared.
	 */
	private void handleTouches() {
		List<TouchEvent> eventList = super.game.getInput().getTouchEvents();
		int eventCount = eventList.size();
		for (int e = 0; e < eventCount; e++) {
			TouchEvent event = eventList.get(e);
			if (event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				camera.touchToWorld(touchPoint);
				if ((game.arena.stageId < 11 &&
						Collision.contains(shareBounds, touchPoint)) ||
						(game.arena.stageId == 11 &&
								Collision.contains(shareEndBounds, touchPoint))) {
					// Share last victory.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (activity.checkSelfPermission(
								"android.permission.WRITE_EXTERNAL_STORAGE")
								== PackageManager.PERMISSION_GRANTED
								&&
								activity.checkSelfPermission(
										"android.permission.READ_EXTERNAL_STORAGE") ==
										PackageManager.PERMISSION_GRANTED) {
							shareScoreImage();
						} else {
							activity.requestPermissions(new String[]{
									"android.permission.READ_EXTERNAL_STORAGE",
									"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
						}
					} else {
						shareText();
					}
				}

				// Below stage 12, next starts GameScreen for stageIndex + 1 with mode 0, this
				// total as its base score and player 0's lives. Example: clearing stage 11 with
				// score 900 opens stage 12 with base 900. At stage 12, a touch in nextBounds
				// outside shareEndBounds returns to the main menu.
				if (Collision.contains(nextBounds, touchPoint)) {
					if (stageIndex < 12) {
						// Go to level screen.
						if (Settings.soundOn) {
							GameAssets.playSound(GameAssets.buttonClickSound);
						}
						// Save score before changing screens
						stageIndex++;
						game.level = stageIndex;
						game.score = score;
						super.game.setScreen(new GameScreen(super.game, stageIndex, score, 0, game.players.get(0).lives, difficulty));
					} else {
						if (!Collision.contains(shareEndBounds, touchPoint)) {
							super.game.setScreen(new MainMenuScreen(super.game));
						}
					}
				}
			}
		}
	}

	/**
	 * Any touch-up leaves for the main menu.
	 */
	private void goToMainMenu() {
		// Game ends
		List<TouchEvent> eventList = super.game.getInput().getTouchEvents();
		int eventCount = eventList.size();
		for (int e = 0; e < eventCount; e++) {
			TouchEvent event = eventList.get(e);
			if (event.type == TouchEvent.TOUCH_UP) {
				super.game.setScreen(new MainMenuScreen(super.game));
			}

		}
	}

	/**
	 * A touch-up inside shareEndBounds shares the defeat image, or first asks for storage
	 * permission. Any other touch-up returns to the main menu.
	 */
	private void shareDefeatImage() {
		List<TouchEvent> eventList = super.game.getInput().getTouchEvents();
		int eventCount = eventList.size();
		for (int e = 0; e < eventCount; e++) {
			TouchEvent event = eventList.get(e);
			if (event.type == TouchEvent.TOUCH_UP) {
				touchPoint.set(event.x, event.y);
				camera.touchToWorld(touchPoint);
				if (Collision.contains(shareEndBounds, touchPoint)) {
					// From API 23 the image is written only with storage permission; without it,
					// the permission is asked for, as the victory share does.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (activity.checkSelfPermission(
							"android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
							|| activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")
							!= PackageManager.PERMISSION_GRANTED)) {
						activity.requestPermissions(new String[]{
								"android.permission.READ_EXTERNAL_STORAGE",
								"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
						return;
					}
					// Share last defeat.
					// Get new defeat Image for sharing
					Bitmap bm = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.iend);
					@SuppressWarnings("deprecation")
					String filefullname = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES) + "/LatestShare.jpg";

					File mypath = new File(filefullname);

					// Make sure old image is deleted
					if (mypath.exists()) {
						mypath.delete();
					}

					OutputStream fos = null;
					try {
						fos = new FileOutputStream(mypath);
						// compress and save bitmap jpg.
						bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						fos.flush();
						fos.close();
					} catch (Exception e2) {
						e2.printStackTrace();
					}
					// Share the image
					Uri uri = Uri.parse("file://" + mypath.getPath());
					String myshare = "I just defeated this monster! Cool!";

					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					shareIntent.putExtra(Intent.EXTRA_TEXT, myshare);
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
					shareIntent.setType("image/jpg");
					activity.startActivity(Intent.createChooser(shareIntent,
							"Share with"));
				} else {
					super.game.setScreen(new MainMenuScreen(super.game));
				}

			}
		}
	}

	/**
	 * drawSprite takes a centre point. This 704 by 128 button at 540, 960 is only a prompt, since
	 * any touch starts the stage.
	 */
	private void drawStartButton() {
		batch.drawSprite(540, 960,
				704, 128, GameAssets.buttonSmallRegion);
	}

	/**
	 * The close icon at 1048, 1824 lies inside closeBounds, and the score sits at the top centre.
	 */
	private void drawHeader() {
		// Header only draws the Pause button and score
		batch.drawSprite(1048, 1824, 64, 64,
				GameAssets.closeIconRegion);
		GameAssets.font.drawText(batch, scoreText, 540, 1845, 32, 48);
	}

	/**
	 * The 704 by 256 panel at 540, 960 matches the size of homeBounds and replayBounds.
	 */
	private void drawTitlePanel() {
		batch.drawSprite(540, 960,
				704, 256, GameAssets.menuPanelRegion);
		GameAssets.font.drawText(batch, scoreText, 540, 1845, 32, 48);
	}

	/**
	 * A stage picture is drawn at 540, 1100 when stageIndex is below 12, with stages 1 and 11
	 * sharing one region; stage 12 shows the closing text instead.
	 */
	private void drawResults() {
		if (stageIndex < 12) {
			// Draw the image of the stage
			if (game.arena.stageId == 1 || game.arena.stageId == 11) {
				batch.drawSprite(540, 1100,
						512, 352,
						GameAssets.selectorRegion);
			} else {
				if (game.arena.stageId == 2 || game.arena.stageId == 10) {
					batch.drawSprite(540, 1100,
							288, 192,
							GameAssets.scoreBoxRegion);
				} else {
					if (game.arena.stageId == 3 || game.arena.stageId == 9) {
						batch.drawSprite(540,
								1100,
								288, 512,
								GameAssets.hudRegion);
					} else {
						if (game.arena.stageId == 4 || game.arena.stageId == 8) {
							batch.drawSprite(540,
									1100,
									448, 512,
									GameAssets.wideSetRegion);
						} else {
							if (game.arena.stageId == 5 || game.arena.stageId == 7) {
								batch.drawSprite(540,
										1100,
										288, 352, GameAssets.letterRegion);
							} else {
								if (game.arena.stageId == 6) {
									batch.drawSprite(540,
											1100,
											480, 288,
											GameAssets.planetSetRegion);
								}
							}
						}
					}
				}
			}
			// Bottom Button (Next Stage)
			batch.drawSprite(540, 800,
					704, 128,
					GameAssets.buttonMediumRegion);
			GameAssets.font.drawText(batch, scoreText, 540, 1845, 32, 48);
		} else {
			// Win the game. The lines are centred on the 1080 x 1920 camera, 32 x 48 a glyph like
			// the score.
			float holderWidth = 32 * "Congratulations!".length();
			float holderEndWidth = 32 * "Shortly, the second".length();
			GameAssets.font.drawText(batch, "Congratulations!", 540 - holderWidth / 2, 1760, 32, 48);
			GameAssets.font.drawText(batch, "You reached the", 540 - holderWidth / 2, 1600, 32, 48);
			GameAssets.font.drawText(batch, "half of the way", 540 - holderWidth / 2, 1440, 32, 48);
			GameAssets.font.drawText(batch, "Shortly, the second", 540 - holderEndWidth / 2, 480, 32, 48);
			GameAssets.font.drawText(batch, "part of this journey", 540 - holderEndWidth / 2, 320, 32, 48);
			GameAssets.font.drawText(batch, "will be available on GP.", 540 - holderEndWidth / 2, 160, 32, 48);
			GameAssets.font.drawText(batch, "Keep youself posted", 540 - holderEndWidth / 2, 0, 32, 48);
		}
	}

	/**
	 * A high score uses the wider bar at 450 with the text moved right to 740; otherwise the small
	 * label at 400 has the text at 540, the screen centre.
	 */
	private void drawScoreLabel() {
		float textWidth = scoreText.length() * 48;
		if (newHighScore) {
			// Draw the high score label.
			batch.drawSprite(450, 960,
					544, 64,
					GameAssets.labelBarRegion);
			GameAssets.font.drawText(batch, scoreText,
					740, 960, 48, 72);
		} else {
			// Draw the score label.
			batch.drawSprite(400, 960,
					208, 64,
					GameAssets.labelSmallRegion);
			GameAssets.font.drawText(batch, scoreText, 540, 960, 48, 72);
		}
	}

	private void drawFinalScoreLabel() {
		if (newHighScore) {
			// Draw the high score label.
			batch.drawSprite(450, 960,
					544, 64,
					GameAssets.labelBarRegion);
			GameAssets.font.drawText(batch, scoreText,
					740, 960, 48, 72);
		} else {
			// Draw the score label.
			batch.drawSprite(400, 960,
					208, 64, GameAssets.labelSmallRegion);
			GameAssets.font.drawText(batch, scoreText, 540, 960, 48, 72);
		}
	}

	/**
	 * Only a running stage is paused; other states ignore this. Music is paused, not stopped, so
	 * replay can resume it, and the stage-to-music grouping matches beginStage.
	 */
	@Override
	public void pause() {
		if (screenState == 1) {
			// Pause the running stage
			screenState = 2;
			game.phase = 5;
			if (Settings.soundOn) {
				// Pause the stage music
				if (game.arena.stageId == 1 || game.arena.stageId == 4 ||
						game.arena.stageId == 7 || game.arena.stageId == 10) {
					GameAssets.readyMusic.pause();
				} else if (game.arena.stageId == 2 || game.arena.stageId == 5 || game.arena.stageId == 8 ||
						game.arena.stageId == 11) {
					GameAssets.destructionMusic.pause();
				} else {
					GameAssets.epicMusic.pause();
				}
			}
		}
	}

	@Override
	public void update(float delta) {
		// Limit updates for lower-spec devices
		if (delta > 0.1f) {
			delta = 0.1f;
		}

		switch (screenState) {
			case 0:
				// Wait for a touch to start.
				beginStage();
				break;
			case 1:
				// Run the stage.
				updateStage(delta);
				break;
			case 2:
				// Paused: resume or leave.
				checkExitTouches();
				break;
			case 3:
				handleTouches();
				break;
			case 4:
				goToMainMenu();
				break;
			case 5:
				shareDefeatImage();
				break;
		}
	}

	@Override
	public void resume() {
		// Nothing to do for now.
	}

	@Override
	public void render(float delta) {
		// Draw the main screen.
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// Enable drawing modes.
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// Render the scene.
		renderer.render();

		// Update camera.
		camera.apply();

		// Draw the contents of the sprite batch.
		gl.glEnable(GL10.GL_BLEND);
		// Blending uses source alpha and is enabled only around the overlay batch, then disabled
		// again before the next frame's scene.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Use the small grid texture.
		batch.beginBatch(GameAssets.gridTexture);

		switch (screenState) {
			case 0:
				drawStartButton();
				break;
			case 1:
				drawHeader();
				break;
			case 2:
				drawTitlePanel();
				break;
			case 3:
				drawResults();
				break;
			case 4:
				drawScoreLabel();
				break;
			case 5:
				drawFinalScoreLabel();
				break;
		}

		// Draw contents of the Spritebatch.
		batch.endBatch();

		// Finish drawing the world.
		gl.glDisable(GL10.GL_BLEND);

		// Called once per render, so the counter tracks drawn frames, not update calls.
		frameCounter.countFrame();
	}

	@Override
	public void dispose() {
		// Nothing to do for now.
	}

	/**
	 * Used below API 23 in place of the image share. It sends plain text only, with no file or
	 * storage permission.
	 */
	public void shareText() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);

		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// Add data to the intent
		String textToShare = "We Are Invaders: I just beat a monster! Cool!! http://www.studio.example";
		shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);

		shareIntent.setType("text/plain");

		// Launch sharing dialog
		activity.startActivity(Intent.createChooser(shareIntent, "Share with"));
	}
}
