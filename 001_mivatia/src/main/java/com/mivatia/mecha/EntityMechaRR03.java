package com.mivatia.mecha;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * RR-03 - artilharia: lançador de seis mísseis guiados no ombro
 * + canhão de dois canos na mão. A ação 0 dispara a salva de mísseis,
 * um a um; a ação 1 dispara o canhão.
 */
public class EntityMechaRR03 extends EntityMecha {

    /** Mísseis por salva. */
    public static final int MISSEIS = 6;

    /** Atraso, em ticks, entre o início da salva e o primeiro míssil. */
    public static final int INICIO_SALVA = 10;

    /** Ticks entre mísseis consecutivos da salva. */
    public static final int INTERVALO_SALVA = 3;

    /** X fixos dos canos do lançador e altura dos dois níveis (locais). */
    private static final double[] TUBO_X = { -0.22, 0.0, 0.22 };
    /**
     * Missile i uses tube TUBO_X[i % 3] and level TUBO_Y[i / 3], so missiles 0-2 leave the lower
     * row and 3-5 the upper row. lancar and efeitoImpacto index these the same way, so the muzzle
     * and its smoke stay on the same tube.
     */
    private static final double[] TUBO_Y = { 3.35, 3.55 };

    /** Alcance da mira calculada no servidor. */
    private static final double ALCANCE_MIRA = 64.0D;

    /** Tick a partir do qual uma nova salva pode sair. */
    private int proximaSalva = 0;

    /** Tick em que a salva atual começou. */
    private int inicioSalva = -1000;

    /** Mísseis já lançados na salva atual; 6 = nenhum pendente. */
    private int disparados = MISSEIS;

    public EntityMechaRR03(final World world) { super(world); func_70105_a(2.2F, 3.1F); }

