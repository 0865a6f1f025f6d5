// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.GuiScreen: only the members the mods call.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** A screen: keeps its buttons and hit-tests clicks on them; drawing does nothing. */
public class GuiScreen extends Gui {
    /** mc */
    protected Minecraft field_146297_k;
    /** width (scaled) */
    public int field_146294_l;
    /** height (scaled) */
    public int field_146295_m;
    /** buttonList */
    protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    /** fontRendererObj */
    protected FontRenderer field_146289_q;

    /** setWorldAndResolution: sets the screen up and calls initGui */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {}

    /** drawScreen: draws nothing */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {}

    /** mouseClicked: a left click on an enabled, visible button calls actionPerformed */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) return;
        for (GuiButton button : new ArrayList<GuiButton>(field_146292_n)) {
            if (button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                func_146284_a(button);
                return;
            }
        }
    }

    /** mouseMovedOrUp */
    protected void func_146286_b(int mouseX, int mouseY, int state) {}

    /** mouseClickMove */
    protected void func_146273_a(int mouseX, int mouseY, int button, long timeSinceClick) {}

    /** keyTyped: Escape (key 1) closes the screen */
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == 1) field_146297_k.func_147108_a(null);
    }

    /** actionPerformed */
    protected void func_146284_a(GuiButton button) {}

    /** updateScreen */
    public void func_73876_c() {}

    /** onGuiClosed */
    public void func_146281_b() {}

    /** doesGuiPauseGame */
    public boolean func_73868_f() {
        return true;
    }

    /** drawDefaultBackground */
    public void func_146276_q_() {}

    /** Forge's drawHoveringText: draws nothing */
    protected void drawHoveringText(List<String> lines, int x, int y, FontRenderer font) {}

    /** handleInput: the queued mouse events, then the queued key events */
    public void func_146269_k() {
        while (Mouse.next()) func_146274_d();
        while (Keyboard.next()) func_146282_l();
    }

    /** the button held since its press on this screen, -1 for none */
    private int heldButton = -1;

    /**
     * handleMouseInput: the current Mouse event (display pixels, y up) becomes a click, a drag
     * (a move with a button held: mouseClickMove) or a release in screen coordinates.
     */
    public void func_146274_d() {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        int button = Mouse.getEventButton();
        if (button == -1) {
            if (heldButton != -1 && Mouse.getEventDWheel() == 0) func_146273_a(x, y, heldButton, 0L);
            return;
        }
        if (Mouse.getEventButtonState()) {
            heldButton = button;
            func_73864_a(x, y, button);
        } else {
            heldButton = -1;
            func_146286_b(x, y, button);
        }
    }

    /** handleKeyboardInput: a key press becomes keyTyped */
    public void func_146282_l() {
        if (Keyboard.getEventKeyState()) func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }
}
