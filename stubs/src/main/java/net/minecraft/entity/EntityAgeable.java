// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityAgeable: only the members the mods call.
package net.minecraft.entity;

import net.minecraft.world.World;

/** A creature that can have young. */
public abstract class EntityAgeable extends EntityCreature {
    public EntityAgeable(World world) {
        super(world);
    }

    /** createChild */
    public abstract EntityAgeable func_90011_a(EntityAgeable mate);
}
