/*
 * Sets up the game's images, animations, music and sounds in public static fields so any screen
 * can read them directly once load has run. load(Game) builds the full-screen pictures as separate
 * 1080 by 1920 textures, and builds one shared atlas whose image file is chosen by
 * game.atlasDivisor; every atlas rectangle is written in full-size pixels and divided by that same
 * divisor. It then creates the music tracks and sounds through game.getAudio(). dispose and reload
 * work on the same thirteen Texture fields that load assigns, so both need load to have run first.
 * playSound reads the shared Settings.soundOn flag on each call.
 */
package com.drariren.bachman.drariren.drariren;

import com.drariren.bachman.drariren.framework.Music;
import com.drariren.bachman.drariren.framework.Sound;
import com.drariren.bachman.drariren.framework.gl.Animation;
import com.drariren.bachman.drariren.framework.graphics.AnimatedRegion;
import com.drariren.bachman.drariren.framework.gl.Texture;
import com.drariren.bachman.drariren.framework.gl.TextureRegion;
import com.drariren.bachman.drariren.framework.impl.Game;

/**
 * All members are static, so the class is one shared store for the whole program. Every field
 * stays null until load assigns it, and a screen that reads a field before then gets null.
 */
public class GameAssets {

    /**
     * Releases the thirteen Texture objects load creates: six backgrounds, six single-picture
     * screens and the atlas. Regions and animations keep their references to these same Texture
     * objects, which reload later uploads again. Music and Sound fields are not touched here.
     * Called before load, the first line throws NullPointerException because background2bTexture
     * is still null.
     */
    public static void dispose() {

        // The six backgrounds come first, in the order 2b, 3b, 1b, 4b, 5b, 6b. reload uses the
        // same order, so the two lists can be compared line by line when a texture is added.
        background2bTexture.dispose();
        background3bTexture.dispose();
        background1bTexture.dispose();
        background4bTexture.dispose();
        background5bTexture.dispose();
        background6bTexture.dispose();

        // These are the six single-picture screen textures. Each one backs exactly one full-screen
        // region in load, except creditsTexture, which backs two.
        logoTexture.dispose();
        planetsTexture.dispose();
        congratsTexture.dispose();
        gameOverTexture.dispose();
        congratsEarthTexture.dispose();
        creditsTexture.dispose();

        // gridTexture holds whichever of the three atlas files load picked, so this one call
        // releases the atlas at any size.
        gridTexture.dispose();
    }

    /**
     * Uploads the textures that dispose releases again, for a new GL context in which their old
     * names are gone. The regions and animations keep the same Texture objects. Music and sounds
     * are not built again: their players outlive the GL context.
     */
    public static void reload() {

        // These are the same thirteen textures as in dispose, in the same order. A texture added
        // to load needs a line in both methods, or it is left out of the release and restore.
        background2bTexture.reload();
        background3bTexture.reload();
        background1bTexture.reload();
        background4bTexture.reload();
        background5bTexture.reload();
        background6bTexture.reload();

        logoTexture.reload();
        planetsTexture.reload();
        congratsTexture.reload();
        gameOverTexture.reload();
        congratsEarthTexture.reload();
        creditsTexture.reload();

        // Every region, animation and the font that load cuts with atlasDivisor refers to
        // gridTexture, so this single call restores all of the atlas sprites at once.
        gridTexture.reload();
    }

