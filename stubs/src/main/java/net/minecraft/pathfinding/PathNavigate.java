// Stand-in for Minecraft 1.7.10's net.minecraft.pathfinding.PathNavigate: only the members the mods call.
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

/** A mob's path finder; the stand-in has no paths to follow. */
public class PathNavigate {
    public PathNavigate(EntityLiving entity, World world) {
    }

    /** clearPathEntity */
    public void func_75499_g() {
    }
}
