// Stand-in for Minecraft 1.7.10's net.minecraft.client.settings.KeyBinding: only the members the mods call.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/** A key binding: counts the presses of its key (mouse button b is key code b - 100). */
public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<KeyBinding>();
    private final int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** Stand-in: a key went down or up; each press counts once for every binding of that key. */
    public static void setKeyState(int keyCode, boolean pressed) {
        if (!pressed) return;
        synchronized (ALL) {
            for (KeyBinding b : ALL) {
                if (b.keyCode == keyCode) b.pressTime++;
            }
        }
    }

    /** isPressed: true once for each press not yet consumed */
    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        pressTime--;
        return true;
    }

    /** getKeyCode */
    public int func_151463_i() {
        return keyCode;
    }
}
