// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityCreature: only the members the mods call.
package net.minecraft.entity;

import net.minecraft.world.World;

/** A mob that walks. */
public abstract class EntityCreature extends EntityLiving {
    public EntityCreature(World world) {
        super(world);
    }
}
