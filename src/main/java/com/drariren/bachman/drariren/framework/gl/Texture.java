/*
 * Loads an asset image into a GL texture and keeps its pixel size for TextureRegion. reload uses
 * the GL stored in GameView, so the constructor, which calls it, and every later reload must run
 * while a surface exists. After a new surface, reload gives the texture a fresh name.
 */
package com.drariren.bachman.drariren.framework.gl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.drariren.bachman.drariren.framework.impl.Game;
import com.drariren.bachman.drariren.framework.impl.GameView;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image from the assets, uploaded to GL. Its size is kept for the regions cut from it.
 */
public class Texture {
    final GameView glGraphics;
    final Game game;
    final String fileName;
    int textureId;
    public int width, height;

    public Texture(Game game, String fileName) {
        this.glGraphics = game.gameView;
        this.game = game;
        this.fileName = fileName;
        reload();
    }

    /**
     * Uploads the file again under a new name, for a new GL context in which the old name is gone.
     */
    public void reload() {
        Bitmap bitmap;
        try (InputStream in = game.getAssets().open(fileName)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        }
        GL10 gl = glGraphics.getGL();
        int[] ids = new int[1];
        // Each call generates a new name, and the field keeps only the latest one.
        gl.glGenTextures(1, ids, 0);
        textureId = ids[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // Nearest filtering, for both shrinking and enlarging, keeps texels from being blended
        // when the texture is scaled.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
        // The texture is unbound afterward, so later texture calls leave this one alone until bind
        // is called.
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // The pixels now live in GL, so the bitmap's memory is released and only its size is kept.
        bitmap.recycle();
    }

    public void bind() {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }

    /**
     * Unbinds the texture and leaves it loaded, for a texture other screens still draw with.
     */
    public void release() {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, 0);
    }

    public void dispose() {
        GL10 gl = glGraphics.getGL();
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        gl.glDeleteTextures(1, new int[]{textureId}, 0);
    }
}
