package com.mivatia.montaria;

import com.mivatia.main.mainRegistry;
import com.mivatia.mecha.EntityBalaMecha;
import com.mivatia.mecha.EntityMecha;
import com.mivatia.mecha.EntityMechaRR02;
import com.mivatia.mecha.EntityMechaRR03;
import com.mivatia.mecha.EntityMissilMecha;
import com.mivatia.mecha.EntityTiroMecha;
import com.mivatia.mecha.MechaConfig;
import com.mivatia.nuvem.EntityNuvem;
import com.mivatia.nuvem.NuvemServidor;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.EventPriority;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.EntityRegistry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;

/**
 * Lógica autoritativa de chamar/guardar montarias no servidor.
 * Chamadas vindas da rede são agendadas e executadas no server tick.
 */
public class MontariaServidor {

    /** Runnables agendados (chamar montaria), executados no server tick. */
    private static final ConcurrentLinkedQueue<Runnable> fila =
            new ConcurrentLinkedQueue<Runnable>();

    /** Mechas ativos por jogador: dono -> mecha chamado. */
    private static final Map<String, EntityMecha> ativos =
            new HashMap<String, EntityMecha>();

    /** Entidade queimada -> {nome do piloto, tick de expiração}: credita o fogo
     *  ao piloto. Weak: a entrada some quando a entidade é coletada. */
    private static final Map<Entity, Object[]> queimados =
            new WeakHashMap<Entity, Object[]>();

    /** Marca a entidade como queimada por um piloto por {@code ticks}. */
    public static void marcarQueimado(Entity e, EntityPlayer piloto, int ticks) {
        // Stores the name, not the player, so the map holds no player reference. Expiry is world
        // time plus ticks: time 1000 with 100 ticks credits until 1100. The sum is a long, boxed
        // as Long, which creditarFogo casts back.
        queimados.put(e, new Object[] { piloto.func_70005_c_(),
                e.field_70170_p.func_82737_E() + ticks });
    }

    /** Se a entidade está queimada por um piloto e ainda na janela, credita o
     *  fogo a ele (dano original anulado) e retorna true. */
    private static boolean creditarFogo(LivingAttackEvent event) {
        Object[] q = queimados.get(event.entityLiving);
        if (q == null) return false;
        // Strictly greater, so the expiry tick itself still credits. Expired entries are dropped
        // only here, on the next fire hit.
        if (event.entityLiving.field_70170_p.func_82737_E() > (Long) q[1]) {
            queimados.remove(event.entityLiving);
            return false;
        }
        // Looked up by name in the burned entity's world. If the pilot is offline, elsewhere or
        // dead, the hit proceeds normally and the entry stays until it expires.
        EntityPlayer piloto = event.entityLiving.field_70170_p.func_72924_a((String) q[0]);
        if (piloto == null || piloto.field_70128_L) return false;
        // The original hit is cancelled before the credited one is applied. The re-applied source
        // must not be the same object as either fire source checked in onAttack, or this hit would
        // re-enter creditarFogo.
        event.setCanceled(true); // anula o dano original
        event.entityLiving.func_70097_a(
                EntityMecha.fonteDano(piloto, null).func_76361_j(),
                event.ammount);
        return true;
    }

    /** Carrega a config, registra a rede, as entidades e os eventos. */
    public static void registrar() {
        MechaConfig.load(mainRegistry.configDir);
        MontariaRede.registrar();
        registrarEntidade(EntityMecha.class, "mechaRR01", 96);
        registrarEntidade(EntityTiroMecha.class, "tiroMecha", 64);
        registrarEntidade(EntityMechaRR02.class, "mechaRR02", 96);
        registrarEntidade(EntityMechaRR03.class, "mechaRR03", 96);
        registrarEntidade(EntityMissilMecha.class, "missilMecha", 96);
        registrarEntidade(EntityBalaMecha.class, "balaMecha", 64);

        // One instance goes on both buses: tick, login and respawn events come from the FML bus,
        // attack and fall events from the Forge bus.
        MontariaServidor eventos = new MontariaServidor();
        FMLCommonHandler.instance().bus().register(eventos);
        MinecraftForge.EVENT_BUS.register(eventos);
    }

    /** Registra a entidade com um ID global livre e como entidade do mod. */
    private static void registrarEntidade(Class<? extends Entity> classe,
            String nome, int alcance) {
        // The same ID serves both the global and the mod registration.
        int id = EntityRegistry.findGlobalUniqueEntityId();
        EntityRegistry.registerGlobalEntityID(classe, nome, id);
        EntityRegistry.registerModEntity(
                classe, nome, id, mainRegistry.modInstance, alcance, 1, true);
    }

    /** Agenda para o server tick (seguro p/ montar entidade do jogador). */
    public static void agendar(Runnable r) {
        // Thread-safe queue: callers may add from outside the server thread, and onServerTick
        // drains it.
        fila.add(r);
    }

