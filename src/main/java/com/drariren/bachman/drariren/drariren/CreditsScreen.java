/*
 * Shows a full-screen credits image and returns to the main menu on the first touch-up anywhere.
 * Each update maps every touch point through a 1080×1920 camera and tests it against bounds that
 * span that whole area. Render clears the screen and draws the credits region centered at (540,
 * 960), so its 1080×1920 size fills the camera view exactly. The credits texture belongs to
 * GameAssets, which is why this screen never loads it.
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

public class CreditsScreen extends Screen {
    Camera camera;
    Rectangle bounds;
    Vec2 touchPoint;
    SpriteBatch batch;

    public CreditsScreen(Game game) {
        super(game);
        camera = new Camera(glGraphics, 1080, 1920);
        // Bounds cover the entire camera area, so any touch-up switches screens.
        bounds = new Rectangle(0, 0, 1080, 1920);
        touchPoint = new Vec2();
        // The batch is sized for a single sprite because render draws only the one credits image
        // per frame.
        batch = new SpriteBatch(glGraphics, 1);
    }


    @Override
    public void dispose() {
        // The credits texture is held by GameAssets and not created here (resume() is empty), so it
        // is released rather than disposed.
        GameAssets.creditsTexture.release();
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> events = game.getInput().getTouchEvents();
        game.getInput().pollEvents();
        int len = events.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = events.get(i);
            // The same Vec2 is reused for every event, and the camera overwrites it in place with
            // camera-space coordinates before the bounds test.
            touchPoint.set(event.x, event.y);
            camera.touchToWorld(touchPoint);
            // Only a touch-up inside the bounds counts, so a press that is still held does nothing
            // until the finger lifts.
            if (event.type == TouchEvent.TOUCH_UP &&
                    Collision.contains(bounds, touchPoint)) {
                GameAssets.playSound(GameAssets.buttonClickSound);
                game.setScreen(new MainMenuScreen(this.game));
                // Breaking right after setScreen keeps the remaining events in this frame from
                // starting a second switch.
                break;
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
        batch.beginBatch(GameAssets.creditsTexture);
        // drawSprite takes a center and a size, so a center of (540, 960) with size 1080×1920 puts
        // the image's edges at 0 and 1080 horizontally and 0 and 1920 vertically.
        batch.drawSprite(540, 960, 1080, 1920, GameAssets.creditsRegion);
        batch.endBatch();
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void pause() {

    }
}
