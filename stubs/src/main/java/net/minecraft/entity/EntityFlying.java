// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityFlying: only the members the mods call.
package net.minecraft.entity;

import net.minecraft.world.World;

/** A mob that flies. */
public abstract class EntityFlying extends EntityLiving {
    public EntityFlying(World world) {
        super(world);
    }
}
