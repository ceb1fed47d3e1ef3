/*
 * Holds one touch as a type constant, whole view pixels and a pointer id. TOUCH_DRAGGED comes from
 * moves, and TOUCH_UP also comes from cancels.
 */
package com.drariren.bachman.drariren.framework.input;

/**
 * One touch in view pixels, y counting down from the top.
 */
public class TouchEvent {
    public static final int TOUCH_DOWN = 0;
    public static final int TOUCH_UP = 1;
    public static final int TOUCH_DRAGGED = 2;

    public final int type;
    public final int x, y;
    public final int pointer;

    public TouchEvent(int type, int x, int y, int pointer) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.pointer = pointer;
    }
}
