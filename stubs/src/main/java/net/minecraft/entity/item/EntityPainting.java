// Stand-in for Minecraft 1.7.10's net.minecraft.entity.item.EntityPainting: only the members the mods call.
package net.minecraft.entity.item;

import net.minecraft.world.World;

/** A painting hanging on a wall. */
public class EntityPainting extends net.minecraft.entity.EntityHanging {
    public EntityPainting(World world) {
        super(world);
    }
}
