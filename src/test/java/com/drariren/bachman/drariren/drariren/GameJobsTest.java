/*
 * Drives the whole app through a Phone, one job per test: starting up and privacy, the menu
 * buttons, the map, battles, sharing, game over, saved settings, going to the background and push
 * messages. Taps are given in world units of the 1080 x 1920 camera. The tests read screen fields
 * and the shared Settings and GameAssets to see what happened.
 */
package com.drariren.bachman.drariren.drariren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * One test a job, each from the app's own start.
 */
public class GameJobsTest extends AppTest {

    @Test
    public void introGivesWayToPrivacyOnFirstRunAndToMenuOnceAccepted() {
        phone.launch();
        // At 540 frames the intro is still showing. 120 frames later a first run, with privacy not
        // yet accepted, is on the privacy screen.
        phone.frames(9 * 60);
        assertScreen(IntroScreen.class);
        phone.frames(2 * 60);
        assertScreen(PrivacyScreen.class);

        // toMenu saves the acceptance and launches again, and the same 660 frames now end on the
        // menu.
        toMenu();
    }

    @Test
    public void privacyLinkOpensPolicyAndAcceptSavesAsksAndOpensMenu() throws Exception {
        phone.launch();
        phone.frames(11 * 60);
        // The link opens the policy page with a view intent and leaves the privacy screen current.
        tapWorld(540, 720);
        Intent policy = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://policy.example/privacy.html", policy.getDataString());
        assertScreen(PrivacyScreen.class);

        // Accepting goes to the menu, writes the settings file and requests permissions, the
        // second of which is storage writing.
        tapWorld(540, 570);
        assertScreen(MainMenuScreen.class);
        assertTrue(Settings.privacyAccepted);
        List<String> saved = Files.readAllLines(new File(phone.app.getFilesDir(), ".weareinvaders").toPath());
        assertEquals("1", saved.get(12));
        assertEquals("true", saved.get(13));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(phone.app).getLastRequestedPermission().requestedPermissions[1]);
    }

    @Test
    public void menuSoundRateAndExit() {
        toMenu();
        // The menu's music plays while sound is on, and the sound button stops and starts it along
        // with the setting.
        assertTrue(GameAssets.adventureMusic.isPlaying());
        tapWorld(256, 350);
        assertFalse(Settings.soundOn);
        assertFalse(GameAssets.adventureMusic.isPlaying());
        tapWorld(256, 350);
        assertTrue(Settings.soundOn);
        assertTrue(GameAssets.adventureMusic.isPlaying());

        // The rate button first starts an intent with the market scheme.
        tapWorld(572, 350);
        assertEquals("market", shadowOf(phone.app).getNextStartedActivity().getData().getScheme());
        // With no store app to answer, the web page opens.
        shadowOf(phone.app.getApplication()).checkActivities(true);
        // A browser is registered for exactly the web intent the app falls back to.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/apps/testing/com.example.invaders"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(phone.app.getPackageManager()).addResolveInfoForIntent(web, browser);
        tapWorld(572, 350);
        assertEquals("https", shadowOf(phone.app).getNextStartedActivity().getData().getScheme());

        tapWorld(828, 350);
        // Answering no keeps the app running on the menu.
        phone.step("dialog no");
        assertFalse(phone.app.isFinishing());
        assertScreen(MainMenuScreen.class);
        tapWorld(828, 350);
        assertEquals("Are you sure you want to exit?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Answering yes finishes the activity.
        phone.step("dialog yes");
        assertTrue(phone.app.isFinishing());
    }

    @Test
    public void highScoresListTheStoredScoresAndATapReturns() {
        // The score is set before toMenu saves the settings, so the launched app has 4321 at the
        // top.
        Settings.highScores[0] = 4321;
        toMenu();
        tapWorld(540, 740);
        assertScreen(LevelSelectScreen.class);
        // Each label is the rank, a dot, a space and the score; the ninth keeps the default 30.
        assertEquals("1. 4321", ((LevelSelectScreen) screen()).menuLabels[0]);
        assertEquals("9. 30", ((LevelSelectScreen) screen()).menuLabels[8]);
        tapWorld(540, 960);
        assertScreen(MainMenuScreen.class);
    }

    @Test
    public void creditsFromTheOptionsButtonAndATapReturns() {
        toMenu();
        tapWorld(540, 570);
        assertScreen(CreditsScreen.class);
        // Any tap returns to the menu, here one near the lower-left corner.
        tapWorld(100, 100);
        assertScreen(MainMenuScreen.class);
    }

    @Test
    public void newGameButtonsOpenTheMapWithDifficultyOneTwoAndThree() {
        toMenu();
        tapWorld(540, 850);
        assertScreen(ModeSelectScreen.class);
        // These are the world y values of the three buttons, for difficulty 1, 2 and 3.
        float[] buttons = {764, 636, 508};
        for (int difficulty = 1; difficulty <= 3; difficulty++) {
            // The map has replaced the mode screen, so later rounds set a new one directly.
            if (difficulty > 1) phone.app.setScreen(new ModeSelectScreen(phone.app));
            tapWorld(540, buttons[difficulty - 1]);
            assertScreen(GameScreen.class);
            assertEquals(difficulty, ((GameScreen) screen()).difficulty);
        }
    }

    /** From the mode select screen to the battle of stage 1. */
    StageScreen toBattle(int buttonY) {
        toMenu();
        tapWorld(540, 850);
        tapWorld(540, buttonY);
        // Waits up to 600 single frames; if no stage screen comes, the cast below fails the test.
        for (int i = 0; i < 600 && !(screen() instanceof StageScreen); i++) phone.frames(1);
        return (StageScreen) screen();
    }

    @Test
    public void mapFliesToTheNextPointAndOpensTheBattle() {
        toMenu();
        tapWorld(540, 850);
        tapWorld(540, 636);
        GameScreen map = (GameScreen) screen();
        // The middle button starts the map with the player near 259, 474.
        assertEquals(259, map.playerPosition.x, 2);
        assertEquals(474, map.playerPosition.y, 2);
        phone.frames(200);
        // After 200 frames the player is still flying; by 300 the battle has opened, with the
        // player near 620, 550.
        assertScreen(GameScreen.class);
        phone.frames(100);
        assertScreen(StageScreen.class);
        assertEquals(620, map.playerPosition.x, 1.5);
        assertEquals(550, map.playerPosition.y, 1.5);

        StageScreen battle = (StageScreen) screen();
        // The first battle has stage 1, no carried score, 3 lives and the middle button's
        // difficulty 2.
        assertEquals(1, battle.stageIndex);
        assertEquals(0, battle.baseScore);
        assertEquals(3, battle.game.players.get(0).lives);
        assertEquals(2, battle.game.difficulty);
        assertEquals(1, battle.game.level);
        assertEquals(1, battle.game.arena.stageId);
    }

    @Test
    public void battleStartsDragsScoresPausesAndResumes() {
        StageScreen battle = toBattle(636);
        // State 0 waits for a tap, and the tap starts play as state 1 with its music.
        assertEquals(0, battle.screenState);
        tapWorld(540, 960);
        assertEquals(1, battle.screenState);
        assertTrue(GameAssets.readyMusic.isPlaying());

        Asteroid ship = battle.game.players.get(0);
        // A down and a move at the same point, then a move 216 pixels left and 324 pixels up,
        // leave the ship at 3, 5.
        phone.touch(MotionEvent.ACTION_DOWN, 540, 1704, 0);
        phone.touch(MotionEvent.ACTION_MOVE, 540, 1704, 0);
        phone.touch(MotionEvent.ACTION_MOVE, 324, 1380, 0);
        assertEquals(3, ship.position.x, 0.01);
        assertEquals(5, ship.position.y, 0.01);
        phone.touch(MotionEvent.ACTION_UP, 324, 1380, 0);

        BossEnemy boss = battle.game.arena;
        // With attackStep 0 and a Debris at the boss's centre, one frame scores 100 and takes
        // 0.007 off a health of 1.
        boss.attackStep = 0;
        battle.game.bullets.add(new Debris(boss.position.x, boss.position.y, 0));
        phone.frames(1);
        assertEquals(100, battle.game.score);
        assertEquals(1 - 0.007f, boss.health, 0.0001);
        phone.frames(1);
        // The score text catches up one frame after the score.
        assertEquals("100", battle.scoreText);

        // The pause button stops the music in state 2, and 540, 1088 resumes it in state 1.
        tapWorld(1030, 1850);
        assertEquals(2, battle.screenState);
        assertFalse(GameAssets.readyMusic.isPlaying());
        tapWorld(540, 1088);
        assertEquals(1, battle.screenState);
        assertTrue(GameAssets.readyMusic.isPlaying());
        tapWorld(1030, 1850);
        // Pausing again and tapping 540, 832 quits to the menu with the music stopped.
        tapWorld(540, 832);
        assertScreen(MainMenuScreen.class);
        assertFalse(GameAssets.readyMusic.isPlaying());

        // With the sound off, going on after a pause plays no music.
        tapWorld(256, 350);
        // A new game starts on the middle difficulty, now with sound off.
        tapWorld(540, 850);
        tapWorld(540, 636);
        for (int i = 0; i < 600 && !(screen() instanceof StageScreen); i++) phone.frames(1);
        tapWorld(540, 960);
        tapWorld(1030, 1850);
        tapWorld(540, 1088);
        assertEquals(1, ((StageScreen) screen()).screenState);
        assertFalse(GameAssets.readyMusic.isPlaying());
    }

    /** Starts the battle and beats its boss with one bullet, then lets the ships climb out. */
    void beatTheBoss(StageScreen battle) {
        tapWorld(540, 960);
        BossEnemy boss = battle.game.arena;
        boss.attackStep = 0;
        // 0.005 is below the 0.007 that one Debris hit takes, so a single hit ends the boss; 600
        // frames follow.
        boss.health = 0.005f;
        battle.game.bullets.add(new Debris(boss.position.x, boss.position.y, 0));
        phone.frames(10 * 60);
    }

    /** A share tap at y first asks for storage; once granted, it shares. The shared intent. */
    Intent shareOnceGranted(float y) {
        tapWorld(540, y);
        // The first tap requests a permission; whatever it starts is not the chooser, and nothing
        // else is started.
        assertNotNull(shadowOf(phone.app).getLastRequestedPermission());
        assertNotEquals(Intent.ACTION_CHOOSER, shadowOf(phone.app).getNextStartedActivity().getAction());
        assertNull(shadowOf(phone.app).getNextStartedActivity());
        // Once the permission is granted, the same tap starts a chooser, and its wrapped intent is
        // returned.
        phone.step("grant");
        tapWorld(540, y);
        return shadowOf(phone.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void clearedStageSharesOnceGrantedAndNextOpensTheNextMapWithTheScore() {
        StageScreen battle = toBattle(636);
        beatTheBoss(battle);
        // A cleared stage gives phase 1 and state 3, and the first unlocked level stays 1.
        assertEquals(1, battle.game.phase);
        assertEquals(3, battle.screenState);
        assertEquals(1, Settings.unlockedLevels[0]);

        Intent share = shareOnceGranted(360);
        assertEquals("image/jpg", share.getType());
        // The shared picture goes out as an image/jpg stream.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        int score = battle.score;
        // Next opens stage 2's map, carrying this battle's score as its base.
        tapWorld(540, 800);
        GameScreen map = (GameScreen) screen();
        assertEquals(2, map.stage);
        assertEquals(score, map.baseScore);
        // An even stage's map shows the loaded interstitial once, and the battle follows when it
        // closes.
        for (int i = 0; i < 600 && !map.adShown; i++) phone.frames(1);
        assertTrue(map.adShown);
        // 60 frames later the map is still current; the loop below then waits up to 600 frames for
        // it to give way.
        phone.frames(60);
        assertScreen(GameScreen.class);
        for (int i = 0; i < 600 && screen() == map; i++) phone.frames(1);
        StageScreen next = (StageScreen) screen();
        assertEquals(2, next.stageIndex);
        assertEquals(score, next.baseScore);
        // The carried score stands before this stage scores.
        tapWorld(540, 960);
        phone.frames(1);
        assertEquals(score, next.score);
    }

    @Test
    public void theLastBossBeatenSharesOnceGranted() {
        toMenu();
        // A map made directly with these arguments leads to the last boss.
        phone.app.setScreen(new GameScreen(phone.app, 11, 0, 1, 3, 2));
        for (int i = 0; i < 600 && !(screen() instanceof StageScreen); i++) phone.frames(1);
        StageScreen battle = (StageScreen) screen();
        beatTheBoss(battle);
        // Clearing the last boss gives state 5, whose share button sits at world y 1210.
        assertEquals(5, battle.screenState);
        assertEquals("image/jpg", shareOnceGranted(1210).getType());
    }

    @Test
    public void gameOverEntersTheScoreAndATapReturnsToTheMenu() {
        StageScreen battle = toBattle(636);
        tapWorld(540, 960);
        Asteroid ship = battle.game.players.get(0);
        // With no lives left, a score of 2000 and an invader placed on the ship, the game ends
        // within 180 frames.
        ship.lives = 0;
        battle.game.score = 2000;
        battle.game.invaders.get(0).position.set(ship.position.x, ship.position.y);
        phone.frames(3 * 60);
        assertEquals(2, battle.game.phase);
        assertEquals(4, battle.screenState);
        // 2000 enters at the top, and the old top score of 1000 moves down one place.
        assertEquals(2000, Settings.highScores[0]);
        assertEquals(1000, Settings.highScores[1]);
        tapWorld(540, 960);
        assertScreen(MainMenuScreen.class);
    }

    @Test
    public void settingsSurviveARestart() {
        toMenu();
        // Sound is turned off on the menu, then a difficulty 1 game starts, before the settings in
        // memory are changed.
        tapWorld(256, 350);
        tapWorld(540, 850);
        tapWorld(540, 764);
        assertFalse(Settings.soundOn);
        // Memory now disagrees with both saved settings, so the restart can only reach the menu
        // with sound off by reading the file.
        Settings.soundOn = true;
        Settings.privacyAccepted = false;
        phone.step("restart");
        phone.frames(11 * 60);
        assertScreen(MainMenuScreen.class);
        assertFalse(Settings.soundOn);
    }

    @Test
    public void goingToTheBackgroundPausesTheStageAndItsMusic() {
        // The battle is started at difficulty 3, from the lowest button.
        StageScreen battle = toBattle(508);
        tapWorld(540, 960);
        // Going to the background pauses the stage in state 2 and phase 5, with the music stopped.
        phone.step("pause");
        assertEquals(2, battle.screenState);
        assertEquals(5, battle.game.phase);
        assertFalse(GameAssets.readyMusic.isPlaying());
        // textureId is read by reflection. After resume the grid texture has a new name, so it was
        // uploaded again.
        Object name = Phone.field(GameAssets.gridTexture, "textureId");
        phone.step("resume");
        assertNotEquals(name, Phone.field(GameAssets.gridTexture, "textureId"));
        // 60 frames later the stage is still paused and silent.
        phone.frames(60);
        assertEquals(2, battle.screenState);
        assertFalse(GameAssets.readyMusic.isPlaying());
    }

    @Test
    public void pushMessagePostsANotificationThatOpensTheGameAndTokenRefreshLogsTheToken() {
        phone.launch();
        // A message with a title and a body posts a notification whose tap opens SuperDrariRen.
        phone.message("New boss", "Come and fight");
        Notification posted = shadowOf(phone.app.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("New boss", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come and fight", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SuperDrariRen.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // A message with no body posts a title without text.
        phone.message("Data only", null);
        posted = shadowOf(phone.app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Data only", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(posted.extras.getCharSequence(Notification.EXTRA_TEXT));

        // A token refresh logs the current token under the tag firebase.
        phone.step("token");
        ShadowLog.LogItem last = ShadowLog.getLogsForTag("firebase").get(0);
        assertEquals("Refreshed token: " + FirebaseInstanceId.getInstance().getToken(), last.msg);
    }
}
