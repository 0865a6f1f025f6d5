// Stand-in for Minecraft 1.7.10's net.minecraft.entity.item.EntityItemFrame: only the members the mods call.
package net.minecraft.entity.item;

import net.minecraft.world.World;

/** An item frame hanging on a wall. */
public class EntityItemFrame extends net.minecraft.entity.EntityHanging {
    public EntityItemFrame(World world) {
        super(world);
    }
}
