/*
 * Base for the app tests. Each test resets the static settings, drives the app through a Phone,
 * and checks which screen is current.
 */
package com.drariren.bachman.drariren.drariren;

import static org.junit.Assert.assertEquals;

import com.drariren.bachman.drariren.framework.impl.Screen;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Runs the app as the start driver does. Settings are static, so each test starts from the
 * defaults a fresh process has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public abstract class AppTest {
    final Phone phone = new Phone();

    @Before
    public void freshProcess() {
        Settings.soundOn = true;
        Settings.privacyAccepted = false;
        Settings.playerName = "1";
        // The high scores fall from 1000 to 20, so the ninth is 30.
        System.arraycopy(new int[]{1000, 800, 500, 300, 200, 100, 80, 50, 30, 20}, 0,
                Settings.highScores, 0, 10);
        Settings.unlockedLevels[0] = 1;
    }

    /** Launches with the privacy screen accepted before and waits out the intro. */
    void toMenu() {
        Settings.privacyAccepted = true;
        // The settings are saved to the app's files so that the launch below reads the acceptance
        // from storage.
        Settings.save(new com.drariren.bachman.drariren.framework.FileIO(
                org.robolectric.RuntimeEnvironment.getApplication()));
        phone.launch();
        // 660 frames takes the app past the intro, which is still showing at 540.
        phone.frames(11 * 60);
        assertScreen(MainMenuScreen.class);
    }

    /** A tap at world point x, y of a 1080 x 1920 camera, y up. */
    void tapWorld(float x, float y) {
        // At mdpi a 1080 x 1920 dp view is 1080 x 1920 pixels, so only y flips: world 540, 720 is
        // pixel 540, 1200.
        phone.tap(x, 1920 - y);
    }

    Screen screen() {
        return phone.app.getCurrentScreen();
    }

    void assertScreen(Class<?> type) {
        assertEquals(type, screen().getClass());
    }
}
