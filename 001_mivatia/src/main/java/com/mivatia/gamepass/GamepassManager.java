/*
 * Reads the global gamepass.json into a GamepassConfig and every .json file in the seasons folder
 * into a GamepassSeason, keeping both in static fields shared by all callers. It then picks the
 * active season. load must run once before reload can do anything, because reload reuses the
 * directory that load stored. Missing files are first created with sample content, and read errors
 * are logged for each file while loading continues with the rest. The active season is chosen by
 * date when autoActivateByDate is set, otherwise by the configured id, falling back to the first
 * loaded season.
 */
package com.mivatia.gamepass;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Carrega gamepass.json e as seasons de config/crow/gamepass/seasons/*.json e resolve a season ativa. */
public final class GamepassManager {
    private GamepassManager() {}

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static GamepassConfig config = new GamepassConfig();
    /**
     * Keeps load order, which decides both the date match and the first-season fallback in
     * resolveActive; a duplicate id replaces the earlier season but keeps its original position.
     */
    private static final Map<String, GamepassSeason> seasons = new LinkedHashMap<String, GamepassSeason>();
    private static GamepassSeason active = null;
    private static File modConfigDir; // pra re-ler tudo no reload

    public static void load(File configDir) {
        modConfigDir = configDir;
        File base = new File(configDir, "crow/gamepass");
        File seasonsDir = new File(base, "seasons");
        File globalFile = new File(base, "gamepass.json");

        // Defaults are created when either the global file or the seasons folder is missing, and
        // createDefaults writes only the parts that are absent.
        if (!globalFile.exists() || !seasonsDir.exists()) createDefaults(globalFile, seasonsDir);

        // global
        try {
            Reader r = new InputStreamReader(new FileInputStream(globalFile), "UTF-8");
            try {
                GamepassConfig c = GSON.fromJson(r, GamepassConfig.class);
                // An empty file makes Gson return null, in which case the previous config is kept;
                // keys missing from the JSON keep GamepassConfig's field defaults.
                if (c != null) config = c;
            } finally { r.close(); }
        } catch (Exception e) { log("erro lendo gamepass.json: " + e.getMessage()); }

        // seasons — re-le tudo limpo (reflete delecao de season no reload)
        seasons.clear();
        // listFiles gives no guaranteed order, so with several seasons the load order, and with it
        // the fallback choice, depends on the file system.
        File[] files = seasonsDir.listFiles(new FilenameFilter() {
            @Override public boolean accept(File dir, String name) {
                return name.toLowerCase().endsWith(".json");
            }
        });
        // listFiles returns null when the folder cannot be listed, for example when it is not a
        // directory, and then no seasons load.
        if (files != null) {
            for (File f : files) {
                // Each file is read in its own try, so a malformed season only logs an error and
                // the other files still load.
                try {
                    Reader r = new InputStreamReader(new FileInputStream(f), "UTF-8");
                    try {
                        GamepassSeason s = GSON.fromJson(r, GamepassSeason.class);
                        if (validate(s, f)) {
                            // Epochs are computed before a season is stored, because resolveActive
                            // and claim compare against startEpoch and endEpoch.
                            s.computeEpochs();
                            seasons.put(s.id, s);
                        }
                    } finally { r.close(); }
                } catch (Exception e) { log("erro lendo " + f.getName() + ": " + e.getMessage()); }
            }
        }

        resolveActive();
        log(seasons.size() + " season(s) carregada(s); ativa: " + (active != null ? active.id : "nenhuma"));
    }

    /** Re-le o config do disco. */
    public static void reload() {
        // Does nothing until load has stored the config directory.
        if (modConfigDir != null) load(modConfigDir);
    }

    private static boolean validate(GamepassSeason s, File f) {
        if (s == null || s.id == null || s.id.trim().isEmpty()) {
            log("season inválida (sem id) em " + f.getName());
            return false;
        }
        // A missing or non-positive maxLevel is replaced with 50 on the loaded object itself.
        if (s.maxLevel <= 0) s.maxLevel = 50;
        return true;
    }

    /** Modo autoActivateByDate resolve a season do periodo atual; senao usa a activeSeason fixa.
     *  Cai pra' fixa (ou primeira) se nenhuma casar a data. */
    private static void resolveActive() {
        active = null;
        if (config.autoActivateByDate) {
            long now = System.currentTimeMillis();
            for (GamepassSeason s : seasons.values()) {
                // A start date that is missing or unparseable gives startEpoch 0, so the season
                // counts as already started, and endEpoch 0 means it never ends; the first match
                // in map order wins when periods overlap.
                if (s.startEpoch <= now && (s.endEpoch == 0L || now <= s.endEpoch)) { active = s; break; }
            }
        }
        // Falls back to the configured activeSeason id, then to the first loaded season; active
        // stays null only when no season loaded.
        if (active == null && config.activeSeason != null) active = seasons.get(config.activeSeason);
        if (active == null && !seasons.isEmpty()) active = seasons.values().iterator().next();
    }

