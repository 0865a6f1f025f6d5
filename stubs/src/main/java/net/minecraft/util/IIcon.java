// Stand-in for Minecraft 1.7.10's net.minecraft.util.IIcon: only the members the mods call.
package net.minecraft.util;

public interface IIcon {
}
