// Stand-in for Minecraft 1.7.10's net.minecraft.entity.passive.EntityTameable: only the members the mods call.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** An animal a player can tame. */
public abstract class EntityTameable extends EntityAnimal {
    public EntityTameable(World world) {
        super(world);
    }
}
