// Stand-in for Minecraft 1.7.10's net.minecraft.util.DamageSource: only the members the mods call.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Unlike Minecraft, where the DamageSource constructor is protected, this stub's constructor is
 * public. The three flags are only set by the chained setters and never read. Minecraft exposes
 * them through isProjectile, isExplosion and isFireDamage.
 */
public class DamageSource {
    /** inFire */
    public static final DamageSource field_76372_a = new DamageSource("inFire");
    /** onFire */
    public static final DamageSource field_76370_b = new DamageSource("onFire");
    /** inWall */
    public static final DamageSource field_76368_d = new DamageSource("inWall");
    /** drown */
    public static final DamageSource field_76369_e = new DamageSource("drown");
    /** starve */
    public static final DamageSource field_76366_f = new DamageSource("starve");
    /** fall */
    public static final DamageSource field_76379_h = new DamageSource("fall");
    /** outOfWorld */
    public static final DamageSource field_76380_i = new DamageSource("outOfWorld");
    /** magic */
    public static final DamageSource field_76376_m = new DamageSource("magic");

    /** damageType */
    public final String field_76373_n;
    private boolean projectile, explosion, fire;

    public DamageSource(String type) {
        this.field_76373_n = type;
    }

    /** causeMobDamage */
    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new EntityDamageSource("mob", mob);
    }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer player) {
        return new EntityDamageSource("player", player);
    }

    /** causeThrownDamage: thrown by indirect (may be null) */
    public static DamageSource func_76356_a(Entity thrown, Entity indirect) {
        return new EntityDamageSourceIndirect("thrown", thrown, indirect).func_76349_b();
    }

    /** getEntity: the entity to blame, none for plain sources */
    public Entity func_76346_g() {
        return null;
    }

    /** setProjectile */
    public DamageSource func_76349_b() {
        this.projectile = true;
        return this;
    }

    /** setExplosion */
    public DamageSource func_94540_d() {
        this.explosion = true;
        return this;
    }

    /** setFireDamage */
    public DamageSource func_76361_j() {
        this.fire = true;
        return this;
    }

    @Override
    public String toString() {
        return "DamageSource(" + field_76373_n + ")";
    }
}
