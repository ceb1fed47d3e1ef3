/*
 * Shows a full-screen intro image and then fades a bar sprite in over it before moving to the
 * privacy screen or the main menu. The intro texture is created in resume and disposed in pause,
 * so render needs resume to have run first. Update advances the timer and the alpha that render
 * reads.
 */
package com.drariren.bachman.drariren.drariren;

import javax.microedition.khronos.opengles.GL10;

import com.drariren.bachman.drariren.framework.Game;
import com.drariren.bachman.drariren.framework.impl.Screen;
import com.drariren.bachman.drariren.framework.gl.Camera;
import com.drariren.bachman.drariren.framework.gl.SpriteBatch;
import com.drariren.bachman.drariren.framework.gl.Texture;
import com.drariren.bachman.drariren.framework.gl.TextureRegion;
import com.drariren.bachman.drariren.framework.math.Rectangle;

public class IntroScreen extends Screen {

    Texture introTexture;
    TextureRegion introRegion;
    Camera camera;
    Rectangle bounds;
    SpriteBatch batch;
    float alpha = 0;
    float elapsed = 0;
    boolean fadeStarted = false;

    public IntroScreen(Game game) {
        super(game);
        camera = new Camera(glGraphics, 1080, 1920);
        bounds = new Rectangle(256, 0, 64, 64);
        batch = new SpriteBatch(glGraphics, 1);
    }

    @Override
    public void pause() {
        introTexture.dispose();
    }

    @Override
    public void update(float deltaTime) {
        game.getInput().pollEvents();
        elapsed += deltaTime;

        // One frame after the first second sets the flag. After that, alpha grows 0.01 per frame
        // whatever deltaTime is, so it takes 100 frames to reach 1.0.
        if (elapsed > 1.0f && !fadeStarted)
            fadeStarted = true;
        else if (fadeStarted)
            alpha += 0.01f;

        // Both conditions must hold. At 60 frames per second the fade ends after about 2.7
        // seconds, so the ten-second limit decides.
        if (alpha >= 1.0f && elapsed > 10.0f) {

            if( !Settings.privacyAccepted)
                game.setScreen(new PrivacyScreen(game));
            else
                game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public void resume() {
        introTexture = new Texture(activity, "intro.png");
        // The region covers the whole 1080 by 1920 image, matching the camera's size.
        introRegion = new TextureRegion(introTexture, 0, 0, 1080,
                1920);
    }

    @Override
    public void render(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        camera.apply();

        gl.glEnable(GL10.GL_TEXTURE_2D);
        batch.beginBatch(introTexture);
        batch.drawSprite(540, 960, 1080,
                1920, introRegion);
        batch.endBatch();

        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // With blending on, this colour's alpha scales the bar sprite, fading it in as alpha
        // grows.
        gl.glColor4f(1, 1, 1, alpha);
        batch.beginBatch(GameAssets.gridTexture);
        batch.drawSprite(540, 960, 512, 96,
                GameAssets.bottomBarRegion);
        batch.endBatch();
        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void dispose() {

    }
}
