/*
 * Implements a rideable mecha entity whose state is decided on the server and mirrored to clients
 * through data watcher slots 20 to 27: armor, fuel in tenths, current strike, strike and shot
 * counters, movement flags and the two maxima. Each server tick either follows the pilot's
 * movement packets through seguirPiloto or falls back to its own pilotar physics, then charges
 * fuel and publishes the flags. Attacks go through acao: a strike schedules a delayed impacto that
 * hits living entities ahead of the mecha, while the cannon spawns an EntityTiroMecha aimed with
 * the point from definirMira. The entity is never saved with the world; armor and the time it was
 * stored go into the owner's mount data, which the owner constructor reads back. Clients watch the
 * counters to start animations and particles, and interpolate position unless they are the one
 * piloting.
 */
package com.mivatia.mecha;

import com.mivatia.montaria.MontariaRede;
import com.mivatia.montaria.MontariaServidor;
import com.mivatia.montaria.Montarias;
import com.mivatia.nuvem.NuvemServidor;

import cpw.mods.fml.relauncher.ReflectionHelper;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.MathHelper;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/** Mecha pilotável: golpes corpo a corpo com impacto atrasado, canhão com mira, jato,
 *  blindagem e combustível próprios; destruído entra em reparo por alguns minutos. */
public class EntityMecha extends Entity {

    // índices do DataWatcher
    protected static final int W_BLINDAGEM = 20, W_COMBUSTIVEL = 21, W_GOLPE = 22, W_SERIE = 23,
                               W_TIROS = 24, W_FLAGS = 25, W_BL_MAX = 26, W_CB_MAX = 27;

    /** duração e ponto de impacto de cada golpe da combinação */
    public static final int[] DURACAO_GOLPE = {8, 10, 19};
    /**
     * Each impact tick falls inside its strike: strike 2 lands 9 ticks after the press and ends at
     * 19. Both acaoBase and efeitoImpacto index these arrays by strike 0 to 2.
     */
    public static final int[] IMPACTO_GOLPE = {3,  5,  9};
    /** distância máxima para aceitar direto a posição enviada pelo cliente */
    private static final double LIMITE_CLIENTE = 32;
    /**
     * Ticks after the last accepted pilot packet during which the server still uses the client's
     * flags and skips its own physics; see seguirPiloto.
     */
    private static final int SEM_PACOTE_TICKS = 20;

    /** o cliente local registra aqui se o piloto quer correr */
    public static boolean correndoLocal = false;

    /**
     * Entity id sent with the aim; -1 means no entity, so only the point in miraX, miraY and miraZ
     * is used.
     */
    protected int miraId = -1;
    protected double miraX, miraY, miraZ;
    /**
     * Cleared when definirMira gets a non-finite or too distant point, which makes pontoMirado
     * return null and the cannon fire along the pilot's view.
     */
    protected boolean temMira = false;

    /**
     * Owner's name. Interaction and donoOnline compare against it, so only this player can mount,
     * and the mecha despawns when no player by that name is found.
     */
    private String dono = "";
    private int donoId = -1;
    /**
     * Set once the owner has been seated on tick 2; from then on, losing the player rider stores
     * the mecha.
     */
    private boolean jaMontou = false;
    /** último piloto visto, para colocá-lo fora quando a montaria fica sem piloto */
    private EntityPlayer ultimoPiloto = null;

    /**
     * Server-side fuel as a double; clients only see it truncated to tenths through W_COMBUSTIVEL.
     */
    protected double combustivel;
    /**
     * Ticks left before the cannon can fire again; counted down in the update on both sides.
     */
    protected int recargaCanhao = 0;
    /** combinação de golpes: até 12 ticks após o fim do último golpe encadeia o próximo;
     *  depois disso volta ao primeiro */
    protected int fimGolpe = 0, ultimoFimGolpe = -100, golpe = 0;
    protected boolean proximoGolpe = false; // golpe enfileirado enquanto o atual não acaba
    /**
     * impactoEm is the tick at which impacto will run, or -1 when none is pending; impactoGolpe
     * records which strike that hit belongs to.
     */
    protected int impactoEm = -1, impactoGolpe = 0;
    /**
     * Ticks of damage immunity after each accepted hit in receberDano.
     */
    private int invulneravel = 0;

    /**
     * Set by receberPiloto and cleared by seguirPiloto, which applies pendX, pendY, pendZ and
     * pendYaw on the next server tick.
     */
    private boolean temPendente = false;
    private double pendX, pendY, pendZ;
    private float pendYaw;
    /**
     * Flags last reported by the pilot's client, used as the tick's flags while packets are
     * recent.
     */
    private int flagsPiloto = 0;
    /**
     * Tick of the last accepted packet; seguirPiloto compares it with SEM_PACOTE_TICKS.
     */
    private int ultimoPacote = 0;
    /**
     * Consecutive packets rejected for landing LIMITE_CLIENTE or more blocks from the current
     * position.
     */
    private int seguidosLonge = 0;

    // estado de animação (client)
    public float fase, prevFase, veloc, prevVeloc;
    /**
     * -100 places the start far in the past, so the impact-tick comparison in efeitoImpacto cannot
     * match before the first strike is seen.
     */
    public int inicioGolpe = -100, golpeAnim = 0;
    public int inicioTiro = -100;
    /**
     * -1 marks the first read, so counters already present when the client first sees the mecha do
     * not trigger an animation or shot effect.
     */
    private int serieVista = -1, tirosVistos = -1;
    /**
     * Leg that stepped last; passos plays a step when the sign of sin(fase) changes.
     */
    private boolean ladoPasso = false;

    /**
     * Interpolation ticks left toward alvoX, alvoY, alvoZ and alvoYaw; reset to 3 on each server
     * position update.
     */
    private int passos;
    private double alvoX, alvoY, alvoZ;
    private float alvoYaw;

    /**
     * Constructor without an owner: fuel starts full and armor comes from the defaults registered
     * in func_70088_a, which the base Entity constructor runs.
     */
    public EntityMecha(World w) {
        super(w);
        // Box 2.0 wide and 3.7 tall; the seat height 2.525 from func_70042_X lies inside it.
        this.func_70105_a(2.0F, 3.7F);
        this.field_70138_W = 1.5F;
        this.field_70156_m = true;
        this.combustivel = combustivelMax();
    }

