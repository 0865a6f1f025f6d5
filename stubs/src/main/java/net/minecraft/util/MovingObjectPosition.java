// Stand-in for Minecraft 1.7.10's net.minecraft.util.MovingObjectPosition: only the members the mods call.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class MovingObjectPosition {
    /** typeOfHit */
    public MovingObjectType field_72313_a;
    /** hitVec */
    public Vec3 field_72307_f;
    /** entityHit */
    public Entity field_72308_g;

    /** A hit on a block face (or a box surface) at hit. */
    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hit) {
        this.field_72313_a = MovingObjectType.BLOCK;
        this.field_72307_f = Vec3.func_72443_a(hit.field_72450_a, hit.field_72448_b, hit.field_72449_c);
    }

    /** A hit on an entity, at its position. */
    public MovingObjectPosition(Entity entity) {
        this.field_72313_a = MovingObjectType.ENTITY;
        this.field_72308_g = entity;
        this.field_72307_f = Vec3.func_72443_a(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
    }

    public enum MovingObjectType {
        BLOCK,
        ENTITY
    }
}
