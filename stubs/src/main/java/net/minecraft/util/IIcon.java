// Stand-in for net.minecraft.util.IIcon: only the members the mods call.
package net.minecraft.util;

public interface IIcon {
}