    /**
     * Spawn for an owner: places the mecha at the owner's feet with the owner's yaw, then restores
     * armor from the owner's mount data.
     */
    public EntityMecha(World w, EntityPlayer dono) {
        this(w);
        this.dono = dono.func_70005_c_();
        this.donoId = dono.func_145782_y();
        this.func_70107_b(dono.field_70165_t, dono.field_70121_D.field_72338_b, dono.field_70161_v);
        this.field_70177_z = dono.field_70177_z;
        this.field_70126_B = dono.field_70177_z;
        // blindagem se recupera com o tempo decorrido desde que foi guardado
        NBTTagCompound d = Montarias.dados(dono);
        MechaConfig.Config c = MechaConfig.get();
        String id = idMontaria();
        // With no stored value the armor starts full.
        int bl = d.func_74764_b("bl_" + id) ? d.func_74762_e("bl_" + id) : blindagemMax();
        long guardado = d.func_74763_f("t_" + id);
        // Example: stored 600 seconds ago with 30 seconds per point adds 600 / 30 = 20 points. A
        // setting of 0 turns regeneration off and keeps the division from running.
        if (guardado > 0 && c.segundosPorPontoDeBlindagem > 0) {
            bl += (int) ((System.currentTimeMillis() - guardado) / 1000 / c.segundosPorPontoDeBlindagem);
        }
        // Clamped to 1 through the maximum, so a mecha saved at 0 armor still spawns with 1.
        setBlindagem(Math.max(1, Math.min(blindagemMax(), bl)));
        this.combustivel = combustivelMax(); // tanque começa cheio
        // Publishes the maxima and the full tank so clients read the right values for this mecha.
        field_70180_af.func_75692_b(W_BL_MAX, blindagemMax());
        field_70180_af.func_75692_b(W_CB_MAX, combustivelMax());
        field_70180_af.func_75692_b(W_COMBUSTIVEL, (int) (combustivel * 10));
    }

    @Override
    protected void func_70088_a() {
        field_70180_af.func_75682_a(W_BLINDAGEM, blindagemMax());
        field_70180_af.func_75682_a(W_COMBUSTIVEL, (int) (combustivelMax() * 10));
        field_70180_af.func_75682_a(W_BL_MAX, blindagemMax());
        field_70180_af.func_75682_a(W_CB_MAX, combustivelMax());
        field_70180_af.func_75682_a(W_GOLPE, 0);
        field_70180_af.func_75682_a(W_SERIE, 0);
        field_70180_af.func_75682_a(W_TIROS, 0);
        field_70180_af.func_75682_a(W_FLAGS, 0);
    }

    // ==== parâmetros (subclasses sobrescrevem) ====

    public String idMontaria() { return "rr01"; }
    public String nome() { return "RR-01"; }
    public String nomeCompleto() { return "RR-01 COURAÇA"; }
    /**
     * Maxima come from the shared config unless a subclass overrides them; the same values are
     * copied into W_BL_MAX and W_CB_MAX for clients.
     */
    public int blindagemMax() { return MechaConfig.get().blindagem; }
    public int combustivelMax() { return MechaConfig.get().combustivel; }
    protected double velAndar() { return MechaConfig.get().velocidadeAndar; }
    protected double velCorrer() { return MechaConfig.get().velocidadeCorrer; }

    // ==== ganchos para subclasses ====

    /** pulo liga o jato? */
    public boolean temJato() { return true; }
    /** permite pular sem jato quando está no chão */
    protected boolean podePular() { return false; }
    /** efeito do tiro do canhão, visto por todo cliente */
    protected void aoTiroCliente(int tiros) {
        // Smoke at the cannon muzzle, the same local point acaoBase spawns the shot from.
        Vec3 b = local(-1.24, 2.92, 1.9);
        for (int i = 0; i < 4; i++) {
            field_70170_p.func_72869_a("smoke", b.field_72450_a, b.field_72448_b, b.field_72449_c,
                    (field_70146_Z.nextDouble() - 0.5) * 0.1, 0.05,
                    (field_70146_Z.nextDouble() - 0.5) * 0.1);
        }
    }
    /** bits extras de FLAGS */
    protected int flagsExtras() { return 0; }
    /** gasto extra de combustível por tick */
    protected double gastoExtras() { return 0; }

    // ==== leitura do DataWatcher ====

    public int getBlindagemMax() { return Math.max(1, field_70180_af.func_75679_c(W_BL_MAX)); }
    /**
     * Maxima read from the watcher are never below 1.
     */
    public int getCombustivelMax() { return Math.max(1, field_70180_af.func_75679_c(W_CB_MAX)); }
    public int getBlindagem() { return field_70180_af.func_75679_c(W_BLINDAGEM); }
    private void setBlindagem(int v) { field_70180_af.func_75692_b(W_BLINDAGEM, v); }
    /**
     * Converts the tenths back, so a stored 374 reads as 37.4.
     */
    public float getCombustivel() { return field_70180_af.func_75679_c(W_COMBUSTIVEL) / 10.0F; }
    public int getFlags() { return field_70180_af.func_75679_c(W_FLAGS); }
    /**
     * Flag bit 1 is the jet and bit 2 is running; flagsExtras may add other bits.
     */
    public boolean jatoLigado() { return (getFlags() & 1) != 0; }
    public boolean correndo() { return (getFlags() & 2) != 0; }
    public String getDono() { return dono; }

    // a entidade não é salva no mundo: o estado (blindagem/timestamp) fica nos dados do dono

    @Override protected void func_70037_a(NBTTagCompound tag) {}
    @Override protected void func_70014_b(NBTTagCompound tag) {}
    @Override public boolean func_70039_c(NBTTagCompound tag) { return false; }
    @Override public boolean func_98035_c(NBTTagCompound tag) { return false; }

    @Override public double func_70042_X() { return 2.525D; } // altura do assento
    @Override public boolean func_70067_L() { return !field_70128_L && !pilotadaAqui(); } // piloto local não a acerta
    @Override public boolean func_70104_M() { return false; }
    @Override public AxisAlignedBB func_70046_E() { return null; }
    public boolean shouldRiderSit() { return true; }

    @Override
    public boolean func_130002_c(EntityPlayer p) {
        if (field_70170_p.field_72995_K) return true;
        if (field_70153_n == null && p.field_70154_o == null && p.func_70005_c_().equals(dono)) {
            p.func_70078_a(this);
        }
        return true;
    }

