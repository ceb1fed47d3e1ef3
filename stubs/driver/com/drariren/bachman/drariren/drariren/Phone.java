/*
 * Stand-in for the phone. It launches SuperDrariRen under Robolectric on a 1080 x 1920 display,
 * plays the GL thread by calling the renderer once a frame with StandInGL while the clock moves
 * 1/60 s, and plays the user and the outside world from a step file, one step a line:
 * wait S, tap X Y, down|drag|up X Y [P], pause, resume, restart, dialog yes|no, grant,
 * message FROM [| BODY] (no body: a data-only message), token, show [FIELD], settings. After each
 * step it prints what changed.
 * Run: mvn -q test-compile exec:exec -Dsteps=FILE
 */
package com.drariren.bachman.drariren.drariren;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.drariren.bachman.drariren.framework.Music;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-mdpi")
public class Phone {
    final javax.microedition.khronos.opengles.GL10 gl = StandInGL.create();
    ActivityController<SuperDrariRen> controller;
    public SuperDrariRen app;
    String lastScreen, lastMusic;
    Object lastPermission, lastDialog;
    final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
    int logsSeen;
    boolean finished;

    public static void main(String[] args) {
        System.setProperty("steps", args[0]);
        Result result = new JUnitCore().run(Phone.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws IOException {
        launch();
        System.out.print(report());
        for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                step(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            System.out.print(report());
        }
    }

    public void launch() {
        // Every track lasts longer than any run, so a looping track never passes its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
        controller = Robolectric.buildActivity(SuperDrariRen.class).setup();
        app = controller.get();
        surface();
        logsSeen = ShadowLog.getLogs().size();
    }

    void surface() {
        app.onSurfaceCreated(gl, null);
        app.onSurfaceChanged(gl, 1080, 1920);
    }

    public void frames(int count) {
        for (int i = 0; i < count && !app.isFinishing(); i++) {
            // Each frame moves the main looper's clock by 16,667 µs and then draws on the same
            // thread, so UI work and rendering never overlap, unlike a device, where GLSurfaceView
            // calls the renderer on its own GL thread.
            ShadowLooper.idleMainLooper(16_667, TimeUnit.MICROSECONDS);
            app.onDrawFrame(gl);
        }
    }

    /** One touch on the GL view, then one frame. */
    public void touch(int action, float x, float y, int pointer) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = pointer;
        properties.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        coords.pressure = 1;
        long now = SystemClock.uptimeMillis();
        // Each event carries only the one pointer named in the step, uses the action exactly as
        // given, and takes the current time as its down time. On a device, a second finger arrives
        // as ACTION_POINTER_DOWN. Every event there lists all pointers that are down, and each
        // keeps the time of the gesture's first ACTION_DOWN as its down time.
        MotionEvent event = MotionEvent.obtain(now, now, action, 1,
                new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1, 1, 0, 0, 0, 0);
        app.gameView.view.dispatchTouchEvent(event);
        event.recycle();
        frames(1);
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y, 0);
        touch(MotionEvent.ACTION_UP, x, y, 0);
    }

    public void step(String line) {
        String[] word = line.split("\\s+");
        switch (word[0]) {
            case "wait":
                frames(Math.round(Float.parseFloat(word[1]) * 60));
                break;
            case "tap":
                tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
                break;
            case "down":
            case "drag":
            case "up":
                int action = word[0].equals("down") ? MotionEvent.ACTION_DOWN
                        : word[0].equals("up") ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                touch(action, Float.parseFloat(word[1]), Float.parseFloat(word[2]),
                        word.length > 3 ? Integer.parseInt(word[3]) : 0);
                break;
            case "pause":
                controller.pause().stop();
                break;
            case "resume":
                controller.restart().resume();
                surface();
                break;
            case "restart":
                app.finish();
                controller.pause().stop().destroy();
                launch();
                break;
            case "dialog":
                ShadowAlertDialog.getLatestAlertDialog().getButton(word[1].equals("yes")
                        ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                break;
            case "grant":
                shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case "message":
                String[] text = line.substring("message".length()).split("\\|", 2);
                message(text[0].trim(), text.length > 1 ? text[1].trim() : null);
                break;
            case "token":
                Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
                break;
            case "show":
                Object screen = app.getCurrentScreen();
                System.out.println(fields(word.length > 1 ? field(screen, word[1]) : screen));
                break;
            case "settings":
                try {
                    System.out.print(new String(Files.readAllBytes(
                            new File(app.getFilesDir(), ".weareinvaders").toPath())));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    public void message(String from, String body) {
        Intent intent = new Intent(app, MyFirebaseMessagingService.class)
                .putExtra("from", from).putExtra("body", body);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    static Object field(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + name);
    }

    /** The number, boolean and string fields of target, name=value. */
    static String fields(Object target) {
        StringBuilder out = new StringBuilder(target.getClass().getSimpleName());
        for (Class<?> type = target.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Class<?> kind = field.getType();
                if (Modifier.isStatic(field.getModifiers()) || !(kind.isPrimitive()
                        || kind == String.class)) continue;
                out.append(' ').append(field.getName()).append('=').append(field(target, field.getName()));
            }
        }
        return out.toString();
    }

    static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        return intent.getAction()
                + (intent.getData() == null ? "" : " " + intent.getData())
                + (intent.getType() == null ? "" : " type=" + intent.getType())
                + (text == null ? "" : " text=" + text)
                + (intent.getComponent() == null ? "" : " class=" + intent.getComponent().getClassName())
                + (inner == null ? "" : " -> " + describe(inner));
    }

    /** What changed since the last report. */
    public String report() {
        StringBuilder out = new StringBuilder();
        Object current = app.getCurrentScreen();
        String screen = current == null ? "none" : current.getClass().getSimpleName();
        if (!screen.equals(lastScreen)) out.append("screen: ").append(lastScreen = screen).append('\n');
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            out.append("activity: ").append(describe(started)).append('\n');
        }
        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        if (request != null && request != lastPermission) {
            lastPermission = request;
            out.append("permission request: ").append(Arrays.toString(request.requestedPermissions)).append('\n');
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != lastDialog) {
            lastDialog = dialog;
            out.append("dialog: ").append(shadowOf(dialog).getMessage())
                    .append(" [").append(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText())
                    .append("] [").append(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText()).append("]\n");
        }
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (!seen.add(notification)) continue;
            out.append("notification: ").append(notification.extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" | ").append(notification.extras.getCharSequence(Notification.EXTRA_TEXT))
                    .append(" -> ").append(shadowOf(notification.contentIntent).getSavedIntent()
                            .getComponent().getClassName()).append('\n');
        }
        StringBuilder playing = new StringBuilder();
        for (Field field : GameAssets.class.getFields()) {
            Object music = field(GameAssets.class, field);
            if (music instanceof Music && ((Music) music).isPlaying()) playing.append(' ').append(field.getName());
        }
        String music = playing.length() == 0 ? " none" : playing.toString();
        if (!music.equals(lastMusic)) out.append("music:").append(lastMusic = music).append('\n');
        for (; logsSeen < ShadowLog.getLogs().size(); logsSeen++) {
            ShadowLog.LogItem item = ShadowLog.getLogs().get(logsSeen);
            out.append("log: ").append(item.tag).append(": ").append(item.msg).append('\n');
        }
        if (app.isFinishing() && !finished) {
            finished = true;
            out.append("finished\n");
        }
        return out.toString();
    }

    static Object field(Class<?> owner, Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
