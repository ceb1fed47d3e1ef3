/*
 * Shows a full-screen privacy notice with two touch zones: one opens the policy in a browser, and
 * the other records acceptance and moves on to the main menu. The notice texture is created in
 * resume and freed in dispose, so render and dispose depend on resume having run first. Update
 * advances a timer, sets GL state and then hands the touch events to checkTouches. On acceptance,
 * the screen first asks for storage permissions, then stores the player name and the acceptance
 * flag, and only after that saves them, so the saved file already holds both values.
 */
package com.drariren.bachman.drariren.drariren;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import com.drariren.bachman.drariren.framework.Game;
import com.drariren.bachman.drariren.framework.gl.Camera;
import com.drariren.bachman.drariren.framework.gl.SpriteBatch;
import com.drariren.bachman.drariren.framework.gl.Texture;
import com.drariren.bachman.drariren.framework.gl.TextureRegion;
import com.drariren.bachman.drariren.framework.impl.Screen;
import com.drariren.bachman.drariren.framework.math.Collision;
import com.drariren.bachman.drariren.framework.math.Rectangle;
import com.drariren.bachman.drariren.framework.math.Vec2;
import com.drariren.bachman.drariren.framework.input.TouchEvent;

public class PrivacyScreen extends Screen {
    Texture texture;
    TextureRegion region;
    Rectangle privacyLinkBounds;
    Rectangle acceptBounds;
    Vec2 touchPoint;
    Camera camera;
    Rectangle iconBounds;
    SpriteBatch batch;
    float alpha;
    float elapsed;
    boolean done;

    public PrivacyScreen(Game game) {
        super(game);
        privacyLinkBounds = new Rectangle(200, 660, 704, 125);
        // The two zones do not overlap: accept spans y 510–635 and the link spans y 660–785, so a
        // tap between 635 and 660 hits neither.
        acceptBounds = new Rectangle(200, 510, 704, 125);
        touchPoint = new Vec2();
        camera = new Camera(glGraphics, 1080, 1920);
        iconBounds = new Rectangle(256, 0, 64, 64);
        batch = new SpriteBatch(glGraphics, 1);
        alpha = 0;
        elapsed = 0;
        done = false;
    }

    /**
     * Runtime permission checks exist only from API 23 (M) onward; on older versions the method
     * does nothing. If either storage permission is missing, both are requested together with
     * request code 1.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                    || activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        1);
            }
        }
    }


    @Override
    public void dispose() {
        texture.dispose();
    }

    @Override
    public void update(float deltaTime) {
        game.getInput().pollEvents();
        elapsed += deltaTime;
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        camera.apply();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glColor4f(1, 1, 1, 1);
        gl.glDisable(GL10.GL_BLEND);
        checkTouches();
    }


    @Override
    public void resume() {
        // texture and region are only assigned here, not in the constructor.
        texture = new Texture(activity, "pantalla_accept_LOPD.png");
        // The region covers the whole 1080×1920 image, matching the camera size so the notice
        // fills the screen.
        region = new TextureRegion(texture, 0, 0, 1080, 1920);
    }

    @Override
    public void render(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        camera.apply();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        batch.beginBatch(texture);
        batch.drawSprite(540, 960, 1080, 1920, region);
        batch.endBatch();

        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        // The bottom bar is tinted by the alpha field, which applies through the SRC_ALPHA blend
        // function set above.
        gl.glColor4f(1, 1, 1, alpha);
        batch.beginBatch(GameAssets.gridTexture);
        batch.drawSprite(540, 960, 512, 96, GameAssets.bottomBarRegion);
        batch.endBatch();
        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void pause() {

    }


    public void checkTouches() {
        List<TouchEvent> events = game.getInput().getTouchEvents();
        int len = events.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = events.get(i);
            // Only touch-up events are handled; all other types are skipped before unprojecting.
            if (event.type != TouchEvent.TOUCH_UP) continue;
            touchPoint.set(event.x, event.y);
            camera.touchToWorld(touchPoint);
            // Accept is tested before the privacy link, but since the two zones do not overlap the
            // order does not change which one is hit.
            if (Collision.contains(acceptBounds, touchPoint)) {
                // save settings
                requestStoragePermission();
                Settings.setPlayerName("1");
                Settings.setPrivacyAccepted(true);
                // The save comes after both setters so the stored settings already hold the name
                // and the acceptance flag.
                Settings.save(game.getFileIO());
                game.setScreen(new MainMenuScreen(game));
                return;
            } else if (Collision.contains(privacyLinkBounds, touchPoint)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacy.html"));
                // Opening the link returns without changing screens, so the notice is still shown
                // when the user comes back.
                activity.startActivity(intent);
                return;
            }

        }
    }
}
