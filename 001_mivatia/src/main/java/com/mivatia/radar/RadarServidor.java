/*
 * Server side of a sphere-hunting radar. Right-clicking with the configured item draws random
 * configured points and stores them in the player's persisted NBT compound, together with the draw
 * time and a capture bitmask, then runs waypoint commands. Every 10 ticks each player is checked
 * against the uncaptured points. A capture sets a bit, gives items and runs commands; once every
 * sphere is caught, the completion commands run and the draw is cleared. The client only gets the
 * remaining points, through PacketRadarSync, on use, on login, on clear and after each partial
 * capture. The handlers only receive events after registrar has registered them.
 */
package com.mivatia.radar;

import com.mivatia.command.ServerCommandRunner;
import com.mivatia.internal.CrowPermissionResolver;
import com.mivatia.main.mainRegistry;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.S29PacketSoundEffect;
import net.minecraft.util.ChatComponentText;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Lado servidor do radar.
 */
public final class RadarServidor {

    /** Tags novas. Se achar a antiga `crowEsferas` (so XZ), converte. */
    private static final String TAG_COORDS_ANTIGO = "crowEsferas";
    /**
     * Flat array with three ints per sphere (x, y, z); a negative y means the height is unknown
     * and capture uses the surface.
     */
    private static final String TAG_XYZ = "crowEsferasXYZ";
    /**
     * Time of the last draw in epoch milliseconds; the cooldown counts from here, not from
     * completion.
     */
    private static final String TAG_QUANDO = "crowEsferasQuando";
    private static final String TAG_PEGAS = "crowEsferasPegas"; //bitmask: bit i = esfera i pega. no maximo 31 esferas.
    private static final String PERSIST = "PlayerPersisted";

    private RadarServidor() {}

    /**
     * One Eventos instance goes on both buses, because interaction events arrive on Forge's bus
     * while login and tick events arrive on FML's bus.
     */
    public static void registrar() {
        Eventos ev = new Eventos();
        MinecraftForge.EVENT_BUS.register(ev);          // PlayerInteractEvent
        FMLCommonHandler.instance().bus().register(ev); // TickEvent / conexao
    }

    /**
     * Creates the sub-compound on first access, so callers can always write into the returned
     * compound and the data lands inside the entity data.
     */
    private static NBTTagCompound persist(EntityPlayer p) {
        NBTTagCompound data = p.getEntityData();
        if (!data.func_74764_b(PERSIST)) {
            data.func_74782_a(PERSIST, new NBTTagCompound());
        }
        return data.func_74775_l(PERSIST);
    }

    /** Le o sorteio atual; converte o formato antigo (XZ) para XYZ na hora. */
    private static int[] lerXYZ(NBTTagCompound tag) {
        if (tag.func_74764_b(TAG_XYZ)) {
            return tag.func_74759_k(TAG_XYZ);
        }
        int[] antigo = tag.func_74759_k(TAG_COORDS_ANTIGO);
        // Pairs become triplets, for example [10,20,30,40] becomes [10,-1,20,30,-1,40]; an odd
        // trailing element is dropped by the integer division.
        int[] xyz = new int[(antigo.length / 2) * 3];
        for (int i = 0; i < antigo.length / 2; i++) {
            xyz[i * 3] = antigo[i * 2];
            xyz[i * 3 + 1] = -1; // y desconhecido: pega na superficie
            xyz[i * 3 + 2] = antigo[i * 2 + 1];
        }
        tag.func_74783_a(TAG_XYZ, xyz);
        tag.func_82580_o(TAG_COORDS_ANTIGO);
        return xyz;
    }

    private static boolean segurandoRadar(EntityPlayer p) {
        ItemStack mao = p.func_70694_bm();
        // Only items with a custom display name are matched, so any item renamed to itemNome
        // counts as the radar.
        if (mao == null || !mao.func_82837_s()) {
            return false;
        }
        return mao.func_82833_r().equals(EsferasConfig.get().itemNome);
    }

