// Stand-in for Minecraft 1.7.10's net.minecraft.entity.passive.EntityAnimal: only the members the mods call.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

/** An animal. */
public abstract class EntityAnimal extends net.minecraft.entity.EntityAgeable {
    public EntityAnimal(World world) {
        super(world);
    }
}
