// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.GLAllocation: only the members the mods call.
package net.minecraft.client.renderer;

public class GLAllocation {
    private static int nextList = 1;

    /** generateDisplayLists: hands out the first of count new list ids */
    public static synchronized int func_74526_a(int count) {
        int first = nextList;
        nextList += count;
        return first;
    }
}
