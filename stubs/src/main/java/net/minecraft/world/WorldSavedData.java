// Stand-in for Minecraft 1.7.10's net.minecraft.world.WorldSavedData: only the members the mods call.
package net.minecraft.world;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    private final String name;
    private boolean dirty;

    public WorldSavedData(String name) {
        this.name = name;
    }

    /** readFromNBT */
    public abstract void func_76184_a(NBTTagCompound tag);

    /** writeToNBT */
    public abstract void func_76187_b(NBTTagCompound tag);

    /** markDirty */
    public void func_76185_a() {
        dirty = true;
    }
}