    public EntityMechaRR03(final World world, final EntityPlayer dono) {
        super(world, dono);
        func_70105_a(2.2F, 3.1F);
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    @Override public String idMontaria() { return "rr03"; }
    @Override public String nome() { return "RR-03"; }
    @Override public String nomeCompleto() { return "RR-03 ARTILHARIA"; }
    @Override public int blindagemMax() { return MechaConfig.get().blindagemRR03; }
    @Override public int combustivelMax() { return MechaConfig.get().combustivelRR03; }
    @Override protected double velAndar() { return MechaConfig.get().velocidadeAndarRR03; }
    @Override protected double velCorrer() { return MechaConfig.get().velocidadeCorrerRR03; }
    @Override public double func_70042_X() { return 1.435D; }

    /**
     * Senta o piloto 0,3 bloco à frente do centro, na direção para onde
     * o mecha está virado.
     */
    @Override
    public void func_70043_V() {
        if (field_70153_n == null) return;
        final double ang = Math.toRadians(field_70177_z);
        field_70153_n.func_70107_b(field_70165_t - Math.sin(ang) * 0.30D,
                field_70163_u + func_70042_X() + field_70153_n.func_70033_W(),
                field_70161_v + Math.cos(ang) * 0.30D);
    }

    /**
     * Cargas restantes nos tubos do lançador, dado o tempo desde o início
     * da salva e a duração da recarga. Retorno em 0..{@link #MISSEIS}.
     */
    public static int carregados(final float desdeSalva, final int recarga) {
        // Outside the salvo window (negative time, or recarga already elapsed) and before the
        // first launch, all six tubes count as loaded.
        if (desdeSalva < 0 || desdeSalva >= recarga) return MISSEIS;
        if (desdeSalva < INICIO_SALVA) return MISSEIS;
        // The first missile leaves at INICIO_SALVA, then one more every INTERVALO_SALVA. For
        // example, desdeSalva = 16 gives (16 - 10) / 3 + 1 = 3 gone and 3 left, and 25 gives 6
        // gone and 0 left. The min keeps the count at six.
        final int saiu = Math.min(MISSEIS, (int) ((desdeSalva - INICIO_SALVA) / INTERVALO_SALVA) + 1);
        return MISSEIS - saiu;
    }

    @Override
    public void acao(final int acao) {
        if (field_70170_p.field_72995_K || !(field_70153_n instanceof EntityPlayer)) return;
        final EntityPlayer p = (EntityPlayer) field_70153_n;
        final MechaConfig.Config c = MechaConfig.get();

        if (acao == 0) {
            // Inicia a salva; os mísseis saem em sucessão em func_70071_h_.
            // Nenhuma nova salva antes de a recarga fechar.
            if (field_70173_aa < proximaSalva) return;
            // The last missile leaves 10 + 5 * 3 = 25 ticks after the start. The 28-tick floor
            // stops a new salvo from resetting disparados while the old one is still firing.
            proximaSalva = field_70173_aa + Math.max(28, c.recargaMisseisTicks);
            inicioSalva = field_70173_aa;
            // Setting disparados to 0 arms the launch sequence that func_70071_h_ runs.
            disparados = 0;
            field_70180_af.func_75692_b(W_GOLPE, 0);
            // The counter is incremented, not set, so every salvo yields a new value even when the
            // last one was identical.
            field_70180_af.func_75692_b(W_SERIE, field_70180_af.func_75679_c(W_SERIE) + 1);
            field_70170_p.func_72956_a(this, "random.door_open", 1.0F, 0.5F);
        } else if (acao == 1) {
            // Tiro do canhão da mão, com recarga própria.
            if (recargaCanhao > 0) return;
            // The floor of 1 keeps a zero or negative configured reload from removing the
            // cooldown.
            recargaCanhao = Math.max(1, c.recargaMetralhadoraTicks);
            // Cano alterna a cada tiro.
            final int tiros = field_70180_af.func_75679_c(W_TIROS) + 1;
            // Odd shot counts give barrel 0 and even counts give barrel 1. aoTiroCliente uses the
            // same formula on the W_TIROS value it receives, so both sides pick the same barrel.
            final int cano = ((tiros & 1) ^ 1);
            final Vec3 boca = local(-0.62 + (cano == 0 ? -0.12 : 0.12), 3.16, 1.86);
            final Vec3 mira = direcaoTiro(boca, p);
            final EntityBalaMecha bala = new EntityBalaMecha(field_70170_p, this, p,
                    boca.field_72450_a, boca.field_72448_b, boca.field_72449_c,
                    mira.field_72450_a + (field_70146_Z.nextDouble() - 0.5D) * 0.03D,
                    mira.field_72448_b + (field_70146_Z.nextDouble() - 0.5D) * 0.03D,
                    mira.field_72449_c + (field_70146_Z.nextDouble() - 0.5D) * 0.03D);
            // Attribute scaling is added only when escalarComDBC is on. Otherwise the damage is
            // the flat danoMetralhadora.
            bala.dano = c.danoMetralhadora
                    + (c.escalarComDBC ? atributo(p, "jrmcDexI") * c.fatorDestrezaMetralhadora : 0.0F);
            field_70170_p.func_72838_d(bala);
            field_70180_af.func_75692_b(W_TIROS, tiros);
            field_70170_p.func_72956_a(this, "fireworks.blast", 0.7F, 1.7F + field_70146_Z.nextFloat() * 0.2F);
        }
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Only the server launches, only while the mecha is alive, and only while missiles remain
        // in the salvo.
        if (field_70170_p.field_72995_K || field_70128_L || disparados >= MISSEIS) return;
        // If the rider is not a player, the rest of the salvo is cancelled rather than kept for a
        // later rider.
        if (!(field_70153_n instanceof EntityPlayer)) { disparados = MISSEIS; return; }
        // Primeiro míssil INICIO_SALVA ticks após o início; os demais a cada INTERVALO_SALVA.
        if (field_70173_aa < inicioSalva + INICIO_SALVA
                + disparados * INTERVALO_SALVA) return;
        // disparados rises by one per tick at most, so even a late tick releases a single missile.
        lancar((EntityPlayer) field_70153_n, disparados);
        disparados++;
    }

    /**
     * Lança o míssil {@code i} da salva do RR-03 rumo à mira do piloto:
     * a entidade e o ponto mirados; sem ponto mirado, a mira é calculada
     * no servidor a partir do lançador.
     */
    private void lancar(final EntityPlayer p, final int i) {
        final MechaConfig.Config c = MechaConfig.get();
        Entity alvo = alvoMirado();
        Vec3 ponto = pontoMirado();
        double ax, ay, az;
        if (ponto != null) {
            // Com entidade mirada, sem espalhamento; em superfícies,
            // um pequeno espalhamento horizontal.
            final double espalha = alvo != null ? 0.0D : 0.80D;
            ax = ponto.field_72450_a + (field_70146_Z.nextDouble() - 0.5D) * espalha;
            ay = ponto.field_72448_b;
            az = ponto.field_72449_c + (field_70146_Z.nextDouble() - 0.5D) * espalha;
        } else {
            // Mira a partir do lançador; vale para todos os tubos.
            final Vec3 m = mirarNoServidor(p, local(0.62, 3.40, 0.45));
            alvo = alvoServidor;
            ax = m.field_72450_a;
            ay = m.field_72448_b;
            az = m.field_72449_c;
        }
        final Vec3 boca = local(0.62 + TUBO_X[i % 3], TUBO_Y[(i / 3) % 2], 0.45D);
        // The launch vector is the facing yaw pitched up 0.65 rad: vertical sin(0.65) ≈ 0.61,
        // horizontal cos(0.65) ≈ 0.80, plus up to ±0.1 horizontal jitter. The missile rescales the
        // vector, so only its direction counts.
        final double p0 = Math.toRadians(field_70177_z), inc = 0.65D;
        final EntityMissilMecha m = new EntityMissilMecha(field_70170_p, this, p,
                boca.field_72450_a, boca.field_72448_b, boca.field_72449_c,
                -Math.sin(p0) * Math.cos(inc) + (field_70146_Z.nextDouble() - 0.5D) * 0.2D,
                Math.sin(inc),
                 Math.cos(p0) * Math.cos(inc) + (field_70146_Z.nextDouble() - 0.5D) * 0.2D,
                alvo, ax, ay, az);
        m.dano = c.danoMissil
                + (c.escalarComDBC ? atributo(p, "jrmcWilI") * c.fatorVontadeMissil : 0.0F);
        field_70170_p.func_72838_d(m);
        field_70170_p.func_72908_a(boca.field_72450_a, boca.field_72448_b, boca.field_72449_c, "fireworks.launch", 1.5F, 0.7F);
    }

    /** Entidade achada pela última mira calculada no servidor. */
    private Entity alvoServidor;

    /**
     * Casts a 64-block ray along the pilot's look from olho. It returns the body center of the
     * nearest living entity the ray crosses, otherwise the ray's end point. alvoServidor is left
     * null when nothing is found.
     */
    private Vec3 mirarNoServidor(final EntityPlayer p, Vec3 olho) {
        final MechaConfig.Config c = MechaConfig.get();
        final Vec3 mira = p.func_70676_i(1.0F);
        Vec3 fim = olho.func_72441_c(mira.field_72450_a * ALCANCE_MIRA, mira.field_72448_b * ALCANCE_MIRA,
                mira.field_72449_c * ALCANCE_MIRA);
        final MovingObjectPosition bloco = field_70170_p.func_147447_a(
                Vec3.func_72443_a(olho.field_72450_a, olho.field_72448_b, olho.field_72449_c),
                Vec3.func_72443_a(fim.field_72450_a, fim.field_72448_b, fim.field_72449_c), false, true, false);
        // Cutting the ray at the first block, and starting melhor at that length, leaves out
        // entities behind walls.
        if (bloco != null) fim = bloco.field_72307_f;

        Entity alvo = null;
        double melhor = olho.func_72438_d(fim);
        // The search box is grown by 2 so that entities whose 0.8-inflated boxes stick out past
        // the ray's bounding box are still tested.
        final List<Entity> perto = field_70170_p.func_72839_b(p,
                AxisAlignedBB.func_72330_a(Math.min(olho.field_72450_a, fim.field_72450_a),
                        Math.min(olho.field_72448_b, fim.field_72448_b), Math.min(olho.field_72449_c, fim.field_72449_c),
                        Math.max(olho.field_72450_a, fim.field_72450_a), Math.max(olho.field_72448_b, fim.field_72448_b),
                        Math.max(olho.field_72449_c, fim.field_72449_c)).func_72314_b(2.0D, 2.0D, 2.0D));
        for (final Entity e : perto) {
            if (e == this || !(e instanceof EntityLivingBase) || e.field_70128_L) continue;
            if (e instanceof EntityPlayer && !c.pvp) continue;
            final MovingObjectPosition hit = e.field_70121_D.func_72314_b(0.8D, 0.8D, 0.8D)
                    .func_72327_a(olho, fim);
            if (hit == null) continue;
            final double d = olho.func_72438_d(hit.field_72307_f);
            if (d < melhor) { melhor = d; alvo = e; }
        }
        alvoServidor = alvo;
        return alvo != null
                ? Vec3.func_72443_a(alvo.field_70165_t, alvo.field_70121_D.field_72338_b + alvo.field_70131_O * 0.5D, alvo.field_70161_v)
                : fim;
    }

    // --- Efeitos no cliente ---

    /** Tick do último tiro de cada cano. */
    public final int[] ultimoTiroCano = { -100, -100 };

    @Override
    protected void aoTiroCliente(final int tiros) {
        // Cano alterna a cada tiro.
        final int cano = ((tiros & 1) ^ 1);
        ultimoTiroCano[cano] = field_70173_aa;
        // Fumaça na boca do cano; faísca na porta lateral.
        final Vec3 boca = local(-0.62 + (cano == 0 ? -0.12 : 0.12), 3.16, 1.90);
        field_70170_p.func_72869_a("smoke", boca.field_72450_a, boca.field_72448_b, boca.field_72449_c, 0, 0.02, 0);
        final Vec3 porta = local(-0.95, 3.20, 0.0);
        field_70170_p.func_72869_a("fireworksSpark", porta.field_72450_a, porta.field_72448_b, porta.field_72449_c, -0.08, 0.1, 0.0D);
    }

    @Override
    protected void efeitoImpacto() {
        // Fumaça em cada tubo na saída de cada míssil da salva.
        final float e = field_70173_aa - inicioGolpe;
        // This fires on ticks 10, 13, … 25 after inicioGolpe, matching the server's launch
        // schedule, one puff set per missile.
        if (e >= INICIO_SALVA && e < INICIO_SALVA + MISSEIS * INTERVALO_SALVA
                && (int) (e - INICIO_SALVA) % INTERVALO_SALVA == 0) {
            final int i = (int) (e - INICIO_SALVA) / INTERVALO_SALVA;
            final Vec3 b = local(0.62 + TUBO_X[i % 3], TUBO_Y[(i / 3) % 2], 0.30D);
            for (int k = 0; k < 4; k++)
                field_70170_p.func_72869_a("smoke", b.field_72450_a, b.field_72448_b, b.field_72449_c,
                        (field_70146_Z.nextDouble() - 0.5D) * 0.1D, 0.05, (field_70146_Z.nextDouble() - 0.5D) * 0.1D);
        }
    }

    @Override
    protected void efeitoPropulsao(final boolean corre) {
        // Chamas e fumaça do jato, quando ligado.
        if (jatoLigado()) {
            for (int lado = -1; lado <= 1; lado += 2) {
                final Vec3 b = local(lado * 0.45, 1.35, -0.75D);
                field_70170_p.func_72869_a("flame", b.field_72450_a, b.field_72448_b, b.field_72449_c,
                        field_70159_w * 0.5D, -0.30D, field_70179_y * 0.5D);
                if (field_70146_Z.nextInt(2) == 0)
                    field_70170_p.func_72869_a("smoke", b.field_72450_a, b.field_72448_b - 0.3D, b.field_72449_c, 0, -0.08, 0);
            }
            if (field_70173_aa % 6 == 0)
                field_70170_p.func_72980_b(field_70165_t, field_70163_u + 1.5D, field_70161_v, "fire.fire", 0.9F, 1.4F, false);
        }
        // Fumaça do escapamento ao andar; mais densa e frequente correndo.
        if (veloc <= 0.05F || field_70173_aa % (corre ? 2 : 6) != 0) return;
        for (int lado = -1; lado <= 1; lado += 2) {
            final Vec3 b = local(lado * 0.55, 2.86, -0.75D);
            field_70170_p.func_72869_a(corre ? "largesmoke" : "smoke",
                    b.field_72450_a, b.field_72448_b, b.field_72449_c, 0, 0.06, 0);
        }
    }
}
