/*
 * Wraps one MediaPlayer per track, prepared from an asset descriptor at construction, and keeps a
 * flag that records whether the player is prepared. stop clears the flag and play prepares again
 * when it is clear, so start only ever runs on a prepared player.
 */
package com.drariren.bachman.drariren.framework;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One music track. A stopped player must be prepared again, so play after stop plays again.
 */
public class Music {
    final MediaPlayer player = new MediaPlayer();
    boolean prepared;

    Music(AssetFileDescriptor descriptor) throws IOException {
        player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                descriptor.getLength());
        player.prepare();
        prepared = true;
    }

    public void play() {
        // If the track is already playing, play returns so that start is not called twice.
        if (player.isPlaying()) return;
        try {
            if (!prepared) {
                player.prepare();
                prepared = true;
            }
            player.start();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void pause() {
        // pause leaves the flag set, so the next play resumes from the same place.
        if (player.isPlaying()) player.pause();
    }

    public void stop() {
        // A stopped player is not stopped again.
        if (!prepared) return;
        player.stop();
        prepared = false;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setVolume(float volume) {
        player.setVolume(volume, volume);
    }
}
