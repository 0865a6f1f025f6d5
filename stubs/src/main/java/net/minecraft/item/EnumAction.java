// Stand-in for Minecraft 1.7.10's net.minecraft.item.EnumAction: only the members the mods call.
package net.minecraft.item;

/**
 * The game also has eat, drink and block, so bow's ordinal differs.
 */
public enum EnumAction {
    none,
    bow
}