    /** Remove o mecha do dono, se ainda for o registrado — libera o slot. */
    public static void removerAtivo(String dono, EntityMecha m) {
        // Identity check: when an old mecha is removed after its owner has already called a new
        // one, the new mecha keeps its slot.
        if (ativos.get(dono) == m) ativos.remove(dono);
    }

    /** Descarta os mechas mortos e conta os ativos. */
    private static int contarAtivos() {
        // Dead mechas are pruned so they never count toward maxAtivos.
        Iterator<Map.Entry<String, EntityMecha>> it =
                ativos.entrySet().iterator();
        while (it.hasNext()) if (it.next().getValue().field_70128_L) it.remove();
        return ativos.size();
    }

    /** Montado em Nuvem ou Mecha (nesse caso o pedido guarda). */
    private static boolean montado(EntityPlayerMP p) {
        return p.field_70154_o instanceof EntityNuvem
                || p.field_70154_o instanceof EntityMecha;
    }

    /** Pedido escolhido pelo jogador: guarda TUDO, ou chama um específico. */
    public static void pedido(EntityPlayerMP p, String id) {
        // Queued requests may run after the player died or disconnected. These are dropped without
        // a sync.
        if (p.field_70128_L || p.field_71135_a == null) return;
        // An empty id is the S/SHIFT toggle. A dead mecha still in the map does not count, so the
        // toggle calls instead of storing.
        if (id.isEmpty()) { // S/SHIFT:
            // guarda quando MONTADO ou quando JÁ TEM mecha no mapa (pra não
            // empilhar mecha extra), senão chama a última.
            if (montado(p) || (ativos.containsKey(p.func_70005_c_())
                    && !ativos.get(p.func_70005_c_()).field_70128_L)) guardarTudo(p);
            else chamar(p, Montarias.ultima(p));
            sincronizar(p);
            return;
        }
        // Unknown ids are ignored without a sync.
        if (!Montarias.existe(id)) return;
        chamar(p, id);
        sincronizar(p);
    }

    /** Desmonta e guarda todas as montarias do jogador. */
    private static void guardarTudo(EntityPlayerMP p) {
        if (p.field_70154_o instanceof EntityNuvem)
            p.func_70078_a(null);
        EntityMecha m = ativos.get(p.func_70005_c_());
        if (m != null && !m.field_70128_L) m.guardar();
        // The entry is removed even when the mecha was already dead.
        ativos.remove(p.func_70005_c_());
    }

    /** Chama a montaria escolhida à frente do jogador. */
    private static void chamar(EntityPlayerMP p, String id) {
        // O jogador precisa ter a montaria liberada (lista ou permissão).
        if (!Montarias.liberada(p, id)) {
            p.func_145747_a(new ChatComponentText("§cVocê ainda não liberou: "
                    + Montarias.nome(id) + "."));
            return;
        }
        // Em reparo: só pode chamar quando o tempo acabar (o servidor decide).
        int reparo = Montarias.segundosReparo(p, id);
        // Seconds shown as m:ss, e.g. 125 gives "2:05".
        if (reparo > 0) {
            p.func_145747_a(new ChatComponentText("§c" + Montarias.nome(id)
                    + " está em reparo. Faltam "
                    + (reparo / 60) + ":" + String.format("%02d", reparo % 60) + "."));
            return;
        }
        boolean jaNaNuvem = p.field_70154_o instanceof EntityNuvem;
        EntityMecha atual = ativos.get(p.func_70005_c_());
        boolean jaNoMecha = atual != null && !atual.field_70128_L
                && atual.idMontaria().equals(id);
        // State is read before guardarTudo, so asking for the mount already in use stores it and
        // returns. This acts as a toggle that spawns nothing and leaves the last mount unchanged.
        guardarTudo(p);
        if ((Montarias.NUVEM.equals(id) && jaNaNuvem) || jaNoMecha) return;
        // Checked after guardarTudo has dropped the Nuvem, so any vehicle still ridden here blocks
        // the call.
        if (p.field_70154_o != null) return; // bloqueado em VEÍCULO que não seja mecha/nuvem
        if (Montarias.NUVEM.equals(id)) {
            p.field_70170_p.func_72838_d(new EntityNuvem(p.field_70170_p, p));
        } else if (Montarias.ehMecha(id)) {
            // Limite de mechas ativos no servidor
            if (contarAtivos() >= MechaConfig.get().maxAtivos) {
                p.func_145747_a(new ChatComponentText(MechaConfig.get().mensagemTeto));
                return;
            }
            // Escolhe o corpo conforme a montaria.
            EntityMecha m = Montarias.RR02.equals(id)
                    ? new EntityMechaRR02(p.field_70170_p, p)
                    : (Montarias.RR03.equals(id)
                        ? new EntityMechaRR03(p.field_70170_p, p)
                        : new EntityMecha(p.field_70170_p, p));
            // Precisa de espaço livre e sem líquido para o corpo do mecha
            if (!p.field_70170_p.func_72945_a(m,
                            m.field_70121_D.func_72331_e(0.05, 0.05, 0.05)).isEmpty()
                    || p.field_70170_p.func_72953_d(m.field_70121_D)) {
                p.func_145747_a(new ChatComponentText(MechaConfig.get().mensagemSemEspaco));
                return;
            }
            p.field_70170_p.func_72838_d(m);
            p.field_70170_p.func_72960_a(m, (byte) 4);
            p.field_70170_p.func_72956_a(p, "random.fizz", 1.0F, 0.6F);
            ativos.put(p.func_70005_c_(), m);
        }
        // Reached only after a spawn. Every refusal returns earlier and keeps the previous last
        // mount.
        Montarias.setUltima(p, id);
    }

