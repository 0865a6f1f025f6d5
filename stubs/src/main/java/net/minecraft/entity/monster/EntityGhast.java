// Stand-in for Minecraft 1.7.10's net.minecraft.entity.monster.EntityGhast: only the members the mods call.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

/** A ghast. */
public class EntityGhast extends net.minecraft.entity.EntityFlying {
    /** attackCounter */
    public int field_70791_f;

    public EntityGhast(World world) {
        super(world);
        func_70105_a(4.0F, 4.0F);
    }
}
