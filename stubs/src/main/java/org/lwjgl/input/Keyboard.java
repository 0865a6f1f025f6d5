// Stand-in for LWJGL 2's org.lwjgl.input.Keyboard: only the members the mods call.
package org.lwjgl.input;

import java.util.ArrayDeque;

/** Keyboard state kept in memory: keys are pressed by the stand-in method {@link #pressKey}. */
public class Keyboard {
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 14;
    public static final int KEY_I = 23;
    public static final int KEY_RETURN = 28;
    public static final int KEY_LCONTROL = 29;
    public static final int KEY_K = 37;
    public static final int KEY_V = 47;

    private static final boolean[] down = new boolean[256];
    private static final ArrayDeque<int[]> queue = new ArrayDeque<int[]>();
    private static int[] current = new int[] {0, 0, 0};

    /** Stand-in: presses (down) or releases a key, and queues the event. */
    public static void pressKey(int key, boolean isDown) {
        pressKey(key, (char) 0, isDown);
    }

    /** Stand-in: as {@link #pressKey(int, boolean)}, with the typed character. */
    public static void pressKey(int key, char character, boolean isDown) {
        if (key >= 0 && key < down.length) down[key] = isDown;
        queue.add(new int[] {key, character, isDown ? 1 : 0});
    }

    /**
     * Gives false for keys outside 0-255 and needs no create(), unlike LWJGL, which throws in both
     * cases.
     */
    public static boolean isKeyDown(int key) {
        return key >= 0 && key < down.length && down[key];
    }

    /** Moves to the next queued event; false when there is none. */
    public static boolean next() {
        int[] e = queue.poll();
        if (e == null) return false;
        current = e;
        return true;
    }

    public static int getEventKey() {
        return current[0];
    }

    public static char getEventCharacter() {
        return (char) current[1];
    }

    public static boolean getEventKeyState() {
        return current[2] != 0;
    }

    /** Held keys do not repeat in the stand-in. */
    public static void enableRepeatEvents(boolean enable) {}
}
