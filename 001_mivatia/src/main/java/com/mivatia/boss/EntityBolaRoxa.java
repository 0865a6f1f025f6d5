/*
 * Purple projectile. mirar gives it a velocity of fixed length in a chosen direction. Every server
 * tick it emits particles, and it removes itself once older than 120 ticks. On impact it deals 1
 * damage to any living entity except the Cell Max, shows an explosion effect with sound and
 * disappears.
 */
package com.mivatia.boss;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * Projetil roxo com pouca gravidade; ao acertar explode e fere entidades
 * vivas, menos o Cell Max.
 */
public class EntityBolaRoxa extends EntityThrowable {

    private static final double VELOCIDADE = 0.55D;

    public EntityBolaRoxa(World mundo) {
        super(mundo);
        // Both constructors set the same 0.8 by 0.8 hitbox.
        this.func_70105_a(0.8F, 0.8F);
    }

    public EntityBolaRoxa(World mundo, EntityLivingBase dono) {
        super(mundo, dono);
        this.func_70105_a(0.8F, 0.8F);
    }

    /** Aponta a bola na direcao dada, sempre com a mesma velocidade. */
    public void mirar(double dx, double dy, double dz) {
        // Normalises the direction and scales it to 0.55 per tick; for (3, 0, 4) the length is 5,
        // giving a motion of (0.33, 0, 0.44).
        double n = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A near-zero vector would mean dividing by almost nothing, so the current motion is left
        // unchanged instead.
        if (n < 0.0001D) {
            return;
        }
        this.field_70159_w = dx / n * VELOCIDADE;
        this.field_70181_x = dy / n * VELOCIDADE;
        this.field_70179_y = dz / n * VELOCIDADE;
    }

    @Override
    protected float func_70185_h() {
        // This gravity is removed from the vertical motion each tick, which keeps the arc nearly
        // flat.
        return 0.008F;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Particles are broadcast from the server world, so the client skips this branch.
        if (field_70170_p instanceof WorldServer) {
            ((WorldServer) field_70170_p).func_147487_a("witchMagic",
                field_70165_t, field_70163_u, field_70161_v, 3, 0.1D, 0.1D, 0.1D, 0.0D);
        }
        // Some sozinha depois de 120 ticks.
        if (this.field_70173_aa > 120) {
            // 120 ticks is about six seconds at 20 ticks per second.
            this.func_70106_y();
        }
    }

    @Override
    protected void func_70184_a(MovingObjectPosition onde) {
        // Damage, effects and removal are handled only on the server.
        if (field_70170_p.field_72995_K) {
            return;
        }
        if (onde.field_72308_g instanceof EntityLivingBase
            && !(onde.field_72308_g instanceof EntityCellMaxBoss)) {
            EntityLivingBase alvo = (EntityLivingBase) onde.field_72308_g;
            // The damage source names the thrower, so the hit is credited to whoever launched the
            // ball; 1.0 is half a heart.
            alvo.func_70097_a(DamageSource.func_76358_a(this.func_85052_h()), 1.0F);
        }
        // A block hit gets the same explosion particles and sound, but no blocks are damaged.
        if (field_70170_p instanceof WorldServer) {
            ((WorldServer) field_70170_p).func_147487_a("largeexplode",
                field_70165_t, field_70163_u, field_70161_v, 4, 0.4D, 0.4D, 0.4D, 0.0D);
        }
        field_70170_p.func_72956_a(this, "random.explode", 1.0F, 1.4F);
        this.func_70106_y();
    }
}
