// Stand-in for LWJGL 2's org.lwjgl.input.Mouse: only the members the mods call.
package org.lwjgl.input;

import java.util.ArrayDeque;

/** Mouse state kept in memory: set by the stand-in methods {@link #setPosition}, {@link #pressButton}, {@link #scroll}. */
public class Mouse {
    private static final boolean[] buttons = new boolean[16];
    private static final ArrayDeque<int[]> queue = new ArrayDeque<int[]>();
    /** button, state, dwheel, x, y of the current event */
    private static int[] current = new int[] {-1, 0, 0, 0, 0};
    private static int x, y;

    /** Stand-in: moves the pointer (display pixels, y up); a move while a button is held is queued (a drag). */
    public static void setPosition(int newX, int newY) {
        x = newX;
        y = newY;
        for (boolean held : buttons) {
            if (held) {
                queue.add(new int[] {-1, 0, 0, x, y});
                return;
            }
        }
    }

    /** Stand-in: presses or releases a button at the current position and queues the event. */
    public static void pressButton(int button, boolean isDown) {
        if (button >= 0 && button < buttons.length) buttons[button] = isDown;
        queue.add(new int[] {button, isDown ? 1 : 0, 0, x, y});
    }

    /** Stand-in: turns the wheel and queues the event. */
    public static void scroll(int amount) {
        queue.add(new int[] {-1, 0, amount, x, y});
    }

    public static boolean next() {
        int[] e = queue.poll();
        if (e == null) return false;
        current = e;
        return true;
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    public static boolean isButtonDown(int button) {
        return button >= 0 && button < buttons.length && buttons[button];
    }

    public static int getEventButton() {
        return current[0];
    }

    public static boolean getEventButtonState() {
        return current[1] != 0;
    }

    public static int getEventDWheel() {
        return current[2];
    }

    public static int getEventX() {
        return current[3];
    }

    public static int getEventY() {
        return current[4];
    }

    public static void setCursorPosition(int newX, int newY) {
        setPosition(newX, newY);
    }
}
