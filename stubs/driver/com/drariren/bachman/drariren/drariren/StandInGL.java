/*
 * Stand-in for the phone's GL device, which Robolectric does not have: every GL10 call is
 * answered without drawing, glGenTextures hands out fresh names, and the rest return zero values.
 */
package com.drariren.bachman.drariren.drariren;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class StandInGL {
    static int nextName = 1;

    public static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("glGenTextures")) {
                        int[] names = (int[]) args[1];
                        for (int i = 0; i < (int) args[0]; i++) names[(int) args[2] + i] = nextName++;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    // glGetString gets null here, where a real GL10 context returns its vendor,
                    // renderer or version text.
                    return null;
                });
    }
}