    /** Botao direito com o radar na mao. Chamado pelo Eventos abaixo. */
    public static void usar(EntityPlayerMP p) {
        EsferasConfig.Config cfg = EsferasConfig.get();
        if (p.field_71093_bK != cfg.mundoId) {
            p.func_145747_a(new ChatComponentText("§4O radar não funciona neste mundo."));
            return;
        }

        NBTTagCompound tag = persist(p);
        long agora = System.currentTimeMillis();
        long quando = tag.func_74763_f(TAG_QUANDO);
        // Hours to milliseconds through a long literal, for example 24 hours gives 86,400,000.
        long espera = cfg.cooldownHoras * 3600000L;

        int[] xyz = lerXYZ(tag);

        // No active draw and the cooldown not yet over: report the remaining time. For example,
        // falta 5,400,000 gives h=1 and m=30.
        if (xyz.length == 0 && agora - quando < espera) {
            long falta = espera - (agora - quando);
            long h = falta / 3600000L;
            long m = (falta % 3600000L) / 60000L;
            p.func_145747_a(new ChatComponentText(
                    "§4Faltam §6" + h + "h " + m + "min §4para caçar esferas novamente!"));
            return;
        }

        // A new draw also replaces an unfinished one once the cooldown has passed. A player with
        // no saved time has quando 0, so their first use draws. Within the cooldown with spheres
        // left, only the resync below runs.
        if (xyz.length == 0 || agora - quando >= espera) {
            xyz = sortear(cfg);
            if (xyz.length == 0) {
                p.func_145747_a(new ChatComponentText(
                        "§4Nenhum ponto de esfera configurado (config/crow/esferas.json)."));
                return;
            }
            tag.func_74783_a(TAG_XYZ, xyz);
            // Capture bits are reset together with the new coordinates so that old bits cannot
            // mark spheres of the new draw.
            tag.func_74768_a(TAG_PEGAS, 0);
            tag.func_74772_a(TAG_QUANDO, agora);
            p.func_145747_a(new ChatComponentText("§2O radar está detectando §6" + (xyz.length / 3) + "§2 esferas!"));
            marcarWaypoints(p, xyz, cfg);
        }
        enviar(p);
    }

    /** Zera o progresso. */
    public static void limpar(EntityPlayerMP p) {
        // TAG_QUANDO is kept, so after a clear the next use still waits for the rest of the
        // cooldown counted from the last draw.
        NBTTagCompound tag = persist(p);
        tag.func_74783_a(TAG_XYZ, new int[0]);
        tag.func_82580_o(TAG_COORDS_ANTIGO);
        tag.func_74768_a(TAG_PEGAS, 0);
        enviar(p);
    }

    /**
     * Manda ao cliente so as esferas ainda nao pegas dessa rodada.
     */
    public static void enviar(EntityPlayerMP p) {
        NBTTagCompound tag = persist(p);
        int[] xyz = lerXYZ(tag);
        int pegas = tag.func_74762_e(TAG_PEGAS);

        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < xyz.length / 3; i++) {
            // The 1-based index i+1 is sent with each sphere so client numbering does not shift
            // after captures. For example, with 3 spheres and pegas 0b010, the output is
            // [1,x0,y0,z0,3,x2,y2,z2].
            if ((pegas & (1 << i)) == 0) {
                out.add(i + 1); // indice estavel 1..N
                out.add(xyz[i * 3]);
                out.add(xyz[i * 3 + 1]);
                out.add(xyz[i * 3 + 2]);
            }
        }
        // 4 ints por esfera (indice, x, y, z)
        int[] faltam = new int[out.size()];
        for (int k = 0; k < faltam.length; k++) {
            faltam[k] = out.get(k);
        }

