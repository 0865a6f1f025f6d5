// Stand-in for Minecraft 1.7.10's net.minecraft.entity.ai.EntityLookHelper: only the members the mods call.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

/** Turns a mob's head; the stand-in turns it at once. */
public class EntityLookHelper {
    private final EntityLiving entity;

    public EntityLookHelper(EntityLiving entity) {
        this.entity = entity;
    }

    /** setLookPositionWithEntity */
    public void func_75651_a(Entity target, float maxYaw, float maxPitch) {
        double dx = target.field_70165_t - entity.field_70165_t;
        double dz = target.field_70161_v - entity.field_70161_v;
        entity.field_70759_as = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
    }
}
