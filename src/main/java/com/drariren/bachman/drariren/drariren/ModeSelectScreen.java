package com.drariren.bachman.drariren.drariren;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.drariren.bachman.drariren.framework.Stage;
import com.drariren.bachman.drariren.framework.gl.Camera;
import com.drariren.bachman.drariren.framework.gl.SpriteBatch;
import com.drariren.bachman.drariren.framework.impl.Screen;
import com.drariren.bachman.drariren.framework.math.Collision;
import com.drariren.bachman.drariren.framework.math.Rectangle;
import com.drariren.bachman.drariren.framework.math.Vec2;
import com.drariren.bachman.drariren.framework.input.TouchEvent;

/**
 * Three buttons start a GameScreen with the same arguments except the last one, which is 1, 2 or
 * 3.
 */
public class ModeSelectScreen extends Screen {
    Camera camera;
    SpriteBatch batch;
    Rectangle firstButtonBounds;
    Rectangle secondButtonBounds;
    Rectangle thirdButtonBounds;
    Vec2 touchPoint;

    public ModeSelectScreen(Stage stage) {
        super(stage);
        camera = new Camera(glView, 1080, 1920);
        batch = new SpriteBatch(glView, 100);
        // The buttons are stacked without gaps: each is 128 high and the next one starts 128 lower
        // (700, 572, 444).
        firstButtonBounds = new Rectangle(188, 700, 704, 128);
        secondButtonBounds = new Rectangle(188, 572, 704, 128);
        thirdButtonBounds = new Rectangle(188, 444, 704, 128);
        touchPoint = new Vec2();

        // Posted so loadAd runs on the UI thread, whichever thread constructs this screen.
        game.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                game.loadAd();
            }
        });
    }


    @Override
    public void dispose() {
        Settings.save(stage.getContext());
        // Pause only when sound is on, which matches update() starting the music only then.
        if (Settings.soundOn) GameAssets.adventureMusic.pause();
    }

    @Override
    public void update(float deltaTime) {
        // Checked every frame so the music starts again whenever it is found stopped while sound
        // is on.
        if (Settings.soundOn && !GameAssets.adventureMusic.isPlaying()) {
            GameAssets.adventureMusic.play();
        }
        List<TouchEvent> events = stage.getInput().getEvents();
        stage.getInput().update();
        int len = events.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = events.get(i);
            if (event.type != 1) continue;
            touchPoint.set(event.x, event.y);
            camera.unproject(touchPoint);
            if (Collision.contains(firstButtonBounds, touchPoint)) {
                if (Settings.soundOn) {
                    GameAssets.applyVolume(GameAssets.explosionSound);
                }
                // Return right after setScreen so the remaining events of this frame do not act on
                // a replaced screen.
                stage.setScreen(new GameScreen(stage, 1,0,1,3,1));
                return;
            } else if (Collision.contains(secondButtonBounds, touchPoint)) {
                if (Settings.soundOn) {
                    GameAssets.applyVolume(GameAssets.explosionSound);
                }
                stage.setScreen(new GameScreen(stage, 1,0,1,3,2));
                return;
            } else if (Collision.contains(thirdButtonBounds, touchPoint)) {
                if (Settings.soundOn) {
                    GameAssets.applyVolume(GameAssets.explosionSound);
                }
                stage.setScreen(new GameScreen(stage, 1,0,1,3,3));
                return;
            }
        }
    }

    @Override
    public void load() {

    }

    @Override
    public void render(float deltaTime) {
        GL10 gl = glView.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        camera.update();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        batch.begin(GameAssets.logoTexture);
        batch.draw(540, 960, 1080, 1920, GameAssets.logoRegion);
        batch.end();
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        batch.begin(GameAssets.gridTexture);
        // Draw positions are button centers: x = 188 + 704/2 = 540 and y = 700 + 128/2 = 764, and
        // likewise for the other two.
        batch.draw(540, 764, 704, 128, GameAssets.settingsButtonRegion);
        batch.draw(540, 636, 704, 128, GameAssets.exitButtonRegion);
        batch.draw(540, 508, 704, 128, GameAssets.creditsButtonRegion);
        batch.end();
        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void unload() {

    }
}
