// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.Tessellator: only the members the mods call.
package net.minecraft.client.renderer;

/** Collects nothing: every vertex call does nothing. */
public class Tessellator {
    /** instance */
    public static final Tessellator field_78398_a = new Tessellator();

    /** startDrawingQuads */
    public void func_78382_b() {}

    /** startDrawing */
    public void func_78371_b(int mode) {}

    /** draw: returns the count of vertices drawn */
    public int func_78381_a() {
        return 0;
    }

    /** addVertex */
    public void func_78377_a(double x, double y, double z) {}

    /** addVertexWithUV */
    public void func_78374_a(double x, double y, double z, double u, double v) {}

    /** setColorOpaque */
    public void func_78376_a(int r, int g, int b) {}

    /** setColorRGBA */
    public void func_78370_a(int r, int g, int b, int a) {}

    /** setColorRGBA_F */
    public void func_78369_a(float r, float g, float b, float a) {}
}
