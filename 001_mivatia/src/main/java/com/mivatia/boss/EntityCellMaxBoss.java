/*
 * Runs a server-side boss mob that alternates idle pauses with four telegraphed attacks, each
 * timed by a row of TEMPOS: a warning stretch that tracks the target and shows particles, a single
 * hit tick, and a recovery until the row's end tick. The living-update method drives everything
 * each tick: it checks health-based phase changes, advances or picks an attack, and copies the
 * attack id and tick into the data watcher so client code can read the same timeline through
 * golpeAtual, tickDoGolpe and the two progress methods. Damage taken during the orb's warning can
 * break that attack.
 */
package com.mivatia.boss;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityCellMaxBoss extends EntityMob {

    /**
     * Fixed damage every attack hit deals through bater; hits differ only in push strength.
     */
    public static final float DANO = 1.0F;

    /**
     * Data watcher slots: 20 carries the attack id as a byte and 21 the attack tick as a short;
     * the longest attack ends at tick 116, so a short holds it.
     */
    private static final int DW_GOLPE = 20;
    private static final int DW_TICK = 21;

    /**
     * Attack ids; each also indexes a row of TEMPOS, so PARADO must stay 0 to match its all-zero
     * row.
     */
    public static final int PARADO = 0;
    public static final int PISAO = 1;
    public static final int DOMO = 2;
    public static final int LEQUE = 3;
    public static final int ESFERA = 4;

    /**
     * Per attack: last warning tick, hit tick, end tick. For PISAO the boss warns on ticks 1-10,
     * stands through 11-13, hits on 14 and recovers until 26.
     */
    private static final int[][] TEMPOS = {
        {0, 0, 0},
        {10, 14, 26},
        {20, 24, 44},
        {30, 34, 59},
        {70, 76, 116}
    };
    /**
     * Tick at which the orb's warning particles stop growing and start shrinking; it must stay
     * below the ESFERA warning length of 70.
     */
    private static final int ESFERA_ENCOLHE = 55;

    private int golpe = PARADO;
    private int tickGolpe;
    /**
     * Idle ticks left before a new attack may be chosen.
     */
    private int espera;
    /**
     * Target feet recorded on the last warning tick; hits aim here, so a target that moves during
     * the wind-up is not followed.
     */
    private double miraX, miraY, miraZ;
    /**
     * Damage tallied during the orb warning, reset whenever an attack starts.
     */
    private float danoNaCarga;
    /**
     * Last phase acted on, so the phase-change effect fires once per transition.
     */
    private int faseAnunciada = 1;

    /**
     * Sets a 2-wide, 4.4-tall hitbox and 100 experience, then adds look tasks plus targeting that
     * retaliates against attackers and hunts players.
     */
    public EntityCellMaxBoss(World mundo) {
        super(mundo);
        func_70105_a(2.0F, 4.4F);
        field_70728_aV = 100;
        field_70714_bg.func_75776_a(6, new EntityAIWatchClosest(this, EntityPlayer.class, 32.0F));
        field_70714_bg.func_75776_a(7, new EntityAILookIdle(this));
        field_70715_bh.func_75776_a(1, new EntityAIHurtByTarget(this, true));
        field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityPlayer.class, 0, true));
    }

    /**
     * Registers both watched slots with zero defaults; they must exist before golpeAtual or
     * tickDoGolpe read them on the client.
     */
    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        field_70180_af.func_75682_a(DW_GOLPE, (byte) 0);
        field_70180_af.func_75682_a(DW_TICK, (short) 0);
    }

    /**
     * Sets 2000 max health, 0.25 movement speed, full knockback resistance and a 48-block follow
     * range; fase() divides by this maximum.
     */
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(2000.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.25D);
        func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(48.0D);
    }

    /**
     * Returning true makes the boss run the task-based AI added in the constructor.
     */
    @Override
    protected boolean func_70650_aV() {
        return true;
    }

    /**
     * On the client world the value comes from the data watcher, on the server from the live
     * field, so model code can call this on either side.
     */
    public int golpeAtual() {
        return field_70170_p.field_72995_K
                ? (int) field_70180_af.func_75683_a(DW_GOLPE) : golpe;
    }

    public int tickDoGolpe() {
        return field_70170_p.field_72995_K
                ? (int) field_70180_af.func_75693_b(DW_TICK) : tickGolpe;
    }

    /**
     * Fraction of the warning elapsed, capped at 1 once it ends. Example: PISAO at tick 5 gives 5
     * / 10 = 0.5. Returning early when idle also avoids dividing by PARADO's zero warning length.
     */
    public float progressoAviso() {
        int g = golpeAtual();
        if (g == PARADO) return 0.0F;
        return Math.min(1.0F, tickDoGolpe() / (float) TEMPOS[g][0]);
    }

    /**
     * Fraction of the hit-to-end stretch elapsed, 0 before the hit. Example: PISAO at tick 20
     * gives (20 - 14) / 12 = 0.5; Math.max(1, ...) guards a zero-length recovery.
     */
    public float progressoRecuperacao() {
        int g = golpeAtual();
        if (g == PARADO) return 0.0F;
        int acerto = TEMPOS[g][1];
        int fim = TEMPOS[g][2];
        int t = tickDoGolpe();
        if (t < acerto) return 0.0F;
        return Math.min(1.0F, (t - acerto) / (float) Math.max(1, fim - acerto));
    }

    /**
     * Health ratio above 0.66 is phase 1, above 0.33 phase 2, otherwise 3; 1500 of 2000 (0.75) is
     * phase 1, 1000 (0.5) is phase 2.
     */
    public int fase() {
        float p = func_110143_aJ() / func_110138_aP();
        return p > 0.66F ? 1 : p > 0.33F ? 2 : 3;
    }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // The base update runs on both sides; everything below is server-only.
        if (field_70170_p.field_72995_K) return;

        int faseAgora = fase();
        // Checked before the attack logic so a phase change cancels a running attack on the same
        // tick.
        if (faseAgora != faseAnunciada) {
            faseAnunciada = faseAgora;
            virarFase();
        }

        // While attacking, the path and horizontal motion are cleared each tick so the boss stands
        // in place; otherwise the pause counts down, and at zero a new attack is picked.
        if (golpe != PARADO) {
            func_70661_as().func_75499_g();
            field_70159_w = 0.0D;
            field_70179_y = 0.0D;
            rodarGolpe();
        } else if (espera > 0) {
            espera--;
        } else {
            escolherGolpe();
        }

        // Written every tick, idle included, so the client sees the reset to PARADO after an
        // attack or phase change.
        field_70180_af.func_75692_b(DW_GOLPE, (byte) golpe);
        field_70180_af.func_75692_b(DW_TICK, (short) tickGolpe);
    }

    /**
     * Cancels any attack and forces a 40-tick pause with a roar and explosion particles.
     */
    private void virarFase() {
        golpe = PARADO;
        tickGolpe = 0;
        espera = 40;
        som("mob.enderdragon.growl", 2.0F, 0.5F);
        particulas("hugeexplosion", field_70165_t, field_70163_u + 2.0D, field_70161_v, 12, 1.5D, 1.5D, 1.5D, 0.0D);
    }

    private void escolherGolpe() {
        EntityLivingBase alvo = func_70638_az();
        // Without a target within 40 blocks nothing starts; espera stays 0, so the choice is
        // retried next tick.
        if (alvo == null || alvo.func_70032_d(this) > 40.0F) return;

        int fase = fase();
        double dist = alvo.func_70032_d(this);
        // A target more than 3 blocks above the boss's feet counts as flying.
        boolean voando = alvo.field_70163_u > field_70163_u + 3.0D;

        int escolhido;
        // Checked in order: a flying target in phase 2+ always gets the beam fan; otherwise a
        // target closer than 5 gets the dome one time in three, then phase 3 rolls 1 in 5 for the
        // orb, phase 2+ 1 in 4 for the fan, and the stomp is the fallback.
        if (voando && fase >= 2) escolhido = LEQUE;
        else if (dist < 5.0D && field_70146_Z.nextInt(3) == 0) escolhido = DOMO;
        else if (fase >= 3 && field_70146_Z.nextInt(5) == 0) escolhido = ESFERA;
        else if (fase >= 2 && field_70146_Z.nextInt(4) == 0) escolhido = LEQUE;
        else escolhido = PISAO;

        comecar(escolhido);
    }

    private void comecar(int qual) {
        golpe = qual;
        tickGolpe = 0;
        danoNaCarga = 0.0F;
        EntityLivingBase alvo = func_70638_az();
        if (alvo != null) func_70671_ap().func_75651_a(alvo, 30.0F, 30.0F);
    }

    private void rodarGolpe() {
        // Incremented first, so tick 1 is the first attack tick and plays the cue sound.
        tickGolpe++;
        int aviso = TEMPOS[golpe][0];
        int acerto = TEMPOS[golpe][1];
        int fim = TEMPOS[golpe][2];

        if (tickGolpe == 1) somDoAviso();

        // Through the warning the boss faces the target and re-records its feet; later ticks up to
        // the hit do nothing, so the aim freezes at the warning's end.
        if (tickGolpe <= aviso) {
            avisar();
            EntityLivingBase alvo = func_70638_az();
            if (alvo != null) {
                func_70671_ap().func_75651_a(alvo, 30.0F, 30.0F);
                miraX = alvo.field_70165_t;
                miraY = alvo.field_70163_u;
                miraZ = alvo.field_70161_v;
            }
        } else if (tickGolpe == acerto) {
            acertar();
        }

        // At the end tick the attack clears and a phase-dependent pause is drawn.
        if (tickGolpe >= fim) {
            golpe = PARADO;
            tickGolpe = 0;
            espera = pausa();
        }
    }

    /**
     * Phase 1 gives 45-69 ticks, phase 2 gives 30-49, phase 3 gives 18-31.
     */
    private int pausa() {
        switch (fase()) {
            case 1:  return 45 + field_70146_Z.nextInt(25);
            case 2:  return 30 + field_70146_Z.nextInt(20);
            default: return 18 + field_70146_Z.nextInt(14);
        }
    }

    private void somDoAviso() {
        switch (golpe) {
            case ESFERA: som("mob.wither.spawn", 2.0F, 0.8F); break;
            case LEQUE: som("mob.ghast.charge", 2.0F, 0.7F); break;
            case DOMO: som("mob.endermen.portal", 2.0F, 0.5F); break;
            case PISAO: som("mob.irongolem.throw", 1.5F, 0.6F); break;
        }
    }

    /**
     * Warning visuals per attack. The orb's particle radius grows from 0.6 to 2.2 by tick 55, then
     * shrinks to 0.8 by tick 70: at tick 30 it is 0.6 + 1.6 * 30 / 55 ≈ 1.47, at tick 70 it is 2.2
     * - 1.4 * 15 / 15 = 0.8.
     */
    private void avisar() {
        double p = progressoAviso();
        switch (golpe) {
            case PISAO:
                anel("crit", field_70165_t, field_70163_u + 0.1D, field_70161_v, 4.0D, 10);
                break;
            case DOMO:
                anel("witchMagic", field_70165_t, field_70163_u + 0.1D, field_70161_v, 7.0D, 20);
                particulas("witchMagic", field_70165_t, field_70163_u + 2.0D, field_70161_v, 6, 1.0D, 1.5D, 1.0D, 0.0D);
                break;
            case LEQUE:
                particulas("reddust", field_70165_t, field_70163_u + 4.6D, field_70161_v, 4, 0.4D, 0.4D, 0.4D, 0.0D);
                break;
            case ESFERA:
                double raio = tickGolpe < ESFERA_ENCOLHE
                        ? 0.6D + 1.6D * (tickGolpe / (double) ESFERA_ENCOLHE)
                        : 2.2D - 1.4D * ((tickGolpe - ESFERA_ENCOLHE) / (double) Math.max(1, TEMPOS[ESFERA][0] - ESFERA_ENCOLHE));
                esfera("happyVillager", field_70165_t, field_70163_u + 5.6D, field_70161_v, raio, 14);
                if (tickGolpe == ESFERA_ENCOLHE) som("mob.wither.shoot", 2.0F, 1.4F);
                break;
        }
        if (p > 0.0D) return;
    }

    /**
     * The switch has no PARADO case; rodarGolpe runs only while an attack is active.
     */
    private void acertar() {
        switch (golpe) {
            case PISAO: pisao(); break;
            case DOMO: domo(); break;
            case LEQUE: leque(); break;
            case ESFERA: esferaAcerta(); break;
        }
    }

    /**
     * Hits everything in a box grown by 4.5 with a light push, then launches an EntityBolaRoxa
     * from 2.5 above the boss's feet, passing mirar the offset to 1 block above the recorded
     * target feet.
     */
    private void pisao() {
        som("random.explode", 1.6F, 0.7F);
        particulas("largeexplode", field_70165_t, field_70163_u + 0.2D, field_70161_v, 6, 2.0D, 0.2D, 2.0D, 0.0D);
        for (EntityLivingBase e : perto(4.5D)) bater(e, 0.6D);
        EntityBolaRoxa bola = new EntityBolaRoxa(field_70170_p, this);
        double dx = miraX - field_70165_t;
        double dy = miraY + 1.0D - (field_70163_u + 2.5D);
        double dz = miraZ - field_70161_v;
        bola.func_70107_b(field_70165_t, field_70163_u + 2.5D, field_70161_v);
        bola.mirar(dx, dy, dz);
        field_70170_p.func_72838_d(bola);
    }

    /**
     * Close-range blast: particles on a 7-radius sphere and a stronger push within a box grown by
     * 7.5.
     */
    private void domo() {
        som("random.explode", 2.0F, 0.5F);
        esfera("hugeexplosion", field_70165_t, field_70163_u + 1.5D, field_70161_v, 7.0D, 40);
        for (EntityLivingBase e : perto(7.5D)) bater(e, 1.6D);
    }

    /**
     * Ten beams 36 degrees apart from 4 above the feet; odd ones tilt upward by 0.55 before
     * normalising, so targets above the horizontal plane can be caught.
     */
    private void leque() {
        som("mob.ghast.fireball", 2.0F, 0.8F);
        int quantos = 10;
        double passo = Math.PI * 2.0D / quantos;
        double origemY = field_70163_u + 4.0D;
        for (int i = 0; i < quantos; i++) {
            double ang = i * passo;
            double subida = (i % 2 == 0) ? 0.0D : 0.55D;
            raio(origemY, Math.cos(ang), subida, Math.sin(ang), 18.0D);
        }
    }

    /**
     * Explodes at the recorded aim point, not at the boss, hitting living entities in a 12-wide
     * box centred there with the largest push.
     */
    @SuppressWarnings("unchecked")
    private void esferaAcerta() {
        som("random.explode", 2.0F, 0.4F);
        esfera("hugeexplosion", miraX, miraY + 1.0D, miraZ, 6.0D, 60);
        AxisAlignedBB caixa = AxisAlignedBB.func_72330_a(
                miraX - 6, miraY - 6, miraZ - 6, miraX + 6, miraY + 6, miraZ + 6);
        List<EntityLivingBase> alvos = field_70170_p.func_72872_a(EntityLivingBase.class, caixa);
        for (EntityLivingBase e : alvos) {
            if (e != this) bater(e, 2.0D);
        }
    }

    /**
     * On the server, accepted damage during the orb's warning (ticks up to 70) is tallied; at 4%
     * of max health (80 of 2000) the charge breaks, the boss takes a further 3% (60) and pauses 60
     * ticks. The extra hit calls super directly, so it does not feed back into the tally.
     */
    @Override
    public boolean func_70097_a(DamageSource origem, float valor) {
        boolean levou = super.func_70097_a(origem, valor);
        if (levou && !field_70170_p.field_72995_K && golpe == ESFERA && tickGolpe <= TEMPOS[ESFERA][0]) {
            danoNaCarga += valor;
            if (danoNaCarga >= func_110138_aP() * 0.04F) {
                esfera("hugeexplosion", field_70165_t, field_70163_u + 5.6D, field_70161_v, 2.5D, 30);
                som("random.explode", 2.0F, 1.2F);
                super.func_70097_a(DamageSource.field_76376_m, func_110138_aP() * 0.03F);
                golpe = PARADO;
                tickGolpe = 0;
                espera = 60;
            }
        }
        return levou;
    }

    /**
     * Skips itself and other bosses of this type, deals DANO as mob damage from this boss, then
     * pushes away horizontally. Example: push 1.6 lifts by 0.35 * 1.6 = 0.56. The 0.1 floor keeps
     * a target at the boss's centre from dividing by zero.
     */
    private void bater(EntityLivingBase alvo, double empurrao) {
        if (alvo == this || alvo instanceof EntityCellMaxBoss) return;
        alvo.func_70097_a(DamageSource.func_76358_a(this), DANO);
        double dx = alvo.field_70165_t - field_70165_t;
        double dz = alvo.field_70161_v - field_70161_v;
        double d = Math.max(0.1D, Math.sqrt(dx * dx + dz * dz));
        alvo.func_70024_g(dx / d * empurrao, 0.35D * empurrao, dz / d * empurrao);
    }

    /**
     * Reach is the boss's box grown by raio on every axis, so a box rather than a sphere; the boss
     * itself is in the list.
     */
    @SuppressWarnings("unchecked")
    private List<EntityLivingBase> perto(double raio) {
        return field_70170_p.func_72872_a(EntityLivingBase.class,
                field_70121_D.func_72314_b(raio, raio, raio));
    }

    /**
     * Draws particles every 0.8 from distance 1 to alcance, then hits each entity whose mid-height
     * lies ahead of the origin, within alcance along the line and under 1.6 from it. Example:
     * direction (1, 0, 0) and an entity offset (5, 1, 0) projects to 5 at line distance 1, so it
     * is hit.
     */
    private void raio(double origemY, double dx, double dy, double dz, double alcance) {
        double n = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double ux = dx / n, uy = dy / n, uz = dz / n;
        for (double d = 1.0D; d < alcance; d += 0.8D) {
            double x = field_70165_t + ux * d;
            double y = origemY + uy * d;
            double z = field_70161_v + uz * d;
            particulas("reddust", x, y, z, 1, 0.05D, 0.05D, 0.05D, 0.0D);
        }
        for (EntityLivingBase e : perto(alcance)) {
            if (e == this) continue;
            Vec3 ate = Vec3.func_72443_a(
                    e.field_70165_t - field_70165_t,
                    e.field_70163_u + e.field_70131_O * 0.5D - origemY,
                    e.field_70161_v - field_70161_v);
            double proj = ate.field_72450_a * ux + ate.field_72448_b * uy + ate.field_72449_c * uz;
            if (proj < 0.0D || proj > alcance) continue;
            double px = ux * proj, py = uy * proj, pz = uz * proj;
            double distLinha = Math.sqrt(
                    (ate.field_72450_a - px) * (ate.field_72450_a - px)
                  + (ate.field_72448_b - py) * (ate.field_72448_b - py)
                  + (ate.field_72449_c - pz) * (ate.field_72449_c - pz));
            if (distLinha < 1.6D) bater(e, 0.8D);
        }
    }

    /**
     * Spaces quantos particles evenly on a horizontal circle.
     */
    private void anel(String p, double x, double y, double z, double raio, int quantos) {
        for (int i = 0; i < quantos; i++) {
            double a = Math.PI * 2.0D * i / quantos;
            particulas(p, x + Math.cos(a) * raio, y, z + Math.sin(a) * raio, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Random points on a sphere's surface; taking acos of a uniform value in [-1, 1] spreads them
     * evenly instead of bunching at the poles.
     */
    private void esfera(String p, double x, double y, double z, double raio, int quantos) {
        for (int i = 0; i < quantos; i++) {
            double a = field_70146_Z.nextDouble() * Math.PI * 2.0D;
            double b = Math.acos(2.0D * field_70146_Z.nextDouble() - 1.0D);
            particulas(p,
                    x + raio * Math.sin(b) * Math.cos(a),
                    y + raio * Math.cos(b),
                    z + raio * Math.sin(b) * Math.sin(a),
                    1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
    }

    private void particulas(String nome, double x, double y, double z, int quantos,
                            double dx, double dy, double dz, double vel) {
        // Particles are sent only from a WorldServer; on the client this does nothing.
        if (field_70170_p instanceof WorldServer) {
            ((WorldServer) field_70170_p).func_147487_a(nome, x, y, z, quantos, dx, dy, dz, vel);
        }
    }

    private void som(String nome, float volume, float tom) {
        field_70170_p.func_72956_a(this, nome, volume, tom);
    }

    @Override
    protected String func_70639_aQ() {
        return "mob.enderdragon.growl";
    }

    @Override
    protected String func_70621_aR() {
        return "mob.irongolem.hit";
    }

    @Override
    protected String func_70673_aS() {
        return "mob.enderdragon.end";
    }

    /**
     * Cannot be pushed by collisions.
     */
    @Override
    public boolean func_70104_M() {
        return false;
    }

    /**
     * Never despawns.
     */
    @Override
    protected boolean func_70692_ba() {
        return false;
    }

    @Override
    public void func_70014_b(NBTTagCompound tag) {
        super.func_70014_b(tag);
    }

    /**
     * After loading, the attack resets to idle and the recorded phase matches current health, so a
     * damaged boss does not replay the phase-change effect on its first tick.
     */
    @Override
    public void func_70037_a(NBTTagCompound tag) {
        super.func_70037_a(tag);
        golpe = PARADO;
        tickGolpe = 0;
        faseAnunciada = fase();
    }

    /**
     * Returns false without touching the target; the boss hurts others only through bater.
     */
    @Override
    public boolean func_70652_k(Entity alvo) {
        return false;
    }

    /**
     * Mid-height of an entity, the same point raio tests against.
     */
    public static double alturaDeMira(EntityLivingBase e) {
        return e.field_70163_u + e.field_70131_O * 0.5D;
    }

    /**
     * Eye height is 92% of height clamped to [0.1, height]; at 4.4 tall that is about 4.05.
     */
    @Override
    public float func_70047_e() {
        return MathHelper.func_76131_a(this.field_70131_O * 0.92F, 0.1F, this.field_70131_O);
    }
}