    /** Season ativa. Em modo auto re-resolve pela data (pega a troca quando um periodo expira). */
    public static GamepassSeason getActiveSeason() {
        // In auto mode the season is recomputed on every call, so a new period takes effect as
        // soon as the clock passes it, without a reload.
        if (config.autoActivateByDate) resolveActive();
        return active;
    }

    public static GamepassSeason getSeason(String id) {
        return id == null ? null : seasons.get(id);
    }

    public static Collection<GamepassSeason> getSeasons() {
        // Returns the map's live values view, so callers see the seasons of any later reload.
        return seasons.values();
    }

    public static GamepassConfig getConfig() { return config; }

    private static void log(String msg) {
        System.out.println("[CrowGamepass] " + msg);
    }

    // ---------- arquivos padrao (criados se faltarem) ----------
    private static void createDefaults(File globalFile, File seasonsDir) {
        // The sample season is written only when the seasons folder did not exist, so an existing
        // empty folder gets no sample.
        boolean writeSeason = !seasonsDir.exists();
        seasonsDir.mkdirs();
        if (!globalFile.exists()) write(globalFile,
            "{\n"
          + "  \"activeSeason\": \"season_01\",\n"
          + "  \"autoActivateByDate\": false,\n"
          + "  \"claimGracePeriodDays\": 7\n"
          + "}\n");
        if (writeSeason) write(new File(seasonsDir, "season_01.json"),
            "{\n"
          + "  \"id\": \"season_01\",\n"
          + "  \"schemaVersion\": 1,\n"
          + "  \"seasonLabel\": \"Temporada 1\",\n"
          + "  \"title\": \"Caminho do Guerreiro\",\n"
          + "  \"startDate\": \"2026-09-01T00:00:00Z\",\n"
          + "  \"endDate\": \"2026-12-31T23:59:59Z\",\n"
          + "  \"maxLevel\": 50,\n"
          + "  \"_dica_xp\": \"O XP e dado manualmente (ex.: /gamepass addxp). dailyCap<=0 esconde a barra diaria. tips sao apenas informativas.\",\n"
          + "  \"xp\": {\n"
          + "    \"perLevel\": 1000,\n"
          + "    \"dailyCap\": 500,\n"
          + "    \"tips\": [\n"
          + "      { \"title\": \"Missões Diárias\", \"value\": \"+50 XP\" },\n"
          + "      { \"title\": \"Derrotar Inimigos\", \"value\": \"+25 XP\" },\n"
          + "      { \"title\": \"Explorar Mundo\", \"value\": \"+10 XP\" }\n"
          + "    ]\n"
          + "  },\n"
          + "  \"premium\": {\n"
          + "    \"enabled\": true,\n"
          + "    \"grantCommand\": \"gamepass grantpremium {player} season_01\",\n"
          + "    \"buyUrl\": \"\"\n"
          + "  },\n"
          + "  \"_dica_buyUrl\": \"premium.buyUrl (opcional): link da loja p/ comprar o premium desta season; vazio usa o default do mod\",\n"
          + "  \"_dica_icon\": \"icon aceita: 'item:<modid>:<nome>[@meta]', 'tex:<dominio>:<caminho>' ou caminho simples (dominio crow)\",\n"
          + "  \"rewards\": [\n"
          + "    { \"level\": 1,\n"
          + "      \"free\":    { \"name\": \"Exemplo gratis\", \"icon\": \"item:minecraft:gold_nugget\", \"run\": \"give {player} minecraft:gold_nugget 5\" },\n"
          + "      \"premium\": { \"name\": \"Exemplo premium\", \"icon\": \"item:minecraft:diamond\", \"run\": \"give {player} minecraft:diamond 1\" }\n"
          + "    }\n"
          + "  ]\n"
          + "}\n");
        log("config padrão criada em " + globalFile.getParentFile().getPath());
    }

    private static void write(File file, String content) {
        try {
            // Parent folders are created first; an I/O error is only logged, after which load logs
            // a read error for the same file.
            file.getParentFile().mkdirs();
            Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            try { w.write(content); } finally { w.close(); }
        } catch (Exception e) { log("não foi possível criar " + file.getName() + ": " + e.getMessage()); }
    }
}