    @Override
    public boolean func_70097_a(DamageSource src, float dano) {
        if (field_70170_p.field_72995_K || field_70128_L || field_70153_n == null) return false;
        Entity ag = src.func_76346_g();
        if (ag == field_70153_n || ag == this) return false; // fogo amigo (canhão/golpe do próprio piloto)
        // trava de PvP: jogador só causa dano se o PvP estiver ligado na config
        if (ag instanceof EntityPlayer && !MechaConfig.get().pvp) return false;
        return receberDano(dano);
    }

    /** Dano recebido: tira 1 a 3 pontos de blindagem conforme a força; em 0 o mecha é destruído. */
    public boolean receberDano(float dano) {
        if (field_70170_p.field_72995_K || field_70128_L) return false;
        // During the 10 ticks after a hit every further hit is ignored, including the rest of the
        // blows from one area attack.
        if (invulneravel > 0) return false;
        MechaConfig.Config c = MechaConfig.get();
        invulneravel = 10; // 0,5 s entre golpes
        // Example: with thresholds of 10 and 5, a 12-damage hit costs 3 points, 7 costs 2 and 3
        // costs 1.
        int perda = dano >= c.limiarGolpeForte ? 3 : (dano >= c.limiarGolpeMedio ? 2 : 1);
        int bl = getBlindagem() - perda;
        // Stored armor is floored at 0, while bl keeps its sign for the destruction check.
        setBlindagem(Math.max(0, bl));
        field_70170_p.func_72956_a(this, "mob.irongolem.hit", 1.2F, 0.7F);
        // Status byte 2 is handled on clients by func_70103_a.
        field_70170_p.func_72960_a(this, (byte) 2); // partículas de dano
        if (bl <= 0) destruir();
        return true;
    }

    /**
     * Writes full armor and a repair deadline into the owner's data before removing the entity;
     * when the owner is not found, no repair is recorded.
     */
    private void destruir() {
        EntityPlayer p = donoOnline();
        field_70170_p.func_72960_a(this, (byte) 3);
        field_70170_p.func_72908_a(field_70165_t, field_70163_u + 1.5, field_70161_v, "random.explode", 2.0F, 0.9F);
        if (p != null) {
            NBTTagCompound d = Montarias.dados(p);
            d.func_74768_a("bl_" + idMontaria(), blindagemMax()); // volta com blindagem cheia após o reparo
            d.func_74772_a("t_" + idMontaria(), System.currentTimeMillis());
            // Example: 5 repair minutes set the deadline to now plus 5 * 60000 = 300000 ms.
            Montarias.setReparo(p, idMontaria(),
                    System.currentTimeMillis() + MechaConfig.get().reparoMinutos * 60000L);
        }
        desmontarPiloto();
        this.func_70106_y();
        MontariaServidor.removerAtivo(dono, this);
        if (p instanceof EntityPlayerMP) {
            p.func_145747_a(new ChatComponentText("§cO " + nome() + " foi destruído. Em reparo por "
                    + MechaConfig.get().reparoMinutos + " min."));
            // Resyncs the owner's mount state, which now includes the repair deadline.
            MontariaServidor.sincronizar((EntityPlayerMP) p);
        }
    }

    /** Guarda a montaria, salvando a blindagem atual e o momento em que foi guardada. */
    public void guardar() {
        // An already removed mecha is skipped, so storing it twice does not overwrite the saved
        // armor or timestamp.
        if (field_70128_L) return;
        EntityPlayer p = donoOnline();
        // Armor and timestamp are saved only while the owner is online; the owner constructor
        // later adds regeneration for the time that passed.
        if (p != null) salvarEstado(p);
        field_70170_p.func_72960_a(this, (byte) 4); // nuvem ao guardar
        desmontarPiloto();
        this.func_70106_y();
        MontariaServidor.removerAtivo(dono, this);
    }

    private void salvarEstado(EntityPlayer p) {
        NBTTagCompound d = Montarias.dados(p);
        d.func_74768_a("bl_" + idMontaria(), getBlindagem());
        d.func_74772_a("t_" + idMontaria(), System.currentTimeMillis());
    }

    /**
     * Only a player rider is dismounted and moved; ultimoPiloto is cleared in every case so the
     * update does not move that player again.
     */
    private void desmontarPiloto() {
        if (field_70153_n instanceof EntityPlayer) {
            EntityPlayer p = (EntityPlayer) field_70153_n;
            p.func_70078_a(null);
            colocarFora(p);
        }
        this.ultimoPiloto = null;
    }

