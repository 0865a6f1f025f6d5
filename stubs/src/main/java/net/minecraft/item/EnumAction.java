// Stand-in for net.minecraft.item.EnumAction: only the members the mods call.
package net.minecraft.item;

public enum EnumAction {
    none,
    bow
}
