package com.drariren.bachman.drariren.drariren;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import com.drariren.bachman.drariren.framework.impl.Screen;
import com.drariren.bachman.drariren.framework.impl.Game;

public class SuperDrariRen extends Game {
    MyFirebaseMessagingService messagingService;
    MyFirebaseInstanceIDService instanceIdService;
    /**
     * Cleared after the first surface creation so settings and assets are loaded only once; later
     * surfaces upload the textures again.
     */
    boolean firstLaunch = true;

    @Override
    public Screen createScreen() {
        messagingService = new MyFirebaseMessagingService();
        instanceIdService = new MyFirebaseInstanceIDService();
        return new IntroScreen(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        // GLSurfaceView calls this again whenever the surface or GL context is recreated; only the
        // first call loads, and later calls upload GameAssets' textures into the new context.
        if (firstLaunch) {
            Settings.load(this.getFileIO());
            GameAssets.load(this);
            firstLaunch = false;
        } else {
            GameAssets.reload();
        }
    }

}
