/*
 * Gives online players a points balance on a fixed timer. load reads crow/pontos.json from the
 * config directory into the static cfg, first writing a default file if none exists. registrar
 * puts an Eventos instance on the FML bus. On each server tick the shared static ticks counter is
 * advanced; once it reaches the interval, every listed player gets cfg.quantidade points and an
 * optional chat message. Balances live in each player's entity NBT under a PlayerPersisted sub-tag
 * keyed by cfg.nbtKey, which getPontos and addPontos read and write.
 */
package com.mivatia.shop;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

public final class PontosOnline {

    private static final String PERSIST = "PlayerPersisted";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static class Config {
        public int intervaloSegundos = 360;  // 6 min
        public int quantidade = 1;
        public String nbtKey = "pontos";
        public String mensagem = "&6[REDEXEMPLO]&r &2Você ganhou &1{qtd}&r &2ponto(s) da /lojaon&r";
        public boolean apenasOnline = true;
    }

    private static Config cfg = new Config();
    /**
     * Counts END-phase server ticks since the last payout; it is static, so all Eventos instances
     * share one counter.
     */
    private static int ticks = 0;

    private PontosOnline() {}

    public static void load(File configDir) {
        File file = new File(configDir, "crow/pontos.json");
        if (!file.isFile()) {
            file.getParentFile().mkdirs();
            try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                GSON.toJson(new Config(), w);
            } catch (Exception e) {
                FMLLog.warning("[CrowPontos] nao criou pontos.json: " + e);
            }
        }
        try {
            Config lido = GSON.fromJson(
                    new InputStreamReader(new FileInputStream(file), "UTF-8"), Config.class);
            // An empty file parses to null, which keeps the previous cfg. Fields absent from the
            // JSON keep the Config defaults.
            if (lido != null) cfg = lido;
        } catch (Exception e) {
            FMLLog.warning("[CrowPontos] pontos.json invalido, usando padrao: " + e);
        }
        // Keeps the tick threshold at least 20, so a zero or negative interval cannot pay out
        // every tick.
        if (cfg.intervaloSegundos < 1) cfg.intervaloSegundos = 360;
        FMLLog.info("[CrowPontos] %d ponto(s) a cada %ds em '%s'",
                cfg.quantidade, cfg.intervaloSegundos, cfg.nbtKey);
    }

    public static void registrar() {
        FMLCommonHandler.instance().bus().register(new Eventos());
    }

    public static int getPontos(EntityPlayer p) {
        return persisted(p).func_74762_e(cfg.nbtKey);
    }
    /** Soma (ou subtrai) pontos, sem deixar o saldo ficar negativo. */
    public static void addPontos(EntityPlayer p, int quanto) {
        NBTTagCompound tag = persisted(p);
        // Clamps at zero, e.g. a balance of 3 with quanto -5 gives max(0, -2) = 0.
        tag.func_74768_a(cfg.nbtKey, Math.max(0, tag.func_74762_e(cfg.nbtKey) + quanto));
    }

    private static NBTTagCompound persisted(EntityPlayer p) {
        NBTTagCompound data = p.getEntityData();
        // Creates the sub-tag on first access, so the read and the write in addPontos hit the same
        // compound.
        if (!data.func_74764_b(PERSIST)) data.func_74782_a(PERSIST, new NBTTagCompound());
        return data.func_74775_l(PERSIST);
    }

    // ===== eventos =====
    public static class Eventos {
        @SubscribeEvent
        public void onServerTick(TickEvent.ServerTickEvent event) {
            // Counting only the END phase advances the counter once per tick. A quantidade of 0 or
            // less turns payouts off.
            if (event.phase != TickEvent.Phase.END || cfg.quantidade <= 0) return;
            // At 20 ticks per second, the default 360 seconds means 7200 ticks between payouts.
            if (++ticks < cfg.intervaloSegundos * 20) return;
            ticks = 0;

            MinecraftServer server = MinecraftServer.func_71276_C();
            if (server == null) return;

            List<EntityPlayerMP> jogadores = server.func_71203_ab().field_72404_b;
            for (EntityPlayerMP p : jogadores) {
                addPontos(p, cfg.quantidade);
                // avisa só o próprio jogador
                if (cfg.mensagem != null && !cfg.mensagem.isEmpty()) {
                    // {qtd} is filled in first, then every '&' becomes '§' and starts a formatting
                    // code, including any '&' meant as plain text.
                    p.func_145747_a(new ChatComponentText(cfg.mensagem
                            .replace("{qtd}", String.valueOf(cfg.quantidade))
                            .replace('&', '§')));
                }
            }
        }
    }
}
