/*
 * Presents three stacked buttons, each starting a GameScreen whose arguments differ only in the
 * last value, 1, 2 or 3. The constructor posts an ad load to the UI thread. Every update keeps the
 * adventure music playing while sound is on, then checks touch-ups against the buttons from top to
 * bottom, leaving on the first hit. Render draws the logo image full screen and then the easy,
 * normal and hard button regions with alpha blending. Dispose saves the settings and pauses the
 * music.
 */
package com.drariren.bachman.drariren.drariren;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.drariren.bachman.drariren.framework.Game;
import com.drariren.bachman.drariren.framework.gl.Camera;
import com.drariren.bachman.drariren.framework.gl.SpriteBatch;
import com.drariren.bachman.drariren.framework.impl.Screen;
import com.drariren.bachman.drariren.framework.math.Collision;
import com.drariren.bachman.drariren.framework.math.Rectangle;
import com.drariren.bachman.drariren.framework.math.Vec2;
import com.drariren.bachman.drariren.framework.input.TouchEvent;

public class ModeSelectScreen extends Screen {
    Camera camera;
    SpriteBatch batch;
    Rectangle firstButtonBounds;
    Rectangle secondButtonBounds;
    Rectangle thirdButtonBounds;
    Vec2 touchPoint;

    public ModeSelectScreen(Game game) {
        super(game);
        camera = new Camera(glGraphics, 1080, 1920);
        // A capacity of 100 sprites covers render's larger batch, which holds the three buttons.
        batch = new SpriteBatch(glGraphics, 100);
        // Bounds are given by their minimum corner, while render gives each sprite's center: 188 +
        // 704/2 = 540 and 700 + 128/2 = 764 match the first button's drawn center, so the touch
        // area lines up with the image.
        firstButtonBounds = new Rectangle(188, 700, 704, 128);
        secondButtonBounds = new Rectangle(188, 572, 704, 128);
        thirdButtonBounds = new Rectangle(188, 444, 704, 128);
        touchPoint = new Vec2();

        // loadAd is posted to the activity's UI thread, where Android requires view work to run,
        // rather than run on the thread that builds this screen.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadAd();
            }
        });
    }


    @Override
    public void dispose() {
        Settings.save(game.getFileIO());
        // The music is paused only when sound is on, the same condition under which update starts
        // it.
        if (Settings.soundOn) GameAssets.adventureMusic.pause();
    }

    @Override
    public void update(float deltaTime) {
        // Because this runs every frame, the music restarts on its own whenever sound is on and
        // the track is not playing.
        if (Settings.soundOn && !GameAssets.adventureMusic.isPlaying()) {
            GameAssets.adventureMusic.play();
        }
        List<TouchEvent> events = game.getInput().getTouchEvents();
        game.getInput().pollEvents();
        int len = events.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = events.get(i);
            // Non-up events are skipped before unprojecting, so only a finished tap can pick a
            // mode.
            if (event.type != TouchEvent.TOUCH_UP) continue;
            touchPoint.set(event.x, event.y);
            camera.touchToWorld(touchPoint);
            if (Collision.contains(firstButtonBounds, touchPoint)) {
                if (Settings.soundOn) {
                    GameAssets.playSound(GameAssets.buttonClickSound);
                }
                // The three button branches pass the same first four arguments and vary only the
                // last one.
                game.setScreen(new GameScreen(game, 1,0,1,3,1));
                // Returning right after the switch keeps any later events in this frame from being
                // tested against this screen's buttons.
                return;
            } else if (Collision.contains(secondButtonBounds, touchPoint)) {
                if (Settings.soundOn) {
                    GameAssets.playSound(GameAssets.buttonClickSound);
                }
                game.setScreen(new GameScreen(game, 1,0,1,3,2));
                return;
            } else if (Collision.contains(thirdButtonBounds, touchPoint)) {
                if (Settings.soundOn) {
                    GameAssets.playSound(GameAssets.buttonClickSound);
                }
                game.setScreen(new GameScreen(game, 1,0,1,3,3));
                return;
            }
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void render(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        camera.apply();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        batch.beginBatch(GameAssets.logoTexture);
        batch.drawSprite(540, 960, 1080, 1920, GameAssets.logoRegion);
        batch.endBatch();
        // Blending is turned on only after the opaque logo is drawn, so the button sprites are the
        // only ones drawn with source alpha over it.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        batch.beginBatch(GameAssets.gridTexture);
        batch.drawSprite(540, 764, 704, 128, GameAssets.easyButtonRegion);
        batch.drawSprite(540, 636, 704, 128, GameAssets.normalButtonRegion);
        batch.drawSprite(540, 508, 704, 128, GameAssets.hardButtonRegion);
        batch.endBatch();
        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void pause() {

    }
}
