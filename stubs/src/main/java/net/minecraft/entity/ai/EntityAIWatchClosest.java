// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.EntityAIWatchClosest: only the members the mods call.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/** Task: look at the closest entity of a class within a distance. */
public class EntityAIWatchClosest extends EntityAIBase {
    /**
     * All arguments are ignored; the game's task stores them.
     */
    public EntityAIWatchClosest(EntityLiving entity, Class watchedClass, float maxDistance) {
    }
}