    /** Põe o jogador num espaço livre em volta do mecha (atrás, lados e frente), no nível
     *  do pé ou um bloco acima. */
    private void colocarFora(EntityPlayer p) {
        // Clearing the fall distance means leaving from seat height deals no fall damage.
        NuvemServidor.marcarSaida(p);
        p.field_70143_R = 0;
        double yaw = Math.toRadians(field_70177_z);
        // fx and fz form the unit forward vector for the mecha's yaw; at yaw 0 it is (0, 1),
        // pointing to +z.
        double fx = -Math.sin(yaw), fz = Math.cos(yaw);
        // Four candidate offsets 1.9 blocks away, tried in order: behind, one side, the other
        // side, then front.
        double[][] lados = {{-fx * 1.9, -fz * 1.9}, {fz * 1.9, -fx * 1.9},
                            {-fz * 1.9, fx * 1.9}, {fx * 1.9, fz * 1.9}};
        for (double[] lado : lados) {
            // Each spot is tried at the floor of the mecha's y and one block up. The first 0.6 by
            // 1.8 box with no collisions wins; if all eight are blocked, the player stays where
            // dismounting left them.
            for (int alt = 0; alt <= 1; alt++) {
                double x = field_70165_t + lado[0];
                double y = Math.floor(field_70163_u) + alt;
                double z = field_70161_v + lado[1];
                AxisAlignedBB caixa = AxisAlignedBB.func_72330_a(
                        x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
                if (field_70170_p.func_72945_a(p, caixa).isEmpty()) {
                    p.func_70634_a(x, y, z);
                    return;
                }
            }
        }
    }

    /**
     * Returns the owner only while the owner is alive; null makes the server update despawn the
     * mecha.
     */
    private EntityPlayer donoOnline() {
        EntityPlayer p = field_70170_p.func_72924_a(dono);
        return p == null || p.field_70128_L ? null : p;
    }

    // ==== ações ====

    /** 0 = golpe combinado, 1 = canhão. */
    public void acao(int tipo) { acaoBase(tipo); }

    /**
     * Runs only on the server with a player rider; subclasses override acao and can still reach
     * this base behaviour.
     */
    protected final void acaoBase(int tipo) {
        if (field_70170_p.field_72995_K || !(field_70153_n instanceof EntityPlayer)) return;
        if (tipo == 0) {
            // A press during a strike only sets the queue flag; the update replays it on the first
            // tick at or after fimGolpe.
            if (field_70173_aa < fimGolpe) { proximoGolpe = true; return; } // enfileira o próximo
            // Example: a first press at tick 100 is strike 0 (ends 108). A press at 112 is 4 ticks
            // later, so it becomes strike 1 (ends 122). A press at 125 becomes strike 2 (ends
            // 144). After strike 2, or a gap over 12 ticks, it restarts at 0.
            golpe = (field_70173_aa - ultimoFimGolpe <= 12 && golpe < 2) ? golpe + 1 : 0;
            fimGolpe = field_70173_aa + DURACAO_GOLPE[golpe];
            // ultimoFimGolpe equals fimGolpe, so the 12-tick chain window is measured from the end
            // of the strike, not its start.
            ultimoFimGolpe = fimGolpe;
            impactoEm = field_70173_aa + IMPACTO_GOLPE[golpe];
            impactoGolpe = golpe;
            field_70180_af.func_75692_b(W_GOLPE, golpe);
            // A counter, unlike a boolean, lets clients notice every strike, even two of the same
            // index in a row.
            field_70180_af.func_75692_b(W_SERIE, field_70180_af.func_75679_c(W_SERIE) + 1);
            field_70170_p.func_72956_a(this, "mob.irongolem.throw", 1.0F, 0.6F + golpe * 0.05F);
        } else if (tipo == 1) {
            if (recargaCanhao > 0) return;
            // recarga mínima de 2 ticks
            recargaCanhao = Math.max(2, MechaConfig.get().recargaCanhaoTicks);
            EntityPlayer p = (EntityPlayer) field_70153_n;
            Vec3 boca = local(-1.24, 2.92, 1.9);
            Vec3 olhar = direcaoTiro(boca, p);
            EntityTiroMecha tiro = new EntityTiroMecha(field_70170_p, this, p,
                    boca.field_72450_a, boca.field_72448_b, boca.field_72449_c,
                    olhar.field_72450_a, olhar.field_72448_b, olhar.field_72449_c);
            // Damage is fixed at spawn from the pilot's current attributes.
            tiro.dano = danoCanhao(p);
            field_70170_p.func_72838_d(tiro);
            // Clients compare this counter with tirosVistos to play the shot effect once per shot.
            field_70180_af.func_75692_b(W_TIROS, field_70180_af.func_75679_c(W_TIROS) + 1);
            field_70170_p.func_72956_a(this, "mob.ghast.fireball", 1.0F, 1.3F);
        }
    }

    // ==== dano ====

    public static DamageSource fonteDano(EntityPlayer piloto, Entity reserva) {
        // With a pilot, the damage is attributed to the pilot; without one, the given entity is
        // both source and direct cause.
        return piloto != null ? new EntityDamageSource("mecha", piloto)
                : new EntityDamageSourceIndirect("mecha", reserva, reserva);
    }

    /**
     * Reads an int from the player's PlayerPersisted compound; returns 0 when that compound or the
     * key is absent.
     */
    public static int atributo(EntityPlayer p, String chave) {
        NBTTagCompound d = p.getEntityData();
        return d.func_74764_b("PlayerPersisted") ? d.func_74775_l("PlayerPersisted").func_74762_e(chave) : 0;
    }

    /**
     * Base damage for strike i, plus the persisted attribute times that strike's factor when
     * escalarComDBC is on and the factor array has at least three entries. Example: base 8,
     * attribute 50 and factor 0.1 give 8 + 5 = 13.
     */
    public static float danoGolpe(EntityPlayer p, int i) {
        MechaConfig.Config c = MechaConfig.get();
        float dano = c.danoGolpes[i];
        if (c.escalarComDBC && c.fatorForcaGolpes != null && c.fatorForcaGolpes.length >= 3) {
            dano += atributo(p, "jrmcStrI") * c.fatorForcaGolpes[i];
        }
        return dano;
    }

    /**
     * Example with escalarComDBC on: base 6 plus attribute 40 times 0.05 gives 8.
     */
    public static float danoCanhao(EntityPlayer p) {
        MechaConfig.Config c = MechaConfig.get();
        return c.escalarComDBC
                ? c.danoCanhao + atributo(p, "jrmcWilI") * c.fatorVontadeCanhao
                : c.danoCanhao;
    }

    // ==== mira (vem do packet de mira do piloto) ====

    public void definirMira(int id, double x, double y, double z) {
        // Summing the three coordinates carries any NaN or infinity into the result, so one check
        // covers all of them; opposite infinities sum to NaN and are caught as well.
        if (Double.isNaN(x + y + z) || Double.isInfinite(x + y + z)) { temMira = false; return; }
        // mira a mais de 120 blocos é descartada
        if (func_70011_f(x, y, z) > 120) { temMira = false; return; }
        miraId = id;
        miraX = x;
        miraY = y;
        miraZ = z;
        temMira = true;
    }

    /**
     * The id is resolved on each call. A target that died, moved beyond 120 blocks, is the mecha
     * or its pilot, or is a player while PvP is off yields null, and pontoMirado falls back to the
     * raw point.
     */
    protected Entity alvoMirado() {
        if (!temMira || miraId < 0) return null;
        Entity e = field_70170_p.func_73045_a(miraId);
        if (!(e instanceof EntityLivingBase) || e.field_70128_L || e == this || e == field_70153_n
                || e.func_70032_d(this) > 120) return null; // mesmo raio de definirMira
        if (e instanceof EntityPlayer && !MechaConfig.get().pvp) return null;
        return e;
    }

    /** Para onde mirar: o centro da entidade mirada ou o ponto recebido. */
    protected Vec3 pontoMirado() {
        Entity e = alvoMirado();
        // Aims at half the target's height above its feet.
        if (e != null) return Vec3.func_72443_a(e.field_70165_t,
                e.field_70121_D.field_72338_b + e.field_70131_O * 0.5, e.field_70161_v);
        return temMira ? Vec3.func_72443_a(miraX, miraY, miraZ) : null;
    }

    /** Direção do tiro: até o ponto mirado se estiver a até 60° do olhar do piloto;
     *  senão, para onde o piloto olha. */
    protected Vec3 direcaoTiro(Vec3 boca, EntityPlayer p) {
        Vec3 olhar = p.func_70676_i(1.0F);
        Vec3 ponto = pontoMirado();
        if (ponto == null) return olhar;
        double dx = ponto.field_72450_a - boca.field_72450_a;
        double dy = ponto.field_72448_b - boca.field_72448_b;
        double dz = ponto.field_72449_c - boca.field_72449_c;
        double n = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A point closer than 2 blocks to the muzzle is ignored and the pilot's view is used.
        if (n < 2) return olhar;
        Vec3 dir = Vec3.func_72443_a(dx / n, dy / n, dz / n);
        double dot = dir.field_72450_a * olhar.field_72450_a + dir.field_72448_b * olhar.field_72448_b
                + dir.field_72449_c * olhar.field_72449_c;
        // cos 60° = 0.5, and both vectors are unit length. Example: an aim 45° off gives a dot of
        // about 0.71 and is used; 90° off gives 0, so the view is used.
        double cosFe = 0.5;
        return dot > cosFe ? dir : olhar;
    }

    /** Transforma um ponto local do mecha (x lateral, y altura, z frente) em coordenadas do mundo. */
    public Vec3 local(double dx, double dy, double dz) {
        // Example: at yaw 0, cos is 1 and sin is 0, so the offset adds straight to x and z; at yaw
        // 90 the forward offset dz goes to -x and the lateral dx goes to +z.
        double yaw = Math.toRadians(field_70177_z);
        double c = Math.cos(yaw), s = Math.sin(yaw);
        return Vec3.func_72443_a(field_70165_t + dx * c - dz * s, field_70163_u + dy,
                field_70161_v + dx * s + dz * c);
    }

    // ==== impacto do golpe (alguns ticks depois do início) ====

    protected void impacto(int golpe) {
        // Nothing is hit if the rider left between the press and the impact tick.
        if (!(field_70153_n instanceof EntityPlayer)) return;
        EntityPlayer piloto = (EntityPlayer) field_70153_n;
        // Strikes 0 and 1 hit at chest height on opposite sides ahead; strike 2 hits near the
        // ground and uses the widest radius.
        Vec3 centro = golpe == 0 ? local(0.6, 2.7, 2.2)
                : (golpe == 1 ? local(-0.4, 2.6, 2.3)
                : local(0, 0.6, 2.4));
        double raio = golpe == 0 ? 1.6 : (golpe == 1 ? 1.8 : 2.8);
        float dano = danoGolpe(piloto, golpe);
        double yaw = Math.toRadians(field_70177_z);
        double fx = -Math.sin(yaw), fz = Math.cos(yaw);
        AxisAlignedBB area = AxisAlignedBB.func_72330_a(
                centro.field_72450_a - raio, centro.field_72448_b - raio, centro.field_72449_c - raio,
                centro.field_72450_a + raio, centro.field_72448_b + raio, centro.field_72449_c + raio);
        // The box query covers a cube of side 2 * raio around the center and leaves out the mecha;
        // the distance check below trims the corners.
        List<Entity> alvos = field_70170_p.func_72839_b(this, area);
        for (Entity e : alvos) {
            if (!(e instanceof EntityLivingBase) || e == piloto || e.field_70128_L) continue;
            if (e instanceof EntityPlayer && !MechaConfig.get().pvp) continue; // trava de PvP
            // Example: strike 2 with radius 2.8 reaches a 0.6-wide mob whose position is up to 3.4
            // blocks from the center.
            if (e.func_70011_f(centro.field_72450_a, centro.field_72448_b, centro.field_72449_c)
                    > raio + e.field_70130_N) continue;
            e.func_70097_a(fonteDano(piloto, this), dano);
            double forca = golpe == 2 ? 1.1 : 0.7;
            // Knockback pushes along the mecha's facing: 1.1 forward and 0.55 up for the last
            // strike, 0.7 and 0.25 for the others.
            e.func_70024_g(fx * forca, golpe == 2 ? 0.55 : 0.25, fz * forca);
        }
        if (golpe == 2) {
            field_70170_p.func_72908_a(centro.field_72450_a, centro.field_72448_b, centro.field_72449_c,
                    "random.explode", 1.0F, 1.3F);
        } else {
            field_70170_p.func_72908_a(centro.field_72450_a, centro.field_72448_b, centro.field_72449_c,
                    "mob.zombie.wood", 0.8F, 0.6F);
        }
    }

    // ==== entrada do packet de movimento do piloto ====

    public void receberPiloto(double x, double y, double z, float yaw, int flags) {
        // Non-finite packets are dropped whole, leaving any earlier pending position in place.
        if (Double.isNaN(x + y + z) || Double.isInfinite(x + y + z)) return;
        this.pendX = x;
        this.pendY = y;
        this.pendZ = z;
        this.pendYaw = yaw;
        this.temPendente = true;
        // Flags are kept even if seguirPiloto later rejects the position as too far.
        this.flagsPiloto = flags;
    }

    /**
     * True only on a client whose rider passes func_70613_aW; that is the case the code treats as
     * the local pilot.
     */
    private boolean pilotadaAqui() {
        return field_70170_p.field_72995_K && field_70153_n instanceof EntityPlayer
                && ((EntityPlayer) field_70153_n).func_70613_aW();
    }

    // ==== update ====

    @Override
    public void func_70071_h_() {
        // Timers count down on both sides before the split, so the client copies also decrease.
        super.func_70071_h_();
        if (invulneravel > 0) invulneravel--;
        if (recargaCanhao > 0) recargaCanhao--;
        if (field_70170_p.field_72995_K) { atualizarCliente(); return; }

        EntityPlayer dono = donoOnline();
        // An owner who is offline, dead or in another dimension removes the mecha without saving
        // armor.
        if (dono == null || dono.field_71093_bK != this.field_71093_bK) {
            // dono offline ou em outra dimensão: a montaria some
            this.func_70106_y();
            MontariaServidor.removerAtivo(this.dono, this);
            return;
        }
        if (!jaMontou) {
            // The owner is seated on tick 2, and only if riding nothing. Otherwise the mecha stays
            // without a rider, and the next tick stores it.
            if (field_70173_aa >= 2) {
                if (dono.field_70154_o == null) dono.func_70078_a(this);
                jaMontou = true;
            }
        } else if (!(field_70153_n instanceof EntityPlayer)) {
            // ficou sem piloto: põe o último piloto fora e guarda a montaria
            if (ultimoPiloto != null) { colocarFora(ultimoPiloto); ultimoPiloto = null; }
            guardar();
            MontariaServidor.sincronizar((EntityPlayerMP) dono);
            return;
        } else {
            this.ultimoPiloto = (EntityPlayer) field_70153_n;
        }
        // Every 100 ticks, 5 seconds at 20 ticks per second, so the stored armor is never more
        // than 100 ticks old.
        if (field_70173_aa % 100 == 0) salvarEstado(dono); // salva periodicamente

        // The impact runs once, on the first tick at or after impactoEm, and is cleared first so
        // it cannot repeat.
        if (impactoEm >= 0 && field_70173_aa >= impactoEm) { impactoEm = -1; impacto(impactoGolpe); }
        // At this point the elapsed time since fimGolpe is at most a tick, so the queued press
        // chains unless the combination is already at strike 2.
        if (proximoGolpe && field_70173_aa >= fimGolpe) { proximoGolpe = false; acao(0); } // golpe enfileirado

        int flags = 0;
        if (field_70153_n instanceof EntityPlayer) {
            EntityPlayer p = (EntityPlayer) field_70153_n;
            // While accepted packets are recent, the client's flags are used. Once
            // SEM_PACOTE_TICKS pass, the server moves the mecha itself using the rider's sprint
            // state and its own fuel.
            if (seguirPiloto(p)) {
                flags = flagsPiloto; // flags enviadas pelo cliente do piloto
            } else {
                flags = pilotar(p, p.func_70051_ag(), (float) combustivel); // sem pacotes recentes: física no servidor
            }
        } else {
            fisicaVazio();
        }
        MechaConfig.Config c = MechaConfig.get();
        flags |= flagsExtras();

        // combustível: gasta com jato/corrida, recarrega quando nada está ligado
        if ((flags & 1) != 0) combustivel -= c.gastoJatoPorTick;
        else if ((flags & 2) != 0) combustivel -= c.gastoCorridaPorTick;
        combustivel -= gastoExtras();
        // Recharge happens only when every flag, extra bits included, is zero. Example: a recharge
        // of 0.05 per tick refills 1 point per second.
        if (flags == 0) combustivel += c.recargaPorTick;
        // An empty tank clears every flag, so clients stop jet and run effects even if the pilot
        // still asks for them.
        if (combustivel <= 0) { combustivel = 0; flags = 0; } // sem combustível: desliga tudo
        combustivel = Math.min(combustivelMax(), combustivel);
        // Stored in tenths, truncated: 37.46 becomes 374.
        field_70180_af.func_75692_b(W_COMBUSTIVEL, (int) (combustivel * 10));
        field_70180_af.func_75692_b(W_FLAGS, flags);
    }

    /**
     * Horizontal speed loses 40% per tick; vertical speed gains 0.08 of gravity and 2% drag, and
     * is zeroed once on the ground.
     */
    private void fisicaVazio() {
        field_70159_w *= 0.6;
        field_70179_y *= 0.6;
        field_70181_x -= 0.08;
        field_70181_x *= 0.98; // gravidade e arrasto
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        if (field_70122_E) field_70181_x = 0;
    }

    /** Aplica a posição pendente enviada pelo piloto. Saltos grandes só são aceitos depois de
     *  20 pacotes seguidos longe. Retorna true enquanto houver pacote recente. */
    private boolean seguirPiloto(EntityPlayer p) {
        if (temPendente) {
            temPendente = false;
            double dx = pendX - field_70165_t, dy = pendY - field_70163_u, dz = pendZ - field_70161_v;
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Example: after 20 rejected packets in a row, the 21st is accepted wherever it is;
            // any accepted packet resets the count.
            if (dist < LIMITE_CLIENTE || seguidosLonge >= 20) {
                seguidosLonge = 0;
                field_70126_B = field_70177_z;
                field_70177_z = pendYaw;
                // Motion is set to this packet's displacement, while the position itself is set
                // directly with no collision checks.
                field_70159_w = dx;
                field_70181_x = dy;
                field_70179_y = dz;
                func_70107_b(pendX, pendY, pendZ);
                ultimoPacote = field_70173_aa;
                p.field_70143_R = 0;
                this.field_70143_R = 0; // sem dano de queda
                return true;
            }
            seguidosLonge++;
        }
        // Between packets the server keeps deferring to the client for up to 20 ticks and only
        // clears the pilot's fall distance.
        if (field_70173_aa - ultimoPacote <= SEM_PACOTE_TICKS) {
            p.field_70143_R = 0;
            return true;
        }
        return false;
    }

    /** Física local: WASD relativo ao yaw do piloto; pulo liga o jato.
     *  Retorna os bits de FLAGS (1 = jato, 2 = correndo). */
    public int pilotar(EntityPlayer p, boolean correndoReq, float combAtual) {
        MechaConfig.get();
        this.field_70126_B = field_70177_z;
        this.field_70177_z = p.field_70177_z;
        double yaw = Math.toRadians(p.field_70177_z);
        double frente = p.field_70701_bs; // +1 W, -1 S
        double lado = p.field_70702_br;   // +1 A (esquerda)

        boolean andando = Math.abs(frente) > 0.01 || Math.abs(lado) > 0.01;
        // Running needs forward input and more than 0.5 fuel; strafing alone or backing up always
        // uses walking speed.
        boolean correr = correndoReq && andando && frente > 0 && combAtual > 0.5F;
        double vel = correr ? velCorrer() : velAndar();
        if (frente < 0) vel *= 0.6; // ré mais lenta

        // Example: at yaw 0 with W the vector is (0, 1); at yaw 90 it is (-1, 0), matching the
        // forward vector used in impacto and colocarFora.
        double vx = -Math.sin(yaw) * frente + Math.cos(yaw) * lado;
        double vz = Math.cos(yaw) * frente + Math.sin(yaw) * lado;
        double n = Math.sqrt(vx * vx + vz * vz);
        // Diagonal input of length √2 is scaled back to 1 so it is not faster; shorter input is
        // left as is.
        if (n > 1) { vx /= n; vz /= n; }
        vx *= vel;
        vz *= vel;
        // Velocity moves 35% of the way to the target per tick on the ground, 10% in the air. From
        // rest, ground speed reaches 1 - 0.65² ≈ 58% of target after two ticks.
        double k = field_70122_E ? 0.35 : 0.10; // chão responde na hora, ar derrapa
        field_70159_w += (vx - field_70159_w) * k;
        field_70179_y += (vz - field_70179_y) * k;

        boolean pula = pulando(p);
        boolean jato = temJato() && pula && combAtual > 0.5F; // sem combustível, sem jato
        if (jato) {
            // The jet eases vertical speed 22% of the way toward 0.34 each tick, so a fall is
            // braked gradually before climbing.
            field_70181_x += (0.34 - field_70181_x) * 0.22;
        } else if (podePular() && pula && field_70122_E) {
            field_70181_x = 0.55;
        } else {
            field_70181_x -= 0.08;
            field_70181_x *= 0.98;
        }
        func_70091_d(field_70159_w, field_70181_x, field_70179_y);
        // Landing clears downward speed so gravity does not pile up while standing.
        if (field_70122_E && field_70181_x < 0) field_70181_x = 0;
        this.field_70143_R = 0;
        p.field_70143_R = 0; // sem dano de queda para o piloto

        // Example: jet and running together return 3; on the server this value becomes the tick's
        // flags.
        return (jato ? 1 : 0) | (correr ? 2 : 0);
    }

    /** lê o campo protegido EntityLivingBase.isJumping por reflexão */
    protected static boolean pulando(EntityPlayer p) {
        // Any reflection failure reads as not jumping, so the jet stays off.
        try {
            return (Boolean) ReflectionHelper.getPrivateValue(
                    EntityLivingBase.class, p, "isJumping", "field_70703_bu");
        } catch (Exception e) {
            return false;
        }
    }

    // ==== cliente: física, animação, packets de saída ====

    private void atualizarCliente() {
        // The piloting client runs the physics with the synced fuel and sends position, yaw and
        // flags each tick; other clients smooth toward server updates.
        if (pilotadaAqui()) {
            EntityPlayer p = (EntityPlayer) field_70153_n;
            int flags = pilotar(p, correndoLocal, getCombustivel());
            MontariaRede.enviarPiloto(field_70165_t, field_70163_u, field_70161_v, field_70177_z, flags);
        } else {
            interpolar();
        }
        prevFase = fase;
        prevVeloc = veloc;
        // dist is this tick's horizontal movement; below it is capped at 0.6 for the animation.
        double dx = field_70165_t - field_70169_q;
        double dz = field_70161_v - field_70166_s;
        double dist = Math.sqrt(dx * dx + dz * dz);
        // Smoothed speed moves 35% of the way to the capped distance each tick.
        veloc += (float) ((Math.min(dist, 0.6) - veloc) * 0.35);
        // Running pose is used above 0.26 smoothed speed or when the server's running flag is set.
        boolean corre = veloc > 0.26F || correndo();
        // Running advances the gait phase 1.7 per unit moved instead of 2.9, giving longer
        // strides.
        fase += Math.min(dist, 0.6) * (corre ? 1.7 : 2.9);

        int serie = field_70180_af.func_75679_c(W_SERIE);
        // A change in the strike counter starts the swing animation with the strike index synced
        // alongside it.
        if (serieVista >= 0 && serie != serieVista) {
            inicioGolpe = field_70173_aa;
            golpeAnim = field_70180_af.func_75679_c(W_GOLPE);
        }
        serieVista = serie;

        int tiros = field_70180_af.func_75679_c(W_TIROS);
        if (tirosVistos >= 0 && tiros != tirosVistos) {
            inicioTiro = field_70173_aa;
            aoTiroCliente(tiros);
        }
        tirosVistos = tiros;

        // Effects read the start ticks just updated above, so an impact or step can fire on the
        // same tick it is detected.
        efeitoImpacto();
        efeitoPropulsao(corre);
        passos(corre);
    }

    /** Partículas no instante do impacto do golpe: faíscas nos dois primeiros, explosão e
     *  estilhaços do bloco do chão no último. */
    protected void efeitoImpacto() {
        // Fires only on the exact offset of the strike's impact tick, for example 5 ticks after
        // strike 1 starts; the index is clamped to 0 through 2.
        if (field_70173_aa - inicioGolpe == IMPACTO_GOLPE[Math.max(0, Math.min(2, golpeAnim))]) {
            int g = golpeAnim;
            Vec3 c = g == 0 ? local(0.6, 2.7, 2.4) : (g == 1 ? local(-0.4, 2.6, 2.5)
                    : local(0, 0.15, 2.4));
            if (g == 2) {
                field_70170_p.func_72869_a("largeexplode", c.field_72450_a, c.field_72448_b + 0.3,
                        c.field_72449_c, 1.0, 0, 0);
                int bx = MathHelper.func_76128_c(c.field_72450_a);
                int by = MathHelper.func_76128_c(field_70163_u - 0.2); // bloco sob o mecha
                int bz = MathHelper.func_76128_c(c.field_72449_c);
                Block bloco = field_70170_p.func_147439_a(bx, by, bz);
                // Air gives a plain explode particle; otherwise a blockcrack name built from the
                // block id and metadata, so the debris matches the ground.
                String nome = bloco.func_149688_o() != Material.field_151579_a
                        ? "blockcrack_" + Block.func_149682_b(bloco) + "_" + field_70170_p.func_72805_g(bx, by, bz)
                        : "explode";
                // anel de estilhaços em volta do ponto de impacto
                for (int i = 0; i < 40; i++) {
                    // Random angle and a radius of 0.5 to 2.7 place 40 fragments in a ring, each
                    // thrown outward and up.
                    double a = field_70146_Z.nextDouble() * Math.PI * 2;
                    double r = 0.5 + field_70146_Z.nextDouble() * 2.2;
                    field_70170_p.func_72869_a(nome,
                            c.field_72450_a + Math.cos(a) * r, c.field_72448_b + 0.1,
                            c.field_72449_c + Math.sin(a) * r,
                            Math.cos(a) * 0.4, 0.30 + field_70146_Z.nextDouble() * 0.30, Math.sin(a) * 0.4);
                }
            } else {
                for (int i = 0; i < 12; i++) {
                    field_70170_p.func_72869_a("crit", c.field_72450_a, c.field_72448_b, c.field_72449_c,
                            (field_70146_Z.nextDouble() - 0.5) * 1.2, (field_70146_Z.nextDouble() - 0.2) * 0.8,
                            (field_70146_Z.nextDouble() - 0.5) * 1.2);
                }
                field_70170_p.func_72869_a("explode", c.field_72450_a, c.field_72448_b, c.field_72449_c, 0, 0, 0);
            }
        }
    }

    /** Chamas e fumaça nas costas com o jato ligado ou correndo; som de fogo com o jato. */
    protected void efeitoPropulsao(boolean correu) {
        // Effects need the jet flag, or both the local running pose and the server's running flag.
        if (!(jatoLigado() || (correu && correndo()))) return;
        // Runs for lado -1 and 1, one nozzle on each side of the back.
        for (int lado = -1; lado <= 1; lado += 2) {
            Vec3 b = local(lado * 0.40, 1.7, -0.85);
            field_70170_p.func_72869_a("flame", b.field_72450_a, b.field_72448_b, b.field_72449_c,
                    field_70159_w * 0.5, -0.25, field_70179_y * 0.5);
            if (field_70146_Z.nextInt(3) == 0) {
                field_70170_p.func_72869_a("smoke", b.field_72450_a, b.field_72448_b - 0.2, b.field_72449_c,
                        0, -0.05, 0);
            }
        }
        // The fire sound plays every 6 ticks rather than every tick while the jet is on.
        if (jatoLigado() && field_70173_aa % 6 == 0) {
            field_70170_p.func_72980_b(field_70165_t, field_70163_u + 1.5, field_70161_v,
                    "fire.fire", 0.8F, 1.6F, false);
        }
    }

    /** Som de passo e estilhaços do bloco sob o pé a cada troca de perna. */
    protected void passos(boolean correr) {
        // A step is played when sin(fase) changes sign, once per leg swap, and only above 0.05
        // smoothed speed.
        boolean lado = Math.sin(fase) >= 0;
        if (veloc > 0.05F && lado != ladoPasso) {
            // The foot on the side that just stepped, 0.63 out from the center.
            Vec3 pe = local(lado ? -0.63 : 0.63, 0.0, 0.10);
            field_70170_p.func_72980_b(pe.field_72450_a,
                    pe.field_72448_b, pe.field_72449_c, "mob.irongolem.walk", correr ? 1.0F : 0.7F,
                    correr ? 0.8F : 0.65F, false);
            int bx = MathHelper.func_76128_c(pe.field_72450_a);
            int by = MathHelper.func_76128_c(field_70163_u - 0.2); // bloco sob o pé
            int bz = MathHelper.func_76128_c(pe.field_72449_c);
            Block bloco = field_70170_p.func_147439_a(bx, by, bz);
            // No debris over air; running throws 8 fragments instead of 4.
            if (bloco.func_149688_o() != Material.field_151579_a) {
                String nome = "blockcrack_" + Block.func_149682_b(bloco) + "_"
                        + field_70170_p.func_72805_g(bx, by, bz);
                for (int i = 0; i < (correr ? 8 : 4); i++) {
                    field_70170_p.func_72869_a(nome,
                            pe.field_72450_a + (field_70146_Z.nextDouble() - 0.5) * 0.8, field_70163_u + 0.1,
                            pe.field_72449_c + (field_70146_Z.nextDouble() - 0.5) * 0.8, 0, 0.15, 0);
                }
            }
        }
        ladoPasso = lado;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_70103_a(byte estado) {
        if (estado == 2) { // levou dano: faíscas
            for (int i = 0; i < 10; i++) {
                field_70170_p.func_72869_a("crit", field_70165_t + (field_70146_Z.nextDouble() - 0.5) * 2,
                        field_70163_u + 1 + field_70146_Z.nextDouble() * 2,
                        field_70161_v + (field_70146_Z.nextDouble() - 0.5) * 2, 0, 0.1, 0);
            }
        } else if (estado == 3) { // destruído
            field_70170_p.func_72869_a("hugeexplosion", field_70165_t, field_70163_u + 1.5, field_70161_v, 1, 0, 0);
            for (int i = 0; i < 30; i++) {
                field_70170_p.func_72869_a("largesmoke", field_70165_t + (field_70146_Z.nextDouble() - 0.5) * 2.5,
                        field_70163_u + field_70146_Z.nextDouble() * 3, field_70161_v + (field_70146_Z.nextDouble()
                        - 0.5) * 2.5, 0, 0.08, 0);
            }
        } else if (estado == 4) { // guardado
            for (int i = 0; i < 40; i++) {
                field_70170_p.func_72869_a("cloud", field_70165_t + (field_70146_Z.nextDouble() - 0.5) * 2.5,
                        field_70163_u + field_70146_Z.nextDouble() * 3.4, field_70161_v + (field_70146_Z
                        .nextDouble() - 0.5) * 2.5, 0, 0.05, 0);
            }
        } else {
            super.func_70103_a(estado);
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_70056_a(double x, double y, double z, float yaw, float pitch, int incremento) {
        if (pilotadaAqui()) return;
        this.alvoX = x;
        this.alvoY = y;
        this.alvoZ = z;
        this.alvoYaw = yaw;
        this.passos = 3;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_70016_h(double x, double y, double z) {
        if (pilotadaAqui()) return;
        super.func_70016_h(x, y, z);
    }

    private void interpolar() {
        if (passos <= 0) return;
        // With passos at 3, 2 and 1 the step covers 1/3, then 1/2, then all of what is left, so
        // the target is reached exactly on the third tick.
        double t = 1.0 / passos;
        this.field_70126_B = field_70177_z;
        double x = field_70165_t + (alvoX - field_70165_t) * t;
        double y = field_70163_u + (alvoY - field_70163_u) * t;
        double z = field_70161_v + (alvoZ - field_70161_v) * t;
        // Wraps the difference to -180 through 180 so the turn takes the short way. Example: from
        // -170 to 170 the raw 340 becomes -20.
        double dYaw = alvoYaw - field_70177_z;
        while (dYaw < -180) dYaw += 360;
        while (dYaw >= 180) dYaw -= 360;
        this.field_70177_z = (float) (field_70177_z + dYaw * t);
        this.func_70107_b(x, y, z);
        passos--;
    }
}
