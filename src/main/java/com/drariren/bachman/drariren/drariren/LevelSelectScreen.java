/*
 * Draws the high-score labels over a background and waits for a tap. The constructor builds the
 * labels and their shared left edge once and starts music if sound is on. Update converts each
 * touch into camera coordinates before the hit test. Render then stacks the labels upward from a
 * fixed baseline.
 */
package com.drariren.bachman.drariren.drariren;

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

/**
 * Shows the first nine high scores as numbered rows. Any touch-up inside the full-screen
 * bounds returns to the main menu.
 */
public class LevelSelectScreen extends Screen {
    float menuX = 0;
    Camera camera = new Camera(glGraphics, 1080, 1920);
    Rectangle bounds = new Rectangle(0, 0, 1080, 1920);
    Vec2 touchPoint = new Vec2();
    SpriteBatch batch = new SpriteBatch(glGraphics, 100);
    /**
     * Only indices 0 to 8 are filled and drawn.
     */
    String[] menuLabels = new String[10];
    public LevelSelectScreen(Game game) {
        super(game);

        // Builds labels like "1. <score>" for entries 0 to 8. menuX holds the widest label's
        // width: character count times glyph width times activity.atlasDivisor.
        for(int i = 0; i < 9; i++){
            // Settings.highScores must hold at least nine entries, or this throws
            // ArrayIndexOutOfBoundsException.
            menuLabels[i] = (i + 1) + ". " + Settings.highScores[i];
            menuX = Math.max(menuLabels[i].length() * GameAssets.font.glyphWidth * activity.atlasDivisor, menuX);
        }

        // centre the widest label horizontally
        menuX = (1080 / 2) - (menuX / 2) + (GameAssets.font.glyphWidth / 2);

        // The main menu leaves this music running when it opens this screen, so it is started only
        // if it is not already playing.
        if(Settings.soundOn) {
            if (!GameAssets.adventureMusic.isPlaying())
                GameAssets.adventureMusic.play();
        }
    }

    @Override
    public void pause(){
        // With sound off the music was never started here, so nothing is stopped.
        if(Settings.soundOn){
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
            touchPoint.set(event.x, event.y);
            // Converts the touch in place into the 1080 by 1920 camera space that bounds uses.
            camera.touchToWorld(touchPoint);

            // Only touch-up events are acted on. The return stops handling the rest of the batch
            // once the screen has been replaced.
            if (event.type == TouchEvent.TOUCH_UP) {
                if (Collision.contains(bounds, touchPoint)) {
                    GameAssets.playSound(GameAssets.buttonClickSound);
                    game.setScreen(new MainMenuScreen(game));
                    return;
                }
            }
        }
    }

    @Override
    public void resume(){

    }

    @Override
    public void render(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        camera.apply();

        gl.glEnable(GL10.GL_TEXTURE_2D);

        batch.beginBatch(GameAssets.background2bTexture);
        batch.drawSprite(540, 960, 1080, 1920, GameAssets.background2bRegion);
        batch.endBatch();
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        batch.beginBatch(GameAssets.gridTexture);
        batch.drawSprite(540, 1500, 704, 128, GameAssets.buttonWideRegion);

        float fontY = 460;
        // The ninth label goes at y 460, and each earlier label gets one line height more. Line
        // height is glyphHeight times atlasDivisor, the same scaling used for widths in the
        // constructor.
        for(int i = 8; i >= 0; i--){
            GameAssets.font.drawText(batch, menuLabels[i], menuX, fontY, 64, 96);
            fontY += GameAssets.font.glyphHeight * activity.atlasDivisor;
        }

        batch.endBatch();
        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void dispose() {

    }
}
