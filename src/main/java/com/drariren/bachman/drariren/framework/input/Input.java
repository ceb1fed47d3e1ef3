/*
 * Turns MotionEvents from the UI thread into TouchEvents that the frame reads once per update.
 * queued is shared between the threads and is only used under its own lock. frameEvents is
 * cleared, filled and read only on the frame's side.
 */
package com.drariren.bachman.drariren.framework.input;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues the view's touches. Each frame starts with the touches that arrived since the last one,
 * and pollEvents takes in any that arrived after that, so every touch reaches exactly one frame.
 */
public class Input implements View.OnTouchListener {
    final List<TouchEvent> queued = new ArrayList<>();
    final List<TouchEvent> frameEvents = new ArrayList<>();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        int type;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            type = TouchEvent.TOUCH_DOWN;
        } else if (action == MotionEvent.ACTION_MOVE) {
            type = TouchEvent.TOUCH_DRAGGED;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_CANCEL) {
            type = TouchEvent.TOUCH_UP;
        } else {
            // Other actions are left to the view as not handled.
            return false;
        }
        synchronized (queued) {
            for (int i = 0; i < event.getPointerCount(); i++) {
                // A move reports every pointer; the other actions only the one that changed.
                if (type != TouchEvent.TOUCH_DRAGGED && i != event.getActionIndex()) continue;
                // Coordinates are cut to whole pixels. The pointer is the id, which stays the same
                // for one finger across events.
                queued.add(new TouchEvent(type, (int) event.getX(i), (int) event.getY(i),
                        event.getPointerId(i)));
            }
        }
        return true;
    }

    /**
     * Called by the game before each frame's update.
     */
    public void startFrame() {
        // Last frame's touches are dropped before this frame's are taken in.
        frameEvents.clear();
        pollEvents();
    }

    public void pollEvents() {
        synchronized (queued) {
            frameEvents.addAll(queued);
            queued.clear();
        }
    }

    public List<TouchEvent> getTouchEvents() {
        // This is the same list that the next startFrame clears, not a copy.
        return frameEvents;
    }
}
