/*
 * Reads per-player stat limits from a JSON file, writing a default file first if none exists, and
 * answers limit and radar-scale queries for a player. load normalizes the parsed values into
 * static fields. Each successful load replaces those fields, and a failed read leaves the previous
 * values in place. getLimitFor relies on the descending tier order that load sets up, and
 * getRadarMaxFor delegates to it only in "tier" mode.
 */
package com.mivatia.config;

import com.mivatia.internal.CrowPermissionResolver;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * Limites de stats por jogador, lidos de {@code crow/stat_limits.json}
 * (gerado com valores padrão se não existir).
 */
public final class CrowStatLimits {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static int hardCap = 150000;
    private static int defaultLimit = 20000;
    /** "hardcap" = escala fixa pelo hardCap; "tier" = pelo limite da tier do jogador. */
    private static String radarMaxMode = "hardcap";
    private static List<Tier> tiers = new ArrayList<>();

    private static class Tier {
        String permission = "";
        int limit = 0;
    }

    private static class Config {
        int hardCap = 150000;
        int defaultLimit = 20000;
        String radarMaxMode = "hardcap";
        List<Tier> tiers = new ArrayList<>();
    }

    public static void load(File configDir) {
        File file = new File(configDir, "crow/stat_limits.json");
        // Writing the default first means the very first load reads back the generated values
        // instead of failing on a missing file.
        if (!file.exists()) writeDefault(file);

        try (Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            Config c = GSON.fromJson(r, Config.class);
            if (c != null) {
                hardCap = Math.max(1, c.hardCap);
                // Clamps into 0..hardCap, so -5 becomes 0 and 200000 becomes 150000 with the
                // default hardCap.
                defaultLimit = Math.min(Math.max(0, c.defaultLimit), hardCap);
                // Lowercasing here is what lets "Tier" or "TIER" match the exact "tier" check in
                // getRadarMaxFor.
                radarMaxMode = c.radarMaxMode != null ? c.radarMaxMode.toLowerCase() : "hardcap";
                List<Tier> loaded = new ArrayList<>();
                if (c.tiers != null) for (Tier t : c.tiers) if (t != null) loaded.add(t);
                // Sorts by limit, highest first, so tiers 50000, 100000, 80000 are stored as
                // 100000, 80000, 50000. A player holding several permissions then gets the largest
                // limit.
                loaded.sort((a, b) -> Integer.compare(b.limit, a.limit));
                tiers = loaded;
            }
        } catch (Exception e) {
            System.err.println("[Crow] Falha ao carregar stat_limits.json: " + e.getMessage());
        }
    }

    /**
     * Maior {@code tier} cuja permission o jogador possui; senão {@code defaultLimit}.
     * Clampado ao {@code hardCap}.
     */
    public static int getLimitFor(EntityPlayerMP player) {
        for (Tier t : tiers) {
            // Tiers with a null or empty permission are skipped, so they can never grant a limit.
            if (t.permission != null && !t.permission.isEmpty()
                    && CrowPermissionResolver.hasPermission(player, t.permission)) {
                // Only the upper bound is capped, so a tier limit of 200000 yields 150000 under
                // the default hardCap.
                return Math.min(t.limit, hardCap);
            }
        }
        return Math.min(defaultLimit, hardCap);
    }

    /**
     * Escala de um eixo do radar. Modo "tier": a própria
     * {@link #getLimitFor(EntityPlayerMP)}; qualquer outro modo: o hardCap.
     */
    public static int getRadarMaxFor(EntityPlayerMP player) {
        if ("tier".equals(radarMaxMode)) return getLimitFor(player);
        return hardCap;
    }

    public static int getHardCap() {
        return hardCap;
    }

    private static void writeDefault(File file) {
        file.getParentFile().mkdirs();
        Config def = new Config();
        def.hardCap = 150000;
        def.defaultLimit = 20000;
        def.radarMaxMode = "hardcap";
        def.tiers = new ArrayList<>();
        // The sort in load reorders these tiers anyway, so their order in the file does not
        // matter.
        Tier t1 = new Tier(); t1.permission = "crow.stats.limiteMAX"; t1.limit = 100000;
        Tier t2 = new Tier(); t2.permission = "crow.stats.limite2";   t2.limit = 80000;
        Tier t3 = new Tier(); t3.permission = "crow.stats.limite1";   t3.limit = 50000;
        def.tiers.add(t1); def.tiers.add(t2); def.tiers.add(t3);
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(def, w);
        } catch (Exception e) {
            System.err.println("[Crow] Falha ao criar stat_limits.json: " + e.getMessage());
        }
    }
}
