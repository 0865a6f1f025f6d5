package com.mivatia.phone;

import com.mivatia.command.ServerCommandRunner;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * CrowHunter — quando um jogador com recompensa registrada ({@code hunterChaveNomes}
 * / {@code hunterChaveValores}) é morto por outro jogador, o registro é removido, o
 * matador recebe o valor, opcionalmente a cabeça do alvo, e a morte é anunciada.
 */
public final class HunterServidor {

    /** Último golpe que cada vítima recebeu, com quem acertou e quando. */
    private final Map<UUID, Object[]> ultimoAtaque = new HashMap<UUID, Object[]>();

    /**
     * The only instance is created in registrar(), so ultimoAtaque belongs to the single Eventos
     * subscriber and is reached only through its handlers.
     */
    private HunterServidor() {}

    public static void registrar() {
        MinecraftForge.EVENT_BUS.register(new Eventos(new HunterServidor()));
    }

    /**
     * Returns null both for a non-player entity and for a null entity, so callers need only a null
     * check.
     */
    private static EntityPlayer jogadorDe(Entity e) {
        return e instanceof EntityPlayer ? (EntityPlayer) e : null;
    }

    /** Memoriza quem atacou por último (usado se o kill não for direto). */
    private void ferido(LivingHurtEvent ev) {
        // Only server-side players are tracked, so hits on mobs never enter the map.
        if (!(ev.entityLiving instanceof EntityPlayerMP)) return;
        EntityPlayer atacante = jogadorDe(ev.source.func_76346_g());
        // Self-inflicted damage does not overwrite the previous attacker.
        if (atacante == null || atacante == ev.entityLiving) return;
        // The entry shape is {name String, millis Long}; morreu() casts index 0 and 1 back, so
        // both places must change together.
        ultimoAtaque.put(ev.entityLiving.func_110124_au(),
                new Object[] { atacante.func_70005_c_(), Long.valueOf(System.currentTimeMillis()) });
    }

    private void morreu(LivingDeathEvent ev) {
        if (!(ev.entityLiving instanceof EntityPlayerMP)) return;
        EntityPlayerMP morto = (EntityPlayerMP) ev.entityLiving;
        // sempre limpa o último atacante, mesmo com o hunter desligado
        Object[] ultimo = ultimoAtaque.remove(morto.func_110124_au());

        PhoneConfig.Config cfg = PhoneConfig.get();
        // This return comes after the removal above, so the map still shrinks when the feature is
        // off.
        if (!cfg.hunterAtivo || !cfg.hunterPagarAoMatar || !PhoneServidor.Cnpc.instalado()) return;

        // quem deu o golpe fatal manda; se a morte não foi via golpe direto
        // (void, fogo, explosão), vale o último atacante numa janela curta
        String matador = null;
        EntityPlayer golpe = jogadorDe(ev.source.func_76346_g());
        if (golpe != null && golpe != morto) {
            matador = golpe.func_70005_c_();
        } else if (ultimo != null
                && System.currentTimeMillis() - ((Long) ultimo[1]).longValue()
                        <= cfg.hunterSegundosUltimoAtaque * 1000L) {
            matador = (String) ultimo[0];
        }
        // Names are compared ignoring case, so a player who was last hit by himself under another
        // casing still does not collect.
        if (matador == null || matador.equalsIgnoreCase(morto.func_70005_c_())) return;

        // The lookup uses indexOf, an exact match, so the stored names must be in this upper-case
        // form.
        String alvo = morto.func_70005_c_().toUpperCase();
        List<String> nicks = PhoneServidor.Cnpc.lista(morto, cfg.hunterChaveNomes);
        List<String> valores = PhoneServidor.Cnpc.lista(morto, cfg.hunterChaveValores);
        if (nicks == null || valores == null) return; // leitura falhou
        int pos = nicks.indexOf(alvo);
        // The two lists are parallel: position pos must exist in both, or the entry is ignored.
        if (pos < 0 || pos >= valores.size()) return; // sem recompensa registrada

        String valor = valores.get(pos);
        // The same index is removed from both lists so they stay aligned, and both are written
        // back before any command runs.
        nicks.remove(pos);
        valores.remove(pos);
        PhoneServidor.Cnpc.gravarLista(morto, cfg.hunterChaveNomes, nicks, false);
        PhoneServidor.Cnpc.gravarLista(morto, cfg.hunterChaveValores, valores, true);

        // The order is pay, then head, then announce; a blank command skips only its own step.
        rodar(cfg.hunterComandoPagar, matador, alvo, valor);
        if (cfg.hunterDarCabeca) darCabeca(matador, morto.func_70005_c_());
        rodar(cfg.hunterComandoAnuncio, matador, alvo, valor);
    }

    /** Placeholders: {@code {matador}} = quem matou, {@code {alvo}} = quem morreu, {@code {valor}} = recompensa. */
    private static void rodar(String cmd, String matador, String alvo, String valor) {
        if (cmd == null || cmd.trim().isEmpty()) return;
        ServerCommandRunner.runAsConsole(cmd.trim()
                .replace("{matador}", matador).replace("{alvo}", alvo).replace("{valor}", valor));
    }

    /** Entrega a “cabeça” da vítima (cabeça decorada) no inventário do matador. */
    private static void darCabeca(String matador, String dono) {
        EntityPlayerMP p = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(matador);
        if (p == null) return; // matador offline — sem como entregar
        // Metadata 3 is the player-head variant of the skull item; SkullOwner picks the skin.
        ItemStack cabeca = new ItemStack(Items.field_151144_bL, 1, 3);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("SkullOwner", dono);
        cabeca.func_77982_d(tag);
        // If the inventory is full, the head is dropped at the killer instead of lost.
        if (!p.field_71071_by.func_70441_a(cabeca)) p.func_70099_a(cabeca, 0.5F);
        p.field_71071_by.func_70296_d();
    }

    public static class Eventos {
        private final HunterServidor h;

        Eventos(HunterServidor h) {
            this.h = h;
        }

        @SubscribeEvent
        public void onHurt(LivingHurtEvent ev) {
            if (!ev.entityLiving.field_70170_p.field_72995_K) h.ferido(ev);
        }

        @SubscribeEvent
        public void onDeath(LivingDeathEvent ev) {
            if (ev.entityLiving.field_70170_p.field_72995_K) return;
            // Any Throwable is caught and only logged, so a payment failure never propagates out
            // of the death event.
            try {
                h.morreu(ev);
            } catch (Throwable t) {
                FMLLog.warning("[CrowHunter] falhou ao pagar recompensa: " + t, new Object[0]);
            }
        }
    }
}