    /**
     * Assigns every field in a fixed order: the logo and planets screens, then the atlas and all
     * regions cut from it, then the other full-screen textures, then music and sounds. Each atlas
     * region needs gridTexture assigned before it is built. game must supply atlasDivisor and
     * getAudio(). Each call creates new objects and overwrites whatever the fields held before.
     */
    public static void load(Game game) {

        // screens:

        logoTexture = new Texture(game, "background_logo.png");
        // Full-screen pictures use a fixed rectangle from (0, 0), 1080 wide and 1920 tall, that is
        // not divided by atlasDivisor. These textures are therefore the same at every atlas size.
        logoRegion = new TextureRegion(logoTexture, 0,0,1080f, 1920f);

        planetsTexture = new Texture(game, "pantalla_planetes.png");
        // This is the same full-screen rectangle as the logo, on its own texture. The atlas
        // divisor has no effect on it.
        planetsRegion = new TextureRegion(planetsTexture, 0,0,1080f, 1920f);

        // sprites: the atlas resolution is chosen by the divisor, and all atlas coordinates are divided by it

        if (game.atlasDivisor == 1) {
            // Divisor 1 uses the largest atlas file, and every coordinate below is then used
            // exactly as written.
            gridTexture = new Texture(game, "Grid_v17_4096px.png");
        }
        else if (game.atlasDivisor == 2) {
            // Divisor 2 picks the file whose width in the name is half of 4096, and every
            // coordinate is halved to match. For example, exitIconRegion (992, 1472, 128, 128)
            // becomes (496, 736, 64, 64).
            gridTexture = new Texture(game, "Grid_v17_2048px.png");
        }
        else if (game.atlasDivisor == 4) {
            // Divisor 4 gives a quarter of each value. For example, hudPanelRegion (32, 1600, 768,
            // 384) becomes (8, 400, 192, 96). For any other divisor none of the three branches
            // runs, so gridTexture keeps its earlier value, which is null on a first load.
            gridTexture = new Texture(game, "Grid_v17_1024px.png");
        }

        // Atlas rectangles are given as (x, y, width, height) in full-size pixels, which is how
        // the animation frames below step across by exactly one width. Every divided value in this
        // method is a multiple of 4, so no division by 1, 2 or 4 leaves a remainder.
        hudPanelRegion = new TextureRegion(gridTexture,32/ game.atlasDivisor, 1600/game.atlasDivisor, 768/game.atlasDivisor, 384/game.atlasDivisor);
        // menuPanelRegion covers y 544 to 928 in the 704-wide column at x 416. The same column
        // holds buttonSmallRegion (y 32), menuTitleRegion (y 160) and buttonMediumRegion (y 416).
        // selectorRegion (y 672, 128 tall) lies entirely inside this panel's rectangle.
        menuPanelRegion = new TextureRegion(gridTexture , 416/game.atlasDivisor, 544/game.atlasDivisor, 704/game.atlasDivisor, 384/game.atlasDivisor);
        // The 128-pixel icons sit in two columns. At x 864, soundIconRegion (y 1280) sits above
        // rateIconRegion (y 1408). At x 992, exitIconRegion (y 1472) and closeIconRegion (y 1696)
        // are placed.
        soundIconRegion = new TextureRegion(gridTexture,864/game.atlasDivisor, 1280/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor);
        rateIconRegion = new TextureRegion(gridTexture,864/game.atlasDivisor, 1408/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor);
        exitIconRegion = new TextureRegion(gridTexture,992/game.atlasDivisor, 1472/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor);
        closeIconRegion = new TextureRegion(gridTexture,992/game.atlasDivisor, 1696/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor);
        // pauseIconRegion is a 64-pixel cell at x 288 on row 416. On that row it follows the three
        // digitAnimation4 frames (x 32, 96, 160) and the last digitAnimation1 frame (x 224).
        pauseIconRegion = new TextureRegion(gridTexture,288/game.atlasDivisor, 416/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor);

        // spriteRegion1 and spriteRegion7 cut the identical 352-pixel square at (32, 1184). If one
        // rectangle is edited and the other is not, the two regions no longer match.
        spriteRegion1 = new TextureRegion(gridTexture,32/game.atlasDivisor, 1184/game.atlasDivisor, 352/game.atlasDivisor, 352/game.atlasDivisor);
        spriteRegion2 = new TextureRegion(gridTexture,736/game.atlasDivisor, 928/game.atlasDivisor, 352/game.atlasDivisor, 352/game.atlasDivisor);
        spriteRegion3 = new TextureRegion(gridTexture,32/game.atlasDivisor, 832/game.atlasDivisor, 352/game.atlasDivisor, 352/game.atlasDivisor);
        // spriteRegion4 is 480 by 320, unlike the 352-pixel squares around it. It starts at x 384,
        // where the x-32 column of squares ends.
        spriteRegion4 = new TextureRegion(gridTexture,384/game.atlasDivisor, 1280/game.atlasDivisor, 480/game.atlasDivisor, 320/game.atlasDivisor);
        spriteRegion5 = new TextureRegion(gridTexture,32/game.atlasDivisor, 480/game.atlasDivisor, 352/game.atlasDivisor, 352/game.atlasDivisor);
        spriteRegion6 = new TextureRegion(gridTexture,384/game.atlasDivisor, 928/game.atlasDivisor, 352/game.atlasDivisor, 352/game.atlasDivisor);
        spriteRegion7 = new TextureRegion(gridTexture,32/game.atlasDivisor, 1184/game.atlasDivisor, 352/game.atlasDivisor, 352/game.atlasDivisor);
        // spriteRegion8 is the same 128-pixel cell as the first frame of shipAnimationA.
        spriteRegion8 = new TextureRegion(gridTexture,32/game.atlasDivisor, 32/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor);

        // shipAnimationA and shipAnimationB each take three 128-pixel frames stepping 128 pixels
        // to the right, at x 32, 160 and 288. A uses row 32 and B uses row 160, so B is A moved
        // down by one frame height.
        shipAnimationA = new Animation(0.1f,
                new TextureRegion(gridTexture,32/game.atlasDivisor, 32/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,160/game.atlasDivisor, 32/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,288/game.atlasDivisor, 32/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor));

        shipAnimationB = new Animation(0.1f,
                new TextureRegion(gridTexture,32/game.atlasDivisor, 160/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,160/game.atlasDivisor, 160/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,288/game.atlasDivisor, 160/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor));

        // coinRegion1 to coinRegion13 and shipSmallRegion10 to shipSmallRegion16 fill one grid of
        // 96-pixel cells, five per row at x 608, 704, 800, 896 and 992. Rows 2144 and 2240 are all
        // coins. Row 2336 holds three coins and then two ship cells, and row 2432 holds the other
        // five ship cells. For example, coinRegion8 is column three of the second row: (800,
        // 2240).
        coinRegion1 = new TextureRegion(gridTexture,608/game.atlasDivisor, 2144/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion2 = new TextureRegion(gridTexture,704/game.atlasDivisor, 2144/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion3 = new TextureRegion(gridTexture,800/game.atlasDivisor, 2144/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion4 = new TextureRegion(gridTexture,896/game.atlasDivisor, 2144/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion5 = new TextureRegion(gridTexture,992/game.atlasDivisor, 2144/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion6 = new TextureRegion(gridTexture,608/game.atlasDivisor, 2240/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion7 = new TextureRegion(gridTexture,704/game.atlasDivisor, 2240/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion8 = new TextureRegion(gridTexture,800/game.atlasDivisor, 2240/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion9 = new TextureRegion(gridTexture,896/game.atlasDivisor, 2240/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion10 = new TextureRegion(gridTexture,992/game.atlasDivisor, 2240/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        // coinRegion11 to coinRegion13 take only the first three cells of row 2336; the names
        // continue the coin count, not the row position.
        coinRegion11 = new TextureRegion(gridTexture,608/game.atlasDivisor, 2336/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion12 = new TextureRegion(gridTexture,704/game.atlasDivisor, 2336/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion13 = new TextureRegion(gridTexture,800/game.atlasDivisor, 2336/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);

        // shipSmallRegion10 and shipSmallRegion11 continue row 2336 right after coinRegion13 ends
        // at x 896. The cells keep stepping by 96 across both name groups.
        shipSmallRegion10 = new TextureRegion(gridTexture,896/game.atlasDivisor, 2336/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        shipSmallRegion11 = new TextureRegion(gridTexture,992/game.atlasDivisor, 2336/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        // shipSmallRegion12 to shipSmallRegion16 take all five columns of row 2432, from x 608 to
        // 992.
        shipSmallRegion12 = new TextureRegion(gridTexture,608/game.atlasDivisor, 2432/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        shipSmallRegion13 = new TextureRegion(gridTexture,704/game.atlasDivisor, 2432/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        shipSmallRegion14 = new TextureRegion(gridTexture,800/game.atlasDivisor, 2432/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        shipSmallRegion15 = new TextureRegion(gridTexture,896/game.atlasDivisor, 2432/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        shipSmallRegion16 = new TextureRegion(gridTexture,992/game.atlasDivisor, 2432/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);

        // spriteRegion9 to spriteRegion12 are 96-tall strips, 32 or 64 wide. On row 1280,
        // spriteRegion10 (992, 32 wide), spriteRegion11 (1024, 64 wide) and spriteRegion9 (1088,
        // 32 wide) sit edge to edge and cover x 992 to 1120.
        spriteRegion9 = new TextureRegion(gridTexture,1088/game.atlasDivisor, 1280/game.atlasDivisor, 32/game.atlasDivisor, 96/game.atlasDivisor);
        spriteRegion10 = new TextureRegion(gridTexture,992/game.atlasDivisor, 1280/game.atlasDivisor, 32/game.atlasDivisor, 96/game.atlasDivisor);
        spriteRegion11 = new TextureRegion(gridTexture,1024/game.atlasDivisor, 1280/game.atlasDivisor, 64/game.atlasDivisor, 96/game.atlasDivisor);
        // On row 1376, spriteRegion14 (x 1024, 64 wide) and spriteRegion12 (x 1088, 32 wide)
        // likewise cover x 1024 to 1120.
        spriteRegion12 = new TextureRegion(gridTexture,1088/game.atlasDivisor, 1376/game.atlasDivisor, 32/game.atlasDivisor, 96/game.atlasDivisor);

        // spriteRegion13 starts at x 928, which is where the four 32-wide digitAnimation5 strips
        // from x 800 end. spriteRegion16 and spriteRegion15 follow on row 1600 at x 976 and x
        // 1044, each 64 wide.
        spriteRegion13 = new TextureRegion(gridTexture,928/game.atlasDivisor, 1600/game.atlasDivisor, 32/game.atlasDivisor, 96/game.atlasDivisor);
        spriteRegion14 = new TextureRegion(gridTexture,1024/game.atlasDivisor, 1376/game.atlasDivisor, 64/game.atlasDivisor, 96/game.atlasDivisor);
        spriteRegion15 = new TextureRegion(gridTexture,1044/game.atlasDivisor, 1600/game.atlasDivisor, 64/game.atlasDivisor, 96/game.atlasDivisor);
        spriteRegion16 = new TextureRegion(gridTexture,976/game.atlasDivisor, 1600/game.atlasDivisor, 64/game.atlasDivisor, 96/game.atlasDivisor);

        // The four icon regions are 64-pixel cells on row 288, but their names do not follow x
        // order. iconRegion3 is at x 32, iconRegion1 at 96, iconRegion2 at 160 and iconRegion4 at
        // 224. digitAnimation1 takes the next two cells on the same row.
        iconRegion1 = new TextureRegion(gridTexture, 96 / game.atlasDivisor, 288 / game.atlasDivisor, 64 / game.atlasDivisor, 64 / game.atlasDivisor);
        iconRegion2 = new TextureRegion(gridTexture,160/game.atlasDivisor, 288/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor);
        iconRegion3 = new TextureRegion(gridTexture,32/game.atlasDivisor, 288/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor);
        iconRegion4 = new TextureRegion(gridTexture,224/game.atlasDivisor, 288/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor);

        // Seven 224-pixel frames run down one column at x 1120, each 224 below the last, from y 32
        // to y 1376. The column ends at x 1344, where the meteor, panel and planet frames begin.
        // Its first argument, 0.05f, is the smallest in this method, shared only with
        // digitAnimation5.
        buttonRingAnimation = new Animation(0.05f,
                new TextureRegion(gridTexture,1120/game.atlasDivisor, 32/game.atlasDivisor, 224/game.atlasDivisor, 224/game.atlasDivisor),
                new TextureRegion(gridTexture,1120/game.atlasDivisor, 256/game.atlasDivisor, 224/game.atlasDivisor, 224/game.atlasDivisor),
                new TextureRegion(gridTexture,1120/game.atlasDivisor, 480/game.atlasDivisor, 224/game.atlasDivisor, 224/game.atlasDivisor),
                new TextureRegion(gridTexture,1120/game.atlasDivisor, 704/game.atlasDivisor, 224/game.atlasDivisor, 224/game.atlasDivisor),
                new TextureRegion(gridTexture,1120/game.atlasDivisor, 928/game.atlasDivisor, 224/game.atlasDivisor, 224/game.atlasDivisor),
                new TextureRegion(gridTexture,1120/game.atlasDivisor, 1152/game.atlasDivisor, 224/game.atlasDivisor, 224/game.atlasDivisor),
                new TextureRegion(gridTexture,1120/game.atlasDivisor, 1376/game.atlasDivisor, 224/game.atlasDivisor, 224/game.atlasDivisor));

        // Twelve frames, each 256 by 176, listed row by row: five across at x 1344 to 2368 on rows
        // 800 and 976, then two on row 1152. The rows end at x 2624, where the planetRingAnimation
        // columns start.
        panelAnimation = new Animation(0.15f,
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 800/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1600/game.atlasDivisor, 800/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1856/game.atlasDivisor, 800/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2112/game.atlasDivisor, 800/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2368/game.atlasDivisor, 800/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 976/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1600/game.atlasDivisor, 976/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1856/game.atlasDivisor, 976/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2112/game.atlasDivisor, 976/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2368/game.atlasDivisor, 976/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 1152/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1600/game.atlasDivisor, 1152/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor));

        // Four frames on row 1328 use the same 256-pixel columns as panelAnimation's first four.
        // Row 1328 begins where panelAnimation's last row ends (1152 + 176). This animation's
        // first argument is 0.2f, against panelAnimation's 0.15f.
        planetAnimation = new Animation(0.2f,
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 1328/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1600/game.atlasDivisor, 1328/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1856/game.atlasDivisor, 1328/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2112/game.atlasDivisor, 1328/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor));

        // buttonWideRegion uses the same rectangle as the first panelAnimation frame, so it is a
        // separate object over the same pixels.
        buttonWideRegion = new TextureRegion(gridTexture,1344/game.atlasDivisor, 800/game.atlasDivisor, 256/game.atlasDivisor, 176/game.atlasDivisor);

        // Nineteen frames, each 144 by 112, listed row by row. Rows 2256, 2368 and 2480 have four
        // frames each, at x 32, 176, 320 and 464. Row 2592 has seven, running on to x 896. That
        // gives 4 + 4 + 4 + 7 = 19.
        shieldAnimation = new Animation(0.15f,
                new TextureRegion(gridTexture,32/game.atlasDivisor, 2256/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,176/game.atlasDivisor, 2256/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,320/game.atlasDivisor, 2256/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,464/game.atlasDivisor, 2256/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,32/game.atlasDivisor, 2368/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,176/game.atlasDivisor, 2368/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,320/game.atlasDivisor, 2368/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,464/game.atlasDivisor, 2368/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,32/game.atlasDivisor, 2480/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,176/game.atlasDivisor, 2480/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,320/game.atlasDivisor, 2480/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,464/game.atlasDivisor, 2480/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,32/game.atlasDivisor, 2592/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,176/game.atlasDivisor, 2592/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,320/game.atlasDivisor, 2592/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,464/game.atlasDivisor, 2592/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,608/game.atlasDivisor, 2592/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,752/game.atlasDivisor, 2592/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,896/game.atlasDivisor, 2592/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor));

        // Four 144 by 112 frames on row 2144, in the same four columns as the shield rows. The
        // shield rows start directly below, at 2144 + 112 = 2256.
        shipAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,32/game.atlasDivisor, 2144/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,176/game.atlasDivisor, 2144/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,320/game.atlasDivisor, 2144/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor),
                new TextureRegion(gridTexture,464/game.atlasDivisor, 2144/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor));

        // scoreBoxRegion uses the same rectangle as the fifth shieldAnimation frame, which is the
        // first cell of row 2368.
        scoreBoxRegion = new TextureRegion(gridTexture,32/game.atlasDivisor, 2368/game.atlasDivisor, 144/game.atlasDivisor, 112/game.atlasDivisor);

        // Ten 128-pixel frames in two rows of five, on rows 3104 and 3232, stepping from x 1568 to
        // x 2080. The rows end at x 2208, where debrisAnimation begins. The planetRingAnimation
        // frame at (1152, 3104) ends at x 1568, where these frames start.
        enemyAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,1568/game.atlasDivisor, 3104/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,1696/game.atlasDivisor, 3104/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,1824/game.atlasDivisor, 3104/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,1952/game.atlasDivisor, 3104/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,2080/game.atlasDivisor, 3104/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,1568/game.atlasDivisor, 3232/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,1696/game.atlasDivisor, 3232/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,1824/game.atlasDivisor, 3232/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,1952/game.atlasDivisor, 3232/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor),
                new TextureRegion(gridTexture,2080/game.atlasDivisor, 3232/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor));

        // Six frames in 144 px steps along row 32. asteroidAnimation uses the same column
        // positions on row 544.
        meteorAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 32/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1488/game.atlasDivisor, 32/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1632/game.atlasDivisor, 32/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1776/game.atlasDivisor, 32/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1920/game.atlasDivisor, 32/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2064/game.atlasDivisor, 32/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor));

        // Only five frames, so the x 2064 column used by the sixth meteor frame is not part of
        // this animation.
        asteroidAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 544/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1488/game.atlasDivisor, 544/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1632/game.atlasDivisor, 544/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1776/game.atlasDivisor, 544/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1920/game.atlasDivisor, 544/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor));

        // hudRegion uses the same rectangle as the first meteorAnimation frame at (1344, 32).
        hudRegion = new TextureRegion(gridTexture,1344/game.atlasDivisor, 32/game.atlasDivisor, 144/game.atlasDivisor, 256/game.atlasDivisor);

        // Twenty frames, each 224 by 256. Four come from row 1680, starting at x 2256. Then eight
        // come from each of rows 1936 and 2192, stepping from x 1344 to x 2912. That gives 4 + 8 +
        // 8 = 20.
        planetSetAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,2256/game.atlasDivisor, 1680/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2480/game.atlasDivisor, 1680/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2704/game.atlasDivisor, 1680/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2928/game.atlasDivisor, 1680/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 1936/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1568/game.atlasDivisor, 1936/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1792/game.atlasDivisor, 1936/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2016/game.atlasDivisor, 1936/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2240/game.atlasDivisor, 1936/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2464/game.atlasDivisor, 1936/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2688/game.atlasDivisor, 1936/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2912/game.atlasDivisor, 1936/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 2192/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1568/game.atlasDivisor, 2192/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1792/game.atlasDivisor, 2192/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2016/game.atlasDivisor, 2192/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2240/game.atlasDivisor, 2192/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2464/game.atlasDivisor, 2192/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2688/game.atlasDivisor, 2192/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2912/game.atlasDivisor, 2192/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor));

        // Four frames on row 1680 at x 1344 to 2016. They end at x 2240, 16 pixels left of the
        // first planetSetAnimation frame at x 2256 on the same row.
        buttonSetAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 1680/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1568/game.atlasDivisor, 1680/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,1792/game.atlasDivisor, 1680/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2016/game.atlasDivisor, 1680/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor));

        // planetSetRegion is the seventh planetSetAnimation frame: the four row-1680 frames, then
        // the third cell of row 1936 at x 1792.
        planetSetRegion = new TextureRegion(gridTexture,1792/game.atlasDivisor, 1936/game.atlasDivisor, 224/game.atlasDivisor, 256/game.atlasDivisor);

        // Nine 144 by 176 frames on row 1504, stepping from x 1920 to x 3072. letterAnimation's
        // four frames fill the same row from x 1344, so the row holds thirteen cells running from
        // x 1344 to x 3216.
        numberAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,1920/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2064/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2208/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2352/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2496/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2640/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2784/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,2928/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,3072/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor));

        // The four frames at x 1344, 1488, 1632 and 1776 end at x 1920, where numberAnimation's
        // first frame begins.
        letterAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1488/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1632/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor),
                new TextureRegion(gridTexture,1776/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor));

        // letterRegion uses the same rectangle as the first numberAnimation frame, not a
        // letterAnimation frame.
        letterRegion = new TextureRegion(gridTexture,1920/game.atlasDivisor, 1504/game.atlasDivisor, 144/game.atlasDivisor, 176/game.atlasDivisor);

        // Eighteen 240 by 144 frames. The first is the last cell of row 2448 at x 3024. Eight
        // frames follow on each of rows 2592 and 2736, from x 1344 to x 3024. One more comes at
        // (1344, 2880). That gives 1 + 8 + 8 + 1 = 18.
        wideSetAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,3024/game.atlasDivisor,2448/game.atlasDivisor,240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 2592/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,1584/game.atlasDivisor, 2592/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,1824/game.atlasDivisor, 2592/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,2064/game.atlasDivisor, 2592/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,2304/game.atlasDivisor, 2592/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,2544/game.atlasDivisor, 2592/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,2784/game.atlasDivisor, 2592/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,3024/game.atlasDivisor, 2592/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 2736/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,1584/game.atlasDivisor, 2736/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,1824/game.atlasDivisor, 2736/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,2064/game.atlasDivisor, 2736/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,2304/game.atlasDivisor, 2736/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,2544/game.atlasDivisor, 2736/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,2784/game.atlasDivisor, 2736/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,3024/game.atlasDivisor, 2736/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 2880/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor));

        // Four cells of row 2448, from x 2064 to x 2784. Row 2448 holds eight 240-wide cells from
        // x 1344: three for tinySetAnimation, these four, and then the first wideSetAnimation
        // frame.
        smallSetAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,2064/game.atlasDivisor, 2448/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,2304/game.atlasDivisor, 2448/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,2544/game.atlasDivisor, 2448/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,2784/game.atlasDivisor, 2448/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor));

        // These are the first three 240-wide cells of row 2448, at x 1344, 1584 and 1824.
        tinySetAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,1344/game.atlasDivisor, 2448/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,1584/game.atlasDivisor, 2448/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor),
                new TextureRegion(gridTexture,1824/game.atlasDivisor, 2448/game.atlasDivisor, 240/game.atlasDivisor, 144/game.atlasDivisor));

        // wideSetRegion uses the same rectangle as the first wideSetAnimation frame at (3024,
        // 2448).
        wideSetRegion = new TextureRegion(gridTexture,3024/game.atlasDivisor,2448/game.atlasDivisor,240/game.atlasDivisor, 144/game.atlasDivisor);

        // Ten 416 by 352 frames. The first eight alternate between the columns at x 2624 and x
        // 3040, one row at a time, on rows 32, 384, 736 and 1088. The last two come from (1152,
        // 3104) and (2428, 3612). At divisor 4 the final frame becomes (607, 903, 104, 88).
        planetRingAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,2624/game.atlasDivisor, 32/game.atlasDivisor, 416/game.atlasDivisor, 352/game.atlasDivisor),
                new TextureRegion(gridTexture,3040/game.atlasDivisor, 32/game.atlasDivisor, 416/game.atlasDivisor, 352/game.atlasDivisor),
                new TextureRegion(gridTexture,2624/game.atlasDivisor, 384/game.atlasDivisor, 416/game.atlasDivisor, 352/game.atlasDivisor),
                new TextureRegion(gridTexture,3040/game.atlasDivisor, 384/game.atlasDivisor, 416/game.atlasDivisor, 352/game.atlasDivisor),
                new TextureRegion(gridTexture,2624/game.atlasDivisor, 736/game.atlasDivisor, 416/game.atlasDivisor, 352/game.atlasDivisor),
                new TextureRegion(gridTexture,3040/game.atlasDivisor, 736/game.atlasDivisor, 416/game.atlasDivisor, 352/game.atlasDivisor),
                new TextureRegion(gridTexture,2624/game.atlasDivisor, 1088/game.atlasDivisor, 416/game.atlasDivisor, 352/game.atlasDivisor),
                new TextureRegion(gridTexture,3040/game.atlasDivisor, 1088/game.atlasDivisor, 416/game.atlasDivisor, 352/game.atlasDivisor),
                new TextureRegion(gridTexture,1152/game.atlasDivisor, 3104/game.atlasDivisor, 416/game.atlasDivisor, 352/game.atlasDivisor),
                new TextureRegion(gridTexture,2428/game.atlasDivisor, 3612/game.atlasDivisor, 416/game.atlasDivisor, 352/game.atlasDivisor));

        // Four 256-pixel squares on row 3104, stepping from x 2208 to x 2976. They start where the
        // enemyAnimation rows end.
        debrisAnimation = new Animation(0.1f,
                new TextureRegion(gridTexture,2208/game.atlasDivisor, 3104/game.atlasDivisor, 256/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2464/game.atlasDivisor, 3104/game.atlasDivisor, 256/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2720/game.atlasDivisor, 3104/game.atlasDivisor, 256/game.atlasDivisor, 256/game.atlasDivisor),
                new TextureRegion(gridTexture,2976/game.atlasDivisor, 3104/game.atlasDivisor, 256/game.atlasDivisor, 256/game.atlasDivisor));

        // Three 64-pixel frames. The first two continue row 288 at x 288 and 352, while the third
        // is taken from row 416 at x 224.
        digitAnimation1 = new Animation(0.2f,
                new TextureRegion(gridTexture,288/game.atlasDivisor, 288/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor),
                new TextureRegion(gridTexture,352/game.atlasDivisor, 288/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor),
                new TextureRegion(gridTexture,224/game.atlasDivisor, 416/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor));

        // These are the first three 64-pixel cells of row 352. The first argument, 0.6f, is three
        // times the 0.2f used by digitAnimation1, 3 and 4.
        digitAnimation2 = new Animation(0.6f,
                new TextureRegion(gridTexture,32/game.atlasDivisor, 352/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor),
                new TextureRegion(gridTexture,96/game.atlasDivisor, 352/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor),
                new TextureRegion(gridTexture,160/game.atlasDivisor, 352/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor));

        // This continues row 352 right after digitAnimation2, at x 224, 288 and 352.
        digitAnimation3 = new Animation(0.2f,
                new TextureRegion(gridTexture,224/game.atlasDivisor, 352/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor),
                new TextureRegion(gridTexture,288/game.atlasDivisor, 352/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor),
                new TextureRegion(gridTexture,352/game.atlasDivisor, 352/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor));

        // These are the first three cells of row 416. The same row then holds digitAnimation1's
        // last frame and pauseIconRegion.
        digitAnimation4 = new Animation(0.2f,
                new TextureRegion(gridTexture,32/game.atlasDivisor, 416/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor),
                new TextureRegion(gridTexture,96/game.atlasDivisor, 416/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor),
                new TextureRegion(gridTexture,160/game.atlasDivisor, 416/game.atlasDivisor, 64/game.atlasDivisor, 64/game.atlasDivisor));

        // Four strips, each 32 wide and 384 tall, sit side by side on row 1600 from x 800. They
        // end at x 928, where spriteRegion13 starts.
        digitAnimation5 = new Animation(0.05f,
                new TextureRegion(gridTexture,800/game.atlasDivisor, 1600/game.atlasDivisor, 32/game.atlasDivisor,384/game.atlasDivisor),
                new TextureRegion(gridTexture,832/game.atlasDivisor, 1600/game.atlasDivisor, 32/game.atlasDivisor,384/game.atlasDivisor),
                new TextureRegion(gridTexture,864/game.atlasDivisor, 1600/game.atlasDivisor, 32/game.atlasDivisor,384/game.atlasDivisor),
                new TextureRegion(gridTexture,896/game.atlasDivisor, 1600/game.atlasDivisor, 32/game.atlasDivisor,384/game.atlasDivisor));

        // Both bars run 1088 wide from x 32, so they end at x 1120, the same edge as the x-416
        // column of menu regions. The bars are on rows 2016 and 2080, each 32 tall.
        barRegion = new TextureRegion(gridTexture,32/game.atlasDivisor, 2016/game.atlasDivisor, 1088/game.atlasDivisor, 32/game.atlasDivisor);
        barRegionLower = new TextureRegion(gridTexture,32/game.atlasDivisor, 2080/game.atlasDivisor, 1088/game.atlasDivisor, 32/game.atlasDivisor);

        // Three 32-pixel cells on row 1536, at x 864, 896 and 928. Row 1536 is where
        // rateIconRegion (y 1408, 128 tall) ends.
        dotRegion1 = new TextureRegion(gridTexture,864/game.atlasDivisor, 1536/game.atlasDivisor, 32/game.atlasDivisor, 32/game.atlasDivisor);
        dotRegion2 = new TextureRegion(gridTexture,896/game.atlasDivisor, 1536/game.atlasDivisor, 32/game.atlasDivisor, 32/game.atlasDivisor);
        dotRegion3 = new TextureRegion(gridTexture,928/game.atlasDivisor, 1536/game.atlasDivisor, 32/game.atlasDivisor, 32/game.atlasDivisor);

        // starRegion starts at (1760, 3456), which is the bottom edge of coinRegion16 (1760, 3360,
        // 96 tall).
        starRegion = new TextureRegion(gridTexture,1760/game.atlasDivisor, 3456/game.atlasDivisor, 128/game.atlasDivisor, 128/game.atlasDivisor);

        // Of the five numbers, the 16 is the only one not divided by atlasDivisor, so it stays 16
        // at every atlas size. The others scale as usual; for example, at divisor 2 they become
        // 16, 1360, 32 and 48.
        font = new AnimatedRegion(gridTexture,32/game.atlasDivisor,2720/game.atlasDivisor,16,64/game.atlasDivisor,96/game.atlasDivisor);

        // backgrounds and end screens:

        background2bTexture = new Texture(game, "background_2b.png");
        // The six backgrounds each get their own texture and a full-screen region. Their field
        // order (2b, 3b, 1b, 4b, 5b, 6b) matches the order used in dispose and reload.
        background2bRegion = new TextureRegion(background2bTexture, 0,0,1080f, 1920f);
        background3bTexture = new Texture(game, "background_3b.png");
        background3bRegion = new TextureRegion(background3bTexture, 0,0,1080f, 1920f);
        background1bTexture = new Texture(game, "background_1b.png");
        background1bRegion = new TextureRegion(background1bTexture, 0,0,1080f, 1920f);
        background4bTexture = new Texture(game, "background_4b.png");
        background4bRegion = new TextureRegion(background4bTexture, 0,0,1080f, 1920f);
        background5bTexture = new Texture(game, "background_5b.png");
        background5bRegion = new TextureRegion(background5bTexture, 0,0,1080f, 1920f);
        background6bTexture = new Texture(game, "background_6b.png");
        background6bRegion = new TextureRegion(background6bTexture, 0,0,1080f, 1920f);


        congratsTexture = new Texture(game, "Pantalla_congrats.png");
        // Each end screen below follows the same pattern: one texture and one full-screen 1080 by
        // 1920 region on it.
        congratsRegion = new TextureRegion(congratsTexture, 0,0,1080f, 1920f);

        congratsEarthTexture = new Texture(game, "Pantalla_congrats_earth_2.png");
        congratsEarthRegion = new TextureRegion(congratsEarthTexture, 0,0,1080f, 1920f);

        gameOverTexture = new Texture(game, "pantalla_game_over.png");
        gameOverRegion = new TextureRegion(gameOverTexture, 0,0,1080f, 1920f);

        creditsTexture = new Texture(game, "pantalla_credits_v2.png");
        creditsRegion = new TextureRegion(creditsTexture, 0,0,1080f, 1920f);
        // creditsRegion and creditsBackRegion are two separate TextureRegion objects with the same
        // texture and the same rectangle.
        creditsBackRegion = new TextureRegion(creditsTexture, 0,0,1080f, 1920f);

        // This and the following atlas regions are placed after the full-screen textures in the
        // method. They only depend on gridTexture, which is already assigned above, so their
        // position here is otherwise free.
        menuTitleRegion = new TextureRegion(gridTexture , 416/game.atlasDivisor, 160/game.atlasDivisor, 704/game.atlasDivisor, 256/game.atlasDivisor);

        // buttonMediumRegion starts at y 416, directly below menuTitleRegion, which covers y 160
        // to 416.
        buttonMediumRegion = new TextureRegion(gridTexture , 416/game.atlasDivisor, 416/game.atlasDivisor, 704/game.atlasDivisor, 128/game.atlasDivisor);

        // easyButtonRegion, normalButtonRegion and hardButtonRegion stack 128-tall rows at x 32,
        // at y 3104, 3232 and 3360. The stack ends at y 3488, where labelBarRegion's row begins.
        easyButtonRegion = new TextureRegion(gridTexture , 32/game.atlasDivisor, 3104/game.atlasDivisor, 704/game.atlasDivisor, 128/game.atlasDivisor);

        normalButtonRegion = new TextureRegion(gridTexture , 32/game.atlasDivisor, 3232/game.atlasDivisor, 704/game.atlasDivisor, 128/game.atlasDivisor);

        hardButtonRegion = new TextureRegion(gridTexture , 32/game.atlasDivisor, 3360/game.atlasDivisor, 704/game.atlasDivisor, 128/game.atlasDivisor);

        // buttonSmallRegion is the topmost cell of the x-416 column (y 32 to 160), directly above
        // menuTitleRegion.
        buttonSmallRegion = new TextureRegion(gridTexture , 416/game.atlasDivisor, 32/game.atlasDivisor, 704/game.atlasDivisor, 128/game.atlasDivisor);

        // coinRegion14 to coinRegion19 take three 96-pixel columns at x 1568, 1664 and 1760. Row
        // 3360 holds 14 to 16 and row 3584 holds 17 to 19, with starRegion placed between the two
        // rows at x 1760.
        coinRegion14 = new TextureRegion(gridTexture,1568/game.atlasDivisor, 3360/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion15 = new TextureRegion(gridTexture,1664/game.atlasDivisor, 3360/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion16 = new TextureRegion(gridTexture,1760/game.atlasDivisor, 3360/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion17 = new TextureRegion(gridTexture,1568/game.atlasDivisor, 3584/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion18 = new TextureRegion(gridTexture,1664/game.atlasDivisor, 3584/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);
        coinRegion19 = new TextureRegion(gridTexture,1760/game.atlasDivisor, 3584/game.atlasDivisor, 96/game.atlasDivisor, 96/game.atlasDivisor);

        // selectorRegion spans y 672 to 800 in the x-416 column, inside the rectangle of
        // menuPanelRegion.
        selectorRegion = new TextureRegion(gridTexture, 416/game.atlasDivisor, 672/game.atlasDivisor, 704/game.atlasDivisor, 128/game.atlasDivisor);

        labelBarRegion = new TextureRegion(gridTexture, 32/game.atlasDivisor, 3488/game.atlasDivisor, 544/game.atlasDivisor, 64/game.atlasDivisor);

        // labelSmallRegion runs from x 368 to 576, the same right edge as labelBarRegion (32 +
        // 544). It is therefore the right-hand 208 pixels of that bar.
        labelSmallRegion = new TextureRegion(gridTexture, 368/game.atlasDivisor, 3488/game.atlasDivisor, 208/game.atlasDivisor, 64/game.atlasDivisor);

        // bottomBarRegion starts at y 3552, directly under the 64-tall label row at y 3488.
        bottomBarRegion = new TextureRegion(gridTexture, 32/game.atlasDivisor, 3552/game.atlasDivisor, 512/game.atlasDivisor, 96/game.atlasDivisor);

        // Sounds:

        adventureMusic = game.getAudio().newMusic("039506404-adventure-awaits.mp3");
        // Each Music track is configured once here. Four tracks loop, with adventureMusic at 0.3
        // volume and readyMusic, destructionMusic and epicMusic at 0.5. None of these are started
        // by load.
        adventureMusic.setLooping(true);
        adventureMusic.setVolume(0.3f);
        readyMusic = game.getAudio().newMusic("050650866-ready-set-go.mp3");
        readyMusic.setLooping(true);
        readyMusic.setVolume(0.5f);
        destructionMusic = game.getAudio().newMusic("050650859-destruction.mp3");
        destructionMusic.setLooping(true);
        destructionMusic.setVolume(0.5f);
        epicMusic = game.getAudio().newMusic("050650798-epic.mp3");
        epicMusic.setLooping(true);
        epicMusic.setVolume(0.5f);
        vehicleMusic = game.getAudio().newMusic("047515395-sci-fi-vehicle-movement-05.mp3");
        // vehicleMusic is the only track created with looping off, at the same 0.5 volume as the
        // others.
        vehicleMusic.setLooping(false);
        vehicleMusic.setVolume(0.5f);
        // Sounds get no volume setting here; playSound plays them at 1.0.
        metallicImpactSound = game.getAudio().newSound("056209704-metallic-impact-04.mp3");
        // The six Sound fields are filled here. blastSound is the only one loaded from an .ogg
        // file; the other five come from .mp3 files.
        buttonClickSound = game.getAudio().newSound("057468834-clean-button-click.mp3");
        laserSound = game.getAudio().newSound("049673880-space-weapon-laser-gun-fire-sh.mp3");
        blastSound = game.getAudio().newSound("explosion.ogg");
        powerUpSound = game.getAudio().newSound("055646185-power-positive-sound-fx.mp3");
        impactSound = game.getAudio().newSound("020584835-damage-impact-video-game-sfx.mp3");

    }

    // Plays the sound at full volume when sound is enabled.
    public static void playSound(Sound sound) {
        // Nothing plays when Settings.soundOn is false. sound is only dereferenced inside this
        // branch, so a null argument goes unnoticed while sound is off.
        if (Settings.soundOn) {
            // The fixed 1.0f gives every sound passed here the same play argument, unlike the
            // Music tracks, whose levels load sets between 0.3 and 0.5.
            sound.play(1.0f);
        }
    }

    /**
     * load assigns each field declared from here on. Screens read them directly, so each one is
     * null until load has run.
     */
    public static TextureRegion menuTitleRegion;
    public static TextureRegion menuPanelRegion;

    public static TextureRegion buttonSmallRegion;

    public static TextureRegion buttonMediumRegion;

    /**
     * Same rectangle as the first panelAnimation frame.
     */
    public static TextureRegion buttonWideRegion;

    /**
     * Lies inside menuPanelRegion's rectangle on the atlas.
     */
    public static TextureRegion selectorRegion;

    public static TextureRegion labelBarRegion;

    /**
     * The right-hand 208 pixels of labelBarRegion's rectangle.
     */
    public static TextureRegion labelSmallRegion;

    public static TextureRegion hudPanelRegion;

    public static TextureRegion bottomBarRegion;


    /**
     * The three difficulty button regions form one 128-tall stack at x 32, starting at y 3104.
     */
    public static TextureRegion easyButtonRegion;

    public static TextureRegion normalButtonRegion;

    public static TextureRegion hardButtonRegion;

    public static TextureRegion pauseIconRegion;

    public static TextureRegion soundIconRegion;

    public static TextureRegion closeIconRegion;

    public static TextureRegion rateIconRegion;

    public static TextureRegion exitIconRegion;

    /**
     * Twelve frames; the first one is the same rectangle that buttonWideRegion uses.
     */
    public static Animation panelAnimation;

    /**
     * Nineteen frames in four rows; the fifth frame is the same rectangle as scoreBoxRegion.
     */
    public static Animation shieldAnimation;

    public static Animation planetAnimation;

    public static Animation shipAnimation;

    public static Animation enemyAnimation;

    /**
     * Same rectangle as the fifth shieldAnimation frame.
     */
    public static TextureRegion scoreBoxRegion;

    public static Animation meteorAnimation;

    public static Animation asteroidAnimation;

    /**
     * One of the thirteen textures that dispose and reload handle; logoRegion is the full-screen
     * region on it.
     */
    public static Texture logoTexture;

    /**
     * Numbering starts at 10. These seven cells continue the coin grid right after coinRegion13.
     */
    public static TextureRegion shipSmallRegion10;
    public static TextureRegion shipSmallRegion11;
    public static TextureRegion shipSmallRegion12;
    public static TextureRegion shipSmallRegion13;
    public static TextureRegion shipSmallRegion14;
    public static TextureRegion shipSmallRegion15;
    public static TextureRegion shipSmallRegion16;

    /**
     * Same rectangle as spriteRegion7.
     */
    public static TextureRegion spriteRegion1;

    public static TextureRegion spriteRegion2;

    public static TextureRegion spriteRegion3;

    public static TextureRegion spriteRegion4;

    public static TextureRegion spriteRegion5;

    public static TextureRegion spriteRegion6;

    public static TextureRegion spriteRegion7;

    public static TextureRegion spriteRegion8;

    public static TextureRegion spriteRegion9;

    public static TextureRegion spriteRegion10;

    public static TextureRegion spriteRegion11;

    public static TextureRegion spriteRegion12;

    public static TextureRegion spriteRegion13;

    public static TextureRegion spriteRegion14;

    public static TextureRegion spriteRegion15;

    public static TextureRegion spriteRegion16;

    public static TextureRegion iconRegion1;

    public static TextureRegion iconRegion2;

    public static TextureRegion iconRegion3;

    /**
     * Same rectangle as the first meteorAnimation frame.
     */
    public static TextureRegion hudRegion;

    public static Animation planetSetAnimation;

    public static Animation buttonSetAnimation;

    /**
     * Same rectangle as the seventh planetSetAnimation frame.
     */
    public static TextureRegion planetSetRegion;

    public static Animation numberAnimation;

    public static Animation letterAnimation;

    /**
     * Same rectangle as the first numberAnimation frame.
     */
    public static TextureRegion letterRegion;

    public static Animation wideSetAnimation;

    public static Animation smallSetAnimation;

    public static Animation tinySetAnimation;

    /**
     * Same rectangle as the first wideSetAnimation frame.
     */
    public static TextureRegion wideSetRegion;

    public static Animation shipAnimationA;

    public static Animation shipAnimationB;

    /**
     * Thirteen 96-pixel cells in the five-column grid that starts at (608, 2144).
     */
    public static TextureRegion coinRegion1;
    public static TextureRegion coinRegion2;
    public static TextureRegion coinRegion3;
    public static TextureRegion coinRegion4;
    public static TextureRegion coinRegion5;
    public static TextureRegion coinRegion6;
    public static TextureRegion coinRegion7;
    public static TextureRegion coinRegion8;
    public static TextureRegion coinRegion9;
    public static TextureRegion coinRegion10;
    public static TextureRegion coinRegion11;
    public static TextureRegion coinRegion12;
    public static TextureRegion coinRegion13;

    public static TextureRegion logoRegion;

    /**
     * load fills these Sound fields; playSound plays them only while Settings.soundOn is true.
     */
    public static Sound laserSound;

    public static Sound blastSound;

    public static Sound powerUpSound;

    public static Sound impactSound;

    /**
     * Ten frames: eight from a two-column block at x 2624 and x 3040, plus two placed elsewhere on
     * the atlas.
     */
    public static Animation planetRingAnimation;

    public static Animation debrisAnimation;

    /**
     * The rightmost of the four row-288 icons, at x 224.
     */
    public static TextureRegion iconRegion4;

    public static Animation buttonRingAnimation;

    /**
     * Six 96-pixel cells in two rows of three, at y 3360 and y 3584.
     */
    public static TextureRegion coinRegion14;
    public static TextureRegion coinRegion15;
    public static TextureRegion coinRegion16;
    public static TextureRegion coinRegion17;
    public static TextureRegion coinRegion18;
    public static TextureRegion coinRegion19;

    /**
     * Three 32-pixel cells directly below rateIconRegion.
     */
    public static TextureRegion dotRegion1;
    public static TextureRegion dotRegion2;
    public static TextureRegion dotRegion3;

    public static TextureRegion starRegion;

    /**
     * The first four are 64-pixel three-frame animations; digitAnimation5 is four 32 by 384
     * strips.
     */
    public static Animation digitAnimation1;
    public static Animation digitAnimation2;
    public static Animation digitAnimation3;
    public static Animation digitAnimation4;
    public static Animation digitAnimation5;

    public static TextureRegion barRegionLower;

    public static TextureRegion barRegion;

    /**
     * Built as an AnimatedRegion on the atlas rather than as a TextureRegion; its 16 argument is
     * the one value load does not divide.
     */
    public static AnimatedRegion font;

    /**
     * dispose and reload do not touch the Music and Sound fields.
     */
    public static Music adventureMusic;
    public static Music readyMusic;
    public static Music destructionMusic;
    public static Music epicMusic;
    public static Music vehicleMusic;

    /**
     * These two Sound fields are filled by load together with the other four.
     */
    public static Sound metallicImpactSound;
    public static Sound buttonClickSound;

    /**
     * Its region is the full-screen rectangle, which is the same at every atlas size.
     */
    public static Texture planetsTexture;
    public static TextureRegion planetsRegion;

    public static Texture congratsTexture;
    public static TextureRegion congratsRegion;

    public static Texture gameOverTexture;
    public static TextureRegion gameOverRegion;

    public static Texture congratsEarthTexture;
    public static TextureRegion congratsEarthRegion;

    /**
     * creditsTexture backs two regions with identical rectangles.
     */
    public static Texture creditsTexture;
    public static TextureRegion creditsRegion;
    public static TextureRegion creditsBackRegion;

    /**
     * Each background texture is released by dispose and restored by reload through this field.
     */
    public static Texture background2bTexture;
    public static TextureRegion background2bRegion;

    public static Texture background3bTexture;
    public static TextureRegion background3bRegion;

    public static Texture background1bTexture;
    public static TextureRegion background1bRegion;

    public static Texture background4bTexture;
    public static TextureRegion background4bRegion;

    public static Texture background5bTexture;
    public static TextureRegion background5bRegion;

    public static Texture background6bTexture;
    public static TextureRegion background6bRegion;

    /**
     * The one atlas texture. Which file it holds depends on game.atlasDivisor at load time, and
     * every divided region and animation above refers to it, so dispose and reload on this field
     * affect all of them together.
     */
    public static Texture gridTexture;

}
