/*
 * Picks the frame for an elapsed time by counting whole frame durations. With frameDuration 0.1
 * and stateTime 0.35 the frame number is 3: with three frames, looping wraps it to frame 0, while
 * mode 1 holds frame 2. Every mode other than 1 loops.
 */
package com.drariren.bachman.drariren.framework.gl;

/**
 * Frames shown for frameDuration seconds each. Mode 0 loops, mode 1 plays once and holds the last
 * frame.
 */
public class Animation {
    public static final int ANIMATION_NONLOOPING = 1;

    final TextureRegion[] keyFrames;
    final float frameDuration;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    public TextureRegion getKeyFrame(float stateTime, int mode) {
        int frameNumber = (int) (stateTime / frameDuration);
        if (mode == ANIMATION_NONLOOPING) {
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        } else {
            frameNumber = frameNumber % keyFrames.length;
        }
        return keyFrames[frameNumber];
    }
}
