/*
 * Flies a homing missile on the server. Each tick it refreshes the aim point from a live target
 * and blends its velocity toward that point. It then ray-traces blocks and checks living entities
 * along the step it is about to take, and moves only if nothing is hit. explodir deals area damage
 * with knockback, sends status byte 3 so clients draw the blast, and removes the entity. Clients
 * only move it in a straight line by its velocity and draw the trail. It is never written to chunk
 * saves.
 */
package com.mivatia.mecha;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * Míssil guiado do RR-03. Segue o alvo travado (ou o último ponto conhecido)
 * e explode ao contato com bloco ou entidade viva, ao chegar ao alvo,
 * ou ao fim da vida.
 */
public class EntityMissilMecha extends Entity {

    /**
     * Lifetime in ticks: the server explodes the missile on the first tick its age exceeds this,
     * so on tick 101.
     */
    private static final int VIDA = 100;
    private Entity mecha;
    private EntityPlayer piloto;
    /** Alvo travado pelo seguimento. Mantemos também o último ponto conhecido
     * para continuar rumo a ele quando o alvo some. */
    private Entity alvo;
    /**
     * Last known aim point; refreshed each tick while the target lives, and kept as the
     * destination once the target is null or dead.
     */
    private double alvoX, alvoY, alvoZ;
    /**
     * Defaults to the configured missile damage; the launcher may overwrite it before spawning.
     */
    public float dano = MechaConfig.get().danoMissil;

    /**
     * Leaves mecha, piloto and alvo null and the aim point at the world origin; only the full
     * constructor sets up guidance.
     */
    public EntityMissilMecha(final World world) {
        super(world);
        func_70105_a(0.35F, 0.35F);
    }

    public EntityMissilMecha(final World world, final Entity mecha, final EntityPlayer piloto,
                             final double x, final double y, final double z,
                             final double dx, final double dy, final double dz,
                             final Entity alvo, final double alvoX, final double alvoY,
                             final double alvoZ) {
        this(world);
        this.mecha = mecha;
        this.piloto = piloto;
        this.alvo = alvo;
        this.alvoX = alvoX;
        this.alvoY = alvoY;
        this.alvoZ = alvoZ;
        func_70107_b(x, y, z);
        // The launch direction must be nonzero, since each component is divided by its length.
        final double n = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Velocidade inicial 0,6 na direção de lançamento.
        field_70159_w = dx / n * 0.6D;
        field_70181_x = dy / n * 0.6D;
        field_70179_y = dz / n * 0.6D;
    }

    @Override protected void func_70088_a() { }
    @Override protected void func_70037_a(final NBTTagCompound nbt) { }
    @Override protected void func_70014_b(final NBTTagCompound nbt) { }
    /**
     * Returning false keeps the missile out of chunk saves, which is why both NBT methods have
     * empty bodies.
     */
    @Override public boolean func_70039_c(final NBTTagCompound nbt) { return false; } // não é salvo

    @SideOnly(Side.CLIENT)
    @Override public int func_70070_b(float partial) { return 0xF000F0; }

