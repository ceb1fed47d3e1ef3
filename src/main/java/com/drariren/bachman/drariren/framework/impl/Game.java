/*
 * Runs the game as an activity that hosts a GLSurfaceView and acts as its renderer. onCreate
 * builds the view, input, audio, file access, the interstitial ad and the overlay. The GL thread
 * creates the first screen on the first surface, resumes it on every new surface, and each frame
 * calls update and render with the seconds elapsed. The lock on this activity keeps the GL
 * thread's frame work apart from onPause's calls on the screen. Screens reach the GL through
 * gameView.
 */
package com.drariren.bachman.drariren.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.drariren.bachman.drariren.drariren.Settings;
import com.drariren.bachman.drariren.framework.Audio;
import com.drariren.bachman.drariren.framework.FileIO;
import com.drariren.bachman.drariren.framework.input.Input;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity that runs the game: a full-screen GL view whose renderer updates and draws the
 * current screen every frame.
 */
public abstract class Game extends Activity
        implements com.drariren.bachman.drariren.framework.Game, GLSurfaceView.Renderer {
    public GameView gameView;
    Input input;
    Audio audio;
    FileIO fileIO;
    Screen screen;
    long startTime;
    InterstitialAd interstitialAd;
    /**
     * 1, 2 or 4: the atlas is read at 4096, 2048 or 1024 pixels to suit the display.
     */
    public int atlasDivisor;
    /**
     * Laid over the GL view, GONE until shown.
     */
    public View overlayView;

    public abstract Screen createScreen();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int size = Math.min(metrics.widthPixels, metrics.heightPixels);
        // The divisor is chosen from the shorter side: 1080 gives 1, 720 gives 2 and 480 gives 4.
        atlasDivisor = size >= 1080 ? 1 : size >= 540 ? 2 : 4;

        GLSurfaceView glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        gameView = new GameView(glView);
        input = new Input();
        glView.setOnTouchListener(input);
        audio = new Audio(this);
        fileIO = new FileIO(this);
        interstitialAd = new InterstitialAd(this);

        overlayView = new View(this);
        overlayView.setBackgroundColor(0xFF202060);
        overlayView.setVisibility(View.GONE);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(glView);
        // The overlay is added after the GL view, so it lies on top. Its height is an eighth of
        // the shorter side, 135 pixels at 1080.
        layout.addView(overlayView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, size / 8, Gravity.BOTTOM));
        setContentView(layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The GL view is resumed with the activity so that its rendering thread runs again.
        gameView.view.onResume();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The GL is stored before the screen is made or resumed, so textures loaded there use this
        // surface's GL.
        gameView.gl = gl;
        synchronized (this) {
            // The screen outlives a lost surface; only the first surface creates it.
            if (screen == null) screen = createScreen();
            screen.resume();
            // startTime is reset so that the first frame after a pause does not count the paused
            // time.
            startTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gameView.gl = gl;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gameView.gl = gl;
        synchronized (this) {
            long now = SystemClock.uptimeMillis();
            // Milliseconds become seconds: 16 ms since the last frame gives 0.016.
            float deltaTime = (now - startTime) / 1000.0f;
            startTime = now;
            // Touches are gathered before update, so update sees everything that arrived since the
            // last frame.
            input.startFrame();
            screen.update(deltaTime);
            screen.render(deltaTime);
        }
    }

    @Override
    public void onPause() {
        synchronized (this) {
            if (screen != null) {
                screen.pause();
                // Only a finishing activity disposes the screen; otherwise the screen is kept for
                // the next surface.
                if (isFinishing()) screen.dispose();
            }
        }
        gameView.view.onPause();
        super.onPause();
    }

    @Override
    public Input getInput() {
        return input;
    }

    public Audio getAudio() {
        return audio;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public int getLevel() {
        return Settings.unlockedLevels[0];
    }

    /**
     * The old screen is disposed, not paused, so what it leaves playing goes on.
     */
    @Override
    public void setScreen(Screen next) {
        // A current screen must exist, and next is resumed before it becomes current.
        screen.dispose();
        next.resume();
        screen = next;
    }

    public Screen getCurrentScreen() {
        return screen;
    }

    public void showOverlay() {
        overlayView.setVisibility(View.VISIBLE);
    }

    public void onMenuShown() {
        overlayView.setVisibility(View.GONE);
    }

    public void onStageStart() {
        overlayView.setVisibility(View.GONE);
    }

    public void onStageCleared() {
        // Nothing is shown unless an ad requested by loadAd has finished loading.
        if (interstitialAd.isLoaded()) interstitialAd.show();
    }

    public void loadAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
