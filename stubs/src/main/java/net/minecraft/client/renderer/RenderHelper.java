// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.RenderHelper: only the members the mods call.
package net.minecraft.client.renderer;

/**
 * All three do nothing here; the game toggles GL lighting.
 */
public class RenderHelper {
    /** disableStandardItemLighting */
    public static void func_74518_a() {}

    /** enableStandardItemLighting */
    public static void func_74519_b() {}

    /** enableGUIStandardItemLighting */
    public static void func_74520_c() {}
}
