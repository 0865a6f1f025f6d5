// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.GuiTextField: only the members the mods call.
package net.minecraft.client.gui;

/** A one-line text box: keeps its text and focus; typing appends at the end; drawing does nothing. */
public class GuiTextField extends Gui {
    /** xPosition */
    public int field_146209_f;
    /** yPosition */
    public int field_146210_g;
    /** width */
    public int field_146218_h;
    /** height */
    public int field_146219_i;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        field_146209_f = x;
        field_146210_g = y;
        field_146218_h = width;
        field_146219_i = height;
    }

    /** setText: cut to the maximum length */
    public void func_146180_a(String newText) {
        text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
    }

    /** getText */
    public String func_146179_b() {
        return text;
    }

    /** setMaxStringLength */
    public void func_146203_f(int length) {
        maxLength = length;
        if (text.length() > length) text = text.substring(0, length);
    }

    /** setFocused */
    public void func_146195_b(boolean focus) {
        focused = focus;
    }

    /** isFocused */
    public boolean func_146206_l() {
        return focused;
    }

    /** updateCursorCounter */
    public void func_146178_a() {}

    /**
     * textboxKeyTyped: when focused, backspace (key 14) deletes the last character and a printable
     * character is appended; returns whether the key was used.
     */
    public boolean func_146201_a(char c, int key) {
        if (!focused) return false;
        if (key == 14) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        if (c >= ' ' && c != '\u00a7' && c != 127) {
            if (text.length() < maxLength) text = text + c;
            return true;
        }
        return false;
    }

    /** mouseClicked: a click inside focuses the box, a click outside unfocuses it */
    public void func_146192_a(int mouseX, int mouseY, int button) {
        focused = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h
                && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
    }

    /** drawTextBox */
    public void func_146194_f() {}
}
