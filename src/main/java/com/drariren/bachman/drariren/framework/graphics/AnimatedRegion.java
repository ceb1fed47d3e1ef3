/*
 * Cuts 96 equal glyph regions from a texture and draws a string by placing one glyph sprite per
 * character into a SpriteBatch that has already begun.
 */
package com.drariren.bachman.drariren.framework.graphics;

import com.drariren.bachman.drariren.framework.gl.SpriteBatch;
import com.drariren.bachman.drariren.framework.gl.Texture;
import com.drariren.bachman.drariren.framework.gl.TextureRegion;

/**
 * A bitmap font: glyphs from ' ' on, glyphsPerRow to a row of the texture.
 */
public class AnimatedRegion {
    public final int glyphWidth;
    public final int glyphHeight;
    final TextureRegion[] glyphs = new TextureRegion[96];

    public AnimatedRegion(Texture texture, int offsetX, int offsetY, int glyphsPerRow,
                          int glyphWidth, int glyphHeight) {
        this.glyphWidth = glyphWidth;
        this.glyphHeight = glyphHeight;
        for (int i = 0; i < glyphs.length; i++) {
            // Glyph i sits at column i % glyphsPerRow and row i / glyphsPerRow; with 16 to a row,
            // glyph 17 is one glyph right of the offset and one glyph down.
            glyphs[i] = new TextureRegion(texture, offsetX + (i % glyphsPerRow) * glyphWidth,
                    offsetY + (i / glyphsPerRow) * glyphHeight, glyphWidth, glyphHeight);
        }
    }

    public void drawText(SpriteBatch batch, String text, float x, float y) {
        drawText(batch, text, x, y, glyphWidth, glyphHeight);
    }

    /**
     * Each glyph drawn width x height, centred on x, y and stepping right by width.
     */
    public void drawText(SpriteBatch batch, String text, float x, float y, float width,
                         float height) {
        for (int i = 0; i < text.length(); i++) {
            // The index counts from ' ': ' ' is glyph 0 and 'A' is glyph 33. Only characters from
            // ' ' to 95 past it have a glyph.
            int c = text.charAt(i) - ' ';
            batch.drawSprite(x, y, width, height, glyphs[c]);
            x += width;
        }
    }
}
