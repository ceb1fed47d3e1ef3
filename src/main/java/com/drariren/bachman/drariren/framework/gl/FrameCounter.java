/*
 * Counts calls to countFrame, and once a second of uptime has passed since the last report, logs
 * the count under the tag FrameCounter and starts again from zero.
 */
package com.drariren.bachman.drariren.framework.gl;

import android.os.SystemClock;
import android.util.Log;

/**
 * Logs the frames drawn in each second of game time.
 */
public class FrameCounter {
    long startTime = SystemClock.uptimeMillis();
    int frames;

    public void countFrame() {
        frames++;
        if (SystemClock.uptimeMillis() - startTime >= 1000) {
            Log.d("FrameCounter", "fps: " + frames);
            frames = 0;
            startTime = SystemClock.uptimeMillis();
        }
    }
}
