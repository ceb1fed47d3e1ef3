/*
 * Runs the main menu. It draws a logo, a title panel and a row of icon buttons, and maps touch-up
 * positions to actions. Button rectangles are in the same 1080 by 1920 camera space that touches
 * are converted into. The new game, level select and credits buttons replace the screen and stop
 * handling the frame's remaining touches. Sound, rate and exit act in place and let the loop go
 * on. Music starts in the constructor when sound is on and stops on pause, which also saves the
 * current level.
 */
package com.drariren.bachman.drariren.drariren;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.drariren.bachman.drariren.framework.Game;
import com.drariren.bachman.drariren.framework.impl.Screen;
import com.drariren.bachman.drariren.framework.gl.Camera;
import com.drariren.bachman.drariren.framework.gl.SpriteBatch;
import com.drariren.bachman.drariren.framework.math.Rectangle;
import com.drariren.bachman.drariren.framework.math.Vec2;
import com.drariren.bachman.drariren.framework.math.Collision;
import com.drariren.bachman.drariren.framework.input.TouchEvent;

public class MainMenuScreen extends Screen {

    Camera camera;
    SpriteBatch batch;
    Rectangle soundButton;
    Rectangle rateButton;
    Rectangle exitButton;
    Rectangle newGameButton;
    Rectangle levelSelectButton;
    Rectangle creditsButton;

    Vec2 touchPoint;

    public MainMenuScreen(Game game) {
        super(game);

        camera = new Camera(glGraphics, 1080, 1920);
        batch = new SpriteBatch(glGraphics, 100);
        // The icon buttons share one row at y 286 to 414. Their centres, x 256, 540 and 828 at y
        // 350 (820 - 470), match where render draws each icon.
        soundButton = new Rectangle(192, 286, 128, 128);
        rateButton = new Rectangle(476, 286, 128, 128);
        exitButton = new Rectangle(764, 286, 128, 128);
        // 188 plus half of 704 gives a centre x of 540, the same as the wide sprites drawn in
        // render.
        newGameButton = new Rectangle(188, 764, 704, 128);
        // Level select spans y 636 to 828, overlapping new game (764 to 892) and credits (508 to
        // 700). In the overlaps, the button checked first in update wins.
        levelSelectButton = new Rectangle(188, 636, 704, 192);
        creditsButton = new Rectangle(188, 508, 704, 192);
        touchPoint = new Vec2();

        if (Settings.soundOn) {
            GameAssets.adventureMusic.play();
        }

        // Posts onMenuShown to the Android UI thread instead of calling it from the thread
        // building this screen.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onMenuShown();
            }
        });
    }


    @Override
    public void pause() {
        // Saves game.getLevel() through Settings every time the menu is paused.
        Settings.setLevel(game.getLevel());
        if (Settings.soundOn) {
            GameAssets.adventureMusic.stop();
        }
    }


    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().pollEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);

            // Only touch-up events are handled; all others are skipped before any hit test.
            if (event.type != TouchEvent.TOUCH_UP)
                continue;

            touchPoint.set(event.x, event.y);
            camera.touchToWorld(touchPoint);

            if (Collision.contains(newGameButton, touchPoint)) {
                GameAssets.playSound(GameAssets.buttonClickSound);
                if (Settings.soundOn) {
                    // Music stops only when entering the game. Level select and credits leave it
                    // playing.
                    GameAssets.adventureMusic.stop();
                }
                game.setScreen(new ModeSelectScreen(game));
                return;

            }

            // Because new game is tested first, level select answers only from y 636 up to 764. It
            // still takes 636 to 700 away from credits, which is tested after it.
            if (Collision.contains(levelSelectButton, touchPoint)) {
                GameAssets.playSound(GameAssets.buttonClickSound);
                game.setScreen(new LevelSelectScreen(game));
                return;

            }

            if (Collision.contains(creditsButton, touchPoint)) {
                GameAssets.playSound(GameAssets.buttonClickSound);
                game.setScreen(new CreditsScreen(game));
                return;

            }

            if (Collision.contains(soundButton, touchPoint)) {
                GameAssets.playSound(GameAssets.buttonClickSound);
                // Flips the global flag and starts or stops music to match. Render swaps the sound
                // button's icon on the same flag.
                Settings.soundOn = !Settings.soundOn;
                if (Settings.soundOn) {
                    GameAssets.adventureMusic.play();
                } else {
                    GameAssets.adventureMusic.stop();
                }

            }

            if (Collision.contains(rateButton, touchPoint)) {
                GameAssets.playSound(GameAssets.buttonClickSound);

                // The store link uses the running app's own package name as its id. The web
                // fallback uses a fixed address instead.
                String appPackageName = activity.getPackageName();

                // fall back to the web page when no store app is installed
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/apps/testing/com.example.invaders")));
                }
            }

            if (Collision.contains(exitButton, touchPoint)) {
                GameAssets.playSound(GameAssets.buttonClickSound);
                // The dialog is built on the UI thread. It cannot be cancelled, so only Yes, which
                // finishes the activity, or No, which has a null listener, closes it.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        new AlertDialog.Builder(activity)
                                .setMessage("Are you sure you want to exit?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        activity.finish();
                                    }
                                })
                                .setNegativeButton("No", null)
                                .show();
                    }
                });
            }
        }
    }


    @Override
    public void render(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        gl.glEnable(GL10.GL_TEXTURE_2D);
        batch.beginBatch(GameAssets.logoTexture);
        batch.drawSprite(540, 960, 1080, 1920, GameAssets.logoRegion);
        batch.endBatch();

        camera.apply();
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        batch.beginBatch(GameAssets.gridTexture);
        batch.drawSprite(540, 1500, 768, 384, GameAssets.hudPanelRegion);
        batch.drawSprite(540, 700, 704, 384, GameAssets.menuTitleRegion);

        // Draws pauseIconRegion while sound is on and soundIconRegion while it is off, both at the
        // sound button's centre.
        if (Settings.soundOn) {
            batch.drawSprite(256, 820 - 470, 128, 128, GameAssets.pauseIconRegion);
        } else {
            batch.drawSprite(256, 820 - 470, 128, 128, GameAssets.soundIconRegion);
        }
        batch.drawSprite(540, 820 - 470, 128, 128, GameAssets.rateIconRegion);
        batch.drawSprite(828, 820 - 470, 128, 128, GameAssets.exitIconRegion);
        batch.endBatch();
        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

}
