// Stand-in for Minecraft 1.7.10's net.minecraft.util.IChatComponent: only the members the mods call.
package net.minecraft.util;

public interface IChatComponent {
    /** getUnformattedText: the plain text (inline § codes stay, as in the game) */
    String func_150260_c();

    /** getFormattedText */
    String func_150254_d();
}
