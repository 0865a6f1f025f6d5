// Stand-in for Minecraft 1.7.10's net.minecraft.util.EntityDamageSource: only the members the mods call.
package net.minecraft.util;

import net.minecraft.entity.Entity;

/** Damage dealt directly by an entity. */
public class EntityDamageSource extends net.minecraft.util.DamageSource {
    protected Entity damageSourceEntity;

    public EntityDamageSource(String type, Entity entity) {
        super(type);
        this.damageSourceEntity = entity;
    }

    @Override
    public Entity func_76346_g() {
        return damageSourceEntity;
    }
}
