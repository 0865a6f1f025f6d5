// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityHanging: only the members the mods call.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** An entity fixed to a wall (painting, item frame). */
public abstract class EntityHanging extends Entity {
    public EntityHanging(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    protected void func_70088_a() {
    }

    protected void func_70037_a(NBTTagCompound tag) {
    }

    protected void func_70014_b(NBTTagCompound tag) {
    }
}