    @Override
    public float func_70013_c(float partial) { return 1.0F; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // The client neither steers nor collides; it advances by its current velocity and places
        // smoke and flame behind the nose.
        if (field_70170_p.field_72995_K) {
            // Cauda: fumaça + chama.
            field_70170_p.func_72869_a("smoke", field_70165_t - field_70159_w * 0.5D, field_70163_u - field_70181_x * 0.5D,
                    field_70161_v - field_70179_y * 0.5D, 0, 0.02D, 0);
            field_70170_p.func_72869_a("flame", field_70165_t - field_70159_w * 0.6D, field_70163_u - field_70181_x * 0.6D,
                    field_70161_v - field_70179_y * 0.6D, 0, 0.0D, 0);
            func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
            return;
        }
        // The lifetime check comes before steering, so an expired missile explodes where it is.
        if (field_70173_aa > VIDA) { explodir(); return; }

        // Seguimento: após 4 ticks, a velocidade sobe até 1,4 e a direção
        // é puxada para o alvo com força crescente a cada tick.
        final Entity vivo = (alvo != null && !alvo.field_70128_L) ? alvo : null;
        // The aim point is the middle of the target's bounding box height, not its feet.
        if (vivo != null) {
            alvoX = vivo.field_70165_t;
            alvoY = vivo.field_70121_D.field_72338_b + vivo.field_70131_O * 0.5D;
            alvoZ = vivo.field_70161_v;
        }
        // For the first 4 ticks the missile flies straight on its launch velocity.
        if (field_70173_aa > 4) {
            final double dx = alvoX - field_70165_t, dy = alvoY - field_70163_u, dz = alvoZ - field_70161_v;
            final double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Reaching within 0.8 blocks of the aim point detonates the missile; this also ends
            // flights toward a lost target's last point.
            if (d < 0.80D) { explodir(); return; }
            // Speed grows 0.04 per tick to a 1.4 cap, reached at tick 20. Blend factor k grows
            // 0.012 per tick and reaches 1 at tick 75, after which velocity equals the desired
            // vector. At tick 5, speed is 0.8 and k is 0.16.
            final double vel = Math.min(1.40D, 0.60D + field_70173_aa * 0.04D);
            final double k = Math.min(1.0D, 0.10D + field_70173_aa * 0.012D);
            // Moves each velocity component a fraction k of the way toward the desired one.
            field_70159_w += (dx / d * vel - field_70159_w) * k;
            field_70181_x += (dy / d * vel - field_70181_x) * k;
            field_70179_y += (dz / d * vel - field_70179_y) * k;
        }

        // Colisão com bloco (raycast do deslocamento deste tick).
        final Vec3 de = Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
        final Vec3 ate = Vec3.func_72443_a(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        // Copies are passed so de and ate stay unchanged for the entity test below, since the ray
        // trace steps its start vector in place.
        final MovingObjectPosition bloco = field_70170_p.func_147447_a(
                Vec3.func_72443_a(de.field_72450_a, de.field_72448_b, de.field_72449_c),
                Vec3.func_72443_a(ate.field_72450_a, ate.field_72448_b, ate.field_72449_c), false, true, false);
        if (bloco != null) {
            // Snaps to the hit point first, so the blast is centred on the surface rather than
            // past it.
            func_70107_b(bloco.field_72307_f.field_72450_a, bloco.field_72307_f.field_72448_b, bloco.field_72307_f.field_72449_c);
            explodir();
            return;
        }
        // Colisão com entidades vivas no caminho, exceto mecha e piloto.
        final List<Entity> perto = field_70170_p.func_72839_b(this,
                field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_72314_b(0.6D, 0.6D, 0.6D));
        for (final Entity e : perto) {
            if (e == mecha || e == piloto || !(e instanceof EntityLivingBase)
                    || !e.func_70067_L()
                    || (e instanceof EntityPlayer && !MechaConfig.get().pvp)
                    || e.field_70121_D.func_72314_b(0.6D, 0.6D, 0.6D).func_72327_a(de, ate) == null)
                continue;
            explodir();
            return;
        }
        // No collision was found, so the missile advances by the full velocity.
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
    }

    /** Explosão em área no raio configurado: o dano cai linearmente até a
     * metade na borda do raio, e os atingidos são empurrados para fora. */
    private void explodir() {
        final MechaConfig.Config c = MechaConfig.get();
        final double r = c.raioMissil;
        // The cube query is only coarse; the distance test below allows half the entity's width
        // beyond the radius.
        final List<Entity> perto = field_70170_p.func_72839_b(this,
                AxisAlignedBB.func_72330_a(field_70165_t - r, field_70163_u - r, field_70161_v - r,
                        field_70165_t + r, field_70163_u + r, field_70161_v + r));
        for (final Entity e : perto) {
            // Mecha e piloto não sofrem dano.
            if (e == mecha || e == piloto) continue;
            if (!(e instanceof EntityLivingBase) || e.field_70128_L) continue;
            if (e instanceof EntityPlayer && !c.pvp) continue;
            final double d = e.func_70011_f(field_70165_t, field_70163_u, field_70161_v);
            if (d > r + e.field_70130_N * 0.5D) continue;
            // Example with r = 4: d = 2 gives 0.75, d = 4 gives 0.5, and anything farther out but
            // still inside the margin stays at 0.5.
            final float queda = (float) Math.max(0.5D, 1.0D - (d / r) * 0.5D); // no mínimo metade do dano
            ((EntityLivingBase) e).field_70172_ad = 0; // ignora a invulnerabilidade pós-dano
            // The damage source is marked as projectile and as explosion.
            e.func_70097_a(EntityMecha.fonteDano(piloto, this).func_76349_b().func_94540_d(), dano * queda);
            final double odx = e.field_70165_t - field_70165_t, odz = e.field_70161_v - field_70161_v;
            // Knockback is horizontal plus a fixed lift; the 0.3 floor prevents division by zero.
            // An entity 0.1 blocks off-centre gets a push of 0.1 / 0.3 × 0.6 = 0.2.
            final double hn = Math.max(0.3D, Math.sqrt(odx * odx + odz * odz));
            e.func_70024_g(odx / hn * 0.6D, 0.35D, odz / hn * 0.6D);
        }
        // Estado 3: o cliente mostra a explosão e a fumaça.
        field_70170_p.func_72960_a(this, (byte) 3);
        field_70170_p.func_72908_a(field_70165_t, field_70163_u, field_70161_v, "random.explode", 1.6F, 1.1F);
        func_70106_y();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_70103_a(final byte id) {
        // Any other status id falls through to the base entity handling.
        if (id == 3) {
            field_70170_p.func_72869_a("hugeexplosion", field_70165_t, field_70163_u, field_70161_v, 1.0D, 0.0D, 0.0D);
            for (int i = 0; i < 14; i++) {
                field_70170_p.func_72869_a("flame", field_70165_t, field_70163_u, field_70161_v,
                        (field_70146_Z.nextDouble() - 0.5D) * 0.5, field_70146_Z.nextDouble() * 0.3, (field_70146_Z.nextDouble() - 0.5D) * 0.5);
                field_70170_p.func_72869_a("largesmoke", field_70165_t + (field_70146_Z.nextDouble() - 0.5D) * 2.0,
                        field_70163_u + field_70146_Z.nextDouble(), field_70161_v + (field_70146_Z.nextDouble() - 0.5D) * 2.0, 0, 0.05, 0);
            }
        } else super.func_70103_a(id);
    }

    @SideOnly(Side.CLIENT)
    @Override public boolean func_70112_a(double dist) { return dist < 160 * 160; }
}
