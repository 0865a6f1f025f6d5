// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.EntityAILookIdle: only the members the mods call.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

/** Task: look around at random. */
public class EntityAILookIdle extends EntityAIBase {
    /**
     * The entity is ignored; the game's task stores it.
     */
    public EntityAILookIdle(EntityLiving entity) {
    }
}
