// Stand-in for Minecraft 1.7.10's net.minecraft.util.EntityDamageSourceIndirect: only the members the mods call.
package net.minecraft.util;

import net.minecraft.entity.Entity;

/** Damage dealt through another entity (a projectile); func_76346_g gives the one who caused it. */
public class EntityDamageSourceIndirect extends net.minecraft.util.EntityDamageSource {
    private final Entity indirectEntity;

    public EntityDamageSourceIndirect(String type, Entity direct, Entity indirect) {
        super(type, direct);
        this.indirectEntity = indirect;
    }

    @Override
    public Entity func_76346_g() {
        return indirectEntity;
    }
}
