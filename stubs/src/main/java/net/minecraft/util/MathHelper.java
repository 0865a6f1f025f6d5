// Stand-in for Minecraft 1.7.10's net.minecraft.util.MathHelper: only the members the mods call.
package net.minecraft.util;

public class MathHelper {
    /** sin (float) */
    public static float func_76126_a(float x) {
        return (float) Math.sin(x);
    }

    /** cos (float) */
    public static float func_76134_b(float x) {
        return (float) Math.cos(x);
    }

    /** the deobfuscated name of func_76126_a, as some mod files call it */
    public static float sin(float x) {
        return func_76126_a(x);
    }

    /** the deobfuscated name of func_76134_b, as some mod files call it */
    public static float cos(float x) {
        return func_76134_b(x);
    }

    /** floor_double */
    public static int func_76128_c(double x) {
        return (int) Math.floor(x);
    }

    /** clamp_float */
    public static float func_76131_a(float x, float min, float max) {
        return x < min ? min : (x > max ? max : x);
    }
}