        EsferasConfig.Config cfg = EsferasConfig.get();
        mainRegistry.network.sendTo(
                new PacketRadarSync(faltam, cfg.alcanceVisualBlocos, cfg.mundoId, cfg.itemNome),
                p);
    }

    /**
     * Runs from the tick handler. It tests each uncaptured sphere for horizontal radius and
     * vertical tolerance, applies every capture of this pass, then saves and syncs once.
     */
    private static void verificarPegar(EntityPlayerMP p) {
        EsferasConfig.Config cfg = EsferasConfig.get();
        if (p.field_71093_bK != cfg.mundoId || p.field_70128_L) {
            return;
        }
        NBTTagCompound tag = persist(p);
        int[] xyz = lerXYZ(tag);
        if (xyz.length == 0) {
            return;
        }

        int pegas = tag.func_74762_e(TAG_PEGAS);
        int total = xyz.length / 3;

        // altura dos pes do jogador
        double pes = p.field_70121_D != null ? p.field_70121_D.field_72338_b : p.field_70163_u - p.field_70129_M;

        boolean mudou = false;

        // de tempos em tempos toca o som de proximidade so para o proprio jogador
        boolean vezDoSom = cfg.somPerto != null && !cfg.somPerto.isEmpty()
                && p.field_70173_aa % Math.max(10, cfg.intervaloSomPerto) < 10;

        // The cap of 31 keeps the index inside the int bitmask.
        for (int i = 0; i < total && i < 31; i++) {
            if ((pegas & (1 << i)) != 0) {
                continue; // capturada
            }
            int x = xyz[i * 3];
            int y = xyz[i * 3 + 1];
            int z = xyz[i * 3 + 2];

            // Distances are measured from the block centre; the square is enough for the radius
            // test, while the root is only needed for the sound pitch.
            double dx = x + 0.5 - p.field_70165_t;
            double dz = z + 0.5 - p.field_70161_v;
            double distH = Math.sqrt(dx * dx + dz * dz);

            if (vezDoSom) {
                somPerto(p, cfg, x, y, z, distH);
            }

            if (dx * dx + dz * dz > cfg.raioPegar * cfg.raioPegar) {
                continue; // longe demais para pegar
            }

            // With a known y, the feet must be within 2.5 blocks of it. With an unknown y, the
            // target is the column height from func_72825_h, with a looser 4.0 tolerance.
            int alvoY = y >= 0 ? y : p.field_70170_p.func_72825_h(x, z);
            if (Math.abs(pes - alvoY) > (y >= 0 ? 2.5 : 4.0)) {
                continue;
            }

            pegas |= (1 << i);
            mudou = true;
            // Counts the spheres captured so far, including this one, for the {pegas} placeholder;
            // {estrelas} gets the stable 1-based index.
            int quantas = Integer.bitCount(pegas);

            p.func_145747_a(new ChatComponentText(cfg.mensagemPegou
                    .replace("{pegas}", String.valueOf(quantas))
                    .replace("{total}", String.valueOf(total))
                    .replace("{estrelas}", String.valueOf(i + 1))
                    .replace("{player}", p.func_70005_c_())));

            if (cfg.somPegar != null && !cfg.somPegar.isEmpty()) {
                p.field_70170_p.func_72956_a(p, cfg.somPegar, 1.0F, 0.8F);
            }

            darItemEsfera(p, cfg, i + 1);

            // Clears the waypoint of the captured sphere. Unlike rodar, a failed command is not
            // logged here.
            if (cfg.comandoWaypointRemover != null && !cfg.comandoWaypointRemover.isEmpty()) {
                // Executa como console
                ServerCommandRunner.runAsConsole(trocar(cfg.comandoWaypointRemover, p, i + 1, x, y, z));
            }
        }

        if (!mudou) {
            return;
        }
        // Saved only when something was captured, which avoids rewriting the tag every check.
        tag.func_74768_a(TAG_PEGAS, pegas);

        // Completion runs the prize commands with {player} replaced, then limpar empties the draw
        // and syncs the client.
        if (Integer.bitCount(pegas) >= total) {
            // completou: roda os comandos de premio e reseta
            for (String c : cfg.comandosAoCompletar) {
                if (c != null && !c.trim().isEmpty()) {
                    ServerCommandRunner.runAsConsole(c.trim().replace("{player}", p.func_70005_c_()));
                }
            }
            limpar(p);
        } else {
            enviar(p); // atualiza o cliente
        }
    }

    /** Toca o som de proximidade so para o proprio jogador. */
    private static void somPerto(EntityPlayerMP p, EsferasConfig.Config cfg, int x, int y, int z, double dist) {
        // Nothing plays beyond distanciaSomPerto, or when the player has no network handler.
        if (dist > cfg.distanciaSomPerto || p.field_71135_a == null) {
            return;
        }
        // With an unknown y, the sound is placed at the player's own height.
        double sy = y >= 0 ? y + 0.5 : p.field_70163_u;
        // proximidade (0..1): mais perto = mais agudo
        float perto = (float) (1.0 - dist / Math.max(1.0, cfg.distanciaSomPerto));
        // The packet goes only to this player's connection, so other players do not hear it.
        p.field_71135_a.func_147359_a(new S29PacketSoundEffect(
                cfg.somPerto, x + 0.5, sy, z + 0.5,
                cfg.volumeSomPerto, 0.6F + 1.2F * perto));
    }

    /**
     * Da o item da esfera capturada ao jogador. Uma entrada na lista vale
     * para todas; com mais, uma por esfera (esfera sem entrada nao ganha item).
     */
    private static void darItemEsfera(EntityPlayerMP p, EsferasConfig.Config cfg, int estrelas) {
        if (cfg.itensAoPegar.isEmpty()) {
            return;
        }
        // With one entry, it applies to every sphere. Otherwise entry estrelas-1 is used, so with
        // 3 entries sphere 5 gets null and no item.
        String nbt = cfg.itensAoPegar.size() == 1 ? cfg.itensAoPegar.get(0)
                : (estrelas - 1 < cfg.itensAoPegar.size() ? cfg.itensAoPegar.get(estrelas - 1) : null);
        if (nbt == null || nbt.trim().isEmpty()) {
            return;
        }

        // {estrelas} inside the NBT text is replaced before parsing, so one entry can vary per
        // sphere.
        ItemStack item = itemDoNbt(nbt.replace("{estrelas}", String.valueOf(estrelas)));
        if (item == null) {
            FMLLog.warning("[CrowRadar] itensAoPegar invalido (esfera %d): %s", estrelas, nbt);
            return;
        }
        // When the stack does not fit, it is dropped at the player; the inventory is then marked
        // dirty.
        if (!p.field_71071_by.func_70441_a(item)) {
            p.func_70099_a(item, 0.5F); // inventario cheio: cai no chao
        }
        p.field_71071_by.func_70296_d();
    }

    /** Monta um ItemStack a partir de NBT em texto. Ou null se o item estiver errado. */
    public static ItemStack itemDoNbt(String nbt) {
        // Any Throwable from parsing or item creation yields null, as do a non-compound tag and a
        // stack without an item; darItemEsfera logs the null case.
        try {
            NBTBase tag = JsonToNBT.func_150315_a(nbt.trim());
            if (!(tag instanceof NBTTagCompound)) {
                return null;
            }
            ItemStack s = ItemStack.func_77949_a((NBTTagCompound) tag);
            return (s != null && s.func_77973_b() != null) ? s : null;
        } catch (Throwable t) {
            return null; // NBT invalido
        }
    }

    /** Zera a espera pelo proximo sorteio. */
    public static void zerarEspera(EntityPlayerMP p) {
        // With the draw time at 0, the elapsed time exceeds any normal cooldown, so the next use
        // draws again.
        persist(p).func_74772_a(TAG_QUANDO, 0L);
    }

    private static int[] sortear(EsferasConfig.Config cfg) {
        // The list is copied so the shuffle does not reorder the configuration's own list.
        List<EsferasConfig.Ponto> pontos = new ArrayList<>(cfg.pontos);
        if (pontos.isEmpty()) {
            return new int[0];
        }
        Collections.shuffle(pontos);
        // Clamped to between 1 and the number of points; for example, quantidade 0 gives 1, and
        // quantidade 10 with 4 points gives 4.
        int quantos = Math.min(Math.max(1, cfg.quantidade), pontos.size());
        int[] xyz = new int[quantos * 3];
        for (int i = 0; i < quantos; i++) {
            xyz[i * 3] = pontos.get(i).x;
            xyz[i * 3 + 1] = pontos.get(i).y;
            xyz[i * 3 + 2] = pontos.get(i).z;
        }
        return xyz;
    }

    /** Roda o comando de waypoint para cada esfera sorteada. */
    private static void marcarWaypoints(EntityPlayerMP p, int[] xyz, EsferasConfig.Config cfg) {
        if (cfg.comandoWaypoint == null || cfg.comandoWaypoint.isEmpty()) {
            return;
        }
        // When a permission is configured and the player lacks it, no waypoint command runs at
        // all, although the draw still happens.
        if (cfg.permissaoWaypoint != null && !cfg.permissaoWaypoint.isEmpty()
                && !CrowPermissionResolver.hasPermission(p, cfg.permissaoWaypoint)) {
            return;
        }
        for (int i = 0; i < xyz.length / 3; i++) {
            int x = xyz[i * 3];
            int y = xyz[i * 3 + 1];
            int z = xyz[i * 3 + 2];
            // The remover runs first with the same index, clearing any leftover waypoint with that
            // number before recreating it.
            if (cfg.comandoWaypointRemover != null && !cfg.comandoWaypointRemover.isEmpty()) {
                // remove o waypoint antigo antes de criar o novo
                rodar(trocar(cfg.comandoWaypointRemover, p, i + 1, x, y, z));
            }
            rodar(trocar(cfg.comandoWaypoint, p, i + 1, x, y, z));
        }
    }

    private static void rodar(String cmd) {
        // A false return from runAsConsole is only logged; the loop in marcarWaypoints carries on
        // with the next sphere.
        if (!ServerCommandRunner.runAsConsole(cmd)) {
            FMLLog.warning("[CrowRadar] o comando de waypoint nao executou (confira o nome e os argumentos): %s", cmd);
        }
    }

    /** Y desconhecido (negativo) vira 150. */
    private static String trocar(String cmd, EntityPlayer p, int n, int x, int y, int z) {
        // Each placeholder is replaced literally at every occurrence.
        return cmd
                .replace("{player}", p.func_70005_c_())
                .replace("{n}", String.valueOf(n))
                .replace("{x}", String.valueOf(x))
                .replace("{y}", String.valueOf(y >= 0 ? y : 150))
                .replace("{z}", String.valueOf(z));
    }

    public static class Eventos {

        /** Botao direito com o radar na mao. */
        @SubscribeEvent
        public void onInteract(PlayerInteractEvent event) {
            // Skips client-side worlds, so only the server handles the use.
            if (event.entityPlayer == null || event.entityPlayer.field_70170_p.field_72995_K) {
                return;
            }
            // Left-clicking a block is ignored, while right-clicks on air or on a block both reach
            // usar.
            if (event.action == PlayerInteractEvent.Action.LEFT_CLICK_BLOCK) {
                return;
            }
            if (event.entityPlayer instanceof EntityPlayerMP && segurandoRadar(event.entityPlayer)) {
                usar((EntityPlayerMP) event.entityPlayer);
            }
        }

        /** Ao logar, manda o progresso salvo (mesmo sem o radar na mao). */
        @SubscribeEvent
        public void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
            if (!(event.player instanceof EntityPlayerMP)) {
                return;
            }
            enviar((EntityPlayerMP) event.player);
        }

        /** Verifica pegada a cada 10 ticks (0,5s). */
        @SubscribeEvent
        public void onPlayerTick(TickEvent.PlayerTickEvent event) {
            // Only the END phase of server players is handled, once every 10 ticks, which sets the
            // capture check rate and the step of the sound timing.
            if (event.phase != TickEvent.Phase.END
                    || !(event.player instanceof EntityPlayerMP)
                    || event.player.field_70173_aa % 10 != 0) {
                return;
            }
            verificarPegar((EntityPlayerMP) event.player);
        }
    }
}
