/*
 * Gathers quads into a float array and draws them with one glDrawElements call per flush, all with
 * the texture bound at beginBatch. Callers run beginBatch, then any drawSprite or drawBar calls,
 * then endBatch. A full batch flushes itself inside quad and goes on with the same texture. Each
 * vertex is x, y, u, v, so one sprite takes 16 floats and 6 indices.
 */
package com.drariren.bachman.drariren.framework.gl;

import com.drariren.bachman.drariren.framework.impl.GameView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects textured quads of one texture and draws them together. Sprites are centred on x, y;
 * a negative width mirrors one.
 */
public class SpriteBatch {
    final GameView glGraphics;
    final float[] vertices;
    final FloatBuffer vertexBuffer;
    final ShortBuffer indexBuffer;
    final int maxSprites;
    int bufferIndex;
    int numSprites;

    public SpriteBatch(GameView glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        this.maxSprites = maxSprites;
        this.vertices = new float[maxSprites * 4 * 4];
        // GL vertex pointers are read from direct buffers in native byte order, 4 bytes per float.
        this.vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.indexBuffer = ByteBuffer.allocateDirect(maxSprites * 6 * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
        // Sprite i uses vertices 4i to 4i+3 as the triangles 0-1-2 and 2-3-0; sprite 1 gets the
        // indices 4, 5, 6, 6, 7, 4.
        for (int i = 0, j = 0; i < maxSprites; i++, j += 4) {
            indexBuffer.put(new short[]{(short) j, (short) (j + 1), (short) (j + 2),
                    (short) (j + 2), (short) (j + 3), (short) j});
        }
        // The indices never change, so they are written once here.
        indexBuffer.flip();
    }

    public void beginBatch(Texture texture) {
        texture.bind();
        numSprites = 0;
        bufferIndex = 0;
    }

    public void endBatch() {
        if (numSprites == 0) return;
        GL10 gl = glGraphics.getGL();
        vertexBuffer.clear();
        vertexBuffer.put(vertices, 0, bufferIndex);
        vertexBuffer.flip();
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        vertexBuffer.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertexBuffer);
        // A stride of 16 bytes is one whole vertex, and the texture coordinates start 2 floats in.
        vertexBuffer.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertexBuffer);
        indexBuffer.position(0);
        // numSprites * 6 draws only the quads written since the last flush.
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        // The counters are cleared so that quad can go on filling from the start after a flush of
        // its own.
        numSprites = 0;
        bufferIndex = 0;
    }

    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        // The corners go counter-clockwise from the lower left. A negative width swaps the left
        // and right x while the texture coordinates stay, which mirrors the sprite.
        quad(x - halfWidth, y - halfHeight, x + halfWidth, y - halfHeight,
                x + halfWidth, y + halfHeight, x - halfWidth, y + halfHeight, region);
    }

    /**
     * Rotated by angle degrees about the sprite's centre.
     */
    public void drawSprite(float x, float y, float width, float height, float angle,
                           TextureRegion region) {
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        float rad = angle * (float) Math.PI / 180;
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        // Each corner offset is turned counter-clockwise by angle. At 90 degrees cos is 0 and sin
        // is 1, so the lower-left offset -halfWidth, -halfHeight becomes halfHeight, -halfWidth.
        quad(x - halfWidth * cos + halfHeight * sin, y - halfWidth * sin - halfHeight * cos,
                x + halfWidth * cos + halfHeight * sin, y + halfWidth * sin - halfHeight * cos,
                x + halfWidth * cos - halfHeight * sin, y + halfWidth * sin + halfHeight * cos,
                x - halfWidth * cos - halfHeight * sin, y - halfWidth * sin + halfHeight * cos,
                region);
    }

    /**
     * x, y is the lower-left corner, so a bar grows to the right from x.
     */
    public void drawBar(float x, float y, float width, float height, TextureRegion region) {
        quad(x, y, x + width, y, x + width, y + height, x, y + height, region);
    }

    void quad(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
              TextureRegion region) {
        // A full batch is drawn first; the texture stays bound, so drawing goes on.
        if (numSprites == maxSprites) endBatch();
        // v2 goes to the lower corners and v1 to the upper ones, because texture v grows downward
        // from the top of the image while world y grows upward.
        float[] corners = {x1, y1, region.u1, region.v2, x2, y2, region.u2, region.v2,
                x3, y3, region.u2, region.v1, x4, y4, region.u1, region.v1};
        System.arraycopy(corners, 0, vertices, bufferIndex, corners.length);
        bufferIndex += corners.length;
        numSprites++;
    }
}