    /** Manda os dados do jogador para o cliente atualizar a HUD. */
    public static void sincronizar(EntityPlayerMP p) {
        if (p == null || p.field_71135_a == null) return;
        MontariaRede.SyncMontarias s = new MontariaRede.SyncMontarias();
        // Parallel arrays in IDS order; the client pairs them by index.
        int n = Montarias.IDS.length;
        s.ids = new String[n];
        s.liberadas = new boolean[n];
        s.reparo = new int[n];
        for (int i = 0; i < n; i++) {
            s.ids[i] = Montarias.IDS[i];
            s.liberadas[i] = Montarias.liberada(p, Montarias.IDS[i]);
            s.reparo[i] = Montarias.segundosReparo(p, Montarias.IDS[i]);
        }
        s.ultima = Montarias.ultima(p);
        // Config do mecha vai junto na mesma mensagem
        s.blindagem = MechaConfig.get().blindagem;
        s.combustivel = MechaConfig.get().combustivel;
        s.velAndar = MechaConfig.get().velocidadeAndar;
        s.velCorrer = MechaConfig.get().velocidadeCorrer;
        s.velAndar2 = MechaConfig.get().velocidadeAndarRR02;
        s.velCorrer2 = MechaConfig.get().velocidadeCorrerRR02;
        s.velAndar3 = MechaConfig.get().velocidadeAndarRR03;
        s.velCorrer3 = MechaConfig.get().velocidadeCorrerRR03;
        s.recargaMisseis = MechaConfig.get().recargaMisseisTicks;
        NuvemServidor.CANAL.sendTo(s, p);
    }

    /** Motor autoritativo: executa pedidos no final do tick do server. */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // END only, so the queue drains once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Runnable r;
        // Runnables added while draining run in the same pass. A failing one is logged and the
        // rest still run.
        while ((r = fila.poll()) != null) {
            try { r.run(); } catch (Exception e) {
                FMLLog.warning("[CrowMontaria] erro: " + e);
            }
        }
    }

    /** Reenvia o estado ao jogador no login e no respawn. */
    @SubscribeEvent
    public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player instanceof EntityPlayerMP)
            sincronizar((EntityPlayerMP) event.player);
    }

    @SubscribeEvent
    public void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.player instanceof EntityPlayerMP)
            sincronizar((EntityPlayerMP) event.player);
    }

    /** Piloto em um mecha: o golpe é cancelado no piloto e, salvo sufocar e
     *  queda, repassado ao mecha. Fora do mundo, fome e afogamento seguem
     *  para o piloto; com PVP desligado, o golpe de outro jogador também. */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onAttack(LivingAttackEvent event) {
        // Only the server world handles damage.
        if (event.entityLiving.field_70170_p.field_72995_K) return;
        // Fogo marcado: quem está queimado credita ao piloto
        if ((event.source == DamageSource.field_76370_b
                || event.source == DamageSource.field_76372_a)
                && creditarFogo(event)) return;
        // Fire credit runs before this filter, so it covers any living entity, not just pilots.
        if (!(event.entityLiving instanceof EntityPlayer)) return;
        EntityPlayer p = (EntityPlayer) event.entityLiving;
        if (!(p.field_70154_o instanceof EntityMecha)) return;
        DamageSource s = event.source;
        // Fora do mundo, fome e afogamento: seguem para o piloto.
        if (s == DamageSource.field_76380_i || s == DamageSource.field_76366_f
                || s == DamageSource.field_76369_e) return;
        boolean daOutroJogador = s.func_76346_g() instanceof EntityPlayer;
        // With PVP off, the pilot takes the hit as usual.
        if (daOutroJogador && !MechaConfig.get().pvp) return; // sem PVP: segue o fluxo normal
        // O piloto não recebe o golpe.
        event.setCanceled(true);
        // Sufocar e queda somem; o resto vai para o corpo do mecha.
        if (s == DamageSource.field_76368_d || s == DamageSource.field_76379_h) return;
        // The hit is already cancelled, so a failure in the mecha is only logged.
        try {
            ((EntityMecha) p.field_70154_o).func_70097_a(s, event.ammount);
        } catch (Exception e) {
            FMLLog.warning("[CrowMontaria] dano no mecha: " + e);
        }
    }

    @SubscribeEvent
    public void onFall(LivingFallEvent event) {
        // Pilots in a mecha never take fall damage, on either side.
        if (event.entityLiving instanceof EntityPlayer
                && event.entityLiving.field_70154_o instanceof EntityMecha)
            event.setCanceled(true);
    }
}
