/*
 * Declares what screens need from the running game; the activity in impl.Game implements it, and
 * its getLevel reads the first unlocked level.
 */
package com.drariren.bachman.drariren.framework;

import com.drariren.bachman.drariren.framework.impl.Screen;
import com.drariren.bachman.drariren.framework.input.Input;

/**
 * What a screen asks of the running game: its touches, the next screen, the level reached and the
 * files that settings live in.
 */
public interface Game {
    Input getInput();

    void setScreen(Screen screen);

    int getLevel();

    FileIO getFileIO();
}
