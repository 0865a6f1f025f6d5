// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.OpenGlHelper: only the members the mods call.
package net.minecraft.client.renderer;

/**
 * setActiveTexture does nothing here; the game switches the GL texture unit.
 */
public class OpenGlHelper {
    /** defaultTexUnit (GL_TEXTURE0) */
    public static int field_77478_a = 0x84C0;
    /** lightmapTexUnit (GL_TEXTURE1) */
    public static int field_77476_b = 0x84C1;

    /** setActiveTexture */
    public static void func_77473_a(int texture) {}
}
