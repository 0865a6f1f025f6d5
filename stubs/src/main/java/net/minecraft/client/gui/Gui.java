// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.Gui: only the members the mods call.
package net.minecraft.client.gui;

/** Drawing helpers: all draw nothing. */
public class Gui {
    /** drawRect */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {}

    /** drawModalRectWithCustomSizedTexture */
    public static void func_146110_a(int x, int y, float u, float v, int width, int height,
            float textureWidth, float textureHeight) {}

    /** drawScaledCustomSizeModalRect */
    public static void func_152125_a(int x, int y, float u, float v, int uWidth, int vHeight,
            int width, int height, float tileWidth, float tileHeight) {}

    /** drawCenteredString */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {}

    /** drawString */
    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {}
}
