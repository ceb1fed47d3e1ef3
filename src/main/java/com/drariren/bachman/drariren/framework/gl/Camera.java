/*
 * Sets an orthographic projection over the whole view for a world window of fixed size, and maps
 * touch pixels into that world.
 */
package com.drariren.bachman.drariren.framework.gl;

import com.drariren.bachman.drariren.framework.impl.GameView;
import com.drariren.bachman.drariren.framework.math.Vec2;

import javax.microedition.khronos.opengles.GL10;

/**
 * An orthographic view of frustumWidth x frustumHeight world units centred on position, y up.
 */
public class Camera {
    public final Vec2 position;
    final float frustumWidth, frustumHeight;
    final GameView glGraphics;

    public Camera(GameView glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
        // The camera starts centred on the window, so the view spans 0 to frustumWidth and 0 to
        // frustumHeight.
        this.position = new Vec2(frustumWidth / 2, frustumHeight / 2);
    }

    public void apply() {
        GL10 gl = glGraphics.getGL();
        // The viewport covers the whole view in pixels, so the world window is stretched to the
        // view's shape.
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        gl.glOrthof(position.x - frustumWidth / 2, position.x + frustumWidth / 2,
                position.y - frustumHeight / 2, position.y + frustumHeight / 2, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        // Later drawing starts from an identity model-view matrix.
        gl.glLoadIdentity();
    }

    /**
     * Turns view pixels, y down, into world units, y up.
     */
    public void touchToWorld(Vec2 touch) {
        // With a 1080 x 1920 view and window and the camera where it starts, touch 540, 1920 gives
        // 540, 0: the bottom pixel row maps to world y 0.
        touch.x = (touch.x / glGraphics.getWidth()) * frustumWidth;
        touch.y = (1 - touch.y / glGraphics.getHeight()) * frustumHeight;
        // Adds the camera's offset from where it starts, so a moved camera shifts the result by
        // the same amount.
        touch.add(position).subtract(frustumWidth / 2, frustumHeight / 2);
    }
}
