/*
 * Pairs the GL view with the GL handle that Game's renderer callbacks store in gl. getGL returns
 * null until the first surface, and width and height are in view pixels.
 */
package com.drariren.bachman.drariren.framework.impl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * The GL view the game draws on, and the GL of the frame being drawn.
 */
public class GameView {
    public final GLSurfaceView view;
    GL10 gl;

    GameView(GLSurfaceView view) {
        this.view = view;
    }

    public GL10 getGL() {
        return gl;
    }

    public int getWidth() {
        return view.getWidth();
    }

    public int getHeight() {
        return view.getHeight();
    }
}
